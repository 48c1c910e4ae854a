package app.ui;

import android.location.Location;
import android.os.RemoteException;

/**
 * Wraps a MapDelegate. Every RemoteException from the delegate is rethrown unchecked as
 * ApiExceptions.RemoteError.
 */
public final class LocationClient {
  private UiSettings.UiSettingsAux uiSettings;
  public final MapDelegate provider;


  /**
   * The provider must not be null.
   */
  protected LocationClient(final MapDelegate provider) {
    this.uiSettings = null;
    this.provider = ApiChecks.checkNotNull(provider);
  }

  /**
   * Created on first call from the delegate's settings, then the same wrapper is returned.
   */
  public final UiSettings.UiSettingsAux getSession() {
    try {
      if (this.uiSettings == null) {
        this.uiSettings = new UiSettings.UiSettingsAux(this.provider.getUiSettingsDelegate());
      }
      return this.uiSettings;
    } catch (final RemoteException e) {
      throw new ApiExceptions.RemoteError(e);
    }
  }

  /**
   * Returns null when the delegate adds no marker.
   */
  public final Marker queryPlace(final MarkerOptions propertySet) {
    try {
      final MarkerDelegate mark;
      if ((mark = this.provider.addMarker(propertySet)) != null) {
        return new Marker(mark);
      }
    } catch (final RemoteException e) {
      throw new ApiExceptions.RemoteError(e);
    }
    return null;
  }

  @Deprecated
  public final Location getLastLocation() {
    try {
      return this.provider.getMyLocation();
    } catch (final RemoteException e) {
      throw new ApiExceptions.RemoteError(e);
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
