package app.ui;

/** The arguments of the requests that asynchronous operations run. */
public final class Requests {
    private Requests() {
    }

    /** Arguments of one request. */
    public static class RequestArgs {
    }

    /** Fetches the page at url by GET, waiting connectTimeout and readTimeout ms at most (0: no limit); gives its status and body. */
    public static AsyncHelper<VersionedPayload> request(String url, int connectTimeout, int readTimeout) {
        return new AsyncHelper<>((Producer<VersionedPayload>) resolver -> {
            com.squareup.okhttp.OkHttpClient client = HttpFileClient.getInstance().callFactory.clone();
            client.setConnectTimeout(connectTimeout, java.util.concurrent.TimeUnit.MILLISECONDS);
            client.setReadTimeout(readTimeout, java.util.concurrent.TimeUnit.MILLISECONDS);
            com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder().url(url).build();
            client.newCall(request).enqueue(new HttpFileClient$4(HttpFileClient.getInstance(), resolver, request));
        });
    }
}
