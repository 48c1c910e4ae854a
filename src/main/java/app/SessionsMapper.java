package app;

public final class SessionsMapper implements ResultMapper {
    public static final SessionsMapper INSTANCE = new SessionsMapper();

    @Override
    public final Object apply(Object obj) {
        // The input must be the sessions answer (GetAuthSessions); any other type throws ClassCastException.
        return ((app.ui.GetAuthSessions) obj).sessions;
    }
}
