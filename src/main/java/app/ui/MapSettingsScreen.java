package app.ui;

public final class MapSettingsScreen extends MainFragment {

    @Override
    public void onConfigure(ActionBarHelper config) {
        super.onConfigure(config);
        config.setHomeButtonEnabled(true);
        config.setShowTitle(false);
        config.setTitle(AppResources.StringIds.map_settings_title);
    }
}
