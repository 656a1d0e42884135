package unnamed;

import java.io.IOException;

/**
 * Makes recorded videos smaller before they are sent. No video encoder is part of this program, so
 * a video over the size limit cannot be compressed: compress fails and the caller sends the original.
 */
public class VideoCompressor {

    /** Videos up to this size are sent as recorded. */
    private static final long MAX_UNCOMPRESSED_SIZE = 25L * 1024L * 1024L;

    public static boolean needCompress(ImageMediaData mediaInfo) {
        if (mediaInfo == null) {
            return false;
        }
        long size = mediaInfo.mSize > 0 ? mediaInfo.mSize : new java.io.File(StringUtil.nullToEmpty(mediaInfo.mVideoPath)).length();
        return size > MAX_UNCOMPRESSED_SIZE;
    }

    public static void compress(String source, String output) throws IOException {
        throw new IOException("no video encoder to compress " + source);
    }
}
