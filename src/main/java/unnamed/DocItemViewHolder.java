package unnamed;

import android.view.View;

/** The holder of a document row in the document lists. */
public class DocItemViewHolder extends ViewHolder {

    public DocItemViewHolder(View itemView) {
        super(itemView);
    }
}
