/*
 * A Drawable that stands for a remote image of fixed size and draws nothing until the bitmap
 * arrives. The constructor asks ImageLoader2 for the url under a size key and uses any bitmap
 * returned at once; otherwise onCallBack delivers it later. Alpha and color filter set before the
 * image exists are stored and applied in setImage, and bounds are taken over there too, so callers
 * can set up the drawable right away.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * An icon of width x height pixels loaded from a url: blank until the image arrives, then drawn
 * scaled into its bounds.
 */
public class IconRequest extends Drawable implements ImageLoadCallback {

    private final String url;
    private final int width;
    private final int height;
    private Drawable image;
    private int alpha = 255;
    private ColorFilter colorFilter;

    public IconRequest(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
        // Initial bounds match the intrinsic size, so a 48 by 48 request starts at 0,0,48,48.
        setBounds(0, 0, width, height);
        if (url != null && !url.isEmpty()) {
            // The size key reads like "48*48", so the same url requested at two sizes is cached
            // apart.
            BitmapDrawable cached = ImageLoader2.getInstance().loadImage(url, width + "*" + height, this);
            if (cached != null) {
                setImage(cached);
            }
        }
    }

    @Override
    public void onCallBack(Object key, int status, BitmapDrawable drawable) {
        // A callback without a drawable leaves the icon blank; status is not looked at.
        if (drawable != null) {
            setImage(drawable);
        }
    }

    private void setImage(Drawable d) {
        // mutate lets the alpha and filter set here stay on this copy, not on the cached drawable
        // other users share.
        image = d.mutate();
        image.setAlpha(alpha);
        image.setColorFilter(colorFilter);
        image.setBounds(getBounds());
        // Asks the view holding this drawable to redraw now that there is content.
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(android.graphics.Rect bounds) {
        if (image != null) {
            image.setBounds(bounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws nothing until an image has been set.
        if (image != null) {
            image.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (image != null) {
            image.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        if (image != null) {
            image.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Always translucent, since the icon is blank before loading and may carry alpha after.
        return PixelFormat.TRANSLUCENT;
    }

    public String getUrl() {
        return url;
    }
}
