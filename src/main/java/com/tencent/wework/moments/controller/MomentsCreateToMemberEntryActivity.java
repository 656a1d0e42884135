/*
 * Gates the creation of enterprise moments sent to members. initData asks WxTimelineService to
 * sync, and initView checks one owner/admin authority bit. Without that authority, initView shows
 * an empty tip, hides the list entry and disables sending. With it, initView wires the list entry
 * and the send button. A send passes operability and accessibility checks, then reads the group
 * limit data to choose between opening the composer at once, asking for confirmation first, or
 * only showing the returned message. bindView must run before initView, because initView uses the
 * four views that bindView looks up.
 */
package com.tencent.wework.moments.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.pb.Wxtimeline;
import com.tencent.wework.moments.api.MomentsComposeActivity_Params;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.statistics.SS;

import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.ResourceUtil;
import unnamed.DepartmentServiceProvider;
import com.tencent.wework.customerservice.api.ICustomerService;
import unnamed.IntentSpanListener;

public class MomentsCreateToMemberEntryActivity extends CommonActivity implements IntentSpanListener {
    private ViewGroup listEntryView;
    private TextView sendButton;
    private MessageItemTextView messageView;
    private TextView emptyTipView;

    private boolean pending = false;

    public int baseContentLayout() {
        return 2131493158;
    }

    public String logTag() {
        return "MomentsCreateToMemberEntryActivity";
    }

    @Override
    public void bindView() {
        super.bindView();
        listEntryView = (ViewGroup) findViewById(2131303580);
        sendButton = (TextView) findViewById(2131298026);
        messageView = (MessageItemTextView) findViewById(2131301869);
        emptyTipView = (TextView) findViewById(2131302078);
    }

    /**
     * Every incoming intent is accepted unchanged, whatever its scheme.
     */
    @Override
    public boolean handleIntent(Intent intent, String scheme) {
        return true;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // A sync is requested once here, and again on each tap of the list entry before that list
        // opens.
        WxTimelineService.getWxTimelineService().Sync();
    }

    @Override
    public void initView() {
        getTopBar().setDefaultStyle("");
        // The authority test checks a single bit, 1 << 15 (32768). When it fails, no click
        // listeners are attached, so neither the hidden list nor the disabled send button can
        // start anything.
        if (!ICustomerService.get().checkOwnerAdminAuthorityInGroup(1 << 15)) {
            emptyTipView.setVisibility(View.VISIBLE);
            listEntryView.setVisibility(View.GONE);
            sendButton.setEnabled(false);
        } else {
            emptyTipView.setVisibility(View.GONE);
            listEntryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WxTimelineService.getWxTimelineService().Sync();
                    SS.reportCount(SS.EmCountReportItem.CORP_MOMENTS_LIST_CLICK, 1);
                    MomentsEnterpriseListActivity.start(MomentsCreateToMemberEntryActivity.this);
                }
            });
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Operability is checked before accessibility here, the opposite order from
                    // the configuration fragment. A failed check returns before the send count is
                    // reported.
                    if (!DepartmentServiceProvider.getService().ensureOperable(MomentsCreateToMemberEntryActivity.this))
                        return;
                    if (!DepartmentServiceProvider.getService().ensureAccessible(MomentsCreateToMemberEntryActivity.this))
                        return;
                    SS.reportCount(SS.EmCountReportItem.CORP_MOMENTS_SEND, 1);
                    checkAndSendMoments();
                }
            });
        }
    }

    /**
     * Parses the group limit data and branches on its type. Type 0 opens the composer directly.
     * Type 1 shows data.msg, and only the positive button opens the composer. Any other value, for
     * example 2, shows the message with no way to reach the composer. A parse error prints the
     * stack trace and leaves data null, so the method returns without any feedback.
     */
    private void checkAndSendMoments() {
        Wxtimeline.LimitLineData data = null;
        try {
            data = Wxtimeline.LimitLineData.parseFrom(WxTimelineService.getWxTimelineService().GetGroupLimitLineData());
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
        if (data == null)
            return;
        // Only the type 0 branch opens the composer without asking the user first.
        if (data.type == 0)
            openComposeEnterprise();
        else if (data.type == 1)
            DialogUtil.showDialog(this, null,
                    StringUtil.toUtf8(data.msg), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                openComposeEnterprise();
                                // The composer is started first and the dialog is dismissed
                                // afterwards. Other buttons are not handled, so they do nothing
                                // here.
                                dialog.dismiss();
                            }
                        }
                    });
        else
            DialogUtil.showDialog(this, null,
                    StringUtil.toUtf8(data.msg), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                dialog.dismiss();
                            }
                        }
                    });
    }

    private void openComposeEnterprise() {
        MomentsComposeActivity_Params.Param param = new MomentsComposeActivity_Params.Param();
        // Only the type field is set, to 2, before the param is turned into an intent by
        // MomentsComposeEnterpriseActivity.createIntent.
        param.setType(2);
        ResourceUtil.startActivity(MomentsCreateToMemberEntryActivity.this, MomentsComposeEnterpriseActivity.createIntent(MomentsCreateToMemberEntryActivity.this, param));
    }
}
