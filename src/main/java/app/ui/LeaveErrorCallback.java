/*
 * Shows a long toast saying the chat could not be left. LeaveGroupClickListener attaches it with
 * onFailure, and it ignores the failure value.
 */
package app.ui;

import android.widget.Toast;

final class LeaveErrorCallback implements Callback3 {
    private final ChatListFragment fragment;

    @Override
    public final void onResult(Object result) {
        Toast.makeText(this.fragment.getActivity(), R.string.toast_unable_leave, 1).show();
    }

    public LeaveErrorCallback(ChatListFragment fragment) {
        this.fragment = fragment;
    }
}
