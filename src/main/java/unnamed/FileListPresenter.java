/*
 * An adapter holds the file rows in items, plus a separate selected list in the order the files
 * were picked. setData and setSort re-sort items with the current key and direction, then refresh
 * the view. bindView shows the checkbox state in selection mode and the more button otherwise; a
 * tap on that button goes to the listener's onItemMoreClick.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.msg.model.WeChatFileListManageItem;
import com.tencent.wework.msg.views.WeChatFileListManageItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The backed-up files as a list: sorted by a key (0: sync time, 1: name, 2: size) in either
 * direction, and, in selection mode, with the files picked. A row's more button goes to the
 * listener.
 */
public class FileListPresenter extends BaseListAdapter<WeChatFileListManageItem> {

    private final List<WeChatFileListManageItem> items = new ArrayList<>();
    /**
     * Membership here is tested with equals, so a reloaded item that equals a picked one stays
     * selected through setData's retainAll.
     */
    private final List<WeChatFileListManageItem> selected = new ArrayList<>();
    private final CommonCallbackListener<WeChatFileListManageItem> listener;
    private boolean selectable;
    private int sortKey = 0;
    private boolean ascending = false;

    public FileListPresenter(Context context, CommonCallbackListener<WeChatFileListManageItem> listener) {
        super(context);
        this.listener = listener;
    }

    public void setData(List<WeChatFileListManageItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // The picks that are no longer listed are dropped.
        selected.retainAll(items);
        // New data is sorted at once, so it follows the key and direction already chosen.
        sort();
        notifyDataSetChanged();
    }

    public List<WeChatFileListManageItem> getDataList() {
        // This returns the live list, so changing it directly skips both sorting and notification.
        return items;
    }

    public WeChatFileListManageItem getDataItem(int position) {
        // Out-of-range positions give null instead of throwing; getItem relies on this.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** The sort key and whether it runs ascending. */
    public Pair<Integer, Boolean> getSortState() {
        return new Pair<>(sortKey, ascending);
    }

    public void setSort(int key, boolean ascending) {
        this.sortKey = key;
        this.ascending = ascending;
        sort();
        notifyDataSetChanged();
    }

    private void sort() {
        // Key 1 sorts by pinyin title, key 2 by size, and any other key by sync time. Negating the
        // result reverses the order: with sizes 5 and 9, order is -1, and descending returns 1, so
        // the 9 comes first. Collections.sort is stable, so ties keep their earlier order.
        Collections.sort(items, new Comparator<WeChatFileListManageItem>() {
            @Override
            public int compare(WeChatFileListManageItem a, WeChatFileListManageItem b) {
                int order;
                if (sortKey == 1) {
                    order = a.getPinyinTitle().compareTo(b.getPinyinTitle());
                } else if (sortKey == 2) {
                    order = Long.compare(a.mFileSize, b.mFileSize);
                } else {
                    order = Long.compare(a.syncTime, b.syncTime);
                }
                return ascending ? order : -order;
            }
        });
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    public boolean isSelected(WeChatFileListManageItem item) {
        return item != null && selected.contains(item);
    }

    public void select(WeChatFileListManageItem item) {
        if (item != null && !selected.contains(item)) {
            selected.add(item);
            notifyDataSetChanged();
        }
    }

    public void unselect(WeChatFileListManageItem item) {
        if (selected.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selected.size();
    }

    /** The files picked, in the order picked. */
    public List<WeChatFileListManageItem> getSelectedItems() {
        return new ArrayList<>(selected);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public WeChatFileListManageItem getItem(int position) {
        return getDataItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever the list is re-sorted.
        return position;
    }

    @Override
    public View createView(int position, ViewGroup parent, int viewType) {
        WeChatFileListManageItemView view = new WeChatFileListManageItemView(mContext);
        // The view's item callback is routed to the listener's more-button handler.
        view.setCallback(new ItemCallback<WeChatFileListManageItem>() {
            @Override
            public void onItemClick(int position, WeChatFileListManageItem data) {
                if (listener != null) {
                    listener.onItemMoreClick(position, data);
                }
            }
        });
        return view;
    }

    @Override
    public void bindView(View view, int position, int viewType) {
        WeChatFileListManageItemView itemView = (WeChatFileListManageItemView) view;
        // This reads the list directly, so the position must be in range, unlike getItem.
        WeChatFileListManageItem item = items.get(position);
        itemView.setPosition(position);
        itemView.setData(item);
        itemView.setSelectable(selectable);
        itemView.setSelect(isSelected(item));
        // In selection mode the more button is hidden and the checkbox shows instead.
        itemView.setMoreButtonVisible(!selectable);
    }
}
