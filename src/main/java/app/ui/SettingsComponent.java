package app.ui;

import java.util.ArrayList;

/** The account's sticker packs, which the sticker grid and its strip of pack thumbnails show. */
public final class SettingsComponent {
    public final MediaTask<ArrayList<ChatEventGroup>> mediaTask = new MediaTask<>(new ArrayList<>());
}
