/*
 * Comparator for sorting session entries, ordering two DialogTargets by handing them to
 * SettingsDialogOwner.
 */
package app.ui;

import java.util.Comparator;

/** Orders authorized sessions newest first. */
final class DeviceComparator {
    static final Comparator<Object> comparator = (first, second) ->
            SettingsDialogOwner.access$1200((DialogTarget) first, (DialogTarget) second);
}
