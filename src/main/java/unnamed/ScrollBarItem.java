/*
 * Builds each entry's view in code as a vertical layout with a centered text above a thin bar. On
 * bind, it sizes the entry to the set width and marks the text selected when the item is. The bar
 * takes the text's current color, so it matches the text in its present state.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An entry of a SimpleHorizontalScrollBar: its text at a fixed width, with a bar under it while it
 * is selected, when the scroll bar shows select bars. A tap goes to the bar's click listener.
 */
public class ScrollBarItem extends ListItem<String> {

    /**
     * Height of the select bar in dp, turned into pixels when the view is made.
     */
    private static final int SELECT_BAR_DP = 2;

    /**
     * Wrap-content until setWidth gives a fixed pixel width, which takes effect at the next bind.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mHasSelectBar = true;

    public ScrollBarItem(String text) {
        super(text);
        this.title = text;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setMHasSelectBar(boolean hasSelectBar) {
        this.mHasSelectBar = hasSelectBar;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        layout.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View bar = new View(parent.getContext());
        layout.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.dpToPx(SELECT_BAR_DP)));
        ViewHolder holder = new ViewHolder(layout, viewType);
        // The holder is the click listener, so a tap anywhere on the entry reaches it.
        layout.setOnClickListener(holder);
        return holder;
    }

    @Override
    public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> data, ListItem<?> next) {
        LinearLayout layout = (LinearLayout) holder.itemView;
        layout.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = (TextView) layout.getChildAt(0);
        text.setText(title);
        text.setSelected(isSelected());
        View bar = layout.getChildAt(1);
        bar.setBackgroundColor(text.getCurrentTextColor());
        // Invisible rather than gone keeps the bar's height, so entries stay the same height
        // whether selected or not.
        bar.setVisibility(mHasSelectBar && isSelected() ? View.VISIBLE : View.INVISIBLE);
    }
}
