package app.ui;

/**
 * Groups remote call types. Call links a pending result type to the key of the API client it uses.
 */
public class RemoteCalls {
    public static abstract class Call<R extends CallResult, A extends RemoteApi.Client> extends PendingCall<R> {
        private RemoteApi.ClientKey<A> callbacks;

        /**
         * Returns the stored client key.
         */
        public final RemoteApi.ClientKey<A> getCallbacks() {
            return this.callbacks;
        }
    }

}
