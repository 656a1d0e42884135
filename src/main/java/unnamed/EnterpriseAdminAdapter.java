/*
 * Keeps its own copy of the items, builds a plain TextView row for each, and routes each tap
 * through AdapterListener. The tap is sent to guide, add, delete or click by the item's type, its
 * current position and the manage mode. Both bindData and setManageMode refresh every row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.contact.api.IContactItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The corp's admins, between two type 4 rows: the first opens the guide, the last adds an admin.
 * A tap on an admin row is told as a click, or in manage mode (257) as a delete.
 */
public class EnterpriseAdminAdapter extends RecyclerView.Adapter<EnterpriseAdminAdapter.AdminViewHolder> {

    /** Told the row tapped, its position and its item. */
    public interface AdapterListener {
        void onItemClick(View parentView, int position, IContactItem item);

        void onItemDelete(View parentView, int position, IContactItem item);

        void onAddClick(View parentView, int position, IContactItem item);

        void onGuideClick(View parentView, int position, IContactItem item);
    }

    private final Context context;
    /**
     * The caller's list is copied in by bindData, so later changes to that list do not show until
     * bindData is called again.
     */
    private final List<IContactItem> items = new ArrayList<>();
    private AdapterListener adapterListener;
    /**
     * The value 257 turns taps on admin rows into deletes; any other value gives clicks. It is
     * read at tap time.
     */
    private int manageMode;

    public EnterpriseAdminAdapter(Context context) {
        this.context = context;
    }

    public void setAdapterListener(AdapterListener listener) {
        adapterListener = listener;
    }

    public void setManageMode(int mode) {
        manageMode = mode;
        notifyDataSetChanged();
    }

    /** Shows these items; null shows none. */
    public void bindData(List<IContactItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public AdminViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same TextView, built in code with no layout inflation.
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AdminViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final AdminViewHolder holder, int position) {
        // Rows of type 4 show no text; every other row shows the item's display name.
        final IContactItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.getType() == 4 ? null : item.getDisplayName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not at bind time, so it reflects
                // moves since binding. A negative value means the row is being removed, and the
                // tap is ignored.
                int pos = holder.getAdapterPosition();
                if (adapterListener == null || pos < 0) {
                    return;
                }
                // For items [type 4, admin A, type 4], a tap on position 0 opens the guide and a
                // tap on position 2 adds an admin. Position 1 is a click, or a delete when the
                // manage mode is 257. A type 4 row anywhere other than position 0 counts as add.
                if (item.getType() == 4) {
                    if (pos == 0) {
                        adapterListener.onGuideClick(v, pos, item);
                    } else {
                        adapterListener.onAddClick(v, pos, item);
                    }
                } else if (manageMode == 257) {
                    adapterListener.onItemDelete(v, pos, item);
                } else {
                    adapterListener.onItemClick(v, pos, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class AdminViewHolder extends RecyclerView.ViewHolder {
        AdminViewHolder(View itemView) {
            super(itemView);
        }
    }
}
