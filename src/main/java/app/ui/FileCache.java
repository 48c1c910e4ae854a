/*
 * Manages app files under the external files directory. Temporary files go in alo/tmp, which is
 * emptied on the first temp-file or open call, and stored files are moved into alo/files by rename
 * under a cleaned, unique name. Each lookup of the external directory returns null when the
 * platform reports none. createTempFile and openFile share the instance lock, which also guards
 * the one-time clearing flag.
 */
package app.ui;

import java.io.File;
import java.util.Random;

public class FileCache implements FileStore {

    private Random random = new Random();

    /**
     * Stays true until the first clearing attempt. It is set to false before the directory lookup,
     * so an attempt made while external storage is unavailable is not repeated.
     */
    private boolean cleared = true;

    private void clearTempDirOnce() {
        if (cleared) {
            cleared = false;
            File external = AppContextHolder.appContext.getExternalFilesDir(null);
            if (external == null) {
                return;
            }
            File temp = new File(external.getAbsolutePath() + "/alo/tmp/");
            if (temp.exists()) {
                // Deletes only direct children; File.delete fails on subdirectories that are not
                // empty, so those are left in place.
                for (File f : temp.listFiles()) {
                    f.delete();
                }
            }
        }
    }

    @Override
    public synchronized Container createTempFile() {
        clearTempDirOnce();
        File external = AppContextHolder.appContext.getExternalFilesDir(null);
        String absolutePath;
        if (external == null) {
            absolutePath = null;
        } else {
            String parentPath = external.getAbsolutePath();
            File tempDir = new File(parentPath + "/alo/tmp/");
            tempDir.mkdirs();
            // The name comes from a random long, which may be negative, for example temp_-42.
            File tempFile = new File(tempDir, "temp_" + (random.nextLong()));
            absolutePath = tempFile.getAbsolutePath();
        }
        if (absolutePath == null) {
            return null;
        } else {
            Container container = FileContainer.of(new File(absolutePath));
            return container;
        }
    }

    @Override
    public Container storeFile(Container container, long mid, String fileName) {
        File external = AppContextHolder.appContext.getExternalFilesDir(null);
        String outputFileName;
        if (external == null) {
            outputFileName = null;
        } else {
            String parentPath = external.getAbsolutePath();
            File outputDir = new File(parentPath + "/alo/files/");
            outputDir.mkdirs();
            // Example: "my report.v2.pdf" with mid 7 splits at the last dot into "my report.v2"
            // and "pdf". The stem loses its non-word characters to become "myreportv2", giving
            // myreportv2_7.pdf, then myreportv2_7_0.pdf, _1 and so on while names are taken.
            if (fileName.contains(".")) {
                String nameNoExt = fileName.substring(0, fileName.lastIndexOf('.'));
                // The extension keeps all its characters; a name like ".profile" gives an empty
                // stem and the file "_7.profile".
                String ext = fileName.substring(nameNoExt.length() + 1);
                nameNoExt = nameNoExt.replaceAll("\\W+", "");
                File concreteFile = new File(outputDir,
                                             nameNoExt + "_" + mid + "." + ext);
                int i = 0;
                while (concreteFile.exists()) {
                    concreteFile = new File(outputDir,
                                            nameNoExt + "_" + mid + "_" + i + "." + ext);
                    i++;
                }
                outputFileName = concreteFile.getAbsolutePath();
            } else {
                // Without a dot the whole name is cleaned, so "notes" with mid 7 becomes notes_7,
                // then notes_7_0 if that name is taken.
                String nameNoExt = fileName.replaceAll("\\W+", "");
                File concreteFile = new File(outputDir,
                                             nameNoExt + "_" + mid);
                int i = 0;
                while (concreteFile.exists()) {
                    concreteFile = new File(outputDir,
                                            nameNoExt + "_" + mid + "_" + i);
                    i++;
                }
                outputFileName = concreteFile.getAbsolutePath();
            }
        }
        if (outputFileName == null) {
            return null;
        }
        // The container's name is used as a filesystem path. renameTo returns false when the move
        // cannot be made, for example across filesystems, and this method then returns null.
        File tempFile = new File(container.getName());
        if (!tempFile.renameTo(new File(outputFileName))) {
            return null;
        }
        Container container2 = FileContainer.of(new File(outputFileName));
        return container2;
    }

    @Override
    public synchronized Container openFile(String fileName) {
        clearTempDirOnce();
        return FileContainer.of(new File(fileName));
    }

    @Override
    public boolean deleteFile(String path) {
        return new File(path).delete();
    }

}
