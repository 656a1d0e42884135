package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tencent.wework.contact.views.CommonListItemView;

import java.util.List;

/**
 * The rows of the service group management list (GroupListItem). A tap on a row goes to the
 * ListItemEventListener (onListItemBodyClicked; onListItemFooterClicked is for rows with a footer).
 */
public class ServerGroupListAdapter extends ListAdapterBase<GroupListItem> {

    /** Told about a tap on a row: index in the list, dataIndex among the data rows. */
    public interface ListItemEventListener {
        void onListItemBodyClicked(View view, int index, int dataIndex, GroupListItem item);

        void onListItemFooterClicked(View view, int index, int dataIndex, GroupListItem item);
    }

    private ListItemEventListener eventListener;

    public ServerGroupListAdapter(Context context) {
        super(context);
    }

    public void setEventListener(ListItemEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setItemClickListener(ListItemEventListener eventListener) { setEventListener(eventListener); }

    private AdapterView.OnItemClickListener onItemClickListener;

    /** Also told about a tap on a row (without the list view: parent is null). */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItems(List<GroupListItem> items) {
        setDataList(items);
    }

    @Override
    public View createItemView(int position, ViewGroup parent, int viewType) {
        return new CommonListItemView(mContext);
    }

    @Override
    public void bindItemView(View view, final int position, int viewType) {
        final GroupListItem item = getDataItem(position);
        if (item == null) {
            return;
        }
        CommonListItemView row = (CommonListItemView) view;
        row.setMainInfo(item.getTitle());
        if (item.getTitleTextColor() != 0) {
            row.setMainInfoLeftTextColor(item.getTitleTextColor());
        }
        row.setDetailInfo(item.getSubDescription());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onListItemBodyClicked(v, position, position, item);
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(null, v, position, getItemId(position));
                }
            }
        });
    }
}
