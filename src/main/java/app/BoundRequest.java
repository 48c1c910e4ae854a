package app;

/** A request together with the module that made it. */
public final class BoundRequest {
    public final BaseModule module;
    public final PeerRequest request;

    public BoundRequest(BaseModule module, PeerRequest request) {
        this.module = module;
        this.request = request;
    }
}
