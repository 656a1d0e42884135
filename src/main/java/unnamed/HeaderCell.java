package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/** A blank band above a list's rows, keeping them apart from the bar above. */
public class HeaderCell extends Cell<Object> {

    public HeaderCell(Object data) {
        super(data);
    }

    @Override
    public CellViewHolder createViewHolder(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.dip2px(8f)));
        return new CellViewHolder(view);
    }
}
