/*
 * Shows the privacy notice in an alert dialog when its span is clicked; AuthTermsTextBase uses it
 * when no privacy URL is set. The message is read on each click.
 */
package app.ui;

import androidx.appcompat.app.AlertDialog;

final class PrivacyLinkClickListener implements ClickSpan2.Callback{

	private final AuthTermsTextBase owner;
	
	public PrivacyLinkClickListener(AuthTermsTextBase owner) {
		this.owner = owner;
	}

	@Override
	public final void onSpanClick() {
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(owner.getHostContext());
		builder.setTitle(R.string.auth_privacy_index);
		// A null target means a static method is called; its result is the object whose text
		// getter supplies the message below.
		Object termsConfig = AuthTermsTextBase.invokeTermsConfig(null, "\u02ca");
		CharSequence message = (CharSequence) AuthTermsTextBase.invokeTermsConfig(termsConfig, "\u02bb\u0971");
		builder.setMessage(message);
		builder.setPositiveButton(R.string.dialog_ok, DialogOkClickListener.INSTANCE);
		builder.show();
	}
}
