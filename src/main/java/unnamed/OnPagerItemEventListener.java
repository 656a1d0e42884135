package unnamed;

import android.view.View;

/**
 * Told what happens on a page of an image/video pager: the image of the page was loaded (or
 * failed), tapped, long pressed, double tapped or zoomed, or the user asked to mark the picture.
 * The pages call one name of each pair; an implementation takes whichever it needs.
 */
public interface OnPagerItemEventListener {

    default void onItemImageSingleTapEvent(View view) {
    }

    default void onItemImageScaleEvent(View view, boolean isInTransform, float scale) {
    }

    default void onItemImageDoubleTap() {
    }

    default void onImageLoaded(String fileId, boolean isLoadSuccess, int errorCode) {
        onItemLoadState(fileId, isLoadSuccess, errorCode);
    }

    default void onItemLoadState(String fileId, boolean isLoadSuccess, int errorCode) {
        onDataChanged(fileId, isLoadSuccess, errorCode);
    }

    default void onDataChanged(String fileId, boolean isLoadSuccess, int errorCode) {
    }

    /** True when the long press was handled. */
    default boolean onItemImageLongClick(View view) {
        return onItemLongClick(view);
    }

    default boolean onItemLongClick(View view) {
        return onViewLongClick(view);
    }

    default boolean onViewLongClick(View view) {
        return false;
    }

    default void onMarkPicture() {
    }

    default boolean onItemImageLongPress(View view) {
        return onItemImageLongClick(view);
    }

    default void onMarkClicked() {
        onMarkPicture();
    }

    /** The big picture of a page was set up from imagePath; errorCode 0 is a success. */
    default void onInitLargeImage(String imagePath, int loadFlag, int errorCode) {
        onImageLoaded(imagePath, errorCode == 0, errorCode);
    }

    /** A page's picture (of the message) finished loading; errorCode 0 is a success. */
    default void onLoadResult(String imagePath, long messageId, int errorCode) {
        onImageLoaded(imagePath, errorCode == 0, errorCode);
    }

    default void onPagerReady() {
    }
}
