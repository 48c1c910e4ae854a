/*
 * onRequest takes a Request and may throw IOException; onFailure receives a Response together with
 * its IOException.
 */
package app.ui;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import java.io.IOException;

public interface RequestCallback2 {
    void onRequest(Request request) throws IOException;
    void onFailure(Response response, IOException e);
}
