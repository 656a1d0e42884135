package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** An empty row that keeps a gap in a list. */
public class PlaceholderCell extends Cell<Object> {

    public PlaceholderCell() {
        super(null);
    }

    @Override
    public CellViewHolder createViewHolder(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setMinimumHeight((int) (parent.getResources().getDisplayMetrics().density * 8));
        return new CellViewHolder(view);
    }
}
