/*
 * Base for renderers that make a view for an item of T and fill it by data and position; the
 * visibility hook does nothing unless a subclass overrides it.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemRenderer<T>
{
	public View view;
	
	public abstract void bindView(T data, int position, final Context ctx);
	@Deprecated
	public abstract View createView(final T data, ViewGroup container, final Context ctx);
	
	public void onVisibilityChanged(boolean wasVisible) {}
}
