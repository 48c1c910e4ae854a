/*
 * Menu action that, when run, has the group list adapter offer a phone choice from the stored list
 * for the stored activity.
 */
package app.ui;

import java.util.ArrayList;

final
class ListSortAction implements ChoiceMenu.ItemAction {

    /**
     * Passed through by reference, so later changes to the list are visible when the action runs.
     */
    private final ArrayList items;
    private final StatusBarActivity model;

    public ListSortAction(final ArrayList arrayList, final StatusBarActivity statusBarActivity) {
        this.items = arrayList;
        this.model = statusBarActivity;
    }

    @Override
    public final void run() {
        GroupListAdapter.showPhoneChooser(this.items, this.model);
    }

}
