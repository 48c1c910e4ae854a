package app.ui;

import android.net.Uri;

import java.io.File;

/** Sends a file picked in the attachment menu into the target chat as a document. */
public final class ShareTask implements ResultListener<Object> {
    private final AccountSession session;
    private final Uri uri;
    private final String sessionId;
    private final AvatarRequest target;

    public ShareTask(AccountSession session, Uri uri, String sessionId, AvatarRequest target) {
        this.session = session;
        this.uri = uri;
        this.sessionId = sessionId;
        this.target = target;
    }

    @Override
    public void onResult(AsyncHelper.ResultCallback<Object> callback) {
        String path = uri.getPath();
        session.sendDocument(target, path, new File(path).getName());
        callback.onSuccess(null);
    }
}
