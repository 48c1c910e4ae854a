/*
 * Receives the OkHttp answer to one upload part and settles that part's ResponseContext: a
 * transport error or a non-success status rejects it, and success resolves it with null.
 */
package app.ui;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/** Settles the promise of an upload part with its HTTP answer. */
final class HttpFileClient$3 implements Callback {
    private final HttpFileClient owner;
    private final ResponseContext<Object> context;
    private final Request request;

    HttpFileClient$3(HttpFileClient owner, ResponseContext<Object> context, Request request) {
        this.owner = owner;
        this.context = context;
        this.request = request;
    }

    @Override
    public void onFailure(Request failed, IOException e) {
        context.reject(e);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The answer body is never read, so it is closed first, before either outcome.
        response.body().close();
        if (!response.isSuccessful()) {
            // The rejection carries the HTTP status code.
            context.reject(new HttpStatusException(response.code()));
            return;
        }
        // The request is kept only so its URL can be logged here.
        Logger.debug("AndroidHTTP", "Part uploaded: " + request.urlString());
        context.resolve(null);
    }
}
