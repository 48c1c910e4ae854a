package app.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the map SDK's MapFragment (a platform fragment) that shows the placeholder map. */
public class MapFragment extends Fragment {
    private MapView mapView;
    private final java.util.List<OnMapReadyCallback> waiting = new java.util.ArrayList<>();

    /**
     * Only onCreate reaches the map view in this stub, unlike the SDK's MapFragment, which also
     * passes on its resume, pause, destroy and saved-state steps.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(getActivity());
        mapView.helper.pendingCallbacks.addAll(waiting);
        waiting.clear();
        mapView.helper.onCreate(savedInstanceState);
        return mapView;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        ApiChecks.checkMainThread("getMapAsync() must be called on the main thread");
        if (mapView == null) {
            waiting.add(callback);
            return;
        }
        MapView.MapDelegate delegate = mapView.helper.getDelegate();
        try {
            delegate.remote.getMapAsync(new MapView.MapDelegate.ReadyCallbackAdapter(delegate, callback));
        } catch (RemoteException e) {
            throw new ApiExceptions.RuntimeRemoteException(e);
        }
    }
}
