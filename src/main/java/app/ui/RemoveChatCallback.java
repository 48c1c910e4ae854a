package app.ui;

import android.widget.Toast;

/** After a chat is removed the list is loaded again without it; a failure is told in a toast. */
final class RemoveChatCallback implements AsyncHelper.ResultCallback<Boolean> {
    private final ChatListFragment fragment;

    RemoveChatCallback(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Boolean result) {
        fragment.reload();
    }

    @Override
    public void onError(Exception e) {
        Toast.makeText(fragment.getActivity(), R.string.toast_unable_delete_chat, Toast.LENGTH_LONG).show();
    }
}
