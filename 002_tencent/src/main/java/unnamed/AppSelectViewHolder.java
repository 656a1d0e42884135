package unnamed;

import android.view.View;

/** Holder of the row where the members an app is installed for are picked. */
public class AppSelectViewHolder extends ViewHolder {

    public AppSelectViewHolder(View itemView) {
        super(itemView);
    }
}
