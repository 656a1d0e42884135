// Stand-in for android.indexablelistview.IndexableStickyListView (a list widget the program bundles; outside code no registry serves).
package android.indexablelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.IndexAdapter;
import unnamed.IndexableItem;
import unnamed.SwipeMenuCreator;

/**
 * An indexed member list: a ListView (headers and footers go on getListView()) whose rows are the
 * entries handed to b(...), shown through an IndexAdapter. A tap on a row is told to the
 * listener's a(...), a long press to its b(...).
 */
public class IndexableStickyListView extends FrameLayout {

    /** Hears taps (a) and long presses (b) on entries. */
    public interface b {
        void a(View view, IndexableItem item);

        default void b(View view, IndexableItem item) {
        }
    }

    private final ListView listView;
    private ListAdapter adapter;
    private final List<IndexableItem> items = new ArrayList<>();
    private b itemContentClickListener;
    private boolean stickyEnabled;
    private final List<IndexableItem> allItems = new ArrayList<>();
    private String filterKey = "";
    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuListView.OnMenuItemClickListener menuItemClickListener;

    public IndexableStickyListView(Context context) {
        this(context, null);
    }

    public IndexableStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IndexableItem item = itemAt(position);
                if (item != null && itemContentClickListener != null) {
                    itemContentClickListener.a(view, item);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                IndexableItem item = itemAt(position);
                if (item == null || itemContentClickListener == null) {
                    return false;
                }
                itemContentClickListener.b(view, item);
                return true;
            }
        });
    }

    private IndexableItem itemAt(int position) {
        int index = position - listView.getHeaderViewsCount();
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
        if (adapter instanceof IndexAdapter) {
            ((IndexAdapter) adapter).setItems(items);
        }
    }

    /** A null listener makes rows do nothing on tap or long press. */
    public void setOnItemContentClickListener(b listener) {
        this.itemContentClickListener = listener;
    }

    /** Shows these entries, in the order given; the sections (fixed rows above them) are not drawn. */
    public void b(List<? extends IndexableItem> entries, Object... sections) {
        allItems.clear();
        if (entries != null) {
            allItems.addAll(entries);
        }
        B(filterKey);
    }

    /** Shows only the entries whose name contains key, case aside; an empty key shows all. */
    public void B(String key) {
        filterKey = key == null ? "" : key;
        String lower = filterKey.toLowerCase();
        items.clear();
        for (IndexableItem item : allItems) {
            if (lower.isEmpty() || item.getName().toLowerCase().contains(lower)) {
                items.add(item);
            }
        }
        if (adapter instanceof IndexAdapter) {
            ((IndexAdapter) adapter).setItems(items);
        }
    }

    /** Keeps the maker of the rows' swipe menus. */
    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.swipeMenuCreator = creator;
    }

    /** Keeps the listener told when a row's swipe menu item is clicked. */
    public void setOnMenuItemClickListener(SwipeMenuListView.OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /** Whether the index letter of the top group stays pinned while scrolling. */
    public void p(boolean enabled) {
        this.stickyEnabled = enabled;
    }

    private String[] indexTitles = new String[0];

    /** The index letters of the list, top to bottom. */
    public void p(String[] titles) {
        this.indexTitles = titles == null ? new String[0] : titles;
    }

    public String[] getIndexTitles() {
        return indexTitles;
    }

    public boolean isStickyEnabled() {
        return stickyEnabled;
    }
}
