/*
 * Turns each list item into a padded plain TextView row, picking text and tap behaviour by the
 * item's runtime type: space rows open the space's file screen, usage rows show used over total
 * size, and any other item is blank. The owning activity supplies the scene type, forward bytes
 * and Context, and gets back the opened screen's result.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.qydisk.EnterpriseDiskMainActivity;
import com.tencent.wework.qydisk.controller.QyDiskFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The enterprise disk's space list: a row per space (a tap opens the space's files in the
 * screen's scene, and their result comes back through request code 260), the space used and
 * an empty placeholder row.
 */
public class EnterpriseDiskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final EnterpriseDiskMainActivity activity;
    private List<QyDiskListItem> dataList = new ArrayList<>();

    public EnterpriseDiskAdapter(EnterpriseDiskMainActivity activity) {
        this.activity = activity;
    }

    public void setDataList(List<QyDiskListItem> dataList) {
        // A null list becomes empty so getItemCount and onBindViewHolder never read null; the
        // caller's list is kept by reference and nothing here notifies the view, so callers must
        // do that after setting.
        this.dataList = dataList == null ? new ArrayList<QyDiskListItem>() : dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(ResourceUtil.dp(16), ResourceUtil.dp(12), ResourceUtil.dp(16), ResourceUtil.dp(12));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        QyDiskListItem item = dataList.get(position);
        // Rows are recycled, so the old listener is cleared first; otherwise a view reused for a
        // usage row would still open the space it showed before.
        view.setOnClickListener(null);
        if (item instanceof QyDiskSpaceItem) {
            final QyDiskProto.QyDiskSpaceInfo space = ((QyDiskSpaceItem) item).getSpaceInfo();
            view.setText(StringUtil.bytesToString(space.name));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivityForResult(QyDiskFragmentActivity.newIntentForSpaceBytes(activity.getSceneType(),
                            StringUtil.bytesToString(space.spaceId), activity.getForwardBytes()), 260);
                }
            });
        } else if (item instanceof QyDiskUsageItem) {
            QyDiskUsageItem usage = (QyDiskUsageItem) item;
            // Both byte counts go through the platform's short size formatter with the activity as
            // Context, so the row reads as the used size, a slash, then the total.
            view.setText(Formatter.formatShortFileSize(activity, usage.getUsed()) + " / "
                    + Formatter.formatShortFileSize(activity, usage.getTotal()));
        } else {
            // Unknown item types get empty text so a recycled row never keeps stale text.
            view.setText("");
        }
    }
}
