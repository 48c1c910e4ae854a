package app.ui;

import java.io.IOException;

/** An HTTP answer that is not a success; statusCode 0 when the request got no status at all. */
public final class HttpStatusException extends IOException {
    public final int statusCode;

    public HttpStatusException(int statusCode) {
        super("HTTP " + statusCode);
        this.statusCode = statusCode;
    }
}
