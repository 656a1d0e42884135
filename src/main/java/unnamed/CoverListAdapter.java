/*
 * Shows the red envelope covers in a list with single selection. Each row has a 200×330 dp picture
 * and the title below it, drawn at full opacity only when selected. A tap does not change the
 * selection here. It hands the row's current position and the cover id to the screen's
 * toggleCover, which decides what is selected.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

/**
 * The red envelope covers to pick from, one at a time: each row shows the cover's picture and
 * title, dimmed unless selected; a tap goes to the screen's callback.
 */
public class CoverListAdapter extends CommonListAdapter<CoverInfo> {

    private final Context context;
    private final ActivityCallback callback;

    public CoverListAdapter(Context context, ActivityCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Only one cover is selected at a time. */
    @Override
    public void select(CoverInfo item) {
        // Empties the selection list before the base select adds item, so at most this cover stays
        // selected.
        getSelectedList().clear();
        super.select(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        // Rows are as wide as their content and as tall as the list.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PhotoImageView image = new PhotoImageView(context);
        row.addView(image, new LinearLayout.LayoutParams(ResourceUtil.dip2px(200), ResourceUtil.dip2px(330)));
        row.addView(new TextView(context));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final CoverInfo cover = getItem(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        ((PhotoImageView) row.getChildAt(0)).setImage(cover.getImageUrl(), null);
        ((TextView) row.getChildAt(1)).setText(cover.getTitle());
        // Selection is read from the adapter on each bind, so unselected rows are dimmed to 60%
        // opacity.
        boolean selected = isSelected(cover);
        row.setSelected(selected);
        row.setAlpha(selected ? 1f : 0.6f);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The position is read at tap time, because the row may have moved since it
                    // was bound. It is RecyclerView.NO_POSITION (-1) while a change to the row's
                    // position is still pending.
                    callback.toggleCover(holder.getAdapterPosition(), cover.getId());
                }
            }
        });
    }
}
