/*
 * Detail page for an external contact seen inside a group chat. initView hides the footer when the
 * conversation is still active and the contact is not a friend. updateCustomRecord looks the
 * contact up among the group's members and fills two rows with the join time and how they joined,
 * using the static setupItemView from GroupAppExternalWechatContactDetailActivity.
 * createDetailAdapter passes the conversation id on to the adapter.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.msg.api.IConversation$_CC;

import unnamed.DateFormatter;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ContactAdapter;
import unnamed.ContactDetailAdapter;
import unnamed.ConversationItem;
import unnamed.GroupMember;

/**
 * 群聊应用外部联系人详情页面
 */
public class GroupAppExternalContactDetailActivity extends ContactDetailActivity {

    @Override
    protected void onTopBarReady(TopBarView topBarView) {
        super.onTopBarReady(topBarView);

        // Sets the top bar button in slot 2 to a string resource, after super has built the bar.
        topBarView.setButton(2, 0, ResourceUtil.getString(2131827640));
    }

    @Override
    public void initView() {
        super.initView();

        ConversationItem conversationItem = IConversation$_CC.get().getConversationItem(params.conversationId);
        // A missing or dismissed conversation leaves the footer as the base class left it.
        if (null != conversationItem && !conversationItem.isDismissed()) {
            final boolean isFuture = IEnterpriseMgr$_CC.get().isFriend(contactInfo.mUser);
            if (!isFuture) {
                ViewUtils.hideView(footerView);
            }
        }
    }

    @Override
    public void bindView() {
        super.bindView();

    }

    @Override
    protected ContactAdapter createDetailAdapter() {
        // Built with the watermark flag, the summary and subtitle text, and the conversation id
        // from params.
        ContactDetailAdapter adapter = new ContactDetailAdapter(this, hasContactWatermark());

        adapter.setSummaryText(getSummaryText());
        adapter.setSubTitleText(getSubTitleText());
        adapter.setConversationId(params.conversationId);

        return adapter;
    }

    @Override
    protected void updateCustomRecord() {
        // 获取群成员信息
        boolean show = false;
        // Uses the conversationId field, while initView and createDetailAdapter read
        // params.conversationId.
        ConversationItem conversationItem = IConversation$_CC.get().getConversationItem(conversationId);
        if (null != conversationItem) {
            GroupMember member = conversationItem.getMember(contactInfo.getRemoteId());
            if (null != member) {
                // show stays false when the conversation or the member lookup returns null, so
                // both rows end up hidden below.
                show = true;
                // 入群时间
                String joinTime = DateFormatter.format("yyyy-MM-dd HH:mm", (long) member.getJoinTime() * 1000L);
                // Role types other than 1, 2 or 3 leave the source text empty, and an empty text
                // also selects the other title width in setupItemView.
                String addFrom = "";
                if (1 == member.getRoleType()) {
                    addFrom = ResourceUtil.getString(2131827814);
                } else if (2 == member.getRoleType()) {
                    addFrom = ResourceUtil.getString(2131827813);
                } else if (3 == member.getRoleType()) {
                    addFrom = ResourceUtil.getString(2131827815);
                }

                // 成员信息
                GroupAppExternalWechatContactDetailActivity.setupItemView(customerAddTimeView,
                        ResourceUtil.getString(2131827811), joinTime, 0, true, false);
                GroupAppExternalWechatContactDetailActivity.setupItemView(customerSourceView,
                        ResourceUtil.getString(2131827812), addFrom, 0, false, true);
            }
        }

        // Applied after setupItemView, which always makes the view visible, so the final state
        // follows show.
        ViewUtils.setViewVisible(customerAddTimeView, show);
        ViewUtils.setViewVisible(customerSourceView, show);
    }
}
