/*
 * Adapts a two-value callback to an avatar load: the first value is cast to ChatUser, the second
 * to String, and both go with the stored position to loadAvatar.
 */
package app.ui;

final class ItemLabelListener implements PairCallback {
    private MemberStatusBinder owner;
    private FileImageView labeler;
    private int position;

    ItemLabelListener(MemberStatusBinder gi1, FileImageView h, int i) {
        owner = gi1;
        labeler = h;
        position = i;
    }

    @Override
    public final void accept(Object obj1, Object obj2) {
        ChatUser user = (ChatUser) obj1;
        String label = (String) obj2;
        labeler.loadAvatar(user, label, position);
    }
}
