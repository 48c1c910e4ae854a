package app.ui;

public final class ChatSelectionHandler extends ChatSelectionBase {
  @Override
  protected final void onSelect(ChatMessage item) {
    // The target is forwarded only when the parent implements ChatSelectionListener; otherwise the
    // selection is dropped.
    u5f2 parent = ʻॱ();
    if (parent != null && (parent instanceof ChatSelectionListener)) {
      ((ChatSelectionListener) parent).onChatSelected(item.target);
    }
  }

  @Override
  protected final boolean isSelectable(ChatMessage item) {
    u5f2 parent = ʻॱ();
    if (parent != null && (parent instanceof ChatSelectionListener)) {
      return false;
    }
    return false;
  }
}
