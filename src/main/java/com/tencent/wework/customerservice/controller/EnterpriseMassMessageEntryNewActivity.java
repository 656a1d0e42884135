/*
 * Entry screen for enterprise mass messages. It offers a tip text with a tappable span that opens
 * a help web page, an entry to the sent-message list, and a button that opens the create screen.
 * Each of the two entries records a count through SS before navigating. Current enterprise admins,
 * or users passing the owner-admin authority check with 64, see the list entry and an enabled
 * create button. Everyone else sees a no-permission text instead. After the first layout, a child
 * view's minimum height is pinned to the content view's height.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.customerservice.api.CustomerServiceCreateGroupSendMsgActivity_Param;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;
import unnamed.IntentSpanClickListener;
import unnamed.CustomerServiceManager;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class EnterpriseMassMessageEntryNewActivity extends CommonActivity implements IntentSpanClickListener {
    private TextView createGroupEntry;
    /**
     * Guards the layout listener so the minimum height is set only on the first layout pass.
     */
    private boolean minHeightSet = false;
    private TextView noPermissionText;
    private MessageItemTextView tipText;
    private ViewGroup massListEntry;

    @Override
    public int baseContentLayout() {
        return 2131494270;
    }

    @Override
    public String logTag() {
        return "EnterpriseMassMessageEntryNewActivity";
    }

    @Override
    public void bindView() {
        super.bindView();
        massListEntry = (ViewGroup) findViewById(2131303582);
        createGroupEntry = (TextView) findViewById(2131298026);
        tipText = (MessageItemTextView) findViewById(2131299274);
        noPermissionText = (TextView) findViewById(2131302078);
    }

    /**
     * Called when the tip's intent span is tapped, after initView registers this as the listener.
     * It reports a count, opens the help page in a web activity without a title, and returns true
     * to mark the click handled.
     */
    public boolean handleIntentSpanClicked(Intent intent, String data) {
        Logger.log(TAG, "handleMessageIntentSpanClicked");
        SS.report(SS.EmCountReportItem.KNOW_MORE_COPR_GM, 1);
        IWeb.get().startJsWebActivityWhithoutMoreOperation(EnterpriseMassMessageEntryNewActivity.this, "", "https://work.weixin.qq.com/help?person_id=1&doc_id=13258");
        return true;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }


    @Override
    public void initView() {
        getTopBar().setDefaultStyle(ResourceUtil.getString(2131826206));
        this.tipText.setTextFlags(256);
        ViewUtils.setupTextView(this.tipText);
        // The tip text is two resource strings joined, with the second one passed through
        // StringUtil.format.
        StringBuilder tipString = new StringBuilder(ResourceUtil.getString(2131826148));
        tipString.append(StringUtil.format(ResourceUtil.getString(2131823979)));
        tipText.setText(tipString);
        tipText.setOnMessageIntentSpanLisener(this);

        massListEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SS.report(SS.EmCountReportItem.SEND_LIST_CORP_GM, 1);
                Intent intent = new Intent(EnterpriseMassMessageEntryNewActivity.this, CustomerServiceEnterpriseMassMessageListActivity.class);
                ResourceUtil.startActivity(EnterpriseMassMessageEntryNewActivity.this, intent);
            }
        });
        createGroupEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SS.report(SS.EmCountReportItem.CREATE_CORP_GM, 1);
                final CustomerServiceCreateGroupSendMsgActivity_Param param = new
                        CustomerServiceCreateGroupSendMsgActivity_Param();
                CustomerServiceCreateEnterpriseGroupSendMsgActivity.launch
                        (EnterpriseMassMessageEntryNewActivity.this, param);
            }
        });

        // The permission check runs once here, so the visibility and enabled state do not change
        // later while the screen is open.
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() || CustomerServiceManager.checkOwnerAdminAuthorityInGroup(64)) {
            noPermissionText.setVisibility(View.GONE);
            massListEntry.setVisibility(View.VISIBLE);
            createGroupEntry.setEnabled(true);
        } else {
            noPermissionText.setVisibility(View.VISIBLE);
            massListEntry.setVisibility(View.GONE);
            createGroupEntry.setEnabled(false);
        }

        // On the first layout, the content view's height (bottom - top) becomes the minimum
        // height; for example, top 200 and bottom 1800 give 1600. Later layouts leave it
        // unchanged.
        getBaseContentView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                 if (!minHeightSet) {
                     findViewById(2131299248).setMinimumHeight(bottom - top);
                     minHeightSet = true;
                 }
            }
        });
    }


}
