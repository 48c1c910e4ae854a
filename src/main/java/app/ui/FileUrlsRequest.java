package app.ui;

import java.io.IOException;

/**
 * Request: the download addresses of files, each given by its id (field 1) and access hash (field
 * 2). Its type id, 194, and its answer's (FileUrlsResponse, 195) are this project's choice.
 */
public final class FileUrlsRequest extends RpcMessage<FileUrlsResponse> {
    public final long[] fileIds;
    public final long[] accessHashes;

    public FileUrlsRequest(long[] fileIds, long[] accessHashes) {
        this.fileIds = fileIds;
        this.accessHashes = accessHashes;
    }

    @Override
    public final int getMessageType() {
        return 194;
    }

    @Override
    public final void writeFields(FieldWriter writer) throws IOException {
        for (int i = 0; i < fileIds.length; i++) {
            writer.writeInt64(1, fileIds[i]);
            writer.writeInt64(2, accessHashes[i]);
        }
        super.writeFields(writer);
    }
}
