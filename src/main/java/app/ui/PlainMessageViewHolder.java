/*
 * Concrete view holder whose bind and recycle do nothing, leaving only the base class's click
 * registration and item tracking.
 */
package app.ui;

import android.view.View;

public final class PlainMessageViewHolder extends MessageViewHolder2 {
  public PlainMessageViewHolder(View view, BaseMediaAdapter chatAdapter) {
    super(view, chatAdapter);
  }

  @Override
  protected final void onBindItem(ChatItem chatItem, boolean forceBind) {
  }

  @Override
  public final void recycle() {
  }
}
