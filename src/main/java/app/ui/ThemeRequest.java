package app.ui;

/** Changes the theme of the group at a position of the session's groups; a position past the end fails the request. */
final class ThemeRequest implements ResultListener<Boolean> {
    private final AccountSession session;
    private final int position;
    private final String theme;

    ThemeRequest(AccountSession session, int position, String theme) {
        this.session = session;
        this.position = position;
        this.theme = theme;
    }

    @Override
    public void onResult(AsyncHelper.ResultCallback<Boolean> callback) {
        if (position < 0 || position >= session.getGroupRepository().size()) {
            callback.onError(new IllegalArgumentException("no group at " + position));
            return;
        }
        session.getGroupRepository().valueAt(position).theme.setValue(theme);
        callback.onSuccess(true);
    }
}
