package app.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Builds its screen in code: a root RelativeLayout holding a zero-size focus view, a chat fragment
 * container below a toolbar, the toolbar itself and a full-size overlay. The toolbar colours come
 * from an object fetched through reflection. Each incoming intent carries a chat id, which
 * installs a fresh ChatPanelFragment, and may carry a string that waits until onResume shows it as
 * a quote. Back presses go first through the panel's overlay, emoji keyboard, reply and quote
 * states, and only then to the default handling.
 */
public class ChatActivity extends BaseActivity {
    // Shift subtracted from every character by decode()
    private static int charOffset = 138;
    /**
     * The panel now in the chatFragment container. handleIntent replaces it, and onResume
     * dereferences it whenever pendingExtra is set.
     */
    private ChatPanelFragment chatPanel;
    private TintedToolbar toolbar;
    /**
     * String extra from the last handled intent. It is kept until onResume passes it to the panel
     * and is then cleared, so it is shown only once.
     */
    private String pendingExtra;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ColorDrawable(0) is fully transparent ARGB, so no window background is drawn behind the
        // layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        RelativeLayout root = new RelativeLayout(this);

        // Zero-size focusable view that takes the initial focus
        View focusAbsorber = new View(this);
        focusAbsorber.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
        focusAbsorber.setFocusable(true);
        focusAbsorber.setFocusableInTouchMode(true);
        root.addView(focusAbsorber);

        // Chat fragment container — below toolbar
        FrameLayout chatContainer = new FrameLayout(this);
        chatContainer.setId(R.id.chatFragment);
        RelativeLayout.LayoutParams chatLp = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
        // The BELOW rule is resolved by id at layout time, so it works even though the toolbar
        // gets R.id.toolbar and is added later.
        chatLp.addRule(RelativeLayout.BELOW, R.id.toolbar);
        chatContainer.setLayoutParams(chatLp);
        root.addView(chatContainer);

        // Custom toolbar
        TintedToolbar tb = new TintedToolbar(this);
        // Toolbar height comes from the theme's actionBarSize and falls back to 0 if the attribute
        // is missing. The array must be recycled after use.
        TypedArray ta = getTheme().obtainStyledAttributes(new int[]{R.attr.actionBarSize});
        int tbHeight = (int) ta.getDimension(0, 0);
        ta.recycle();
        RelativeLayout.LayoutParams tbLp = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, tbHeight);
        tb.setLayoutParams(tbLp);
        tb.setMinimumHeight(tbHeight);
        tb.setId(R.id.toolbar);

        // Theme colors are looked up reflectively
        Object themeHolder;
        try {
            // If the reflective call fails, the cause of the wrapped exception is rethrown when
            // there is one, so the underlying error surfaces. Otherwise the reflection error
            // itself is rethrown, unchecked.
            themeHolder = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
        ThemeColors colors;
        try {
            colors = (ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("").get(themeHolder);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
        // A zero shadowColor falls back to textColor. Example: shadowColor 0 and textColor
        // 0xFF3F51B5 give a 0xFF3F51B5 toolbar.
        int themeBg = colors.shadowColor;
        if (themeBg == 0) themeBg = colors.textColor;
        tb.setBackgroundColor(themeBg);
        tb.setItemColor(Color.WHITE);
        root.addView(tb);
        this.toolbar = tb;

        // Overlay container
        FrameLayout overlay = new FrameLayout(this);
        // Added last, so it draws above both the chat container and the toolbar.
        overlay.setId(R.id.overlay);
        overlay.setLayoutParams(new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT));
        root.addView(overlay);

        setContentView(root);
        // Runs after setContentView, so the toolbar is already attached when it becomes the action
        // bar.
        setSupportActionBar(tb);

        // When the activity is recreated, the saved state is used instead, so the intent is not
        // applied a second time.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        // A new intent reaching a running instance swaps the chat panel in the same way.
        super.onNewIntent(newIntent);
        handleIntent(newIntent);
    }

    private void handleIntent(Intent intent) {
        // The intent must carry extras. Bundle.getLong returns 0 when the key, built at run time
        // by decode and interned, is absent.
        Bundle extras = intent.getExtras();
        long chatId = extras.getLong(decode(false, getApplicationInfo().targetSdkVersion + 217,
                getApplicationInfo().targetSdkVersion - 16, "".substring(0, 3).codePointAt(2) - 104,
                new char[]{}).intern());
        AvatarRequest request = AvatarRequest.fromId(chatId);

        // Tear down existing panel
        if (chatPanel != null) {
            // The old panel is removed before a new one is installed. Both transactions are
            // committed asynchronously.
            getSupportFragmentManager().beginTransaction().remove(chatPanel).commit();
        }

        // Reflective call on an instance obtained the same way
        Object holder;
        try {
            holder = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
        try {
            ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(holder, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }

        // With the field cleared first, a new panel for the request is created on every call.
        chatPanel = null;
        if (chatPanel == null) {
            chatPanel = ChatPanelFragment.newInstance(request);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.chatFragment, chatPanel).commit();

        // Store any pending extra
        pendingExtra = intent.getStringExtra(decode(true, getApplicationInfo().targetSdkVersion + 221,
                getApplicationInfo().targetSdkVersion - 9, getApplicationInfo().targetSdkVersion - 20,
                new char[]{}).intern());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The actionBarSize value can differ after a configuration change such as rotation, so the
        // toolbar height is read again and applied.
        TypedArray ta = getTheme().obtainStyledAttributes(new int[]{R.attr.actionBarSize});
        int tbHeight = (int) ta.getDimension(0, 0);
        ta.recycle();
        toolbar.setLayoutParams(new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, tbHeight));
        toolbar.setMinimumHeight(tbHeight);
    }

    @Override
    public void onBackPressed() {
        // Let the chat panel consume the back press before the activity handles it
        androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.chatFragment);
        if (fragment instanceof ChatPanelFragment) {
            ChatPanelFragment cp = (ChatPanelFragment) fragment;
            boolean shouldConsume = false;
            // An overlay fragment that is present and reports isReady consumes the press. The cast
            // requires any overlay fragment to be a ParcelableFragment.
            ParcelableFragment panelFrag = (ParcelableFragment) cp.overlayManager().findFragmentById(R.id.overlay);
            if (panelFrag != null) {
                shouldConsume = panelFrag.isReady();
            }
            if (!shouldConsume) {
                // Expects the input bar fragment to be present, since there is no null check. An
                // open emoji panel is dismissed and that uses up the press.
                InputBarFragment inputBar = (InputBarFragment) cp.inputManager().findFragmentById(R.id.sendFragment);
                KeyboardPanel keyboard = inputBar.emojiPanel;
                if (keyboard.panelShowing) {
                    keyboard.dismiss();
                    shouldConsume = true;
                }
            }
            if (!shouldConsume) {
                // Cancelling a reply clears the id and the text, hides the quote view and
                // re-enables input. The send button then follows the current text length, and
                // preview and audio modes are switched back on.
                if (cp.replyToId != 0) {
                    cp.replyToId = 0;
                    ((InputBarFragment) cp.inputManager().findFragmentById(R.id.sendFragment)).setText("", false);
                    ViewUtils.animateVisibility(cp.quoteView, true);
                    InputBarFragment sendBar = (InputBarFragment) cp.inputManager().findFragmentById(R.id.sendFragment);
                    sendBar.inputEnabled = true;
                    sendBar.updateSendButton(sendBar.messageInput.getText().length() > 0);
                    ((InputBarFragment) cp.inputManager().findFragmentById(R.id.sendFragment)).setPreviewMode(true);
                    ((InputBarFragment) cp.inputManager().findFragmentById(R.id.sendFragment)).setAudioMode(true);
                    shouldConsume = true;
                } else if (cp.pendingText != null) {
                    cp.pendingText = null;
                    ViewUtils.animateVisibility(cp.quoteView, true);
                    InputBarFragment sendBar2 = (InputBarFragment) cp.inputManager().findFragmentById(R.id.sendFragment);
                    sendBar2.inputEnabled = true;
                    sendBar2.updateSendButton(sendBar2.messageInput.getText().length() > 0);
                    ((InputBarFragment) cp.inputManager().findFragmentById(R.id.sendFragment)).setPreviewMode(true);
                    ((InputBarFragment) cp.inputManager().findFragmentById(R.id.sendFragment)).setAudioMode(true);
                    shouldConsume = true;
                }
            }
            // A consumed press returns early, so the activity is not finished or popped.
            if (shouldConsume) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Show any pending extra as a quote
        if (pendingExtra != null) {
            // pendingText is set so that a later back press can dismiss this quote.
            chatPanel.showQuote(pendingExtra, true);
            chatPanel.pendingText = pendingExtra;
            pendingExtra = null;
        }
    }

    @Override
    public androidx.appcompat.view.ActionMode startSupportActionMode(androidx.appcompat.view.ActionMode.Callback callback) {
        // ActionMode.invalidate makes the callback's prepare step run right after the mode starts.
        androidx.appcompat.view.ActionMode delegate = super.startSupportActionMode(callback);
        if (delegate != null) {
            delegate.invalidate();
        }
        return delegate;
    }

    // Shifts each character, rotates the result left by 'rotation' and optionally reverses it
    private static String decode(boolean reverse, int shift, int length, int rotation, char[] data) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (shift + data[i]);
            out[i] -= charOffset;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(out, 0, copy, 0, length);
            System.arraycopy(copy, 0, out, length - rotation, rotation);
            System.arraycopy(copy, rotation, out, 0, length - rotation);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = out[length - i - 1];
            }
            out = reversed;
        }
        return new String(out);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
