/*
 * Shows a quoted-text strip with a close button inside a host fragment. onCreateView inflates the
 * layout, tints its background and keeps the text view. bindQuote writes into that view, so it may
 * only run between onCreateView and onDestroyView.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class QuoteFragment extends ProgressFragment {
  private TextView quoteText;

  @Override
  public final View onCreateView(LayoutInflater layoutInflater,
                                 ViewGroup viewGroup, Bundle savedInstanceState) {
    View inflate = layoutInflater.inflate(R.layout.fragment_quote, viewGroup, false);
    inflate.setBackgroundColor(theme.dividerColor);
    quoteText = (TextView) inflate.findViewById(R.id.quote_text);
    inflate.findViewById(R.id.ib_close_quote).setOnClickListener(new QuoteCloseListener(this));
    return inflate;
  }

  public final void bindQuote(String s, boolean b) {
    quoteText.setText(s);
    // The flag only chooses the left compound drawable; the text is set the same way in both
    // cases.
    if (b) {
      quoteText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_editor_format_quote_gray), null, null, null);
    } else {
      quoteText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_content_create), null, null, null);
    }
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Clearing the reference keeps no hold on the destroyed view hierarchy; a later bindQuote
    // would throw NullPointerException.
    quoteText = null;
  }
}
