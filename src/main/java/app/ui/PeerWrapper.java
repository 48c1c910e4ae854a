package app.ui;

/**
 * The reference of a call bus's peer session.
 */
final class PeerWrapper {
    final Preference ref;

    PeerWrapper(Preference ref) {
        this.ref = ref;
    }
}
