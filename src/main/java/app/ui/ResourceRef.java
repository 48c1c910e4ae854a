/*
 * Groups resource identifier constants for the crop screen's strings, layouts, view ids,
 * attributes and styleable indices, alongside small holder classes. LoaderRegistry keeps one
 * LoadTask per name. obtain creates and starts that task under a lock, or returns the existing
 * task's preference. release unregisters the task, drains its group's loaders from the shared
 * queue and notifies each loader's callback. All workers created by the registry read from that
 * same queue.
 */
package app.ui;

import android.support.design.widget.FloatingActionButton$1;

import java.util.HashMap;

public final class ResourceRef {
    public ResourceRef() {}
    public ResourceRef(AttrRes attr, String key) { this.attr = attr; this.key = key; }
    public AttrRes attr;
    public String key;
    public static final class StringRes { public StringRes(){}
        public static final int crop__cancel = 0x7f100202;
        public static final int crop__done = 0x7f100203;
        public static final int crop__pick_error = 0x7f100204;
        public static final int crop__saving = 0x7f100205;
        public static final int crop__wait = 0x7f100206;
        public StringRes(String name) { this.name = name; }
        /**
         * Set by LoaderRegistry.obtain to the group and task created for this name.
         */
        public Group group;
        public LoadTask task;
        private String name;
    }
    public static final class LoaderRegistry {
        public LoaderRegistry() {}
        public static final int crop__activity_crop = 2131427407;
        public static final int crop__layout_done_cancel = 2131427408;
        public LoaderRegistry(String name, int priority, ComponentRegistry executor, int poolSize) {
            lock = new Object(); stringRes = new HashMap<>(); tasks = new HashMap<>(); queue = new TaskQueue<>();
            // poolSize sets the worker count: 0 creates no workers, and a negative value throws
            // NegativeArraySizeException. For name "thumb" and poolSize 2, the workers are named
            // thumb_0 and thumb_1, and all of them share queue and listener.
            this.name = name; this.executor = executor; workers = new FloatingActionButton$1[poolSize]; TaskListener listener = new TaskListener(this);
            // One named worker per pool slot.
            for (int index = 0; index < workers.length; index++) workers[index] = new FloatingActionButton$1<>(name + "_" + index, priority, queue, listener);
        }
        public final Preference obtain(String name, AttrRes attr) {
            synchronized (lock) {
                // A repeated name returns the first task's preference; the new attr is then
                // ignored and no new task is started.
                if (tasks.containsKey(name)) return tasks.get(name).preference;
                Group group = new Group(queue); StringRes stringRes = this.stringRes.get(name);
                // Looked up before creating, so an existing StringRes entry for the name is
                // reused.
                if (stringRes == null) this.stringRes.put(name, stringRes = new StringRes(name));
                LoadTask task = new LoadTask(executor, group, this, name, attr, stringRes);
                stringRes.task = task;
                stringRes.group = group;
                tasks.put(task.name, task);
                Executor2.ensureStarted();
                // When Executor2 is not async, the start marker is delivered on the calling thread
                // while the lock is still held; otherwise delivery is posted through a
                // TaskRunnable.
                if (!Executor2.isAsync()) { task.preference.deliver(StartActorMarker.INSTANCE, null); }
                else {
                    Executor2.post(new TaskRunnable(task));
                }
                return task.preference;
            }
        }
        public final void release(LoadTask task) {
            task.registry = null;
            task.attr = null;
            task.stringRes = null;
            Loader[] loaders;
            // Matching loaders are copied to an array before removeAll, so they can still be
            // notified once they are dropped from the queue.
            synchronized (lock) { tasks.remove(task.name); this.stringRes.remove(task.name); Group group = task.group; loaders = group.queue.getAll(group.tag).toArray(new Loader[0]);
                group.queue.removeAll(group.tag);
            }
            // Callbacks run after the lock is released, and each receives a DeadLetter for its
            // key; loaders with a null callback are skipped.
            for (Loader loader : loaders) if (loader.callback != null) loader.callback.deliver(new DeadLetter(loader.key), null);
        }
        private String name;
        public ComponentRegistry executor;
        private FloatingActionButton$1<Loader>[] workers;
        private TaskQueue<Loader> queue;
        private Object lock;
        private HashMap<String, StringRes> stringRes;
        private HashMap<String, LoadTask> tasks;
    }
    public static final class Styleable {
        /**
         * Each CropImageView_ index is the position of its attribute in this array, which is how
         * CropOverlay reads values from the TypedArray.
         */
        public static final int[] CropImageView = new int[]{ 2130968914, 2130969276, 2130969281, 2130969284 };
        public static final int CropImageView_highlightColor = 0;
        public static final int CropImageView_showCircle = 1;
        public static final int CropImageView_showHandles = 2;
        public static final int CropImageView_showThirds = 3;
    }
    public static final class OptionRes {
        public OptionRes() {}
        public OptionRes(Object target, Preference ticket) { this.target = target; this.ticket = ticket; }
        public static final int always = 0x7f090037;
        public static final int btn_cancel = 0x7f09007a;
        public static final int btn_done = 0x7f09007b;
        public static final int changing = 0x7f0900a2;
        public static final int crop_image = 0x7f0900dc;
        public static final int done_cancel_bar = 0x7f0900fd;
        public static final int never = 0x7f0901c7;
        public Object target;
        public Preference ticket;
    }
    public static final class AttrRes {
        public static final int cropImageStyle = 0x7f0400d4;
        public static final int highlightColor = 0x7f040152;
        public static final int showCircle = 0x7f0402bc;
        public static final int showHandles = 0x7f0402c1;
        public static final int showThirds = 0x7f0402c4;
        public AttrRes() {}
        public AttrRes(String name, ComponentFactory source, Sink sink) { this.source = source; this.name = name; this.sink = sink; }
        public ComponentFactory source;
        public String name;
        public Sink sink;
    }
}
