/*
 * Task that, when executed, requests one byte range of a URL through the owner's call factory. It
 * enqueues the call without waiting, and the response goes to a callback built from the owner, the
 * context and the request.
 */
package app.ui;

import com.squareup.okhttp.Request;

final class RangeDownloadTask implements Listener {
    private final HttpFileClient owner;
    private final String url;
    private final int offset;
    private final int length;

    @Override
    public void execute(final ResponseContext context) {
        HttpFileClient thiz = owner;
        String url = this.url;
        int offset = this.offset;
        int length = this.length;

        // Range ends are inclusive, so an offset of 100 and a length of 50 give "bytes=100-149".
        Request.Builder builder = new Request.Builder()
                .url(url)
                .header("Range", "bytes=" + offset + "-" + (offset + length - 1));
        // build() throws IllegalStateException("url == null") when no url is set.
        final Request request = builder.build();

        Logger.debug("AndroidHTTP", "Downloading part: " + request.toString());

        // 发起请求
        thiz.callFactory.newCall(request).enqueue(new HttpFileClient$4(thiz, context, request));
    }

    public RangeDownloadTask(HttpFileClient owner, String url, int offset, int length) {
        this.owner = owner;
        this.url = url;
        this.offset = offset;
        this.length = length;
    }
}
