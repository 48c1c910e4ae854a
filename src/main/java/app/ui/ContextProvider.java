/*
 * Factory whose create call obtains a Session from ServiceClient.getSession for the client given
 * at construction.
 */
package app.ui;

final class ContextProvider implements ComponentFactory {
    private final ServiceClient client;

    public ContextProvider(ServiceClient serviceClient) {
        this.client = serviceClient;
    }

    @Override
    public final Session create() {
        return ServiceClient.getSession(this.client);
    }
}
