package app.ui;

/**
 * Passes a pair of toggle flags, together with the stored panel and menu state, to
 * ChatPanelFragment.onItemToggled.
 */
final class ItemToggleListener implements PairCallback {
    private final ChatPanelFragment chat;
    private final ChatMenuState item;

    public ItemToggleListener(ChatPanelFragment panel, ChatMenuState state) {
        this.chat = panel;
        this.item = state;
    }

    @Override
    public final void accept(Object o1, Object o2) {
        // Both values must be Boolean or null, otherwise the casts throw ClassCastException.
        ChatPanelFragment.onItemToggled(chat, item, (Boolean) o1, (Boolean) o2);
    }
}
