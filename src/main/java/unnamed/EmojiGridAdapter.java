/*
 * Fills one page of a grid from the page adapter set on it, which supplies the count and the
 * items. Each cell is square and sized from the parent's width: a quarter of it on favorite pages,
 * a seventh on others. Emoji items become image views loaded from their url or local file. Any
 * other item becomes a centered text view. Until setPageAdapter is called, the page shows nothing.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.views.HScrollExpressionPanel;

/**
 * One page of the expression panel: the entries the page adapter hands out, an emoji as its
 * picture and any other entry as its text.
 */
public class EmojiGridAdapter extends BaseAdapter {

    private final Context context;
    private final int pageIndex;
    private final boolean favorite;
    /**
     * Null until setPageAdapter; getCount and getItem then give 0 and null.
     */
    private HScrollExpressionPanel.PageAdapter pageAdapter;

    public EmojiGridAdapter(Context context, int pageIndex, boolean favorite) {
        this.context = context;
        this.pageIndex = pageIndex;
        this.favorite = favorite;
    }

    public void setPageAdapter(HScrollExpressionPanel.PageAdapter pageAdapter) {
        this.pageAdapter = pageAdapter;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** A page of the user's own (favorite) emojis. */
    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public int getCount() {
        return pageAdapter == null ? 0 : pageAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return pageAdapter == null ? null : pageAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        // Before layout the parent width is 0, so cells wrap their content. A 700-pixel parent
        // gives 175-pixel cells on a favorite page and 100-pixel cells otherwise.
        int size = parent == null || parent.getWidth() == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : parent.getWidth() / (favorite ? 4 : 7);
        if (item instanceof EmojiUtil.EmojiItem) {
            // A recycled view is reused only when it is the kind this item needs; otherwise a new
            // one is made.
            PhotoImageView image = convertView instanceof PhotoImageView ? (PhotoImageView) convertView : new PhotoImageView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setContact(((EmojiUtil.EmojiItem) item).getUrl());
            return image;
        }
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setLayoutParams(new AbsListView.LayoutParams(size, size));
        // Items that are not entries, including null, get no text.
        text.setText(item instanceof EmojiUtil.EmojiEntry ? ((EmojiUtil.EmojiEntry) item).text : null);
        return text;
    }
}
