package unnamed;

/** What hands out the video frames of a call. */
public interface VideoFrameSource {

    /** One video frame: either bytes (8-bit planes) or pixels (32-bit), with its size and flags. */
    final class FrameInfo {
        public byte[] bytes;
        public int[] pixels;
        public int w;
        public int h;
        public int stride;
        public int flags;
        public int flag;
    }
}
