/*
 * Adapts a list of people to rows that show a picture and a name, with a single empty-text row
 * when there are no people. getCount and getItemViewType together decide between the two row
 * kinds, and createView and bindView build and fill them. In edit mode with deleting allowed, each
 * row's click is routed to the child click listener with its position; otherwise the row's click
 * handler is removed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.contact.views.CommonListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The people of an editable list (MemberDataItem rows: picture and name). In edit mode, with
 * deleting allowed, a tap on a row asks the listener to remove it (onChildClick(view, 0, row)).
 * An empty list shows the empty text.
 */
public class CommonPeopleAdapter extends BaseListAdapter<ListItemData> {

    private static final int TYPE_ROW = 0;
    private static final int TYPE_EMPTY = 1;

    private final boolean showSearch;
    private final String searchHint;
    private final boolean allowDelete;
    private final String emptyText;
    /**
     * May hold any objects; only MemberDataItem entries are drawn as rows.
     */
    private List<Object> dataList = new ArrayList<>();
    private boolean editable;
    private ChildClickListener childClickListener;

    public CommonPeopleAdapter(Context context, boolean showSearch, String searchHint, boolean allowDelete, String emptyText) {
        super(context);
        this.showSearch = showSearch;
        this.searchHint = searchHint;
        this.allowDelete = allowDelete;
        this.emptyText = emptyText;
    }

    public boolean isShowSearch() {
        return showSearch;
    }

    public String getSearchHint() {
        return searchHint;
    }

    public List<Object> getDataList() {
        return dataList;
    }

    public void setDataList(List<Object> list) {
        // The given list is held as is, not copied, so changes the caller makes to it show at the
        // next refresh.
        dataList = list == null ? new ArrayList<Object>() : list;
        notifyDataSetChanged();
    }

    public Object getDataItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public void setChildClickListener(ChildClickListener listener) {
        this.childClickListener = listener;
    }

    @Override
    public int getCount() {
        // Example: no people and emptyText "No one" gives 1, the empty row; no people and an empty
        // emptyText gives 0; three people give 3.
        return dataList.isEmpty() && !StringUtil.isEmpty(emptyText) ? 1 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return getDataItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // When there are no people every position is the empty type; with the count above that is
        // position 0 only.
        return dataList.isEmpty() ? TYPE_EMPTY : TYPE_ROW;
    }

    @Override
    public View createView(int position, ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            TextView empty = new TextView(mContext);
            // 16 dp of padding on all sides, converted to pixels.
            int padding = ResourceUtil.dip2px(16f);
            empty.setPadding(padding, padding, padding, padding);
            return empty;
        }
        return new CommonListItemView(mContext);
    }

    @Override
    public void bindView(View view, final int position, int viewType) {
        if (viewType == TYPE_EMPTY) {
            ((TextView) view).setText(emptyText);
            return;
        }
        Object data = getDataItem(position);
        // Only MemberDataItem entries get a picture and name here; other data types get no
        // binding.
        if (!(data instanceof MemberDataItem)) {
            return;
        }
        MemberDataItem item = (MemberDataItem) data;
        CommonListItemView row = (CommonListItemView) view;
        // The row takes a list of pictures; a person has one.
        List<String> photos = new ArrayList<>();
        photos.add(item.getImage());
        row.setPhotoList(photos, 0, false, -1);
        row.setMainInfo(item.getTitle());
        // Both conditions are needed: edit mode alone does not make rows removable.
        final boolean removable = editable && allowDelete;
        // Passing null removes a handler a recycled row may still carry from an earlier bind.
        row.setOnClickListener(!removable ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    // The position is the one captured at bind time; the listener is read at click
                    // time, so it may be set after binding.
                    childClickListener.onChildClick(v, 0, position);
                }
            }
        });
    }
}
