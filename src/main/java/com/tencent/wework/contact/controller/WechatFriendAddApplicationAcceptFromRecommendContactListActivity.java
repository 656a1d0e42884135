/*
 * Counts a confirm made from the recommended-contacts entry point, then runs the accept flow
 * inherited from the parent screen.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.statistics.SS;

/**
 * 从推荐联系人列表进入的微信好友申请接受页面，确认时上报统计
 */

public class WechatFriendAddApplicationAcceptFromRecommendContactListActivity extends WechatFriendAddApplicationAcceptActivity {
    @Override
    public void enableWechatFriendApplication() {
        // Each confirm adds 1 to the counter, and it is reported before the inherited step runs,
        // so the count is recorded even if that step fails.
        SS.reportCount(SS.EmCountReportItem.NEW_RECOMMEND_ACCEPT_CONFIRM, 1);
        super.enableWechatFriendApplication();
    }
}
