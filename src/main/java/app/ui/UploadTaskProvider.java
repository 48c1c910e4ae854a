/*
 * Builds one Uploader per task, which sends the file as 64 KiB parts, only one at a time. Each
 * part is read from disk and PUT over HTTP, and its success comes back to the actor itself as
 * PartStored, so handleEvent starts the next part. After the last part, the commit goes through
 * the context's transport and its answer returns the same way as Committed. Progress, completion
 * and failure are all messages to the manager's actor, keyed by task id.
 */
package app.ui;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import app.Transport;

/**
 * Creates the actor of one running upload: it PUTs the task's file part by part, reporting progress
 * to the manager, then commits the upload (CommitFileUpload) and hands the stored document back. A
 * failed part or commit stops the task (TaskDoneEvent), which the manager keeps as paused.
 */
final class UploadTaskProvider implements ComponentFactory {
    static final int PART_SIZE = 64 * 1024;

    private final UploadTaskManager manager;
    private final UploadTaskManager.UploadTask task;

    UploadTaskProvider(UploadTaskManager manager, UploadTaskManager.UploadTask task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public final Session create() {
        return new Uploader();
    }

    private static final class PartStored {
        final int index;

        PartStored(int index) {
            this.index = index;
        }
    }

    private static final class Committed {
    }

    final class Uploader extends BaseSession {
        private final long taskId = task.taskId;
        private final File file = new File(task.filePath);
        /**
         * This rounds up and never goes below one, so an empty file still gets one empty part; for
         * example, 150000 bytes give (150000 + 65535) / 65536 = 3 parts.
         */
        private final int partCount = (int) Math.max(1, (file.length() + PART_SIZE - 1) / PART_SIZE);

        Uploader() {
            super(manager.context);
        }

        @Override
        public void onStart() {
            putPart(0);
        }

        private void putPart(final int index) {
            byte[] part;
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                // The last part is shorter: for a 150000-byte file, part 2 holds 150000 - 131072 =
                // 18928 bytes.
                part = new byte[(int) Math.min(PART_SIZE, in.length() - (long) index * PART_SIZE)];
                in.seek((long) index * PART_SIZE);
                in.readFully(part);
            } catch (IOException e) {
                // A read failure ends the task before any network call is made for this part.
                stop(e);
                return;
            }
            HttpFileClient client = HttpFileClient.getInstance();
            // The outcome becomes a message to self instead of being handled here, so each next
            // step starts from handleEvent.
            client.putPart(client.partUrl(taskId, index), part)
                    .onSuccess(result -> self().send(new PartStored(index), null))
                    .onFailure(this::stop);
        }

        private void stop(Exception e) {
            Logger.error("UploadTask", e);
            manager.self().send(new UploadTaskManager.TaskDoneEvent(taskId), null);
        }

        @Override
        public void handleEvent(Object event) {
            if (event instanceof PartStored) {
                // Parts are numbered from zero, so index + 1 is the count done; for example, 2 of
                // 3 parts reports progress 0.67.
                int done = ((PartStored) event).index + 1;
                manager.self().send(new UploadTaskManager.TaskProgressEvent(taskId, (float) done / partCount), null);
                if (done < partCount) {
                    putPart(done);
                } else {
                    commit();
                }
            } else if (event instanceof Committed) {
                DocumentReference document = new DocumentReference();
                document.source = new MessageSource2(taskId);
                document.owner = document.source;
                document.id = taskId;
                document.size = (int) file.length();
                manager.self().send(new UploadTaskManager.TaskCompleteEvent(taskId, document, FileContainer.of(file)), null);
            }
        }

        private void commit() {
            CommitFileUpload request = new CommitFileUpload();
            request.upload = new MessageSource2(taskId);
            Transport transport = context.api();
            // With no transport the commit cannot be sent, so the task stops as a failure.
            if (transport == null) {
                stop(new IOException("no connection to commit the upload"));
                return;
            }
            transport.send(request, new Transport.Callback() {
                @Override
                public void onResult(Object response) {
                    self().send(new Committed(), null);
                }

                @Override
                public void onError(Exception error) {
                    stop(error);
                }
            });
        }
    }
}
