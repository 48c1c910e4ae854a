package app.ui;

import android.os.RemoteException;

/** Stand-in for the map SDK's bitmap descriptor factory delegate: hands back the drawable resource of a marker icon. */
public interface RequestProvider {
    int fromResource(int resourceId) throws RemoteException;
}
