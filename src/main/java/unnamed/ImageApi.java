/*
 * Answers the page call named in the constructor by reading only the header of the local image
 * file in "src", not its pixels, and returning its width, height and MIME type added to RESULT_OK,
 * or name plus ":fail".
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call getImageInfo: width, height and type of the local image args "src". */
public class ImageApi extends JsApiHandler {

    public ImageApi(FilePreviewer bridge) {
        super(bridge, "getImageInfo");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        String src = args.getString("src");
        Map<String, Object> result = new HashMap<>();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        if (src != null) {
            BitmapFactory.decodeFile(src, opts);
        }
        // A null src or a file BitmapFactory cannot read leaves no positive size, so each of these
        // ends here.
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            result.put("errMsg", name + ":fail");
            return result;
        }
        result.putAll(RESULT_OK);
        result.put("width", opts.outWidth);
        result.put("height", opts.outHeight);
        result.put("type", opts.outMimeType);
        return result;
    }
}
