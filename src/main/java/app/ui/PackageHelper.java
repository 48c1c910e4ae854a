/*
 * Thin wrappers over the context's PackageManager for application info, app label and package
 * info; each passes through NameNotFoundException for an unknown package. isPackageOfUid checks
 * whether a uid owns a package. It asks AppOpsManager on KitKat and later and scans the uid's
 * package list on older releases.
 */
package app.ui;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class PackageHelper {

	protected final Context context;

	public PackageHelper(Context context) {
		this.context = context;
	}

	public ApplicationInfo loadApplicationInfo(String packageName, int flags)
			throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getApplicationInfo(packageName, flags);
	}

	public CharSequence loadAppLabel(String packageName) throws PackageManager.NameNotFoundException {
		// The label is read from application info fetched with flags 0, so an unknown package
		// throws before any label lookup.
		return context.getPackageManager().getApplicationLabel(
				context.getPackageManager().getApplicationInfo(packageName, 0));
	}

	public PackageInfo loadPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(packageName, flags);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	/**
	 * Helper function to check if an uid belongs to a given package
	 *
	 * @param uid
	 * @param packageName
	 * @return true if the uid belong to the given package
	 */
	public boolean isPackageOfUid(int uid, String packageName) {
		// AppOpsManager.checkPackage throws SecurityException when the uid does not own the
		// package. Otherwise this branch falls through to the final return true.
		if (ApiLevel.atLeastKitKat()) {
			try {
				AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context
						.APP_OPS_SERVICE);
				appOpsManager.checkPackage(uid, packageName);
			} catch (SecurityException e) {
				return false;
			}
		} else {
			// On older releases the uid's package names are scanned. A null package name or a null
			// list gives false, and so does no match.
			PackageManager m = context.getPackageManager();
			String[] packages = m.getPackagesForUid(uid);
			if (packageName != null && packages != null) {
				for (int i = 0; i < packages.length; i++) {
					if (packageName.equals(packages[i])) {
						return true;
					}
				}
			}
			return false;
		}
		return true;
	}
}
