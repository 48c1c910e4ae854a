/*
 * Forwards a selected chat's target to the parent fragment as a share request. Selection is
 * allowed only when the parent implements ChatSelectionListener.
 */
package app.ui;

public final class ChatSelectionHandler extends ChatSelectionBase {
  @Override
  protected final void onSelect(ChatMessage item) {
    androidx.fragment.app.Fragment parent = getParentFragment();
    // With no suitable parent, the selection is dropped silently.
    if (parent != null && (parent instanceof ChatSelectionListener)) {
      ((ChatSelectionListener) parent).handleShare(item.target);
    }
  }

  @Override
  protected final boolean isSelectable(ChatMessage item) {
    androidx.fragment.app.Fragment parent = getParentFragment();
    if (parent != null && (parent instanceof ChatSelectionListener)) {
      return true;
    }
    return false;
  }
}
