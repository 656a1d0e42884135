package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A request whose answer may stop mattering: start() sends it (work, which hands on to
 * requestFromService and that to sendRequest; a task overrides the one it uses); cancel() marks
 * it cancelled, so its answer is to be ignored; finish() marks it answered. A task is running
 * from start() until it finishes or is cancelled.
 */
public abstract class CancelableTask {

    /** setStatus value of a task that has finished. */
    public static final int STATUS_FINISHED = 200;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** When the task was started (milliseconds). */
    protected long startTime;
    private volatile boolean running;
    private volatile boolean canceled;
    private volatile int status;

    public void work() {
        requestFromService();
    }

    public void requestFromService() {
        sendRequest();
    }

    public void sendRequest() {
    }

    public void start() {
        canceled = false;
        running = true;
        status = 0;
        startTime = System.currentTimeMillis();
        work();
    }

    public void cancel() {
        canceled = true;
        running = false;
    }

    /** The answer arrived. */
    public void finish() {
        running = false;
        status = STATUS_FINISHED;
    }

    /** Marks the task finished after the delay, unless it was started again meanwhile. */
    public void finishDelayed(long delayMillis) {
        final long started = startTime;
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (started == startTime) {
                    finish();
                }
            }
        }, delayMillis);
    }

    public void delayFinish(long delayMillis) { finishDelayed(delayMillis); }

    /** Hook for a task whose answer did not come in time; a task overrides it to react. */
    public void onTimeout() {
    }

    /** STATUS_FINISHED ends the task. */
    public void setStatus(int status) {
        this.status = status;
        if (status == STATUS_FINISHED) {
            running = false;
        }
    }

    public void markDone(int status) { setStatus(status); }

    public int getStatus() {
        return status;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Cancelled or finished: its answer is no longer waited for. */
    public boolean isDead() {
        return !isRunning();
    }

    public boolean isRunning() {
        return running && !canceled;
    }

    /** The task was started and is still waiting for its answer. */
    public static boolean isRunning(CancelableTask task) {
        return task != null && task.isRunning();
    }
}
