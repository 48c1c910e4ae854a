/*
 * Shows a map with one marker at coordinates passed in through the fragment arguments, and offers
 * an options menu to share that point or switch the map type. newInstance stores longitude and
 * latitude in a Bundle under keys built by unscrambleString, and onCreateView reads them back with
 * identical calls. A ready callback places the marker, centres the camera and saves the map in the
 * map field; it runs at once or is queued on the view's helper. Map-type changes need that field,
 * while sharing needs only the coordinates.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public final class MapFragment2 extends BaseFragment {

    /**
     * Null until the ready callback runs; onOptionsItemSelected checks it before setting the map
     * type.
     */
    LocationClient map;

    /**
     * Filled from the arguments in onCreateView, then read by the ready callback and the share
     * action.
     */
    double latitude;
    double longitude;

    public MapFragment2() {
        // Required empty public constructor
        setHasOptionsMenu(true);
    }

    /**
     * Creates a new instance of this fragment for the given coordinates.
     *
     * @param lng longitude of the marker.
     * @param lat latitude of the marker.
     * @return A new instance of MapFragment2.
     */
    public static MapFragment2 newInstance(double lng, double lat) {
        MapFragment2 fragment = new MapFragment2();
        Bundle args = new Bundle();
        // These key expressions must match those in onCreateView exactly; otherwise getDouble
        // finds no entry and returns 0.0.
        args.putDouble(unscrambleString(9, new char[]{}, false, 120, 9).intern(), lng);
        args.putDouble(unscrambleString(8, new char[]{}, true, 120, 6).intern(), lat);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments set as newInstance does; for a fragment made only with the bare
        // constructor getArguments() is null.
        longitude = getArguments().getDouble(unscrambleString(9, new char[] {}, false, 120, 9).intern());
        latitude = getArguments().getDouble(unscrambleString(8, new char[] {}, true, 120, 6).intern());
        final MapView view = new MapView(getActivity());
        // No saved state is handed to the helper.
        view.helper.onCreate(null);
        // With no delegate the map is unavailable, so a notice is shown on the view and the
        // callback below is queued instead of run.
        if (view.helper.getDelegate() == null)
        {
            UnavailableNotice.show(view);
        }
        final MapFragment2 fragment = this;
        OnMapReadyCallback callback = new OnMapReadyCallback() {
            @Override
            public void onEvent(LocationClient map) {
                fragment.map = map;
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position = new LatLng(fragment.latitude, fragment.longitude);
                markerOptions.title = "";
                map.addMarker(markerOptions);
                // Zoom level 16, centred on the same point as the marker.
                CameraUpdate camera = MapFactory.newLatLngZoom(new LatLng(fragment.latitude, fragment.longitude), 16);
                try {
                    map.delegate.moveCamera(camera.wrapped);
                } catch (RemoteException e) {
                    // The checked RemoteException is rethrown unchecked out of the callback.
                    throw new ApiExceptions.RuntimeRemoteException(e);
                }
                // The helper is resumed only after the marker and camera are set up.
                view.helper.onResume();
            }
        };
        // Deliver the map right away if its delegate exists, otherwise queue the callback until it is created
        ApiChecks.checkMainThread("getMapAsync() must be called on the main thread");
        MapView.LifecycleHelper helper = view.helper;
        if (helper.getDelegate() != null) {
            MapView.MapDelegate delegate = helper.getDelegate();
            try {
                delegate.remote.getMapAsync(new MapView.MapDelegate.ReadyCallbackAdapter(delegate, callback));
            } catch (RemoteException e) {
                throw new ApiExceptions.RuntimeRemoteException(e);
            }
        } else {
            helper.pendingCallbacks.add(callback);
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.map, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 0 means no map-type item matched, so setMapType is skipped.
        int maptype = 0;
        // Sharing is handled before the null check on map, so it works even before the map is
        // ready.
        if (item.getItemId() == R.id.share) {
            // Joins decoded text pieces with latitude and longitude, the coordinate pair appearing
            // twice in the URI.
            String uri = "" + unscrambleString(4, new char[] {}, true, 106, 3).intern() + latitude + unscrambleString(1, new char [] {}, true, 57, 1).intern() + longitude + unscrambleString(3, new char [] {}, true, 92, 1).intern() + latitude + unscrambleString(1, new char [] {}, true, 57, 1).intern() + longitude;
            Intent intent = new Intent(unscrambleString(26, new char[]{}, false, 108, 6).intern(),
                    Uri.parse(uri));
            startActivity(intent);
            // Returning true consumes the event, so the superclass never sees the share item.
            return true;
        }
        if (null != map) {
            // The roadmap, satellite and hybrid items map to the values 1, 2 and 4 passed to
            // setMapType.
            if (item.getItemId() == R.id.roadmap) {
                maptype = 1;
            } else {
                if (item.getItemId() == R.id.satellite) {
                    maptype = 2;
                }
                else {
                    if (item.getItemId() == R.id.hybrid) {
                        maptype = 4;
                    }
                }
            }
            if (maptype != 0) {
                try {
                    map.delegate.setMapType(maptype);
                }
                catch (RemoteException e) {
                    throw new ApiExceptions.RuntimeRemoteException(e);
                }
            }
        }
        // Also reached after a map-type change, so the superclass result is returned in that case
        // too.
        return super.onOptionsItemSelected(item);
    }

    // Decodes a scrambled string: shifts each char by offset - 13, rotates the result left by step
    // and, when rotate is set, reverses it
    private static String unscrambleString(int i, char[] buffer, boolean rotate, int offset, int step) {
        // Starts zero-filled, so each slot becomes buffer[k] + offset - 13, with char arithmetic
        // wrapping in 16 bits.
        char[] secret = new char[i];

        for (int k = 0; k < i; ++k) {
            secret[k] += (char) (buffer[k] + offset);
            secret[k] -= 13;
        }

        // Left rotation by step, e.g. i=4 and step=1 turn [a,b,c,d] into [b,c,d,a]. The first step
        // chars move to the end, and step must not exceed i.
        if (step > 0) {
            char[] token1 = new char[i];
            System.arraycopy(secret, 0, token1, 0, i);
            System.arraycopy(token1, 0, secret, i - step, step);
            System.arraycopy(token1, step, secret, 0, i - step);
        }

        if (rotate) {
            // Reverses into a new array, e.g. [b,c,d,a] becomes [a,d,c,b].
            char[] token2 = new char[i];
            for (int k = 0; k < i; ++k) {
                token2[k] = secret[i - k - 1];
            }

            secret = token2;
        }

        return new String(secret);
    }
}
