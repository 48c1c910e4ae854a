package app.ui;

import java.util.List;

/** Adds bubble types of its own to the message list's binders (reached through the hidden lookup). */
public interface MessageTypeExtension {
    void register(List<ViewBinder> binders);
}
