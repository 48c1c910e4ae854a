package app.ui;

/**
 * Creates the actor that gives the download address of a file: it asks the server for it through
 * a FileUrlLoader on the center's request path.
 */
final class UrlsProvider implements ComponentFactory {
    private final TransferCenter transferCenter;

    UrlsProvider(TransferCenter transferCenter) {
        this.transferCenter = transferCenter;
    }

    /** Asks for the address of file fileId; the resolver gets it. */
    static final class UrlRequest {
        final long fileId;
        final ResponseContext<String> resolver;

        UrlRequest(long fileId, ResponseContext<String> resolver) {
            this.fileId = fileId;
            this.resolver = resolver;
        }
    }

    @Override
    public final Session create() {
        return new BaseSession(transferCenter.actorContext) {
            private final FileUrlLoader loader = new FileUrlLoader(transferCenter.actorContext.api());

            @Override
            public void handleEvent(Object event) {
                if (event instanceof UrlRequest) {
                    UrlRequest request = (UrlRequest) event;
                    // The loader's queue is kept on the main thread, where its answers arrive.
                    Executor2.post(() -> loader.load(request.fileId, 0L)
                            .onSuccess(request.resolver::resolve).onFailure(request.resolver::reject));
                }
            }
        };
    }
}
