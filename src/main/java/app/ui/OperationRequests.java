/*
 * Two immutable message holders whose final fields are set only in their constructors:
 * StartRequest carries a file reference, a create flag and a listener, while ObserveRequest
 * carries a numeric id and the listener to attach to it.
 */
package app.ui;

/** The messages that CallOperation sends to the download queue. */
public final class OperationRequests {

    public static final class StartRequest {
        public final DocumentReference file;
        public final boolean create;
        public final OperationListener listener;

        public StartRequest(DocumentReference file, boolean create, OperationListener listener) {
            this.file = file;
            this.create = create;
            this.listener = listener;
        }
    }

    public static final class ObserveRequest {
        public final long id;
        public final OperationListener listener;

        public ObserveRequest(long id, OperationListener listener) {
            this.id = id;
            this.listener = listener;
        }
    }
}
