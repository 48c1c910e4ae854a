/*
 * Success callback for createChannel; it casts the result to Integer and opens that channel's
 * privacy screen, so the result must be a non-null Integer.
 */
package app.ui;

final class ShowResultCallback implements Callback3 {

    private final CreateGroupFragment fragment;

		public ShowResultCallback(CreateGroupFragment fragment) {
		this.fragment = fragment; }

    @Override public final void onResult(Object result) {
        CreateGroupFragment.showChannelPrivacy(fragment, (Integer) result);
    }
}
