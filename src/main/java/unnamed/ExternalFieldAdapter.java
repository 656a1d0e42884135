/*
 * Shows the user's outside-visible custom attributes as SimpleItemView rows, one per item.
 * bindData copies the list and refreshes the view. onBindViewHolder sets the name and value text
 * from the attribute's bytes and attaches a click handler. The handler passes the field type, the
 * row's current position and the item to the listener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.setting.views.SimpleItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's custom attributes shown to people outside the corp, one row each (name and value).
 * A click on a row goes to the click listener with the row's item.
 */
public class ExternalFieldAdapter extends RecyclerView.Adapter<ExternalFieldAdapter.Holder> {

    public interface ExternalFieldClickListener {
        void onItemClick(int type, int index, View view, View originalView, ExternalFieldItem field);
    }

    public static class ExternalFieldItem {
        public Common.AttrInfo attrInfo;

        public ExternalFieldItem(Common.AttrInfo attrInfo) {
            this.attrInfo = attrInfo;
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    private final Context context;
    private final List<ExternalFieldItem> items = new ArrayList<>();
    /**
     * May be null; it is read at click time, so setting it later also covers rows already bound.
     */
    private ExternalFieldClickListener itemClickListener;

    public ExternalFieldAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(ExternalFieldClickListener listener) {
        this.itemClickListener = listener;
    }

    public void bindData(List<ExternalFieldItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleItemView view = new SimpleItemView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final ExternalFieldItem item = items.get(position);
        SimpleItemView view = (SimpleItemView) holder.itemView;
        Common.AttrInfo attr = item.attrInfo;
        // A null attrInfo shows both texts as empty.
        view.setContentInfo(attr == null ? "" : StringUtil.bytesToString(attr.fieldName));
        view.setRightText(attr == null ? "" : StringUtil.bytesToString(attr.fieldValue));
        // A new listener is set on every bind, replacing the one left on a reused row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The type is -1 when the item has no attrInfo.
                    int type = item.attrInfo == null ? -1 : item.attrInfo.fieldType;
                    // getAdapterPosition is read at click time, so it follows rows that moved
                    // after binding; the clicked view is passed as both view and originalView.
                    itemClickListener.onItemClick(type, holder.getAdapterPosition(), v, v, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
