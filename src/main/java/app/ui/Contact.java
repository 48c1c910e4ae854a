package app.ui;

import java.util.ArrayList;
import java.util.List;

/** A contact of the phone book: its name with its phone numbers and email addresses, as the invite screen offers them. */
public final class Contact {
    /** A phone number, kept as its digits. */
    public static final class Phone {
        public final long id;

        public Phone(long id) {
            this.id = id;
        }
    }

    public static final class Email {
        public final String address;

        public Email(String address) {
            this.address = address;
        }
    }

    public final long contactId;
    public final String name;
    public final List<Phone> phones = new ArrayList<>();
    public final List<Email> emails = new ArrayList<>();

    public Contact(long contactId, String name) {
        this.contactId = contactId;
        this.name = name;
    }
}
