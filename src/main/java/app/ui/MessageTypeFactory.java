/*
 * Picks a message layout by content class. matches walks the static types table in order and takes
 * the first entry whose class is assignable from the content's class. It stores that entry's
 * layout in viewType and reports a match only when the entry's typeId equals targetType.
 * createView then inflates the stored layout and wraps it in a BubbleView if needed. Because of
 * this, matches must be called on the same instance just before createView.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class MessageTypeFactory extends BaseBinder
{
	/**
	 * Order matters: the first assignable entry wins, so a class listed earlier hides entries for
	 * its subclasses listed later.
	 */
	private static ArrayList<ViewTypeEntry> types = new ArrayList<>();

	private int viewType;
	private int targetType;

	public MessageTypeFactory(int targetType, BaseBinder.Creator factory)
	{
		// FalseMatcher is never consulted, because matches is overridden.
		super(FalseMatcher.INSTANCE, factory);
		this.targetType = targetType;
	}

	@Override
	public boolean matches(ByteEncoder content)
	{
		for (ViewTypeEntry entry : types)
		{
			if (entry.viewClass.isAssignableFrom(content.getClass()))
			{
				// viewType is set even when typeId differs, and it stays from the last call that
				// found an entry.
				viewType = entry.layoutRes;
				return entry.typeId == targetType;
			}
		}
		// If no entry fits the class, there is no match and viewType is left unchanged.
		return false;
	}

	@Override
	public MessageViewHolder createView(ChatAdapter adapter, ViewGroup parent, AvatarRequest avatar)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
		if (!(view instanceof BubbleView))
		{
			BubbleView flatContent = new BubbleView(parent.getContext());
			flatContent.addView(view);
			view = flatContent;
		}
		return factory.createView(adapter, (ViewGroup) view, avatar);
	}

	static final class ViewTypeEntry
	{
		Class viewClass;
		int typeId;
		int layoutRes;

		public ViewTypeEntry(Class viewClass, int typeId, int layoutRes)
		{
			this.viewClass = viewClass;
			this.typeId = typeId;
			this.layoutRes = layoutRes;
		}
	}

	static
	{
		types.add(new ViewTypeEntry(TextNode.class, 0, R.layout.adapter_dialog_text));
		types.add(new ViewTypeEntry(ServiceEvent.class, 1, R.layout.adapter_dialog_service));
		types.add(new ViewTypeEntry(ImageMessage.class, 2, R.layout.adapter_dialog_photo));
		// Several classes share typeId 2 and the photo layout.
		types.add(new ViewTypeEntry(AudioPayload.class, 2, R.layout.adapter_dialog_photo));
		types.add(new ViewTypeEntry(VideoMessage.class, 2, R.layout.adapter_dialog_photo));
		types.add(new ViewTypeEntry(MediaItem.class, 4, R.layout.adapter_dialog_audio));
		types.add(new ViewTypeEntry(DocumentMessage.class, 3, R.layout.adapter_dialog_doc));
		types.add(new ViewTypeEntry(ChatMessage2.class, 5, R.layout.adapter_dialog_contact));
		types.add(new ViewTypeEntry(MarkupNodeC.class, 6, R.layout.adapter_dialog_locaton));
		types.add(new ViewTypeEntry(StickerContent.class, 7, R.layout.adapter_dialog_sticker));
	}
}
