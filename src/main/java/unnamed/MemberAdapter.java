/*
 * Adapts ZoneMembers for a list by wrapping each in a MemberItem, which feeds the index with a
 * display name and a spell taken from the sort key. getView branches on the grid flag. In list
 * mode it fills a recycled or new CloudDiskMemberItemView through the shared bindMember. In grid
 * mode it builds a cell in code with a photo and a name. bind() wraps incoming members with tenant
 * 0 before they reach setItems.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.clouddisk.view.CloudDiskMemberItemView;
import com.tencent.wework.common.views.PhotoImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of a cloud-disk folder: as rows of the member list (name, picture, subtitle; rows marked
 * visible by the item callback show the "more" icon when editable), or, made with a Context only,
 * as avatars with names in a grid.
 */
public class MemberAdapter extends IndexAdapter<MemberAdapter.MemberItem> implements SortableAdapter<ZoneMember> {

    /** One member row: the member and the corp it is listed for. */
    public static class MemberItem extends IndexableItem {
        public final ZoneMember member;
        public final long tenantId;

        /**
         * A null member leaves the name and spell unset. An empty sortKey becomes a null spell
         * rather than an empty one.
         */
        public MemberItem(ZoneMember member, long tenantId) {
            this.member = member;
            this.tenantId = tenantId;
            if (member != null) {
                setName(member.displayName);
                setSpell(StringUtil.isEmpty(member.sortKey) ? null : member.sortKey);
            }
        }

        @Override
        public String getName() {
            // Reads displayName live and falls back to the stored name only when the member is
            // null or its display name is empty.
            return member == null || StringUtil.isEmpty(member.displayName) ? super.getName() : member.displayName;
        }

        /**
         * A null list gives an empty list, not null. Every entry, even a null one, is wrapped with
         * the same tenant.
         */
        public static List<MemberItem> wrap(List<ZoneMember> members, long tenantId) {
            List<MemberItem> items = new ArrayList<>();
            if (members != null) {
                for (ZoneMember member : members) {
                    items.add(new MemberItem(member, tenantId));
                }
            }
            return items;
        }

        /**
         * Keeps the order of the items; a null list gives an empty list.
         */
        public static List<ZoneMember> toMembers(List<MemberItem> items) {
            List<ZoneMember> members = new ArrayList<>();
            if (items != null) {
                for (MemberItem item : items) {
                    members.add(item.member);
                }
            }
            return members;
        }
    }

    /** The current user's row above the list. */
    public static class MemberHeaderHolder {
        /**
         * Set by bindView, which must run before bind or setBackgroundRes.
         */
        private CloudDiskMemberItemView itemView;

        public void bindView(View view) {
            itemView = (CloudDiskMemberItemView) view;
        }

        public void bind(String objectId, ZoneMember member) {
            bindMember(itemView, objectId, member);
        }

        /** The icon at the row's end (0 for none). */
        public void setBackgroundRes(int res) {
            itemView.setDescIcon(res);
        }
    }

    /**
     * Null when created through the no-argument constructor; list rows then use the parent's
     * context. Grid cells always use this field.
     */
    private final Context context;
    /**
     * Only the Context-only constructor turns this on.
     */
    private final boolean grid;
    private final boolean editable;
    private final int mode;
    /**
     * Passed to getDisplayName for each row, so the name shown can depend on the folder.
     */
    private final String objectId;
    private boolean itemClickable = true;

    /** Avatars in a grid; the members come through setMembers. */
    public MemberAdapter(Context context) {
        this.context = context;
        this.grid = true;
        this.editable = false;
        this.mode = 0;
        this.objectId = "";
    }

    /** Member rows; the members come through bind, the views take the list's context. */
    public MemberAdapter() {
        // List mode with no "more" icon, since editable is false, and an empty object id.
        this(null, false, 0, "");
    }

    public MemberAdapter(Context context, boolean editable, int mode, String objectId) {
        this.context = context;
        this.grid = false;
        this.editable = editable;
        this.mode = mode;
        this.objectId = objectId;
    }

    public void setMembers(List<? extends MemberItem> members) {
        setItems(members);
    }

    @Override
    public void bind(List<ZoneMember> members) {
        // Members bound this way all get tenant 0.
        setMembers(MemberItem.wrap(members, 0L));
    }

    /** The member of the row, or null outside the list. */
    public ZoneMember getItemAt(int position) {
        // Guards both ends of the list; for example, with 3 rows position 3 or -1 gives null.
        return position >= 0 && position < getCount() ? getItem(position).member : null;
    }

    /** With false the rows take no taps. */
    public void setItemClickable(boolean clickable) {
        this.itemClickable = clickable;
    }

    @Override
    public boolean isEnabled(int position) {
        // One flag covers every row; the position is not consulted.
        return itemClickable;
    }

    /**
     * The member must be non-null, because every field is read without a check.
     */
    private static void bindMember(CloudDiskMemberItemView view, String objectId, ZoneMember member) {
        view.setName(member.getDisplayName(objectId));
        view.setPhotoImageView(member.photoUrl, member.getDefaultPhotoRes());
        view.setSubTitle(member.subTitle);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberItem item = getItem(position);
        if (grid) {
            return getGridView(item, convertView);
        }
        // A convertView is reused only when it is already a member view; anything else is replaced
        // by a new view.
        CloudDiskMemberItemView view = convertView instanceof CloudDiskMemberItemView
                ? (CloudDiskMemberItemView) convertView : new CloudDiskMemberItemView(context != null ? context : parent.getContext());
        bindMember(view, objectId, item.member);
        // Setting 0 when the icon does not apply clears any icon left on a recycled view.
        view.setDescIcon(editable && isItemVisible(item) ? R.drawable.settings_head_more : 0);
        return view;
    }

    /**
     * Reuse depends on the child order: child 0 is the photo and child 1 is the name. Any
     * LinearLayout handed back is assumed to have that shape.
     */
    private View getGridView(MemberItem item, View convertView) {
        LinearLayout cell;
        if (convertView instanceof LinearLayout) {
            cell = (LinearLayout) convertView;
        } else {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            // The photo is a 48dp square, and the name below it is held to the same width on a
            // single line.
            int size = ResourceUtil.dip2px(48.0f);
            cell.addView(new PhotoImageView(context), new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setSingleLine(true);
            name.setGravity(Gravity.CENTER);
            cell.addView(name, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Uses AbsListView layout params, the kind a list or grid parent expects for its
            // children.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ((PhotoImageView) cell.getChildAt(0)).setContact(item.member.photoUrl, item.member.getDefaultPhotoRes());
        ((TextView) cell.getChildAt(1)).setText(item.getName());
        return cell;
    }
}
