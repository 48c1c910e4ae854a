package app.ui;

/** The group's info could not be saved: says so, and the editor stays open. */
final class SaveErrorCallback implements Callback3<Exception> {
    private final EditInfoFragment fragment;

    SaveErrorCallback(EditInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Exception e) {
        fragment.showUnableToChangeToast();
    }
}
