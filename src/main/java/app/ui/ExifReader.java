package app.ui;

import android.support.design.widget.BaseTransientBottomBar$4;

import java.io.IOException;
import java.io.InputStream;

/** Reads the orientation tag of the TIFF block that an Exif APP1 segment holds. */
final class ExifReader {
    private static final int TAG_ORIENTATION = 0x0112;

    /** Returns the orientation value (1 to 8), or 0 when the block of length bytes holds none. */
    static int readExif(InputStream is, int length) throws IOException {
        if (length <= 8) {
            return 0;
        }
        int order = BaseTransientBottomBar$4.readPackedInt(is, 4, false);
        boolean little;
        if (order == 0x49492A00) {
            little = true;
        } else if (order == 0x4D4D002A) {
            little = false;
        } else {
            return 0;
        }
        int offset = BaseTransientBottomBar$4.readPackedInt(is, 4, little);
        length -= 8;
        if (offset < 8 || offset - 8 > length) {
            return 0;
        }
        is.skip(offset - 8);
        length -= offset - 8;
        if (length < 2) {
            return 0;
        }
        int entries = BaseTransientBottomBar$4.readPackedInt(is, 2, little);
        length -= 2;
        while (entries-- > 0 && length >= 12) {
            int tag = BaseTransientBottomBar$4.readPackedInt(is, 2, little);
            length -= 2;
            if (tag == TAG_ORIENTATION) {
                // type (SHORT) and count come before the value
                is.skip(6);
                return BaseTransientBottomBar$4.readPackedInt(is, 2, little);
            }
            is.skip(10);
            length -= 10;
        }
        return 0;
    }
}
