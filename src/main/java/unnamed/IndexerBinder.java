package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.wework.common.list.BaseListAdapter;
import com.tencent.wework.common.list.az.AZIndexerBarDefault;

import java.util.List;

/**
 * Ties an A-Z index bar to a list: the bar shows the keys of the indexed list, and picking a key
 * scrolls the list to that key's header cell (the cell whose data is the key).
 * Use: IndexerBinder.bind(list).listener(bar).attach(recyclerView).apply().
 */
public class IndexerBinder implements AZIndexerPresenter {

    private final IndexedList<?> indexedList;
    private AZIndexerBarDefault bar;
    private RecyclerView recyclerView;

    private IndexerBinder(IndexedList<?> indexedList) {
        this.indexedList = indexedList;
    }

    public static IndexerBinder bind(IndexedList<?> indexedList) {
        return new IndexerBinder(indexedList);
    }

    public IndexerBinder setTarget(AZIndexerBarDefault bar) {
        return listener(bar);
    }

    public IndexerBinder setRecyclerView(RecyclerView recyclerView) {
        return attach(recyclerView);
    }

    public IndexerBinder listener(AZIndexerBarDefault bar) {
        this.bar = bar;
        return this;
    }

    public IndexerBinder attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    /** Shows the keys on the bar (the bar shows when there are any) and hears it. */
    public void apply() {
        if (bar == null) {
            return;
        }
        List<String> indexes = indexedList != null ? indexedList.getIndexes() : null;
        boolean any = indexes != null && !indexes.isEmpty();
        if (any) {
            bar.setIndexes(indexes.toArray(new String[0]));
        }
        bar.setPresenter(this);
        bar.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onIndexSelected(int index, String letter) {
        if (recyclerView == null || letter == null || !(recyclerView.getAdapter() instanceof BaseListAdapter)) {
            return;
        }
        List<ListItem<?>> cells = ((BaseListAdapter) recyclerView.getAdapter()).getCells();
        for (int i = 0; i < cells.size(); i++) {
            if (letter.equals(cells.get(i).getData())) {
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }

    @Override
    public void onTouchDown() {
    }

    @Override
    public void onTouchUp() {
    }
}
