/*
 * Shows every group of the session, then every known person, as plain text rows in a list built
 * once per view creation; each row hands its chat to the subclass on tap or long tap.
 */
package app.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A list of the session's chats (groups, then people) to pick one from: a tap hands the chat's row
 * to onSelect, a long tap asks isSelectable.
 */
public abstract class ChatSelectionBase extends Fragment {
    /**
     * Receives the tapped chat; its info is always null here.
     */
    protected abstract void onSelect(ChatMessage item);

    /**
     * Its result is the long-click listener's return value, so true consumes the long press.
     */
    protected abstract boolean isSelectable(ChatMessage item);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AccountSession session = MessengerApplication.getSession();
        // A snapshot: groups or people added later appear only when the view is created again.
        ArrayList<ChatMessage> chats = new ArrayList<>();
        SparseArray<ChatMenuState> groups = session.getGroupRepository();
        for (int i = 0; i < groups.size(); i++) {
            // Group rows use the group's id from the sparse array key and its current title, which
            // may be null.
            chats.add(new ChatMessage(AvatarRequest.forGroup(groups.keyAt(i)), groups.valueAt(i).title.getValue(), null));
        }
        SparseArray<BlockedUser> users = session.getMemberRepository();
        for (int i = 0; i < users.size(); i++) {
            chats.add(new ChatMessage(AvatarRequest.forPerson(users.keyAt(i)), users.valueAt(i).displayName.getValue(), null));
        }
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Padding is in raw pixels, not dp, so it looks smaller on dense screens.
                row.setPadding(32, 24, 32, 24);
                // ViewHolder is abstract, so an empty anonymous subclass wraps the row.
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ChatMessage chat = chats.get(position);
                ((TextView) holder.itemView).setText(chat.text);
                // Each bind replaces the previous listeners, so a recycled row always reports the
                // chat at its current position.
                holder.itemView.setOnClickListener(v -> onSelect(chat));
                holder.itemView.setOnLongClickListener(v -> isSelectable(chat));
            }

            @Override
            public int getItemCount() {
                return chats.size();
            }
        });
        return list;
    }
}
