package app.ui;

/** An item picked in the emoji or sticker panel, handed on to the input bar's host. */
public class ChatEvent {
}
