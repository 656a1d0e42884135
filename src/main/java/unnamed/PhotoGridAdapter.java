/*
 * Shows a list of tiles in a RecyclerView grid: each tile is either an add tile with a fixed
 * drawable or a photo that ImageLoader loads from a path or url. bindData replaces the whole list
 * and redraws it. Each tile's type picks its view type and is also passed back on a tap, together
 * with the tile's current adapter position, the item and the tapped view.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of square photo tiles (by path or url) and an add tile. A tap on a tile goes to the
 * listener with the tile's type (TYPE_ADD or TYPE_PHOTO), its position and its item.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.TileHolder> {

    /**
     * These are also the view types the adapter reports, taken from each item's getType.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;

    /** Hears taps on the tiles. */
    public interface OnPhotoGridItemListener {
        void onPhotoGridItemClick(int type, int position, PhotoGridItem item, View view);
    }

    /** A tile of the grid. */
    public abstract static class PhotoGridItem {
        public abstract int getType();
    }

    /** A photo, by its local path or url. */
    public static class PhotoItem extends PhotoGridItem {
        public final String mUrl;

        public PhotoItem(String url) {
            mUrl = url;
        }

        @Override
        public int getType() {
            return TYPE_PHOTO;
        }
    }

    /** The tile that adds photos, showing the drawable. */
    public static class AddPhotoItem extends PhotoGridItem {
        public final Drawable mDrawable;

        public AddPhotoItem(Drawable drawable) {
            mDrawable = drawable;
        }

        @Override
        public int getType() {
            return TYPE_ADD;
        }
    }

    static class TileHolder extends RecyclerView.ViewHolder {
        TileHolder(ImageView view) {
            super(view);
        }
    }

    private final Context context;
    /**
     * Holds its own list of the references handed to bindData, so changing the caller's list
     * afterwards does not alter the grid until bindData runs again.
     */
    private final List<PhotoGridItem> items = new ArrayList<>();
    private OnPhotoGridItemListener listener;

    public PhotoGridAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnPhotoGridItemListener listener) {
        this.listener = listener;
    }

    /** Shows the tiles, in order. */
    public void bindData(List<? extends PhotoGridItem> list) {
        items.clear();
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
    public int getItemViewType(int position) {
        // Add and photo tiles recycle in separate pools, although onCreateViewHolder builds the
        // same square image view for both.
        return items.get(position).getType();
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // Every tile is 56dp square with a 4dp margin on each side, so neighbouring tiles sit 8dp
        // apart; CENTER_CROP fills the square from photos of any shape.
        int size = ResourceUtil.dip2px(56);
        int margin = ResourceUtil.dip2px(4);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new TileHolder(view);
    }

    @Override
    public void onBindViewHolder(final TileHolder holder, int position) {
        final PhotoGridItem item = items.get(position);
        ImageView view = (ImageView) holder.itemView;
        if (item instanceof AddPhotoItem) {
            view.setImageDrawable(((AddPhotoItem) item).mDrawable);
        } else if (item instanceof PhotoItem) {
            ImageLoader.setImage(view, ((PhotoItem) item).mUrl);
        }
        // The click listener is set again on each bind, so a recycled view always taps through to
        // the item it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at bind time, because inserts or removals
                // after binding shift it; NO_POSITION means the tile is being removed or its
                // position is not yet known, and the tap is dropped.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onPhotoGridItemClick(item.getType(), pos, item, v);
                }
            }
        });
    }
}
