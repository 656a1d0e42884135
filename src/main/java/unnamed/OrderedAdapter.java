package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Binds items to a target adapter grouped and sorted: each item goes to the group getGroup names,
 * the groups follow getGroupOrder (groups it leaves out come after, by number), and within a
 * group the items follow the group's comparator (none: the order they were given in).
 */
public abstract class OrderedAdapter<T> implements SortableAdapter<T> {

    private final SortableAdapter<T> target;

    protected OrderedAdapter(SortableAdapter<T> target) {
        this.target = target;
    }

    protected abstract int getGroup(T item);

    /** The order of the items within the group; null keeps the given order. */
    public Comparator<T> getComparator(int group) {
        return null;
    }

    /** The groups in display order; null for ascending group numbers. */
    public int[] getGroupOrder() {
        return null;
    }

    @Override
    public void bind(List<T> items) {
        Map<Integer, List<T>> groups = new TreeMap<>();
        if (items != null) {
            for (T item : items) {
                int group = getGroup(item);
                List<T> list = groups.get(group);
                if (list == null) {
                    list = new ArrayList<>();
                    groups.put(group, list);
                }
                list.add(item);
            }
        }
        List<T> ordered = new ArrayList<>();
        int[] order = getGroupOrder();
        if (order != null) {
            for (int group : order) {
                addGroup(ordered, group, groups.remove(group));
            }
        }
        for (Map.Entry<Integer, List<T>> entry : groups.entrySet()) {
            addGroup(ordered, entry.getKey(), entry.getValue());
        }
        target.bind(ordered);
    }

    private void addGroup(List<T> out, int group, List<T> list) {
        if (list == null) {
            return;
        }
        Comparator<T> comparator = getComparator(group);
        if (comparator != null) {
            Collections.sort(list, comparator);
        }
        out.addAll(list);
    }
}
