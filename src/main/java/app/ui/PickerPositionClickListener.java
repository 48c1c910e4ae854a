package app.ui;

import android.view.View;

final
class PickerPositionClickListener implements View.OnClickListener {

    private final MembersFragment owner;
    private final int position;

    public PickerPositionClickListener(final MembersFragment this$0, final int n) {
        this.owner = this$0;
        position = n;
    }

    @Override
    public final void onClick(final View view) {
        MembersFragment.shareInviteLink(owner, position);
    }
}
