/*
 * Routes backspace events from a BackspaceEditText to PhoneSignInFragment.handleBackspace and
 * returns that method's result.
 */
package app.ui;

final class ConditionAdapter implements BackspaceEditText.BackspaceListener {

	private final PhoneSignInFragment fragment;

	public ConditionAdapter(PhoneSignInFragment fragment) {
		this.fragment = fragment;
	}

    @Override public final boolean onBackspace() {
        return PhoneSignInFragment.handleBackspace(fragment);
    }
}
