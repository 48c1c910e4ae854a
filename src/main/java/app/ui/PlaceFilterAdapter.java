/*
 * Passes each marker click to a PlaceFilter with the delegate wrapped in a Marker, and returns the
 * filter's answer as the click result.
 */
package app.ui;

public final class PlaceFilterAdapter extends MarkerClickListener.Stub {
  private LocationClient client;
  private LocationClient.PlaceFilter filter;

  public PlaceFilterAdapter(final LocationClient client, final LocationClient.PlaceFilter filter) {
    this.client = client;
    this.filter = filter;
  }

  @Override
  public final boolean onMarkerClick(final MarkerDelegate place) {
    return this.filter.accept(new Marker(place));
  }
}
