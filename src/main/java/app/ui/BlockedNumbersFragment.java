/*
 * Builds the blocked-users screen: it inflates a recycler list, shows a loading message, colours
 * the background and message from theme colours fetched through reflection, and starts loading the
 * blocked list into an empty adapter. BlockedListCallback receives the fragment and delivers the
 * loaded list, and ListSyncRunnable reads the adapter, emptyView and listView fields. Those fields
 * must therefore be set here before any load result arrives. An inner listener unblocks a user
 * when asked, shows progress for that task and reloads the whole list once it succeeds. Checked
 * exceptions from the reflective calls escape unchecked through a generic rethrow helper.
 */
package app.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public final class BlockedNumbersFragment extends ProgressFragment {

    /**
     * Package-visible so ListSyncRunnable can edit adapter.items in place and send change
     * notifications for it.
     */
    BlockedUsersAdapter adapter;
    TextView emptyView;
    RecyclerView listView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any Throwable from the body, including checked reflection exceptions, is passed to
        // rethrow and reaches the caller unchanged, without being wrapped or declared.
        try {
            View layout = inflater.inflate(R.layout.fragment_recycler_list, container, false);
            this.listView = (RecyclerView) layout.findViewById(R.id.listView);
            this.listView.setLayoutManager(new LinearLayoutManager(getActivity()));
            this.emptyView = (TextView) layout.findViewById(R.id.emptyView);
            this.emptyView.setText(R.string.blocked_loading);
            // the theme and the account session are reached through reflection
            Object app;
            try {
                // When the failure has a cause, such as the target exception of a reflective
                // invoke, the cause is thrown in its place so the caller sees the real error;
                // otherwise the original is rethrown.
                app = ((Class) ReflectionTable.lookup(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The background is the theme's backgroundColor passed through ThemeColors.scaleColor
            // with factor 0.9375 (15/16).
            layout.setBackgroundColor(ThemeColors.scaleColor(((ThemeColors) ((Class) ReflectionTable.lookup(4, 0, '\u7425')).getField("").get(app)).backgroundColor, 0.9375d));
            TextView textView = this.emptyView;
            Object appForText;
            try {
                appForText = ((Class) ReflectionTable.lookup(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            textView.setTextColor(((ThemeColors) ((Class) ReflectionTable.lookup(4, 0, '\u7425')).getField("").get(appForText)).bubbleGlow);
            // One local class serves as both the adapter's unblock handler and the Callback3
            // continuation, so the same instance that starts an unblock also receives its success.
            final class BlockedItemListener implements BlockedUsersAdapter.OnUnblockListener, Callback3 {
                private BlockedNumbersFragment fragment;

                BlockedItemListener(BlockedNumbersFragment fragment) {
                    this.fragment = fragment;
                }

                @Override
                public final void onUnblock(BlockedUser user) {
                    try {
                        ProgressFragment host = this.fragment;
                        Object app;
                        try {
                            app = ((Class) ReflectionTable.lookup(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        AccountSession session;
                        try {
                            session = (AccountSession) ((Class) ReflectionTable.lookup(4, 0, '\u7425')).getMethod("", null).invoke(app, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // onSuccess(this) chains this listener onto the unblock task, so onResult
                        // runs after the server call succeeds; the host shows progress with the
                        // progress_common text for the chained task.
                        host.showProgressForTask(session.unblock(user.userId).onSuccess(this), R.string.progress_common);
                    } catch (Throwable undeclared) {
                        throw rethrow(undeclared);
                    }
                }

                @Override
                public final void onResult(Object result) {
                    try {
                        BlockedNumbersFragment owner = this.fragment;
                        Object app;
                        try {
                            app = ((Class) ReflectionTable.lookup(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        AccountSession session;
                        try {
                            session = (AccountSession) ((Class) ReflectionTable.lookup(4, 0, '\u7425')).getMethod("", null).invoke(app, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        session.loadBlockedList().onSuccess(new BlockedListCallback(owner));
                    } catch (Throwable undeclared) {
                        throw rethrow(undeclared);
                    }
                }

                /**
                 * The unchecked cast to T, which is inferred as an unchecked type at the call
                 * site, lets checked throwables escape without a throws clause. The method never
                 * returns normally; the RuntimeException return type only lets callers write throw
                 * rethrow(...).
                 */
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            }
            // The adapter starts empty; rows appear only after BlockedListCallback hands the
            // loaded list to ListSyncRunnable.
            this.adapter = new BlockedUsersAdapter(new ArrayList<>(), new BlockedItemListener(this));
            this.listView.setAdapter(this.adapter);
            Object appForList;
            try {
                appForList = ((Class) ReflectionTable.lookup(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession session;
            try {
                session = (AccountSession) ((Class) ReflectionTable.lookup(4, 0, '\u7425')).getMethod("", null).invoke(appForList, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Initial load; until it answers, emptyView keeps showing blocked_loading.
            session.loadBlockedList().onSuccess(new BlockedListCallback(this));
            return layout;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
