/*
 * Shows a list of DropdownMenuItem rows in a focusable popup anchored under a view. Every
 * constructor ends in the (Context, int) one, which builds the ListView, its adapter over the
 * shared data list, the click handling and a white background; the others then change the
 * background, the row styling or the rows. setData and setItemsWithIds replace the rows and
 * refresh the inner adapter, which reads the same list on each bind. A row click closes the popup,
 * calls the listener with the row's item id, then runs the item's runnable.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list under a title bar button. The click listener gets the row's position and, as id,
 * the item's id; the popup closes first.
 */
public class DropdownMenu extends PopupWindow {

    private final Context context;
    private final ListView listView;
    private final List<DropdownMenuItem> data = new ArrayList<>();
    private final MenuAdapter adapter = new MenuAdapter();
    private AdapterView.OnItemClickListener onItemClickListener;
    private int itemBackgroundRes;
    private int textColorRes;

    public DropdownMenu(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The width in pixels is truncated to an int, so 120.7 gives 120.
     */
    public DropdownMenu(Context context, float width) {
        this(context, (int) width);
    }

    /** The popup keeps its plain background; the drawable is not used. */
    public DropdownMenu(Context context, Drawable background) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public DropdownMenu(Context context, int width, int backgroundRes, int itemBackgroundRes, int textColorRes) {
        this(context, width);
        // Replaces the white default background only when a resource is given; the item resources
        // are read later by the adapter on each bind.
        if (backgroundRes != 0) {
            setBackgroundDrawable(context.getResources().getDrawable(backgroundRes, context.getTheme()));
        }
        this.itemBackgroundRes = itemBackgroundRes;
        this.textColorRes = textColorRes;
    }

    /** A menu of the titles, each row's id its index. */
    public DropdownMenu(Context context, String[] titles) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT);
        List<DropdownMenuItem> rows = new ArrayList<>();
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                rows.add(new DropdownMenuItem(0, titles[i], i));
            }
        }
        setData(rows);
    }

    public DropdownMenu(Context context, int width) {
        super(context);
        this.context = context;
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is already gone when the listener and the runnable run.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
                // A position outside the rows gives no item, so no runnable runs.
                DropdownMenuItem item = position >= 0 && position < data.size() ? data.get(position) : null;
                if (item != null && item.mRunnable != null) {
                    item.mRunnable.run();
                }
            }
        });
        setContentView(listView);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable together let a tap outside the popup, or the back key,
        // close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    public void setData(List<DropdownMenuItem> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    /** The rows get the ids at their index; a missing id keeps the item's own. */
    public void setItemsWithIds(List<DropdownMenuItem> items, int[] ids) {
        List<DropdownMenuItem> rows = new ArrayList<>();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                DropdownMenuItem item = items.get(i);
                // With 3 items and ids {7, 8}, the rows get ids 7 and 8, and the third keeps its
                // own id; new items are made, so the given ones are not changed.
                int id = ids != null && i < ids.length ? ids[i] : item.id;
                rows.add(new DropdownMenuItem(item.iconRes, item.title, id, item.badgeRes, item.showRedDot,
                        item.mRunnable));
            }
        }
        setData(rows);
    }

    public List<DropdownMenuItem> getData() {
        // A copy, so callers cannot change the rows behind the adapter's back.
        return new ArrayList<>(data);
    }

    public int getDataCount() {
        return data.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /** Opens below the anchor, right edges aligned. */
    public void show(View anchor) {
        // Without an anchor or a window token the anchor is not attached to a window, and nothing
        // is shown.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        int width = getWidth();
        // With a fixed width, for example a 100 px anchor and a 300 px popup, xoff is -200, which
        // lines up the right edges; WRAP_CONTENT (-2) and MATCH_PARENT (-1) give 0.
        int xoff = width > 0 ? anchor.getWidth() - width : 0;
        showAsDropDown(anchor, xoff, 0, Gravity.START);
    }

    public void showAt(View anchor) {
        show(anchor);
    }

    private class MenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public DropdownMenuItem getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return data.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            DropdownMenuItem item = data.get(position);
            // 14 dp in pixels, for example 28 px at density 2; half of it separates the icon and
            // the badge from the text.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                    context.getResources().getDisplayMetrics());
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setCompoundDrawablePadding(padding / 2);
            view.setText(item.title);
            // Icon on the left, badge on the right, each at its own size; a resource id of 0 gives
            // no drawable.
            view.setCompoundDrawablesWithIntrinsicBounds(drawable(item.iconRes), null, drawable(item.badgeRes), null);
            // Set only when nonzero, so a reused row keeps whatever background and colour it had.
            if (itemBackgroundRes != 0) {
                view.setBackgroundResource(itemBackgroundRes);
            }
            if (textColorRes != 0) {
                view.setTextColor(context.getResources().getColor(textColorRes, context.getTheme()));
            }
            return view;
        }

        private Drawable drawable(int res) {
            return res == 0 ? null : context.getResources().getDrawable(res, context.getTheme());
        }
    }
}
