package app.ui;

import android.view.View;

final
class PickerIndexClickListener implements View.OnClickListener {

    private final MembersFragment owner;

    private final int index;

    public PickerIndexClickListener(final MembersFragment this$0, final int n) {
        this.owner = this$0;
        index = n;
    }

    @Override
    public final void onClick(final View view) {
        MembersFragment.openAddMembers(owner, index);
    }

}
