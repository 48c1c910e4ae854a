package app.ui;

/** The contact records of a profile beside its phones: email addresses with their labels. */
public final class ContactModel {

    public static final class ContactEntry {
        public final String label;
        /** The address. */
        public final String number;

        public ContactEntry(String label, String number) {
            this.label = label;
            this.number = number;
        }
    }
}
