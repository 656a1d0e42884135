/*
 * Shows the files of a feed being written as a grid of square cells, with an optional "add" cell
 * after them. The list given to bindData or setItems is kept as is, and getItemCount adds the
 * "add" cell only while the adapter is editable and holds fewer than maxCount files.
 * onCreateViewHolder builds the cells in code, and onBindViewHolder fills them and attaches click
 * handlers. Taps on files go to the OnItemClickListener; taps on the "add" cell go to the
 * AdapterCallback.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.wework.common.views.PhotoImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The grid of files of a feed being written: a square thumbnail per file (the picture, or the
 * file-type icon) and, while editable and not full, an "add" cell at the end.
 */
public class FeedItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called with the adapter position of a file cell at tap time; the "add" cell never reaches
     * it.
     */
    public interface OnItemClickListener {
        void onItemClick(FeedItemAdapter adapter, int position);
    }

    /** Hears taps on the "add" cell. */
    public interface AdapterCallback {
        void onAddNewItemClick();
    }

    /**
     * The "add" cell is the only position at or past items.size(), so its view type follows from
     * the position alone.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ADD = 1;

    private final boolean editable;
    private List<FeedAttachment> items = new ArrayList<>();
    private int maxCount = 9;
    private int addIcon;
    private int addIconPressed;
    private AdapterCallback callback;
    private OnItemClickListener listener;

    /**
     * When not editable, the "add" cell never shows, whatever maxCount is.
     */
    public FeedItemAdapter(boolean editable) {
        this.editable = editable;
    }

    public void setAdapterCallback(AdapterCallback callback) {
        this.callback = callback;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Icons of the "add" cell, normal and pressed (0 for none). */
    public void setAddIcons(int normal, int pressed) {
        addIcon = normal;
        addIconPressed = pressed;
        notifyDataSetChanged();
    }

    public void setItems(FeedAttachment[] array) {
        // Copies into an ArrayList because Arrays.asList is fixed-size, so callers of getData can
        // still add and remove entries.
        bindData(new ArrayList<>(Arrays.asList(array == null ? new FeedAttachment[0] : array)));
    }

    /** Shows list; the adapter keeps the list itself, so later changes to it show on the next refresh. */
    public void bindData(List<FeedAttachment> list) {
        items = list != null ? list : new ArrayList<FeedAttachment>();
        notifyDataSetChanged();
    }

    /** The files shown (the list itself). */
    public List<FeedAttachment> getData() {
        return items;
    }

    public int getDataCount() {
        return items.size();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        // Clamped to at least 1, so 0 or a negative count gives 1; with 9 files and maxCount 9 the
        // "add" cell disappears and getItemCount is 9.
        this.maxCount = Math.max(1, maxCount);
        notifyDataSetChanged();
    }

    /** The urls of the files, in grid order. */
    public String[] getUrls() {
        String[] urls = new String[items.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = items.get(i).getUrl();
        }
        return urls;
    }

    private boolean showsAddCell() {
        return editable && items.size() < maxCount;
    }

    @Override
    public int getItemCount() {
        // For example, 3 files in an editable adapter with maxCount 9 give 4 cells: positions 0 to
        // 2 are files and 3 is "add".
        return items.size() + (showsAddCell() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ImageView view = viewType == TYPE_ITEM ? new PhotoImageView(context) : new ImageView(context);
        view.setScaleType(viewType == TYPE_ITEM ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        int columns = 5;
        // Each cell is a fifth of the parent's width tall, so a 1000 px wide parent gives 200 px
        // rows. Before layout the width is 0, so the height falls back to wrap-content.
        int size = parent.getWidth() > 0 ? parent.getWidth() / columns : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        if (getItemViewType(position) == TYPE_ADD) {
            // With no add icon set, addDrawable returns null and the cell stays blank but can
            // still be tapped.
            view.setImageDrawable(addDrawable(view.getContext()));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onAddNewItemClick();
                    }
                }
            });
            return;
        }
        FeedAttachment item = items.get(position);
        String url = item.getUrl();
        // Only file cells are PhotoImageView, and only urls that FileUtil takes for images are
        // loaded as pictures; other files show their type icon.
        if (view instanceof PhotoImageView && url != null && com.tencent.wework.common.utils.FileUtil.isImageFile(url)) {
            ((PhotoImageView) view).setImage(url, item.getIconRes(), null);
        } else {
            view.setImageResource(item.getIconRes());
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position when tapped, not when bound, because later inserts or
                // removals shift it. The bounds check drops NO_POSITION (-1) and any position that
                // is now past the files.
                int p = holder.getAdapterPosition();
                if (listener != null && p >= 0 && p < items.size()) {
                    listener.onItemClick(FeedItemAdapter.this, p);
                }
            }
        });
    }

    private Drawable addDrawable(Context context) {
        if (addIcon == 0) {
            return null;
        }
        StateListDrawable d = new StateListDrawable();
        if (addIconPressed != 0) {
            // The pressed state goes in first because a StateListDrawable uses the first matching
            // entry, and the empty state set added next matches every state.
            d.addState(new int[]{android.R.attr.state_pressed}, context.getResources().getDrawable(addIconPressed));
        }
        d.addState(new int[0], context.getResources().getDrawable(addIcon));
        return d;
    }
}
