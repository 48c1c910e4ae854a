package app.ui;

import android.widget.Toast;

/** Opens the chat of an invite link's group once it is known; a failure shows as a toast. */
final class ResultForwarder2 implements AsyncHelper.ResultCallback<AvatarRequest> {
    private final StatusBarActivity host;

    ResultForwarder2(StatusBarActivity host) {
        this.host = host;
    }

    @Override
    public void onSuccess(AvatarRequest target) {
        InviteResponseHandler.launch(host, target);
    }

    @Override
    public void onError(Exception error) {
        Toast.makeText(host, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
