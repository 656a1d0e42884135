/*
 * Answers the page's getAudioInfo call by reading the duration metadata (ms) of the file named by
 * args "src" with MediaMetadataRetriever, returning RESULT_OK's entries plus "duration", or an
 * errMsg of the handler's name followed by ":fail" when reading throws.
 */
package unnamed;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call getAudioInfo: duration (ms) of the local audio file args "src". */
public class AudioApi extends JsApiHandler {

    public AudioApi(FilePreviewer bridge) {
        super(bridge, "getAudioInfo");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        Map<String, Object> result = new HashMap<>();
        try {
            r.setDataSource(args.getString("src", ""));
            String duration = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            result.putAll(RESULT_OK);
            // A file with no duration entry reports 0; a non-numeric value throws
            // NumberFormatException, which is a RuntimeException and so produces the errMsg.
            result.put("duration", duration == null ? 0L : Long.parseLong(duration));
        } catch (RuntimeException e) {
            result.put("errMsg", name + ":fail");
        } finally {
            try {
                // release runs on both paths; a failure inside it is swallowed, so the result is
                // still returned.
                r.release();
            } catch (Exception ignored) {
                // nothing more to free
            }
        }
        return result;
    }
}
