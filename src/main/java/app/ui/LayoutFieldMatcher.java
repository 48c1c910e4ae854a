/*
 * Works like FieldMatcher but inflates the forwarded-message layout itself and always hands the
 * creator a BubbleView. If the inflated root is not a BubbleView, it is wrapped in a new one.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class LayoutFieldMatcher extends FieldMatcher
{
	private int layoutRes;

	public LayoutFieldMatcher(BaseBinder.Creator factory)
	{
		super(factory);
		this.layoutRes = R.layout.adapter_dialog_forwarded;
	}

	@Override
	public MessageViewHolder createView(ChatAdapter adapter, ViewGroup parent, AvatarRequest avatarRequest)
	{
		ViewGroup flatContent = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
		if (!(flatContent instanceof BubbleView))
		{
			BubbleView wrapper = new BubbleView(parent.getContext());
			// The inner layout keeps its wrap-content size, while the wrapper spans the full width
			// of the parent.
			wrapper.addView(flatContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			flatContent = wrapper;
			wrapper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		return factory.createView(adapter, flatContent, avatarRequest);
	}
}
