package unnamed;

import android.view.View;

/**
 * The holder of an attachment list row. It may itself be set as the click listener of the row's
 * views: their taps and long taps go to the adapter like those of its installed views.
 */
public class AttachmentViewHolder extends ItemViewHolder2 implements View.OnClickListener, View.OnLongClickListener {

    public AttachmentViewHolder(View itemView, ItemAdapter adapter, int viewType) {
        super(itemView, adapter, viewType);
    }

    @Override
    public void onClick(View v) {
        if (getAdapter() instanceof Host) {
            ((Host) getAdapter()).onChildClick(this, v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return getAdapter() instanceof Host && ((Host) getAdapter()).onChildLongClick(this, v);
    }
}
