package app.ui;

/** The gender that a profile update sends. */
public enum Gender {
    UNKNOWN, MALE, FEMALE
}
