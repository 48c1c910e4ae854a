/*
 * Shows gallery image paths in a RecyclerView as square thumbnails with checkboxes, and tracks
 * which paths are checked. The constructor gets an AccountSession through reflection, starts its
 * gallery scanner job on first use, and subscribes a ListCallback to the scanner's results; that
 * callback replaces items and refreshes the list. Each row's CheckChangeListener updates selected
 * and pushes a copy of it to selectionSubject. onBindViewHolder loads each thumbnail through
 * Fresco at the thumbnail's own size.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class FileListAdapter extends RecyclerView.Adapter {
    private static int seedA = -80953246;
    private static int seedB = 1215129683;
    private static int offset = 96;
    private static byte[] payload = {};
    static int tickA = 0;
    static int tickB = 1;
    private ColumnCountProvider countProvider;
    private Context context;
    /**
     * Holds the subscription to the scanner results made in the constructor, as a Binding in its
     * bindings list.
     */
    MemberStatusBinder scanner;
    /**
     * Paths shown in the list. ListCallback replaces them as a whole, and positions in
     * onBindViewHolder index into this list.
     */
    ArrayList<String> items = new ArrayList<>();
    /**
     * Live set of checked paths. It outlives row recycling, so onBindViewHolder restores each
     * checkbox from it.
     */
    Set<String> selected = new HashSet();
    /**
     * Starts as an empty set and receives a new copy of selected after each checkbox change.
     */
    ListOwner<Set<String>> selectionSubject;

    public interface ColumnCountProvider {
        int getCount();
    }

    /**
     * Row view holder. path is set at bind time and read by this row's CheckChangeListener, so the
     * listener acts on the item that is currently bound.
     */
    public final class ItemHolder extends RecyclerView.ViewHolder {
        final FileListAdapter adapter = FileListAdapter.this;
        String path;
        SimpleDraweeView thumbnail;
        CompoundButton checkBox;

        public ItemHolder(View view) {
            super(view);
            try {
                Object instance;
                try {
                    // Reflective calls wrap failures. The catch rethrows the underlying cause when
                    // there is one, so callers see the original exception.
                    instance = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The row background is the dividerColor of a ThemeColors read through reflection
                // from the instance obtained above.
                int bgColor = ((ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(instance)).dividerColor;
                view.setBackgroundColor(bgColor);
                this.thumbnail = (SimpleDraweeView) view.findViewById(R.id.image);
                this.checkBox = (CheckBox) view.findViewById(R.id.check);
                // The thumbnail is fixed at 80dp square, in pixels. onBindViewHolder reads these
                // layout params as the decode size.
                int pxId = DisplayMetricsHelper.dpToPx(80.0f);
                this.thumbnail.setLayoutParams(new FrameLayout.LayoutParams(pxId, pxId));
                this.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
            } catch (Throwable t) {
                throw rethrowUnchecked(t);
            }
        }
    }

    public FileListAdapter(Context context2, ColumnCountProvider columnCountProvider) {
        try {
            this.countProvider = columnCountProvider;
            this.context = context2;
            this.scanner = new MemberStatusBinder();
            MemberStatusBinder memberStatusBinder = this.scanner;
            Object instance;
            try {
                instance = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession appComponents;
            try {
                // A second reflective no-argument call on that instance returns the AccountSession
                // that holds the gallery scanner.
                appComponents = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(instance, new Object[0]);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Create the gallery scanner on first use and start its background job
            if (appComponents.galleryScanner == null) {
                appComponents.galleryScanner = new GalleryScanner();
                // The ScanTask is registered with ComponentRegistry only when no scanJob is
                // stored. The returned handle is kept, so the task is not registered a second
                // time.
                if (appComponents.scanJob == null) {
                    ComponentRegistry taskScheduler = ComponentRegistry.getInstance();
                    AccountSession.ScanTask scanTask = new AccountSession.ScanTask(appComponents);
                    appComponents.scanJob = taskScheduler.register(new ResourceRef.AttrRes(null, scanTask, null), "alo/gallery_scanner");
                    int i = tickA + 77;
                    tickB = i % 128;
                }
            }
            // The adapter observes the scanner's shared results task. The binding is recorded in
            // scanner, so the observer is tracked alongside this adapter.
            MediaTask<ArrayList<String>> scannerWatchRegistry = appComponents.galleryScanner.results;
            ListCallback listCallback = new ListCallback(this);
            scannerWatchRegistry.addObserver(listCallback);
            MemberStatusBinder.Binding binding = memberStatusBinder.new Binding(scannerWatchRegistry, listCallback);
            memberStatusBinder.bindings.add(binding);
            this.selectionSubject = new ListOwner<>(decryptString(80953348, -97, (short) -27, (byte) 0, -1215129683).intern(), new HashSet());
            int i = tickB + 95;
            tickA = i % 128;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public final int getItemCount() {
        int mod = 2 % 2;
        tickB = (tickA + 41) % 128;
        int size = this.items.size();
        tickA = (tickB + 85) % 128;
        return size;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int mod = 2 % 2;
        int temp = tickA;
        tickB = (temp + 107) % 128;
        int temp2 = tickB;
        int mod3 = temp2 % 2;
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.share_menu_fast_share, viewGroup, false);
        // The item view is square, using countProvider's value for both width and height. The
        // value is read for each new holder, so a change affects only newly created rows.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(this.countProvider.getCount(), this.countProvider.getCount()));
        return new ItemHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int mod = 2 % 2;
        ItemHolder itemHolder = (ItemHolder) viewHolder;
        // path must be assigned before setChecked below. setChecked can fire CheckChangeListener,
        // which has to see this row's new path and not the one from the recycled item.
        itemHolder.path = this.items.get(i);
        Uri uri = Uri.fromFile(new File(itemHolder.path));
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        // The resize options make Fresco decode at the thumbnail's pixel size instead of the full
        // image size. setOldController lets the view reuse its existing controller.
        requestBuilder.setResizeOptions(new ResizeOptions(itemHolder.thumbnail.getLayoutParams().width, itemHolder.thumbnail.getLayoutParams().height));
        DraweeController build = Fresco.newDraweeControllerBuilder().setOldController(itemHolder.thumbnail.getController()).setImageRequest(requestBuilder.build()).build();
        itemHolder.thumbnail.setController(build);
        // Restores the checkbox from selected, so a recycled row does not keep the previous item's
        // checked state.
        itemHolder.checkBox.setChecked(itemHolder.adapter.selected.contains(itemHolder.path));
        tickA = (tickB + 71) % 128;
    }

    /**
     * Builds a String whose length is offset plus i2, or is read from payload when that sum is -1.
     * The first char is seedA plus i. Each following char adds (payload byte plus s) XOR b to the
     * previous char, walking payload backward from an index derived from i3, the length and seedB.
     */
    private static String decryptString(int i, int i2, short s, byte b, int i3) {
        int mod = 2 % 2;
        StringBuilder sb = new StringBuilder();
        int i4 = offset + i2;
        // A length of -1 means the real length is read from the payload table
        boolean lengthFromTable = i4 == -1;
        if (lengthFromTable) {
            int i8 = tickB + 63;
            tickA = i8 % 128;
            int mod2 = i8 % 2;
            if (payload != null) {
                i4 = (byte) (payload[seedB + i3] + offset);
            } else {
                i4 = (short) (((short[]) null)[seedB + i3] + offset);
            }
        }
        if (i4 > 0) {
            int i13 = i3 + i4 - 2 + seedB + (lengthFromTable ? 1 : 0);
            char c2 = (char) (seedA + i);
            sb.append(c2);
            int i14 = tickA + 3;
            tickB = i14 % 128;
            int mod3 = i14 % 2;
            for (int i12 = 1; i12 < i4; i12++) {
                if (payload != null) {
                    int i15 = tickA + 11;
                    tickB = i15 % 128;
                    c2 = (char) (((byte) (payload[i13--] + s) ^ b) + c2);
                } else {
                    c2 = (char) (((short) (((short[]) null)[i13--] + s) ^ b) + c2);
                }
                sb.append(c2);
            }
        }
        String sb2 = sb.toString();
        int i16 = tickA + 111;
        tickB = i16 % 128;
        return sb2;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so checked throwables pass without
        // a throws clause. Callers write throw rethrowUnchecked(t) so the compiler treats that
        // branch as ending.
        throw (T) thrown;
    }
}
