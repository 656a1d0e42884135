/*
 * Drives the custom emoji grid from one ordered list of cells plus a set of selected md5s. Cells
 * are emoji (type 0), add (type 1) or loading (type 2), and getView builds or reuses a FrameLayout
 * for each type. Edit mode changes only whether the check marks show. Only setData calls
 * notifyDataSetChanged: after setEditMode, toggleSelection, insertEmoji or release, the caller
 * must refresh the grid.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.ui.EmojiGifView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The grid of the user's custom emojis, the last cell being "add" (or a progress cell while
 * emojis download). In edit mode emojis can be selected (their md5s are kept).
 */
public class ExpressionGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<ExpressionItem> items = new ArrayList<>();
    /**
     * Selection is kept by md5 rather than position, so it stays right when insertEmoji shifts
     * cells.
     */
    private final Set<String> selected = new LinkedHashSet<>();
    private boolean editMode;

    public ExpressionGridAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ExpressionItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public void resetSelection() {
        selected.clear();
    }

    public void toggleSelection(ExpressionItem item) {
        // Cells without emoji info or with an empty md5 cannot be selected.
        String md5 = item == null || item.getEmojiInfo() == null ? null : item.getEmojiInfo().getMd5();
        if (StringUtil.isEmpty(md5)) {
            return;
        }
        // remove returns false when the md5 was not selected, so one call flips the state: the
        // first call adds it, the second removes it.
        if (!selected.remove(md5)) {
            selected.add(md5);
        }
    }

    /** Fills md5s with the selected emojis' md5s; returns their collection ids. */
    public Set<String> collectSelected(List<String> md5s) {
        // A HashSet, so several selected emojis in one collection give that id once; md5s are
        // added in grid order, not in the order they were picked.
        Set<String> collectionIds = new HashSet<>();
        for (ExpressionItem item : items) {
            EmojiInfo info = item.getEmojiInfo();
            if (info != null && selected.contains(info.getMd5())) {
                if (md5s != null) {
                    md5s.add(info.getMd5());
                }
                if (!StringUtil.isEmpty(info.mCollectionId)) {
                    collectionIds.add(info.mCollectionId);
                }
            }
        }
        return collectionIds;
    }

    /** Puts the emoji before the trailing add (or progress) cell. */
    public void insertEmoji(EmojiInfo info) {
        if (info == null) {
            return;
        }
        // With three emojis and a trailing add cell the size is 4, so the new emoji goes in at
        // index 3 and the add cell moves to 4.
        int at = items.size();
        if (at > 0 && items.get(at - 1).isAddIcon()) {
            at--;
        }
        items.add(at, new ExpressionItem(info));
    }

    public ExpressionItem getExpressionItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Lets go of the cells (the screen is gone). */
    public void release() {
        // Does not notify the grid; it is meant for when the screen is gone.
        items.clear();
        selected.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getExpressionItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        ExpressionItem item = items.get(position);
        // Loading is tested first, so a cell that is both loading and add counts as type 2.
        return item.isLoading() ? 2 : item.isAddIcon() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpressionItem item = items.get(position);
        int type = getItemViewType(position);
        // Reuse relies on the list passing back a view of the same type, which getViewTypeCount
        // and getItemViewType arrange; add and loading cells need no binding.
        FrameLayout cell = convertView instanceof FrameLayout ? (FrameLayout) convertView : newCell(type);
        if (type == 0) {
            ((EmojiGifView) cell.getChildAt(0)).setEmojiInfo(item.getEmojiInfo());
            // Child 0 is the emoji view and child 1 the check mark, in the order newCell adds
            // them.
            ImageView check = (ImageView) cell.getChildAt(1);
            check.setVisibility(editMode ? View.VISIBLE : View.GONE);
            EmojiInfo info = item.getEmojiInfo();
            check.setImageResource(info != null && selected.contains(info.getMd5())
                    ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        }
        return cell;
    }

    private FrameLayout newCell(int type) {
        FrameLayout cell = new FrameLayout(context);
        // Every cell is 80dp tall, whatever its type.
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.dp2px(80)));
        FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (type == 2) {
            cell.addView(new ProgressBar(context), center);
        } else if (type == 1) {
            ImageView add = new ImageView(context);
            add.setImageResource(android.R.drawable.ic_input_add);
            cell.addView(add, center);
        } else {
            EmojiGifView emoji = new EmojiGifView(context);
            emoji.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            cell.addView(emoji, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The check mark is added after the emoji so that it is drawn on top of it, at the top
            // end corner.
            cell.addView(new ImageView(context), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return cell;
    }
}
