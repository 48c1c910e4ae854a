/*
 * Builds the placeholder map at the first onCreate, passes it to each callback queued in
 * pendingCallbacks, then empties that queue; onResume does nothing here, whereas the SDK's MapView
 * resumes drawing the map.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the map SDK's MapView: a frame that shows the placeholder map once created. */
public class MapView extends FrameLayout {
    public final LifecycleHelper helper = new LifecycleHelper(this);

    public MapView(Context context) {
        super(context);
    }

    public static final class LifecycleHelper {
        public final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
        private final MapView view;
        private MapDelegate delegate;

        LifecycleHelper(MapView view) {
            this.view = view;
        }

        /** Creates the map and hands it to the callbacks that waited for it. */
        public void onCreate(Bundle savedInstanceState) {
            if (delegate != null) {
                return;
            }
            delegate = new MapDelegate(new app.ui.MapDelegate(view.getContext()));
            view.addView(delegate.remote.view);
            try {
                for (OnMapReadyCallback callback : pendingCallbacks) {
                    delegate.remote.getMapAsync(new MapDelegate.ReadyCallbackAdapter(delegate, callback));
                }
            } catch (RemoteException e) {
                throw new ApiExceptions.RuntimeRemoteException(e);
            }
            pendingCallbacks.clear();
        }

        public MapDelegate getDelegate() {
            return delegate;
        }

        /** The placeholder map draws nothing that could pause. */
        public void onResume() {
        }
    }

    public static final class MapDelegate {
        public final app.ui.MapDelegate remote;

        MapDelegate(app.ui.MapDelegate remote) {
            this.remote = remote;
        }

        public static final class ReadyCallbackAdapter {
            private final OnMapReadyCallback callback;

            public ReadyCallbackAdapter(MapDelegate delegate, OnMapReadyCallback callback) {
                this.callback = callback;
            }

            void onMapReady(app.ui.MapDelegate map) {
                callback.onEvent(new LocationClient(map));
            }
        }
    }
}
