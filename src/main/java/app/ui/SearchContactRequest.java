package app.ui;

import java.util.ArrayList;

/**
 * Finds the users with the typed phone number (digits compared, other characters ignored) or
 * nickname (a leading @ ignored, case ignored). No user found gives an empty array.
 */
final class SearchContactRequest extends AsyncHelper<BlockedUser[]> {
    SearchContactRequest(AccountSession session, String query) {
        super((Producer<BlockedUser[]>) resolver -> {
            String digits = query.replaceAll("[^0-9]", "");
            String nick = query.startsWith("@") ? query.substring(1) : query;
            ArrayList<BlockedUser> found = new ArrayList<>();
            android.util.SparseArray<BlockedUser> users = session.getMemberRepository();
            for (int i = 0; i < users.size(); i++) {
                BlockedUser user = users.valueAt(i);
                boolean match = nick.equalsIgnoreCase(user.nick.getValue());
                for (ContactData.Phone phone : user.phones.getValue()) {
                    match |= digits.length() > 0 && digits.equals(phone.number.replaceAll("[^0-9]", ""));
                }
                if (match) {
                    found.add(user);
                }
            }
            resolver.resolve(found.toArray(new BlockedUser[0]));
        });
    }
}
