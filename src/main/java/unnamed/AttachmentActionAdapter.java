/*
 * Shows the actions of a markdown message's attachment as centred, full-width text buttons in a
 * RecyclerView. bindData copies the caller's list into the adapter's own list, which getItemCount
 * and onBindViewHolder then read, so the caller must redraw after binding. Each bound button shows
 * the action's name converted by StringUtil.utf8String, and a tap runs that item's Runnable.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;
import java.util.List;

/** The buttons of a markdown message's attachment: one per action, showing its name. */
public class AttachmentActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** An action and what a tap on its button does. */
    public static class ActionItem {
        public final WwRichmessage.Markdown.AttachmentAction action;
        public final Runnable onClick;

        public ActionItem(WwRichmessage.Markdown.AttachmentAction action, Runnable onClick) {
            this.action = action;
            this.onClick = onClick;
        }
    }

    private final Context context;
    private final List<ActionItem> items = new ArrayList<>();

    public AttachmentActionAdapter(Context context) {
        this.context = context;
    }

    /** Shows the actions (copied) in place of the ones before; notifyDataSetChanged redraws them. */
    public void bindData(List<ActionItem> list) {
        // Clearing first makes a second bind replace the rows instead of appending to them; a null
        // list leaves no rows.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to hold
        // the button.
        return new RecyclerView.ViewHolder(button) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ActionItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.action == null ? "" : StringUtil.utf8String(item.action.name));
        // The listener is set again on every bind because row views are reused, so a reused button
        // runs the Runnable of the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item without a Runnable gives a button that does nothing when tapped.
                if (item.onClick != null) {
                    item.onClick.run();
                }
            }
        });
    }
}
