package app.ui;

import java.util.ArrayList;

/** The account's sticker packs, which the sticker grid and its strip of pack thumbnails show, and its contact flags. */
public final class SettingsComponent {
    public final MediaTask<ArrayList<ChatEventGroup>> mediaTask = new MediaTask<>(new ArrayList<>());
    /** Whether the phone book has been synced, and whether the user has no contacts. */
    public final BooleanSetting syncDone = new BooleanSetting("contacts.sync_done", false);
    public final BooleanSetting contactsEmpty = new BooleanSetting("contacts.empty", true);
}
