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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
        setHasOptionsMenu(true);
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
                    .inflate(R.layout.bar_conversation, null);
            actionBarHelper.setCustomView(rootView, new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((Toolbar) rootView.getParent()).setContentInsetsAbsolute(0, 0);

            rootView.findViewById(R.id.home).setOnClickListener(v -> navigateBack());

            counter = rootView.findViewById(R.id.counter);
            counter.setTextColor(themeInfo.bubbleRadius);
            counter.setBackgroundResource(R.drawable.ic_counter_circle);
            counter.getBackground().setColorFilter(themeInfo.accentColor, PorterDuff.Mode.MULTIPLY);

            title = rootView.findViewById(R.id.title);
            subtitleContainer = rootView.findViewById(R.id.subtitleContainer);

            typingImage = rootView.findViewById(R.id.typingImage);
            typingImage.setImageDrawable(new TypingDrawable());

            typingView = rootView.findViewById(R.id.typing);
            subtitle = rootView.findViewById(R.id.subtitle);
            typingContainer = rootView.findViewById(R.id.typingContainer);
            typingContainer.setVisibility(View.INVISIBLE);

            avatarPreview = rootView.findViewById(R.id.avatarPreview);
            avatarPreview.setPlaceholder(DisplayMetricsHelper.dpToPx(32.0F), 18.0F);
            rootView.findViewById(R.id.titleContainer).setOnClickListener(v -> openConversationInfo());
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
                MemberState userChatState = session.getProfiles()
                        .get(conversation.id);

                bindRange(avatarPreview,
                        userChatState.link, userChatState.avatar, userChatState.name);
                bindText(title, userChatState.name);
                bindValue(userChatState.verified, verified -> setVerifiedBadge(verified));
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
                MediaTask<Boolean> typingSource = typingSession.getTypingSource(userChatState.link);
                TypingVisibilityListener typingListener =
                        new TypingVisibilityListener(bindings, typingView, typingContainer, subtitle);
                typingSource.subscribe(typingListener);
                bindings.bindings.add(bindings.new Binding(typingSource, typingListener));

                bindValue(userChatState.status, value -> getHostActivity().invalidateOptionsMenu());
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
                ChatMenuState chatState = session.getGroupRepository().get(conversation.id);

                bindRange(avatarPreview, chatState.id, chatState.avatar, chatState.title);
                bindText(title, chatState.title);
                if (chatState.type == 1) {
                    title.setCompoundDrawablesWithIntrinsicBounds(
                            new ColoredDrawable(getResources().getDrawable(
                                    R.drawable.ic_megaphone_18dp_black),
                                    Color.WHITE), null, null, null);
                } else {
                    title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                subtitleContainer.setVisibility(View.VISIBLE);

                // Each of the three values re-binds the subtitle together with the other two
                MediaTask<Integer> status = chatState.onlineCount;
                MediaTask<Integer> members = chatState.membersCount;
                MediaTask<Boolean> joined = chatState.isMember;
                TypingBinding binder = new ViewUpdater(subtitleContainer, subtitle);
                PairUpdateListener statusListener =
                        new PairUpdateListener(bindings, binder, members, joined);
                status.addListener(statusListener, false);
                bindings.bindings.add(bindings.new Binding(status, statusListener));
                MiddleUpdateListener membersListener =
                        new MiddleUpdateListener(bindings, binder, status, joined);
                members.addListener(membersListener, false);
                bindings.bindings.add(bindings.new Binding(members, membersListener));
                LastUpdateListener joinedListener =
                        new LastUpdateListener(bindings, binder, status, members);
                joined.addListener(joinedListener, false);
                bindings.bindings.add(bindings.new Binding(joined, joinedListener));
                binder.accept(status.getValue(), members.getValue(), joined.getValue());

                if (chatState.type == 0) {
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
                    MediaTask<int[]> typingSource = typingSession.getGroupTypingSource(chatState.id);
                    TypingUsersListener typingListener =
                            new TypingUsersListener(bindings, typingContainer, subtitle, typingView);
                    typingSource.subscribe(typingListener);
                    bindings.bindings.add(bindings.new Binding(typingSource, typingListener));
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
            bindValue(session.unreadCount, count -> updateCounter(count));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        try {
            super.onCreateOptionsMenu(menu, inflater);

            menu.clear();

            inflater.inflate(R.menu.chat_menu, menu);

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
                    canCall = !session.getProfiles().get(conversation.id).callsDisabled;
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
                    ChatMenuState chatState = session.getGroupRepository().get(conversation.id);

                    // Group calls are limited to small groups and never offer video
                    if (chatState.type == 0 && chatState.isMember.getBoolean()
                            && chatState.callable.getBoolean().booleanValue()) {
                        canCall = chatState.membersCount.getInteger().intValue() <= 5;
                    } else {
                        canCall = false;
                    }
                    canVideoCall = false;
                }
            }

            menu.findItem(R.id.call).setVisible(canCall);
            menu.findItem(R.id.video_call).setVisible(canCall && canVideoCall);
            if (conversation.type == 1) {
                MenuItem addToContacts = menu.findItem(R.id.add_to_contacts);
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
                addToContacts.setVisible(!session.getProfiles()
                        .get(conversation.id).status.getBoolean());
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
            } else if (id == R.id.add_to_contacts) {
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
                showProgressForResult(session.client.transfers.actorContext.contactsModule().addContact(conversation.id), R.string.progress_common);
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
                if (item.getItemId() != R.id.call && item.getItemId() != R.id.video_call) {
                    return super.onOptionsItemSelected(item);
                }
                if (ContextCompat.checkSelfPermission(getHostActivity(),
                        decodeString(true, new int[]{}, new byte[]{}).intern()) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getHostActivity(),
                        decodeString(true, new int[]{}, null).intern()) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getHostActivity(),
                        decodeString(false, new int[]{}, new byte[]{}).intern()) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getHostActivity(),
                        decodeString(true, new int[]{}, new byte[]{}).intern()) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getHostActivity(),
                        decodeString(true, new int[]{}, new byte[]{}).intern()) == PackageManager.PERMISSION_GRANTED) {
                    mergeStatus(item.getItemId() == R.id.video_call);
                } else {
                    Logger.warn(decodeString(true, new int[]{}, new byte[]{}).intern(),
                            decodeString(false, new int[]{}, new byte[]{}).intern());

                    Activity activity = getHostActivity();
                    String[] permissions = {
                            decodeString(true, new int[]{}, null).intern(),
                            decodeString(false, new int[]{}, new byte[]{}).intern(),
                            decodeString(true, new int[]{}, new byte[]{}).intern(),
                            decodeString(true, new int[]{}, new byte[]{}).intern(),
                            decodeString(true, new int[]{}, new byte[]{}).intern()};
                    ActivityCompat.requestPermissions(activity, permissions,
                            item.getItemId() == R.id.video_call ? 12 : 8);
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
                progressLiveData = session.getCallProgress(conversation);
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
                progressLiveData = session.getCallProgress(conversation);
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
                progressLiveData = session.getCallProgress(conversation);
            }
            showProgressForResult(progressLiveData, R.string.progress_common);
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
                    UserNavigator.open(getHostActivity(), conversation.id);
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
                    Activity activity = getHostActivity();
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
                Drawable drawable = getResources().getDrawable(R.drawable.ic_verified_user_black_18dp);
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
            ViewUtils.show(counter, true);
            return;
        }
        ViewUtils.hide(counter, true);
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
