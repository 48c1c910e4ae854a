/*
 * Maps a Long result to an Outcome holding a BoundRequest for the stored users module, built from
 * the stored chat id, that long value and the label.
 */
package app;

public final class PeerRequestMapper implements ResultMapper {
    private final UsersModule controller;
    private final int chatId;
    private final String label;

    @Override
    public final Object apply(Object obj) {
        UsersModule module = this.controller;
        int i = this.chatId;
        String str = this.label;
        // Any input that is not a Long throws ClassCastException, and a null input throws
        // NullPointerException at longValue.
        Number number = (Long) obj;
        return new Outcome(new BoundRequest(module, new PeerRequest(i, number.longValue(), str)));
    }

    public PeerRequestMapper(UsersModule module, int i, String str) {
        this.controller = module;
        this.chatId = i;
        this.label = str;
    }
}
