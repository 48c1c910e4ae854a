package app.ui;

import java.io.IOException;

/**
 * Request: the new first name, last name and gender of the own profile. Its type id, 193, and its
 * answer (BoolResponse) are this project's choice among those that the decoders read.
 */
public final class ProfileRequest extends RpcMessage<BoolResponse> {
    public final String firstName;
    public final String lastName;
    public final Gender gender;

    public ProfileRequest(String firstName, String lastName, Gender gender) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
    }

    @Override
    public final int getMessageType() {
        return 193;
    }

    @Override
    public final void writeFields(FieldWriter writer) throws IOException {
        if (firstName != null) {
            writer.writeString(1, firstName);
        }
        if (lastName != null) {
            writer.writeString(2, lastName);
        }
        writer.writeInt32(3, gender.ordinal());
        super.writeFields(writer);
    }
}
