/*
 * Adapter for the file picker that adds header rows for TitleItem entries on top of the rows
 * FileListAdapter2 builds. Header views are marked with a tag so they are not handed back to the
 * base adapter as recycled rows.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class PickerAdapter extends FileListAdapter2 {



    public PickerAdapter(Activity activity, ArrayList<FileItem> arrayList) {
        super(activity, arrayList);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FileItem fileItem = items.get(position);
        // Non-header rows reuse convertView only when it is not tagged as a header, because a
        // header layout cannot be bound as a file row.
        if(!(fileItem instanceof TitleItem)) {
            if(convertView != null && !convertView.getTag().equals(decodeString(new char[]{ }).intern())) {
                return super.getView(position, convertView, parent);
            }
            return super.getView(position, null, parent);
        }
        // Headers are always inflated fresh and never reuse convertView.
        View view1 = View.inflate(context, R.layout.picker_item_header, null);
        view1.setTag(decodeString(new char[]{ }).intern());
        fileItem.onAttach(view1);
        return view1;
    }

    private static long key = 1150933866838877248L;

    // The first four decoded chars are a header mixed into the rest.
    private static String decodeString(char[] encoded) {
        // CharArrayDecoder produces the raw chars, whose first four serve as a repeating mask for
        // the rest, each later char also XORed with its offset past four times the key; only the
        // chars after the first four are returned.
        char[] chars = CharArrayDecoder.decodeChars(key, encoded);
        for (int i = 4; i < chars.length; i++) {
            chars[i] = (char) (int) (chars[i] ^ chars[i % 4] ^ (i - 4) * key);
        }
        return new String(chars, 4, chars.length - 4);
    }
}
