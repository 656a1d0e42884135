/*
 * Copies the caller's items into its own list and builds each image view in code. Click and
 * long-click handlers are attached once, when a view is created. They look up the holder's
 * position at tap time, so a recycled view reports the item it shows now.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/** A row of images loaded from their URLs; taps go to the listener with the image's position. */
public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** One image of the list. */
    public static class ImageItem {
        public final String url;

        public ImageItem(String url) {
            this.url = url;
        }
    }

    private final List<ImageItem> items = new ArrayList<>();
    private OnImageClickListener listener;

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public void bindData(List<ImageItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // Fixed 200dp height with a wrapping width; together with adjustViewBounds the width
        // follows the picture's shape, e.g. a 2:1 picture becomes 400dp wide.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ResourceUtil.dip2px(200f));
        params.rightMargin = ResourceUtil.dip2px(8f);
        image.setLayoutParams(params);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The empty body is needed because RecyclerView.ViewHolder is abstract.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(image) {
        };
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onImageClick(position, v, v);
                }
            }
        });
        image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                // Returns true, consuming the long press, only when a listener exists, the
                // position is valid and the listener itself returns true.
                return listener != null && position != RecyclerView.NO_POSITION
                        && listener.onImageLongClick(position, v, v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // ImageLoader.setImage remembers the url given to each view, so on a recycled view a late
        // load for the old url does not replace the new picture.
        ImageLoader.setImage((ImageView) holder.itemView, items.get(position).url);
    }
}
