/*
 * Sets up the action bar for the map settings screen: home button on, title display off, title
 * map_settings_title.
 */
package app.ui;

public final class MapSettingsScreen extends MainFragment {

    @Override
    public void onConfigure(ActionBarHelper config) {
        super.onConfigure(config);
        config.setHomeButtonEnabled(true);
        config.setDisplayShowTitleEnabled(false);
        config.setTitle(R.string.map_settings_title);
    }
}
