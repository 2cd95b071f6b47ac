/*
 * Completion hook for a task's future that covers the cases the callable does not post. A normal
 * result is forwarded only if the callable never ran. A cancellation posts null, and an exception
 * from doInBackground is rethrown wrapped.
 */
package app.cache;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

final class TaskFuture extends FutureTask {
    final BackgroundAsyncTask task;

    TaskFuture(BackgroundAsyncTask task, Callable callable) {
        super(callable);
        this.task = task;
    }

    @Override
    protected final void done() {
        try {
            BackgroundAsyncTask.postResultIfNotCancelled(task, get());
        } catch (InterruptedException ignored) {
        } catch (ExecutionException e) {
            // Thrown on the thread that completed the future, carrying the original cause.
            throw new RuntimeException("An error occurred while executing doInBackground()",
                    e.getCause());
        } catch (CancellationException e) {
            // A task cancelled before its callable started still reaches onPostExecute with null,
            // unless the cancelled flag is set.
            BackgroundAsyncTask.postResultIfNotCancelled(task, null);
        }
    }
}
