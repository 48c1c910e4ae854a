/*
 * Shows one picture full screen with a shared-element style transition, and provides the fragment
 * that displays, zooms, shares and saves it. PictureActivity.show records the source view's window
 * position and size in the intent. onCreate decodes the file into an overlay ImageView and
 * animates it from that rectangle to a centered fit, then swaps the overlay for PictureFragment.
 * finish() runs the reverse animation back to the same rectangle before really finishing. The
 * fragment toggles a toolbar and an owner bar with taps, and copies the file to external storage
 * when asked, requesting storage permission first on newer platforms.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import uk.co.senab.photoview.PhotoViewAttacher;

import java.io.File;

/**
 * Full-screen picture viewer whose enter and exit animations start and end at the on-screen
 * rectangle of the view that launched it.
 */
public class PictureActivity extends StatusBarActivity {


    /**
     * startTop, startLeft, startWidth and startHeight hold the launching view's rectangle in
     * window coordinates; both the entrance and the exit animation use them as their end point.
     */
    int startTop;
    int startHeight;
    int startLeft;
    int startWidth;
    /**
     * Pixel size of the decoded bitmap; it sets the aspect ratio for the fit-centered and offset
     * animations.
     */
    float imageWidth;
    float imageHeight;
    ImageView transitionImage;
    View backgroundView;
    View containerView;
    private String imagePath;
    PictureFragment pictureFragment;
    /**
     * Set by the first finish() call so that later back presses or home taps cannot start a second
     * exit animation.
     */
    private boolean finishing;
    private Toolbar toolbar;

    /**
     * Packs the image path, member id and the source view's left, top, width and height into the
     * intent, so the new activity can animate out of that exact spot.
     */
    public static void show(Activity activity, View sourceView, String imagePath, int memberId) {
        Intent intent = new Intent(activity, PictureActivity.class);
        intent.putExtra(unscramble(new char[]{}).intern(), imagePath);
        intent.putExtra(unscramble(new char[]{}).intern(), memberId);
        int[] location = new int[2];
        // getLocationInWindow fills index 0 with x and index 1 with y, so location[1] is stored as
        // the top and location[0] as the left.
        sourceView.getLocationInWindow(location);
        intent.putExtra(unscramble(new char[]{}).intern(), location[1]);
        intent.putExtra(unscramble(new char[]{}).intern(), location[0]);
        intent.putExtra(unscramble(new char[]{}).intern(), sourceView.getWidth());
        intent.putExtra(unscramble(new char[]{}).intern(), sourceView.getHeight());
        activity.startActivity(intent);
        // Turns off the window transition, so the image animation is the only visible motion.
        activity.overridePendingTransition(0, 0);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBarHelper actionBar = getActionBarHelper();

        actionBar.setHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setTitle(R.string.media_picture);

        // On API 19 and above the status bar height becomes the toolbar's top padding, which keeps
        // its content clear of the status bar.
        int statusBarHeight = DisplayMetricsHelper.getStatusBarHeight();
        if ((Build.VERSION.SDK_INT >= 19)) {
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        }
        Intent intent = getIntent();
        Bundle arguments = intent.getExtras();
        // The whole extras bundle is passed to the fragment below as well, so both read from one
        // source.
        imagePath = arguments.getString(unscramble(new char[]{}).intern());
        arguments.getInt(unscramble(new char[]{}).intern(), 0);
        // The toolbar starts GONE; the fragment shows it again when the user taps.
        toolbar.setVisibility(View.GONE);
        startTop = arguments.getInt(unscramble(new char[]{}).intern(), 0);
        startLeft = arguments.getInt(unscramble(new char[]{}).intern(), 0);
        startWidth = arguments.getInt(unscramble(new char[]{}).intern(), 0);
        startHeight = arguments.getInt(unscramble(new char[]{}).intern(), 0);

        transitionImage = (ImageView) findViewById(R.id.transition);
        backgroundView = findViewById(R.id.background);
        containerView = findViewById(R.id.container);
        // The container stays invisible until the entrance animation ends, so only the transition
        // image is seen while it moves.
        containerView.setAlpha(0);
        pictureFragment = new PictureFragment();
        pictureFragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, pictureFragment).commit();

        Bitmap largeBitmap;
        try {
            ThumbnailProvider provider = new FileBitmapLoader(imagePath);
            // The sample size comes from BitmapRequest.computeSampleSize applied to the provider's
            // image; imageWidth and imageHeight come from the decoded bitmap, not the file.
            int sampleSize = BitmapRequest.computeSampleSize(provider.getImage());
            largeBitmap = provider.createBitmap(sampleSize);
            imageWidth = largeBitmap.getWidth();
            imageHeight = largeBitmap.getHeight();
        } catch (BitmapDecodeException ignored) {
            ignored.printStackTrace();
            return;
        }
        transitionImage.setImageBitmap(largeBitmap);
        // The bitmap scales from the source rectangle to a centered fit. When it ends, the real
        // fragment is revealed and the overlay copy is hidden, so the two images swap in a single
        // frame.
        ImageTransition.animateImageFitCentered(transitionImage, imageWidth, imageHeight, startLeft, startTop, startWidth, startHeight, new AnimatorListenerAdapter() {
            @Override public final void onAnimationEnd(Animator animation) {
                containerView.setAlpha(1);
                transitionImage.setAlpha(0);
            }
        });
        // The dark background fades in at the same time as the image moves.
        ImageTransition.fadeIn(backgroundView);
    }

    /**
     * Goes through finish() instead of the default handling, so the exit animation always runs.
     */
    @Override public void onBackPressed() {
        finish();
    }

    /**
     * Reverses the entrance animation: the overlay image reappears and flies back to the source
     * rectangle, and only then does the activity close.
     */
    @Override public void finish() {
        if (finishing) {
            return;
        }
        finishing = true;
        // The overlay becomes visible again, so it covers the fragment's image before that
        // fragment is removed.
        transitionImage.setAlpha(1);
        // The teardown runs 50 ms later, after the overlay has been made visible.
        transitionImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                getSupportFragmentManager().beginTransaction().remove(pictureFragment).commit();
                containerView.setVisibility(View.GONE);
                ImageTransition.animateImageFitOffset(transitionImage, imageWidth, imageHeight, startLeft, startTop, startWidth, startHeight, new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(Animator animation) {
                        // Calls the base finish directly, because calling this override again
                        // would return early on the finishing flag.
                        PictureActivity.super.finish();
                        overridePendingTransition(0, 0);
                    }
                });
                ImageTransition.fadeOut(backgroundView);
            }
        }, 50);
    }

    @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow takes the same animated exit path as the back key.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Shows the picture with pinch zoom, toggles the toolbar and owner bar, and offers share and
     * save actions.
     */
    public static final class PictureFragment extends BaseFragment2 {
        /**
         * encodedChars is the character table read by decodeString; decodeKey is the long mixed
         * into each decoded character.
         */
        private static char[] encodedChars = {};
        private static long decodeKey = -516652459087770341L;

        private String sourcePath;

        private View backgroundView;
        /**
         * hidden is true while the toolbar and owner bar are hidden. firstShow tells
         * animateEntrance to use its initial placement path only once.
         */
        private boolean hidden = true;
        private boolean firstShow = true;

        private ProgressIndicator progressIndicator;
        private ImageView imageView;
        private PhotoViewAttacher zoomHelper;
        private FileImageView avatarView;
        private TextView nameView;

        /**
         * Read from the arguments bundle but not used anywhere in this class.
         */
        private long enterDelay;
        private long exitDelay;
        private int animationDuration;
        /**
         * Optional file-name prefix for saved copies; when it is null, saveImage uses a fixed
         * prefix instead.
         */
        private String savedPath;
        private View ownerContainer;
        private Toolbar toolbar;

        private MenuItem saveMenuItem;

        @Override public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setHasOptionsMenu(true);
        }

        @Override public View onCreateView(LayoutInflater layoutInflater, ViewGroup containerView, Bundle savedInstanceState) {
            View fragmentView = layoutInflater.inflate(R.layout.fragment_media_picture, containerView, false);
            Bundle arguments = getArguments();
            // Each argument key is decoded from its own consecutive slice of the table, for
            // example slots 0–12 and then 13–23.
            sourcePath = arguments.getString(decodeString(0, 13, '\u066b').intern());
            enterDelay = arguments.getLong(decodeString(13, 11, '\0').intern());
            exitDelay = arguments.getLong(decodeString(24, 15, '\0').intern());
            animationDuration = arguments.getInt(decodeString(39, 13, '\u635b').intern());
            savedPath = arguments.getString(decodeString(52, 13, '\u241d').intern());
            int memberId = arguments.getInt(decodeString(65, 9, '\u158e').intern(), 0);

            progressIndicator = (ProgressIndicator) fragmentView.findViewById(R.id.progress);
            // The progress indicator is set to half and then hidden at once; it is not shown while
            // the file loads here.
            progressIndicator.setValue(50);
            progressIndicator.setVisibility(View.GONE);
            imageView = (ImageView) fragmentView.findViewById(R.id.image);

            try {
                ThumbnailProvider provider = new FileBitmapLoader(sourcePath);
                Bitmap bitmap = provider.createBitmap(BitmapRequest.computeSampleSize(provider.getImage()));
                imageView.setImageBitmap(bitmap);
            } catch (BitmapDecodeException e) {
                e.printStackTrace();
            }

            // PhotoViewAttacher adds pinch and pan zoom to the image view; the tap listener below
            // replaces its double-tap handling.
            zoomHelper = new PhotoViewAttacher(imageView);
            zoomHelper.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                // A single tap toggles the bars. Showing them first makes both views VISIBLE,
                // because animateEntrance only animates alpha and position.
                @Override public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (!hidden) {
                        hidden = true;
                        animateEntrance();
                    } else {
                        toolbar.setVisibility(View.VISIBLE);
                        ownerContainer.setVisibility(View.VISIBLE);
                        hidden = false;
                        animateEntrance();
                    }
                    return false;
                }

                // A double tap only ever hides the bars and never shows them.
                @Override public boolean onDoubleTap(MotionEvent e) {
                    if (!hidden) {
                        hidden = true;
                        animateEntrance();
                    }
                    return false;
                }

                @Override public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }
            });

            avatarView = (FileImageView) fragmentView.findViewById(R.id.avatar);
            nameView = (TextView) fragmentView.findViewById(R.id.name);
            ownerContainer = fragmentView.findViewById(R.id.ownerContainer);
            if ((Build.VERSION.SDK_INT >= 19)) {
                // On API 19 and above, bottom padding equal to the navigation bar height keeps the
                // owner bar above it.
                ownerContainer.setPadding(0, 0, 0, DisplayMetricsHelper.getNavigationBarHeight());
            }

            Object accountsController;
            try {
                // A reflective static call returns a controller object. Any failure is unwrapped
                // to its cause when there is one and rethrown unchecked, so checked reflection
                // exceptions need not be declared.
                accountsController = ((Class) ClassTable.lookup(4, 0, '\u7425')).getMethod("", (Class[]) null).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
            try {
                ((Class) ClassTable.lookup(4, 0, '\u7425')).getMethod("", (Class[]) null).invoke(accountsController, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
            Object sessionOwner;
            try {
                // A second pair of reflective calls: a static call gives an owner, and an instance
                // call on it gives the AccountSession that holds the member repository.
                sessionOwner = ((Class) ClassTable.lookup(4, 0, '\u7425')).getMethod("", (Class[]) null).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
            AccountSession accountSession;
            try {
                accountSession = (AccountSession) ((Class) ClassTable.lookup(4, 0, '\u7425')).getMethod("", (Class[]) null).invoke(sessionOwner, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
            // Looks up the member by the id passed from show(), and fills the owner bar with their
            // avatar and name.
            BlockedUser user = accountSession.getMemberRepository().get(memberId);

            // The avatar placeholder is sized to 48 dp converted to pixels, with 18 as its second
            // setting.
            avatarView.setPlaceholder(DisplayMetricsHelper.dpToPx(48.0F), 18.0F);
            avatarView.loadAvatar(user.avatar.getValue(), user.displayName.getValue(), user.userId);
            nameView.setText(user.displayName.getValue());

            backgroundView = null;
            getHostActivity();
            backgroundView = fragmentView.findViewById(R.id.background);
            // findViewById returns null when the layout has no such view, so the click toggle is
            // attached only when a background exists; it acts like a single tap.
            if (backgroundView != null) {
                backgroundView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (!hidden) {
                            hidden = true;
                            animateEntrance();
                        } else {
                            toolbar.setVisibility(View.VISIBLE);
                            ownerContainer.setVisibility(View.VISIBLE);
                            hidden = false;
                            animateEntrance();
                        }
                    }
                });
            }
            // With hidden starting as true, the owner bar starts GONE, so the first tap reveals
            // the bars.
            ownerContainer.setVisibility(View.GONE);
            return fragmentView;
        }


        @Override public void onDestroyView() {
            super.onDestroyView();
        }

        @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            inflater.inflate(R.menu.media_picture, menu);
            // The save item is kept so saveImage can disable and retitle it after a successful
            // copy.
            saveMenuItem = menu.findItem(R.id.save);
        }

        @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
            if (menuItem.getItemId() == R.id.share) {
                // Shares the original source file through an intent built by IntentFactory, using
                // a decoded type string.
                startActivity(IntentFactory.createShareFileIntent(getContext(), decodeString(74, 12, '\u478c').intern(), sourcePath));
                return true;
            }
            if (menuItem.getItemId() == R.id.save) {
                saveImage();
                return true;
            }
            return super.onOptionsItemSelected(menuItem);
        }

        /**
         * Copies the source file into a folder on external storage, registers it with the media
         * scanner, and marks the save action as done.
         */
        private void saveImage() {
            // Android 6.0+ needs permission request for saving files
            if ((Build.VERSION.SDK_INT >= 23)) {
                // Without the permission, a request goes out with code 0 and the method returns.
                // onRequestPermissionsResult calls saveImage again once the permission is granted.
                if (ContextCompat.checkSelfPermission(getHostActivity(), decodeString(86, 41, '\ud168')
                        .intern()) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getHostActivity(), new String[]{decodeString(86, 41,
                            '\ud168').intern()}, 0);
                    Logger.warn(decodeString(127, 11, '\0').intern(), decodeString(138, 28, '\u7064').intern());
                    return;
                }
            }
            File sdPath = Environment.getExternalStorageDirectory();
            if (sdPath == null) {
                Toast.makeText(getHostActivity(), R.string.toast_no_sdcard, Toast.LENGTH_LONG).show();
                return;
            }
            // Whether the source ends with one decoded suffix decides both the saved file's
            // extension and the type given to the media scanner.
            boolean hasExtension = sourcePath.endsWith(decodeString(166, 4, '\uda03').intern());
            String absolutePath = sdPath.getAbsolutePath();
            Object firstFolderOwner;
            try {
                // Two reflective lookups in turn supply the first and second folder names.
                // Failures are rethrown unchecked, the same way as in onCreateView.
                firstFolderOwner = ((Class) ClassTable.lookup(4, 0, '\u7425')).getMethod("", (Class[]) null).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
            String firstFolder;
            try {
                firstFolder = (String) ((Class) ClassTable.lookup(4, 0, '\u7425')).getMethod("", (Class[]) null).invoke(firstFolderOwner, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
            Object secondFolderOwner;
            try {
                secondFolderOwner = ((Class) ClassTable.lookup(4, 0, '\u7425')).getMethod("", (Class[]) null).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
            String secondFolder;
            try {
                secondFolder = (String) ((Class) ClassTable.lookup(4, 0, '\u7425')).getMethod("", (Class[]) null).invoke(secondFolderOwner, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
            // Folder layout: storage root, separator, first folder, separator, second folder, then
            // a decoded tail. mkdirs creates any missing levels and does nothing if they already
            // exist.
            String fileDir = absolutePath +
                    decodeString(170, 1, '\0').intern() +
                    firstFolder +
                    decodeString(170, 1, '\0').intern() +
                    secondFolder +
                    decodeString(171, 8, '\0').intern();
            new File(fileDir).mkdirs();
            try {
                // The file name is the prefix (savedPath or a default), a separator, a random long
                // and an extension. The random part keeps repeated saves of one picture from
                // overwriting each other.
                String saveTo = fileDir +
                        (savedPath == null ? decodeString(179, 8, '\0').intern() : savedPath) +
                        decodeString(187, 1, '\uba3e').intern() + RandomIds.nextRandomLong() +
                        (hasExtension ? decodeString(166, 4, '\uda03').intern() : decodeString(188, 4, '\0').intern());
                FileStorage.copyFile(new File(sourcePath), new File(saveTo));
                // The second array of scanFile is the MIME type list; its subtype is chosen by
                // hasExtension in the same way as the file extension.
                MediaScannerConnection.scanFile(getHostActivity(), new String[]{saveTo}, new
                        String[]{decodeString(192, 6, '\udda8').intern() +
                        (hasExtension ? decodeString(198, 3, '\0').intern() : decodeString(201, 4, '\0').intern())}, null);
                Toast.makeText(getHostActivity(), getString(R.string.file_saved) + decodeString(205, 1, '\u16a9')
                        .intern() + saveTo, Toast.LENGTH_LONG).show();
                // After a successful copy, the save item is disabled and retitled so it is not
                // saved twice.
                saveMenuItem.setEnabled(false);
                saveMenuItem.setTitle(R.string.menu_saved);
            } catch (Exception e) {
                Logger.error(logTag, e);
            }
        }


        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Code 0 matches the request made in saveImage. The save is retried only when at least
            // one result exists and the first one is granted.
            if (requestCode == 0) {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        saveImage();
                    }
                }
            }

        }

        @Override public void onAttach(Activity activity) {
            super.onAttach(activity);
            if (activity instanceof PictureActivity) {
                // The fragment uses the host activity's toolbar. onAttach runs before
                // onCreateView, so the field is set before any tap listener can use it.
                toolbar = ((PictureActivity) activity).toolbar;
            }
        }

        private static final String logTag = PictureActivity.class.getName();

        /**
         * Animates the bars according to hidden. With durationScale at 1, hiding takes 300 ms, the
         * first show takes 450 ms after a 50 ms delay, and later shows take 420 ms after a 120 ms
         * delay.
         */
        private void animateEntrance() {
            // Clearing earlier animations first lets a quick second tap reverse the bars cleanly
            // instead of stacking animations.
            toolbar.clearAnimation();
            ownerContainer.clearAnimation();
            if (hidden) {
                // Hiding moves the toolbar up by its own height and fades it, so it slides off the
                // top edge.
                toolbar.animate().setInterpolator(new SmoothInterpolator()).y(-toolbar.getHeight()).alpha(0).setStartDelay(0).setDuration(durationScale * 300).start();
                ownerContainer.animate().setInterpolator(new SmoothInterpolator()).alpha(0).setStartDelay(0).setDuration(durationScale * 300).start();
                return;
            }
            if (firstShow) {
                firstShow = false;
                toolbar.setAlpha(0);
                // On the first show the toolbar is placed one height above its slot. The post lets
                // layout settle before the slide down to y 0 starts.
                toolbar.setTop(-toolbar.getHeight());
                ownerContainer.setAlpha(0);
                toolbar.post(new Runnable() {
                    @Override public void run() {
                        toolbar.animate().setInterpolator(new SmoothInterpolator()).y(0).alpha(1).setStartDelay(50).setDuration(durationScale * 450).start();
                        ownerContainer.animate().setInterpolator(new SmoothInterpolator()).alpha(1).setStartDelay(50).setDuration(durationScale * 450).start();
                    }
                });
                return;
            }
            toolbar.animate().setInterpolator(new SmoothInterpolator()).y(0).alpha(1).setStartDelay(120).setDuration(durationScale * 420).start();
            ownerContainer.animate().setInterpolator(new SmoothInterpolator()).alpha(1).setStartDelay(120).setDuration(durationScale * 420).start();
        }

        // Decodes a string constant stored in encodedChars.
        private static String decodeString(int offset, int length, char key) {
            // For each position i, the result is encodedChars[offset + i] XOR (i × decodeKey) XOR
            // key, cut to a char, so equal stored characters decode differently at different
            // positions.
            char[] chars = new char[length];
            int index = 0;
            while (index < length) {
                chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ key);
                index++;
            }
            return new String(chars);
        }

        // Rethrows any throwable without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The type parameter lets callers throw checked exceptions unchecked. The
            // RuntimeException return type lets them write "throw rethrow(e)", so the compiler
            // sees the branch end.
            throw (T) thrown;
        }

    }



    /**
     * The four keys are passed to StringCipher.decode in the order keyD, keyA, keyB, keyC.
     */
    private static char keyA = '\u024e';
    private static char keyB = '\u5923';
    private static char keyC = '\u8f9e';
    private static char keyD = '\u9e83';
    /**
     * Every animation duration in the fragment is multiplied by this; at 1 the base milliseconds
     * are used unchanged.
     */
    private static int durationScale = 1;

    // Decodes an obfuscated string constant two chars at a time.
    private static String unscramble(char[] cryptData){
        // Input is processed two chars at a time, so its length is expected to be even.
        char[] c = new char[(int)cryptData.length];
        char[] b = new char[2];
        int i=0;
        while (i<cryptData.length){
            b[0] = cryptData[i];
            b[1] = cryptData[i+1];
            // StringCipher.decode transforms the pair in place, so the updated values are copied
            // out of b afterwards.
            StringCipher.decode(b, keyD,keyA,keyB,keyC);
            c[i] = b[0];
            c[i+1] = b[1];
            i += 2;
        }
        // The first decoded char holds the text length. If c[0] were 5, the result would be chars
        // 1 through 5.
        return new String(c,1,(int)c[0]);
    }

}
