package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IContactItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked contacts of a multi-select strip, one photo each; tapping a photo tells the listener
 * its position.
 */
public class SelectedContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<IContactItem> mItems = new ArrayList<>();
    private OnItemClickListener2 mListener;
    private int mViewType;

    public void bindData(List<IContactItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        mListener = listener;
    }

    /** The look of the strip's rows, handed on as the rows' view type. */
    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoImageView photo = new PhotoImageView(parent.getContext());
        return new RecyclerView.ViewHolder(photo) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        IContactItem item = mItems.get(position);
        ((PhotoImageView) holder.itemView).setContact(item == null ? null : item.getAvatarUrl(),
                item == null ? 0 : item.getDefaultIconRes());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }
}
