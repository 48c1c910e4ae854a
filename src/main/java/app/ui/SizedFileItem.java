/*
 * A file row whose subtitle shows the file size, and the modification time when the file system
 * reports one.
 */
package app.ui;

import android.content.Context;

import java.io.File;

public class SizedFileItem extends FileItem {
    public SizedFileItem(File file, boolean enabled, String title, int level) {
        super(file, enabled, title, level);
    }

    public SizedFileItem(File file, boolean enabled, String title) {
        super(file, enabled, title);
    }

    @Override
    public String getSizeText(Context ctx) {
        // The size is picked by the first unit whose threshold the length exceeds: gigabytes, then
        // megabytes, then kilobytes, then plain bytes.
        String text;
        long len = file.length();
        // Strictly greater, so exactly 1073741824 bytes falls to the megabyte branch as 1024 and
        // 0.
        if(len > 1073741824L) {
            StringBuilder sb = new StringBuilder();
            sb.append(String.valueOf(len / 1073741824L));
            sb.append(decodeString(true, new int[]{ }, new byte[]{ }).intern());
            // The fraction digit counts whole 100-MiB steps in the remainder; for 1610612736 bytes
            // this gives 1 and 536870912 / 104857600 = 5.
            sb.append(String.valueOf(len % 1073741824L / 104857600L));
            sb.append(decodeString(true, new int[]{ }, new byte[]{ }).intern());
            sb.append(ctx.getString(R.string.picker_gbytes));
            text = sb.toString();
        }
        else {
            text = null;
        }
        if(text == null && len > 1048576L) {
            StringBuilder sb = new StringBuilder();
            sb.append(String.valueOf(len / 1048576L));
            sb.append(decodeString(true, new int[]{ }, new byte[]{ }).intern());
            // Same scheme in 100-KiB steps; for 3670016 bytes the parts are 3 and 524288 / 102400
            // = 5.
            sb.append(String.valueOf(len % 1048576L / 102400L));
            sb.append(decodeString(true, new int[]{ }, new byte[]{ }).intern());
            sb.append(ctx.getString(R.string.picker_mbytes));
            text = sb.toString();
        }
        if(text == null) {
            // Files under 1024 bytes, including empty ones, use the formatted bytes string with
            // the exact length.
            if(len / 1024L == 0L) {
                text = ctx.getString(R.string.picker_bytes, len);
            }
            else {
                StringBuilder sb = new StringBuilder();
                sb.append(String.valueOf(len / 1024L));
                sb.append(decodeString(true, new int[]{ }, new byte[]{ }).intern());
                sb.append(ctx.getString(R.string.picker_kbytes));
                text = sb.toString();
            }
        }
        long modified = file.lastModified();
        // File.lastModified returns 0 when the time is not available, and then only the size text
        // is returned.
        if(modified != 0L) {
            StringBuilder sb = new StringBuilder();
            sb.append(text);
            sb.append(decodeString(false, new int[]{ }, new byte[]{ }).intern());
            sb.append(DateTimeUtils.formatTimestamp(modified, ctx));
            return sb.toString();
        }
        return text;
    }

    /**
     * Source characters that decodeString copies from by offset and length.
     */
    private static char[] table = {};

    // params: start offset, length, shift, rotation; bits select the odd low bit of each unpacked char.
    private static String decodeString(boolean reverse, int[] params, byte[] bits) {
        // The steps run in a fixed order: copy from the table, optionally unpack, rotate left,
        // optionally reverse, then subtract the shift.
        int start = params[0];
        int length = params[1];
        int shift = params[2];
        int rotate = params[3];
        char[] chars = new char[length];
        System.arraycopy(table, start, chars, 0, length);
        if (bits != null) {
            char[] unpacked = new char[length];
            char previous = '\0';
            for (int i = 0; i < length; i++) {
                if (bits[i] == 1) {
                    // Each unpacked char is the source char doubled, plus its bit, minus the
                    // previous unpacked char, so each result depends on all earlier ones.
                    unpacked[i] = (char) ((chars[i] << 1) + 1 - previous);
                } else {
                    unpacked[i] = (char) ((chars[i] << 1) - previous);
                }
                previous = unpacked[i];
            }
            chars = unpacked;
        }
        if (rotate > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // The first rotate chars move to the end and the rest shift to the front, a left
            // rotation by rotate places.
            System.arraycopy(copy, 0, chars, length - rotate, rotate);
            System.arraycopy(copy, rotate, chars, 0, length - rotate);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[length - i - 1];
            }
            chars = reversed;
        }
        if (shift > 0) {
            for (int i = 0; i < length; i++) {
                chars[i] -= params[2];
            }
        }
        return new String(chars);
    }
}
