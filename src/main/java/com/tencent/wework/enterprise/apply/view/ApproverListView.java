/*
 * Shows a horizontal strip of approver avatars that ends in an "add" tile, and reports removals
 * and new selections to an OnApproverChangeListener. setUser rebuilds mList from ApproverInfo
 * values, capped at viewConfig.maxCount. The adapter is handed that same list, so the click
 * handlers change mList in place and then ask the adapter to rebind everything. Tapping a user's
 * delete button removes that user. Tapping the add tile opens contact selection, and the result
 * replaces the whole strip through setUser.
 */
package com.tencent.wework.enterprise.apply.view;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.ItemViewHolder2;
import unnamed.Logger;
import unnamed.OnItemClickListener;
import unnamed.ResourceUtil;

public class ApproverListView extends FrameLayout implements OnItemClickListener {
    private ApproverAdapter adapter = null;
    /**
     * Same list instance the adapter holds, so changes made here are visible to the adapter before
     * notifyDataSetChanged is called.
     */
    private List<ApproverItem> mList = null;
    private RecyclerView mRecyclerView = null;
    /**
     * Filled with pixel sizes in init; maxCount defaults to 10 and limits how many user tiles
     * setUser creates.
     */
    private ViewConfig viewConfig = new ViewConfig();
    private OnApproverChangeListener listener = null;

    /**
     * The type code doubles as the RecyclerView view type: 1 for a user tile, 2 for the add tile,
     * and 0 selects the header layout.
     */
    abstract class ApproverItem {
        public int type = 0;

        public ApproverItem(int type) {
            this.type = type;
        }
    }

    class AddApproverItem extends ApproverItem {
        public AddApproverItem() {
            super(2);
        }
    }

    /**
     * deletable decides whether bindApprover shows the delete button for this user.
     */
    public static class ApproverInfo {
        public boolean checked = false;
        public boolean deletable = true;
        public User user = null;

        public ApproverInfo(User user, boolean deletable, boolean checked) {
            this.user = user;
            this.deletable = deletable;
            this.checked = checked;
        }
    }

    /**
     * onApproverRemoved fires before the item leaves the list; onApproversChanged fires after a
     * selection has replaced the list.
     */
    public interface OnApproverChangeListener {
        void onApproverRemoved(User user);

        void onApproversChanged(User[] users);
    }

    /**
     * Pixel sizes applied by ApproverViewHolder when it creates a tile; showName toggles the name
     * text under each user photo.
     */
    public static class LayoutConfig {
        public int deleteSize = 0;
        public int deleteWidth = 0;
        public int itemWidth = 0;
        public int maxCount = 10;
        public int photoHeight = 0;
        public int photoWidth = 0;
        public boolean showName = false;
    }

    class UserApproverItem extends ApproverItem {
        ApproverInfo approverInfo = null;

        public UserApproverItem(ApproverInfo approverInfo) {
            super(1);
            this.approverInfo = approverInfo;
        }
    }

    class ViewConfig extends LayoutConfig {
        private ViewConfig() {
        }
    }

    public ApproverListView(Context context) {
        super(context);
        init();
    }

    public ApproverListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ApproverListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Order matters: the layout must be inflated before findViewById, and the adapter must be set
     * before setUser(null), which calls adapter.setData and leaves a strip holding only the add
     * tile.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.wwapply_widget_approver_listview, this);
        this.viewConfig.itemWidth = getContext().getResources().getDimensionPixelSize(R.dimen.wwapply_approver_item_width);
        this.viewConfig.photoWidth = getContext().getResources().getDimensionPixelSize(R.dimen.wwapply_approver_photo_with);
        this.viewConfig.photoHeight = getContext().getResources().getDimensionPixelSize(2131165659);
        this.viewConfig.deleteWidth = getContext().getResources().getDimensionPixelSize(R.dimen.wwapply_approver_delete_btn_with);
        this.viewConfig.deleteSize = getContext().getResources().getDimensionPixelSize(R.dimen.wwapply_approver_delete_btn_size);
        this.mRecyclerView = (RecyclerView) findViewById(R.id.view_recycler);
        this.mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.mRecyclerView.setLayoutManager(layoutManager);
        this.adapter = new ApproverAdapter();
        this.adapter.setListener(this);
        this.mRecyclerView.setAdapter(this.adapter);
        setUser(null);
    }

    class ApproverAdapter extends BaseRecyclerAdapter {
        private List<ApproverItem> data = null;

        private ApproverAdapter() {
        }

        @Override
        public int getItemCount() {
            // Before setData has been called, the strip reports zero items instead of failing on a
            // null list.
            return this.data == null ? 0 : this.data.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The item's type code is returned directly, so onCreateViewHolder and the holder
            // constructor both branch on the same values.
            return this.data.get(position).type;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder2 holder, int position) {
            ((ApproverViewHolder) holder).bindItem(this.data.get(position));
        }

        @Override
        public ItemViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
            View iconView;
            switch (viewType) {
                case 0:
                    iconView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wwapply_widget_approver_listview_item_header, parent, false);
                    break;
                // User tiles and add tiles inflate the same item layout; the holder constructor
                // then sizes and hides its children differently for each type.
                case 1:
                    iconView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wwapply_widget_approver_listview_item, parent, false);
                    break;
                case 2:
                    iconView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wwapply_widget_approver_listview_item, parent, false);
                    break;
                default:
                    iconView = null;
                    break;
            }
            return new ApproverViewHolder(iconView, this, viewType);
        }

        public void setData(List<ApproverItem> list) {
            this.data = list;
        }
    }

    /**
     * The first argument is used as an index into mList, i.e. as the clicked item's position.
     */
    @Override // unnamed.OnItemClickListener
    public void onItemClick(int viewType, View view, View contentView) {
        // Dispatches on the clicked item's type code: user tiles react only to their delete
        // button, and the add tile opens contact selection.
        switch (this.mList.get(viewType).type) {
            case 1:
                switch (view.getId()) {
                    case R.id.approver_delete:
                        if (this.listener != null) {
                            this.listener.onApproverRemoved(((UserApproverItem) this.mList.get(viewType)).approverInfo.user);
                        }
                        // After the removal, an add tile is appended only if the list is empty or
                        // no longer ends in one. Example: with maxCount 10 and 10 users there is
                        // no add tile, so deleting one leaves 9 users plus a new add tile. If an
                        // add tile is already last, it is not duplicated.
                        this.mList.remove(viewType);
                        if (this.mList.isEmpty() || this.mList.get(this.mList.size() - 1).type != 2) {
                            this.mList.add(new AddApproverItem());
                        }
                        // The same list is set again, and a full notifyDataSetChanged rebinds
                        // every tile because positions after the removed one have shifted.
                        this.adapter.setData(this.mList);
                        this.adapter.notifyDataSetChanged();
                        return;
                    default:
                        return;
                }
            case 2:
                // Opens the contact selector with default parameters; the anonymous callback
                // receives the chosen contacts once selection finishes.
                ResourceUtil.startActivity(ISelectFactory.get().obtainIntent(getContext(), new CommonSelectFragment_CommonSelectParams(), new SelectFactoryConstant.SelectResultCallbackAdapter() {
                    @Override
                    public void onSelectReulst(Activity activity, boolean isCanceled, IContactItem[] items) {
                        // A cancelled, null or empty selection leaves the current approvers
                        // untouched.
                        if (!isCanceled && items != null && items.length >= 1) {
                            User[] users = new User[items.length];
                            List<ApproverInfo> infoList = new ArrayList<>();
                            for (int i = 0; i < items.length; i++) {
                                users[i] = items[i].getUser();
                                infoList.add(new ApproverInfo(users[i], true, false));
                            }
                            // The selection replaces the current approvers instead of being
                            // appended to them; each selected user becomes deletable and
                            // unchecked.
                            ApproverListView.this.setUser(infoList);
                            if (ApproverListView.this.listener != null) {
                                ApproverListView.this.listener.onApproversChanged(users);
                            }
                        }
                    }
                }));
                return;
            default:
                return;
        }
    }

    @Override // unnamed.OnItemClickListener
    public boolean onItemLongClick(int position, View view, View extraView) {
        // Long clicks are never consumed.
        return false;
    }

    public void setListener(OnApproverChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Reuses the one mList instance so the adapter keeps its reference. With maxCount 10: 3 users
     * give 3 user tiles plus the add tile; 10 users give 10 tiles and no add tile; 12 users show
     * only the first 10. A null or empty list gives the add tile alone.
     */
    public void setUser(List<ApproverInfo> userList) {
        if (this.mList == null) {
            this.mList = new ArrayList();
        }
        this.mList.clear();
        if (userList != null) {
            for (int i = 0; i < userList.size() && i < this.viewConfig.maxCount; i++) {
                this.mList.add(new UserApproverItem(userList.get(i)));
            }
            if (userList.size() < this.viewConfig.maxCount) {
                this.mList.add(new AddApproverItem());
            }
        } else {
            this.mList.add(new AddApproverItem());
        }
        this.adapter.setData(this.mList);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Sizes and visibility that depend only on the view type are set once here, when the holder is
     * created; bindItem then fills in the data for each position.
     */
    class ApproverViewHolder extends ItemViewHolder2 {
        public ApproverViewHolder(View itemView, BaseRecyclerAdapter adapter, int itemType) {
            super(itemView, adapter);
            switch (itemType) {
                // Header holders get no view setup.
                case 0:
                default:
                    return;
                case 1:
                    installView(R.id.approver_txt);
                    installView(R.id.approver_photo);
                    installView(R.id.approver_delete);
                    if (ApproverListView.this.viewConfig.showName) {
                        getView(R.id.approver_txt).setVisibility(View.VISIBLE);
                    } else {
                        getView(R.id.approver_txt).setVisibility(View.GONE);
                    }
                    // Every user tile gets the same fixed width, so tiles line up evenly in the
                    // horizontal list.
                    ViewGroup.LayoutParams rootLayoutParams = itemView.getLayoutParams();
                    rootLayoutParams.width = ApproverListView.this.viewConfig.itemWidth;
                    itemView.setLayoutParams(rootLayoutParams);
                    PhotoImageView photoImageView = (PhotoImageView) getView(R.id.approver_photo);
                    try {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) photoImageView.getLayoutParams();
                        layoutParams.width = ApproverListView.this.viewConfig.photoWidth;
                        layoutParams.height = ApproverListView.this.viewConfig.photoHeight;
                        // The photo is pushed down by half the delete button's size, which leaves
                        // room for the button overhanging its top edge. Example: deleteSize 20px
                        // gives a topMargin of 10px.
                        layoutParams.topMargin = ApproverListView.this.viewConfig.deleteSize / 2;
                        photoImageView.setLayoutParams(layoutParams);
                    } catch (Throwable e) {
                        Logger.e("ApproverListView", "layoutParams cast failure!!!!", e);
                    }
                    View deleteView = getView(R.id.approver_delete);
                    try {
                        ViewGroup.MarginLayoutParams deleteParams = (ViewGroup.MarginLayoutParams) deleteView.getLayoutParams();
                        deleteParams.width = ApproverListView.this.viewConfig.deleteWidth;
                        deleteParams.height = ApproverListView.this.viewConfig.deleteSize;
                        // The negative margins shift the button up by half of deleteWidth and
                        // right by half of deleteSize, so it sits over the photo's top-right
                        // corner. Example: deleteWidth 24 gives a topMargin of -12.
                        deleteParams.topMargin = (-ApproverListView.this.viewConfig.deleteWidth) / 2;
                        deleteParams.rightMargin = (-ApproverListView.this.viewConfig.deleteSize) / 2;
                        deleteView.setLayoutParams(deleteParams);
                        return;
                    } catch (Throwable e) {
                        Logger.e("ApproverListView", "layoutParams cast failure!!!!", e);
                        return;
                    }
                case 2:
                    installView(R.id.approver_txt);
                    installView(R.id.approver_photo);
                    installView(R.id.approver_delete);
                    // The add tile hides the name and delete views, shows the add icon, and takes
                    // the same photo sizing as user tiles so the two kinds of tile line up.
                    getView(R.id.approver_delete).setVisibility(View.GONE);
                    getView(R.id.approver_txt).setVisibility(View.GONE);
                    PhotoImageView addPhotoView = (PhotoImageView) getView(R.id.approver_photo);
                    addPhotoView.setImageResource(R.drawable.telecom_icon_add);
                    try {
                        ViewGroup.MarginLayoutParams addPhotoParams = (ViewGroup.MarginLayoutParams) addPhotoView.getLayoutParams();
                        addPhotoParams.width = ApproverListView.this.viewConfig.photoWidth;
                        addPhotoParams.height = ApproverListView.this.viewConfig.photoHeight;
                        addPhotoParams.topMargin = ApproverListView.this.viewConfig.deleteSize / 2;
                        addPhotoView.setLayoutParams(addPhotoParams);
                        return;
                    } catch (Throwable e) {
                        Logger.e("ApproverListView", "layoutParams cast failure!!!!", e);
                        return;
                    }
            }
        }

        public void bindItem(ApproverItem item) {
            // Only user tiles carry per-position data; the add tile is fully set up when its
            // holder is created.
            switch (item.type) {
                case 1:
                    bindApprover((UserApproverItem) item);
                    return;
                case 2:
                    return;
                default:
                    return;
            }
        }

        private void bindApprover(UserApproverItem item) {
            ((TextView) getView(R.id.approver_txt)).setText(item.approverInfo.user.getDisplayName());
            ((PhotoImageView) getView(R.id.approver_photo)).setContact(item.approverInfo.user.getHeadUrl());
            // Both branches set visibility, because a recycled holder may still show the previous
            // user's delete state.
            if (item.approverInfo.deletable) {
                getView(R.id.approver_delete).setVisibility(View.VISIBLE);
            } else {
                getView(R.id.approver_delete).setVisibility(View.GONE);
            }
        }
    }
}
