package app.ui;

/** Applies a finished contact import: the importer gets the new seq and state with the imported users' ids. */
final class ImportTask implements Listener<Object> {
    private final ContactImporter importer;
    private final int seq;
    private final byte[] state;
    private final IntegerList ids;

    ImportTask(ContactImporter importer, int seq, byte[] state, IntegerList ids) {
        this.importer = importer;
        this.seq = seq;
        this.state = state;
        this.ids = ids;
    }

    @Override
    public final void execute(ResponseContext<Object> resolver) {
        importer.actor.send(new ImportedContactsUpdate(seq, state, ids.toArray(), new java.util.ArrayList<>(), new java.util.ArrayList<>()), null);
        resolver.resolve(null);
    }
}
