/*
 * Tests FilePickerActivity, its list adapter, its item types and its comparators under
 * Robolectric. Several paths end in an exception thrown from code that reads hidden strings, so
 * those tests assert the exception type and then use assertStopsAt to check that a given source
 * position appears in the exception's cause chain. Activities are created with a saved-state
 * Bundle, and list rows are supplied through a bare ListView built by rows.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FilePickerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Walks the exception and each of its causes, scanning every stack frame for a matching file
     * name and position; if none matches, it throws an AssertionError that keeps the original
     * exception as its cause.
     */
    static void assertStopsAt(Throwable e, String file, int line) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                if (file.equals(element.getFileName()) && element.getLineNumber() == line) {
                    return;
                }
            }
        }
        throw new AssertionError(file + ":" + line + " is not on the stack", e);
    }

    /**
     * Every file holds 2048 zero bytes and differs only in its modification time, so ordering by
     * time is driven by the value passed here.
     */
    private File file(String name, long modified) throws Exception {
        File f = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[2048]);
        }
        // The time is in milliseconds since the epoch; the sort test below relies on 1,000,000 and
        // 9,000,000.
        f.setLastModified(modified);
        return f;
    }

    // Built as if restored (a saved state), so that no storage list fragment is added: it stops at a hidden tag.
    private static ListView rows(FilePickerActivity activity, FileItem... items) {
        ListView list = new ListView(activity);
        list.setAdapter(new FileListAdapter2(activity, new ArrayList<>(Arrays.asList(items))));
        return list;
    }

    @Test
    public void pickerOpensItsStorageListThenStopsAtTheHiddenLogTag() {
        // setup runs the whole lifecycle without a saved state, so the storage list fragment is
        // created and its view is built.
        Throwable e = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(FilePickerActivity.class).setup());
        // FilePickerFragment.onCreateView logs under a hidden tag before it lists the storage roots.
        assertStopsAt(e, "FilePickerFragment.java", 74);
    }

    @Test
    public void pickingFilesShowsTheSendButtonAndGoingUpLeavesThePicker() throws Exception {
        FilePickerActivity activity = Robolectric.buildActivity(FilePickerActivity.class).create(new android.os.Bundle()).get();
        File doc = file("report.pdf", 1000L);
        SizedFileItem item = new SizedFileItem(doc, false, "pdf", R.drawable.picker_pdf);
        ListView list = rows(activity, new FolderPickerItem(), item);
        View send = activity.findViewById(R.id.controllers);

        // The first click on position 1 checks the file and shows the send controls; the second
        // click unchecks it and hides them again.
        activity.onItemClick(list, null, 1, 1);
        assertTrue(activity.getFileType(doc.getPath()));
        assertTrue(item.checked);
        assertEquals(View.VISIBLE, send.getVisibility());
        activity.onItemClick(list, null, 1, 1);
        assertEquals(View.GONE, send.getVisibility());

        // Position 0 holds the FolderPickerItem, and clicking it finishes the activity.
        activity.onItemClick(list, null, 0, 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openingAFolderStopsAtItsHiddenArgumentKey() throws Exception {
        FilePickerActivity activity = Robolectric.buildActivity(FilePickerActivity.class).create(new android.os.Bundle()).get();
        ListView list = rows(activity, new DirectoryItem(tmp.newFolder("docs"), R.drawable.picker_folder));
        // Opening the directory row ends in an ArrayIndexOutOfBoundsException thrown inside
        // FilePickerActivity itself.
        Throwable e = assertThrows(ArrayIndexOutOfBoundsException.class, () -> activity.onItemClick(list, null, 0, 0));
        assertStopsAt(e, "FilePickerActivity.java", 88);
    }

    @Test
    public void sendingThePickSavesRecentFilesThroughTheHiddenHistoryTable() throws Exception {
        ActivityController<FilePickerActivity> controller = Robolectric.buildActivity(FilePickerActivity.class).create(new android.os.Bundle());
        FilePickerActivity activity = controller.get();
        // Clicking the only row picks a.txt, so the send button has something to send.
        activity.onItemClick(rows(activity, new SizedFileItem(file("a.txt", 1000L), false, "txt", 0)), null, 0, 0);
        // An ExceptionInInitializerError means the static setup of a class failed the first time
        // that class was used.
        Throwable e = assertThrows(ExceptionInInitializerError.class,
                () -> activity.findViewById(R.id.controllers).performClick());
        // initPicker keeps the last picks in HistoryDbHelper, whose column names are hidden strings.
        assertStopsAt(e, "HistoryDbHelper.java", 12);
    }

    @Test
    public void pickedFilesSortNewestFirstWithFoldersOnTop() throws Exception {
        File folder = tmp.newFolder("b-folder");
        FileItem old = new SizedFileItem(file("zeta.txt", 1_000_000L), false, "txt");
        FileItem recent = new SizedFileItem(file("Alpha.txt", 9_000_000L), false, "txt");
        FileItem dir = new DirectoryItem(folder, 0);
        List<FileItem> items = new ArrayList<>(Arrays.asList(old, dir, recent));

        // The folder goes first, then files with the newest modification time first: Alpha at
        // 9,000,000 ms before zeta at 1,000,000 ms.
        Collections.sort(items, new ReverseKeyComparator());
        assertEquals(Arrays.asList(dir, recent, old), items);
        // By name the files also come out as Alpha before zeta, with the folder still first;
        // sorting again from the reversed list gives the same order, so the result does not depend
        // on input order.
        Collections.sort(items, new NameComparator());
        assertEquals(Arrays.asList(dir, recent, old), items);
        Collections.reverse(items);
        Collections.sort(items, new NameComparator());
        assertEquals(Arrays.asList(dir, recent, old), items);
    }

    @Test
    public void fileTypeFromExtensionStopsAtTheHiddenExtensionTable() {
        // The first call to lookupCode runs ErrorCodeTable's static setup, which fails there.
        Throwable e = assertThrows(ExceptionInInitializerError.class, () -> ErrorCodeTable.lookupCode("pdf"));
        assertStopsAt(e, "ErrorCodeTable.java", 12);
    }
}
