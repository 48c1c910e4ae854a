/*
 * Setters only store each switch, where the SDK's delegate sends it across a binder.
 */
package app.ui;

import android.os.RemoteException;

/** Stand-in for the map SDK's UiSettings: the map's control and gesture switches. */
public final class MapSettings {

    public static final class UiSettings {
        public final UiSettingsDelegate delegate;

        public UiSettings(UiSettingsDelegate delegate) {
            this.delegate = delegate;
        }
    }

    public static final class UiSettingsDelegate {
        boolean zoomControls = true;
        boolean rotateGestures = true;
        boolean tiltGestures = true;

        public void setZoomControlsEnabled(boolean enabled) throws RemoteException {
            zoomControls = enabled;
        }

        public void setRotateGesturesEnabled(boolean enabled) throws RemoteException {
            rotateGestures = enabled;
        }

        public void setTiltGesturesEnabled(boolean enabled) throws RemoteException {
            tiltGestures = enabled;
        }
    }
}
