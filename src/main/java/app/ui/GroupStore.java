package app.ui;

import java.util.ArrayList;

/**
 * A local store for groups.
 */
public final class GroupStore {

    /**
     * A list of groups.
     */
    public ListOwner<ArrayList<GroupModel.GroupItem>> groups;

    public GroupStore() {
        // Created with the name "groups.model" and null, where PhotoStore passes an empty list.
        groups = new ListOwner<>("groups.model", null);
    }
}
