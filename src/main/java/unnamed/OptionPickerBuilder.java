package unnamed;

import android.app.Activity;

/** Builds an OptionPickerDialog: the listener that hears the pick, the text size and the offset from the bottom. */
public class OptionPickerBuilder {

    private final Activity activity;
    private final OnOptionsSelectListener listener;
    private int textSize;
    private int bottomOffset;

    public OptionPickerBuilder(Activity activity, OnOptionsSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Text size of the options, in sp (0 for the default). */
    public OptionPickerBuilder setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    /** Space left free under the picker, in px (e.g. for the navigation bar). */
    public OptionPickerBuilder setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
        return this;
    }

    public OptionPickerDialog build() {
        return new OptionPickerDialog(activity, listener, textSize, bottomOffset);
    }
}
