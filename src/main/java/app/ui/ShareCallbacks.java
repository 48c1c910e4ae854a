/*
 * Six callbacks: back, dismiss, chat-event selection, name change, chosen path, and an
 * int-and-String result.
 */
package app.ui;

public interface ShareCallbacks {
    void onBack();

    void onDismiss();

    void onItemSelected(ChatEvent chatEvent);

    void onNameChanged(String str);

    void onPathChosen(String str);

    void onResult(int i, String str);
}
