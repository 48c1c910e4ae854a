package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

/** Runtime permissions: which are granted or declared, and the request of those that a choice needs. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /** True when the permission is granted, with its app op allowed. */
    static boolean access$1400(Context context, String permission) {
        return Utils.checkAppPermission(context, permission) == 0;
    }

    /** True when the app's manifest declares the permission. */
    static boolean access$1500(Context context, String permission) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String requested : info.requestedPermissions) {
                    if (requested.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

    /** Asks the activity's user for the permissions of a choice that are declared and not yet granted. */
    public static final class PermissionRequest {
        private final Activity activity;
        private final int requestCode;

        public PermissionRequest(Activity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        public final void requestPermissions(OptionList.OptionItem option) {
            PermissionFilter declared = new SecondaryPermissionCheck(activity);
            PermissionFilter granted = new ContextPermissionCheck(activity);
            ArrayList<String> missing = new ArrayList<>();
            for (String permission : option.permissions) {
                if (declared.accepts(permission) && !granted.accepts(permission)) {
                    missing.add(permission);
                }
            }
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
            }
        }
    }
}
