/*
 * Answers the page's getVideoInfo call by reading the local video's duration, width and height
 * with MediaMetadataRetriever. It returns them with the OK result, or returns an errMsg ending in
 * ":fail".
 */
package unnamed;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call getVideoInfo: duration (ms), width and height of the local video args "src". */
public class VideoApi extends JsApiHandler {

    public VideoApi(FilePreviewer bridge) {
        super(bridge, "getVideoInfo");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        Map<String, Object> result = new HashMap<>();
        try {
            // A missing "src" reaches setDataSource as an empty path; a RuntimeException from it
            // or from a later step lands in the catch.
            r.setDataSource(args.getString("src", ""));
            result.putAll(RESULT_OK);
            result.put("duration", parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            result.put("width", parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
            result.put("height", parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
        } catch (RuntimeException e) {
            result.put("errMsg", name + ":fail");
        } finally {
            try {
                // Released in finally so the retriever is freed on both paths; a failure of
                // release itself is ignored.
                r.release();
            } catch (Exception ignored) {
                // nothing more to free
            }
        }
        return result;
    }

    /**
     * Missing or non-numeric metadata becomes 0: "1500" gives 1500, while null or "abc" gives 0.
     */
    private static long parse(String value) {
        try {
            return value == null ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
