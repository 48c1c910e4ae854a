/*
 * Builds a ViewBinder from two parts: a Matcher2 that decides whether message content applies, and
 * a Creator that builds the view holder. Each interface method hands its call to the matching
 * part.
 */
package app.ui;

import android.view.ViewGroup;

public class BaseBinder implements ViewBinder
{
	/**
	 * Protected so that subclasses can call the matcher or factory directly after wrapping the
	 * parent view.
	 */
	protected Matcher2 matcher;
	protected Creator factory;

	public BaseBinder(Matcher2 matcher, Creator factory)
	{
		this.matcher = matcher;
		this.factory = factory;
	}

	@Override
	public boolean matches(ByteEncoder content)
	{
		return matcher.matches(content);
	}

	@Override
	public MessageViewHolder createView(ChatAdapter adapter, ViewGroup parent, AvatarRequest imageCache)
	{
		return factory.createView(adapter, parent, imageCache);
	}

	public interface Matcher2
	{
		boolean matches(ByteEncoder content);
	}

	public interface Creator
	{
		MessageViewHolder createView(ChatAdapter adapter, ViewGroup parent, AvatarRequest imageCache);
	}
}
