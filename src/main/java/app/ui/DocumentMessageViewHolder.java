package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.File;

/**
 * A document bubble: an icon, the file's name and the time. A tap shows a menu whose item opens
 * the file once it is on this device.
 */
final class DocumentMessageViewHolder extends ChatMessageHolder {
    private final TextView nameView;
    private final TextView timeView;
    private DocumentMessage document;

    DocumentMessageViewHolder(ChatAdapter adapter, View itemView) {
        super(adapter, itemView, false);
        nameView = (TextView) itemView.findViewById(R.id.tv_text);
        timeView = (TextView) itemView.findViewById(R.id.time);
        ((ImageView) itemView.findViewById(R.id.contact_avatar)).setImageResource(R.drawable.conv_media_download);
        nameView.setOnClickListener(new ItemClickForwarder(this, adapter));
    }

    /** A tap on the document shows its menu. */
    static void handleItemClick(DocumentMessageViewHolder holder, ChatAdapter chat, View view) {
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        menu.getMenu().add(R.string.chat_open_file);
        menu.setOnMenuItemClickListener(new MenuClickListener(holder));
        menu.show();
    }

    @Override
    protected void onBindMessage(ChatItem item, long peerReadServerTime, long peerReceivedServerTime, boolean idChanged, ContentModels.Content content) {
        document = (DocumentMessage) item.content;
        nameView.setText(document.name);
        timeView.setText(TimeFormatter2.format(item.timestamp));
    }

    /** Opens a file that has been downloaded; true when the menu item was handled. */
    static boolean handleMenuClick(DocumentMessageViewHolder holder) {
        if (!(holder.document != null && holder.document.source instanceof RemoteFileMessage)) {
            return false;
        }
        File file = new File(((RemoteFileMessage) holder.document.source).path);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        View view = holder.nameView;
        if (intent.resolveActivity(view.getContext().getPackageManager()) == null) {
            return false;
        }
        view.getContext().startActivity(intent);
        return true;
    }
}
