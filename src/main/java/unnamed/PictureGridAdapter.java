/*
 * Shows the pictures of a colleague post as square cells in a RecyclerView. setPictures replaces
 * the array and redraws the whole list. onBindViewHolder loads each cell's picture by its URL and
 * sends taps and long taps to the listener with the cell's index. The listener is read when a tap
 * happens, so it can be set or changed after binding.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

/** The pictures of a colleague post as square cells; taps and long taps go to the listener by index. */
public class PictureGridAdapter extends RecyclerView.Adapter<PictureGridAdapter.Holder> {

    /** Hears a picture tapped or long-tapped, by its index. */
    public interface OnImageClickListener {
        void onImageClicked(View view, int index);

        void onImageLongClicked(View view, int index);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Starts empty and is never null, because setPictures turns null into an empty array, so
     * getItemCount and binding need no null checks.
     */
    private ColleagueBbsProtocol.BBSPictureInfo[] pictures = new ColleagueBbsProtocol.BBSPictureInfo[0];
    private OnImageClickListener onImageClickListener;

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    public void setPictures(ColleagueBbsProtocol.BBSPictureInfo[] pictures) {
        this.pictures = pictures == null ? new ColleagueBbsProtocol.BBSPictureInfo[0] : pictures;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pictures.length;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoImageView view = new PhotoImageView(parent.getContext());
        // A parent not yet laid out has width 0, so its cells wrap their content; a 500px-wide
        // parent gives 100px square cells.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 5 : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ((PhotoImageView) holder.itemView).setImage(pictures[position].picUrl, null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClickListener != null) {
                    // The position is read when the tap happens rather than kept from binding, so
                    // the index still follows the item if it moved without a rebind.
                    onImageClickListener.onImageClicked(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageLongClicked(v, holder.getAdapterPosition());
                    // The long tap is consumed only when a listener exists; returning false lets
                    // the view handle it as usual.
                    return true;
                }
                return false;
            }
        });
    }
}
