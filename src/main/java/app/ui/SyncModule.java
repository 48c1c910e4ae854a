package app.ui;

/** The sync module: its channel's actor learns when the phone book import has finished. */
public final class SyncModule {
    public final Channel channel = new Channel();
    volatile boolean bookImported;

    public final class Channel {
        public final Preference actor = ComponentRegistry.getInstance().register(new ResourceRef.AttrRes(null, () -> new Session() {
            @Override
            public void onEvent(Object message) {
                if (message instanceof BookSyncEvents.Finished) {
                    bookImported = true;
                }
            }
        }, null), "alo/sync");
    }
}
