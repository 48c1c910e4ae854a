/*
 * Passes each location change to a LocationClient.LocationListener, first unwrapping the
 * WrappedObject to an Android Location.
 */
package app.ui;

import android.location.Location;

public final class LocationResultAdapter extends LocationChangeListener.Stub {
  private LocationClient client;
  private LocationClient.LocationListener listener;

  public LocationResultAdapter(final LocationClient client, final LocationClient.LocationListener listener) {
    this.client = client;
    this.listener = listener;
  }

  @Override
  public final void onLocationChanged(final WrappedObject p0) {
    this.listener.onLocation((Location) ObjectUnwrapper.unwrap(p0));
  }
}
