/*
 * Client over a MapDelegate, which ApiChecks requires to be present at construction. The
 * UiSettings wrapper is built on the first call and reused after that. addMarker wraps the
 * delegate's marker, or returns null when the delegate returns none. The nested interfaces are the
 * callbacks that LocationResultAdapter, PlaceFilterAdapter and ProviderListenerAdapter forward to.
 */
package app.ui;

import android.location.Location;
import android.os.RemoteException;

/**
 * Wraps a MapDelegate. Every RemoteException from the delegate is rethrown unchecked as
 * ApiExceptions.RuntimeRemoteException.
 */
public final class LocationClient {
  private MapSettings.UiSettings uiSettings;
  public final MapDelegate delegate;


  protected LocationClient(final MapDelegate provider) {
    this.uiSettings = null;
    this.delegate = ApiChecks.checkNotNull(provider);
  }

  public final MapSettings.UiSettings getUiSettings() {
    try {
      // If the delegate throws, the field stays null, so a later call tries again.
      if (this.uiSettings == null) {
        this.uiSettings = new MapSettings.UiSettings(this.delegate.getUiSettingsDelegate());
      }
      return this.uiSettings;
    } catch (final RemoteException e) {
      throw new ApiExceptions.RuntimeRemoteException(e);
    }
  }

  public final Marker addMarker(final MarkerOptions propertySet) {
    try {
      final MarkerDelegate mark;
      if ((mark = this.delegate.addMarker(propertySet)) != null) {
        return new Marker(mark);
      }
    } catch (final RemoteException e) {
      throw new ApiExceptions.RuntimeRemoteException(e);
    }
    // Reached when the delegate returned no marker.
    return null;
  }

  @Deprecated
  public final Location getMyLocation() {
    try {
      return this.delegate.getMyLocation();
    } catch (final RemoteException e) {
      throw new ApiExceptions.RuntimeRemoteException(e);
    }
  }

  @Deprecated
  public interface LocationListener {
    void onLocation(Location p0);
  }

  public interface PlaceFilter {
    boolean accept(Marker place);
  }

  public interface LocationTimeoutListener {
    void onTimeout();
  }

}
