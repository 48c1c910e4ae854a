package app.ui;

import java.util.ArrayList;

/**
 * A group or channel as its screens show it. Type 1 is a channel, any other type a group. The flags
 * say what the signed-in user may do in it.
 */
public final class ChatMenuState implements Task {
    public final int id;
    public final int type;
    public final MediaTask<String> title;
    public final MediaTask<String> about = new MediaTask<>(null);
    public final MediaTask<String> theme = new MediaTask<>(null);
    public final MediaTask<ChatUser> avatar = new MediaTask<>(null);
    public final MediaTask<UploadStatus> avatarStatus = new MediaTask<>(null);
    public final MediaTask<Integer> membersCount = new MediaTask<>(0);
    public final MediaTask<Integer> onlineCount = new MediaTask<>(0);
    public final MediaTask<Boolean> isMember = new MediaTask<>(true);
    public final MediaTask<Boolean> muted = new MediaTask<>(false);
    public final MediaTask<Boolean> addPermission = new MediaTask<>(false);
    public final MediaTask<Boolean> sharePermission = new MediaTask<>(false);
    public final MediaTask<Boolean> ownerOnly = new MediaTask<>(false);
    public final MediaTask<Boolean> adminAllowed = new MediaTask<>(false);
    public final MediaTask<Boolean> canManage = new MediaTask<>(false);
    public final MediaTask<Boolean> canEditType = new MediaTask<>(false);
    public final MediaTask<Boolean> canEditInfo = new MediaTask<>(false);
    public final MediaTask<Boolean> canLeave = new MediaTask<>(true);
    public final MediaTask<Boolean> canDelete = new MediaTask<>(false);
    /** The public short link; null for a private group. */
    public final ListOwner<String> typeSource;
    public final ListOwner<Boolean> historySource;
    public final ArrayList<GroupMember> members = new ArrayList<>();

    public ChatMenuState(int id, int type, String title) {
        this.id = id;
        this.type = type;
        this.title = new MediaTask<>(title);
        this.typeSource = new ListOwner<>("group." + id + ".link", null);
        this.historySource = new ListOwner<>("group." + id + ".history", false);
    }

    public ChatMenuState(ChatInfo info) {
        this(info.id, info.type, info.title);
    }

    /** Makes the group known to its screens. */
    @Override
    public void execute() {
        MessengerApplication.getSession().getGroupRepository().put(id, this);
    }

    public static void runTask(ChatMenuState state) {
        state.execute();
    }

    /** Sets the member list and its count. */
    public void setMembers(ArrayList<GroupMember> list) {
        members.clear();
        members.addAll(list);
        membersCount.setValue(members.size());
    }

    public GroupMember findMember(int userId) {
        for (GroupMember member : members) {
            if (member.id == userId) {
                return member;
            }
        }
        return null;
    }

    /** The group takes calls. */
    public final MediaTask<Boolean> callable = new MediaTask<>(true);
}
