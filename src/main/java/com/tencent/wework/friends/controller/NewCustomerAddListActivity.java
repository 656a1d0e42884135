/*
 * Specializes the friend add list for new customer requests, with its own title, two extra top-bar
 * buttons, delete scene type 16 and a custom row adapter. The title depends on the source type and
 * on whether the current corp is in the education industry. The adapter draws each row's right
 * button from the user's added flag and the item's add state, and draws the name, subtitle and
 * background from the item itself. The right button reports operation type 1 through the adapter's
 * item listener. createIntent packs the launch params into the intent for this subclass.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.friends.api.FriendsAddActivity_Params;

import java.util.List;

import unnamed.BaseContactAdapter;
import unnamed.ResourceUtil;
import unnamed.SearchItemHolder;
import unnamed.StringUtil;
import unnamed.UserInfo;

public class NewCustomerAddListActivity extends FriendsAddActivity {
    @Override
    protected void initTopBarButtons() {
        super.initTopBarButtons();
        // Buttons 128 and 16 are set with no icon and no text, on top of the parent's setup.
        this.mTopBarView.setButton(128, 0, (String) null);
        this.mTopBarView.setButton(16, 0, (String) null);
    }

    @Override
    protected void initTitle() {
        // Only source types 5 and 20 set mTitle, and others keep whatever title is already there;
        // each of the two picks a different string for education-industry corps.
        switch (this.mSourceType) {
            case 5:
                if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
                    this.mTitle = ResourceUtil.formatString("新的联系人", new Object[0]);
                    return;
                } else {
                    this.mTitle = ResourceUtil.getString(2131824294);
                    return;
                }
            default:
                return;
            case 20:
                if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
                    this.mTitle = ResourceUtil.getString(2131830594);
                    return;
                } else {
                    this.mTitle = ResourceUtil.getString(2131830592);
                    return;
                }
        }
    }

    @Override
    protected BaseContactAdapter createAdapter() {
        return new CustomerAddAdapter(this);
    }

    @Override
    protected int getDeleteSceneType() {
        return 16;
    }

    @Override
    protected List<IContactItem> rebuildMatchedContactList(int sourceType, List<IContactItem> matchedInfoList) {
        return super.rebuildMatchedContactList(sourceType, matchedInfoList);
    }

    /**
     * Row renderer for customer add requests; only the right button in the fallback state is
     * clickable.
     */
    static class CustomerAddAdapter extends BaseContactAdapter {
        public CustomerAddAdapter(Context context) {
            super(context);
        }

        public void bindRightButton(final IContactItem item, final int position, SearchItemHolder holder) {
            // The checks run in priority order: an added user first, then add state 1, then add
            // state 2, and anything else gets an active button. Example: an item whose user is
            // added but whose add state is 2 shows the first branch's text.
            if (UserInfo.isAdded(item.getUser())) {
                holder.setRightText(ResourceUtil.getString(2131827409));
                holder.setRightAddedMode();
                // Each non-clickable branch clears the listener so a holder that is bound again
                // keeps no click handler from an earlier item.
                holder.rightButton.setOnClickListener(null);
            } else if (1 == item.getAddState()) {
                String addedText = ResourceUtil.getString(2131825092);
                // Education-industry corps get a different label for add state 1.
                if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
                    addedText = ResourceUtil.getString(2131828186);
                }
                holder.setRightText(addedText);
                holder.setRightAddedMode();
                holder.rightButton.setOnClickListener(null);
            } else if (2 == item.getAddState()) {
                holder.setRightText(ResourceUtil.getString(2131824700));
                holder.setRightAddedMode();
                holder.rightButton.setOnClickListener(null);
            } else {
                holder.setRightText(ResourceUtil.getString(2131827407));
                holder.setRightFastMode();
                // The click reports the position and item captured when this holder was bound.
                holder.rightButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (CustomerAddAdapter.this.mOnItemOperateListener != null) {
                            CustomerAddAdapter.this.mOnItemOperateListener.onItemOperate(position, 1, item);
                        }
                    }
                });
            }
        }

        @Override
        public String getHeaderTitle(IContactItem item, SearchItemHolder searchItemHolder) {
            return super.getHeaderTitle(item, searchItemHolder);
        }

        @Override
        public String clearHeaderTitle(IContactItem item, int position, SearchItemHolder holder) {
            // The header title is always cleared, so rows in this list show no section header.
            holder.setHeaderTitleTv(null);
            return null;
        }

        @Override
        public CharSequence bindDisplayName(IContactItem item, SearchItemHolder holder) {
            CharSequence name;
            // An item whose user is not added and whose recommend source is 1 shows its display
            // name; everyone else shows the real name, falling back to the display name when that
            // is empty.
            if (!UserInfo.isAdded(item.getUser()) && item.getRecommendSource() == 1) {
                name = item.getDisplayName();
            } else {
                name = item.getRealName();
            }
            if (TextUtils.isEmpty(name)) {
                name = item.getDisplayName();
            }
            String usefulRemark = "";
            // The suffix is shown as right-hand text only for users that isWechatContact accepts.
            if (IContactManager$_CC.get().isWechatContact(item.getUser())) {
                usefulRemark = IContactManager$_CC.get().get_WECHAT_CONTACT_SUFFIX();
            }
            holder.nameView.setText(name, usefulRemark, false);
            holder.nameView.setRightTextColor(ResourceUtil.getColor(2131101758));
            return name;
        }

        @Override
        public String bindSubDesc(IContactItem item, SearchItemHolder holder) {
            String desc = item.getSubtitle();
            holder.setLeftSubDescTv(desc);
            // The sub-description line is hidden when empty.
            holder.subDescView.setVisibility(StringUtil.isEmpty(desc) ? View.GONE : View.VISIBLE);
            return desc;
        }

        @Override
        public void setItemBackground(IContactItem item, SearchItemHolder holder) {
            // Read and unread applications get different background drawables.
            if (item.isApplyRead()) {
                holder.itemView.setBackgroundResource(2131231828);
            } else {
                holder.itemView.setBackgroundResource(2131231825);
            }
        }
    }

    public static Intent createIntent(Context context, FriendsAddActivity_Params params) {
        Intent intent = new Intent(context, NewCustomerAddListActivity.class);
        intent.putExtra("extra_key_intent_data_params", params);
        return intent;
    }
}
