/*
 * When a response context arrives, sends the stored request over the controller session's
 * transport, with a ResponseCallback that carries that result.
 */
package app.ui;

public final class RequestCallback implements Listener {
    private final Controller controller;
    private final RpcMessage request;

    public RequestCallback(Controller controller, RpcMessage request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public void onResult(ResponseContext result) {
        controller.session.transport().send(request, new ResponseCallback(controller, result));
    }
}
