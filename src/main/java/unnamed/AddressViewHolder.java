package unnamed;

import android.view.View;

/** A row of the corp address list: the address text and its dividers. */
public class AddressViewHolder extends ViewHolder {

    public AddressViewHolder(View itemView) {
        super(itemView);
    }
}
