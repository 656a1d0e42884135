package unnamed;

import android.app.Activity;

import com.tencent.wework.common.views.PhotoImageView;

/**
 * What the contact header row (FriendsAvatarInfo) takes from the part that shows it: the title
 * size, how the photo is set up, and whether a tap may open the full-size head picture.
 */
public interface AvatarHost {

    /** Title text size, in sp. */
    float getTextSize();

    void initPhotoImage(PhotoImageView photoImageView);
    default void setupPhotoView(PhotoImageView photoImageView) { initPhotoImage(photoImageView); }


    /** False when the head may not be shown; noLimitText is the wording for an unlimited view. */
    boolean canShowHead(Activity activity, String noLimitText);
    default boolean checkAccess(Activity activity, String noLimitText) { return canShowHead(activity, noLimitText); }

}
