/*
 * Shows the detail page for one Lishi envelope. Four static launchers save an unwrap, grab or
 * query result through RedEnvelopeHelper, then start this activity carrying only the envelope id,
 * ticket, sender id, open type and display flags as extras. initData builds a
 * RedEnvelopeDetailModel from those extras, and initView draws a LishiDetailHeadView header, binds
 * the receiver list and colors the status bar. Because initLayout sets the content view directly,
 * bindView must look up the list, empty tip, back and help views itself. The base footer is kept
 * with one view hidden, and the statistics flag hook does nothing.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.enterprise.redenvelopes.view.LishiDetailHeadView;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopReceiverListView;
import com.tencent.wework.foundation.model.RedEnvelopesGrabHongBaoResult;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.RedEnvelopesUnWrapHongBaoResult;
import com.tencent.wework.statistics.SS;

import unnamed.RedEnvelopeDetailModel;
import unnamed.Logger;
import unnamed.RedEnvelopeReceiverAdapter;
import unnamed.RedEnvelopeHelper;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import com.tencent.wework.common.web.JsWebLauncher;

public class LishiDetailActivity extends RedEnvelopeDetailActivity {
    private RelativeLayout rootLayout = null;
    private TextView backButton;
    private ImageView helpButton;
    /**
     * Built in initHeaderView and attached to the receiver list as a non-selectable header row.
     */
    private LishiDetailHeadView headView;

    /**
     * Opens the page for a result from a query result. The statistics record uses open type 3 when
     * fromStatistics is true and 2 otherwise: id "abc" opened from statistics logs
     * "DetailPageOpen,abc,3". The open type extra passed to the page is always 3. A null result or
     * null info only logs and starts nothing.
     */
    public static void startDetailForResult(Activity activity, int requestCode, RedEnvelopesQueryDetailResult result,
                                            long msgSenderId, String ticket, boolean hasStatistics, boolean fromStatistics,
                                            boolean showInvite, UserSceneType userSceneType) {
        if (result != null && result.getInfo() != null) {
            String vid = result.getInfo().hongbaoid;
            int opentype = 2;
            if (fromStatistics) {
                opentype = 3;
            }
            SS.addCommonRecordByVid(78502492, "lishimsgflow_opentype", String.format("DetailPageOpen,%s,%d", vid, opentype));
            // 保存结果
            RedEnvelopeHelper.saveQueryDetailResult(result);

            // The intent is built on the application context but started from the given activity,
            // so the result is delivered back to that activity.
            Intent intent = new Intent(ResourceUtil.appContext, LishiDetailActivity.class);
            intent.putExtra("popupAnimation", true);
            intent.putExtra("extra_key_red_envelope_detail_result_id", result.getInfo().hongbaoid);
            intent.putExtra("extra_key_msg_sender_id", msgSenderId);
            intent.putExtra("extra_key_red_envelope_ticket", ticket);
            intent.putExtra("extra_key_red_open_type", 3);
            intent.putExtra("extra_key_red_has_statistics", hasStatistics);
            intent.putExtra("extra_key_red_from_statistics", fromStatistics);
            intent.putExtra("extra_key_red_show_invite", showInvite);
            intent.putExtra("extra_key_user_scene_type", userSceneType);
            activity.startActivityForResult(intent, requestCode);
        } else {
            Logger.d("RedEnvelopeDetailActivity", "openRedEnvelopeDetail invalid result");
        }
    }

    /**
     * Unwrap variant: both the statistics record and the open type extra use 1, and statistics are
     * always marked as available whatever the caller wants.
     */
    public static void startUnwrapDetailForResult(Activity activity, int requestCode, RedEnvelopesUnWrapHongBaoResult result,
                                                  long msgSenderId, String ticket, boolean showInvite, UserSceneType userSceneType) {
        if (result != null && result.getInfo() != null) {
            SS.addCommonRecordByVid(78502492, "lishimsgflow_opentype", String.format("DetailPageOpen,%s,%d", result.getInfo().hongbaoid, 1));

            // 保存结果
            RedEnvelopeHelper.saveUnwrapResult(result);

            Intent intent = new Intent(ResourceUtil.appContext, LishiDetailActivity.class);
            intent.putExtra("popupAnimation", true);
            intent.putExtra("extra_key_red_envelope_detail_result_id", result.getInfo().hongbaoid);
            intent.putExtra("extra_key_msg_sender_id", msgSenderId);
            intent.putExtra("extra_key_red_envelope_ticket", ticket);
            intent.putExtra("extra_key_red_open_type", 1);
            intent.putExtra("extra_key_red_show_invite", showInvite);
            intent.putExtra("extra_key_red_has_statistics", true);
            intent.putExtra("extra_key_user_scene_type", userSceneType);
            activity.startActivityForResult(intent, requestCode);
        } else {
            Logger.d("RedEnvelopeDetailActivity", "openRedEnvelopeDetail invalid result");
        }
    }

    /**
     * Grab variant: open type 2, statistics always marked available, and no statistics record. It
     * starts through ResourceUtil.startActivity rather than for a result, so no result comes back
     * to a caller.
     */
    public static void startGrabDetail(RedEnvelopesGrabHongBaoResult result,
                                       long msgSenderId, String ticket, boolean showInvite, UserSceneType userSceneType) {
        if (result != null && result.getInfo() != null) {
            // 保存結果
            RedEnvelopeHelper.saveGrabResult(result);

            Intent intent = new Intent(ResourceUtil.appContext, LishiDetailActivity.class);
            intent.putExtra("popupAnimation", true);
            intent.putExtra("extra_key_red_envelope_detail_result_id", result.getInfo().hongbaoid);
            intent.putExtra("extra_key_msg_sender_id", msgSenderId);
            intent.putExtra("extra_key_red_envelope_ticket", ticket);
            intent.putExtra("extra_key_red_open_type", 2);
            intent.putExtra("extra_key_red_show_invite", showInvite);
            intent.putExtra("extra_key_red_has_statistics", true);
            intent.putExtra("extra_key_user_scene_type", userSceneType);

            ResourceUtil.startActivity(intent);
        } else {
            Logger.d("RedEnvelopeDetailActivity", "grabRedEnvelopeDetail invalid result");
        }
    }

    /**
     * Query variant with no caller activity: open type 3 with FLAG_ACTIVITY_NEW_TASK added, and
     * the caller decides whether statistics are available.
     */
    public static void startQueryDetail(RedEnvelopesQueryDetailResult result,
                                        long msgSenderId, String ticket, boolean hasStatistics, boolean showInvite, UserSceneType userSceneType) {
        if (result != null && result.getInfo() != null) {
            // 保存結果
            RedEnvelopeHelper.saveQueryDetailResult(result);

            Intent intent = new Intent(ResourceUtil.appContext, LishiDetailActivity.class);
            intent.putExtra("popupAnimation", true);
            intent.putExtra("extra_key_red_envelope_detail_result_id", result.getInfo().hongbaoid);
            intent.putExtra("extra_key_msg_sender_id", msgSenderId);
            intent.putExtra("extra_key_red_envelope_ticket", ticket);
            intent.putExtra("extra_key_red_open_type", 3);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_key_red_has_statistics", hasStatistics);
            intent.putExtra("extra_key_red_show_invite", showInvite);
            intent.putExtra("extra_key_user_scene_type", userSceneType);

            ResourceUtil.startActivity(intent);
        } else {
            Logger.d("RedEnvelopeDetailActivity", "openRedEnvelopeDetail invalid result");
        }
    }

    /**
     * Receivers are filled only for display type 4, or for detail type 1 with envelope type 7,
     * where the envelope type is also passed to the adapter. Any other combination leaves the
     * adapter attached with no receivers set. The list therefore shows only the header row in that
     * case.
     */
    @Override
    protected void bindReceiverList() {
        receiverAdapter = new RedEnvelopeReceiverAdapter(this, userSceneType);
        receiverListView.setAdapter(receiverAdapter);
        if (detailModel.getDisplayType() == 4) {
            receiverAdapter.setReceivers(detailModel.getDetailType(), detailModel.getRecvInfos(), detailModel.getReceiverState());
        } else if (detailModel.getDetailType() == 1 && detailModel.getEnvelopeType() == 7) {
            receiverAdapter.setReceiversWithType(detailModel.getDetailType(), detailModel.getEnvelopeType(), detailModel.getRecvInfos(), detailModel.getReceiverState());
        }
    }

    /**
     * Records a click event, then opens the personal statistics page in a new task.
     */
    @Override
    protected void openHistoryStatistics() {
        SS.e(78502492, "c_hb_help_hbdetail_history", 1);
        Intent intent = new Intent(this, RedEnvelopePersonalStatisticsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Empty here, so the call from initView has no effect for this page.
     */
    @Override
    protected void updateStatisticsFlag() {
    }

    /**
     * Sets the content view itself and returns null instead of an inflated view. It also clears
     * footerView, so no footer view is held from an inflated layout.
     */
    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131494747);

        footerView = null;
        return null;
    }

    /**
     * Resolves the inherited list and empty-tip views from the layout set in initLayout, so it
     * must run after initLayout and before initView uses receiverListView.
     */
    @Override
    public void bindView() {
        this.rootLayout = (RelativeLayout) findViewById(R.id.kv);
        this.receiverListView = (RedEnvelopReceiverListView) findViewById(R.id.p7u);
        this.emptyTipView = (TextView) findViewById(R.id.bph);

        this.backButton = (TextView) findViewById(R.id.up);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.helpButton = (ImageView) findViewById(R.id.cgn);
        // The help page opens in the web launcher, titled with a string resource.
        this.helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String helpUrl = "https://support.example/touch/scene_faq.html?scene_id=kf3320";
                JsWebLauncher.openUrl(ResourceUtil.getString(2131829181), helpUrl);
            }
        });
    }

    /**
     * Keeps the base footer setup, then hides one view inside it.
     */
    @Override
    protected void bindFooterView() {
        super.bindFooterView();

        ViewUtils.hideView(this.findViewById(R.id.w9q));
    }

    /**
     * Needs detailModel from initData and receiverListView from bindView, so it only works after
     * both have run.
     */
    @Override
    protected void initHeaderView() {
        headView = new LishiDetailHeadView(this);
        //set头像
        if (detailModel.getHongbaoType() == 7) {
            headView.setSenderAvatar(detailModel.getSenderAvatarUrl(), detailModel.getSenderAvatarAlt());
        } else {
            headView.setSenderAvatar(detailModel.getSenderAvatarUrl());
        }
        //set用户名
        headView.setSenderName(detailModel.getSenderName());
        // The arrow beside the sender name appears only for display type 2.
        headView.showSenderNameArrow(detailModel.getDisplayType() == 2);
        // set红包祝福语
        headView.setSenderPraiseWordView(detailModel.getPraiseWord());

        // A null or empty receive sum hides that row; otherwise the text is set before the row is
        // shown.
        if (StringUtil.isEmpty(detailModel.getReceiveSum())) {
            headView.setReceiveSumVisible(false);
        } else {
            headView.setReceiveSumView(detailModel.getReceiveSum());
            headView.setReceiveSumVisible(true);
        }

        if (!StringUtil.isEmpty(detailModel.getReceiverSummary())) {
            headView.setReceiverSummaryView(detailModel.getReceiverSummary());
            headView.setReceiverSummaryViewVisible(true);
        } else {
            headView.setReceiverSummaryViewVisible(false);
        }

        // The share bar is always hidden. The header is added with null data and false as its
        // selectable flag, so taps on it are not treated as list item selections.
        headView.hideShareBar();
        receiverListView.addHeaderView(headView, null, false);
    }

    /**
     * Reads the launcher extras with fallback defaults: 0 for sender id, 3 for open type and false
     * for statistics. A launch without an open type extra therefore gets open type 3. The model is
     * built from the id, ticket, sender, open type and scene, not from a result object, because
     * the launchers pass only the id.
     */
    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        this.mContext = context;
        if (getIntent() == null) {
            finish();
        }
        resultId = getIntent().getStringExtra("extra_key_red_envelope_detail_result_id");
        ticket = getIntent().getStringExtra("extra_key_red_envelope_ticket");
        msgSenderId = getIntent().getLongExtra("extra_key_msg_sender_id", 0);
        openType = getIntent().getIntExtra("extra_key_red_open_type", 3);
        userSceneType = (UserSceneType) getIntent().getSerializableExtra("extra_key_user_scene_type");
        detailModel = new RedEnvelopeDetailModel(resultId, ticket, msgSenderId, openType, userSceneType);
        showStatistics = getIntent().getBooleanExtra("extra_key_red_has_statistics", false);
        Logger.trace("RedEnvelopeDetailActivity", "LishiMsgFlow weblishi detailpage lishiid:", resultId, " opentype:", openType);

    }

    /**
     * The header is added before bindReceiverList attaches the adapter, and updateStatisticsFlag
     * runs last, ahead of the status bar color change.
     */
    @Override
    public void initView() {
        this.initHeaderView();
        this.bindReceiverList();
        this.updateStatisticsFlag();
        adjustSystemStatusBar(null, ResourceUtil.getColor(2131101162));
    }
}
