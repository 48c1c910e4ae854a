package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;

import java.util.Locale;

/**
 * The app's texts by key ("typing.user" is the string typing_user), in the plural form that the
 * language's rule picks for a count, and the presence and duration texts built from them.
 */
public final class TimeFormatter {
    /** The count for texts that have no number. */
    public static final int defaultStyle = 1;

    private final Context context;
    final PluralRule rule;

    public TimeFormatter(Context context) {
        this.context = context;
        this.rule = ruleFor(context.getResources().getConfiguration().getLocales().get(0));
    }

    static PluralRule ruleFor(Locale locale) {
        switch (locale.getLanguage()) {
            case "ar":
                return new ArabicPluralRule();
            case "fr":
                return new FrenchPluralRule();
            case "ru":
            case "uk":
            case "be":
            case "sr":
            case "hr":
            case "bs":
                return new SlavicPluralRule();
            default:
                return n -> n == 1 ? 1 : 5;
        }
    }

    /** The text of the key in the form for the count; a key without plural forms is used as it is. */
    public final String format(String key, int count) {
        String name = key.replace('.', '_');
        int form = rule.getPluralForm(count);
        String suffix = form == 1 ? "_one" : form == 3 ? "_few" : "_many";
        String text = lookup(name + suffix);
        if (text == null && form == 3) text = lookup(name + "_many");
        if (text == null) text = lookup(name);
        return text != null ? text : key;
    }

    private String lookup(String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }

    /** "online", "last seen {time}" (timestamp in seconds), or null when the state is unknown. */
    public final String formatPresence(NetworkInfo info, int style) {
        if (info == null || info.state == NetworkInfo.NetworkState.UNKNOWN) {
            return null;
        }
        if (info.state == NetworkInfo.NetworkState.ONLINE) {
            return format("presence.online", style);
        }
        if (info.timestamp <= 0) {
            return format("presence.offline", style);
        }
        long millis = info.timestamp * 1000;
        int flags = DateUtils.isToday(millis) ? DateUtils.FORMAT_SHOW_TIME : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
        return format("presence.last_seen", style).replace("{time}", DateUtils.formatDateTime(context, millis, flags));
    }

    /** Seconds as m:ss. */
    public static String format(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
