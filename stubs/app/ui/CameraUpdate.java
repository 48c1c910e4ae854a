package app.ui;

/** Stand-in for the map SDK's CameraUpdate: the camera position a move goes to. */
public final class CameraUpdate {
    public final CameraPosition wrapped;

    CameraUpdate(CameraPosition wrapped) {
        this.wrapped = wrapped;
    }
}
