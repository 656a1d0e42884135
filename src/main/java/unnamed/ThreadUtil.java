package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The main thread's Handler and one background pool. The many names are the ones the callers
 * use: post and the runOnUi forms go to the main thread, the background forms to the pool.
 */
public final class ThreadUtil {

    /** Handler of the main thread. */
    public static final Handler sHandler = new Handler(Looper.getMainLooper());

    /** The pool that runs background work. */
    public static final ExecutorService BACKGROUND_EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ThreadUtil-" + count.incrementAndGet());
            t.setPriority(Thread.NORM_PRIORITY - 1);
            return t;
        }
    });

    private ThreadUtil() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // ---- main thread

    public static void post(Runnable r) { sHandler.post(r); }
    public static void postDelayed(Runnable r, long delayMs) { sHandler.postDelayed(r, delayMs); }
    public static void removeCallbacks(Runnable r) { sHandler.removeCallbacks(r); }

    /** Runs now when already on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable r) {
        if (isMainThread()) {
            r.run();
        } else {
            sHandler.post(r);
        }
    }

    public static void runOnUiThread(Runnable r, long delayMs) { postDelayed(r, delayMs); }
    public static void runOnMainThread(Runnable r) { runOnUiThread(r); }
    public static void runOnMainThread(Runnable r, long delayMs) { postDelayed(r, delayMs); }
    public static void runOnUi(Runnable r) { runOnUiThread(r); }
    public static void runOnMain(Runnable r) { runOnUiThread(r); }
    public static void run(Runnable r) { runOnUiThread(r); }
    public static void postOnUiThread(Runnable r, long delayMs) { postDelayed(r, delayMs); }
    public static void runDelayed(Runnable r, long delayMs) { postDelayed(r, delayMs); }
    public static void runOnUiThreadDelayed(Runnable r, long delayMs) { postDelayed(r, delayMs); }
    public static void runOnMainThreadDelayed(Runnable r, long delayMs) { postDelayed(r, delayMs); }
    public static void runOnMainDelayed(Runnable r, long delayMs) { postDelayed(r, delayMs); }
    public static void postToMainDelayed(Runnable r, long delayMs) { postDelayed(r, delayMs); }
    public static void removeTask(Runnable r) { removeCallbacks(r); }
    public static void cancelTask(Runnable r) { removeCallbacks(r); }
    public static void removeFromUiThread(Runnable r) { removeCallbacks(r); }

    // ---- background

    public static void runInBackground(Runnable r) { BACKGROUND_EXECUTOR.execute(r); }
    public static void runOnBackground(Runnable r) { runInBackground(r); }
    public static void runOnWorker(Runnable r) { runInBackground(r); }
    public static void runOnWorkThread(Runnable r) { runInBackground(r); }
    public static void runOnWorkerThread(Runnable r) { runInBackground(r); }
    public static void runAsync(Runnable r) { runInBackground(r); }
    public static void execute(Runnable r) { runInBackground(r); }

    public static <T> Future<T> submit(Callable<T> task) {
        return BACKGROUND_EXECUTOR.submit(task);
    }

    /** Runs the task in the pool after the delay. */
    public static void executeDelayed(final Runnable r, long delayMs) {
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runInBackground(r);
            }
        }, delayMs);
    }

    /** A thread of its own with the given name. */
    public static void runOnNewThread(Runnable r, String name) {
        new Thread(r, name).start();
    }
}
