/*
 * Builds picker list items from File objects. createItem maps a regular file's extension to an
 * icon, or to a SelectableFileItem for one code. createFolderItem rejects folders that can't be
 * listed or whose names start with a dot, then picks a folder icon from where the path lies under
 * external storage. Both methods return null when no item should be made, so callers must check
 * for null. Their string constants come from decryptString, which reads slices of keyChars.
 */
package app.ui;

import android.os.Environment;

import java.io.File;

/**
 * Factory class for constructing FileItems from Files
 */
public final class FileItemFactory {

    /**
     * @param selectable Passed on to the created item
     * @return A regular file or null if the file does not exist
     */
    public static SizedFileItem createItem(File file, boolean selectable) {
        // A missing file gives null instead of an item, so callers have to skip a null result.
        if (!file.exists()) {
            return null;
        }

        // Split the file name
        String [] fileName = file.getName().split(decryptString(0, 2, '\0').intern());

        // If the name has more than one part
        switch (fileName.length > 1? 0:1) {
            case 0: {
                // The last part is the extension
                String extension = fileName[fileName.length - 1];
                // Stays 0 when lookupCode returns a code that no case below matches, so an
                // unrecognised extension gets image id 0 rather than picker_unknown.
                int imageId = 0;

                // Match the icon with the extension
                switch (ErrorCodeTable.lookupCode(extension)) {
                    // Codes -13 through -1 each choose one drawable, except -2, which returns
                    // early.
                    case -13:
                        imageId = R.drawable.picker_pdf;
                        break;
                    case -12:
                        imageId = R.drawable.picker_html;
                        break;
                    case -11:
                        imageId = R.drawable.picker_htm;
                        break;
                    case -10:
                        imageId = R.drawable.picker_csv;
                        break;
                    case -9:
                        imageId = R.drawable.picker_ppt;
                        break;
                    case -8:
                        imageId = R.drawable.picker_xls;
                        break;
                    case -7:
                        imageId = R.drawable.picker_zip;
                        break;
                    case -6:
                        imageId = R.drawable.picker_apk;
                        break;
                    case -5:
                        imageId = R.drawable.picker_video;
                        break;
                    case -4:
                        imageId = R.drawable.picker_rar;
                        break;
                    case -3:
                        imageId = R.drawable.picker_doc;
                        break;
                    case -2:
                        // Code -2 returns a SelectableFileItem with no icon. It passes selectable
                        // as the checked state and the extension as the name.
                        return new SelectableFileItem(file, selectable, extension);
                    case -1:
                        imageId = R.drawable.picker_music;
                        break;
                }

                // Instantiate
                return new SizedFileItem(file, selectable, extension, imageId);
            }
            // A name that splits into a single part gets the picker_unknown icon and a label from
            // decryptString in place of an extension.
            default:
                // Default type
                return new SizedFileItem(file, selectable, decryptString(2, 1, '\0').intern(), R.drawable.picker_unknown);
        }
    }

    /**
     * @param file The folder
     * @return A Directory or null if the folder can't be listed or is hidden
     */
    public static DirectoryItem createFolderItem(File file) {
        // list() returns null when the path is not a directory that can be listed, so such paths
        // are rejected before any icon work.
        if (file.list() == null) {
            return null;
        }

        // Folders whose names start with a dot count as hidden and get no item.
        if (file.getName().toCharArray()[0] == '.') {
            return null;
        }

        // The plain folder icon is kept for the external storage root itself and for any path that
        // no rule below matches.
        int imageId = R.drawable.picker_folder;

        {
            file.list();

            String fileLocation = file.getPath();

            // External Storage Drive
            switch (!fileLocation.equals(Environment.getExternalStorageDirectory().getPath()) ? 1:0) {
                // Case 0 means the path is exactly the external storage root, which keeps the
                // default icon.
                case 0:
                    break;
                default:

                    // Music
                    switch (fileLocation.contains(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getPath()) ? 1:0) {
                        // The checks use contains, so subfolders of a public directory get the
                        // same icon. Music is checked first, then pictures, downloads, movies and
                        // DCIM, and the first match wins.
                        case 1:
                            imageId = R.drawable.picker_folder_music;
                            break;
                        default:

                            // Pictures
                            switch (fileLocation.contains(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()) ? 1:0) {
                                case 1:
                                    imageId = R.drawable.picker_folder_pictures;
                                    break;
                                default:

                                    // Downloads
                                    switch (fileLocation.contains(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()) ? 1:0) {
                                        case 1:
                                            imageId = R.drawable.picker_folder_download;
                                            break;
                                        default:

                                            // Movies
                                            switch (fileLocation.contains(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath()) ? 1:0) {
                                                case 1:
                                                    imageId = R.drawable.picker_folder_video;
                                                    break;
                                                default:

                                                    // DCIM
                                                    switch (fileLocation.contains(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()) ? 1:0) {
                                                        case 1:
                                                            imageId = R.drawable.picker_folder_camera;
                                                            break;
                                                        default:

                                                            // Generic markers in the path
                                                            String lowercaseLocation = fileLocation.toLowerCase();

                                                            // Fallback markers are matched against the
                                                            // lowercased whole path. The first branch that
                                                            // matches wins, in the same order of icons as the
                                                            // public-directory checks.
                                                            if (lowercaseLocation.contains(decryptString(3, 5, '\0').intern())) {
                                                                imageId = R.drawable.picker_folder_music;
                                                            } else if (lowercaseLocation.contains(decryptString(8, 7, '\u7eee').intern())
                                                                    || lowercaseLocation.contains(decryptString(15, 5, '\u55a5').intern())
                                                                    || lowercaseLocation.contains(decryptString(20, 5, '\u8f41').intern())) {
                                                                imageId = R.drawable.picker_folder_pictures;
                                                            } else if (lowercaseLocation.contains(decryptString(25, 8, '\u142f').intern())) {
                                                                imageId = R.drawable.picker_folder_download;
                                                            } else if (!lowercaseLocation.contains(decryptString(33, 3, '\u370b').intern())
                                                                    && (lowercaseLocation.contains(decryptString(36, 5, '\u0cae').intern())
                                                                    || lowercaseLocation.contains(decryptString(41, 5, '\0').intern()))) {
                                                                // The video icon also requires that the first marker
                                                                // tested in this branch is absent from the path.
                                                                imageId = R.drawable.picker_folder_video;
                                                            }
                                                    }
                                            }

                                    }

                            }
                    }
            }

            // Every folder that passed both early checks gets an item, using the image id from the
            // first rule that matched.
            return new DirectoryItem(file,  imageId);
        }
    }

    /**
     * Table that decryptString slices by start index and length; each call reads positions
     * startIndex through startIndex + length - 1.
     */
    private static char[] keyChars = {};
    private static long keyLong = 3866587811338266627L;

    /**
     * Builds a string of the given length. Char i is keyChars[startIndex + i] XORed with (xorMask
     * XOR i * keyLong), then cut to 16 bits.
     */
    private static String decryptString(int startIndex, int length, char xorMask) {
        char[] result = new char[length];

        for (int i = 0; i < length; i++) {
            result[i] = (char) (keyChars[startIndex + i] ^ (long)(xorMask ^ (i * keyLong)));
        }

        return new String(result);
    }
}
