package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's map (its remote map delegate): the real map draws through the Google Play services app,
 * which no host here has. This one holds the camera position, markers, map type and my-location state that the
 * callers set and read, and shows them as plain text in a placeholder view. A tap on the view clicks the map at the
 * camera target.
 */
public final class MapDelegate {
    final TextView view;
    CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), 2.0f, 0.0f, 0.0f);
    int mapType = 1;
    final List<MarkerDelegate> markers = new ArrayList<>();
    boolean myLocationEnabled;
    Location myLocation;
    private final MapSettings.UiSettingsDelegate uiSettings = new MapSettings.UiSettingsDelegate();
    private LocationSourceAdapter locationSource;
    private LocationChangeListener myLocationListener;
    private MapLoadedCallback clickListener;

    MapDelegate(Context context) {
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0xDD, 0xE8, 0xD0));
        view.setTextColor(Color.rgb(0x20, 0x30, 0x20));
        // Any tap fires the listener with the camera target, whereas the real map reports the
        // geographic point that was tapped.
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onMapLoaded(new MapState(camera.target));
            }
        });
        show();
    }

    private void show() {
        view.setText("Map " + camera.target.latitude + ", " + camera.target.longitude + " zoom " + camera.zoom
                + "\ntype " + mapType + ", markers " + markers.size());
    }

    void getMapAsync(MapView.MapDelegate.ReadyCallbackAdapter callback) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(this));
    }

    public void moveCamera(CameraPosition position) throws RemoteException {
        camera = position;
        show();
    }

    public void setMapType(int type) throws RemoteException {
        mapType = type;
        show();
    }

    public MarkerDelegate addMarker(MarkerOptions options) throws RemoteException {
        if (options.position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        MarkerDelegate marker = new MarkerDelegate(options);
        markers.add(marker);
        show();
        return marker;
    }

    public void clear() throws RemoteException {
        markers.clear();
        show();
    }

    public MapSettings.UiSettingsDelegate getUiSettingsDelegate() throws RemoteException {
        return uiSettings;
    }

    public Location getMyLocation() throws RemoteException {
        return myLocationEnabled ? myLocation : null;
    }

    public void setLocationSource(LocationSourceAdapter source) throws RemoteException {
        locationSource = source;
    }

    public void setOnMyLocationChangeListener(LocationChangeListener listener) throws RemoteException {
        myLocationListener = listener;
    }

    public void setOnMapClickListener(MapLoadedCallback listener) throws RemoteException {
        clickListener = listener;
    }

    /** The my-location layer starts from the device's last known fix. */
    public void setMyLocationEnabled(boolean enabled) throws RemoteException {
        myLocationEnabled = enabled;
        if (!enabled) {
            return;
        }
        // The stub takes a single last-known fix, from the first provider that has one, only at
        // the moment the layer is enabled, and never updates it. The real my-location layer keeps
        // following location updates.
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getAllProviders()) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null) {
                myLocation = fix;
                if (locationSource != null) {
                    locationSource.onLocationChanged(fix);
                }
                if (myLocationListener != null) {
                    myLocationListener.onLocationChanged(new ObjectUnwrapper(fix));
                }
                return;
            }
        }
    }
}
