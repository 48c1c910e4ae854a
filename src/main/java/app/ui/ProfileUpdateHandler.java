/*
 * Maps a numeric gender code to Gender and sends a profile request with the first and last name.
 * ProfileCallback is given the session and the response context to handle the reply.
 */
package app.ui;

public final class ProfileUpdateHandler implements Listener<Object> {
    private final SessionState session;
    private final String firstName;
    private final String lastName;
    private final int genderCode;

    @Override
    public final void execute(ResponseContext<Object> bookmark) {
        final SessionState session = this.session;
        final String firstName = this.firstName;
        final String lastName = this.lastName;
        final Gender gender;
        // Code 2 becomes MALE and 3 becomes FEMALE; any other value, such as 0 or 1, becomes
        // UNKNOWN.
        switch (genderCode) {
        case 2:
            gender = Gender.MALE;
            break;
        case 3:
            gender = Gender.FEMALE;
            break;
        default:
            gender = Gender.UNKNOWN;
            break;
        }
        final ProfileRequest request = new ProfileRequest(firstName, lastName, gender);
        // The reply is handled by the callback, which receives the bookmark passed to execute.
        final ProfileCallback callback = new ProfileCallback(session, bookmark);
        session.services.network.api.send(request, callback);
    }

    public ProfileUpdateHandler(SessionState session, String firstName, String lastName, int genderCode) {
        this.session = session;
        this.firstName = firstName;
        this.lastName = lastName;
        this.genderCode = genderCode;
    }
}
