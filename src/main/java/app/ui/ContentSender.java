package app.ui;

import android.net.Uri;
import java.util.List;

/** A screen that sends what the user picked (a file, a place, a text, contacts...) into the conversation. */
public interface ContentSender {
    void sendUri(Uri uri);

    void sendLocation(double lat, double lng, String provider, String person);

    void sendMessage(String message, List<String> folderId, List<String> recipientsList, byte[] attachment);

    void sendFile(String fileName);

    void sendText(String message);

    void sendLink(String link);

    void sendRecipients(List<String> recipients);
}
