/*
 * Setting that holds a Content value under a key with a default.
 */
package app.ui;

import app.ui.ContentModels.Content;

public final class ContentSetting extends ListOwner<Content> {
    public ContentSetting(String key, Content defaultValue) {
        super(key, defaultValue);
    }

    public Content getContent() {
        return getValue();
    }

    /**
     * The three listener overrides only call ListOwner, so adding, notifying and removing
     * listeners work exactly as in the base class; they pin the listener type to Content.
     */
    @Override
    public void addListener(ValueListener<Content> listener) {
        super.addListener(listener);
    }

    @Override
    public void addListenerAndNotify(ValueListener<Content> listener, boolean updateImmediate) {
        super.addListenerAndNotify(listener, updateImmediate);
    }

    @Override
    public void removeListener(ValueListener<Content> listener) {
        super.removeListener(listener);
    }
}
