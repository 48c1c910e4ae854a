package app.ui;

/** A row of the search results: the chat it opens, its place, its avatar and its title. */
public class SearchItem extends Item implements Identifiable {
    public final AvatarRequest target;
    public final int position;
    public final ChatUser user;
    public final String title;

    public SearchItem(AvatarRequest target, int position, ChatUser user, String title) {
        this.target = target;
        this.position = position;
        this.user = user;
        this.title = title;
    }

    @Override
    public long getId() {
        return ((long) target.type << 32) | (target.id & 0xffffffffL);
    }
}
