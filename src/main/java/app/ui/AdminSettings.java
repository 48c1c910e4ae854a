/*
 * Holds five group permission and display flags and maps each to a numbered boolean field of a
 * wire record, fields 1 through 5. read decodes them from an AnimatorRes and keeps any fields it
 * does not recognise. write emits the flags in field-number order and then replays those kept
 * fields, so a read followed by a write carries through data this class does not model.
 */
package app.ui;

import java.io.IOException;

public final class AdminSettings extends Struct {
    public boolean showAdminsToMembers;
    public boolean canMembersInvite;
    public boolean canAdminsEditGroupInfo;
    public boolean showJoinLeaveMessages;
    public boolean canMembersEditGroupInfo;

    /**
     * Parameters follow wire field numbers 1 to 5, not the declaration order above:
     * canMembersEditGroupInfo is third and canAdminsEditGroupInfo fourth, so positional callers
     * must match that order.
     */
    public AdminSettings(boolean showAdminsToMembers, boolean canMembersInvite, boolean canMembersEditGroupInfo,
                         boolean canAdminsEditGroupInfo, boolean showJoinLeaveMessages) {
        this.showAdminsToMembers = showAdminsToMembers;
        this.canMembersInvite = canMembersInvite;
        this.canMembersEditGroupInfo = canMembersEditGroupInfo;
        this.canAdminsEditGroupInfo = canAdminsEditGroupInfo;
        this.showJoinLeaveMessages = showJoinLeaveMessages;
    }

    /**
     * Leaves every flag false, ready for read to fill in.
     */
    public AdminSettings() {
    }

    @Override
    public final void read(AnimatorRes reader) {
        // Any nonzero value counts as true, so a stored 2 reads back as true and is written out
        // again as a plain boolean.
        this.showAdminsToMembers = reader.readLong(1) != 0;
        this.canMembersInvite = reader.readLong(2) != 0;
        this.canMembersEditGroupInfo = reader.readLong(3) != 0;
        this.canAdminsEditGroupInfo = reader.readLong(4) != 0;
        this.showJoinLeaveMessages = reader.readLong(5) != 0;
        // The map is replaced only when the reader saw extra fields; otherwise whatever
        // unknownFields already held stays.
        if (reader.hasUnknownFields()) {
            this.unknownFields = reader.getUnknownFields();
        }
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("struct AdminSettings{");
        stringBuilder.append("showAdminsToMembers=").append(this.showAdminsToMembers);
        stringBuilder.append(", canMembersInvite=").append(this.canMembersInvite);
        stringBuilder.append(", canMembersEditGroupInfo=").append(this.canMembersEditGroupInfo);
        stringBuilder.append(", canAdminsEditGroupInfo=").append(this.canAdminsEditGroupInfo);
        stringBuilder.append(", showJoinLeaveMessages=").append(this.showJoinLeaveMessages);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public final void write(FieldWriter writer) throws IOException {
        writer.writeBool(1, this.showAdminsToMembers);
        writer.writeBool(2, this.canMembersInvite);
        writer.writeBool(3, this.canMembersEditGroupInfo);
        writer.writeBool(4, this.canAdminsEditGroupInfo);
        writer.writeBool(5, this.showJoinLeaveMessages);
        // Write back fields that were not recognised when reading
        if (this.unknownFields != null) {
            UnknownFieldMap<Object> unknownFieldMap = this.unknownFields;
            // Walks the first size entries of the keys array and writes each key with its stored
            // value.
            for (int i = 0; i < unknownFieldMap.size; i++) {
                int i2 = unknownFieldMap.keys[i];
                writer.writeUnknownField(i2, unknownFieldMap.get(i2));
            }
        }
    }
}
