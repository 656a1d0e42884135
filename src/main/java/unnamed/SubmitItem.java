package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;

/** The submit row of the vote form (item type 6), enabled while the form can be sent. */
public class SubmitItem extends ListItem<Object> {

    private boolean enable;

    public SubmitItem() {
        super(6);
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** A button that sends the vote. */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView button = new TextView(parent.getContext());
        button.setId(android.R.id.button1);
        button.setText(R.string.confirm);
        int padding = ResourceUtil.dip2px(12);
        button.setPadding(padding, padding, padding, padding);
        ItemViewHolder2 holder = FormListItem.newHolder(parent, button, viewType);
        holder.addClickableView(android.R.id.button1);
        return holder;
    }

    @Override
    public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> data, ListItem<?> next) {
        holder.itemView.setEnabled(enable);
    }
}
