/*
 * Builds and runs a bottom share overlay for a chat target. onCreateView returns a hidden
 * full-screen FrameLayout and registers a MediaPickerActivity fragment under a tag. The first
 * onRelease builds the menu: two rows of share buttons above a horizontal file list. Later calls
 * reveal the overlay once a runtime permission is held, while updateOverlayVisibility clears the
 * selection and hides it. Static helpers, reached from the listener objects, route button clicks
 * to the picker, turn the last button into a send button while files are selected, and send the
 * selection. The send* overrides get an AccountSession reflectively and forward content to it with
 * args as the target.
 */
package app.ui;

import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.ShareMenuModel.ShareItem;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Handles inflating and animating the share menu, and receiving messages from the menu.
 */
public class ShareMenuFragment extends ParcelableFragment {

    /**
     * Inflated share_menu layout holding both button rows; set by onRelease and nulled in
     * onDestroyView.
     */
    private View menuView;
    /**
     * Horizontal file list that is revealed with a circular animation; the file list's selection
     * drives the send button.
     */
    private ShareRecyclerView recyclerView;
    /**
     * Root view returned by onCreateView. Its visibility is the open or closed state: onRelease
     * reveals only when INVISIBLE, and updateOverlayVisibility hides only when VISIBLE.
     */
    private FrameLayout overlayLayout;
    /**
     * Built from the padding item and set invisible; its title and icon are kept as numberItemView
     * and sendIconView.
     */
    private View hiddenItemView;

    /**
     * Screen width divided by 88 dp with integer division; for example 1080 px over 264 px gives
     * 4. A screen narrower than 88 dp gives 0, and the next division throws ArithmeticException.
     */
    private int columnCount;
    /**
     * Screen width divided by columnCount, for example 1080 / 4 = 270; countColumns returns this
     * plus one.
     */
    int itemWidth;
    /**
     * Used by createShareItemView as both the width and the height of each button, so onRelease
     * sets it to 60 dp before it builds any item.
     */
    private int itemMargin;

    /**
     * Subtracted from every char that unscramble produces.
     */
    private static int shiftKey = 0xB;
    private FrameLayout menuContainer;
    private boolean cameraEnabled;
    /**
     * Title of the last grid item. Its original text is saved in its default tag so
     * updateSelection can restore it.
     */
    TextView sendTextView;
    /**
     * Icon of the last grid item. Its original drawable and background are saved under R.id.icon
     * and R.id.background for updateSelection to restore.
     */
    ImageView sendButton;
    /**
     * Icon of the hidden padding item; updateSelection switches it in step with sendButton.
     */
    ImageView sendIconView;
    private TextView numberItemView;
    /**
     * True once onRelease has built the menu views. onCreateView and onConfigurationChanged reset
     * it so the next onRelease builds them again.
     */
    private boolean shown = false;
    private LinearLayoutManager layoutManager;
    /**
     * Backs the file list. Its selectionSubject feeds SelectionCallback, and onDestroyView unbinds
     * its scanner and nulls it.
     */
    FileListAdapter shareAdapter;

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public ShareMenuFragment() { }

    public ShareMenuFragment(AvatarRequest cp) { super(cp); }

    /**
     * Closes an open menu, clearing its selection and posting Closed. It then drops every overlay
     * child so the rows and columns are rebuilt for the new screen width on the next onRelease. A
     * layout manager is recreated only when one already exists, that is, once the menu has been
     * built.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOverlayVisibility();
        if (layoutManager != null) {
            layoutManager = createLayoutManager();
        }
        // Removing the children and resetting shown must happen together: with shown still true,
        // onRelease would reveal an empty overlay.
        overlayLayout.removeAllViews();
        shown = false;
    }

    /**
     * Creates the overlay root. On a first creation, with no saved state, it adds a
     * MediaPickerActivity under the same unscrambled tag that handleTitleClick later uses to find
     * it. On recreation the fragment manager restores that fragment, so it is not added a second
     * time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(
                    new MediaPickerActivity(), unscramble(false, 0x75, 0x6, 0x3, new char[]{}).intern()).commit();
        }

        // Anonymous overlay that takes the BACK key while visible. DOWN starts tracking, and a
        // tracked, uncancelled UP hides the menu and consumes the key. Any other key, or BACK
        // while hidden, goes to the normal dispatch.
        overlayLayout = new FrameLayout(getContext()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if ((getKeyDispatcherState() != null) && (getVisibility() == View.VISIBLE)) {
                        KeyEvent.DispatcherState state = getKeyDispatcherState();
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            // Tracking on DOWN is what makes the later UP report isTracking;
                            // without it the UP would fall through and not be consumed.
                            state.startTracking(event, this);
                        } else if (event.getAction() == KeyEvent.ACTION_UP) {
                            state.handleUpEvent(event);
                            if (event.isTracking() && !event.isCanceled()) {
                                overlayLayout.clearAnimation();
                                updateOverlayVisibility();
                                return true;
                            }
                        }
                    }
                }
                return super.dispatchKeyEvent(event);
            }
        };

        overlayLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        overlayLayout.setBackgroundColor(getHostActivity().getResources().getColor(R.color.dialog_overlay));

        // Starts INVISIBLE, which is the state onRelease checks before it reveals the menu.
        overlayLayout.setVisibility(View.INVISIBLE);

        shown = false;

        return overlayLayout;
    }
    /**
     * Create the layout manager depending on the number of items in row on the device screen.
     */
    private LinearLayoutManager createLayoutManager() {

        // Only fills columnCount and itemWidth as side effects; the returned manager is a plain
        // horizontal, non-reversed list manager.
        columnCount = DisplayMetricsHelper.getScreenWidth() / DisplayMetricsHelper.dpToPx(88.0F);
        itemWidth = DisplayMetricsHelper.getScreenWidth() / columnCount;

        return new LinearLayoutManager(getHostActivity(), LinearLayoutManager.HORIZONTAL, false);
    }

    /**
     * Generate a view for the menu item.
     */
    private View createShareItemView(ShareItem item) {
        // Builds one grid cell: a vertical container with a square button above a centred 14 sp
        // label coloured from the theme. It stores the label, the button and the button's click
        // listener as container tags so onRelease can pull them out for the last item and the
        // hidden item. Any throwable is rethrown unchecked through sneakyThrow.
        try {
            LinearLayout container = new LinearLayout(getHostActivity());
            container.setOrientation(LinearLayout.VERTICAL);
            container.setGravity(Gravity.CENTER_HORIZONTAL);


            TextView textView = new TextView(getHostActivity());
            textView.setGravity(Gravity.CENTER);
            Object themeManager;
            try {
                // The theme object comes from a method invoked reflectively on the class that
                // ClassResolver.resolve returns. Method.invoke wraps failures in
                // InvocationTargetException, so the catch rethrows the wrapped cause when there is
                // one and otherwise rethrows the throwable itself.
                themeManager = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The field read from the same resolved class is cast to ThemeColors, and its
            // bubbleGlow value colours the label.
            textView.setTextColor(((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("")
                    .get(themeManager)).bubbleGlow);
            textView.setText(item.label);
            textView.setTextSize(14.0F);


            ImageView button = new ImageView(getHostActivity());
            button.setClickable(true);

            // Configure button
            if (item.backgroundRes == 0) {
                // No background resource: build a selector from the item's color and show its icon
                int selectorRes = item.selectorRes;
                getHostActivity();
                // The selector comes from DrawableFactory using the item's selectorRes, and the
                // icon is drawn centred inside it.
                button.setBackgroundDrawable(
                        DrawableFactory.create(selectorRes));
                button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                button.setImageResource(item.iconRes);
            } else {
                // A non-zero backgroundRes replaces the whole look, and no icon is set.
                button.setBackgroundResource(item.backgroundRes);
            }

            // Add button and text to container
            container.addView(button, itemMargin, itemMargin);
            container.addView(textView);

            // Each button gets its own TitleClickListener. It is also stored under R.id.list so
            // the last item's listener can be restored after send mode ends.
            TitleClickListener clickListener = new TitleClickListener(this);
            // The id carries the item's viewId, which handleTitleClick uses to pick the action.
            button.setId(item.viewId);
            button.setOnClickListener(clickListener);

            // Set tags
            container.setTag(R.id.title, textView);
            container.setTag(R.id.icon, button);
            container.setTag(R.id.list, clickListener);

            // Return container
            return container;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Forwards to delegate first, then builds the menu views the first time. If the overlay is
     * hidden, it checks the permission, posts Opened and reveals. When the permission is missing,
     * it requests it with code 0xB and returns; onRequestPermissionsResult calls this method again
     * on grant, and since shown is already true the second call only reveals.
     */
    @Override
    public final void onRelease() {
        try {
            if (delegate != null) {
                delegate.onRelease();
            }

            // Add the menu view to view hierarchy
            if (!shown) {
                shown = true;

                // Inflate menu view
                menuView = getLayoutInflater(null).inflate(R.layout.share_menu, overlayLayout, false);
                recyclerView = new ShareRecyclerView(getHostActivity());

                // Set row colors
                menuView.findViewById(R.id.menu_bg).setBackgroundColor(theme.dividerColor);

                // Set listener that hides the menu on cancel click
                menuView.findViewById(R.id.cancelField).setOnClickListener(new BackClickListener(this));

                cameraEnabled = false;

                // Order sets grid position: camera, file, gallery, optional location, video,
                // contact, giving five or six entries.
                AbstractCollection<ShareItem> routes = new ArrayList<>();
                routes.add( new ShareItem(R.id.share_camera, getString(R.string.share_menu_camera),
                        R.drawable.share_camera_selector) );

                routes.add( new ShareItem(R.id.share_file, getString(R.string.share_menu_file),
                        R.drawable.share_file_selector) );
                routes.add( new ShareItem(R.id.share_gallery, getString(R.string.share_menu_gallery),
                        R.drawable.share_gallery_selector) );

                // Add buttons if location sharing is enabled
                if (LibraryChecker.isAvailable()) {
                    routes.add( new ShareItem(R.id.share_location, getString(R.string.share_menu_location),
                            R.drawable.share_location_selector) );
                }

                routes.add( new ShareItem(R.id.share_video, getString(R.string.share_menu_video),
                        R.drawable.share_video_selector) );
                routes.add( new ShareItem(R.id.share_contact, getString(R.string.share_menu_contact),
                        R.drawable.share_contact_selector) );

                // Make an extra item to hide rows
                final ShareItem hiddenItem = new ShareItem(
                        R.id.share_hide, R.drawable.attach_hide2, theme.highlightColor, "");

                // Pad the items to an even count so both rows are filled
                ArrayList<ShareItem> items = new ArrayList<>(routes);
                // Five routes without location become six with the padding item; six routes with
                // location stay at six. The count is therefore always even, and the last item
                // always sits in the second row.
                if ((items.size() % 2) != 0) {
                    items.add(hiddenItem);
                }

                // Always set inside the loop, because the last item is always reached with at
                // least five entries.
                View.OnClickListener listener = null;

                // Add share items to the layout in two rows
                {
                    FrameLayout layout = (FrameLayout) (menuView.findViewById(R.id.share_row_one));

                    boolean firstRow = true;
                    int itemSize = DisplayMetricsHelper.dpToPx(80.0F);
                    int orientation = this.getResources().getConfiguration().orientation;

                    // Columns are count / 2 because the count is even. For example, a 1080 px
                    // width with six items gives 3 columns of 360 px each.
                    int columnWidth = DisplayMetricsHelper.getScreenWidth() / (items.size() / 2 + items.size() % 2);
                    // Left inset that centres an item in its column. If dpToPx(80) returns 240,
                    // the inset is 180 - 120 = 60 px.
                    int offset = columnWidth / 2 - itemSize / 2;
                    // Stays at the first inset and goes on the far side of each cell; offset keeps
                    // growing by column.
                    int edgeMargin = offset;
                    int secondRowTop = DisplayMetricsHelper.dpToPx(96.0F);
                    itemMargin = DisplayMetricsHelper.dpToPx(60.0F);

                    boolean isLayoutRtl = false;

                    Configuration configuration = this.getResources().getConfiguration();
                    if (Build.VERSION.SDK_INT >= 17) {
                        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL. FrameLayout anchors
                        // children at the start edge, so in RTL the growing offset goes into the
                        // right margin.
                        isLayoutRtl = configuration.getLayoutDirection() == 1;
                    }

                    // Even indices go to the top row and odd indices to the second row, 96 dp
                    // lower. Offset grows by columnWidth only after a second-row item, so items 0
                    // and 1 share column one and items 2 and 3 share column two. With the numbers
                    // above the insets run 60, 60, 420, 420, 780, 780.
                    for (int i = 0; i < items.size(); i++) {

                        View view = createShareItemView(items.get(i));
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemSize, itemSize);

                        params.setMargins(isLayoutRtl ? edgeMargin : offset, firstRow ? 0 : secondRowTop,
                                isLayoutRtl ? offset : edgeMargin, 0);

                        // The last item doubles as the send button
                        if (i == (items.size() - 1)) {
                            sendButton = (ImageView) view.getTag(R.id.icon);
                            sendTextView = (TextView) view.getTag(R.id.title);
                            listener = (View.OnClickListener) view.getTag(R.id.list);
                            params.setMargins(isLayoutRtl ? 0 : offset, firstRow ? 0 : secondRowTop,
                                    isLayoutRtl ? offset : 0, 0);
                        }

                        layout.addView(view, params);
                        if (!firstRow) {
                            offset += columnWidth;
                        }
                        firstRow = !firstRow;
                    }

                    // The hidden cell comes from the padding item even when that item was not
                    // needed for the grid.
                    hiddenItemView = createShareItemView(hiddenItem);
                    hiddenItemView.setVisibility(View.INVISIBLE);
                    numberItemView = (TextView) hiddenItemView.getTag(R.id.title);
                    sendIconView = (ImageView) hiddenItemView.getTag(R.id.icon);

                    numberItemView.setVisibility(View.GONE);
                    // Saves the original looks before any selection exists; updateSelection reads
                    // these tags back on both buttons when the selection empties.
                    sendButton.setTag(R.id.icon, sendButton.getDrawable());
                    sendButton.setTag(R.id.background, sendButton.getBackground());
                    sendTextView.setTag(sendTextView.getText().toString());
                }

                // SelectionCallback receives this listener, the background and the last item's own
                // listener together with the adapter's selection stream. These match what
                // updateSelection takes to switch between send mode and normal mode.
                CancelClickListener4 cancelListener = new CancelClickListener4(this);

                // Create adapter
                shareAdapter = new FileListAdapter(getHostActivity(), new CountProvider(this));

                HeaderFooterAdapter adapter = new HeaderFooterAdapter(shareAdapter);

                // Created after the grid so that columnCount and itemWidth are filled before the
                // adapter lays out items.
                layoutManager = createLayoutManager();

                // Initialize recycler view
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(layoutManager);
                int color = this.theme.textColor;
                getHostActivity();
                // Send-mode background built from the theme text colour and shared by both send
                // buttons.
                StateListDrawable background = DrawableFactory.create(color);
                this.shareAdapter.selectionSubject.subscribe(new SelectionCallback(this, background, cancelListener, listener));

                menuView.getLayoutParams().height = overlayLayout.getHeight() - DisplayMetricsHelper.dpToPx(135.0F);

                // Initialize the outer area
                menuContainer = new FrameLayout(getContext());
                Object themeManager;
                try {
                    // The same reflective theme lookup as in createShareItemView, here for the
                    // divider colour of the outer block.
                    themeManager = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                menuContainer.setBackgroundColor(((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                        .getField("").get(themeManager)).dividerColor);

                // Add views to the overlay
                menuContainer.addView(recyclerView,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayMetricsHelper.dpToPx(90.0F)));

                FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayMetricsHelper.dpToPx(180.0F));
                menuParams.setMargins(0, DisplayMetricsHelper.dpToPx(90.0F), 0, 0);
                menuContainer.addView(menuView, menuParams);

                overlayLayout.addView(menuContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayMetricsHelper.dpToPx(270.0F), Gravity.BOTTOM | Gravity.RIGHT));
            }

            // If hidden, show it
            if (overlayLayout.getVisibility() == View.INVISIBLE) {
                // Check if we have the necessary permission first
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    android.app.Activity context = getHostActivity();
                    // Without a host activity the menu stays built but hidden.
                    if (context == null) {
                        return;
                    }
                    // checkSelfPermission returns 0, PERMISSION_GRANTED, when the permission is
                    // held; any other value triggers the request.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(context,
                            unscramble(false, 0x63, 0x28, 0x1B, new char[]{}).intern()) != 0) {
                        requestPermissions(new String[]{unscramble(false, 0x63, 0x28, 0x1B, new char[]{}).intern()}, 0xB);
                        return;
                    }
                }
                Object componentsHolder;
                try {
                    // Two reflective steps: a static call returns a holder object, and a call on
                    // that holder returns the AccountSession. Each step unwraps the invocation
                    // cause.
                    componentsHolder = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession protocol;
                try {
                    protocol = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                            .invoke(componentsHolder, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The session is started before Opened is posted to its events, and only then is
                // the overlay animated in.
                protocol.start();
                protocol.events.setValue(new MenuEvents.Opened());
                ViewUtils.animateVisibility(overlayLayout, true);

                // Reveal the file list with a circular animation
                menuView.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Centre near the bottom right: a 1080 by 270 px list with 112 dp =
                            // 336 px and 28 dp = 84 px gives (744, 186). The radius hypot(744,
                            // 186) ≈ 767 reaches the top-left corner, the farthest one. Below
                            // Lollipop no reveal runs and the alpha is left as it is.
                            int cx = recyclerView.getWidth() - DisplayMetricsHelper.dpToPx(112.0F);
                            int cy = recyclerView.getHeight() - DisplayMetricsHelper.dpToPx(28.0F);

                            // Create reveal animator on recycler view
                            Animator revealAnimator = ViewAnimationUtils.createCircularReveal(recyclerView, cx, cy, 0.0f,
                                    (float) Math.hypot(cx, cy));

                            revealAnimator.setDuration(200L);
                            revealAnimator.start();

                            recyclerView.setAlpha(1.0F);
                        }
                    }
                });
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Hide the share menu if it is visible and clear the selection.
     */
    final void updateOverlayVisibility() {
        // Does nothing unless the overlay exists and is VISIBLE. It needs shareAdapter to be set
        // whenever the overlay is visible, which onRelease guarantees by building the adapter
        // before revealing.
        try {
            if (overlayLayout != null) {
                if (overlayLayout.getVisibility() == View.VISIBLE) {
                    // Clear selections
                    FileListAdapter adapter = shareAdapter;
                    adapter.selected.clear();
                    // Publishes a separate, empty copy so subscribers see no selection and restore
                    // the normal last button; notifyDataSetChanged then redraws the cells without
                    // their checks.
                    adapter.selectionSubject.setValue(new HashSet<>(adapter.selected));
                    adapter.notifyDataSetChanged();

                    Object componentsHolder;
                    try {
                        componentsHolder = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    AccountSession protocol;
                    try {
                        protocol = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                                .invoke(componentsHolder, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Closed is posted through the same started session as Opened.
                    protocol.start();
                    protocol.events.setValue(new MenuEvents.Closed());

                    // Scroll back to the start
                    recyclerView.scrollToItem(0);

                    // Hide menu
                    ViewUtils.animateHide(overlayLayout, true);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Send the given content to the intent target.
     */
    @Override
    public final void sendUri(Uri imageUri) {
        // Gets the session and a session id through two separate reflective chains. It then runs a
        // ShareTask for the URI against args, showing the common progress text while the task
        // works.
        try {
            Object componentsHolder;
            try {
                componentsHolder = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession protocol;
            try {
                protocol = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                        .invoke(componentsHolder, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // Target of the send; the send methods in this class pass args to the session as the
            // recipient.
            AvatarRequest t = args;
            Object sessionHolder;
            try {
                sessionHolder = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String sessionId;
            try {
                sessionId = (String) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                        .invoke(sessionHolder, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            ShareTask job = new ShareTask(protocol, imageUri, sessionId, t);
            showProgressForResult(job, R.string.progress_common);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Send a collection of file links to the intent target.
     */
    @Override
    public final void sendRecipients(List<String> fileLinks) {
        // Looks up the session again for each link and sends it as a document named by
        // File.getName, so "/a/b/report.pdf" is sent as "report.pdf". An empty list sends nothing.
        try {
            for (String file : fileLinks) {
                Object componentsHolder;
                try {
                    componentsHolder = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession protocol;
                try {
                    protocol = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                            .invoke(componentsHolder, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                protocol.sendDocument(args, file, new File(file).getName());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Send a message with the given links and thumbnail to the intent target.
     */
    @Override
    public final void sendMessage(String message, List<String> videoLinks, List<String> fileLinks, byte[] thumbnail) {
        try {
            // Encode thumbnail to string
            final String thumbnailEncoded1 = thumbnail != null ? Base64.encodeToString(thumbnail, Base64.DEFAULT) : null;

            Object sessionHolder;
            try {
                sessionHolder = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession authSession;
            try {
                authSession = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                        .invoke(sessionHolder, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // Both lists are copied into new ArrayLists, so neither may be null, since the copy
            // constructor throws on null.
            authSession.sendMessage(args, message, new ArrayList<String>(videoLinks),
                    new ArrayList<String>(fileLinks), thumbnailEncoded1);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Send a location to the intent target.
     */
    @Override
    public final void sendLocation(double latitude, double longitude,
                                   String name, String address) {
        try {
            Object sessionHolder;
            try {
                sessionHolder = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession authSession;
            try {
                authSession = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                        .invoke(sessionHolder, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Send the lat/long as a location bundle
            authSession.sendLocation(args, Double.valueOf(latitude), Double.valueOf(longitude), name, address);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Send a link to the intent target.
     */
    @Override
    public final void sendLink(String securePath) {
        try {
            Object componentsHolder;
            try {
                componentsHolder = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession protocol;
            try {
                protocol = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                        .invoke(componentsHolder, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The display name is the last path segment of securePath.
            protocol.sendLink(args, securePath, new File(securePath).getName());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Pass the file at the given path to the protocol component for the intent target.
     */
    @Override
    public final void sendText(String path) {
        try {
            Object componentsHolder;
            try {
                componentsHolder = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession protocol;
            try {
                protocol = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                        .invoke(componentsHolder, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // As with links, the file name shown is the last segment of path.
            protocol.sendText(args, path, new File(path).getName());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Hide the share menu if it is visible; return whether it was.
     */
    @Override
    public final boolean isReady() {
        // Used as a back handler: returns true only when it had to close an open menu, so the
        // caller knows the key was used.
        if (overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE) {
            updateOverlayVisibility();
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 0xB matches the request code onRelease uses. Only the first result is checked because a
        // single permission is requested, and an empty array means the user cancelled.
        if (requestCode == 0xB) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onRelease();
            }
        }
    }

    @Override
    public void onStop() {
        // Closes the menu when the fragment stops, which also posts Closed.
        super.onStop();
        updateOverlayVisibility();
    }

    @Override
    public void onDestroyView() {
        // Unbinds the adapter's scanner and drops the view references. onCreateView resets shown,
        // so the menu is built again for the new overlay.
        super.onDestroyView();
        if (shareAdapter != null) {
            shareAdapter.scanner.unbindAll();
            shareAdapter = null;
        }
        menuView = null;
        recyclerView = null;
        overlayLayout = null;
        sendButton = null;
        sendTextView = null;
    }

    /**
     * Static entry point so the listener classes can close the menu.
     */
    static void handleBack(ShareMenuFragment fragment) {
        fragment.updateOverlayVisibility();
    }

    /**
     * Send every selected file to the intent target and hide the menu.
     */
    static void handleCancel(ShareMenuFragment fragment) {
        // Reads the selection before any hiding, because updateOverlayVisibility clears it and
        // publishes an empty set. Each selected entry is mapped to a Uri by PathMapper and started
        // as its own ShareTask with a progress indicator. The menu is then hidden. An empty
        // selection only hides the menu.
        try {
            Set selection = fragment.shareAdapter.selectionSubject.get();
            if (selection.size() > 0) {
                CollectionStream stream = new CollectionStream<>(selection);
                Iterator iterator = stream.map(PathMapper.INSTANCE).iterator();
                while (iterator.hasNext()) {
                    Uri uri = (Uri) iterator.next();
                    Object componentsHolder;
                    try {
                        componentsHolder = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    AccountSession protocol;
                    try {
                        protocol = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                                .invoke(componentsHolder, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    AvatarRequest target = fragment.args;
                    Object sessionHolder;
                    try {
                        sessionHolder = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    String sessionId;
                    try {
                        sessionId = (String) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                                .invoke(sessionHolder, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    fragment.showProgressForResult(new ShareTask(protocol, uri, sessionId, target),
                            R.string.progress_common);
                }
                fragment.updateOverlayVisibility();
                return;
            }
            fragment.updateOverlayVisibility();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns itemWidth plus one, for example 270 becomes 271.
     */
    static int countColumns(ShareMenuFragment fragment) {
        return fragment.itemWidth + 1;
    }

    /**
     * Turn the last item into a send button while files are selected, and restore it otherwise.
     */
    static void updateSelection(ShareMenuFragment fragment, StateListDrawable drawable,
            View.OnClickListener sendListener, View.OnClickListener defaultListener, Set selection) {
        // Needs onRelease to have run, since it uses the two send views and the tags saved there.
        // A non-empty set puts both buttons into send mode: the shared background, the send icon
        // tinted white (-1 is 0xFFFFFFFF), the send listener and 10 dp left and 5 dp right
        // padding. The label becomes the send text with the selection count between two
        // unscrambled pieces.
        if (selection.size() > 0) {
            fragment.sendButton.setBackgroundDrawable(drawable);
            fragment.sendButton.setImageResource(R.drawable.conv_send);
            fragment.sendButton.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
            fragment.sendTextView.setText(fragment.getString(R.string.chat_doc_send)
                    + unscramble(true, 51, 1, 1, new char[]{}).intern() + selection.size()
                    + unscramble(false, 52, 1, 1, new char[]{}).intern());
            fragment.sendButton.setOnClickListener(sendListener);
            fragment.sendButton.setPadding(DisplayMetricsHelper.dpToPx(10.0F), 0, DisplayMetricsHelper.dpToPx(5.0F), 0);
            fragment.sendIconView.setBackgroundDrawable(drawable);
            fragment.sendIconView.setImageResource(R.drawable.conv_send);
            fragment.sendIconView.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
            fragment.sendIconView.setOnClickListener(sendListener);
            fragment.sendIconView.setPadding(DisplayMetricsHelper.dpToPx(10.0F), 0, DisplayMetricsHelper.dpToPx(5.0F), 0);
            return;
        }
        // An empty set restores both buttons from sendButton's saved tags, including sendIconView,
        // which therefore ends up with the last grid item's original look rather than its own.
        fragment.sendButton.setBackgroundDrawable((Drawable) fragment.sendButton.getTag(R.id.background));
        fragment.sendButton.setImageDrawable((Drawable) fragment.sendButton.getTag(R.id.icon));
        fragment.sendButton.setColorFilter(null);
        fragment.sendButton.setOnClickListener(defaultListener);
        fragment.sendTextView.setText((String) fragment.sendTextView.getTag());
        fragment.sendButton.setPadding(0, 0, 0, 0);
        fragment.sendIconView.setBackgroundDrawable((Drawable) fragment.sendButton.getTag(R.id.background));
        fragment.sendIconView.setImageDrawable((Drawable) fragment.sendButton.getTag(R.id.icon));
        fragment.sendIconView.setColorFilter(null);
        fragment.sendIconView.setOnClickListener(defaultListener);
        fragment.sendIconView.setPadding(0, 0, 0, 0);
    }

    /**
     * Hide the menu and start the picker that belongs to the clicked item.
     */
    static void handleTitleClick(ShareMenuFragment fragment, View view) {
        // Hides the menu first, then finds the picker by the tag registered in onCreateView.
        // Unmatched ids, such as the padding item, only hide the menu.
        fragment.updateOverlayVisibility();
        int id = view.getId();
        MediaPickerActivity picker = (MediaPickerActivity) fragment.getFragmentManager()
                .findFragmentByTag(unscramble(false, 0x75, 0x6, 0x3, new char[]{}).intern());
        if (id == R.id.share_gallery) {
            picker.pickImage(false);
            return;
        }
        if (id == R.id.share_camera) {
            picker.takePhoto(false);
            return;
        }
        if (id == R.id.share_video) {
            picker.cropEnabled = false;
            // If no file path can be created, nothing is launched and the click only closes the
            // menu.
            picker.photoPath = MediaPickerActivity.createFilePath(MediaPickerActivity.decode(69, 4, '\0').intern());
            if (picker.photoPath != null) {
                Intent intent = new Intent(MediaPickerActivity.decode(73, 34, '\ud806').intern());
                // On API 23 and later, the output URI comes from FileStorage with write access
                // granted to the receiving app; older versions get a plain file URI.
                if (Build.VERSION.SDK_INT >= 23) {
                    // Newer versions get a provider URI with write access granted
                    intent.putExtra(MediaPickerActivity.decode(63, 6, '\ud996').intern(),
                            FileStorage.getFileUri(picker.getContext(), picker.photoPath));
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    intent.putExtra(MediaPickerActivity.decode(63, 6, '\ud996').intern(),
                            Uri.fromFile(new File(picker.photoPath)));
                }
                // Request codes 2, 3 and 4 let the picker tell the video, file and location
                // results apart.
                picker.startActivityForResult(intent, 2);
            }
            return;
        }
        if (id == R.id.share_file) {
            picker.cropEnabled = false;
            android.app.Activity host = picker.getHostActivity();
            picker.startActivityForResult(new Intent(host, FilePickerActivity.class), 3);
            return;
        }
        if (id == R.id.share_location) {
            picker.cropEnabled = false;
            // The action string is the decoded prefix followed by the app's package name.
            picker.startActivityForResult(new Intent(MediaPickerActivity.decode(148, 22, '\0').intern()
                    + AppContextHolder.context.getPackageName()), 4);
            return;
        }
        if (id == R.id.share_contact) {
            picker.pickContact();
        }
    }

    static Uri toShareItem(String path) {
        return Uri.fromFile(new File(path));
    }

    static String unscramble(boolean reverse, int offset, int length, int rotation, char[] data) {
        // Each char is offset + data[i] - shiftKey, wrapping within char range, so data must hold
        // at least length chars.
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (offset + data[i]);
            result[i] -= shiftKey;
        }
        // Rotates left by rotation: chars from index rotation move to the front and the first
        // rotation chars go to the end. With rotation 1, "ABC" becomes "BCA". Rotation must not
        // exceed length.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            System.arraycopy(copy, 0, result, length - rotation, rotation);
            System.arraycopy(copy, rotation, result, 0, length - rotation);
        }
        // Reversal runs after the rotation, so "BCA" would become "ACB".
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = result[length - i - 1];
            }
            result = reversed;
        }
        return new String(result);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original throwable
        // propagates unchanged. The RuntimeException return type lets callers write throw
        // sneakyThrow(t), so the compiler treats that path as ending there.
        throw (T) thrown;
    }

    /** The fragment that the menu hands its start on to, if any. */
    ParcelableFragment delegate;
}
