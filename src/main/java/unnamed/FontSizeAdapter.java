/*
 * Each level's scale is read once from the shared FontSizeManager in the constructor and kept as a
 * FontSizeItem, so the rows are fixed for the adapter's life. getView either reuses a recycled
 * CheckedTextView or builds one with newRow, then sizes its text from BASE_TEXT_SP and the item's
 * scale. A row is checked only when showSelection is on and it sits at the position last passed to
 * setSelectedPosition.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the font size list, one per level of FontSizeManager, each written at its own size;
 * with showSelection the selected row is checked.
 */
public class FontSizeAdapter extends BaseAdapter {

    /**
     * A row's text size is this times its scale; for example, scale 1.25 gives 20 sp.
     */
    private static final float BASE_TEXT_SP = 16f;

    private final Context context;
    private final boolean showSelection;
    private final List<FontSizeItem> items = new ArrayList<>();
    /**
     * -1 matches no position, so no row is checked until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public FontSizeAdapter(Context context, boolean showSelection) {
        this.context = context;
        this.showSelection = showSelection;
        FontSizeManager manager = FontSizeManager.getInstance();
        // Levels are added from 0 upward, so a row's position equals its level.
        for (int level = 0; level < manager.getLevelCount(); level++) {
            items.add(new FontSizeItem(level, manager.getScale(level)));
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redrawing the rows moves the check from the old row to the new one.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view that is not a CheckedTextView is not reused; a fresh row is built
        // instead.
        CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView : newRow();
        FontSizeItem item = items.get(position);
        row.setText(item.getLabel());
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, BASE_TEXT_SP * item.getScale());
        boolean checked = showSelection && position == selectedPosition;
        row.setChecked(checked);
        // Passing 0 removes the check mark drawable, so unchecked rows show no box.
        row.setCheckMarkDrawable(checked ? android.R.drawable.checkbox_on_background : 0);
        return row;
    }

    private CheckedTextView newRow() {
        CheckedTextView row = new CheckedTextView(context);
        int pad = ResourceUtil.dpToPx(16f);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
