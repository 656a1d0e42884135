package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom and pan of a shown picture (see ImageZoomHelper), set from a drawable, telling an
 * AlbumClickListener of taps and long presses.
 */
public class ShowImageHelper extends ImageZoomHelper {

    /** Hears the gestures on a shown picture; implementations override those they need. */
    public interface AlbumClickListener {
        default void onSingleTap(View view) {
        }

        default void onDoubleTap(View view) {
        }

        default void onLongTap(View view) {
        }

        default void onScrollTap(View view, boolean singleTapConfirmed) {
        }

        default void onItemScaled(View view, boolean scaled) {
        }
    }

    private final ImageView mImageView;

    public ShowImageHelper(ImageView imageView) {
        super(imageView);
        mImageView = imageView;
    }

    public void setDrawable(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
    }

    public void setImage(Drawable drawable) {
        setDrawable(drawable);
    }

    public void rotateTo(int degrees) {
        setRotationTo(degrees);
    }

    /** Fits the picture set to the view again. */
    public void refreshImage() {
        update();
    }

    public void refresh() {
        update();
    }

    public void setGestureListener(final AlbumClickListener listener) {
        if (listener == null) {
            setGestureListener((ImageGestureListener) null);
            setOnLongClickListener(null);
            return;
        }
        setGestureListener(new ImageGestureListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                listener.onSingleTap(view);
            }
        });
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onLongTap(view);
                return true;
            }
        });
    }

    public void setListener(AlbumClickListener listener) {
        setGestureListener(listener);
    }
}
