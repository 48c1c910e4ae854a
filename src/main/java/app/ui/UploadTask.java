package app.ui;

final class UploadTask implements Listener {
    private final HttpFileClient owner;
    private final String url;
    private final byte[] content;

    @Override
    public void execute(final ResponseContext context) {
        HttpFileClient thiz = owner;
        String url = this.url;
        byte[] filePart = this.content;

        Response.Builder builder = new Response.Builder().url(url);
        ContentType contentType = thiz.client;
        int size = filePart.length;
        if (filePart == null) {
            throw new NullPointerException("content == null");
        }
        Preconditions.checkRange(filePart.length, size);
        Response.Builder body = builder.method("PUT", new RequestBodies$5(contentType, size, filePart));

        // 创建最终 Request 对象
        if (body.url == null) {
            throw new IllegalStateException("url == null");
        } else {
            Response request = new Response(body, (byte) 0);

            Logger.debug("AndroidHTTP", "Uploading part: " + request.toString());

            // 发起请求
            thiz.callFactory.newCall(request).enqueue(new HttpFileClient$3(thiz, context, request));
        }
    }

    public UploadTask(HttpFileClient owner, String url, byte[] content) {
        this.owner = owner;
        this.url = url;
        this.content = content;
    }
}
