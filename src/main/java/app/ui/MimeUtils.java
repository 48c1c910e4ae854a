package app.ui;

/** File name helpers for choosing a file's MIME type. */
public final class MimeUtils {
    private MimeUtils() {
    }

    /** The extension of a file name in lower case (after its last dot), or "" when it has none. */
    public static String getExtension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1 || fileName.indexOf('/', dot) >= 0) {
            return "";
        }
        return fileName.substring(dot + 1).toLowerCase(java.util.Locale.ROOT);
    }
}
