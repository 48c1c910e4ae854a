/*
 * An empty final subclass of ProfileSettingsFragment that adds nothing.
 */
package app.ui;

public final class PlaceholderAdapter extends ProfileSettingsFragment {

}
