/*
 * Lists guide items as RecyclerView rows built in code, not inflated. bindData replaces the
 * adapter's own copy of the items and redraws the whole list. Each row holds a text view and a sub
 * text view. The sub text view is removed from the layout when the item has no sub text.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.enterprisemgr.api.MoreSettingListAdapter_ItemData;

import java.util.ArrayList;
import java.util.List;

/** The guide's steps: each row shows an item's text and, under it, its sub text. */
public class MoreSettingGuideAdapter extends RecyclerView.Adapter<MoreSettingGuideAdapter.ItemViewHolder> {

    private final Context context;
    /**
     * The adapter's own list, so later changes to the list passed to bindData do not show until
     * bindData is called again.
     */
    private final List<MoreSettingListAdapter_ItemData> items = new ArrayList<>();

    public MoreSettingGuideAdapter(Context context) {
        this.context = context;
    }

    /** Shows these items; null shows none. */
    public void bindData(List<MoreSettingListAdapter_ItemData> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView layout params: full width, and as tall as the two texts.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(context);
        TextView subText = new TextView(context);
        row.addView(text);
        row.addView(subText);
        return new ItemViewHolder(row, text, subText);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        MoreSettingListAdapter_ItemData data = items.get(position);
        holder.text.setText(data.getText());
        holder.subText.setText(data.getSubText());
        // Only null hides the sub text; an empty string keeps the view visible. Visibility is set
        // on every bind, as a recycled row carries its last item's state.
        holder.subText.setVisibility(data.getSubText() == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final TextView subText;

        ItemViewHolder(View itemView, TextView text, TextView subText) {
            super(itemView);
            this.text = text;
            this.subText = subText;
        }
    }
}
