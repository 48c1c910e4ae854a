/*
 * Adapts PermissionFilter to a stored Context by casting each candidate to a String and letting
 * PermissionHelper.access$1400 decide.
 */
package app.ui;

import android.content.Context;

final class ContextPermissionCheck implements PermissionFilter {
    private final Context context;

    public ContextPermissionCheck(Context context) {
        this.context = context;
    }

    @Override
    public final boolean accepts(Object obj) {
        return PermissionHelper.access$1400(this.context, (String) obj);
    }
}
