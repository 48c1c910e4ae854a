package app.ui;

import android.view.View;

public final class UnsupportedMessageViewHolder extends TextMessageHolder {
  private String unsupportedText;

  public UnsupportedMessageViewHolder(ChatAdapter a, View view) {
    super(a, view);
    unsupportedText = a.fragment.ͺ().getString(R.string.chat_unsupported);
    reset();
  }

  @Override
  protected final void onBindMessage(ChatItem o, long y, long group, boolean showSelector, u2e0.u2cf c) {
    updateBubble(unsupportedText, y, group, null, o, true);
  }
}
