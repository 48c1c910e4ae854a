/*
 * Base RecyclerView view holder that keeps its root view as a FrameLayout when it is one (null
 * otherwise) and gives subclasses an empty recycle hook.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FrameViewHolder extends RecyclerView.ViewHolder {
	private FrameLayout frameLayout;

	public FrameViewHolder(View view) {
		super(view);
		if (view instanceof FrameLayout)
			frameLayout = (FrameLayout) view;
		else
			frameLayout = null;
	}

	protected void onRecycle() {

	}
}
