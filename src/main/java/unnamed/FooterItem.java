package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;

/**
 * The footer row of a list (type 4), optionally with a title and the object it shows. In a form it
 * is the submit button, enabled while the form can be submitted.
 */
public class FooterItem extends ListItem<Object> {

    public static final int TYPE = 4;

    public FooterItem() {
        super(TYPE);
    }

    public FooterItem(Object data) {
        this();
        setData(data);
    }

    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** A line that takes clicks: its title, or the submit button's word in a form. */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView button = new TextView(parent.getContext());
        button.setId(android.R.id.button1);
        int padding = ResourceUtil.dip2px(12);
        button.setPadding(padding, padding, padding, padding);
        ItemViewHolder2 holder = FormListItem.newHolder(parent, button, viewType);
        holder.addClickableView(android.R.id.button1);
        return holder;
    }

    @Override
    public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> data, ListItem<?> next) {
        TextView button = (TextView) holder.itemView;
        boolean inForm = FormListItem.formOf(holder) != null;
        button.setText(title != null || !inForm ? title : button.getResources().getString(R.string.confirm));
        button.setEnabled(enable || !inForm);
    }
}
