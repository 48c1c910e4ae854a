/*
 * Chat row that renders a service event as one line of localized text. The constructor decides
 * once whether the chat is a channel and tints the text. Each bind chooses a string key by the
 * event's concrete type, resolves it for the sender through ContactNames and fills in any
 * placeholder. The app object, theme colors and account session are fetched by reflection on every
 * use through the static helpers at the end.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class ServiceMessageHolder extends ChatMessageHolder {
    /**
     * Fixed at construction; it selects the "channels" rather than the "groups" segment of each
     * key.
     */
    private boolean isChannel;
    private TextView tv;

    public ServiceMessageHolder(ChatAdapter adapter, View itemView, AvatarRequest request) {
        super(adapter, itemView, true);
        boolean channel = false;
        // Only type 2 requests are looked up in the group repository; a state whose type is 1
        // counts as a channel and anything else as a group.
        if (request.type == 2) {
            ChatMenuState state = (ChatMenuState) session().getGroupRepository().get(request.id);
            channel = state.type == 1;
        }
        this.isChannel = channel;
        tv = (TextView) itemView.findViewById(R.id.serviceMessage);
        tv.setTextColor(styles().selectionColor);
        recycle();
    }

    @Override
    protected final void onBindMessage(ChatItem item, long peerReadServerTime, long peerReceivedServerTime, boolean initial, ContentModels.Content content) {
        ContactNames contacts = session().getContactNames();
        TextView tv = this.tv;
        int senderId = item.senderId;
        // Reads the event from item.content, not from the content parameter; an item that is not a
        // ServiceEvent throws ClassCastException here.
        ServiceEvent content2 = (ServiceEvent) item.content;
        boolean channel = this.isChannel;
        String location = channel ? "channels" : "groups";
        String output;
        if (content2 instanceof RegisteredEvent) {
            output = contacts.resolve(senderId, "content.service.registered.full").replace("{app_name}", contacts.getAppName());
        } else if (content2 instanceof CreatedEvent) {
            output = contacts.resolve(senderId, "content.service." + location + ".created");
        } else if (content2 instanceof InvitedEvent) {
            // Example: an InvitedEvent in a channel resolves "content.service.channels.invited"
            // for the sender, then replaces {name_added} with the invited users' formatted names.
            output = contacts.resolve(senderId, "content.service." + location + ".invited").replace("{name_added}", contacts.formatNames(((InvitedEvent) content2).userIds));
        } else if (content2 instanceof KickedEvent) {
            output = contacts.resolve(senderId, "content.service." + location + ".kicked").replace("{name_kicked}", contacts.formatNames(((KickedEvent) content2).userIds));
        } else if (content2 instanceof LeftEvent) {
            output = contacts.resolve(senderId, "content.service." + location + ".left");
        } else if (content2 instanceof TitleChangedEvent) {
            String inserted = ((TitleChangedEvent) content2).title;
            // String.replace throws NullPointerException when the inserted title is null; the
            // topic and about branches below behave the same way.
            output = contacts.resolve(senderId, "content.service." + location + ".title_changed.full").replace("{title}", inserted);
        } else if (content2 instanceof TopicChangedEvent) {
            String inserted = ((TopicChangedEvent) content2).topic;
            output = contacts.resolve(senderId, "content.service." + location + ".topic_changed.full").replace("{topic}", inserted);
        } else if (content2 instanceof AboutChangedEvent) {
            String inserted = ((AboutChangedEvent) content2).about;
            output = contacts.resolve(senderId, "content.service." + location + ".about_changed.full").replace("{about}", inserted);
        } else if (content2 instanceof AvatarChangedEvent) {
            // A null avatar means the picture was removed, so the removed key is used instead.
            if (((AvatarChangedEvent) content2).avatar != null) {
                output = contacts.resolve(senderId, "content.service." + location + ".avatar_changed");
            } else {
                output = contacts.resolve(senderId, "content.service." + location + ".avatar_removed");
            }
        } else if (content2 instanceof JoinedEvent) {
            output = contacts.resolve(senderId, "content.service." + location + ".joined");
        } else if (content2 instanceof CallsEndedEvent) {
            // Call notices use fixed keys, with neither the sender nor the channel/group segment.
            output = contacts.getString("content.service.calls.ended");
        } else if (content2 instanceof CallsMissedEvent) {
            output = contacts.getString("content.service.calls.missed");
        } else {
            // Any other event type falls back to the text carried by the event itself.
            output = content2.text;
        }
        tv.setText(output);
    }

    // The app-wide instance is reached reflectively through a class resolved at runtime.
    private static Object appInstance() {
        // A null receiver makes invoke call a static method.
        return callApp(null, "\u02ca");
    }

    private static Object callApp(Object app, String methodName) {
        try {
            return ((Class<?>) HiddenClasses.get(4, 0, '\u7425')).getMethod(methodName).invoke(app);
        } catch (Throwable e) {
            // Prefers the cause, so an exception thrown inside the invoked method surfaces as
            // itself instead of wrapped in InvocationTargetException.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    private static ThemeColors styles() {
        Object app = appInstance();
        try {
            return (ThemeColors) ((Class<?>) HiddenClasses.get(4, 0, '\u7425')).getField("\u02ca").get(app);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static AccountSession session() {
        return (AccountSession) callApp(appInstance(), "\u02cf");
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type T is unchecked, so checked throwables pass through without a
        // throws clause; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
