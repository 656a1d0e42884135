package unnamed;

import android.content.Intent;

/** Reads what the image pager hands back when it closes. */
public class ImagePickResult {

    /** The paths of the images still picked when the pager closed; null without a result. */
    public static String[] getImagePaths(Intent data) {
        return data == null ? null : data.getStringArrayExtra("extra_key_image_urls");
    }
}
