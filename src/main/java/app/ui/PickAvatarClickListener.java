/*
 * Click handler that CreateGroupFragment installs on the pick-avatar view; each click calls
 * pickAvatar, which opens the photo picker with request code 1.
 */
package app.ui;

import android.view.View;

final class PickAvatarClickListener implements View.OnClickListener {

	private final CreateGroupFragment parentFragment;

	public PickAvatarClickListener(CreateGroupFragment parentFragment) {
		this.parentFragment = parentFragment; }

    @Override
    public final void onClick(View view) {
	    CreateGroupFragment.pickAvatar(this.parentFragment);
    }
}
