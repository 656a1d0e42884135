package unnamed;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/** Hears touches and clicks on the pages of a shared document. */
public interface ShareDocPageListener {

    void onPhotoTouch(int pageIndex, String pageId, int imgWidth, int imgHeight, RectF rectF, MotionEvent event);

    void onPhotoClick(View view, float width, float height);
}
