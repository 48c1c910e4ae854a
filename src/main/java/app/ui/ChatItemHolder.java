/*
 * View holder for a ChatRowView that reads ThemeColors from a field of a reflectively obtained
 * instance and wires click and long-click to the given Selector. The message field is left for the
 * binder to set, and both listeners ignore input until it is set.
 */
package app.ui;

public final class ChatItemHolder extends FrameViewHolder {
  private ThemeColors colors;
  ChatMessage message;
  ChatRowView view;

  public ChatItemHolder(ChatRowView itemView, Selector<ChatMessage> listener) {
    super(itemView);
    try {
      Object instance;
      try {
        instance = ((Class) ClassLookup.find(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      this.colors = (ThemeColors) ((Class) ClassLookup.find(4, 0, '\u7425')).getField("\u02ca").get(instance);
      this.view = itemView;
      itemView.setOnClickListener(new ItemClickListener(this, listener));
      itemView.setOnLongClickListener(new ItemLongClickListener(this, listener));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
