package app.ui;

/** The group's info was saved: the editor closes. */
final class SaveSuccessCallback implements Callback3<Object> {
    private final EditInfoFragment fragment;

    SaveSuccessCallback(EditInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result) {
        fragment.finishActivity();
    }
}
