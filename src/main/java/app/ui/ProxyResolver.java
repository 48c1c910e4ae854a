/*
 * Declares two lookups that each take a proxy and a request, return an OkHttp Response and may
 * throw UnknownHostException.
 */
package app.ui;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import java.net.Proxy;
import java.net.UnknownHostException;

public interface ProxyResolver {
    Response lookup(Proxy proxy, Request request) throws UnknownHostException;
    Response resolve(Proxy proxy, Request request) throws UnknownHostException;
}
