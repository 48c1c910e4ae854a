package app.ui;

/**
 * Creates the actor that gives the download address of a file: the file server's (the setting
 * files_server_url) download path of the file's id.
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
            @Override
            public void handleEvent(Object event) {
                if (event instanceof UrlRequest) {
                    UrlRequest request = (UrlRequest) event;
                    request.resolver.resolve(HttpFileClient.getInstance().serverUrl + "download/" + request.fileId);
                }
            }
        };
    }
}
