/*
 * OkHttp callback for one ranged part download. onResponse reads the whole body, then either
 * rejects the context with the status code when the answer is not a success, or resolves it with
 * the code and the bytes. onFailure rejects with status 0.
 */
package app.ui;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/** Settles the promise of a download part with the bytes of its HTTP answer. */
final class HttpFileClient$4 implements Callback {
    private final HttpFileClient owner;
    private final ResponseContext<VersionedPayload> context;
    private final Request request;

    HttpFileClient$4(HttpFileClient owner, ResponseContext<VersionedPayload> context, Request request) {
        this.owner = owner;
        this.context = context;
        this.request = request;
    }

    @Override
    public void onFailure(Request failed, IOException e) {
        context.reject(new HttpStatusException(0));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The body is read before the status check, so an error answer's body is read too.
        byte[] bytes = response.body().bytes();
        if (!response.isSuccessful()) {
            context.reject(new HttpStatusException(response.code()));
            return;
        }
        Logger.debug("AndroidHTTP", "Part downloaded: " + request.urlString());
        context.resolve(new VersionedPayload(response.code(), bytes));
    }
}
