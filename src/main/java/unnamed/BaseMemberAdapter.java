/*
 * Shows group members in a grid, each cell a picture above a name. setData copies the given
 * entries and redraws, and getView builds or reuses a cell and fills it from the entry's mType: 1
 * gets an add icon, 2 a delete icon, and anything else the member's photo. Each cell's tap goes
 * through onEntryClick. That method picks the handler from mType and prefers the MemberListener
 * over the MemberClickListener.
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
 * A grid of group members, each with picture and name; an entry of type 1 (mType) is the add
 * entry and one of type 2 the remove entry. Taps go to the MemberListener when one is set, else
 * to the MemberClickListener.
 */
public class BaseMemberAdapter extends BaseAdapter {

    /** Hears taps on the grid's entries. */
    public interface MemberClickListener {
        void onItemDeleteClick(View view, int position, long id);

        void onItemClick(View view, int position, long id);

        void onItemLongClick(View view, int position, long id);

        void onAddClick(View view, long id);
    }

    /** A member of the group: the user's id, picture and name. */
    public static class GroupMemberItem extends MemberItem {
        public GroupMemberItem(Long id, String photoUrl, String name) {
            // A null id is stored as 0L, so unboxing never throws and getItemId gives 0 for such a
            // member.
            super(0, id == null ? 0L : id, name);
            setImage(photoUrl, 0);
        }
    }

    protected final Context context;
    /**
     * The adapter's own list: setData copies entries into it, so later changes to the caller's
     * list reach the grid only through another setData.
     */
    private final List<MemberItem> items = new ArrayList<>();
    private MemberClickListener clickListener;
    private MemberListener listener;

    public BaseMemberAdapter(Context context) {
        this.context = context;
    }

    public void setOnMemberClickListener(MemberClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setListener(MemberListener listener) {
        this.listener = listener;
    }

    /**
     * Null data empties the grid rather than failing.
     */
    public void setData(List<? extends MemberItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MemberItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout cell;
        // Any LinearLayout handed back is taken to be a cell built below, with the photo as child
        // 0 and the name as child 1; the casts further down rely on that layout.
        if (convertView instanceof LinearLayout) {
            cell = (LinearLayout) convertView;
        } else {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            // The photo is a 48dp square, and the name gets the same width on a single line so
            // long names don't widen the cell.
            int size = ResourceUtil.dip2px(48.0f);
            cell.addView(new PhotoImageView(context), new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setSingleLine(true);
            name.setGravity(Gravity.CENTER);
            cell.addView(name, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        final MemberItem item = items.get(position);
        PhotoImageView photo = (PhotoImageView) cell.getChildAt(0);
        if (item.mType == 1) {
            photo.setImageResource(android.R.drawable.ic_input_add);
        } else if (item.mType == 2) {
            photo.setImageResource(android.R.drawable.ic_delete);
        } else {
            photo.setContact(item.getImage(), item.getPhotoType());
        }
        ((TextView) cell.getChildAt(1)).setText(item.getTitle());
        // A new listener is set on every bind, so a reused cell reports its current position and
        // entry, not the ones it first showed.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEntryClick(v, position, item);
            }
        });
        return cell;
    }

    /**
     * When both listeners are set, only the MemberListener hears the tap; with neither set it is
     * ignored. For example, an mType 2 entry with just a MemberClickListener goes to
     * onItemDeleteClick with its position and id.
     */
    private void onEntryClick(View v, int position, MemberItem item) {
        long id = item.getId();
        if (listener != null) {
            if (item.mType == 1) {
                listener.onAddMemberClick(v, position, id);
            } else if (item.mType == 2) {
                listener.onDeleteMemberClick(v, position, id);
            } else {
                listener.onItemClick(v, position, id);
            }
        } else if (clickListener != null) {
            if (item.mType == 1) {
                clickListener.onAddClick(v, id);
            } else if (item.mType == 2) {
                clickListener.onItemDeleteClick(v, position, id);
            } else {
                clickListener.onItemClick(v, position, id);
            }
        }
    }
}
