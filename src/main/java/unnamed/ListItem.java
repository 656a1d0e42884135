package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An entry of a list: either a menu entry of a list dialog (a title, an id, maybe a sub title, an
 * icon and a text colour), or a row of a RecyclerView list with its data and view type. The id
 * of a menu entry goes under all the names the callers read it by.
 */
public class ListItem<T> {

    public CharSequence title;
    public CharSequence subTitle;
    public int id;
    public int itemId;
    public int value;
    public int actionId;
    public int actionType;
    public int type;
    public int index;
    public int mId;
    public int mType;
    public int itemType;
    public int tagId;
    public int iconRes;
    public int textColor;
    public int viewType;
    public Object tag;
    public T data;
    private boolean selected;

    /** Picks items of a list. */
    public interface ItemFilter {
        boolean accept(ListItem item);
    }

    public ListItem() {
    }

    /** A row of the given view type. */
    public ListItem(int type) {
        setId(type);
    }

    /** A row holding the data. */
    @SuppressWarnings("unchecked")
    public ListItem(Object data) {
        this.data = (T) data;
    }

    public ListItem(CharSequence title, int id) {
        this.title = title;
        setId(id);
    }

    public ListItem(CharSequence title, int id, int iconRes) {
        this(title, id);
        this.iconRes = iconRes;
    }

    public ListItem(CharSequence title, int id, int iconRes, int textColor) {
        this(title, id, iconRes);
        this.textColor = textColor;
    }

    public ListItem(CharSequence title, CharSequence subTitle, int id) {
        this(title, id);
        this.subTitle = subTitle;
    }

    private void setId(int id) {
        this.id = id;
        this.itemId = id;
        this.value = id;
        this.actionId = id;
        this.actionType = id;
        this.type = id;
        this.index = id;
        this.mId = id;
        this.mType = id;
        this.itemType = id;
        this.tagId = id;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getViewType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The data of the items the filter accepts, in order. */
    @SuppressWarnings("unchecked")
    public static <D> List<D> getDataListFromAdapterList(List<? extends ListItem> items, ItemFilter filter) {
        List<D> out = new ArrayList<>();
        if (items != null) {
            for (ListItem item : items) {
                if (item != null && (filter == null || filter.accept(item))) {
                    out.add((D) item.getData());
                }
            }
        }
        return out;
    }

    /** The data of the items of the view type, in order. */
    public static <D> List<D> getDataListFromAdapterList(List<? extends ListItem> items, final int type) {
        return getDataListFromAdapterList(items, new ItemFilter() {
            @Override
            public boolean accept(ListItem item) {
                return item.type == type;
            }
        });
    }

    public CharSequence getTitle() {
        return title;
    }

    /** Binds the row's views; rows that draw themselves override it. A row with a layout of its own binds in onViewCreated. */
    public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> data, ListItem<?> next) {
        if (holder != null && getViewLayout() != 0) {
            onViewCreated(holder.itemView);
        } else if (holder != null && holder.itemView.getTag() == PLAIN_ROW) {
            CharSequence text = title == null ? "" : title;
            ((TextView) holder.itemView).setText(TextUtils.isEmpty(subTitle) ? text : TextUtils.concat(text, "\n", subTitle));
        }
    }

    /** Marks the plain text row of a row that has no view of its own. */
    private static final Object PLAIN_ROW = new Object();

    /**
     * Makes the row's views; only rows that draw themselves are asked. A row with a layout of its own
     * inflates it; another row is a line of text: its title, and its sub title under it.
     */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (getViewLayout() != 0) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getViewLayout(), parent, false), viewType);
        }
        TextView row = new TextView(parent.getContext());
        int padding = ResourceUtil.dip2px(12);
        row.setPadding(padding, padding, padding, padding);
        row.setTag(PLAIN_ROW);
        return new ViewHolder(row, viewType);
    }

    /** The layout of a row that makes its view from a layout (0: the row makes no view so). */
    public int getViewLayout() {
        return 0;
    }

    /** The id of the row's item; -1 for none. */
    public int getViewItemId() {
        return -1;
    }

    /** Fills the view of a row with a layout of its own, each time the row is shown in it. */
    public void onViewCreated(android.view.View view) {
    }

    // Rows that make and bind their own holders: the adapter calls createViewHolder and
    // bindViewHolder; a row overrides whichever of the names below it uses.

    public ViewHolder createViewHolder(ViewGroup parent) {
        return onCreateViewHolder(parent);
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    public ViewHolder createHolder(ViewGroup parent) {
        return onCreateViewHolder(parent, type);
    }

    public void bindViewHolder(ViewHolder holder) {
        bind(holder);
    }

    public void bind(ViewHolder holder) {
        onBindData(holder, null, this, null);
    }

    // As a cell of a cell list (BaseListAdapter): the cell makes its holder (createViewHolder),
    // binds its data to it, and tells a list diff whether a cell of the new list is the same item.

    private CellViewHolder cellViewHolder;

    /** A holder over the layout, inflated into the parent's context without attaching it. */
    public CellViewHolder inflateLayout(int layoutId, ViewGroup parent) {
        return new CellViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /** Binds the data to the holder's views. */
    public void onBindViewHolder(CellViewHolder viewHolder) {
    }

    /** Binds the cell, with the payloads of a partial change (empty for a full bind). */
    public void onBindViewHolder(CellViewHolder viewHolder, List<? extends Object> payloads) {
        cellViewHolder = viewHolder;
        onBindViewHolder(viewHolder);
    }

    /** The cell's view went back to the pool. */
    public void onViewRecycled() {
        cellViewHolder = null;
    }

    /** The holder the cell is bound to; null while unbound. */
    public CellViewHolder getViewHolder() {
        return cellViewHolder;
    }

    /** The other cell stands for the same item: a cell of the same class with equal data. */
    public boolean areItemsTheSame(ListItem<?> other) {
        return other != null && other.getClass() == getClass() && Objects.equals(data, other.data);
    }

    /** The other cell shows the same: equal data. */
    public boolean areContentsTheSame(ListItem<?> other) {
        return other != null && isDataEquals(other.getData());
    }

    /** The other data shows the same as this cell's. */
    public boolean isDataEquals(Object otherData) {
        return Objects.equals(getData(), otherData);
    }

    /** Shows new data: a bound cell binds it at once. */
    public void updateData(T data) {
        setData(data);
        if (cellViewHolder != null) {
            onBindViewHolder(cellViewHolder);
        }
    }

    /** What changed from the other cell, for a partial bind; null for a full bind. */
    public Object getChangePayload(ListItem<?> other) {
        return null;
    }

    @Override
    public String toString() {
        return "ListItem{" + title + " " + id + " " + data + "}";
    }
}
