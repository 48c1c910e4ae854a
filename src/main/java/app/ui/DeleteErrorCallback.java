/*
 * Shows a long toast saying the chat could not be deleted, and ignores the failure value it
 * receives.
 */
package app.ui;

import android.widget.Toast;

final class DeleteErrorCallback implements Callback3 {
    private final ChatListFragment fragment;

    @Override
    public final void onResult(Object result) {
        // 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.fragment.getActivity(), R.string.toast_unable_delete_chat, 1).show();
    }

    public DeleteErrorCallback(ChatListFragment fragment) {
        this.fragment = fragment;
    }
}
