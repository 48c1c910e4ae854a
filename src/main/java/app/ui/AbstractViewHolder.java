package app.ui;

import android.view.View;

public abstract class AbstractViewHolder extends ItemList.ViewHolder {
    public AbstractViewHolder(View view) {
        super(view);
    }
}
