/*
 * Confirms a revoke from the dialog and receives its result. onClick gets a session by reflection
 * and runs LinkRevokeTask for the owner's linkId through showProgressWithCallback, with this
 * object as the callback. onSuccess writes the returned string into inviteLink and rebinds the
 * rows, so later copy and share taps use the new link. onError only toasts and keeps the old link.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

final class RevokeConfirmListener implements DialogInterface.OnClickListener, AsyncHelper.ResultCallback
{
    private LinkItemClickListener itemListener;

    @Override
    public final void onError(final Exception ex) {
        Toast.makeText(this.itemListener.owner.getActivity(), this.itemListener.owner.getString(R.string.invite_link_error_revoke_link), 0).show();
    }

    @Override
    public final void onSuccess(final Object o) {
        this.itemListener.owner.inviteLink = (String) o;
        this.itemListener.owner.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        try {
            final ProgressFragment fragment = this.itemListener.owner;
            Object app;
            try {
                app = ((Class<?>) Classes.by(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Session session;
            try {
                // The session is reached through two reflective calls in sequence, the same way
                // InviteLinkFragment.onCreateView reaches it.
                session = (Session) ((Class<?>) Classes.by(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(app, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            final int linkId = this.itemListener.owner.linkId;
            // The revoke label doubles as the progress title, and this object receives the task's
            // onSuccess or onError.
            fragment.showProgressWithCallback(new LinkRevokeTask(session, linkId), R.string.invite_link_action_revoke, this);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    RevokeConfirmListener(final LinkItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // Rethrows the original throwable unchanged, checked or not, so onClick needs no throws
        // clause.
        throw (T) thrown;
    }
}
