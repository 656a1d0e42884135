package unnamed;

import android.view.ViewGroup;
import android.widget.ProgressBar;

/** The last row of a list while more rows are being loaded: a spinner. */
public class LoadMoreItem extends ListItem<Object> {

    public static final int TYPE = 6;

    public LoadMoreItem() {
        this.type = TYPE;
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent) {
        ProgressBar bar = new ProgressBar(parent.getContext());
        int padding = ResourceUtil.dip2px(8f);
        bar.setPadding(padding, padding, padding, padding);
        return new ViewHolder(bar);
    }
}
