/*
 * Maps a finished load to an AsyncHelper that runs an ImportTask with the importer, the seq and
 * state of the stored ImportContactsResponse, and the given ids; the value passed in is not read.
 * BookSyncTask builds it with the ids of the response's users.
 */
package app.ui;

import java.util.ArrayList;

final class ImportRequestMapper implements Mapper {
    private final BookSyncTask outer;
    private final ImportContactsResponse result;
    private final ArrayList list;

    @Override
    public final Object apply(Object resp) {
        ContactImporter importer = outer.session.contactImporter();
        int seq = result.seq;
        byte[] state = result.state;
        IntegerList ids = new IntegerList(list);
        return new AsyncHelper<>(new ImportTask(importer, seq, state, ids));
    }

    public ImportRequestMapper(BookSyncTask outer, ImportContactsResponse result, ArrayList list) {
        super();
        this.outer = outer;
        this.result = result;
        this.list = list;
    }

}
