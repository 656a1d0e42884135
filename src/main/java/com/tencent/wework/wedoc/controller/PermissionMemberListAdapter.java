/*
 * Binds a permission member list with three row kinds: member rows (type 1), section headers (type
 * 2) and an add-member row (type 3). onCreateViewHolder inflates a different layout for each view
 * type and wraps it in a ViewHolder, whose constructor registers the child views for that type
 * with installView. setData reads the bound item's type field, checks that the item's class
 * matches, and fills the row. Member rows also look at the following item to decide which of two
 * dividers to show. The row-type constants and the ItemType values are the numbers these switches
 * test.
 */
package com.tencent.wework.wedoc.controller;

import com.tencent.wework.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.foundation.model.pb.Tcntdoc;

import unnamed.ResourceUtil;
import unnamed.ListItem;
import unnamed.BaseItemAdapter;
import unnamed.AttachmentViewHolder;
import android.support.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class PermissionMemberListAdapter extends BaseItemAdapter {

    /**
     * Holds no state and has no members beyond its constructors; the constants sit on the adapter
     * itself.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * View-type codes. The constructor, setData and onCreateViewHolder switch on the literal
     * values 1, 2 and 3 rather than on these names, so the values must stay in step with those
     * case labels.
     */
    public static final int CUSTOMER_ITEM = 1;
    public static final int CUSTOMER_ITEM_HEADER = 2;
    public static final int ADD_MEMBER = 3;

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Kind codes returned by CustomerItem.getItemType(). getDefaultIcon tests the literals 0, 1
     * and 2, so changing a value here does not change the icon mapping.
     */
    @Keep
    public static final class ItemType {
        public static final int DEP = 1;
        public static final int GROUP = 2;
        public static final ItemType INSTANCE = new ItemType();
        public static final int USER = 0;

        private ItemType() {
        }
    }

    /**
     * One holder class serves all three row kinds. The type given to the constructor decides which
     * child ids are registered, and the ids that setData reads for each type are among those
     * registered for it.
     */
    @Keep
    public static final class ViewHolder extends AttachmentViewHolder {
        public ViewHolder(View view, BaseItemAdapter adapter, int type) {
            super(view, adapter, type);
            // A type outside 1 to 3 registers no views; setData also does nothing for such a type.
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
                    return;
                case 2:
                    installView(2131300702);
                    return;
                case 3:
                    installView(2131304482);
                    installView(2131296404);
                    installView(2131296421);
                    return;
                default:
                    return;
            }
        }

        /**
         * Picks the fallback avatar passed to setDefaultAvataRes. Kinds 0 and 2 share one drawable
         * and kind 1 gets another. Any other value falls back to the kind-0 drawable, so an
         * unexpected kind still gets an icon.
         */
        private final int getDefaultIcon(CustomerItem customerItem) {
            switch (customerItem.getItemType()) {
                case 0:
                case 2:
                    return 2131231918;
                case 1:
                    return 2131231920;
                default:
                    return 2131231918;
            }
        }

        @Override
        public void setData(ListItem<?> previous, ListItem<?> item, ListItem<?> next) {
            // Stays null unless the item has a non-empty detail string; that null check is what
            // decides whether the detail view is shown.
            CharSequence detailText = null;
            Integer type;
            if (item != null) {
                type = item.type;
            } else {
                type = null;
            }
            // A null item, or an item whose type is null, binds nothing and returns at once.
            if (type == null) {
                return;
            }
            switch (type.intValue()) {
                case 1:
                    // The class check guards the casts below; a type-1 item that is not a
                    // CustomerItem leaves the row as it was.
                    if (item instanceof CustomerItem) {
                        ((MultiPhotoImageView) getView(2131302438)).setDefaultAvataRes(getDefaultIcon((CustomerItem) item));
                        ((MultiPhotoImageView) getView(2131302438)).setPhotoUrlsNormal(((CustomerItem) item).getIconRes());
                        View nameView = getView(2131301986);
                        Intrinsics.checkExpressionValueIsNotNull(nameView, "getView<TextView>(R.id.name)");
                        ((TextView) nameView).setText(((CustomerItem) item).getName());
                        // The permission container is set visible on every bind, and this method
                        // never hides it.
                        View permLayout = getView(2131302372);
                        Intrinsics.checkExpressionValueIsNotNull(permLayout, "getView<LinearLayout>(R.id.perm_layout)");
                        ((LinearLayout) permLayout).setVisibility(View.VISIBLE);
                        View permInfo = getView(2131302371);
                        Intrinsics.checkExpressionValueIsNotNull(permInfo, "getView<TextView>(R.id.permInfo)");
                        TextView permInfoView = (TextView) permInfo;
                        Tcntdoc.QQDocPermissionItem permissionItem = ((CustomerItem) item).getPermissionItem();
                        // Only a permission item whose flag equals 1 selects the second string. A
                        // null permission item or any other flag, for example 0, shows the first
                        // string.
                        CharSequence permText = ResourceUtil.getString((permissionItem == null || permissionItem.flag != 1) ? 2131832895 : 2131832891);
                        permInfoView.setText(permText);
                        CharSequence detailInfo = ((CustomerItem) item).getDetailInfo();
                        // An empty detail string leaves detailText null, so the detail view is
                        // hidden rather than shown blank. A non-empty one makes it visible and
                        // sets its text.
                        if (detailInfo.length() > 0) {
                            detailText = detailInfo;
                        }
                        if (detailText != null) {
                            View detailView = getView(2131298706);
                            Intrinsics.checkExpressionValueIsNotNull(detailView, "getView<TextView>(R.id.detailInfo)");
                            ((TextView) detailView).setVisibility(View.VISIBLE);
                            View detailTextView = getView(2131298706);
                            Intrinsics.checkExpressionValueIsNotNull(detailTextView, "getView<TextView>(R.id.detailInfo)");
                            ((TextView) detailTextView).setText(((CustomerItem) item).getDetailInfo());
                        } else {
                            View detailView = getView(2131298706);
                            Intrinsics.checkExpressionValueIsNotNull(detailView, "getView<TextView>(R.id.detailInfo)");
                            ((TextView) detailView).setVisibility(View.GONE);
                        }
                        // An inset divider only between two customer rows; otherwise a full-width one
                        if (next instanceof CustomerItemHeader) {
                            View dividerView = getView(2131298794);
                            Intrinsics.checkExpressionValueIsNotNull(dividerView, "getView<View>(R.id.divider)");
                            dividerView.setVisibility(View.GONE);
                            View wholeDividerView = getView(2131305542);
                            Intrinsics.checkExpressionValueIsNotNull(wholeDividerView, "getView<View>(R.id.whole_divider)");
                            wholeDividerView.setVisibility(View.VISIBLE);
                            return;
                        } else if (next instanceof CustomerItem) {
                            View dividerView = getView(2131298794);
                            Intrinsics.checkExpressionValueIsNotNull(dividerView, "getView<View>(R.id.divider)");
                            dividerView.setVisibility(View.VISIBLE);
                            View wholeDividerView = getView(2131305542);
                            Intrinsics.checkExpressionValueIsNotNull(wholeDividerView, "getView<View>(R.id.whole_divider)");
                            wholeDividerView.setVisibility(View.GONE);
                            return;
                        } else {
                            // This branch runs when next is null (the last row) or is any other
                            // item class, so such rows also end with the full-width divider.
                            View dividerView = getView(2131298794);
                            Intrinsics.checkExpressionValueIsNotNull(dividerView, "getView<View>(R.id.divider)");
                            dividerView.setVisibility(View.GONE);
                            View wholeDividerView = getView(2131305542);
                            Intrinsics.checkExpressionValueIsNotNull(wholeDividerView, "getView<View>(R.id.whole_divider)");
                            wholeDividerView.setVisibility(View.VISIBLE);
                            return;
                        }
                    } else {
                        return;
                    }
                case 2:
                    // A header row only sets its title text from getName(); previous and next are
                    // ignored.
                    if (item instanceof CustomerItemHeader) {
                        View headerView = getView(2131300702);
                        Intrinsics.checkExpressionValueIsNotNull(headerView, "getView<TextView>(R.id.item_header)");
                        ((TextView) headerView).setText(((CustomerItemHeader) item).getName());
                        return;
                    }
                    return;
                case 3:
                    // The add-member row only sets its title from getTitle(); an item of the wrong
                    // class leaves the row unchanged.
                    if (item instanceof AddMemberItem) {
                        View titleView = getView(2131304482);
                        Intrinsics.checkExpressionValueIsNotNull(titleView, "getView<TextView>(R.id.title)");
                        ((TextView) titleView).setText(((AddMemberItem) item).getTitle());
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Each view type inflates its own layout with attachToRoot false, so the parent supplies only
     * layout parameters. The viewType is passed on so the holder registers the matching views.
     */
    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        ViewHolder vh;
        switch (viewType) {
            case 1:
                vh = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494830, parent, false),
                        (BaseItemAdapter) this, viewType);
                break;
            case 2:
                vh = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493831, parent, false),
                        (BaseItemAdapter) this, viewType);
                break;
            case 3:
                vh = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131494116, parent, false),
                        (BaseItemAdapter) this, viewType);
                break;
            default:
                vh = null;
                break;
        }
        // Any viewType other than 1, 2 or 3 leaves vh null, and this call throws instead of
        // returning a null holder.
        if (vh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vh");
        }
        return vh;
    }
}
