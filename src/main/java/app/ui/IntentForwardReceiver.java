package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The share action of a link opened in a custom tab: hands the page's address to a share chooser. */
public final class IntentForwardReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getDataString();
        if (url == null) {
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
        context.startActivity(Intent.createChooser(share, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
