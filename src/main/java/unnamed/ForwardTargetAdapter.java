/*
 * Shows each forward target as a RecyclerView cell: a square photo above a one-line name. setItems
 * copies the given keys into the adapter's own list and redraws every cell. onCreateViewHolder
 * builds the cell in code, with no layout resource, and onBindViewHolder fills it from the key at
 * that position.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.common.views.PhotoImageView;

import java.util.ArrayList;
import java.util.List;

/** The targets of a forward as the forward dialog lists them: each one's picture and name. */
public class ForwardTargetAdapter extends RecyclerView.Adapter<ForwardTargetAdapter.Holder> {

    private final Context context;
    /**
     * The adapter's own list: setItems replaces its contents, so later changes to the caller's
     * list do not reach the cells.
     */
    private final List<CommonDialogUtil.Param.PhotoImageKeys> items = new ArrayList<CommonDialogUtil.Param.PhotoImageKeys>();

    public ForwardTargetAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<CommonDialogUtil.Param.PhotoImageKeys> list) {
        items.clear();
        // A null list leaves the adapter empty.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        // The same side is used for width and height, so the photo is square.
        int side = ResourceUtil.dip2px(40f);
        PhotoImageView photo = new PhotoImageView(context);
        cell.addView(photo, new LinearLayout.LayoutParams(side, side));
        TextView name = new TextView(context);
        name.setSingleLine(true);
        cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(cell, photo, name);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CommonDialogUtil.Param.PhotoImageKeys keys = items.get(position);
        List<String> values = keys.getKeyValues();
        // The first key value is passed as the picture key; with no values an empty string is
        // passed instead.
        holder.photo.setImage(values == null || values.isEmpty() ? "" : values.get(0), null);
        holder.name.setText(keys.getDesc());
    }

    /**
     * Keeps the photo and name views, so binding needs no view lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final PhotoImageView photo;
        final TextView name;

        Holder(LinearLayout cell, PhotoImageView photo, TextView name) {
            super(cell);
            this.photo = photo;
            this.name = name;
        }
    }
}
