package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

/** The head of an app's comment list: the app's score and how many comments it has. */
public class RankHeaderItem extends ListItem<Object> {

    public static final int TYPE = 4;

    private int totalCount;
    private float score;
    private boolean installed;

    public RankHeaderItem() {
        this.type = TYPE;
    }

    /** Takes the numbers the row shows; installed: the corp has the app. */
    public void bind(int totalCount, float score, boolean installed) {
        this.totalCount = totalCount;
        this.score = score;
        this.installed = installed;
    }

    public boolean isInstalled() {
        return installed;
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent) {
        TextView row = new TextView(parent.getContext());
        int padding = ResourceUtil.dip2px(16f);
        row.setPadding(padding, padding, padding, padding);
        return new ViewHolder(row);
    }

    @Override
    public void bind(ViewHolder holder) {
        ((TextView) holder.itemView).setText(score + " / " + totalCount);
    }
}
