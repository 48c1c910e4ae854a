package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat list of the main screen: each chat with its last message and time. A tap opens the
 * chat; a long press opens its menu (a group's info, open, leave or delete; a person's history to
 * clear), whose actions run with a progress dialog.
 */
public final class ChatListFragment extends CollectionFragment<ChatMessage, RecyclerView.ViewHolder> implements Selector<ChatMessage> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_chat_list, MessengerApplication.getSession().getChatList());
    }

    @Override
    protected PagedListAdapter<ChatMessage, RecyclerView.ViewHolder> createAdapter(DataSource<ChatMessage> dataSource, Activity host) {
        return new SelectableMediaAdapter(dataSource, this, host);
    }

    @Override
    public void onDataChanged() {
    }

    /** Loads the chats again (after one was cleared, left or removed). */
    final void reload() {
        adapterData.load(null, false);
    }

    @Override
    public void accept(ChatMessage chat) {
        startActivity(IntentFactory.createPlayerIntent(chat.target, false, getActivity()));
    }

    @Override
    public boolean test(ChatMessage chat) {
        AlertDialog.Builder menu = new AlertDialog.Builder(getActivity());
        if (chat.target.type == 2) {
            ChatMenuState state = MessengerApplication.getSession().findState(chat.target.id);
            menu.setItems(R.array.chat_group_menu, new ChatActionClickListener(this, chat, state));
        } else {
            menu.setItems(R.array.chat_person_menu, (dialog, which) -> new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.alert_clear_history)
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .setPositiveButton(R.string.alert_clear_history_yes, new ClearHistoryClickListener(this, chat))
                    .show());
        }
        menu.show();
        return true;
    }

    final <T> void showProgress(ResultListener<T> task, int message, AsyncHelper.ResultCallback<T> callback) {
        showProgressWithCallback(task, message, callback);
    }

    final <T> AsyncHelper<T> showProgress(AsyncHelper<T> task, int message) {
        return showProgressForTask(task, message);
    }
}
