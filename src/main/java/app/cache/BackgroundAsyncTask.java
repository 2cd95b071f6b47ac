/*
 * Runs a task's doInBackground on a shared pool and delivers its result to onPostExecute on the
 * main thread, at most once per instance. start() moves status from PENDING to RUNNING and submits
 * a TaskFuture that wraps a TaskCallable. The callable posts the result through PostResultTask,
 * which sets FINISHED. If the future completes without the callable having run, its done() hook
 * posts instead.
 */
package app.cache;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundAsyncTask {
    static final int PENDING = 1;
    static final int RUNNING = 2;
    static final int FINISHED = 3;
    public static final ExecutorService threadPool;
    private static volatile ExecutorService activeExecutor;

    static {
        int cpus = DeviceCompat.getInstance().getCpuCount();
        // Pool size is twice the CPU count, clamped to 4..16: 1 CPU gives 4, 4 CPUs give 8, 12
        // CPUs give 16.
        threadPool = Executors.newFixedThreadPool(Math.min(16, Math.max(4, cpus * 2)),
                new BackgroundThreadFactory());
        activeExecutor = threadPool;
    }

    final AtomicBoolean cancelled = new AtomicBoolean();
    final AtomicBoolean workerRan = new AtomicBoolean();
    private final FutureTask future;
    private final TaskCallable worker;
    volatile int status = PENDING;

    public BackgroundAsyncTask() {
        this.worker = new TaskCallable(this);
        this.future = new TaskFuture(this, this.worker);
    }

    static void postResultOnUi(BackgroundAsyncTask task, Object result) {
        UiUtils.mainHandler.post(new PostResultTask(task, result));
    }

    public static void execute(Runnable runnable) {
        activeExecutor.execute(runnable);
    }

    static void postResultIfNotCancelled(BackgroundAsyncTask task, Object result) {
        // Posts only when the callable never set workerRan, e.g. for a task cancelled before it
        // started; otherwise the callable has already posted or will.
        if (!task.workerRan.get()) {
            UiUtils.mainHandler.post(new PostResultTask(task, result));
        }
    }

    protected abstract Object doInBackground();

    protected abstract void onPostExecute(Object obj);

    public final void start(Object... params) {
        Executor sExecutor = activeExecutor;
        // A non-PENDING status goes through the lookup tables, and entries mapped to 1 or 2 reject
        // the call.
        if (status != PENDING) {
            switch (TaskStateMap.stateMap[androidx.fragment.app.o0_2.b(status)]) {
                case 1:
                    throw new IllegalStateException(
                            "Cannot execute task: the task is already running.");
                case 2:
                    throw new IllegalStateException(
                            "Cannot execute task: the task has already been executed (a task can be executed only once)");
                default:
                    break;
            }
        }
        status = RUNNING;
        // params are stored on the worker before the future is handed to the executor.
        worker.params = params;
        sExecutor.execute(future);
    }
}
