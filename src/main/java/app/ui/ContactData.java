package app.ui;

/** Data of a contact. */
public final class ContactData {
    /** One phone number of a contact, with its label (mobile, home...). */
    public static final class Phone {
        public final String number;
        public final String label;

        public Phone(String number, String label) {
            this.number = number;
            this.label = label;
        }
    }
}
