/*
 * Builds and binds the rows of a document permission member list. onCreateViewHolder inflates one
 * layout per row type and wraps it in the inner ViewHolder, whose constructor installs the views
 * that setData later looks up by id. setData dispatches on the current item's type code, and binds
 * only when the item is also of the matching class. Member rows use the next item to choose their
 * divider. They also read the adapter's read-only flag at bind time to decide whether their right
 * arrow shows.
 */
package com.tencent.wework.wedoc.tcntdoc2;

import com.tencent.wework.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.login.api.IAccount$_CC;

import unnamed.ResourceUtil;
import unnamed.BaseItemAdapter;
import unnamed.AttachmentViewHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.QyDiskProto;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListItem;
import kotlin.Metadata;

/**
 * Lists the members of a document permission. Row types: 1 is a member row (CustomerItem), 2 is a
 * section header (CustomerItemHeader), 3 is the add-member row (AddMemberItem). Each type has its
 * own layout and its own set of installed views.
 */
@Metadata
public final class TcntPermissionMemberListAdapter extends BaseItemAdapter {

    /**
     * Row type codes. Each must equal the value the item classes pass to their super constructor
     * (AddMemberItem 3, CustomerItemHeader 2) and the cases in onCreateViewHolder and the
     * ViewHolder constructor.
     */
    public static final int ADD_MEMBER = 3;
    public static final int CUSTOMER_ITEM = 1;
    public static final int CUSTOMER_ITEM_HEADER = 2;
    public static final Companion Companion = new Companion(null);
    /**
     * When true, a member row shows the right arrow only if that member's permission was granted
     * by the current user.
     */
    private boolean isReadOnlyPermission;

    @Metadata
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Values of CustomerItem.itemType. Types 5 and 6 get a company suffix with their own colors.
     * Types 3 and 4 get fixed permission text and never an arrow.
     */
    @Metadata
    public static final class ItemType {
        public static final int CREATOR = 3;
        public static final int DEP = 1;
        public static final int GROUP = 2;
        public static final ItemType INSTANCE = new ItemType();
        public static final int OUTER_VID = 5;
        public static final int SHARE_ROOM = 4;
        public static final int USER = 0;
        public static final int WECHAT_VID = 6;

        private ItemType() {
        }
    }

    /**
     * Returns the same value as isReadOnlyPermission(); both accessors read the one field.
     */
    public final boolean getReadOnlyPermission() {
        return isReadOnlyPermission();
    }

    public final boolean isReadOnlyPermission() {
        return this.isReadOnlyPermission;
    }

    /**
     * Rows read the flag only when they are bound. A change affects rows bound afterwards, and
     * rows already on screen keep their arrow state until they are rebound.
     */
    public final void setReadOnlyPermission(boolean isReadOnlyPermission) {
        this.isReadOnlyPermission = isReadOnlyPermission;
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Stays null for any viewType other than 1, 2 or 3. The check below then throws an
        // UninitializedPropertyAccessException instead of returning null to the caller.
        ViewHolder viewHolder = null;
        switch (viewType) {
            case CUSTOMER_ITEM:
                // Inflated with attachToRoot false, so the parent supplies layout params but the
                // list itself attaches the view.
                View memberView = LayoutInflater.from(parent.getContext()).inflate(2131495805, parent, false);
                viewHolder = new ViewHolder(memberView, this, viewType);
                break;
            case CUSTOMER_ITEM_HEADER:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(2131493831, parent, false);
                viewHolder = new ViewHolder(headerView, this, viewType);
                break;
            case ADD_MEMBER:
                View addMemberView = LayoutInflater.from(parent.getContext()).inflate(2131494116, parent, false);
                viewHolder = new ViewHolder(addMemberView, this, viewType);
                break;
        }
        if (viewHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vh");
        }
        return viewHolder;
    }

    /**
     * An inner (non-static) class, so setData can read the enclosing adapter's read-only flag.
     */
    @Metadata
    public final class ViewHolder extends AttachmentViewHolder {
        /**
         * Each case installs exactly the views its layout provides and that setData reads for the
         * same row type.
         */
        public ViewHolder(View view, BaseItemAdapter parentAdapter, int type) {
            super(view, parentAdapter, type);
            switch (type) {
                case 1:
                    installView(2131302438);
                    installView(2131301986);
                    installView(2131298706);
                    installView(2131300711);
                    installView(2131298794);
                    installView(2131305542);
                    installView(2131302372);
                    installView(2131302371);
                    installView(2131303133);
                    break;
                case 2:
                    installView(2131300702);
                    break;
                case 3:
                    installView(2131304482);
                    installView(2131296404);
                    installView(2131296421);
                    break;
            }
        }

        /**
         * Users, groups, creators and any unknown type share one default avatar. Departments and
         * share rooms each have their own.
         */
        private final int getDefaultIcon(CustomerItem item) {
            // Types 5 and 6, and any other code outside 0 to 4, fall to the default branch and get
            // the same avatar as users.
            switch (item.getItemType()) {
                case 0:
                case 2:
                    return 2131231918;
                case 1:
                    return 2131231920;
                default:
                    return 2131231918;
                case 3:
                    return 2131231918;
                case 4:
                    return 2131232172;
            }
        }

        @Override
        public void setData(ListItem<?> prev, ListItem<?> curr, ListItem<?> next) {
            // A null curr yields a null type, so none of the branches below bind anything.
            Integer type = curr != null ? Integer.valueOf(curr.type) : null;
            if (type != null && type.intValue() == 1) {
                // Type code and class must agree. A type-1 item that is not a CustomerItem becomes
                // null, and the row keeps whatever it showed when last bound.
                if (!(curr instanceof CustomerItem)) {
                    curr = null;
                }
                ListItem<?> baseItemData = curr;
                if (baseItemData != null) {
                    MultiPhotoImageView colleagueItemHead = (MultiPhotoImageView) getView(2131302438);
                    colleagueItemHead.setDefaultAvataRes(getDefaultIcon((CustomerItem) baseItemData));
                    ((MultiPhotoImageView) getView(2131302438)).setPhotoUrlsNormal(((CustomerItem) baseItemData).getIconRes());
                    LinearLayout permLayout = (LinearLayout) getView(2131302372);
                    Intrinsics.checkExpressionValueIsNotNull(permLayout, "getView<LinearLayout>(R.id.perm_layout)");
                    // Visibilities here and below are set on every bind. Holders are reused across
                    // rows and would otherwise keep a previous row's state.
                    permLayout.setVisibility(View.VISIBLE);
                    TextView permInfo = (TextView) getView(2131302371);
                    Intrinsics.checkExpressionValueIsNotNull(permInfo, "getView<TextView>(R.id.permInfo)");
                    QyDiskProto.ShareAuthItem permItem = ((CustomerItem) baseItemData).getPermissionItem();
                    // Permission type 1 gets one label. Any other type, or a missing permission,
                    // gets the other.
                    permInfo.setText(permItem != null && permItem.permission == 1 ? ResourceUtil.getString(2131832891) : ResourceUtil.getString(2131832895));
                    // External members (5 and 6) show the company name after a fixed label, each
                    // type in its own color. All other types get an empty right text.
                    if (((CustomerItem) baseItemData).getItemType() == 5) {
                        ((CommonExternalContactDisplayView) getView(2131301986)).setText(((CustomerItem) baseItemData).getName(), TextUtils.concat(ResourceUtil.getString(2131824052), ((CustomerItem) baseItemData).getCropName()));
                        CommonExternalContactDisplayView name = (CommonExternalContactDisplayView) getView(2131301986);
                        Intrinsics.checkExpressionValueIsNotNull(name, "getView<CommonExternalCo\u2026ctDisplayView>(R.id.name)");
                        name.setRightTextColor(ResourceUtil.getColor(2131101395));
                    } else if (((CustomerItem) baseItemData).getItemType() == 6) {
                        ((CommonExternalContactDisplayView) getView(2131301986)).setText(((CustomerItem) baseItemData).getName(), TextUtils.concat(ResourceUtil.getString(2131824052), ((CustomerItem) baseItemData).getCropName()));
                        CommonExternalContactDisplayView name = (CommonExternalContactDisplayView) getView(2131301986);
                        Intrinsics.checkExpressionValueIsNotNull(name, "getView<CommonExternalCo\u2026ctDisplayView>(R.id.name)");
                        name.setRightTextColor(ResourceUtil.getColor(2131101758));
                    } else {
                        ((CommonExternalContactDisplayView) getView(2131301986)).setText(((CustomerItem) baseItemData).getName(), "");
                    }
                    // The detail line is hidden when empty, so the row does not keep a blank
                    // second line.
                    boolean hasDetail = ((CustomerItem) baseItemData).getDetailInfo().length() > 0;
                    // getDetailInfo() is dereferenced without a null check, so a CustomerItem must
                    // return a non-null string, empty when there is no detail.
                    if (hasDetail) {
                        TextView detailInfo = (TextView) getView(2131298706);
                        Intrinsics.checkExpressionValueIsNotNull(detailInfo, "getView<TextView>(R.id.detailInfo)");
                        detailInfo.setVisibility(View.VISIBLE);
                        TextView detailText = (TextView) getView(2131298706);
                        Intrinsics.checkExpressionValueIsNotNull(detailText, "getView<TextView>(R.id.detailInfo)");
                        detailText.setText(((CustomerItem) baseItemData).getDetailInfo());
                    } else {
                        TextView detailInfo = (TextView) getView(2131298706);
                        Intrinsics.checkExpressionValueIsNotNull(detailInfo, "getView<TextView>(R.id.detailInfo)");
                        detailInfo.setVisibility(View.GONE);
                    }
                    // Editable lists always show the arrow. Read-only lists show it only for
                    // grants made by the current account; a null permission counts as not granted
                    // by it.
                    if (TcntPermissionMemberListAdapter.this.isReadOnlyPermission()) {
                        // Worked case with read-only on: if permissionItem.fromVid equals the
                        // current account's vid, the arrow is visible. A different vid or a null
                        // permissionItem hides it. The type 3 and 4 block further down can still
                        // hide it afterwards.
                        QyDiskProto.ShareAuthItem permissionItem = ((CustomerItem) baseItemData).getPermissionItem();
                        if (permissionItem != null ? permissionItem.fromVid == IAccount$_CC.get().getCurrentVid() : false) {
                            ImageView rightArrow = (ImageView) getView(2131303133);
                            Intrinsics.checkExpressionValueIsNotNull(rightArrow, "getView<ImageView>(R.id.right_arrow)");
                            rightArrow.setVisibility(View.VISIBLE);
                        } else {
                            ImageView rightArrow = (ImageView) getView(2131303133);
                            Intrinsics.checkExpressionValueIsNotNull(rightArrow, "getView<ImageView>(R.id.right_arrow)");
                            rightArrow.setVisibility(View.GONE);
                        }
                    } else {
                        ImageView rightArrow = (ImageView) getView(2131303133);
                        Intrinsics.checkExpressionValueIsNotNull(rightArrow, "getView<ImageView>(R.id.right_arrow)");
                        rightArrow.setVisibility(View.VISIBLE);
                    }
                    // Runs after the arrow and label logic, so share rooms and creators always end
                    // with their fixed text and no arrow, whatever the mode.
                    if (((CustomerItem) baseItemData).getItemType() == 4) {
                        // Share rooms replace the label set from permItem earlier in this method.
                        TextView fixedPermInfo = (TextView) getView(2131302371);
                        Intrinsics.checkExpressionValueIsNotNull(fixedPermInfo, "getView<TextView>(R.id.permInfo)");
                        fixedPermInfo.setText(ResourceUtil.getString(2131832927));
                        ImageView rightArrow = (ImageView) getView(2131303133);
                        Intrinsics.checkExpressionValueIsNotNull(rightArrow, "getView<ImageView>(R.id.right_arrow)");
                        rightArrow.setVisibility(View.GONE);
                    } else if (((CustomerItem) baseItemData).getItemType() == 3) {
                        // Creators likewise replace the permission label, even when
                        // permItem.permission is 1.
                        TextView fixedPermInfo = (TextView) getView(2131302371);
                        Intrinsics.checkExpressionValueIsNotNull(fixedPermInfo, "getView<TextView>(R.id.permInfo)");
                        fixedPermInfo.setText(ResourceUtil.getString(2131832923));
                        ImageView rightArrow = (ImageView) getView(2131303133);
                        Intrinsics.checkExpressionValueIsNotNull(rightArrow, "getView<ImageView>(R.id.right_arrow)");
                        rightArrow.setVisibility(View.GONE);
                    }
                    // Between two member rows a short divider is shown. Before a header, at the
                    // end of the list (next is null) or before any other row, the full-width
                    // divider is shown instead.
                    if (next instanceof CustomerItemHeader) {
                        // Example list [header, A, B, header, C]: A sees B and gets the short
                        // divider. B sees a header and C sees null, so both get the full-width
                        // divider.
                        View divider = getView(2131298794);
                        Intrinsics.checkExpressionValueIsNotNull(divider, "getView<View>(R.id.divider)");
                        divider.setVisibility(View.GONE);
                        View wholeDivider = getView(2131305542);
                        Intrinsics.checkExpressionValueIsNotNull(wholeDivider, "getView<View>(R.id.whole_divider)");
                        wholeDivider.setVisibility(View.VISIBLE);
                        return;
                    } else if (next instanceof CustomerItem) {
                        View divider = getView(2131298794);
                        Intrinsics.checkExpressionValueIsNotNull(divider, "getView<View>(R.id.divider)");
                        divider.setVisibility(View.VISIBLE);
                        View wholeDivider = getView(2131305542);
                        Intrinsics.checkExpressionValueIsNotNull(wholeDivider, "getView<View>(R.id.whole_divider)");
                        wholeDivider.setVisibility(View.GONE);
                        return;
                    } else {
                        View divider = getView(2131298794);
                        Intrinsics.checkExpressionValueIsNotNull(divider, "getView<View>(R.id.divider)");
                        divider.setVisibility(View.GONE);
                        View wholeDivider = getView(2131305542);
                        Intrinsics.checkExpressionValueIsNotNull(wholeDivider, "getView<View>(R.id.whole_divider)");
                        wholeDivider.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                // Reached only when a type-1 item was not a CustomerItem, so nothing on the row is
                // changed.
                return;
            }
            // A header row only sets its title text.
            if (type != null && type.intValue() == 2) {
                // A type-2 item that is not a CustomerItemHeader is left unbound in the same way.
                if (!(curr instanceof CustomerItemHeader)) {
                    curr = null;
                }
                ListItem<?> baseItemData = curr;
                if (baseItemData != null) {
                    TextView itemHeader = (TextView) getView(2131300702);
                    Intrinsics.checkExpressionValueIsNotNull(itemHeader, "getView<TextView>(R.id.item_header)");
                    itemHeader.setText(((CustomerItemHeader) baseItemData).getName());
                    return;
                }
                return;
            }
            // The add-member row only sets its title. The other two views installed for this type
            // are left as the layout defines them.
            if (type != null && type.intValue() == 3) {
                // A type-3 item that is not an AddMemberItem is left unbound, keeping the title
                // from its last bind.
                if (!(curr instanceof AddMemberItem)) {
                    curr = null;
                }
                ListItem<?> baseItemData = curr;
                if (baseItemData != null) {
                    TextView title = (TextView) getView(2131304482);
                    Intrinsics.checkExpressionValueIsNotNull(title, "getView<TextView>(R.id.title)");
                    title.setText(((AddMemberItem) baseItemData).getTitle());
                }
            }
        }
    }
}
