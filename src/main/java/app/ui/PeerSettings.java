/*
 * Four flags are carried as boolean fields with tags 1 to 4. readFields and writeFields use the
 * same tag for each flag, and read only calls readFields.
 */
package app.ui;

import java.io.IOException;

/**
 * Settings a call peer announces. The call bus always sends the second and third as false.
 */
public final class PeerSettings extends Item {
    public boolean enabled;
    public boolean second;
    public boolean third;
    public boolean encrypted;

    public PeerSettings(boolean enabled, boolean second, boolean third, boolean encrypted) {
        this.enabled = enabled;
        this.second = second;
        this.third = third;
        this.encrypted = encrypted;
    }

    public PeerSettings() {
    }

    @Override
    public final void readFields(AnimatorRes reader) {
        enabled = reader.readBool(1);
        second = reader.readBool(2);
        third = reader.readBool(3);
        encrypted = reader.readBool(4);
    }

    @Override
    public final void writeFields(FieldWriter writer) {
        // Every flag is written, false ones included, so all four tags are always emitted.
        writer.writeBool(1, enabled);
        writer.writeBool(2, second);
        writer.writeBool(3, third);
        writer.writeBool(4, encrypted);
    }

    public final void read(AnimatorRes reader) {
        readFields(reader);
    }

    @Override
    public final String toString() {
        // Prints only enabled and encrypted; second and third are left out.
        return "struct PeerSettings{enabled=" + enabled + ", encrypted=" + encrypted + "}";
    }
}
