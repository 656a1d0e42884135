package unnamed;

import android.media.projection.MediaProjection;

import com.tencent.wework.common.capture.ScreenCaptureThread;

/**
 * A capture of the screen the user allowed: start and stop go to the capture thread, and stop
 * also ends the projection.
 */
public class ScreenCaptureSession {

    private final MediaProjection projection;
    private final ScreenCaptureThread thread = new ScreenCaptureThread();

    public ScreenCaptureSession(MediaProjection projection) {
        this.projection = projection;
    }

    public MediaProjection getProjection() {
        return projection;
    }

    /** The thread that hears the start and stop of the capture. */
    public ScreenCaptureThread getThread() {
        return thread;
    }

    public void start() {
        Logger.i("ScreenCaptureSession", "start");
        thread.sendEvent(ScreenCaptureThread.Event.START);
    }

    public void stop() {
        Logger.i("ScreenCaptureSession", "stop");
        thread.sendEvent(ScreenCaptureThread.Event.STOP);
        projection.stop();
    }
}
