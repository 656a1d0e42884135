package unnamed;

import java.util.ArrayList;

/** Told the list that was asked for, once it has loaded (empty when there is nothing). */
public interface ListLoadCallback {
    void onLoaded(ArrayList list);
}
