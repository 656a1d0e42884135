/*
 * Feeds rows to a list view. setItems and setEditable change state and ask for a redraw,
 * createView builds each row in code, and bindView fills it. A row is a vertical layout with a
 * header text above a horizontal line that holds the title and a delete icon. bindView finds these
 * views by child index, so both methods must keep the same child order.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a visible range. In edit mode the members, departments and tags show a delete
 * button, whose tap goes to the OnItemButtonListener (button type 0) with the row's position.
 */
public class VisualRangeAdapter<T extends VisualRangeItem> extends BaseListAdapter<T> {

    public static final int BUTTON_DELETE = 0;

    private final List<T> items = new ArrayList<>();
    private boolean editable;
    private OnItemButtonListener itemButtonListener;

    public VisualRangeAdapter(Context context) {
        super(context);
    }

    public void setItemButtonListener(OnItemButtonListener listener) {
        this.itemButtonListener = listener;
    }

    /** Shows these rows in place of the ones shown. */
    public void setItems(List<? extends T> list) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not reach the rows until setItems runs again; null leaves the list empty.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    /** The row at position, or null outside the list. */
    public T getItemAt(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View createView(int position, ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(mContext);
        row.addView(header);
        LinearLayout line = new LinearLayout(mContext);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(Gravity.CENTER_VERTICAL);
        int padding = ResourceUtil.dip2px(16f);
        line.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(mContext);
        // Width 0 with weight 1 lets the title take all the space the delete icon leaves, which
        // pushes the icon to the right end.
        line.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView delete = new ImageView(mContext);
        delete.setImageResource(android.R.drawable.ic_delete);
        line.addView(delete);
        row.addView(line);
        return row;
    }

    @Override
    public void bindView(View view, final int position, int viewType) {
        // The position must be inside the list here; unlike getItemAt, a position outside it
        // throws.
        T item = items.get(position);
        LinearLayout row = (LinearLayout) view;
        TextView header = (TextView) row.getChildAt(0);
        LinearLayout line = (LinearLayout) row.getChildAt(1);
        TextView title = (TextView) line.getChildAt(0);
        View delete = line.getChildAt(1);
        header.setText(item.getHeader());
        // An empty or null header hides the header view, so no blank gap shows above the row.
        header.setVisibility(TextUtils.isEmpty(item.getHeader()) ? View.GONE : View.VISIBLE);
        title.setText(item.title);
        delete.setVisibility(editable && item.isRemovable() ? View.VISIBLE : View.GONE);
        // A fresh listener is set on each bind because a recycled view is bound to other
        // positions; the captured position is the one passed to this bind.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemButtonListener != null) {
                    itemButtonListener.onItemButtonClick(v, BUTTON_DELETE, position);
                }
            }
        });
    }
}
