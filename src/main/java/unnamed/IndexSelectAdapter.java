/*
 * Shows each value of an int array as a full-width icon row, its picture chosen by
 * StatisticsHelper.GetStatusRes. Tapping a row hands that value, not the row's position, to the
 * listener. setIndexArray swaps the whole array and rebinds every row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** A grid of status icons, one per index; a tap picks the index. */
public class IndexSelectAdapter extends RecyclerView.Adapter<IndexSelectAdapter.Holder> {

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    private final Context context;
    private int[] indexArray = new int[0];
    private OnIndexSelectedListener listener;

    public IndexSelectAdapter(Context context) {
        this.context = context;
    }

    public void setOnIndexSelectedListener(OnIndexSelectedListener listener) {
        this.listener = listener;
    }

    public void setIndexArray(int[] indexArray) {
        // Null becomes an empty array, so getItemCount and binding never see null.
        this.indexArray = indexArray == null ? new int[0] : indexArray;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(context);
        // 48dp converted to pixels for this screen.
        int size = ResourceUtil.dip2px(48);
        icon.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return new Holder(icon);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Copied into a final local so the click listener reports the value bound to this row at
        // bind time.
        final int index = indexArray[position];
        ((ImageView) holder.itemView).setImageResource(StatisticsHelper.GetStatusRes(index));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIndexChosen(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return indexArray.length;
    }
}
