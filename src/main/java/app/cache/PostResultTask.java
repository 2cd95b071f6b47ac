/*
 * Runs on the main thread to hand a background result to onPostExecute, skipping it when the
 * task's cancelled flag is set.
 */
package app.cache;

final class PostResultTask implements Runnable {
    final Object result;
    final BackgroundAsyncTask task;

    PostResultTask(BackgroundAsyncTask task, Object result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        if (!task.cancelled.get()) {
            task.onPostExecute(result);
        }
        // FINISHED is set whether or not the result was delivered.
        task.status = BackgroundAsyncTask.FINISHED;
    }
}
