package app.ui;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Words of the screens that depend on a number or a presence. A key such as "groups.members" names
 * the string resources groups_members_one and groups_members_other, which hold a {count} place.
 */
public final class TimeFormatter {
    private final Context context;

    public TimeFormatter(Context context) {
        this.context = context;
    }

    public String format(String key, int count) {
        String name = key.replace('.', '_') + (count == 1 ? "_one" : "_other");
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? String.valueOf(count) : context.getString(id);
    }

    /** Online, or when the user was last seen; null when the presence is unknown. */
    public String formatPresence(NetworkInfo info, int format) {
        switch (info.state) {
            case ONLINE:
                return context.getString(R.string.presence_online);
            case OFFLINE:
                if (info.timestamp == 0) {
                    return context.getString(R.string.presence_offline);
                }
                return context.getString(R.string.presence_last_seen) + " "
                        + DateUtils.getRelativeTimeSpanString(info.timestamp, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
            default:
                return null;
        }
    }
}
