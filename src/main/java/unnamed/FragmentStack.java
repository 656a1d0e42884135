package unnamed;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragments of a screen's stack and the filters a host adds to pick among them.
 */
public class FragmentStack {

    /** Picks fragments of the stack. */
    public interface Filter {
        boolean accept(Fragment fragment);
    }

    private final List<Filter> filters = new ArrayList<>();

    public void addFilter(Filter filter) {
        if (filter != null && !filters.contains(filter)) {
            filters.add(filter);
        }
    }
}
