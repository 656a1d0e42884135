package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.enterprise.attendance.model.Rule;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the check-in rule setting screen, each showing its title (and subtitle). A row
 * carries the view id the screen's click handler looks for (name, range, places, more settings).
 * Taps and long presses go to the listener with the row's position.
 */
public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.Holder> {

    /** The gap before the buttons, with the way to the more settings (type 4). */
    public static class SpacerItem extends ListItem<Object> {
        public static final int TYPE = 4;

        public SpacerItem() {
            super(TYPE);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    /** Creating a new rule rather than editing one. */
    public boolean isCreateMode;

    private final List<ListItem> items = new ArrayList<ListItem>();
    private OnItemClickListener listener;
    private Rule rule;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }

    /** A null list empties the rows. */
    public void bindData(List<? extends ListItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    private static int viewIdOf(ListItem item) {
        if (item instanceof NameItem) {
            return R.id.attendance_rule_setting_name_root;
        }
        if (item instanceof RangeItem) {
            return R.id.attendance_rule_setting_item_root;
        }
        if (item instanceof RuleLocationItem) {
            return R.id.attendance_rule_setting_item_location;
        }
        if (item instanceof SpacerItem) {
            return R.id.attendance_rule_setting_item_more;
        }
        return View.NO_ID;
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ListItem item = items.get(position);
        CharSequence text = item.title;
        if (item.subTitle != null && item.subTitle.length() > 0) {
            text = (text == null ? "" : text) + "\n" + item.subTitle;
        }
        holder.text.setText(text);
        holder.itemView.setId(viewIdOf(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), v, v);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return listener != null && listener.onItemLongClick(holder.getAdapterPosition(), v, v);
            }
        });
    }
}
