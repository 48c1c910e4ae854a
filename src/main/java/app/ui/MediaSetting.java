/*
 * Setting that holds a Media value under a key with a default; getMedia returns the current value.
 */
package app.ui;

public final class MediaSetting extends ListOwner<Media> {
    public MediaSetting(String key, Media defaultValue) {
        super(key, defaultValue);
    }

    public Media getMedia() {
        return getValue();
    }

    /**
     * The listener overrides only forward to ListOwner and change no behavior; they fix the
     * listener type to Media.
     */
    @Override
    public void addListener(ValueListener<Media> listener) {
        super.addListener(listener);
    }

    @Override
    public void addListenerAndNotify(ValueListener<Media> listener, boolean updateImmediate) {
        super.addListenerAndNotify(listener, updateImmediate);
    }

    @Override
    public void removeListener(ValueListener<Media> listener) {
        super.removeListener(listener);
    }
}
