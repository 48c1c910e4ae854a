/*
 * Base view holder for chat items: registers itself as the click listener of its root view. On
 * each bind, forceBind tells the subclass whether a different item (by id) is now shown.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MessageViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
  protected BaseMediaAdapter listener;
  protected CallOperation holder;
  protected ChatItem item;

  public MessageViewHolder2(View view, BaseMediaAdapter l) {
    super(view);
    this.listener = l;
    view.setOnClickListener(this);
  }

  public final void bindItem(ChatItem o) {
    // This is true on the first bind or when the id differs; rebinding an item with the same id
    // passes false even if its other fields changed.
    boolean forceBind = item == null || item.id != o.id;
    item = o;
    onBindItem(o, forceBind);
  }

  @Override
  public void onClick(View view) {
  }

  public abstract void recycle();

  protected abstract void onBindItem(ChatItem chatItem, boolean forceBind);
}
