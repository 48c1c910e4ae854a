/*
 * Actor session that queues upload tasks and runs at most two at once, each as a separate worker
 * registered with the ComponentRegistry. Its state is the task list and a map of progress
 * listeners by task id, changed only from handleEvent, which reacts to the nested event classes:
 * adding, cancelling, pausing and restarting tasks, worker progress, done and completion reports,
 * and listener subscription. After most changes startPendingTasks fills a free slot in list order,
 * and listeners hear of each change through runnables handed to Executor2.post.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class UploadTaskManager extends BaseSession {
    private final boolean closed = false;
    /**
     * Tasks in insertion order, which is the order startPendingTasks starts them in; entries leave
     * only on cancel or completion.
     */
    private ArrayList<UploadTask> tasks = new ArrayList();
    /**
     * The lists stay after their task is removed; only TaskUnlistenEvent takes a listener out.
     */
    private HashMap<Long, ArrayList<ProgressCallback>> listenersByTaskId = new HashMap();

    /**
     * The event classes below only hold data; the handleEvent branch for each gives its meaning,
     * for example TaskIdEvent restarts a task and TaskRemoveEvent pauses one.
     */
    public static final class TaskIdEvent { long taskId; public TaskIdEvent(long taskId) { this.taskId = taskId; } }

    public static final class TaskRemoveEvent { long taskId; public TaskRemoveEvent(long taskId) { this.taskId = taskId; } }

    public static final class TaskListenerEvent { long taskId; ProgressCallback listener; public TaskListenerEvent(long taskId, ProgressCallback listener) { this.taskId = taskId; this.listener = listener; } }

    /**
     * Sent back to a task's requester after a done report.
     */
    public static final class TaskProgressRequest { public long taskId; public TaskProgressRequest(long taskId) { this.taskId = taskId; } }

    /**
     * Sent to a task's requester after a completion report, carrying its document reference.
     */
    public static final class TaskErrorEvent { public long taskId; public DocumentReference cancelData; public TaskErrorEvent(long taskId, DocumentReference cancelData) { this.taskId = taskId; this.cancelData = cancelData; } }

    public static final class TaskCompleteEvent { long taskId; DocumentReference cancelData; Container result; public TaskCompleteEvent(long taskId, DocumentReference cancelData, Container result) { this.taskId = taskId; this.cancelData = cancelData; this.result = result; } }

    public static final class TaskProgressEvent { long taskId; float progress; public TaskProgressEvent(long taskId, float progress) { this.taskId = taskId; this.progress = progress; } }

    public static final class TaskDoneEvent { long taskId; public TaskDoneEvent(long taskId) { this.taskId = taskId; } }

    public static final class TaskCancelEvent { long taskId; public TaskCancelEvent(long taskId) { this.taskId = taskId; } }

    public static final class TaskUnlistenEvent { long taskId; ProgressCallback listener; public TaskUnlistenEvent(long taskId, ProgressCallback listener) { this.taskId = taskId; this.listener = listener; } }

    public static final class TaskListenEvent { long taskId; ProgressCallback listener; public TaskListenEvent(long taskId, ProgressCallback listener) { this.taskId = taskId; this.listener = listener; } }

    /**
     * Adds a task; the sender of this event becomes the task's requester.
     */
    public static final class TaskAddEvent { long taskId; String filePath; String fileName; public TaskAddEvent(long taskId, String filePath, String fileName) { this.taskId = taskId; this.filePath = filePath; this.fileName = fileName; } }

    /**
     * Per-upload state: running means a worker is registered and referenced by handle, paused
     * keeps startPendingTasks from choosing the task, and request is the actor that added it,
     * which gets the follow-up messages.
     */
    final class UploadTask {
        String fileName;
        boolean paused;
        boolean running;
        float progress;
        long taskId;
        Preference handle;
        String filePath;
        Preference request;
        private UploadTaskManager owner;

        /**
         * The marker byte is ignored; it only selects this constructor.
         */
        UploadTask(long taskId, String filePath, String fileName, Preference request, byte marker) {
            this(taskId, filePath, fileName, request);
        }

        private UploadTask(long taskId, String filePath, String fileName, Preference request) {
            this.owner = UploadTaskManager.this;
            this.taskId = taskId;
            this.filePath = filePath;
            this.request = request;
            this.fileName = fileName;
        }
    }

    public UploadTaskManager(ActorContext actorContext) {
        super(actorContext);
    }

    /**
     * Each branch edits tasks or listeners and then, where a slot may have freed or a task become
     * runnable, calls startPendingTasks; unmatched events go to the superclass.
     */
    @Override
    public final void handleEvent(Object obj) {
        if (obj instanceof TaskAddEvent) {
            TaskAddEvent taskAddEvent = (TaskAddEvent) obj;
            long taskId = taskAddEvent.taskId;
            String filePath = taskAddEvent.filePath;
            String fileName = taskAddEvent.fileName;
            Preference preference = sender();
            // The task starts unpaused, so startPendingTasks runs it at once if fewer than two
            // uploads are running.
            UploadTask uploadTask = new UploadTask(taskId, filePath, fileName, preference, (byte) 0);
            uploadTask.paused = false;
            this.tasks.add(uploadTask);
            startPendingTasks();
        } else if (obj instanceof TaskCancelEvent) {
            // Cancel closes a running worker, drops the task and tells its listeners through
            // CancelRunnable; an unknown id changes nothing, but starting pending tasks is still
            // tried.
            UploadTask uploadTask = findTask(((TaskCancelEvent) obj).taskId);
            if (uploadTask != null) {
                if (uploadTask.running) {
                    uploadTask.handle.send(CloseReason.CLOSE, null);
                    uploadTask.handle = null;
                    uploadTask.running = false;
                }
                this.tasks.remove(uploadTask);
                ArrayList arrayList = (ArrayList) this.listenersByTaskId.get(Long.valueOf(uploadTask.taskId));
                if (arrayList != null) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        Executor2.post(new CancelRunnable((ProgressCallback) it.next()));
                    }
                }
            }
            startPendingTasks();
        } else if (obj instanceof TaskDoneEvent) {
            long taskId = ((TaskDoneEvent) obj).taskId;
            UploadTask uploadTask = findTask(taskId);
            // Done is acted on only for a running task: the worker is closed and the task is
            // marked paused so it is not chosen again, yet it stays in tasks, so TaskIdEvent can
            // restart it later.
            if (uploadTask != null && uploadTask.running) {
                uploadTask.handle.send(CloseReason.CLOSE, null);
                uploadTask.paused = true;
                uploadTask.running = false;
                ArrayList arrayList2 = (ArrayList) this.listenersByTaskId.get(Long.valueOf(taskId));
                if (arrayList2 != null) {
                    Iterator it2 = arrayList2.iterator();
                    while (it2.hasNext()) {
                        Executor2.post(new InterruptRunnable((ProgressCallback) it2.next()));
                    }
                }
                // The requester is asked through TaskProgressRequest only after listeners have
                // been notified.
                uploadTask.request.send(new TaskProgressRequest(taskId), null);
                startPendingTasks();
            }
        } else if (obj instanceof TaskProgressEvent) {
            TaskProgressEvent taskProgressEvent = (TaskProgressEvent) obj;
            long taskId = taskProgressEvent.taskId;
            float f = taskProgressEvent.progress;
            UploadTask uploadTask = findTask(taskId);
            // Progress for an unknown or stopped task is dropped, so reports from a closed worker
            // after cancel, pause or completion reach no listener.
            if (uploadTask != null && uploadTask.running) {
                // The stored value is what TaskListenEvent and TaskListenerEvent report to new
                // listeners.
                uploadTask.progress = f;
                ArrayList<ProgressCallback> arrayList3 = (ArrayList) this.listenersByTaskId.get(Long.valueOf(taskId));
                if (arrayList3 != null) {
                    for (ProgressCallback progressCallback : arrayList3) {
                        Executor2.post(new ProgressNotifyRunnable(progressCallback, f));
                    }
                }
            }
        } else if (obj instanceof TaskCompleteEvent) {
            long taskId = ((TaskCompleteEvent) obj).taskId;
            DocumentReference document = ((TaskCompleteEvent) obj).cancelData;
            Container result = ((TaskCompleteEvent) obj).result;
            UploadTask uploadTask = findTask(taskId);
            // Completion removes the task, closes its worker, stores a DownloadRecord built from
            // the document owner's id, the document id and the result's name, posts StopRunnable
            // to listeners and sends TaskErrorEvent with the document to the requester.
            if (uploadTask != null && uploadTask.running) {
                this.tasks.remove(uploadTask);
                uploadTask.handle.send(CloseReason.CLOSE, null);
                // Requires document.owner to be a MessageSource2; any other owner makes this cast
                // throw.
                MessengerApplication.getSession().client.transfers.downloadCache.put(new DownloadRecord(((MessageSource2) document.owner).id, document.id, result.getName()));
                ArrayList arrayList4 = (ArrayList) this.listenersByTaskId.get(Long.valueOf(taskId));
                if (arrayList4 != null) {
                    Iterator it7 = arrayList4.iterator();
                    while (it7.hasNext()) {
                        Executor2.post(new StopRunnable((ProgressCallback) it7.next()));
                    }
                }
                uploadTask.request.send(new TaskErrorEvent(taskId, document), null);
                startPendingTasks();
            }
        } else if (obj instanceof TaskListenEvent) {
            TaskListenEvent taskListenEvent = (TaskListenEvent) obj;
            long taskId = taskListenEvent.taskId;
            ProgressCallback progressCallback2 = taskListenEvent.listener;
            UploadTask uploadTask = findTask(taskId);
            // Listen first reports the current state once, through FailRunnable for an unknown id,
            // ListenPausedRunnable when paused, or otherwise the stored progress, and then
            // registers the listener even for an unknown id, so it hears of a task added later
            // with that id.
            if (uploadTask == null) {
                Executor2.post(new FailRunnable(progressCallback2));
            } else if (uploadTask.paused) {
                Executor2.post(new ListenPausedRunnable(progressCallback2));
            } else {
                float f = uploadTask.progress;
                Executor2.post(new ListenProgressRunnable(progressCallback2, f));
            }
            ArrayList arrayList5 = (ArrayList) this.listenersByTaskId.get(Long.valueOf(taskId));
            // The list for an id is created on first listen; a listener added twice is stored
            // twice and receives each notification twice.
            if (arrayList5 == null) {
                arrayList5 = new ArrayList();
                this.listenersByTaskId.put(Long.valueOf(taskId), arrayList5);
            }
            arrayList5.add(progressCallback2);
        } else if (obj instanceof TaskUnlistenEvent) {
            TaskUnlistenEvent taskUnlistenEvent = (TaskUnlistenEvent) obj;
            long taskId = taskUnlistenEvent.taskId;
            ProgressCallback listener = taskUnlistenEvent.listener;
            ArrayList arrayList6 = (ArrayList) this.listenersByTaskId.get(Long.valueOf(taskId));
            if (arrayList6 != null) {
                // ArrayList.remove takes out only the first equal entry, so a listener added twice
                // needs two unlisten events.
                arrayList6.remove(listener);
            }
        } else if (obj instanceof TaskListenerEvent) {
            long taskId = ((TaskListenerEvent) obj).taskId;
            ProgressCallback listener = ((TaskListenerEvent) obj).listener;
            // A status query reports the current state once like listen does, but the listener is
            // not registered.
            UploadTask uploadTask = findTask(taskId);
            if (uploadTask == null) {
                Executor2.post(new StatusMissingRunnable(listener));
            } else if (uploadTask.paused) {
                Executor2.post(new ResumeRunnable(listener));
            } else {
                float f = uploadTask.progress;
                Executor2.post(new StatusProgressRunnable(listener, f));
            }
        } else if (obj instanceof TaskRemoveEvent) {
            // TaskRemoveEvent pauses rather than removes: the task stays in tasks for a later
            // TaskIdEvent, and since pauseTask does not call startPendingTasks, the freed slot is
            // filled only by a later event that does.
            pauseTask(((TaskRemoveEvent) obj).taskId);
        } else if (obj instanceof TaskIdEvent) {
            // Restart is ignored for a running task; otherwise the task is unpaused, its progress
            // reset to 0, listeners get RestartRunnable and a start is tried, though it still
            // waits if two uploads are running.
            long taskId = ((TaskIdEvent) obj).taskId;
            UploadTask uploadTask = findTask(taskId);
            if (uploadTask != null) {
                if (uploadTask.running) {
                    return;
                }
                if (uploadTask.paused) {
                    uploadTask.paused = false;
                }
                uploadTask.progress = 0.0f;
                ArrayList<ProgressCallback> arrayList7 = (ArrayList) this.listenersByTaskId.get(Long.valueOf(taskId));
                if (arrayList7 != null) {
                    for (ProgressCallback progressCallback3 : arrayList7) {
                        Executor2.post(new RestartRunnable(progressCallback3));
                    }
                }
                startPendingTasks();
            }
        } else {
            super.handleEvent(obj);
        }
    }

    /**
     * Closes the worker if running and clears handle, then marks the task paused and posts
     * PauseRunnable to its listeners; a task that was not running is still marked and notified,
     * and an unknown id is ignored.
     */
    private void pauseTask(long taskId) {
        UploadTask uploadTask = findTask(taskId);
        if (uploadTask != null) {
            if (uploadTask.running) {
                uploadTask.handle.send(CloseReason.CLOSE, null);
                uploadTask.handle = null;
                uploadTask.running = false;
            }
            uploadTask.paused = true;
            ArrayList arrayList = (ArrayList) this.listenersByTaskId.get(Long.valueOf(uploadTask.taskId));
            if (arrayList != null) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Executor2.post(new PauseRunnable((ProgressCallback) it.next()));
                }
            }
        }
    }

    // Starts the first waiting task while fewer than two uploads are running.
    private void startPendingTasks() {
        // With tasks [running, paused, waiting, waiting] the count is 1, below the limit, so the
        // third task, the first neither running nor paused, is started.
        int i = 0;
        for (UploadTask uploadTask : this.tasks) {
            i = uploadTask.running ? i + 1 : i;
        }
        // Only one task starts per call, so going from none running to two takes two calls.
        if (i < 2) {
            UploadTask uploadTask2 = null;
            for (UploadTask uploadTask3 : this.tasks) {
                if (!(uploadTask3.running || uploadTask3.paused)) {
                    uploadTask2 = uploadTask3;
                    break;
                }
            }
            if (uploadTask2 != null) {
                // running is set before registration so later counts and searches see the task as
                // taken.
                uploadTask2.running = true;
                ComponentRegistry componentRegistry = ComponentRegistry.getInstance();
                UploadTaskProvider uploadTaskProvider = new UploadTaskProvider(this, uploadTask2);
                ResourceRef.AttrRes elementRef = new ResourceRef.AttrRes(null, uploadTaskProvider, null);
                // Each worker gets a new path under alo/upload/task_ with an id from
                // IdGenerator.nextId, and its reference is kept in handle for the CLOSE messages
                // sent on cancel, done, completion and pause.
                uploadTask2.handle = componentRegistry.register(new ResourceRef.AttrRes("heavy", elementRef.source, elementRef.sink), new StringBuilder("alo/upload/task_").append(IdGenerator.nextId()).toString());
            }
        }
    }

    /**
     * Linear search returning the first task with this id, or null; adding does not check for
     * duplicate ids, so a second task with the same id is never found here.
     */
    private UploadTask findTask(long taskId) {
        for (UploadTask uploadTask : this.tasks) {
            if (uploadTask.taskId == taskId) {
                return uploadTask;
            }
        }
        return null;
    }
}
