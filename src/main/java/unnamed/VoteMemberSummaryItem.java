package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

/** The closing line of an option's voter list: how many voted for it and their share. */
public class VoteMemberSummaryItem extends ListItem<CharSequence> {

    public static final int TYPE = 2;

    public VoteMemberSummaryItem() {
        super(TYPE);
    }

    public void setText(CharSequence text) {
        setData(text);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int padding = ResourceUtil.dip2px(12);
        text.setPadding(padding, padding, padding, padding);
        return new ViewHolder(text, viewType);
    }

    @Override
    public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> data, ListItem<?> next) {
        ((TextView) holder.itemView).setText(getData());
    }
}
