/*
 * Adapts a list of contacts to a grid, building each cell in code as a vertical column with a
 * square photo above a one-line name. setData copies the list and notifies the grid. getView
 * reuses a cell through the Cell holder kept in the view's tag, then binds the photo and the title
 * for that position.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts as a grid: each cell shows the contact's photo with its name below.
 */
public class ContactGridAdapter extends BaseAdapter {

    private static final int PHOTO_DP = 48;

    private final Context mContext;
    /**
     * Starts empty, so getCount and getView work before setData is called.
     */
    private List<ContactItem> items = new ArrayList<>();

    public ContactGridAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<ContactItem> items) {
        // Copies the list, so later changes to the caller's list only show after the next setData;
        // null becomes an empty list.
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<ContactItem>();
        notifyDataSetChanged();
    }

    public void setItems(List<ContactItem> items) { setData(items); }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        ContactItem item = (ContactItem) getItem(position);
        // When there is no item at the position, the position itself serves as the id.
        return item != null ? item.getItemId() : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Cell cell;
        // Only views tagged with a Cell are reused; any other convertView is dropped and a new
        // cell is built.
        if (convertView != null && convertView.getTag() instanceof Cell) {
            cell = (Cell) convertView.getTag();
        } else {
            cell = new Cell(mContext);
            convertView = cell.root;
            convertView.setTag(cell);
        }
        ContactItem item = (ContactItem) getItem(position);
        if (item != null) {
            cell.photo.setContact(item.getHeadUrl(), item.getDefaultIconRes());
            cell.name.setText(item.getTitle());
        }
        return convertView;
    }

    private static final class Cell {
        final LinearLayout root;
        final PhotoImageView photo;
        final TextView name;

        Cell(Context context) {
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            // 48 dp converted to pixels for the square photo, e.g. 144 px at a density of 3.
            int size = ResourceUtil.dp2px(PHOTO_DP);
            photo = new PhotoImageView(context);
            root.addView(photo, new LinearLayout.LayoutParams(size, size));
            name = new TextView(context);
            name.setSingleLine(true);
            name.setEllipsize(TextUtils.TruncateAt.END);
            name.setGravity(Gravity.CENTER_HORIZONTAL);
            root.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
