package unnamed;

import android.view.animation.Animation;

import com.tencent.wework.common.controller.base.PopupFrame;

/** A date picker shown in a popup: the popup tells it when it shows, closes and is confirmed. */
public interface IDatePickerView extends PopupFrame.PopupContent {

    void onShow();

    void onDone();

    void onBackPressed();

    void playAnimation(boolean show, Animation.AnimationListener listener);

    /** The popup's show and hide animation is the picker's own. */
    @Override
    default void animateShow(boolean show, Animation.AnimationListener listener) {
        playAnimation(show, listener);
    }

    /** The popup closes by itself after an outside touch; the picker keeps its dates. */
    @Override
    default void onOutsideTouch() {
    }

    @Override
    default void onPopupDismissed(boolean animation) {
    }
}
