/*
 * Feeds a RecyclerView with one row per logged-in device. bindData copies the caller's list into
 * the adapter's own list and redraws everything. onCreateViewHolder builds each row in code as a
 * vertical LinearLayout holding a 16sp title and a 13sp description, and onBindViewHolder fills
 * both from the item's mTitle and mDesc. Each bind sets a click handler that reports the row's
 * current position and the bound item to whatever listener is set when the tap happens.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.login.api.LoginMultiTerminalActivity_ItemData;

import java.util.ArrayList;
import java.util.List;

/** The devices logged in to the account: each row shows a device's name and description; a tap is told. */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {

    /** Told the row tapped and its device. */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, LoginMultiTerminalActivity_ItemData data);
    }

    private final Context context;
    /**
     * The adapter's own copy of the rows. bindData replaces it whole, so adding to or removing
     * from the caller's list later changes nothing on screen until bindData runs again.
     */
    private final List<LoginMultiTerminalActivity_ItemData> items = new ArrayList<>();
    /**
     * May stay null; a tap on a row then does nothing.
     */
    private OnItemClickListener onItemClickListener;

    public DeviceListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Shows these devices; null shows none. */
    public void bindData(List<LoginMultiTerminalActivity_ItemData> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = ResourceUtil.dip2px(16);
        // The side padding is what ResourceUtil.dip2px returns for 16. Top and bottom get half of
        // it by integer division, so 33 gives 16.
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setTextSize(16);
        TextView desc = new TextView(context);
        desc.setTextSize(13);
        row.addView(title);
        row.addView(desc);
        return new DeviceViewHolder(row, title, desc);
    }

    @Override
    public void onBindViewHolder(final DeviceViewHolder holder, int position) {
        // Captured final so the click handler reports this exact item even after the list is
        // swapped. The position, by contrast, is read again at click time.
        final LoginMultiTerminalActivity_ItemData data = items.get(position);
        holder.title.setText(data.mTitle);
        holder.desc.setText(data.mDesc);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition gives the row's place at the moment of the tap, which can
                    // differ from the bind-time position after moves. It is
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView desc;

        DeviceViewHolder(View itemView, TextView title, TextView desc) {
            super(itemView);
            this.title = title;
            this.desc = desc;
        }
    }
}
