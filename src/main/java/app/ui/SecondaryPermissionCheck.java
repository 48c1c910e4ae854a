/*
 * PermissionFilter that casts each candidate to a String permission name and lets
 * PermissionHelper.access$1500 decide, using the stored Context.
 */
package app.ui;

import android.content.Context;

final class SecondaryPermissionCheck implements PermissionFilter {
    private final Context context;

    public SecondaryPermissionCheck(Context context) {
        this.context = context;
    }

    @Override
    public final boolean accepts(Object obj) {
        return PermissionHelper.access$1500(this.context, (String) obj);
    }
}
