/*
 * Decodes the raw body of an authentication response into an AuthResponse and, on success, records
 * the logged-in user in the session and in preferences before emitting TRUE. A decoding
 * IOException is logged and emitted through the same emitter instead.
 */
package app.ui;

import java.io.IOException;

public final class AuthResponseHandler implements Listener {
    private final SessionState session;
    private final RawResponse response;

    @Override
    public final void execute(Ref bookmark) {
        final SessionState session = this.session;
        final RawResponse response = this.response;
        final AuthResponse secreto;
        try {
            final byte[] binary = response.body;
            final Item message = new AuthResponse();
            final Codec.CodedInputReader input = new Codec.CodedInputReader(binary, binary.length);
            message.readFrom(new Codec.AnimatorRes(Utils.readFields(input)));
            secreto = (AuthResponse)message;
        } catch (IOException e) {
            Logger.error("Authentication", e);
            // Returns before any session field is touched, so a failed decode leaves state, userId
            // and login flags as they were.
            bookmark.emitter.emit(e); // AuthFail
            return;
        }
        session.state = 9;
        // userId is set before the preference writes below, which store this same value under
        // "auth_uid".
        session.userId = secreto.user.id;
        session.services.setLoggedIn(true);
        session.services.users.current.setValue(new BlockedEntry(secreto.user, null));
        session.services.preferences.put("auth_yes", true);
        session.services.preferences.put("auth_uid", session.userId);
        bookmark.emitter.emit(Boolean.TRUE); // AuthOk
    }

    public AuthResponseHandler(SessionState session, RawResponse response) {
        this.session = session;
        this.response = response;
    }
}
