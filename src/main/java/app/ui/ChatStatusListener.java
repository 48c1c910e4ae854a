/*
 * Callbacks for chat status changes: index, title, level and timed events.
 */
package app.ui;

public interface ChatStatusListener {
    void setIndex(int i);
    void setTitle(String pushText);
    void setLevel(int current);
    void onEvent(long duration, String activity);
}
