package unnamed;

import com.tencent.wework.common.views.PhotoImageView;

/**
 * Readies an avatar view before its photo is known: it shows the default contact picture, so
 * the view is never blank while the photo loads.
 */
public class PhotoImageViewHelper {

    public PhotoImageViewHelper(PhotoImageView view) {
        if (view != null) {
            view.setContact(null);
        }
    }
}
