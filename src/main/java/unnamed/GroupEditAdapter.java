/*
 * Backs a RecyclerView with one list of ListItem rows; each row's getViewType picks the view that
 * onCreateViewHolder builds in code. Listeners are attached once per holder when it is created,
 * and they find their row through getAdapterPosition when the event happens, so they stay correct
 * after rows move or are recycled. Name edits are written straight into the NameItem. getLangName,
 * getGroupName and getAppList read their answers back from that same list, so the page takes its
 * results from the adapter, not from the views.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonEditTextItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the workbench group edit page: headers, the group's names (one per language), its
 * apps (view type 1, each with a remove icon and a drag handle), the add row and the delete row.
 * Taps go to the OnItemActionListener: 1 an app row's icon, 3 the add row, 4 the delete row; a
 * press on a drag handle goes to onItemDrag with state 1.
 */
public class GroupEditAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Each value equals what the matching ListItem subclass returns from getViewType, and
     * onCreateViewHolder branches on these same numbers.
     */
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_APP = 1;
    public static final int VIEW_TYPE_NAME = 2;
    public static final int VIEW_TYPE_ADD = 3;
    public static final int VIEW_TYPE_DELETE = 4;

    /**
     * Action codes match the view type of the row that sends them: the app row's remove icon sends
     * 1, the add row 3, the delete row 4.
     */
    public static final int ACTION_APP = 1;
    public static final int ACTION_ADD = 3;
    public static final int ACTION_DELETE = 4;
    public static final int DRAG_STATE_PRESS = 1;

    /** The id of a name row's view, which the page looks up to focus it. */
    private static final int NAME_VIEW_ID = 2131299006;

    /** A row: isHead and isFoot mark the first and last row of a block. */
    public abstract static class ListItem {
        public boolean isHead;
        public boolean isFoot;

        public abstract int getViewType();
    }

    public static class HeaderItem extends ListItem {
        public String title;

        @Override
        public int getViewType() {
            return VIEW_TYPE_HEADER;
        }
    }

    /** The group's name in the language langIdx (0 the first). */
    public static class NameItem extends ListItem {
        public String name;
        public int langIdx;

        @Override
        public int getViewType() {
            return VIEW_TYPE_NAME;
        }
    }

    public static class AppItem extends ListItem {
        public int localIconResId;
        public String imageUrl;
        public String title;
        public AppInfo appInfo;

        @Override
        public int getViewType() {
            return VIEW_TYPE_APP;
        }
    }

    public static class AddAppItem extends ListItem {
        @Override
        public int getViewType() {
            return VIEW_TYPE_ADD;
        }
    }

    public static class DeleteItem extends ListItem {
        @Override
        public int getViewType() {
            return VIEW_TYPE_DELETE;
        }
    }

    public interface OnItemActionListener {
        void onItemAction(int itemActionCode, int position, View view, View appItemView, ListItem item);

        boolean onItemDrag(int dragState, int position, View view, View appItemView, RecyclerView.ViewHolder viewHolder);
    }

    private final Context context;
    /**
     * Owned by the adapter: bindData copies into it, and getDataList hands out this same list
     * rather than a copy, so moves made on it are what the adapter shows and reads back.
     */
    private final List<ListItem> dataList = new ArrayList<>();
    private TextWatcher textWatcher;
    private OnItemActionListener listener;

    public GroupEditAdapter(Context context) {
        this.context = context;
    }

    /** Told of every edit of a name. */
    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /** The rows; the page reorders them while an app is dragged. */
    public List<ListItem> getDataList() {
        return dataList;
    }

    /**
     * Copies the entries, so later changes to the caller's list are not seen here; a null list
     * leaves no rows. Every row is redrawn afterwards.
     */
    public void bindData(List<ListItem> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** The name in the language as edited; "" when it has no row. */
    public String getLangName(int lang) {
        // Scans in row order and the first NameItem with that langIdx wins; a matching row whose
        // name is null also gives "".
        for (ListItem item : dataList) {
            if (item instanceof NameItem && ((NameItem) item).langIdx == lang) {
                String name = ((NameItem) item).name;
                return name == null ? "" : name;
            }
        }
        return "";
    }

    /** The name in the first language. */
    public String getGroupName() {
        return getLangName(0);
    }

    /** The apps in the order of their rows. */
    public List<AppInfo> getAppList() {
        // Builds a fresh list on each call in the current row order, so an app dragged to a new
        // place comes out at that place; AppItems with no appInfo are left out.
        List<AppInfo> apps = new ArrayList<>();
        for (ListItem item : dataList) {
            if (item instanceof AppItem && ((AppItem) item).appInfo != null) {
                apps.add(((AppItem) item).appInfo);
            }
        }
        return apps;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getViewType();
    }

    private void onAction(ViewHolder holder, int code, View view) {
        // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the row has no place in the
        // adapter, for example while it is being removed; such taps and out-of-range positions are
        // dropped.
        int position = holder.getAdapterPosition();
        if (listener != null && position >= 0 && position < dataList.size()) {
            listener.onItemAction(code, position, view, holder.itemView, dataList.get(position));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View row;
        // Name rows are CommonEditTextItemViews, app rows a horizontal line of four children, and
        // every other type a plain TextView.
        if (viewType == VIEW_TYPE_NAME) {
            final CommonEditTextItemView nameView = new CommonEditTextItemView(context);
            // Every name row gets this same id.
            nameView.setId(NAME_VIEW_ID);
            row = nameView;
        } else if (viewType == VIEW_TYPE_APP) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setGravity(Gravity.CENTER_VERTICAL);
            // Child order is fixed: 0 remove icon, 1 app icon, 2 title, 3 drag handle. The
            // listeners below and onBindViewHolder fetch the children by these indexes, so
            // inserting a child shifts them all.
            ImageView remove = new ImageView(context);
            remove.setImageResource(android.R.drawable.ic_delete);
            line.addView(remove);
            line.addView(new ImageView(context));
            // Width 0 with weight 1 lets the title take the room left between the icons, which
            // keeps the handle at the right end.
            line.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ImageView handle = new ImageView(context);
            handle.setImageResource(android.R.drawable.ic_menu_sort_by_size);
            line.addView(handle);
            row = line;
        } else {
            row = new TextView(context);
        }
        // RecyclerView.LayoutParams with MATCH_PARENT makes each row span the list's width.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final ViewHolder holder = new ViewHolder(row, viewType);
        if (viewType == VIEW_TYPE_NAME) {
            ((CommonEditTextItemView) row).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The holder may have lost its row or been rebound to a non-name row; in
                    // either case the edit is ignored.
                    int position = holder.getAdapterPosition();
                    if (position < 0 || position >= dataList.size() || !(dataList.get(position) instanceof NameItem)) {
                        return;
                    }
                    NameItem item = (NameItem) dataList.get(position);
                    String text = s.toString();
                    // Text equal to the stored name (null counts as "") is not passed on, so
                    // writing back a name the item already holds does not notify the page.
                    if (text.equals(item.name == null ? "" : item.name)) {
                        return;
                    }
                    // The item is updated before the page's watcher runs, so a getLangName or
                    // getGroupName call made inside that watcher already returns the new text.
                    item.name = text;
                    if (textWatcher != null) {
                        textWatcher.afterTextChanged(s);
                    }
                }
            });
        } else if (viewType == VIEW_TYPE_APP) {
            LinearLayout line = (LinearLayout) row;
            line.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAction(holder, ACTION_APP, v);
                }
            });
            // Only the press (ACTION_DOWN) on the handle is forwarded, and the listener's answer
            // decides whether the touch is consumed; every other event returns false.
            line.getChildAt(3).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int position = holder.getAdapterPosition();
                    if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null && position >= 0) {
                        return listener.onItemDrag(DRAG_STATE_PRESS, position, v, holder.itemView, holder);
                    }
                    return false;
                }
            });
        } else if (viewType == VIEW_TYPE_ADD) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAction(holder, ACTION_ADD, v);
                }
            });
        } else if (viewType == VIEW_TYPE_DELETE) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAction(holder, ACTION_DELETE, v);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListItem item = dataList.get(position);
        if (item instanceof NameItem) {
            String name = ((NameItem) item).name;
            CommonEditTextItemView nameView = (CommonEditTextItemView) holder.itemView;
            // The text is set only when it differs from what the view already shows, so rebinding
            // a row whose name was typed there leaves the view as it is.
            if (!String.valueOf(name == null ? "" : name).equals(nameView.getContentEditText())) {
                nameView.setContentEditText(name == null ? "" : name);
            }
        } else if (item instanceof AppItem) {
            AppItem app = (AppItem) item;
            LinearLayout line = (LinearLayout) holder.itemView;
            ImageView icon = (ImageView) line.getChildAt(1);
            // A localIconResId of 0 skips setImageResource; ImageLoader.setImage is called with
            // the url in either case.
            if (app.localIconResId != 0) {
                icon.setImageResource(app.localIconResId);
            }
            ImageLoader.setImage(icon, app.imageUrl);
            ((TextView) line.getChildAt(2)).setText(app.title);
        } else if (item instanceof HeaderItem) {
            ((TextView) holder.itemView).setText(((HeaderItem) item).title);
        }
    }
}
