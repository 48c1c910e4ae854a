package app.ui;

import android.os.RemoteException;

/** Stand-in for the map SDK's RuntimeRemoteException. */
public final class ApiExceptions {

    public static final class RuntimeRemoteException extends RuntimeException {
        public RuntimeRemoteException(RemoteException cause) {
            super(cause);
        }
    }
}
