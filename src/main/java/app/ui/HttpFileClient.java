package app.ui;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;

/**
 * HTTP transfers of file parts through OkHttp: each upload part by PUT (UploadTask), each download
 * part by a ranged GET (RangeDownloadTask). The file server's address is the setting files_server_url
 * (the system property files.server.url, else the string resource).
 */
public final class HttpFileClient {
    static HttpFileClient instance;

    final MediaType client = MediaType.parse("application/octet-stream");
    final OkHttpClient callFactory = new OkHttpClient();
    final String serverUrl;

    public HttpFileClient(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public static synchronized HttpFileClient getInstance() {
        if (instance == null) {
            instance = new HttpFileClient(System.getProperty("files.server.url",
                    AppContextHolder.appContext.getString(R.string.files_server_url)));
        }
        return instance;
    }

    /** Where part index of upload uploadId is PUT. */
    public String partUrl(long uploadId, int index) {
        return serverUrl + "upload/" + uploadId + "/" + index;
    }

    /** Resolves once the part is stored. */
    public AsyncHelper<Object> putPart(String url, byte[] part) {
        return new AsyncHelper<Object>(new UploadTask(this, url, part));
    }

    /** Resolves with the bytes from offset, length + 1 of them at most (the range is inclusive). */
    public AsyncHelper<VersionedPayload> getRange(String url, int offset, int length) {
        return new AsyncHelper<VersionedPayload>(new RangeDownloadTask(this, url, offset, length));
    }
}
