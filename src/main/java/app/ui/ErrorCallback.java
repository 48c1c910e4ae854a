package app.ui;

final class ErrorCallback implements Callback3 {
    private final ChatFragment fragment;

    public ErrorCallback(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final void onResult(Object obj) {
        ChatFragment.handleError(this.fragment, (Exception) obj);
    }
}
