/*
 * Calls the LocationTimeoutListener's onTimeout when the map reports it has loaded; the MapState
 * passed in is not read.
 */
package app.ui;

public final class ProviderListenerAdapter extends MapLoadedCallback.Stub {
  private LocationClient client;
  private LocationClient.LocationTimeoutListener listener;

  public ProviderListenerAdapter(final LocationClient client, final LocationClient.LocationTimeoutListener listener) {
    this.client = client;
    this.listener = listener;
  }

  @Override
  public final void onMapLoaded(final MapState p0) {
    this.listener.onTimeout();
  }
}
