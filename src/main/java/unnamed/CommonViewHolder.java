package unnamed;

import android.view.View;

/** A row of a card list that finds its child views by id. */
public class CommonViewHolder extends ViewHolder {

    public CommonViewHolder(View itemView) {
        super(itemView);
    }
}
