/*
 * Chat bubble holder that always shows the chat_unsupported string whatever the content is. The
 * string is loaded once in the constructor, and recycle() runs so the holder starts from the reset
 * state.
 */
package app.ui;

import android.view.View;

public final class UnsupportedMessageViewHolder extends TextMessageHolder {
  private String unsupportedText;

  public UnsupportedMessageViewHolder(ChatAdapter a, View view) {
    super(a, view);
    unsupportedText = a.callbacks.getContext().getString(R.string.chat_unsupported);
    recycle();
  }

  @Override
  protected final void onBindMessage(ChatItem o, long y, long group, boolean showSelector, ContentModels.Content c) {
    // The item's content is ignored, and the fixed text goes through the same updateBubble path as
    // ordinary text messages.
    updateBubble(unsupportedText, y, group, null, o, true);
  }
}
