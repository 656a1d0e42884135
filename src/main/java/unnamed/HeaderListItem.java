package unnamed;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A section head in a list: a line of grey text (or none, then only a gap) with topSpace pixels
 * above it. It makes and binds its own view.
 */
public class HeaderListItem extends ListItem<Object> {

    /** Pixels above the text. */
    public int topSpace;
    private CharSequence mainContent;

    public HeaderListItem(int viewType) {
        super(viewType);
        this.viewType = viewType;
    }

    public void setMainContent(CharSequence text) {
        mainContent = text;
        title = text;
    }

    public CharSequence getMainContent() {
        return mainContent;
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setTextColor(Color.GRAY);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return new ViewHolder(text, viewType);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public void bind(ViewHolder holder) {
        TextView text = (TextView) holder.itemView;
        int side = Math.round(16 * text.getResources().getDisplayMetrics().density);
        boolean empty = mainContent == null || mainContent.length() == 0;
        text.setPadding(side, topSpace, side, empty ? 0 : side / 2);
        text.setText(empty ? "" : mainContent);
    }

    @Override
    public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> data, ListItem<?> next) {
        bind(holder);
    }
}
