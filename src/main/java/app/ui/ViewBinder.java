package app.ui;

import android.view.ViewGroup;

public interface ViewBinder
{
	/**
	 * Check if content matches rules
	 *
	 * @param content message content
	 * @return true if content matches rules false otherwise
	 */
	boolean matches(ByteEncoder content);

	MessageViewHolder createView(ChatAdapter adapter, ViewGroup parent, AvatarRequest avatarRequest);
}
