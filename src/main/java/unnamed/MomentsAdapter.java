package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The grid of the moments compose screen: each row makes and binds its own views. The adapter keeps
 * a copy of the rows it is given, so that a drag moves its rows apart from the caller's list.
 */
public class MomentsAdapter extends ItemAdapter {

    @Override
    public void bindData(List<? extends ListItem> items) {
        super.bindData(items == null ? null : new ArrayList<ListItem>(items));
    }

    /** Moves the row at from to the position to: next rows swap, others are taken out and put in. */
    public void moveItem(int from, int to) {
        if (from < 0 || to < 0 || from >= mList.size() || to >= mList.size()) {
            return;
        }
        if (Math.abs(from - to) == 1) {
            Collections.swap(mList, from, to);
        } else {
            mList.add(to, mList.remove(from));
        }
    }
}
