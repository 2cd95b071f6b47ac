/*
 * Runs on a pool thread: marks the task as started, lowers the thread priority to background, runs
 * doInBackground and posts the result to the main thread.
 */
package app.cache;

import java.util.concurrent.Callable;

final class TaskCallable implements Callable {
    final BackgroundAsyncTask task;
    Object[] params;

    TaskCallable(BackgroundAsyncTask task) {
        this.task = task;
    }

    @Override
    public final Object call() {
        // Set first, so TaskFuture.done() knows this callable posts the result itself.
        task.workerRan.set(true);
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        Object result = task.doInBackground();
        BackgroundAsyncTask.postResultOnUi(task, result);
        return result;
    }
}
