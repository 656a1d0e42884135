/*
 * Message list for enterprise customer conversations that keeps customer data current. updateData
 * runs when the view is built and again on each user-info event with queue type 122. On release
 * the fragment unregisters from that topic and clears the customer service. updateData syncs data
 * and refreshes stats, then fetches a customer list whose scope depends on the user's role.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.setting.api.ISetting;

import unnamed.DebugFlags;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class EnterpriseCustomerMessageListFragment extends CommonAppConversationMessageListFragment {
    /**
     * The single topic registered in initView and unregistered in onRelease.
     */
    private static final String[] TOPICS = {"event_topic_user_info"};

    @Override
    protected boolean isTopAreaVisible() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        updateData();
        ResourceUtil.getEventCenter().register(this, TOPICS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When request 241 returns, the profile's corp info is refreshed and the callback ignores
        // the result. The base handling runs for every request.
        if (requestCode == 241) {
            ISetting.get().getProfileSetting().refreshCorpInfo(new ICommonResultDataCallback() {
                public void onResult(int result, byte[] resultData) {
                }
            });
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        ICustomerService.get().clear();
        ResourceUtil.getEventCenter().unregister(this, TOPICS);
    }

    @Override
    public void updateData() {
        super.updateData();
        Logger.d("EnterpriseCustomerMessageListFragment", new Object[]{"updateData"});
        ICustomerService.get().sync();
        ICustomerService.get().refreshMyCustomerStat(null);
        // The debug flag skips only the list fetch; the sync and stats refresh above have already
        // run.
        if (DebugFlags.disableCustomerSync) {
            return;
        }
        // Enterprise admins fetch the whole corp's list. Otherwise, holders of group authority 64
        // fetch their default admin group's list, and everyone else fetches only their own
        // customers.
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            ICustomerService.get().getAllCustomerList(0, 1, IEnterpriseMgr.get().getCurrentCorpId(), null, true, null);
        } else if (ICustomerService.get().checkOwnerAdminAuthorityInGroup(64)) {
            ICustomerService.get().getAllCustomerList(0, 4, ICustomerService.get().getDefaultOwnerAdminGroupId(), null, true, null);
        } else {
            ICustomerService.get().fetchMyCustomerList(null);
        }
    }

    @Override
    public void onTPFEvent(String topic, int queueType, int errorCode, int dataType, Object data) {
        super.onTPFEvent(topic, queueType, errorCode, dataType, data);
        if (TextUtils.equals(topic, "event_topic_user_info") && queueType == 122) {
            updateData();
        }
    }
}
