/*
 * Keeps its own list of image paths; the cell for a given position is decided from that list's
 * size on every call, so images always come first and the add cell (when readOnly is false) sits
 * at the end. bindData replaces the list, appendImages adds to its end, and both redraw the whole
 * grid. Cell views are square photo views sized when they are created. Click handlers look up the
 * holder's position only when the tap happens, so each tap is routed by the current contents, not
 * the contents at bind time.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.PhotoImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The picked images of a new post as square cells (local paths), followed, unless the grid is
 * read-only, by an "add" cell. Taps on an image go to the image click listener by index, a tap on
 * the add cell to the add listener.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.Holder> {

    /**
     * View types keep image cells and the add cell in separate recycling pools, so a recycled add
     * cell never holds an old picture.
     */
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    public interface OnAddItemListener {
        void onAddNewItemClick();
    }

    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    /** Even gaps between the cells of a grid: none before the first column and the first row. */
    public static class GridSpaceDecoration extends RecyclerView.ItemDecoration {
        /**
         * Converted from dp to pixels once, when the decoration is created.
         */
        private final int spacing = ResourceUtil.dip2px(4);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Any layout manager other than a grid counts as one column, so every cell after the
            // first gets a top gap.
            int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                    ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
            // A view that is being removed has no adapter position (-1) and gets no offsets.
            if (position < 0) {
                return;
            }
            // With 3 columns, position 3 starts a new row: its left gap is 0, and its top gap is
            // spacing because 3 is not below 3.
            outRect.left = position % spanCount == 0 ? 0 : spacing;
            outRect.top = position < spanCount ? 0 : spacing;
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    private final boolean readOnly;
    /**
     * Callers' lists are copied in; getImageList and getImagePaths hand out copies, so outside
     * changes never reach this list.
     */
    private final List<String> images = new ArrayList<>();
    private OnAddItemListener addListener;
    private OnImageClickListener imageClickListener;

    public ImageGridAdapter(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setAddListener(OnAddItemListener listener) {
        this.addListener = listener;
    }

    public void setImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public int getImageCount() {
        return images.size();
    }

    /** A copy of the image paths, in order. */
    public List<String> getImageList() {
        return new ArrayList<>(images);
    }

    public String[] getImagePaths() {
        return images.toArray(new String[images.size()]);
    }

    public void bindData(List<String> paths) {
        images.clear();
        if (paths != null) {
            images.addAll(paths);
        }
        notifyDataSetChanged();
    }

    public void appendImages(String[] paths) {
        if (paths != null) {
            images.addAll(Arrays.asList(paths));
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // For 3 editable images this is 4, and position 3 is the add cell; a read-only grid shows
        // just the 3 images.
        return images.size() + (readOnly ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < images.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoImageView view = new PhotoImageView(parent.getContext());
        // Five cells per parent width, e.g. 200px on a 1000px parent; before layout the width is
        // 0, so the cell wraps its content instead. The size is fixed here and not redone when the
        // view is rebound.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 5 : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        if (getItemViewType(position) == TYPE_IMAGE) {
            ((PhotoImageView) holder.itemView).setImage(images.get(position), null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the listener gets where the cell is now; -1 means the cell
                // has left the adapter.
                int pos = holder.getAdapterPosition();
                if (pos < 0) {
                    return;
                }
                if (getItemViewType(pos) == TYPE_ADD) {
                    if (addListener != null) {
                        addListener.onAddNewItemClick();
                    }
                } else if (imageClickListener != null) {
                    // Images come first in the grid, so the adapter position is also the index
                    // into images.
                    imageClickListener.onImageClick(pos);
                }
            }
        });
    }
}
