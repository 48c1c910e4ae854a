package app.ui;

/** A screen that shares to a chat the user picks (from the search results). */
public interface ShareMenuHost {
    void openResult(AvatarRequest target);
}
