package app.ui;

import android.widget.Toast;

/** After a chat's history is cleared the list is loaded again; a failure is told in a toast. */
final class ClearHistoryCallback implements AsyncHelper.ResultCallback<Boolean> {
    private final ChatListFragment fragment;

    ClearHistoryCallback(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Boolean result) {
        fragment.reload();
    }

    @Override
    public void onError(Exception e) {
        Toast.makeText(fragment.getActivity(), R.string.toast_unable_clear_history, Toast.LENGTH_LONG).show();
    }
}
