/*
 * Feeds a grid from its own list of Items: setData replaces the contents and refreshes, and
 * getView builds a new vertical LinearLayout for each cell, ignoring convertView. Cell and photo
 * sizes come from dp values set beforehand; any size left at 0 or below becomes WRAP_CONTENT. A
 * TYPE_MORE item shows only an ellipsis box the size of a photo; any other type is drawn as a
 * person, with a PhotoImageView and, when showName is set, a one-line name under it.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of people: each cell their photo and, when names are shown, their name. A "more" cell
 * (type 3) stands for the people left out.
 */
public class AvatarGridAdapter extends BaseAdapter {

    public static final int TYPE_PERSON = 0;
    public static final int TYPE_MORE = 3;

    /** One cell. */
    public static class Item {
        /**
         * Fixed at construction; getView checks it only against TYPE_MORE.
         */
        public final int type;
        public long id;
        public String avatarUrl;
        public String text;

        public Item(int type) {
            this.type = type;
        }

        /**
         * A person cell: the id, the picture URL passed to PhotoImageView.setContact, and the name
         * shown under the photo.
         */
        public Item(long id, String avatarUrl, String text) {
            this(TYPE_PERSON);
            this.id = id;
            this.avatarUrl = avatarUrl;
            this.text = text;
        }
    }

    private final Context context;
    private final List<Item> items = new ArrayList<Item>();
    private boolean showName;
    private float itemViewWidthDp;
    private float itemViewHeightDp;
    private float photoWidthDp;
    private float photoHeightDp;

    public AvatarGridAdapter(Context context) {
        this.context = context;
    }

    /** A null list empties the grid. */
    public void setData(List<Item> data) {
        items.clear();
        if (data != null) {
            // Copies the elements, so later changes to the caller's list do not reach the grid
            // until setData is called again.
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    public void setItemViewWidth(float dp) {
        this.itemViewWidthDp = dp;
    }

    public void setItemViewHeight(float dp) {
        this.itemViewHeightDp = dp;
    }

    public void setPhotoWidthAndHeight(float widthDp, float heightDp) {
        this.photoWidthDp = widthDp;
        this.photoHeightDp = heightDp;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        // Layout params of the cell itself; for example a width of 64 dp goes through dp2px, while
        // a width left at 0 gives WRAP_CONTENT.
        cell.setLayoutParams(new AbsListView.LayoutParams(size(itemViewWidthDp), size(itemViewHeightDp)));
        Item item = getItem(position);
        // The more cell returns early, so it never gets a name, even with showName on.
        if (item.type == TYPE_MORE) {
            TextView more = new TextView(context);
            more.setGravity(Gravity.CENTER);
            more.setText("\u2026");
            cell.addView(more, new LinearLayout.LayoutParams(size(photoWidthDp), size(photoHeightDp)));
            return cell;
        }
        PhotoImageView photo = new PhotoImageView(context);
        photo.setContact(item.avatarUrl);
        cell.addView(photo, new LinearLayout.LayoutParams(size(photoWidthDp), size(photoHeightDp)));
        // The name has no layout params of its own, so the LinearLayout's defaults size it.
        if (showName) {
            TextView name = new TextView(context);
            name.setSingleLine(true);
            name.setText(item.text);
            cell.addView(name);
        }
        return cell;
    }

    private static int size(float dp) {
        // An unset (0) or negative dp means wrap content rather than a zero-sized view.
        return dp > 0 ? ResourceUtil.dp2px(dp) : ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
