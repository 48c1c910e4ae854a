/*
 * Non-selectable heading row that wraps no file and only shows its title text.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class TitleItem extends FileItem {

    private final String title;

    public TitleItem(String title) {
        super(null, false);
        this.title = title;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void onAttach(View convertView) {
        // The row layout must contain R.id.title, or findViewById returns null and setText throws.
        TextView text = (TextView) convertView.findViewById(R.id.title);
        text.setText(title);
    }
}
