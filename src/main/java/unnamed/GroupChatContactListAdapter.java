package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.contact.groupchatselect.views.ContactItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a group-chat contact picker list, one ContactItemView each: photo, name, label, the
 * section title over the first row of a section, and a check box whose state the listener keeps.
 * A tap the listener does not take toggles the row's check.
 */
public class GroupChatContactListAdapter<T extends ContactListItem> extends BaseAdapter {

    /** Decides the rows' selection; the check and uncheck calls say whether the change was made. */
    public interface ItemActionListener {
        boolean onItemCheck(ContactListItem item);

        boolean onItemUncheck(ContactListItem item);

        boolean onItemClick(ContactListItem item);

        boolean isItemSelected(ContactListItem item);

        boolean isItemDisabled(ContactListItem item);

        void onSelectionRefresh();
    }

    /** Told of the sort chosen for the list. */
    public interface SortListener {
        void onSortSelected(int index);
    }

    private final Context mContext;
    private final List<T> mDataList = new ArrayList<>();
    private ItemActionListener mListener;
    private SortListener mSortListener;

    public GroupChatContactListAdapter(Context context) {
        mContext = context;
    }

    public void setDataList(List<T> list) {
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setItemActionListener(ItemActionListener listener) {
        mListener = listener;
    }

    public void setSortListener(SortListener listener) {
        mSortListener = listener;
    }

    /** The first row of the section, 0 when no row is in it. */
    public int getPositionForIndex(String section) {
        for (int i = 0; i < mDataList.size(); i++) {
            if (section != null && section.equals(mDataList.get(i).section)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getItemId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactItemView view = convertView instanceof ContactItemView ? (ContactItemView) convertView
                : new ContactItemView(mContext);
        final T item = getItem(position);
        T previous = position > 0 ? getItem(position - 1) : null;
        boolean newSection = item.sectionTitle != null
                && (previous == null || !item.sectionTitle.equals(previous.sectionTitle));
        view.setHeaderTitleTv(newSection ? item.sectionTitle : null);
        view.setPhotoView(item.photoUrl, item.iconResId);
        view.displayView.setText(item.name, item.label);
        boolean disabled = mListener != null && mListener.isItemDisabled(item);
        view.setItemEnable(!disabled);
        view.setItemChecked(mListener != null && mListener.isItemSelected(item));
        view.setRedPoint(item.unreadCount);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClick(item);
            }
        });
        return view;
    }

    private void onRowClick(T item) {
        if (mListener == null || mListener.onItemClick(item) || mListener.isItemDisabled(item)) {
            return;
        }
        boolean changed = mListener.isItemSelected(item) ? mListener.onItemUncheck(item) : mListener.onItemCheck(item);
        if (changed) {
            notifyDataSetChanged();
            mListener.onSelectionRefresh();
        }
    }
}
