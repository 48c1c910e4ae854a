/*
 * Serializes an array of ContainerItem objects as a packet of type 10: a long count followed by
 * each item in order. One constructor builds a container from an array for writing; the other
 * passes the reader to the Packet constructor.
 */
package app.ui;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * A container of items.
 */
public final class ItemContainer extends Packet {

    /**
     * Items in the container.
     */
    public ContainerItem[] items;

    public ItemContainer(CodedInputReader reader) throws IOException {
        super(reader);
    }

    /**
     * Creates a container with items.
     *
     * @param items - content of the container
     */
    public ItemContainer(ContainerItem[] items) {
        this.items = items;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final byte getType() {
        return 10;
    }

    /**
     * Writes items.
     */
    @Override
    protected final void writeTo(PacketWriter writer)
            throws UnsupportedEncodingException {

        // A null array and an empty array both write a count of 0, so a reader cannot tell them
        // apart and gets back an empty array, not null.
        if (items == null || items.length <= 0) {
            writer.writeLong(0);

        } else {
            writer.writeLong(items.length);

            for (ContainerItem item : items) {
                item.writeTo(writer);
            }
        }
    }

    /**
     * Reads items.
     */
    @Override
    protected final void readFrom(CodedInputReader reader)
            throws IOException {

        final long count = reader.readLong();
        // Rejects negative counts and counts above Integer.MAX_VALUE before the int cast, which
        // would otherwise wrap; for example 4294967296 would become 0.
        if (count < 0 || count > Integer.MAX_VALUE) {
            throw new IOException("Invalid item count: " + count);
        }
        final int size = (int) count;
        final ArrayList<ContainerItem> list = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            list.add(new ContainerItem(reader));
        }
        items = list.toArray(new ContainerItem[0]);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString() {
        final StringBuilder buff = new StringBuilder("Conatiner");
        // A null array is reported as 0 items.
        buff.append('[').append(items == null ? 0 : items.length).append(" items]");
        return buff.toString();
    }
}
