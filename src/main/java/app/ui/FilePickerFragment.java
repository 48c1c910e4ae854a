/*
 * Shows a list of files for the picker's host activity in one of two modes: a folder listing when
 * the fragment's arguments name a directory, or a top-level listing of storage shortcuts and
 * recent files when there are no arguments. onCreateView builds the shared entries list and its
 * adapter. onCreateOptionsMenu and onOptionsItemSelected re-sort that same list in place or open a
 * search fragment, and onResume pushes the title and this fragment into the host. The host,
 * captured in onAttach, supplies file types, recent history, the title bar and item clicks, so
 * attachment must come before onCreateView. onCreateAnimator starts per-row view animations during
 * fragment transitions and returns one animator resource whose length it sets.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class FilePickerFragment extends Fragment
{
    // Encoded string table and key used by decodeString
    private static char[] encodedChars = {};
    private static long stringKey = -8610296338423561281L;

    /**
     * Host activity, set in onAttach by a cast that throws ClassCastException if the host is not a
     * PickerBaseActivity; onCreateView, onResume, addEntry, search and the animator paths all
     * dereference it, so they must not run before attachment.
     */
    private PickerBaseActivity callbacks;
    
    /**
     * Adapter over entries; in top-level mode it holds a PickerAdapter, which must therefore be a
     * FileListAdapter2 subtype. It stays null when a folder cannot be listed, which is why the
     * sort actions check it before notifying.
     */
    private FileListAdapter2 adapter;
    private ListView listView;
    private TextView statusView;
    private View emptyView;
    private View rootView;
    
    /**
     * Rows backing the adapter; sorting and insertion change this same list and then notify the
     * adapter. In folder mode index 0 holds a FolderPickerItem that is kept out of sorting.
     */
    private ArrayList<FileItem> entries;

    /**
     * Title text for the title bar, not a usable file path: either a storage-relative path with
     * its leading slash stripped or a string resource label.
     */
    private String currentPath;
    /**
     * Directory listed in folder mode, or empty in top-level mode; it is forwarded unchanged to
     * the search fragment.
     */
    private String rootPath;

    private boolean welcomeShown;
    /**
     * True only when onCreateView ran without arguments; it picks the menu resource, and in that
     * mode the sort items are never looked up.
     */
    private boolean storageUnavailable;

    private Menu optionsMenu;
    /**
     * Set only in the folder-menu branch of onCreateOptionsMenu; the two sort actions swap which
     * of these is visible.
     */
    private MenuItem sortDateItem;
    private MenuItem sortNameItem;
    
    public FilePickerFragment() {
        super();
        this.storageUnavailable = false;
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.callbacks = (PickerBaseActivity)activity;
    }
    
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Log.d(decodeString(0, 18, '\0').intern(), decodeString(18, 7, '\0').intern());
        this.rootView = layoutInflater.inflate(R.layout.picker_fragment_file_picker, viewGroup, false);
        this.listView = (ListView)this.rootView.findViewById(R.id.list);
        // Whether arguments exist decides the mode for the whole view.
        final Bundle arguments = this.getArguments();
        this.statusView = (TextView)this.rootView.findViewById(R.id.status);
        this.emptyView = this.rootView.findViewById(R.id.empty);
        this.entries = new ArrayList<FileItem>();
        if (arguments != null) {
            // Reads the directory path from the arguments; the arguments are expected to carry it,
            // since new File(null) would throw NullPointerException.
            this.rootPath = arguments.getString(decodeString(25, 4, '\u79ce').intern());
            Log.d(decodeString(29, 13, '\0').intern(), decodeString(42, 6, '\0').intern() + this.rootPath);
            final String rootPath = this.rootPath;
            final File file = new File(rootPath);
            // listFiles returns null when the path is not a readable directory and an empty array
            // for an empty one; both cases are handled below.
            final File[] listFiles = file.listFiles();
            this.currentPath = file.getPath();
            // Builds the title by removing every occurrence of the external storage path and then
            // a leading slash: with storage at /storage/emulated/0, the root
            // /storage/emulated/0/Download becomes /Download and then Download.
            if (this.currentPath.contains(Environment.getExternalStorageDirectory().getPath())) {
                this.currentPath = this.currentPath.replace(Environment.getExternalStorageDirectory().getPath(), "");
            }
            // The length check guards the first-char read on an empty string, which happens when
            // rootPath is exactly the storage path; that case is relabelled just below.
            if (this.currentPath.length() > 0) {
                if (this.currentPath.toCharArray()[0] == '/') {
                    this.currentPath = this.currentPath.substring(1);
                }
            }
            // The storage root itself gets a label instead of an empty title; emulated storage
            // counts as phone memory, and otherwise it counts as external memory.
            if (this.rootPath.equals(Environment.getExternalStorageDirectory().getPath())) {
                if (Environment.isExternalStorageEmulated()) {
                    this.currentPath = this.getString(R.string.picker_file_memory_phone);
                }
                else {
                    this.currentPath = this.getString(R.string.picker_file_memory_external);
                }
            }
            else if (this.rootPath.equals(decodeString(48, 1, '\0').intern())) {
                // A fixed one-character root path is also labelled as phone memory.
                this.currentPath = this.getString(R.string.picker_file_memory_phone);
            }
            // An unreadable folder returns early with only an error message: no adapter is set and
            // onFileListCreated is not called. The message depends on whether the failing path is
            // the storage root.
            if (listFiles == null) {
                this.statusView.setVisibility(0);
                final File externalStorageDirectory = Environment.getExternalStorageDirectory();
                if (this.rootPath.equals(externalStorageDirectory.getPath())) {
                    this.statusView.setText(R.string.picker_file_memory_external_error);
                }
                else {
                    this.statusView.setText(R.string.picker_file_denied);
                }
                return this.rootView;
            }
            // Empty folder: the empty view and the status text fade in and slide up 150 px over
            // 280 ms, with the status starting 150 ms later. The code then continues, so the list
            // still gets its folder item.
            if (listFiles.length == 0) {
                this.emptyView.setVisibility(0);
                final AnimationSet animation = new AnimationSet(true);
                animation.setInterpolator(new EaseInterpolator());
                animation.setDuration(280L);
                animation.addAnimation(new AlphaAnimation(0.0f, 1.0f));
                animation.addAnimation(new TranslateAnimation(0.0f, 0.0f, 150.0f, 0.0f));
                this.emptyView.startAnimation(animation);
                this.statusView.setVisibility(0);
                final AnimationSet animation2 = new AnimationSet(true);
                animation2.setInterpolator(new EaseInterpolator());
                animation2.setDuration(280L);
                animation2.setStartOffset(150L);
                animation2.addAnimation(new AlphaAnimation(0.0f, 1.0f));
                animation2.addAnimation(new TranslateAnimation(0.0f, 0.0f, 150.0f, 0.0f));
                this.statusView.startAnimation(animation2);
                this.statusView.setText(R.string.picker_file_directory_empty);
            }
            Log.d(decodeString(29, 13, '\0').intern(), decodeString(49, 6, '\0').intern() + listFiles.length);
            // Each child goes through addEntry, which drops any file the factory returns null for,
            // so entries may be shorter than listFiles.
            for (int length = listFiles.length, i = 0; i < length; ++i) {
                this.addEntry(listFiles[i]);
            }
            // Sorting happens before the FolderPickerItem is put at index 0, so the comparator
            // never sees that item and it stays the first row.
            Collections.sort(this.entries, new NameComparator());
            this.entries.add(0, new FolderPickerItem());
            this.adapter = new FileListAdapter2(this.getActivity(), this.entries);
        }
        else {
            // Top-level mode: entries end up as a header, then storage shortcuts, then recent
            // files, in that order.
            this.storageUnavailable = true;
            this.adapter = new PickerAdapter(this.getActivity(), this.entries);
            this.entries.add(new TitleItem(this.getString(R.string.picker_file_header_main)));
            final String externalStorageState = Environment.getExternalStorageState();
            Log.w(decodeString(29, 13, '\0').intern(), externalStorageState);
            // Only these storage states get the single phone memory entry; any other state lists the public folders
            if (externalStorageState.equals(decodeString(55, 7, '\0').intern())
                    || externalStorageState.equals(decodeString(62, 11, '\ua2ad').intern())
                    || externalStorageState.equals(decodeString(73, 7, '\ub18f').intern())
                    || externalStorageState.equals(decodeString(80, 9, '\u0d29').intern())
                    || externalStorageState.equals(decodeString(89, 11, '\u4074').intern())
                    || externalStorageState.equals(decodeString(100, 6, '\u4ff2').intern())
                    || externalStorageState.equals(decodeString(106, 4, '\uc3fd').intern())) {
                this.entries.add(new MemoryPickerItem(this.getString(R.string.picker_file_memory_phone)));
            }
            else {
                // Each public folder goes through addEntry, so it becomes a folder item or is
                // skipped when the factory returns null; the storage root entry follows them.
                this.addEntry(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
                this.addEntry(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
                this.addEntry(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
                this.addEntry(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC));
                this.addEntry(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
                if (Environment.isExternalStorageEmulated()) {
                    this.entries.add(new StorageItem(this.getString(R.string.picker_file_memory_phone), R.drawable.picker_memory));
                }
                else {
                    this.entries.add(new StorageItem(this.getString(R.string.picker_file_memory_external), R.drawable.picker_sdcard));
                }
            }
            // No directory is being shown, so rootPath is empty and the title is the activity
            // title; a search started from here gets this empty path.
            this.rootPath = "";
            this.currentPath = this.getString(R.string.picker_file_activity_title);
            // Recent files are placed after the storage entries; an empty result adds nothing, not
            // even a header.
            final ArrayList<FileItem> recentEntries = this.buildRecentEntries();
            if (!recentEntries.isEmpty()) {
                this.entries.addAll(recentEntries);
            }
        }
        // Both successful paths end here: the adapter is attached, item clicks go to the host
        // activity, and the host is told the list exists.
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener((PickerBaseActivity)this.getActivity());
        this.callbacks.onFileListCreated();
        return this.rootView;
    }
    
    /**
     * Removes the first FolderPickerItem so a re-sort does not move it. It returns right after the
     * removal because calling next() on this iterator after removing through the list would throw
     * ConcurrentModificationException. With no such item the list is left unchanged.
     */
    private void path() {
        final Iterator<FileItem> iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            final FileItem item = iterator.next();
            if (item instanceof FolderPickerItem) {
                this.entries.remove(item);
                return;
            }
        }
    }

    @Override
    public final void onCreateOptionsMenu(final Menu optionsMenu, final MenuInflater menuInflater) {
        // The menu resource follows the mode chosen in onCreateView; onResume calls
        // invalidateOptionsMenu so this runs again for that mode.
        this.optionsMenu = optionsMenu;
        if (this.storageUnavailable) {
            menuInflater.inflate(R.menu.picker_file_welcome, optionsMenu);
            super.onCreateOptionsMenu(optionsMenu, menuInflater);
        }
        else {
            menuInflater.inflate(R.menu.picker_file, optionsMenu);
            this.sortNameItem = optionsMenu.findItem(R.id.sortname);
            this.sortDateItem = optionsMenu.findItem(R.id.sortdate);
            super.onCreateOptionsMenu(optionsMenu, menuInflater);
        }
    }
    
    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        boolean b = false;
        final int itemId = menuItem.getItemId();
        // Sort by name: the visibility swap is posted to the list view's queue, so it runs after
        // this callback and leaves the date option showing. The folder item is removed, the rest
        // is sorted, and the item is put back at 0 before the adapter redraws.
        if (itemId == R.id.sortname) {
            b = true;
            this.listView.post(new Runnable() {
                @Override
                public final void run() {
                    FilePickerFragment.this.sortDateItem.setVisible(true);
                    FilePickerFragment.this.sortNameItem.setVisible(false);
                }
            });
            this.path();
            Collections.sort(this.entries, new NameComparator());
            this.entries.add(0, new FolderPickerItem());
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
        else if (itemId == R.id.sortdate) {
            // Same steps as sorting by name, but with ReverseKeyComparator, and the visible option
            // flips back to name.
            b = true;
            this.listView.post(new Runnable() {
                @Override
                public final void run() {
                    FilePickerFragment.this.sortDateItem.setVisible(false);
                    FilePickerFragment.this.sortNameItem.setVisible(true);
                }
            });
            this.path();
            Collections.sort(this.entries, new ReverseKeyComparator());
            this.entries.add(0, new FolderPickerItem());
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
        else if (itemId == R.id.search) {
            // Opens FileSearchFragment on the current rootPath, replacing the container; the
            // back-stack entry lets the back key return to this list.
            b = true;
            final Bundle arguments = new Bundle();
            arguments.putString(decodeString(110, 4, '\u4dca').intern(), this.rootPath);
            final FileSearchFragment fragment = new FileSearchFragment();
            fragment.setArguments(arguments);
            this.callbacks.getFragmentManager().beginTransaction().replace(R.id.container, fragment)
                    .addToBackStack(decodeString(114, 6, '\u4c0b').intern()).commit();
        }
        // Items handled here report true; any other item goes to the superclass.
        return b || super.onOptionsItemSelected(menuItem);
    }
    
    /**
     * Turns one File into a row: directories become folder items, and files get a type from the
     * host by path. A null from the factory means the file gets no row.
     */
    private void addEntry(final File file) {
        final FileItem item;
        if (file.isDirectory()) {
            item = FileItemFactory.createFolderItem(file);
        }
        else {
            item = FileItemFactory.createItem(file, this.callbacks.getFileType(file.getPath()));
        }
        if (item != null) {
            this.entries.add(item);
        }
    }

    /**
     * Reads path strings from HistoryDbHelper.drainItems with the host as context. The header is
     * added as soon as any path exists, so if no stored file still exists or yields an item, the
     * result is a lone header.
     */
    private ArrayList<FileItem> buildRecentEntries() {
        final ArrayList<FileItem> list = new ArrayList<FileItem>();
        final ArrayList<String> drainItems = HistoryDbHelper.drainItems(this.callbacks);
        if (!drainItems.isEmpty()) {
            list.add(new TitleItem(this.getString(R.string.picker_file_header_recent)));
            for (final String s : drainItems) {
                final File file = new File(s);
                final FileItem item;
                // Only files still on disk are passed to the factory, and a null item is skipped.
                if (file.exists() && (item = FileItemFactory.createItem(file, this.callbacks.getFileType(file.getPath()))) != null) {
                    list.add(item);
                }
            }
        }
        return list;
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        Log.d(decodeString(0, 18, '\0').intern(), decodeString(120, 6, '\ucf95').intern());
        // Each resume rewrites the title from currentPath, registers this fragment as the host's
        // current one, and rebuilds the options menu for this mode.
        this.callbacks.getTitleBar().setTitle(this.currentPath);
        this.callbacks.currentFragment = this;
        this.callbacks.invalidateOptionsMenu();
        if (!this.welcomeShown) {
            this.welcomeShown = true;
        }
    }
    
    @Override
    public final Animator onCreateAnimator(final int n, final boolean b, final int n2) {
        final String tag = decodeString(126, 18, '\uad74').intern();
        Log.d(tag, decodeString(144, 16, '\ufb50').intern() + n + decodeString(160, 1, '\0').intern() + b
                + decodeString(160, 1, '\0').intern() + n2);
        int duration = 0;
        if (n2 == R.animator.picker_fragment_explorer_welcome_enter) {
            // The list is hidden and the row animation is posted so it runs after the list has
            // laid out its children; the runnable shows the list again just before starting them.
            this.listView.setAlpha(0.0f);
            this.listView.post(new Runnable() {
                @Override
                public final void run() {
                    FilePickerFragment.this.listView.setAlpha(1.0f);
                    // Rows start 50 ms apart, and each header adds 150 ms before itself and 200 ms
                    // after: a header at 0 starts at 150, row 1 at 50+350=400, row 2 at 450. Child
                    // i is matched to entries.get(i), so this relies on child index equalling
                    // entry index.
                    int headerOffset = 0;
                    for (int i = 0; i < FilePickerFragment.this.listView.getChildCount(); ++i) {
                        final View child = FilePickerFragment.this.listView.getChildAt(i);
                        final AnimationSet set = new AnimationSet(true);
                        set.setInterpolator(new EaseInterpolator());
                        set.setDuration(180L);
                        // Headers get an extra pause before and after them
                        if (FilePickerFragment.this.entries.get(i) instanceof TitleItem) {
                            headerOffset += 150;
                            set.setStartOffset(i * 50 + headerOffset);
                            headerOffset += 200;
                        }
                        else {
                            set.setStartOffset(i * 50 + headerOffset);
                        }
                        set.addAnimation(new AlphaAnimation(0.0f, 1.0f));
                        set.addAnimation(new TranslateAnimation(0.0f, 0.0f, 150.0f, 0.0f));
                        child.startAnimation(set);
                    }
                }
            });
            // The duration uses the child count now, before the posted runnable runs: 6 children
            // give 6*100+50 = 650 ms, and 0 children give 50 ms.
            duration = this.listView.getChildCount() * 100 + 50;
            Log.d(tag, decodeString(161, 21, '\u2e6e').intern());
            final AnimatorSet set = (AnimatorSet)AnimatorInflater.loadAnimator(this.callbacks, R.animator.picker_fragment_explorer_enter);
            set.setDuration(duration);
            return set;
        }
        // Forward navigation: rows slide in from 100 px to the right, 50 ms apart, 100 ms each.
        // This branch does not return here; it falls through to the final return with the computed
        // duration.
        if (n2 == R.animator.picker_fragment_explorer_enter) {
            this.listView.setAlpha(0.0f);
            this.listView.post(new Runnable() {
                @Override
                public final void run() {
                    FilePickerFragment.this.listView.setAlpha(1.0f);
                    for (int i = 0; i < FilePickerFragment.this.listView.getChildCount(); ++i) {
                        final View child = FilePickerFragment.this.listView.getChildAt(i);
                        final AnimationSet set = new AnimationSet(true);
                        set.setInterpolator(new EaseInterpolator());
                        set.setDuration(100L);
                        set.setStartOffset(i * 50);
                        set.addAnimation(new AlphaAnimation(0.0f, 1.0f));
                        set.addAnimation(new TranslateAnimation(100.0f, 0.0f, 0.0f, 0.0f));
                        child.startAnimation(set);
                    }
                }
            });
            duration = this.listView.getChildCount() * 100 + 50;
            Log.d(tag, decodeString(161, 21, '\u2e6e').intern());
        }
        else {
            // Exit resources skip this block and reach the slide-left loop below; every other id
            // is checked here.
            if (n2 != R.animator.picker_fragment_explorer_welcome_exit && n2 != R.animator.picker_fragment_explorer_exit) {
                // Returning from a deeper folder: rows slide in from 100 px to the left, otherwise
                // the same as the enter branch.
                if (n2 == R.animator.picker_fragment_explorer_return) {
                    this.listView.setAlpha(0.0f);
                    this.listView.post(new Runnable() {
                        @Override
                        public final void run() {
                            FilePickerFragment.this.listView.setAlpha(1.0f);
                            for (int i = 0; i < FilePickerFragment.this.listView.getChildCount(); ++i) {
                                final View child = FilePickerFragment.this.listView.getChildAt(i);
                                final AnimationSet set = new AnimationSet(true);
                                set.setInterpolator(new EaseInterpolator());
                                set.setDuration(100L);
                                set.setStartOffset(i * 50);
                                set.addAnimation(new AlphaAnimation(0.0f, 1.0f));
                                set.addAnimation(new TranslateAnimation(-100.0f, 0.0f, 0.0f, 0.0f));
                                child.startAnimation(set);
                            }
                        }
                    });
                    duration = this.listView.getChildCount() * 100 + 50;
                    Log.d(tag, decodeString(202, 22, '\0').intern());
                    final AnimatorSet set = (AnimatorSet)AnimatorInflater.loadAnimator(this.callbacks, R.animator.picker_fragment_explorer_enter);
                    set.setDuration(duration);
                    return set;
                }
                // Going deeper: rows fade out while sliding 100 px to the right, with fill-after
                // so they stay hidden until replaced.
                if (n2 == R.animator.picker_fragment_explorer_out) {
                    for (int j = 0; j < this.listView.getChildCount(); ++j) {
                        final View child = this.listView.getChildAt(j);
                        final AnimationSet set = new AnimationSet(true);
                        set.setInterpolator(new EaseInterpolator());
                        set.setDuration(100L);
                        set.setStartOffset(j * 50);
                        set.setFillAfter(true);
                        final Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                        alphaAnimation.setFillAfter(true);
                        set.addAnimation(alphaAnimation);
                        set.addAnimation(new TranslateAnimation(0.0f, 100.0f, 0.0f, 0.0f));
                        child.startAnimation(set);
                    }
                    // A size of one means only the folder item is present, so the empty view and
                    // status shown for an empty folder fade too; both share one Animation
                    // instance.
                    if (this.entries.size() == 1) {
                        final Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                        alphaAnimation.setInterpolator(new EaseInterpolator());
                        alphaAnimation.setDuration(100L);
                        alphaAnimation.setFillAfter(true);
                        this.emptyView.startAnimation(alphaAnimation);
                        this.statusView.startAnimation(alphaAnimation);
                    }
                    duration = 0;
                    Log.d(tag, decodeString(224, 19, '\ud670').intern());
                }
                // The out branch and any unmatched id, including 0, return the animator with zero
                // duration.
                final AnimatorSet set = (AnimatorSet)AnimatorInflater.loadAnimator(this.callbacks, R.animator.picker_fragment_explorer_enter);
                set.setDuration(duration);
                return set;
            }
            // Welcome exit and exit: rows fade out while sliding 100 px to the left and stay
            // hidden through fill-after; the returned animator has zero duration.
            for (int i = 0; i < this.listView.getChildCount(); ++i) {
                final View child = this.listView.getChildAt(i);
                final AnimationSet set = new AnimationSet(true);
                set.setInterpolator(new EaseInterpolator());
                set.setDuration(100L);
                set.setStartOffset(i * 50);
                set.setFillAfter(true);
                final Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setFillAfter(true);
                set.addAnimation(alphaAnimation);
                set.addAnimation(new TranslateAnimation(0.0f, -100.0f, 0.0f, 0.0f));
                child.startAnimation(set);
            }
            duration = 0;
            Log.d(tag, decodeString(182, 20, '\u42b3').intern());
        }
        final AnimatorSet set2 = (AnimatorSet)AnimatorInflater.loadAnimator(this.callbacks, R.animator.picker_fragment_explorer_enter);
        set2.setDuration(duration);
        return set2;
    }

    /**
     * Rebuilds a string from a slice of encodedChars starting at offset: each char is the stored
     * char XOR (index times stringKey) XOR key, narrowed to its low 16 bits. Callers intern the
     * result and use fixed offset and length pairs, some of them repeated.
     */
    private static String decodeString(final int offset, final int length, final char key) {
        final char[] chars = new char[length];
        for (int i = 0; i < length; ++i) {
            chars[i] = (char)(encodedChars[offset + i] ^ i * stringKey ^ key);
        }
        return new String(chars);
    }
}
