package app.ui;

import android.os.RemoteException;

/** Stand-in for the map SDK's camera update factory delegate: makes the camera positions that updates move to. */
public interface CameraUpdateFactoryDelegate {
    CameraPosition newCameraUpdate(CameraPosition position) throws RemoteException;

    CameraPosition newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;
}
