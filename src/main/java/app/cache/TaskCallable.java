package app.cache;

import java.util.concurrent.Callable;

final class TaskCallable implements Callable {
    final BackgroundTask2 task;
    Object[] params;

    TaskCallable(BackgroundTask2 task) {
        this.task = task;
    }

    @Override
    public final Object call() {
        // Marks that the worker started, so TaskFuture.done() will not post a second result.
        task.workerRan.set(true);
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        // The result is posted from here; the future's done() posts only if this code never ran.
        Object result = task.doInBackground();
        BackgroundTask2.postResultOnUi(task, result);
        return result;
    }
}
