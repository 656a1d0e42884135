/*
 * Builds the list rows for ApplyAdapter: a horizontal, vertically centered LinearLayout with a
 * 36dp PhotoImageView as child 0 and a TextView as child 1, the indexes that onBindViewHolder
 * casts.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

/** The approval screen as a list: each cell a row, the icon left of the title. */
public class ApplyLinearAdapter extends ApplyAdapter {

    public ApplyLinearAdapter(Context context) {
        super(context);
    }

    @Override
    protected LinearLayout createCell() {
        LinearLayout cell = new LinearLayout(context);
        int padding = ResourceUtil.dip2px(12);
        cell.setOrientation(LinearLayout.HORIZONTAL);
        cell.setGravity(Gravity.CENTER_VERTICAL);
        cell.setPadding(padding, padding, padding, padding);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int iconSize = ResourceUtil.dip2px(36);
        cell.addView(new PhotoImageView(context), new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView title = new TextView(context);
        // Pads only the left, with the same 12dp, to gap the title from the icon; the cell already
        // pads top, right and bottom.
        title.setPadding(padding, 0, 0, 0);
        cell.addView(title);
        return cell;
    }
}
