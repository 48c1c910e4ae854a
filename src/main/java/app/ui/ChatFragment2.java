package app.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.ChatLinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

public abstract class ChatFragment2 extends CollectionFragment<ChatItem, MessageViewHolder> implements ChatScreen {

    protected AvatarRequest model;
    private TimeRange timeRange;

    ChatLinearLayoutManager layoutManager;
    public ItemListener listener;
    private boolean initialized;
    protected ChatAdapter state;
    ProgressBar loadingIndicator;
    private long latestTime = -1L;
    private boolean pendingScroll;
    private final boolean ready2 = true;

    public ChatFragment2() {
        setEnabled(true);
    }

    /** The messages changed: the first unread one is looked for again until the list has scrolled. */
    @Override
    public void onDataChanged() {
        refreshMessages();
    }

    /** Links in the message texts open for this chat. */
    @Override
    public final Object getPeerTag() {
        return model;
    }

    /** The list scrolled to a position (the screen that hosts the list may show it). */
    @Override
    public void onPositionChanged(int position) {
    }

    @Override
    public void onPositionHover(int position) {
    }

    public final AvatarRequest getModel() {
        AvatarRequest model = this.model;
        int next = stateCounter + 125;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            int unreachable = 19 / 0;
        }
        next = stateIndex + 75;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            int unreachable = 50 / 0;
        }
        return model;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        try {
            AccountSession accountSession;
            DataSource model;
            Drawable l;
            int next = stateIndex + 83;
            stateCounter = next % 128;
            try {
                if (next % 2 != 0) {
                    this.model = AvatarRequest.fromBytes(getArguments().getByteArray(decodeString(99, new byte[]{},
                            null,
                            null).intern()));
                    // The session is looked up reflectively through the shared instance
                    Object instance;
                    try {
                        instance = ((Class) CLinterface.loadClass(4, 0, '\u7425')).getMethod("", new Class[0])
                                .invoke(null, new Object[]{});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        accountSession = (AccountSession) ((Class) CLinterface.loadClass(4, 0, '\u7425')).getMethod("", new Class[0])
                                .invoke(instance, new Object[]{});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    this.timeRange = accountSession.getTimeRange(this.model);
                } else {
                    this.model = AvatarRequest.fromBytes(getArguments().getByteArray(decodeString(127, new byte[]{},
                            null,
                            null).intern()));
                    Object instance;
                    try {
                        instance = ((Class) CLinterface.loadClass(4, 0, '\u7425')).getMethod("", new Class[0])
                                .invoke(null, new Object[]{});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        accountSession = (AccountSession) ((Class) CLinterface.loadClass(4, 0, '\u7425')).getMethod("", new Class[0])
                                .invoke(instance, new Object[]{});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    this.timeRange = accountSession.getTimeRange(this.model);
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            Object componentsInstance;
            try {
                componentsInstance = ((Class) CLinterface.loadClass(4, 0, '\u7425')).getMethod("", new Class[0])
                        .invoke(null, new Object[]{});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession components;
            try {
                components = (AccountSession) ((Class) CLinterface.loadClass(4, 0, '\u7425')).getMethod("", new Class[0])
                        .invoke(componentsInstance, new Object[]{});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            DataSource<ChatItem> model2 = components.getMessageSource(this.model);
            if (model2.textFactory == null) {
                AvatarRequest request = this.model;
                getHostContext();
                model2.textFactory = new SpannedTextFactory(request);
            }
            model = model2;
            if (this.listener != null && model.lists[model.currentIndex].size() > 0) {
                this.listener.onItemSelected((ChatItem) model.lists[model.currentIndex].get(0));
            }
            model2.toggleListener = new DataToggleListener(this);
            View createView = createView(layoutInflater, viewGroup, R.layout.fragment_messages, model2);
            this.loadingIndicator = (ProgressBar) createView.findViewById(R.id.loadingProgress);
            this.loadingIndicator.setIndeterminate(true);
            this.loadingIndicator.setVisibility(4);
            Object themeInstance;
            try {
                themeInstance = ((Class) CLinterface.loadClass(4, 0, '\u7425')).getMethod("", new Class[0])
                        .invoke(null, new Object[]{});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int[] backgroundImages = ((ThemeColors) ((Class) CLinterface.loadClass(4, 0, '\u7425'))
                    .getField("").get(themeInstance)).backgroundImages;
            Object sessionInstance;
            try {
                sessionInstance = ((Class) CLinterface.loadClass(4, 0, '\u7425')).getMethod("", new Class[0])
                        .invoke(null, new Object[]{});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession session;
            try {
                session = (AccountSession) ((Class) CLinterface.loadClass(4, 0, '\u7425')).getMethod("", new Class[0])
                        .invoke(sessionInstance, new Object[]{});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String s = session.getChatBackground();
            if (s != null) {
                l = getResources().getDrawable(backgroundImages[0]);
                if (s.startsWith(decodeString(127, new byte[]{}, null, null).intern())) {
                    stateCounter = (stateIndex + 15) % 128;
                    stateIndex = (stateCounter + 1) % 128;
                    // A built-in background is picked by its resource entry name
                    for (int i = 1; i < backgroundImages.length; i++) {
                        if (getResources().getResourceEntryName(backgroundImages[i]).equals(s.replaceAll(decodeString(127,
                                new byte[]{}, null, null).intern(), ""))) {
                            l = getResources().getDrawable(backgroundImages[i]);
                        }
                    }
                } else {
                    l = Drawable.createFromPath(ProfileSettingsFragment.getAvatarFilePath());
                    stateCounter = (stateIndex + 61) % 128;
                }
            } else {
                l = getResources().getDrawable(backgroundImages[0]);
            }
            ((ImageView) createView.findViewById(R.id.chatBackgroundView))
                    .setImageDrawable(l);
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(-1,
                            DisplayMetricsHelper.dpToPx(8.0f));

            View header = new View(getHostActivity());
            header.setLayoutParams(layoutParams);
            addHeader(header);
            layoutParams = new FrameLayout.LayoutParams(-1,
                    DisplayMetricsHelper.dpToPx(64.0f));
            View header2 = new View(getHostActivity());

            header2.setLayoutParams(layoutParams);
            addFooter(header2);
            refreshMessages();
            return createView;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final PagedListAdapter<ChatItem, MessageViewHolder> createAdapter(DataSource<ChatItem> dataSource, Activity activity) {
        this.state = new ChatAdapter(dataSource, this, activity);
        if (this.latestTime != -1L) {
            stateIndex = (stateCounter + 59) % 128;
            if (this.state.selectedId == -1L) {
                this.state.selectedId = this.latestTime;
                stateIndex = (stateCounter + 9) % 128;
            }
        }
        return this.state;
    }

    @Override
    public final void configureRecyclerView(RecyclerView recyclerView) {
        this.layoutManager = new ChatLinearLayoutManager(getHostActivity(), 1, true);
        ChatLinearLayoutManager linearLayoutManager = this.layoutManager;
        switch (linearLayoutManager.stickToEnd ? 11 : 62) {
            case 11 :
                int next = stateCounter + 59;
                stateIndex = next % 128;
                if (next % 2 == 0) {
                    linearLayoutManager.stickToEnd = true;
                    break;
                } else {
                    linearLayoutManager.stickToEnd = false;
                    break;
                }
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(this.layoutManager);
        int next = stateCounter + 67;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            int unreachable = 94 / 0;
        }
    }

    private void refreshMessages() {
        try {
            DataSource dataSource;
            int next = stateCounter + 81;
            stateIndex = next % 128;
            if (next % 2 == 0) {
                Logger.log(decodeString(34, new byte[]{},
                                null,
                                null).intern(),
                        decodeString(54, new byte[]{},
                                null,
                                null).intern());
                dataSource = this.adapterData;
                switch (this.latestTime == -1L ? 12 : 102) {
                    case 12 :
                        TimeRange timeRange2 = this.timeRange;
                        this.latestTime = Math.max(timeRange2.start.getValue().longValue(), timeRange2.end.getValue().longValue());
                        break;
                }
            } else {
                Logger.log(decodeString(127, new byte[]{}, null, null).intern(),
                        decodeString(127, new byte[]{}, null, null).intern());
                dataSource = this.adapterData;
                switch (this.latestTime == -1L ? 12 : 102) {
                    case 12 :
                        TimeRange timeRange3 = this.timeRange;
                        this.latestTime = Math.max(timeRange3.start.getValue().longValue(), timeRange3.end.getValue().longValue());
                        break;
                }
            }
            if (this.initialized) {
                int step = stateCounter + 65;
                stateIndex = step % 128;
                if (step % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return;
            }
            if (dataSource.lists[dataSource.currentIndex].size() == 0) {
                return;
            }
            DataSource current = this.adapterData;
            switch (((ChatItem) current.lists[current.currentIndex].get(0)).timestamp < this.latestTime ? 1 : 0) {
                case 1 :
                    if (!this.pendingScroll) {
                        this.pendingScroll = true;
                        this.adapterData.load(this.latestTime, true);
                        stateCounter = (stateIndex + 39) % 128;
                        return;
                    }
            }
            this.initialized = true;
            if (this.latestTime <= 0L) {
                return;
            }
            int i = -1;
            long j = -1L;
            // Finds the oldest message from another sender that is newer than the latest known time
            for (int size = dataSource.lists[dataSource.currentIndex].size() - 1; size >= 0; size--) {
                ChatItem item = (ChatItem) dataSource.lists[dataSource.currentIndex].get(size);
                int senderId = item.senderId;
                Object instance;
                try {
                    instance = ((Class) CLinterface.loadClass(4, 0, '\u7425')).getMethod("", new Class[0])
                            .invoke(null, new Object[]{});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession accountSession;
                try {
                    accountSession = (AccountSession) ((Class) CLinterface.loadClass(4, 0, '\u7425')).getMethod("", new Class[0])
                            .invoke(instance, new Object[]{});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                if (senderId != accountSession.getUserId()) {
                    int step = stateCounter + 85;
                    stateIndex = step % 128;
                    boolean newer;
                    if (step % 2 == 0) {
                        long j2 = item.timestamp;
                        long j3 = this.latestTime;
                        int length = ((Object[]) null).length;
                        newer = j2 > j3;
                    } else {
                        newer = item.timestamp > this.latestTime;
                    }
                    if (newer) {
                        i = size;
                        j = item.id;
                        stateIndex = (stateCounter + 13) % 128;
                        break;
                    }
                }
            }
            if (i >= 0) {
                scrollTo(j, i);
                return;
            }
            scrollTo(0L, 0);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void scrollTo(long j, int i) {
        int next = stateIndex + 81;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            ChatAdapter adapter = this.state;
            ((ChatFragment2) null).superHashCode();
            switch (adapter != null ? 63 : 67) {
                case 63 :
                    this.state.selectedId = j;
            }
        } else {
            if (this.state != null) {
                this.state.selectedId = j;
            }
        }
        if (this.recyclerView != null) {
            if (i > 0) {
                stateCounter = (stateIndex + 31) % 128;
                if (this.layoutManager != null) {
                    ChatLinearLayoutManager manager = this.layoutManager;
                    if (manager.stickToEnd) {
                        manager.stickToEnd = false;
                    }
                    this.layoutManager.scrollToPositionWithOffset(i + 1,
                            DisplayMetricsHelper.dpToPx(64.0f));
                    return;
                }
            }
            this.recyclerView.scrollToPosition(0);
        }
    }

    public boolean onMessageClick(ChatItem chatItem) {
        int next = stateIndex + 101;
        stateCounter = next % 128;
        return next % 2 != 0;
    }

    public boolean onMessageLongClick(ChatItem chatItem, boolean z) {
        stateCounter = (stateIndex + 31) % 128;
        int next = stateIndex + 27;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            ((ChatFragment2) null).superHashCode();
        }
        return false;
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            Object instance;
            try {
                instance = ((Class) CLinterface.loadClass(4, 0, '\u7425')).getMethod("", new Class[0])
                        .invoke(null, new Object[]{});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession accountSession;
            try {
                accountSession = (AccountSession) ((Class) CLinterface.loadClass(4, 0, '\u7425')).getMethod("", new Class[0])
                        .invoke(instance, new Object[]{});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            accountSession.openChat(this.model);
            BooleanSetting booleanSetting = this.timeRange.firstFlag;
            BooleanSetting booleanSetting2 = this.timeRange.secondFlag;
            ToggleChangeListener chatToggleCallback =
                    new ToggleChangeListener(this);
            MemberStatusBinder listCallback2 = this.state.binder;
            listCallback2.bindPair(booleanSetting, booleanSetting2, chatToggleCallback);
            int next = stateIndex + 91;
            stateCounter = next % 128;
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void onPause() {
        int next = stateCounter + 19;
        stateIndex = next % 128;
        super.onPause();
        refreshMessages();
        DataSource dataSource = this.adapterData;
        ItemListener currentListener = this.listener;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (currentListener == null) {
            return;
        }
        switch (dataSource.lists[dataSource.currentIndex].size() > 0 ? 9 : 46) {
            case 46 :
                break;
            default :
                stateCounter = (stateIndex + 29) % 128;
                this.listener.onItemSelected((ChatItem) dataSource.lists[dataSource.currentIndex].get(0));
                break;
        }
    }

    @Override
    public void onStop() {
        try {
            stateIndex = (stateCounter + 99) % 128;
            super.onStop();
            Object instance;
            try {
                instance = ((Class) CLinterface.loadClass(4, 0, '\u7425')).getMethod("", new Class[0])
                        .invoke(null, new Object[]{});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession accountSession;
            try {
                accountSession = (AccountSession) ((Class) CLinterface.loadClass(4, 0, '\u7425')).getMethod("", new Class[0])
                        .invoke(instance, new Object[]{});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            accountSession.closeChat(this.model);
            AudioMessageHolder.stopAllPlayback();
            int next = stateCounter + 27;
            stateIndex = next % 128;
            if (next % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onDestroyView() {
        stateCounter = (stateIndex + 113) % 128;
        super.onDestroyView();
        switch (this.state != null ? 11 : 48) {
            case 11 :
                int next = stateCounter + 67;
                stateIndex = next % 128;
                this.state.binder.unbindAll();
                this.state = null;
                if (next % 2 == 0) {
                    ((ChatFragment2) null).superHashCode();
                }
                break;
            default :
                return;
        }
    }

    static void setStickToEnd(ChatFragment2 fragment, boolean stickToEnd) {
        if (fragment.layoutManager != null) {
            int next = stateCounter + 1;
            stateIndex = next % 128;
            ChatLinearLayoutManager manager = fragment.layoutManager;
            boolean current = manager.stickToEnd;
            if (next % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            if (current != stickToEnd) {
                int step = stateCounter + 35;
                stateIndex = step % 128;
                manager.stickToEnd = stickToEnd;
                if (step % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
            }
        }
        int next = stateCounter + 13;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    static void updateLoadingIndicator(ChatFragment2 fragment, Boolean finished, Boolean loading) {
        stateCounter = (stateIndex + 83) % 128;
        if (loading) {
            if (!finished.booleanValue()) {
                stateCounter = (stateIndex + 63) % 128;
                ViewUtils.show(fragment.loadingIndicator, true);
                return;
            }
        }
        ViewUtils.hide(fragment.loadingIndicator, true);
        int next = stateIndex + 101;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            int unreachable = 32 / 0;
        }
    }

    // Decodes a string through the character table
    static private String decodeString(final int key, final byte[] data, final int[] keys,
                                       final char[] cData) {
        final char[] table = buffer;
        final int pad = PAD;
        if (useEncodedTable) {
            int next = stateIndex + 117;
            stateCounter = next % 128;
            final char[] input = new char[data.length];
            int i = next % 2 != 0 ? 1 : 0;
            while (i < input.length) {
                int step = stateIndex + 13;
                stateCounter = step % 128;
                if (step % 2 != 0) {
                    input[i] = (char) (table[(data[(input.length - 1 - i)] >>> key)] - pad);
                    i += 100;
                } else {
                    input[i] = (char) (table[(data[(input.length - 1 - i)] + key)] - pad);
                    i++;
                }
            }
            return new String(input);
        }
        if (useCharKeys) {
            final char[] input = new char[cData.length];
            int i = 0;
            while (i < input.length) {
                int step = stateIndex + 59;
                stateCounter = step % 128;
                if (step % 2 != 0) {
                    input[i] = (char) (table[(cData[input.length / 1 + i] / key)] % pad);
                    i += 97;
                } else {
                    input[i] = (char) (table[(cData[(input.length - 1 - i)] - key)] - pad);
                    i++;
                }
            }
            return new String(input);
        }
        final char[] input1 = new char[keys.length];
        for (int i = 0; i < input1.length; i++) {
            input1[i] = (char) (table[(keys[(input1.length - 1 - i)] - key)] - pad);
            stateCounter = (stateIndex + 9) % 128;
        }
        return new String(input1);
    }

    public void onCountChanged(int count) {
        stateCounter = (stateIndex + 81) % 128;
    }

    public void onPositionSelected(int position) {
        int next = stateCounter + 37;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            ((ChatFragment2) null).superHashCode();
        }
    }

    // Branch selectors shared by all methods of this class
    static int stateCounter = 0;
    static int stateIndex = 1;

    private static boolean useEncodedTable = true;
    static private boolean useCharKeys = true;
    static private int PAD = 99;
    static private char[] buffer = {};

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    static public interface ItemListener {
        void onItemSelected(ChatItem chatItem);
    }
}
