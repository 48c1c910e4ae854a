package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class ConversationFragment extends ProgressFragment {
    private static char[] decodeTable = {};

    AvatarRequest conversation;

    TextView counter;
    private TextView subtitle;
    private View subtitleContainer;
    private TextView typingView;
    private View typingContainer;
    private FileImageView avatarPreview;
    private ImageView typingImage;
    TextView title;
    private View rootView;

    public ConversationFragment() {
        attached = true;
        setShowProgress(true);
        autoRefresh = true;
    }

    public ConversationFragment(AvatarRequest chat) {
        this();

        Bundle arguments = new Bundle();
        arguments.putLong(decodeString(true, new int[]{}, new byte[]{}).intern(), chat.getId());
        setArguments(arguments);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        conversation = AvatarRequest.fromId(getArguments()
                .getLong(decodeString(true, new int[]{}, new byte[]{}).intern()));
    }

    @Override
    public void onConfigure(ActionBarHelper actionBarHelper) {
        try {
            super.onConfigure(actionBarHelper);

            actionBarHelper.setDisplayHomeAsUpEnabled(false);
            actionBarHelper.setDisplayShowHomeEnabled(false);
            actionBarHelper.setDisplayShowTitleEnabled(false);
            actionBarHelper.setDisplayShowCustomEnabled(true);

            Object theme;
            try {
                theme = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            ThemeColors themeInfo = (ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                    .getField("").get(theme);

            rootView = LayoutInflater.from(getHostActivity())
                    .inflate(Res.Layouts.bar_conversation, null);
            actionBarHelper.setCustomView(rootView, new ActionBarHelper.ToolbarLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((ActionToolbar) rootView.getParent()).setContentInsetsAbsolute(0, 0);

            rootView.findViewById(Res.ViewIds.home).setOnClickListener(v -> navigateBack());

            counter = rootView.findViewById(Res.ViewIds.counter);
            counter.setTextColor(themeInfo.bubbleRadius);
            counter.setBackgroundResource(Res.DrawableIds.ic_counter_circle);
            counter.getBackground().setColorFilter(themeInfo.accentColor, PorterDuff.Mode.MULTIPLY);

            title = rootView.findViewById(Res.ViewIds.title);
            subtitleContainer = rootView.findViewById(Res.ViewIds.subtitleContainer);

            typingImage = rootView.findViewById(Res.ViewIds.typingImage);
            typingImage.setImageDrawable(new TypingDrawable());

            typingView = rootView.findViewById(Res.ViewIds.typing);
            subtitle = rootView.findViewById(Res.ViewIds.subtitle);
            typingContainer = rootView.findViewById(Res.ViewIds.typingContainer);
            typingContainer.setVisibility(View.INVISIBLE);

            avatarPreview = rootView.findViewById(Res.ViewIds.avatarPreview);
            avatarPreview.setPlaceholder(DisplayMetricsHelper.dpToPx(32.0F), 18.0F);
            rootView.findViewById(Res.ViewIds.titleContainer).setOnClickListener(v -> openConversationInfo());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();

            if (conversation.type == 1) {
                Object app;
                try {
                    app = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(app, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object start;
                try {
                    start = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession session;
                try {
                    session = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                            .getMethod("", null).invoke(start, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                BlockedUser userChatState = (BlockedUser) session.getStateStore()
                        .get(conversation.id);

                bindRange(avatarPreview,
                        userChatState.displayName, userChatState.lastSeen, userChatState.isOnline);
                bindText(title, userChatState.isOnline);
                bindValue(userChatState.clickTarget, verified -> setVerifiedBadge(verified));
                bindRecord(subtitle, userChatState);

                Object typingApp;
                try {
                    typingApp = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                            .invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession typingSession;
                try {
                    typingSession = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                            .getMethod("", null).invoke(typingApp, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                LiveValue typingSource = typingSession.getTypingSource(userChatState.displayName);
                Bindings.TypingVisibilityListener typingListener =
                        bindings.new TypingVisibilityListener(typingView, typingContainer, subtitle);
                typingSource.subscribe(typingListener);
                bindings.entries.add(bindings.new Entry(typingSource, typingListener));

                bindValue(userChatState.tapSignal, value -> getHostActivity().invalidateOptionsMenu());
            } else if (conversation.type == 2) {
                Object app;
                try {
                    app = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession session;
                try {
                    session = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                            .getMethod("", null).invoke(app, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ChatMenuState chatState = (ChatMenuState) session.getChatStateStore().get(conversation.id);

                bindRange(avatarPreview, chatState.key, chatState.avatar, chatState.name);
                bindText(title, chatState.name);
                if (chatState.kind == 1) {
                    title.setCompoundDrawablesWithIntrinsicBounds(
                            new ColoredDrawable(getResources().getDrawable(
                                    Res.DrawableIds.ic_megaphone_18dp_black),
                                    Color.WHITE), null, null, null);
                } else {
                    title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                subtitleContainer.setVisibility(View.VISIBLE);

                // Each of the three values re-binds the subtitle together with the other two
                LiveValue status = chatState.status;
                LiveValue members = chatState.members;
                LiveValue joined = chatState.joined;
                StatusBinder binder = new TypingBinding(subtitleContainer, subtitle);
                Bindings.FirstValueListener statusListener =
                        bindings.new FirstValueListener(binder, members, joined);
                status.addListener(statusListener, false);
                bindings.entries.add(bindings.new Entry(status, statusListener));
                Bindings.SecondValueListener membersListener =
                        bindings.new SecondValueListener(binder, status, joined);
                members.addListener(membersListener, false);
                bindings.entries.add(bindings.new Entry(members, membersListener));
                Bindings.ThirdValueListener joinedListener =
                        bindings.new ThirdValueListener(binder, status, members);
                joined.addListener(joinedListener, false);
                bindings.entries.add(bindings.new Entry(joined, joinedListener));
                binder.bind(status.getValue(), members.getValue(), joined.getValue());

                if (chatState.kind == 0) {
                    Object typingApp;
                    try {
                        typingApp = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                                .invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    AccountSession typingSession;
                    try {
                        typingSession = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                                .getMethod("", null).invoke(typingApp, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    LiveValue typingSource = typingSession.getGroupTypingSource(chatState.key);
                    Bindings.TypingUsersListener typingListener =
                            bindings.new TypingUsersListener(typingContainer, subtitle, typingView);
                    typingSource.subscribe(typingListener);
                    bindings.entries.add(bindings.new Entry(typingSource, typingListener));
                }
            }

            Object app;
            try {
                app = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession session;
            try {
                session = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                        .getMethod("", null).invoke(app, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            bindValue(session.getThreadStore().enabled, count -> updateCounter(count));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            super.onCreateOptionsMenu(menu, inflater);

            menu.clear();

            inflater.inflate(Res.MenuRes.chat_menu, menu);

            Object flags;
            try {
                flags = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            boolean canCall;
            try {
                canCall = (Boolean) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                        .getMethod("\u0971\u0971", null).invoke(flags, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Object videoFlags;
            try {
                videoFlags = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                        .invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            boolean canVideoCall;
            try {
                canVideoCall = (Boolean) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                        .getMethod("", null).invoke(videoFlags, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            if (canCall) {
                if (conversation.type == 1) {
                    Object app;
                    try {
                        app = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                                .invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(app, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Object start;
                    try {
                        start = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                                .invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    AccountSession session;
                    try {
                        session = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                                .getMethod("", null).invoke(start, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    canCall = !((BlockedUser) session.getStateStore().get(conversation.id)).callsDisabled;
                } else if (conversation.type == 2) {
                    Object app;
                    try {
                        app = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                                .invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    AccountSession session;
                    try {
                        session = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                                .getMethod("", null).invoke(app, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ChatMenuState chatState = (ChatMenuState) session.getChatStateStore().get(conversation.id);

                    // Group calls are limited to small groups and never offer video
                    if (chatState.kind == 0 && chatState.joined.getBoolean()
                            && chatState.callable.getBoolean().booleanValue()) {
                        canCall = chatState.members.getInteger().intValue() <= 5;
                    } else {
                        canCall = false;
                    }
                    canVideoCall = false;
                }
            }

            menu.findItem(Res.ViewIds.call).setVisible(canCall);
            menu.findItem(Res.ViewIds.video_call).setVisible(canCall && canVideoCall);
            if (conversation.type == 1) {
                MenuItem addToContacts = menu.findItem(Res.ViewIds.add_to_contacts);
                Object app;
                try {
                    app = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(app, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object start;
                try {
                    start = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession session;
                try {
                    session = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                            .getMethod("", null).invoke(start, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                addToContacts.setVisible(!((BlockedUser) session.getStateStore()
                        .get(conversation.id)).tapSignal.getBoolean());
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                getHostActivity().finish();
            } else if (id == Res.ViewIds.add_to_contacts) {
                Object app;
                try {
                    app = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession session;
                try {
                    session = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                            .getMethod("", null).invoke(app, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                showProgressForResult(session.getProgressResult(conversation.id), Res.Strings.progress_common);
            }

            Object flags;
            try {
                flags = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            boolean callsEnabled;
            try {
                callsEnabled = (Boolean) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                        .getMethod("\u0971\u0971", null).invoke(flags, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            if (callsEnabled) {
                if (item.getItemId() != Res.ViewIds.call && item.getItemId() != Res.ViewIds.video_call) {
                    return super.onOptionsItemSelected(item);
                }
                if (PermissionHelper.checkSelfPermission(getHostActivity(),
                        decodeString(true, new int[]{}, new byte[]{}).intern()) == PackageManager.PERMISSION_GRANTED
                        && PermissionHelper.checkSelfPermission(getHostActivity(),
                        decodeString(true, new int[]{}, null).intern()) == PackageManager.PERMISSION_GRANTED
                        && PermissionHelper.checkSelfPermission(getHostActivity(),
                        decodeString(false, new int[]{}, new byte[]{}).intern()) == PackageManager.PERMISSION_GRANTED
                        && PermissionHelper.checkSelfPermission(getHostActivity(),
                        decodeString(true, new int[]{}, new byte[]{}).intern()) == PackageManager.PERMISSION_GRANTED
                        && PermissionHelper.checkSelfPermission(getHostActivity(),
                        decodeString(true, new int[]{}, new byte[]{}).intern()) == PackageManager.PERMISSION_GRANTED) {
                    mergeStatus(item.getItemId() == Res.ViewIds.video_call);
                } else {
                    Logger.logError(decodeString(true, new int[]{}, new byte[]{}).intern(),
                            decodeString(false, new int[]{}, new byte[]{}).intern());

                    HostActivity activity = getHostActivity();
                    String[] permissions = {
                            decodeString(true, new int[]{}, null).intern(),
                            decodeString(false, new int[]{}, new byte[]{}).intern(),
                            decodeString(true, new int[]{}, new byte[]{}).intern(),
                            decodeString(true, new int[]{}, new byte[]{}).intern(),
                            decodeString(true, new int[]{}, new byte[]{}).intern()};
                    ChatUploader.requestPermissions(activity, permissions,
                            item.getItemId() == Res.ViewIds.video_call ? 12 : 8);
                }
                return true;
            }
            return super.onOptionsItemSelected(item);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if ((requestCode == 8 || requestCode == 12) && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mergeStatus(requestCode == 12);
        }
    }

    private void mergeStatus(boolean canVideo) {
        try {
            ResultListener<Long> progressLiveData;
            if (conversation.type != 1) {
                Object app;
                try {
                    app = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession session;
                try {
                    session = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                            .getMethod("", null).invoke(app, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                progressLiveData = session.getTypingProgress(conversation.id);
            } else if (canVideo) {
                Object app;
                try {
                    app = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession session;
                try {
                    session = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                            .getMethod("", null).invoke(app, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                progressLiveData = session.getGroupProgress(conversation.id);
            } else {
                Object app;
                try {
                    app = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession session;
                try {
                    session = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                            .getMethod("", null).invoke(app, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                progressLiveData = session.getCallProgress(conversation.id);
            }
            showProgressForResult(progressLiveData, Res.Strings.progress_common);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private void navigateBack() {
        Activity activity = getHostActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private void openConversationInfo() {
        try {
            switch (conversation.type) {
                case 1:
                    UserInfoLauncher.open(getHostActivity(), conversation.id);
                    return;
                case 2: {
                    Object launcher;
                    try {
                        launcher = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                                .invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    HostActivity activity = getHostActivity();
                    int chatId = conversation.id;
                    try {
                        Object[] args = new Object[2];
                        args[1] = chatId;
                        args[0] = activity;
                        ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", Context.class, int.class)
                                .invoke(launcher, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private void setVerifiedBadge(Boolean verified) {
        try {
            TextView view = title;
            ColoredDrawable badge;
            if (verified) {
                Drawable drawable = getResources().getDrawable(Res.DrawableIds.ic_verified_user_black_18dp);
                Object theme;
                try {
                    theme = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int color = ((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                        .getField("").get(theme)).bubbleRadius;
                badge = new ColoredDrawable(drawable, color);
            } else {
                badge = null;
            }
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, badge, null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private void updateCounter(Integer count) {
        if (count != null && count.intValue() > 0) {
            counter.setText(Integer.toString(count.intValue()));
            ViewAnimations.show(counter, true);
            return;
        }
        ViewAnimations.hide(counter, true);
    }

    // Builds a string from the shared table: chained decoding, rotation, reversal and shift
    private static String decodeString(boolean decodeFully, int[] stringParams, byte[] prevChars) {
        int offset = stringParams[0];
        int n = stringParams[1];
        int type = stringParams[2];
        int rotateDelta = stringParams[3];

        char[] chars = new char[n];
        System.arraycopy(decodeTable, offset, chars, 0, n);

        if (prevChars != null) {
            char[] altChars = new char[n];
            char prevChar = 0;
            int i = 0;
            while (i < n) {
                if (prevChars[i] == 1) {
                    altChars[i] = (char) ((chars[i] << 1) + 1 - prevChar);
                } else {
                    altChars[i] = (char) ((chars[i] << 1) - prevChar);
                }
                prevChar = altChars[i];
                i++;
            }

            chars = altChars;
        }

        if (rotateDelta > 0) {
            char[] altChars = new char[n];
            System.arraycopy(chars, 0, altChars, 0, n);
            System.arraycopy(altChars, 0, chars, n - rotateDelta, rotateDelta);
            System.arraycopy(altChars, rotateDelta, chars, 0, n - rotateDelta);
        }

        if (decodeFully) {
            char[] altChars = new char[n];
            for (int i = 0; i < n; i++) {
                altChars[i] = chars[n - i - 1];
            }
            chars = altChars;
        }

        if (type > 0) {
            for (int i = 0; i < n; i++) {
                chars[i] -= stringParams[2];
            }
        }
        return new String(chars);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
