package unnamed;

import android.content.Intent;

/** The result of the common image pager: the images still selected when it closed. */
public class ImagePagerResult {

    public static final String EXTRA_IMAGE_URLS = "extra_key_image_urls";

    /** The urls left in the pager; empty when the result has none. */
    public static String[] getSelectedUrls(Intent data) {
        String[] urls = data == null ? null : data.getStringArrayExtra(EXTRA_IMAGE_URLS);
        return urls == null ? new String[0] : urls;
    }
}
