/*
 * Converts DownloadRecord objects to and from bytes for the store that TransferCenter keeps as
 * downloadCache, with the StorageBackend handed to the superclass doing the storing.
 */
package app.ui;

import java.io.IOException;

final class DownloadCodec extends SerializedStore {
    private TransferCenter transferCenter;

    DownloadCodec(TransferCenter transferCenter, StorageBackend storageBackend) {
        super(storageBackend);
        this.transferCenter = transferCenter;
    }

    @Override
    public final StoredObject deserialize(byte[] bArr) {
        try {
            Item item = new DownloadRecord();
            item.mergeFrom(new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(bArr, bArr.length))));
            return (DownloadRecord) item;
        } catch (IOException e2) {
            // A record that fails to parse is logged under the center's tag and comes back as null
            // instead of throwing, so callers must handle a null result.
            Logger.error(TransferCenter.TAG, e2);
            return null;
        }
    }

    @Override
    public final byte[] serialize(StoredObject storedObject) {
        return ((DownloadRecord) storedObject).toByteArray();
    }
}
