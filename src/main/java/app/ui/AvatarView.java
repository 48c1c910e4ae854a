/*
 * Shows a user's small avatar in a Fresco drawee view and fetches the image through an account
 * session. The first instance to initialise registers a download processor factory in a
 * process-wide registry and stores the result in a static field that all later views and their
 * listeners share. loadImage skips the request when the same source id is already requested.
 * Otherwise it cancels the earlier request, clears the image, records the new id and asks the
 * session for the avatar. Its listener either posts a downloaded file to the UI thread or, on
 * error, queues a download on the shared registration.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import java.io.File;
import java.lang.reflect.Method;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

public class AvatarView extends SimpleDraweeView {
    private LoadTracker loader;
    /**
     * Source id of the avatar last requested, 0 when none; loadImage compares against it to skip
     * repeat loads.
     */
    private long requestId;
    /**
     * In-flight avatar operation, cancelled before each new request so each view keeps at most
     * one.
     */
    private CallOperation controller;
    private static Preference sSharedCache;
    private static int sequenceA = 0;
    private static int sequenceB = 1;
    /**
     * XORed into every character produced by decodeString.
     */
    private static int keyMask = -719501153;

    public AvatarView(Context context) {
        super(context);
        initView();
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Runs only while the shared registration is unset; later views reuse it.
        if (sSharedCache == null) {
            ComponentRegistry registry = ComponentRegistry.getInstance();
            AvatarView self = this;
            ComponentFactory factory = new ComponentFactory() {
                @Override
                public final Session create() {
                    return new FileDownloadProcessor();
                }
            };
            ResourceRef.AttrRes ref = new ResourceRef.AttrRes(null, factory, null);
            char[] mask = new char[]{};
            char[] seedKey = new char[]{};
            char seedChar = 0xEBA0;
            int seedInt = 1588798154;
            char[] cipherData = new char[]{};
            // The registration key comes from decodeString and is interned, so equal keys share
            // one String instance.
            String key = decodeString(mask, seedKey, seedChar, seedInt, cipherData).intern();
            sSharedCache = registry.register(ref, key);
        }
        // Every instance gets its own hierarchy with a 200 ms fade-in.
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        int fadeDuration = 200;
        builder.setFadeDuration(fadeDuration);
        setHierarchy(builder.build());
    }

    public final void loadImage(ChatUser user) {
        // Binding the same user again returns here and keeps the current image and request; a null
        // user skips this check and falls through to clearing the view.
        if (user != null && user.small != null && ((MessageSource2) user.small.ref.source).id == requestId) {
            return;
        }
        loader = new LoadTracker(this);
        loader.enabled = true;
        loader.count = 10;
        if (controller != null) {
            controller.cancel();
            controller = null;
        }
        // Clears the view first so the previous avatar does not stay visible while the new one
        // loads.
        Uri uri = Uri.EMPTY;
        setImageURI(uri);
        // With no user or no small photo the view stays empty and requestId resets to 0.
        if (user == null || user.small == null) {
            requestId = 0L;
            return;
        }
        long id = ((MessageSource2) user.small.ref.source).id;
        requestId = id;
        Object dataManager;
        // Reflection failures are rethrown unchecked, with the wrapped cause preferred over the
        // wrapper.
        try {
            Class<?> clazz = (Class<?>) ClassTable.lookup(4, 0, '\u7425');
            Method getInstance = clazz.getMethod("");
            dataManager = getInstance.invoke(null);
        } catch(Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            } else {
                throw sneakyThrow(e);
            }
        }
        AccountSession session;
        Class<?> clazz;
        Method method;
        // A second reflective call is invoked on dataManager and yields the session that serves
        // avatar requests.
        try {
            clazz = (Class<?>) ClassTable.lookup(4, 0, '\u7425');
            method = clazz.getMethod("");
            session = (AccountSession) method.invoke(dataManager);
        } catch(Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            } else {
                throw sneakyThrow(e);
            }
        }
        final class ImageLoadListener implements OperationListener, FileDownloadProcessor.DownloadCallback {
            @Override
            public final void onFinished() {
            }

            @Override
            public final void onProgress(float progress) {
            }

            /**
             * Retries by queueing a DownloadRequest named after the failed container, with this
             * listener as callback, so a successful download arrives in onFileReady.
             */
            @Override
            public final void onError(Container container) {
                String name = container.getName();
                FileDownloadProcessor.DownloadRequest request = new FileDownloadProcessor.DownloadRequest(name, this);
                sSharedCache.execute(request, null);
            }

            @Override
            public final void onFileReady(File file) {
                // The cast fails unless the view's context is a StatusBarActivity; FileLoadTask is
                // posted to that activity's UI thread.
                StatusBarActivity context = (StatusBarActivity) getContext();
                Runnable task = new FileLoadTask(AvatarView.this, file);
                context.runOnUiThread(task);
            }
        }
        ImageLoadListener listener = new ImageLoadListener();
        // Stored so the next loadImage call can cancel it.
        CallOperation op = session.requestAvatar(user.small.ref, true, listener);
        controller = op;
    }

    // Decodes a string constant from the given key material.
    private static String decodeString(char[] mask, char[] key, char keyXor, int maskOffset, char[] data) {
        int parity = 2 % 2;
        int nextSeq = sequenceB;
        int offset = nextSeq + 91;
        sequenceA = offset % 128;
        if (offset % 2 != 0) {
        }
        // Works on clones so the caller's arrays stay unchanged; key needs at least one element
        // and mask at least three, or the writes below throw.
        key = key.clone();
        mask = mask.clone();
        key[0] = (char) (key[0] ^ keyXor);
        mask[2] = (char) (mask[2] + maskOffset);
        char[] result = new char[data.length];
        int index = 0;
        while (index < data.length) {
            ArrayMixer.mix(key, mask, index);
            // Each output char is the data char XOR key[(index + 3) % 4] XOR keyMask, truncated to
            // 16 bits; for example, index 1 reads key[0] after ArrayMixer has updated the arrays
            // for that index.
            result[index] = (char) (((long) (data[index] ^ key[(index + 3) % 4]) ^ keyMask));
            index++;
            int seqA = sequenceB;
            int nextA = seqA + 53;
            sequenceA = nextA % 128;
            if (nextA % 2 != 0) {
            }
            int dummy = 2 % 2;
        }
        String ret = new String(result);
        int nextSeq2 = sequenceB;
        int seqBase = nextSeq2 + 103;
        sequenceA = seqBase % 128;
        if (seqBase % 2 != 0) {
        }
        return ret;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions escape undeclared. The RuntimeException
        // return type lets callers write throw sneakyThrow(e), although the method never returns
        // normally.
        throw (T) thrown;
    }
}
