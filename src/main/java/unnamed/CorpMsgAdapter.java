/*
 * Shows a per-corp message settings list built from ListItem subclasses: a DividerItem is an 8 dp
 * gap, a SwitchItem is a title, an optional subtitle and a switch, and an EnterpriseItem is an
 * optional header, a title and a value label. bindData replaces the whole list. Every row is
 * rebuilt from scratch each time it is bound. Switch changes and enterprise row taps go to the one
 * ItemClickListener, always with group position 0.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Rows of the per-corp message setting list: dividers, switches and one row per enterprise. */
public class CorpMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class ListItem {
        public String title;
    }

    public static class DividerItem extends ListItem {
    }

    public static class SwitchItem extends ListItem {
        public String subtitle;
        public boolean checked;
    }

    public static class EnterpriseItem extends ListItem {
        public EnterpriseEntity enterprise;
        public String valueLabel;
        public String headerTitle;
    }

    public interface ItemClickListener {
        void onItemClick(int groupPosition, int childPosition, View itemView, View fixedTypedView, ListItem itemEntity);

        void onSwitchClick(int groupPosition, int childPosition, ListItem itemEntity);
    }

    private final Context context;
    private final List<ListItem> items = new ArrayList<>();
    /**
     * May stay null; the switch and click handlers check it when they fire, not when the row is
     * bound.
     */
    private ItemClickListener listener;

    public CorpMsgAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries rather than keeping the caller's list; a null list leaves the adapter
     * empty.
     */
    public void bindData(List<ListItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is the same empty vertical container, so there is a single view type and all
        // content is added in onBindViewHolder.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // Rows are recycled, so the old children and the old click handler are removed first;
        // otherwise a row that showed an enterprise would keep its views and stay tappable.
        row.removeAllViews();
        row.setOnClickListener(null);
        final ListItem item = items.get(position);
        if (item instanceof DividerItem) {
            row.setMinimumHeight(ResourceUtil.dip2px(8));
            return;
        }
        // Resets the 8 dp minimum a recycled divider row may still carry.
        row.setMinimumHeight(0);
        // The header goes above the title, and only for enterprise rows whose headerTitle is set.
        if (item instanceof EnterpriseItem && ((EnterpriseItem) item).headerTitle != null) {
            addText(row, ((EnterpriseItem) item).headerTitle);
        }
        addText(row, item.title);
        if (item instanceof SwitchItem) {
            SwitchItem switchItem = (SwitchItem) item;
            if (switchItem.subtitle != null) {
                addText(row, switchItem.subtitle);
            }
            // A new switch is made on every bind; the item's checked field is read here but not
            // updated when the user toggles it.
            Switch switchView = new Switch(context);
            switchView.setChecked(switchItem.checked);
            // The listener is attached after setChecked, so setting the initial state does not
            // report a click.
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (listener != null) {
                        // The position is the one captured at bind time.
                        listener.onSwitchClick(0, position, item);
                    }
                }
            });
            row.addView(switchView);
        } else if (item instanceof EnterpriseItem) {
            addText(row, ((EnterpriseItem) item).valueLabel);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The tapped row is passed both as the item view and as the fixed typed
                        // view.
                        listener.onItemClick(0, position, v, v, item);
                    }
                }
            });
        }
    }

    private void addText(LinearLayout row, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        row.addView(view);
    }
}
