/*
 * Accepts a TLS peer only when the hostname equals the configured host exactly and the platform's
 * default verifier also accepts the session. String.equals is case-sensitive, so "Example.com"
 * fails against "example.com".
 */
package app.ui;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class HostnameMatcher implements HostnameVerifier {
    private final String expectedHost;

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return hostname.equals(expectedHost)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    public HostnameMatcher(String hostname) {
        this.expectedHost = hostname;
    }
}
