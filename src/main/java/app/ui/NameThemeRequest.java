package app.ui;

/** Renames the contact at a position of the session's users; a position past the end fails the request. */
final class NameThemeRequest implements ResultListener<Boolean> {
    private final AccountSession session;
    private final int position;
    private final String name;

    NameThemeRequest(AccountSession session, int position, String name) {
        this.session = session;
        this.position = position;
        this.name = name;
    }

    @Override
    public void onResult(AsyncHelper.ResultCallback<Boolean> callback) {
        if (position < 0 || position >= session.getMemberRepository().size()) {
            callback.onError(new IllegalArgumentException("no contact at " + position));
            return;
        }
        session.getMemberRepository().valueAt(position).displayName.setValue(name);
        callback.onSuccess(true);
    }
}
