package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** The footer of the vote list while the server has more votes (view type 2): a spinner. */
public class VoteLoadMoreItem extends ListItem<Object> {

    public static final int TYPE = 2;

    public VoteLoadMoreItem() {
        super(TYPE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout row = new FrameLayout(parent.getContext());
        int padding = ResourceUtil.dip2px(12);
        row.setPadding(padding, padding, padding, padding);
        row.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new ViewHolder(row, viewType);
    }
}
