package unnamed;

import android.view.animation.Animation;

/** A date picker shown in a popup: the popup tells it when it shows, closes and is confirmed. */
public interface IDatePickerView {

    void onShow();

    void onDone();

    void onBackPressed();

    void playAnimation(boolean show, Animation.AnimationListener listener);
}
