package unnamed;

import android.view.View;

/** A row of the card style list: the style image, its check and delete marks. */
public class CardStyleViewHolder extends ViewHolder {

    public CardStyleViewHolder(View itemView) {
        super(itemView);
    }
}
