package app.ui;

import android.content.Context;
import android.view.View;

import java.io.File;

/**
 * File item that shows its checked state on the selection stroke and has no size text
 */
public final class SelectableFileItem extends SizedFileItem {

    public SelectableFileItem(File file, boolean checked, String name) {
        super(file, checked, name);
    }

    @Override
    public void onAttach(View convertView) {
        super.onAttach(convertView);
        View stroke = convertView.findViewById(R.id.selected_stroke);

        if (stroke != null) // could be different layout
            stroke.setSelected(this.checked);
    }

    @Override
    public boolean isDirectory() {
        return false;
    }

    @Override
    public String getSizeText(Context context) {
        return null;
    }
}
