/*
 * Click listener that passes its DocumentHolder, the view captured at construction and the view
 * actually clicked to DocumentHolder.forwardClick.
 */
package app.ui;

import android.view.View;

final class ViewClickForwarder2 implements View.OnClickListener {
  private final DocumentHolder owner;
  private final View view;

  public ViewClickForwarder2(DocumentHolder documentHolder, View selectableBackground) {
    this.owner = documentHolder;
    this.view = selectableBackground;
  }

  @Override
  public final void onClick(View view) {
    DocumentHolder.forwardClick(this.owner, this.view, view);
  }
}
