/*
 * Click listener that ignores the clicked view and forwards every click to the captured ViewHost's
 * access$1300 hook.
 */
package app.ui;

import android.view.View;

final class ViewClickForwarder implements View.OnClickListener {
    private final ViewHost host;

    public ViewClickForwarder(ViewHost viewHost) {
        this.host = viewHost;
    }

    @Override
    public final void onClick(View view) {
        ViewHost.access$1300(this.host);
    }
}
