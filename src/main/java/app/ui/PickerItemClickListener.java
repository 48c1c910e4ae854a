package app.ui;

import android.view.View;
import android.widget.AdapterView;

final
class PickerItemClickListener implements AdapterView.OnItemClickListener {

    private final MembersFragment owner;

    public PickerItemClickListener(final MembersFragment this$0) {
        this.owner = this$0;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        MembersFragment.openMemberProfile(owner, adapterView, n);
    }

}
