package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** The text row at the bottom of a list (type 3), e.g. a link to more of the vendor's apps. */
public class BottomTextItem extends ListItem<Object> {

    public static final int TYPE = 3;

    public BottomTextItem(CharSequence text) {
        this.type = TYPE;
        this.title = text;
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent) {
        TextView row = new TextView(parent.getContext());
        int padding = ResourceUtil.dip2px(16f);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        return new ViewHolder(row);
    }

    @Override
    public void bind(ViewHolder holder) {
        ((TextView) holder.itemView).setText(title);
    }
}
