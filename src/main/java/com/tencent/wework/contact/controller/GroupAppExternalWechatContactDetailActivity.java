/*
 * Detail page for an external contact reached from a group chat. It has the same group-member
 * rows, footer rule and adapter setup as GroupAppExternalContactDetailActivity but sits on the
 * external contact detail base. setupItemView is the static row formatter that both pages call.
 * updateCustomRecord finds the contact among the conversation's members by remote id and fills the
 * join time and source rows, or hides both rows when the lookup fails.
 */
package com.tencent.wework.contact.controller;

import android.text.TextUtils;
import android.view.View;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.msg.api.IConversation$_CC;

import unnamed.DateFormatter;
import unnamed.DisplayMetricsHelper;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ContactAdapter;
import unnamed.ContactDetailAdapter;
import unnamed.ContactDetailCallback;
import unnamed.ConversationItem;
import unnamed.GroupMember;

/**
 * 群聊应用微信外部联系人详情页面
 */
public class GroupAppExternalWechatContactDetailActivity extends ExternalWechatContactDetailActivity implements ContactDetailCallback {

    /**
     * Makes the row visible and styles it: title and content colors, a title width that depends on
     * whether content is empty and is scaled by screen density, 30dp right padding on the content,
     * and the dividers. A positive contentResId renders the content through
     * ContactManager.getTextImage with that resource; otherwise the content is plain text.
     * topDivider toggles the top divider, and type is passed as the bottom divider style.
     */
    public static void setupItemView(CommonItemView itemView, String title, String content, int contentResId, boolean topDivider, Boolean type) {
        itemView.setVisibility(View.VISIBLE);
        itemView.setTitleColor(ResourceUtil.getColor(2131100024));
        itemView.setTitle(title);
        itemView.setTitleVisible(true);

        float scale = DisplayMetricsHelper.getInstance().getDensityScale();
        // The dimension is multiplied by the density scale and then truncated to int; empty
        // content selects the other dimension resource.
        itemView.setTitleWidth((int) (ResourceUtil.getDimension(TextUtils.isEmpty(content) ? 2131165944 : 2131165943) * scale));

        itemView.getContentInfoTv().setPadding(0, 0, ResourceUtil.dpToPx(30f), 0);
        if (contentResId > 0) {
            itemView.setContentInfo(ContactManager.getTextImage(content, contentResId));
        } else {
            itemView.setContentInfo(content);
        }

        itemView.setContentTextColor(ResourceUtil.getColor(2131100024));
        // The top divider type is reset to 0 before setTopDividerShown decides whether the divider
        // shows.
        itemView.setTopDividerType(0);
        itemView.setBottomDividerShownWithType(true, type);
        itemView.setTopDividerShown(topDivider);
    }

    @Override
    protected void onTopBarReady(TopBarView topBarView) {
        super.onTopBarReady(topBarView);

        // Same top bar button as the other group-app detail page.
        topBarView.setButton(2, 0, ResourceUtil.getString(2131827640));
    }

    @Override
    public void bindView() {
        super.bindView();

    }

    @Override
    protected ContactAdapter createDetailAdapter() {
        ContactDetailAdapter adapter = new ContactDetailAdapter(this, hasContactWatermark());

        adapter.setSummaryText(getSummaryText());
        adapter.setSubTitleText(getSubTitleText());
        // Passes the group conversation id from params so the adapter knows which chat it belongs
        // to.
        adapter.setConversationId(params.conversationId);

        return adapter;
    }

    @Override
    protected void updateCustomRecord() {
        // 获取群成员信息
        boolean show = false;
        // Relies on the conversationId field; a null conversation or member leaves show false.
        ConversationItem conversationItem = IConversation$_CC.get().getConversationItem(conversationId);
        if (null != conversationItem) {
            GroupMember member = conversationItem.getMember(contactInfo.getRemoteId());
            if (null != member) {
                show = true;
                // 入群时间
                String joinTime = DateFormatter.format("yyyy-MM-dd HH:mm", (long) member.getJoinTime() * 1000L);
                // Stays empty for role types outside 1 to 3.
                String addFrom = "";
                if (1 == member.getRoleType()) {
                    addFrom = ResourceUtil.getString(2131827814);
                } else if (2 == member.getRoleType()) {
                    addFrom = ResourceUtil.getString(2131827813);
                } else if (3 == member.getRoleType()) {
                    addFrom = ResourceUtil.getString(2131827815);
                }

                // 成员信息
                setupItemView(customerAddTimeView,
                        ResourceUtil.getString(2131827811), joinTime, 0, true, false);
                setupItemView(customerSourceView,
                        ResourceUtil.getString(2131827812), addFrom, 0, false, true);
            }
        }

        // setupItemView always shows the rows, so these two calls are what hide them when show is
        // false.
        ViewUtils.setViewVisible(customerAddTimeView, show);
        ViewUtils.setViewVisible(customerSourceView, show);
    }

    @Override
    public void initView() {
        super.initView();

        ConversationItem conversationItem = IConversation$_CC.get().getConversationItem(params.conversationId);
        // Only an active conversation triggers the friend check; otherwise the footer keeps the
        // base class's visibility.
        if (null != conversationItem && !conversationItem.isDismissed()) {
            // isFuture holds the enterprise manager's isFriend result for this user, and false
            // hides the footer.
            final boolean isFuture = IEnterpriseMgr$_CC.get().isFriend(contactInfo.mUser);
            if (!isFuture) {
                ViewUtils.hideView(footerView);
            }
        }
    }
}
