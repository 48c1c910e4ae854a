package app.ui;

public final class ProgressFragment$1 implements AsyncHelper.ResultCallback {
    private ProgressFragment owner;

    public ProgressFragment$1(ProgressFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object obj) {

    }

    @Override
    public final void onError(Exception error) {

    }
}
