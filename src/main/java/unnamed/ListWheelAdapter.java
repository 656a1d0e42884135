/*
 * Lets a wheel picker show a list's items by index.
 */
package unnamed;

import com.tencent.wework.picker.view.WheelView;

import java.util.List;

/** A wheel showing the items of a list. */
public class ListWheelAdapter implements WheelView.Adapter {

    private final List<?> items;

    public ListWheelAdapter(List<?> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int index) {
        // An out-of-range index, and every index for a null list, yields an empty string rather
        // than throwing.
        return index >= 0 && index < getItemsCount() ? items.get(index) : "";
    }
}
