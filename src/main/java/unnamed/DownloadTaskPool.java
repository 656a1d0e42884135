package unnamed;

/**
 * The download tasks of the file screens. A task ({@link Adapter}) follows one file download,
 * known by its key ({@link Adapter.AdapterItem}: the file id, or the url); the tasks themselves
 * are kept by {@link DownloadManager}.
 */
public class DownloadTaskPool {

    /** One file download: bytes done, total, and once done its error code (0 when the file is in). */
    public static class Adapter {
        private final AdapterItem item;
        public volatile long progress;
        public volatile long downloadedSize;
        public volatile long mTotalSize;
        public volatile int mErrorCode;
        private volatile boolean done;

        public Adapter(AdapterItem item) {
            this.item = item;
        }

        public AdapterItem getItem() {
            return item;
        }

        public boolean isDone() {
            return done;
        }

        /** The part that is in, from 0 to 1; 0 while the total is unknown. */
        public float getProgress() {
            long total = mTotalSize;
            return total > 0 ? (float) downloadedSize / (float) total : 0.0F;
        }

        /** Bytes done of total; the task starts over when it had ended. */
        public void setProgress(long downloaded, long total) {
            done = false;
            progress = downloaded;
            downloadedSize = downloaded;
            mTotalSize = total;
        }

        /** The download ended with the error code, 0 when the file is in. */
        public void setDone(int errorCode) {
            mErrorCode = errorCode;
            done = true;
        }

        @Override
        public String toString() {
            return "Task{" + item.getID() + " " + downloadedSize + "/" + mTotalSize
                    + (done ? " done " + mErrorCode : "") + "}";
        }

        /** The key of a task: the file id or url. */
        public static class AdapterItem {
            private final String id;

            public AdapterItem(String id) {
                this.id = id;
            }

            public String getID() {
                return id;
            }

            @Override
            public boolean equals(Object o) {
                return o instanceof AdapterItem && android.text.TextUtils.equals(id, ((AdapterItem) o).id);
            }

            @Override
            public int hashCode() {
                return id == null ? 0 : id.hashCode();
            }
        }
    }
}
