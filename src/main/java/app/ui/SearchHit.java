package app.ui;

/** A chat found by the search: its peer, and its title (null: the chat's own name is shown). */
public final class SearchHit {
    public final AvatarRequest target;
    public final String title;

    public SearchHit(AvatarRequest target, String title) {
        this.target = target;
        this.title = title;
    }
}
