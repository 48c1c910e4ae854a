/*
 * Handles the yes click on the invite confirmation and then the outcome of the join request it
 * starts. onClick dismisses the dialog, obtains an AccountSession through two reflective calls,
 * and runs an InviteRequest for the stored link under a progress indicator. This object is passed
 * as the result callback, so onSuccess opens an item screen for the returned integer and onError
 * shows the message in a toast.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

final class InviteConfirmListener implements DialogInterface.OnClickListener, AsyncHelper.ResultCallback {
    private StatusBarActivity host;
    private String link;

    /**
     * The dialog is dismissed before the session lookup, so it is already closed if that lookup
     * fails.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            StatusBarActivity statusBarActivity = this.host;
            Object holder;
            try {
                // The static call's result is the receiver of the second call. That call must
                // return an AccountSession, otherwise the cast throws.
                holder = ((Class<?>) ReflectiveLoader.resolveClassByKey(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, new Object[0]);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession session;
            try {
                session = (AccountSession) ((Class<?>) ReflectiveLoader.resolveClassByKey(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(holder, new Object[0]);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            statusBarActivity.runWithProgress(new InviteRequest(session, this.link), R.string.invite_link_title, this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result must be an Integer. A null result fails on unboxing and any other type fails
        // the cast.
        this.host.startActivity(IntentFactory.createFlaggedItemIntent((int) ((Integer) obj), this.host));
    }

    @Override
    public final void onError(Exception error) {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.host, error.getMessage(), 0).show();
    }

    InviteConfirmListener(StatusBarActivity host, String link) {
        this.host = host;
        this.link = link;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
