/*
 * Shows the terms of service in an alert dialog when its span is clicked; AuthTermsTextBase uses
 * it when no terms URL is set. The text is read anew on each click.
 */
package app.ui;

import androidx.appcompat.app.AlertDialog;

final class TosLinkClickListener implements ClickSpan2.Callback {

	private final AuthTermsTextBase owner;
	
	public TosLinkClickListener(AuthTermsTextBase owner) {
		this.owner = owner;
	}

	@Override
	public final void onSpanClick() {
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(owner.getHostContext());
		builder.setTitle(R.string.auth_tos_index);
		// A null target calls a static method, whose result is then asked for the same value the
		// base class checks as tosText.
		Object termsConfig = AuthTermsTextBase.invokeTermsConfig(null, "\u02ca");
		CharSequence message = (CharSequence) AuthTermsTextBase.invokeTermsConfig(termsConfig, "\u0971\u02ca");
		builder.setMessage(message);
		builder.setPositiveButton(R.string.dialog_ok, DismissDialogListener.INSTANCE);
		builder.show();
	}
}
