/*
 * Each Boolean is read and written as an optional varint field (1 and 2). An absent field stays
 * null, so the absence survives a read and write round trip.
 */
package app.ui;

/**
 * Call signalling: whether the sender's outgoing and incoming media are on. Either flag may be
 * absent.
 */
public final class Flags extends Message {
    public Boolean flag;
    public Boolean secondFlag;

    /**
     * Autoboxing sets both flags, so a message built here always writes both fields.
     */
    public Flags(boolean flag, boolean secondFlag) {
        this.flag = flag;
        this.secondFlag = secondFlag;
    }

    public Flags() {
    }

    @Override
    public final int messageType() {
        return 28;
    }

    @Override
    public final void read(AnimatorRes reader) {
        Long first = reader.readNumber(1);
        // A missing field becomes null, and any non-zero number becomes true. For example, 0 gives
        // false and 5 gives true.
        flag = first == null ? null : first != 0;
        Long second = reader.readNumber(2);
        secondFlag = second == null ? null : second != 0;
    }

    @Override
    public final void write(FieldWriter writer) {
        // A null flag is skipped rather than written as false.
        if (flag != null) writer.writeBool(1, flag);
        if (secondFlag != null) writer.writeBool(2, secondFlag);
    }

    @Override
    public final String toString() {
        return "struct Flags{flag=" + flag + ", secondFlag=" + secondFlag + "}";
    }
}
