/*
 * Wraps a NumberPicker whose rows are the items' labels. setItems fills the wheel, attach places
 * it in a container, and show and dismiss toggle its visibility and tell the Listener. A pick is
 * the row where scrolling stops; it runs that item's action and then tells the OnPickListener.
 * attach must run before the wheel can appear on screen.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

/** A wheel of the items' labels that shows and hides inside the container it is attached to. */
public class PickerHelperImpl implements PickerHelper {

    private final NumberPicker picker;
    private Listener listener;
    private OnPickListener pickListener;
    private PickerItem[] items = new PickerItem[0];
    private long dismissDelay;
    private boolean shown;

    public PickerHelperImpl(Activity activity) {
        picker = new NumberPicker(activity);
        picker.setVisibility(View.GONE);
        // A pick is where the wheel comes to rest.
        picker.setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    onPicked(view.getValue());
                }
            }
        });
    }

    /** Runs the picked item's action and tells the pick listener. */
    private void onPicked(int position) {
        // Guards the blank row shown for an empty item list, where value 0 with no items does
        // nothing.
        if (position < 0 || position >= items.length) {
            return;
        }
        if (items[position].action != null) {
            items[position].action.run();
        }
        if (pickListener != null) {
            pickListener.onPick(position);
        }
    }

    @Override
    public void setOnPickListener(OnPickListener listener) {
        this.pickListener = listener;
    }

    @Override
    public PickerHelper setDismissDelay(long ms) {
        this.dismissDelay = ms;
        return this;
    }

    @Override
    public PickerHelper setItems(PickerItem[] items) {
        this.items = items == null ? new PickerItem[0] : items;
        int count = items == null ? 0 : items.length;
        // The wheel needs at least one row, so an empty or null item list gives a single blank
        // label.
        String[] labels = new String[Math.max(count, 1)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            labels[i] = items[i].label == null ? "" : items[i].label.toString();
        }
        // The labels are cleared before the range changes, so the wheel never pairs the old label
        // array with the new range.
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
    public void show(int selectedId) {
        for (int i = 0; i < items.length; i++) {
            // Matches the item's id, not its index; when nothing matches, the wheel keeps its last
            // value.
            if (items[i].id == selectedId) {
                picker.setValue(i);
                break;
            }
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
        long delay = dismissDelay;
        // The delay is used up here: the posted call finds it at 0 and hides the wheel. A dismiss
        // made before then hides at once, which leaves the posted call to return on the shown
        // check.
        dismissDelay = 0;
        if (delay > 0) {
            picker.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, delay);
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
