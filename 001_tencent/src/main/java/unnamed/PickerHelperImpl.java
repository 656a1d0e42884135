package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

/** A wheel of the items' labels that shows and hides inside the container it is attached to. */
public class PickerHelperImpl implements PickerHelper {

    private final NumberPicker picker;
    private Listener listener;
    private boolean shown;

    public PickerHelperImpl(Activity activity) {
        picker = new NumberPicker(activity);
        picker.setVisibility(View.GONE);
    }

    @Override
    public PickerHelper setItems(PickerItem[] items) {
        int count = items == null ? 0 : items.length;
        String[] labels = new String[Math.max(count, 1)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            labels[i] = items[i].label == null ? "" : items[i].label.toString();
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        return this;
    }

    @Override
    public void attach(ViewGroup container) {
        if (picker.getParent() instanceof ViewGroup) {
            ((ViewGroup) picker.getParent()).removeView(picker);
        }
        container.addView(picker);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void show(int selectedIndex) {
        if (selectedIndex >= picker.getMinValue() && selectedIndex <= picker.getMaxValue()) {
            picker.setValue(selectedIndex);
        }
        picker.setVisibility(View.VISIBLE);
        shown = true;
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void dismiss() {
        if (!shown) {
            return;
        }
        picker.setVisibility(View.GONE);
        shown = false;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public boolean isShow() {
        return shown;
    }
}
