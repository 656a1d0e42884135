package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tencent.wework.namecard.view.MagnifyingBubbleView;

/**
 * A bubble over the card photo showing one region of it enlarged, placed at that region of the
 * shown photo.
 */
public class MagnifierDialog extends PopupWindow {

    private final MagnifyingBubbleView bubbleView;
    private int highlightX;
    private int highlightY;
    private int shownWidth;
    private int shownHeight;
    private float imageScale;

    public MagnifierDialog(Context context) {
        super(context);
        bubbleView = new MagnifyingBubbleView(context);
        setContentView(bubbleView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The region to show (bitmap) and where it lies on the photo (x, y, in photo pixels); the
     * photo's size, with width and height swapped when rotated, and its scale on screen keep the
     * bubble on the shown photo. The bitmap is shown at scale / ratio of its size.
     */
    public void setMagnifyInfo(Bitmap bitmap, int x, int y, int imageWidth, int imageHeight,
                               float scale, boolean keyboardShown, float ratio, boolean rotated) {
        bubbleView.setData(bitmap);
        highlightX = x;
        highlightY = y;
        shownWidth = (int) ((rotated ? imageHeight : imageWidth) * scale);
        shownHeight = (int) ((rotated ? imageWidth : imageHeight) * scale);
        imageScale = scale;
        if (bitmap != null && ratio > 0) {
            setWidth((int) (bitmap.getWidth() * scale / ratio));
            setHeight((int) (bitmap.getHeight() * scale / ratio));
        }
    }

    /** Shows the bubble over parent, the view showing the photo. */
    public void showAt(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int x = Math.max(0, Math.min((int) (highlightX * imageScale), shownWidth - Math.max(getWidth(), 0)));
        int y = Math.max(0, Math.min((int) (highlightY * imageScale), shownHeight - Math.max(getHeight(), 0)));
        showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + x, location[1] + y);
    }
}
