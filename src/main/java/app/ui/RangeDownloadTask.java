package app.ui;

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

        Response.Builder builder = new Response.Builder()
                .url(url)
                .header("Range", "bytes=" + offset + "-" + (offset + length));
        if (builder.url == null) {
            throw new IllegalStateException("url == null");
        }
        final Response request = new Response(builder, (byte) 0);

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
