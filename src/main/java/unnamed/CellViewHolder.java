package unnamed;

import android.view.View;

/** The holder of a list cell's view: the cell binds its data to itemView. */
public class CellViewHolder extends ViewHolder {

    public CellViewHolder(View itemView) {
        super(itemView);
    }
}
