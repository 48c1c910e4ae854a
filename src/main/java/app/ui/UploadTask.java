/*
 * Task that, when executed, sends its whole stored byte array as a PUT body to a URL, typed with
 * the media type held in the owner's client field. It enqueues the call through the owner's call
 * factory without waiting, and the response goes to a callback built from the owner, the context
 * and the request.
 */
package app.ui;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.internal.Util;

final class UploadTask implements Listener {
    private final HttpFileClient owner;
    private final String url;
    private final byte[] content;

    @Override
    public void execute(final ResponseContext context) {
        HttpFileClient thiz = owner;
        String url = this.url;
        byte[] filePart = this.content;

        Request.Builder builder = new Request.Builder().url(url);
        MediaType contentType = thiz.client;
        int size = filePart.length;
        if (filePart == null) {
            throw new NullPointerException("content == null");
        }
        // An offset of 0 and a count equal to the array length always fall inside the array, so
        // this range check passes for any content that got this far.
        Util.checkOffsetAndCount(filePart.length, 0, size);
        // Passing offset 0 and count size makes the body carry every byte of the array, from index
        // 0 to size - 1.
        Request.Builder body = builder.method("PUT", RequestBody.create(contentType, filePart, 0, size));

        // 创建最终 Request 对象
        // build() throws IllegalStateException("url == null") when no url is set.
        {
            Request request = body.build();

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
