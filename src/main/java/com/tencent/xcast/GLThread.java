// Stand-in for com.tencent.xcast.GLThread (the maker's xcast audio/video SDK): the one GL thread that drives every GLStateHolder.
// Under its lock it lets each holder apply its requests (handleFlags), then draws the frames scheduled, and waits
// on the lock when no holder has work. It starts with the first holder and ends when the last one leaves.
package com.tencent.xcast;

import java.util.ArrayList;
import java.util.List;

/**
 * One GL thread shared by every holder. holders and thread are changed only under lock, and
 * addHolder and removeHolder take that lock.
 */
public final class GLThread {
    public static final GLThread INSTANCE = new GLThread();
    private static final String TAG = "GLThread";

    private final Object lock = new Object();
    private final List<GLStateHolder> holders = new ArrayList<>();
    private Thread thread;
    /**
     * Volatile so getExited can be read without the lock; it is true before the first holder and
     * after the loop ends.
     */
    private volatile boolean exited = true;

    private boolean LOG_PAUSE_RESUME;
    private boolean LOG_SURFACE;
    private boolean LOG_THREADS;
    private boolean LOG_RENDERER;
    private boolean LOG_RENDERER_DRAW_FRAME;

    private GLThread() {
    }

    public final Object getLock() {
        return lock;
    }

    /** True while no GL thread runs. */
    public final boolean getExited() {
        return exited;
    }

    public final boolean isInGLThread() {
        return Thread.currentThread() == thread;
    }

    public final void addHolder(GLStateHolder holder) {
        synchronized (lock) {
            // Adding a holder twice keeps one entry, so it is handled once per pass.
            if (!holders.contains(holder)) {
                holders.add(holder);
            }
            // The thread starts lazily; after the loop exits, thread is null again, so the next
            // addHolder starts a fresh one.
            if (thread == null) {
                exited = false;
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        loop();
                    }
                }, "xcast-gl");
                thread.start();
            }
            // Wakes a waiting loop so it runs the new holder's handleFlags.
            lock.notifyAll();
        }
    }

    public final void removeHolder(GLStateHolder holder) {
        synchronized (lock) {
            holders.remove(holder);
            // The wake-up lets the loop see the change; with no holders left, the loop exits.
            lock.notifyAll();
        }
    }

    private void loop() {
        if (LOG_THREADS) {
            Log.INSTANCE.i(TAG, "start.tid." + Thread.currentThread().getId());
        }
        try {
            while (true) {
                List<GLStateHolder> toDraw = new ArrayList<>();
                synchronized (lock) {
                    while (true) {
                        // Ending under the lock means an addHolder waiting for the lock sees
                        // thread null and starts a new thread instead of relying on this one.
                        if (holders.isEmpty()) {
                            thread = null;
                            exited = true;
                            return;
                        }
                        // Iterating over a copy keeps the loop intact if handleFlags adds or
                        // removes holders. A false result marks the holder for drawing; when every
                        // holder returns true, the thread waits until notified.
                        for (GLStateHolder holder : new ArrayList<>(holders)) {
                            if (!holder.handleFlags()) {
                                toDraw.add(holder);
                            }
                        }
                        if (!toDraw.isEmpty()) {
                            break;
                        }
                        lock.wait();
                    }
                }
                // Draws run outside the lock, so add and remove calls aren't held up by a frame.
                for (GLStateHolder holder : toDraw) {
                    holder.performDraw();
                }
            }
        } catch (InterruptedException e) {
            // An interrupt ends the thread and keeps the interrupt flag set.
            Thread.currentThread().interrupt();
        } finally {
            synchronized (lock) {
                // thread is cleared only if it still names this thread, so a newer thread started
                // in the meantime isn't lost.
                if (thread == Thread.currentThread()) {
                    thread = null;
                    exited = true;
                }
                lock.notifyAll();
            }
            if (LOG_THREADS) {
                Log.INSTANCE.i(TAG, "exit.tid." + Thread.currentThread().getId());
            }
        }
    }

    public final boolean getLOG_PAUSE_RESUME$libxcast_release() {
        return LOG_PAUSE_RESUME;
    }

    public final void setLOG_PAUSE_RESUME$libxcast_release(boolean value) {
        LOG_PAUSE_RESUME = value;
    }

    public final boolean getLOG_SURFACE$libxcast_release() {
        return LOG_SURFACE;
    }

    public final void setLOG_SURFACE$libxcast_release(boolean value) {
        LOG_SURFACE = value;
    }

    public final boolean getLOG_THREADS$libxcast_release() {
        return LOG_THREADS;
    }

    public final void setLOG_THREADS$libxcast_release(boolean value) {
        LOG_THREADS = value;
    }

    public final boolean getLOG_RENDERER$libxcast_release() {
        return LOG_RENDERER;
    }

    public final void setLOG_RENDERER$libxcast_release(boolean value) {
        LOG_RENDERER = value;
    }

    public final boolean getLOG_RENDERER_DRAW_FRAME$libxcast_release() {
        return LOG_RENDERER_DRAW_FRAME;
    }

    public final void setLOG_RENDERER_DRAW_FRAME$libxcast_release(boolean value) {
        LOG_RENDERER_DRAW_FRAME = value;
    }
}
