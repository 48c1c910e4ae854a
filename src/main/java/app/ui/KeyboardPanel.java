/*
 * Swaps the soft keyboard for a custom panel of the same height at the bottom of the panel layout.
 * A global layout listener on the decor view measures how much of the root view the visible window
 * frame leaves uncovered, and uses that to decide whether the keyboard is up. It also records the
 * keyboard height from that measurement. showPanel and hidePanel add and remove the panel view and
 * notify the callback. They also flip the padding flags that access$1400 compares before
 * requesting a layout. The panel and rootLayout fields are not set here and must be assigned
 * before the layout and hide paths run.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class KeyboardPanel implements ViewTreeObserver.OnGlobalLayoutListener {
    private static char[] sKeyChars = {};
    private static long sKeyMask = 4467731009777350824L;

    public Activity activity;
    public EditText editText;
    public PaddingFrameLayout panel;

    public boolean panelShowing = false;
    /**
     * When false, onGlobalLayout logs and then returns without measuring.
     */
    public boolean watching = true;

    private Boolean pendingState = false;
    public boolean pendingHide = false;
    private boolean suspended = false;
    private int thresholdPx;

    /**
     * Starts from a dimension resource and is replaced by the measured keyboard height once the
     * keyboard is detected.
     */
    public int keyboardHeight;
    public boolean keyboardVisible;
    public ActionHandler2 callback;

    public View panelView;
    public RelativeLayout rootLayout;
    public KeyboardHelper inputHelper;

    private WindowManager windowManager;
    private InputMethodManager inputMethodManager;
    private View decorView;

    public KeyboardPanel(Activity mContext, EditText et) {
        // The pixel threshold that a height difference must exceed before the keyboard counts as
        // visible.
        thresholdPx = DisplayMetricsHelper.dpToPx(150.0F);
        this.activity = mContext;
        this.windowManager = mContext.getWindowManager();
        this.inputMethodManager = (InputMethodManager) mContext
                .getSystemService(decryptString(0, 12, '\u8622').intern());

        decorView = mContext.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        keyboardHeight = (int) mContext.getResources().getDimension(R.dimen.keyboard_height);
        inputHelper = new KeyboardHelper(mContext);

        editText = et;
        editText.setOnClickListener(new EditTextClickListener(this));
        editText.setOnFocusChangeListener(new FocusForwarder(this));
    }

    public final void showPanel() {
        // Stops a second panel view from being added while one is already attached.
        if (panelShowing && panelView != null) return;
        pendingHide = false;
        panelShowing = true;

        panelView = createPanelView();
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, keyboardHeight);
        p.gravity = Gravity.BOTTOM;
        panel.addView(panelView, p);

        // Called only after the new view is in the layout.
        if (callback != null) callback.onStop();
    }

    public final void dismiss() {
        hidePanel(true);
    }

    /**
     * With showKeyboard false, the helper is called with true only while no keyboard is visible,
     * and is not called at all while one is.
     */
    public final void hidePanel(boolean showKeyboard) {
        panelShowing = false;
        if (editText != null) {
            if (showKeyboard) {
                inputHelper.hideKeyboard(editText, false);
            } else if (!keyboardVisible) {
                inputHelper.hideKeyboard(editText, true);
            }
        }

        if (panel != null) {
            // Making the flags differ causes access$1400 to request a layout.
            panel.paddingApplied = false;
            panel.paddingPending = true;
        }

        // The callback, the padding reset and onPanelHidden run only when a view was actually
        // removed.
        if (panelView != null && panel != null && inputHelper != null) {
            panelView.setVisibility(View.GONE);
            panel.removeView(panelView);
            panelView = null;

            if (callback != null) callback.onStart();

            if (showKeyboard) {
                rootLayout.setPadding(0, 0, 0, 0);
            }

            onPanelHidden();
        }
    }

    @Override
    public void onGlobalLayout() {
        String tag = decryptString(12, 12, '\0').intern();
        Logger.log(tag, decryptString(24, 14, '\0').intern());
        if (!watching) return;

        Rect r = new Rect();
        editText.getWindowVisibleDisplayFrame(r);
        int h = editText.getRootView().getHeight();
        int id = activity.getResources().getIdentifier(decryptString(38, 17, '\0').intern(),
                decryptString(55, 5, '\0').intern(),
                decryptString(60, 7, '\u7b66').intern());
        // An identifier of 0 means the resource was not found, so nothing is subtracted.
        if (id > 0) {
            h -= activity.getResources().getDimensionPixelSize(id);
        }

        // Height of the root view not covered by the visible window frame
        int diff = h - (r.bottom - r.top);
        boolean oldVisible = keyboardVisible;

        // For example, a root height of 2000 and a visible frame 1200 tall give 800. If that
        // exceeds the threshold, the keyboard counts as up, 800 becomes keyboardHeight and the
        // panel is hidden.
        if (diff > this.thresholdPx) {
            keyboardVisible = true;
            Logger.log(tag, decryptString(67, 16, '\u16cc').intern() + diff);
            keyboardHeight = diff;
            hidePanel(false);
        } else {
            keyboardVisible = false;
            // The panel is padded by the last measured keyboard height before it is shown, so it
            // takes the keyboard's place. The panel field is dereferenced here without a null
            // check.
            if (pendingHide) {
                final int paddingBottom = keyboardHeight;
                panel.paddingApplied = true;
                panel.bottomPadding = paddingBottom;
                panel.paddingPending = false;
                showPanel();
            } else if (oldVisible) {
                if (panel != null) {
                    panel.paddingApplied = false;
                    panel.paddingPending = true;
                }
            }

            Logger.log(tag, decryptString(67, 16, '\u16cc').intern() + diff);
            Logger.log(tag, decryptString(83, 24, '\ud517').intern());
        }

        boolean changed = oldVisible != keyboardVisible;
        Logger.log(tag, decryptString(107, 24, '\ue521').intern() + changed);

        // The delayed runnable is posted only when visibility flipped during this pass.
        if (changed && panel != null) {
            panel.postDelayed(new OwnerRunnable(this), 30);
        }
    }

    /**
     * Overridable; the default is a centered text view on an opaque background.
     */
    protected View createPanelView() {
        TextView tv = new TextView(activity);
        tv.setText(decryptString(131, 19, '\ub5c4').intern());
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(0xFFDADDDF);
        return tv;
    }

    /**
     * Hides the panel without the showKeyboard path, and only if it is showing.
     */
    static void access$1200(KeyboardPanel keyboardPanel) {
        if (keyboardPanel.panelShowing) {
            keyboardPanel.hidePanel(false);
        }
    }

    /**
     * Same as access$1200, but only when the flag is true.
     */
    static void access$1300(KeyboardPanel keyboardPanel, boolean hide) {
        if (hide && keyboardPanel.panelShowing) {
            keyboardPanel.hidePanel(false);
        }
    }

    static void access$1400(KeyboardPanel keyboardPanel) {
        PaddingFrameLayout layout = keyboardPanel.panel;
        // A layout is requested only while the two flags differ.
        if (layout.paddingPending != layout.paddingApplied) {
            keyboardPanel.panel.requestLayout();
        }
    }

    // Decodes a string from the key table
    private static String decryptString(int offset, int length, char key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (sKeyChars[offset + i] ^ (i * sKeyMask) ^ key);
        }
        return new String(chars);
    }

    /**
     * Hook run at the end of hidePanel after the panel view is removed; the default does nothing.
     */
    protected void onPanelHidden() {
    }
}
