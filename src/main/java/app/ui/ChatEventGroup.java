package app.ui;

import java.util.ArrayList;
import java.util.List;

/** A sticker pack: its stickers, in the order the grid shows them. */
public final class ChatEventGroup {
    public final List<ChatEvent> events = new ArrayList<>();
}
