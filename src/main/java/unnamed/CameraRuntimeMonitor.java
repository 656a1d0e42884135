package unnamed;

import android.os.SystemClock;

/**
 * Timings and frame rates of the document-scan camera, for its debug overlay: the screens stamp
 * the times, count frames, and read the figures back.
 */
public final class CameraRuntimeMonitor {

    /** Shows the scan tips every time, as on a first run. */
    public static boolean on;
    /** Shows the debug overlay on the preview. */
    public static boolean debugEnabled;
    /** Turns off capturing when the region is steady. */
    public static boolean autoCaptureDisabled;

    public static boolean autoFocusSucceeded;
    public static long focusStartTime;
    public static long focusEndTime;
    public static long surfaceCreatedTime;
    public static long captureStartTime;
    public static long captureRoiStartTime;
    public static long captureRoiEndTime;
    public static long takePictureStartTime;
    public static long takePictureEndTime;
    public static long pictureStartTime;
    public static long pictureEndTime;

    /** Frames of the camera preview. */
    public static final FpsCounter previewFps = new FpsCounter();
    public static final FpsCounter frameMonitor = previewFps;
    /** Frames the region tracker has processed. */
    public static final FpsCounter roiFps = new FpsCounter();

    private CameraRuntimeMonitor() {
    }

    /** Counts frames between start and stop and tells their rate. */
    public static final class FpsCounter {
        private long startTime;
        private long stopTime;
        private int frames;
        private boolean running;

        public synchronized void start() {
            startTime = SystemClock.elapsedRealtime();
            frames = 0;
            running = true;
        }

        public synchronized void stop() {
            if (running) {
                stopTime = SystemClock.elapsedRealtime();
                running = false;
            }
        }

        public synchronized void countFrame() {
            if (running) {
                frames++;
            }
        }

        public void onFrame() {
            countFrame();
        }

        /** Frames per second since start, up to stop while stopped. */
        public synchronized double getFps() {
            long end = running ? SystemClock.elapsedRealtime() : stopTime;
            long elapsed = end - startTime;
            return elapsed <= 0 ? 0.0 : frames * 1000.0 / elapsed;
        }
    }
}
