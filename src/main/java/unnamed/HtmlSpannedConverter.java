/*
 * Renders HTML to styled text in the legacy mode and resolves each image source through
 * decodeDataUri. Only base64 data URIs become drawables; every other source gives null, so that
 * image is not drawn. Null HTML is treated as empty text.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;

/**
 * Turns mail HTML into styled text. Images given inline as data URIs (base64) are shown; other
 * images are left out.
 */
public class HtmlSpannedConverter {

    private final String html;

    public HtmlSpannedConverter(String html) {
        this.html = html == null ? "" : html;
    }

    public Spanned toSpanned() {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                return decodeDataUri(source);
            }
        }, null);
    }

    private static Drawable decodeDataUri(String source) {
        // A source such as an http address is rejected here.
        if (source == null || !source.startsWith("data:")) {
            return null;
        }
        int comma = source.indexOf(',');
        // The header before the first comma must end with ";base64", as in
        // "data:image/png;base64,...", so "data:text/plain,abc" is rejected.
        if (comma < 0 || !source.substring(0, comma).endsWith(";base64")) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(source.substring(comma + 1), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // decodeByteArray gives null for bytes it cannot read as an image.
            if (bitmap == null) {
                return null;
            }
            BitmapDrawable drawable = new BitmapDrawable(ResourceUtil.getResources(), bitmap);
            // Bounds are the bitmap's pixel size; the image is drawn in that area.
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return drawable;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
