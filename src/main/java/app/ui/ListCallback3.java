/*
 * Callback3 that casts its result to List and reports it through the wrapped callback's onSuccess.
 */
package app.ui;

import java.util.List;

final class ListCallback3 implements Callback3 {
    private final AsyncHelper.ResultCallback callback;

    public ListCallback3(AsyncHelper.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj) {
        this.callback.onSuccess((List) obj);
    }
}
