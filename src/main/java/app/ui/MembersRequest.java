package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Pages of a group's members. The payload of a page is the offset of the next one. */
public final class MembersRequest {
    static final int PAGE_SIZE = 20;

    /** A loaded page: its members, and the payload that asks for the next page (null after the last). */
    public static final class Result {
        public final ArrayList<GroupMember> members;
        public final byte[] payload;

        public Result(ArrayList<GroupMember> members, byte[] payload) {
            this.members = members;
            this.payload = payload;
        }
    }

    static Result page(List<GroupMember> all, byte[] payload) {
        int from = payload == null ? 0 : ByteBuffer.wrap(payload).getInt();
        int to = Math.min(all.size(), from + PAGE_SIZE);
        ArrayList<GroupMember> members = new ArrayList<>(all.subList(Math.min(from, to), to));
        byte[] next = to < all.size() ? ByteBuffer.allocate(4).putInt(to).array() : null;
        return new Result(members, next);
    }
}
