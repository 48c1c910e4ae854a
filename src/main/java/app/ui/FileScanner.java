/*
 * Walks a directory tree on an AsyncTask background thread, collecting accepted folders and
 * non-hidden files into foundFiles, then hands the list to the subclass's onFilesFound.
 * doInBackground picks the start directory, and scanDirectory recurses depth first, checking
 * isCancelled for each entry. onPostExecute delivers the same list object the background walk
 * filled; AsyncTask runs it after doInBackground, which orders the two threads' access.
 */
package app.ui;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

/**
 * Indexes a directory tree in the background
 */
public abstract class FileScanner extends AsyncTask<File, File, Integer> {

////////////////////////////////////////
// Child should overwrite these methods

    public abstract void onFilesFound(ArrayList<File> files);

////////////////////////////////////////
// Private stuff

    private static char outputMask = '\u2875';

    /**
     * Built in the constructor with no Looper argument, so it posts to the constructing thread's
     * Looper, and that thread must have one.
     */
    private Handler handler;

    /**
     * Holds folders as well as files.
     */
    private final ArrayList<File> foundFiles;
    private Integer progressCount = 0;
    private final File root;

    public FileScanner(File root) {
        this.root = root;
        this.handler = new Handler();
        this.foundFiles = new ArrayList<>();
    }

    /**
     * Returns without adding anything for paths containing an excluded marker, for folders that
     * can't be listed and for dot-named folders. Otherwise it adds the folder and then walks its
     * entries.
     */
    private void scanDirectory(File root) {
        // skip excluded paths
        switch (root.getPath().contains(decodeString(new char[]{}, new char[]{}, '\u6b62', 0, new char[]{}).intern()) ? 1 : 0) {
            case 1:
                return;
        }

        // Matched on the lowercased path, including a marker appended to the external storage
        // path, so paths that start there with that marker are skipped.
        switch (root.getPath().toLowerCase().contains(decodeString(new char[]{}, new char[]{}, '\u6721', 0, new char[]{}).intern())
                || root.getPath().toLowerCase().contains(Environment.getExternalStorageDirectory().getPath().toLowerCase()
                        + decodeString(new char[]{}, new char[]{}, '\0', 0, new char[]{}).intern())
                ? 1 : 0) {
            case 1:
                return;
        }

        // listFiles returns null for anything that is not a listable directory, so such paths stop
        // here.
        switch (root.listFiles() == null ? 0 : 1) {
            case 0:
                return;
        }

        // don't search hidden directories
        if (root.getName().toCharArray()[0] == '.')
            return;

        // Each folder is added before its children, so the list is in pre-order.
        foundFiles.add(root);

        File [] filesInDir = root.listFiles();

        for (File file : filesInDir) {
            // Checked for every entry so a cancel ends the walk quickly; entries already collected
            // stay in the list.
            if (isCancelled())
                return;

            if(file.isDirectory()) {
                // Subfolders pass through the same filters, so a hidden or excluded folder is
                // dropped together with all its contents.
                scanDirectory(file);
            } else {
                // don't add hidden files
                if(file.getName().toCharArray()[0] != '.') {
                    foundFiles.add(file);
                }
            }
        }
    }

    @Override
    protected Integer doInBackground(File... params) {
        // Both runnables do nothing, so these posts only queue empty tasks on the handler's
        // thread.
        this.handler.post(new FileScannerNoopRunnableB(this));
        this.handler.post(new FileScannerNoopRunnableA(this));

        Log.i(decodeString(new char[]{}, new char[]{}, '\0', -1003815653, new char[]{}).intern(),
                decodeString(new char[]{}, new char[]{}, '\u96ae', -1457495769, new char[]{}).intern() + root);

        // An empty root path means scan external storage instead.
        if (!root.getPath().equals("")) {
            scanDirectory(root);
        } else { // an empty root path scans external storage
            scanDirectory(Environment.getExternalStorageDirectory());
        }

        // A cancelled task returns null, and AsyncTask then calls onCancelled instead of
        // onPostExecute, so onFilesFound is not reached.
        if (isCancelled())
            return null;

        Log.i(decodeString(new char[]{}, new char[]{}, '\u7b87', 0, new char[]{}).intern(),
                decodeString(new char[]{}, new char[]{}, '\ua426', 0, new char[]{}).intern() + foundFiles.size()
                        + decodeString(new char[]{}, new char[]{}, '\u1816', 0, new char[]{}).intern());
        return progressCount;
    }

    @Override
    protected void onProgressUpdate(File... values) {
        for (File v : values)
            foundFiles.add(v);
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Runs on the main thread after doInBackground and passes on the list the scan filled.
        onFilesFound(foundFiles);
    }

    // Decodes an obfuscated string constant
    private static String decodeString(char[] counter, char[] key, char keyMask, int counterOffset, char[] data) {
        // Works on clones so that the in-place changes below leave the caller's arrays untouched.
        char[] keyCopy = key.clone();
        char[] counterCopy = counter.clone();
        keyCopy[0] ^= keyMask;
        counterCopy[2] += (char) counterOffset;

        int length = data.length;
        char[] result = new char[length];

        for (int i = 0; i < length; i++) {
            KeyMixer.advance(keyCopy, counterCopy, i);
            // KeyMixer.advance updates the key for step i. The data char is then XORed with key
            // slot (i + 3) % 4 and with outputMask.
            result[i] = (char) ((long) (data[i] ^ keyCopy[(i + 3) % 4]) ^ outputMask);
        }

        return new String(result);
    }

}
