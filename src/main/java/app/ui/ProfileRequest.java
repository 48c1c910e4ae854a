package app.ui;

/** Request: the new first name, last name and gender of the own profile. */
public final class ProfileRequest {
    public final String firstName;
    public final String lastName;
    public final Gender gender;

    public ProfileRequest(String firstName, String lastName, Gender gender) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
    }
}
