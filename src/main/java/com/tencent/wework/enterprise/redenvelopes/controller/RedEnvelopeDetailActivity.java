/*
 * Shows the detail screen for one red envelope: the sender header, the amount the user got, and
 * the list of receivers. Callers use the static starters, which cache the query, grab or unwrap
 * result in RedEnvelopeHelper and pass its hongbaoid and flags as intent extras. applyCoverIntent
 * redirects the intent to the cover variant when the material has a receive image. initData
 * rebuilds a RedEnvelopeDetailModel from those extras and works out whether the statistics entry
 * is shown. initView then fills the top bar, header, receiver list and footer, relying on the
 * model and the views bound earlier. Most screen choices branch on the model's envelope type (1,
 * 2, 3, 5, 7) and subtype.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.api.AppBrandPreInstall;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IdKey_78503230.FromScene;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.contact.api.ContactManagerDefine;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopReceiverListView;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopeDetailHeaderView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.Callback2;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.model.RedEnvelopesGrabHongBaoResult;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.RedEnvelopesUnWrapHongBaoResult;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.NonactivatedContactItem;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.RedEnvelopeDetailModel;
import unnamed.RedEnvelopeGroupAdapter;
import unnamed.RedEnvelopeHelper;
import unnamed.RedEnvelopeReceiverAdapter;
import unnamed.ResourceUtil;
import unnamed.ShareManager;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ActionSheetBuilder;

/**
 * Protected hooks (topBarRightButtonIcon, headerBackgroundColor, createAdapter and the bind
 * methods) let a subclass change the look or data binding without touching the fixed order in
 * initView. Top bar clicks reach onTopBarViewButtonClicked because initTopBarView registers this
 * activity as the listener.
 */
public class RedEnvelopeDetailActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    protected static final String TAG = "RedEnvelopeDetailActivity";
    protected final DecimalFormat priceFormat = new DecimalFormat("0.00");
    protected TopBarView mTopBarView;
    protected View footerView;
    protected RedEnvelopReceiverListView receiverListView;
    protected RedEnvelopeReceiverAdapter receiverAdapter;
    protected TextView emptyTipView;
    protected Context mContext;
    /**
     * Starts true and is reset by initData from the intent. updateStatisticsFlag forces it false
     * for type 5 envelopes. It decides only whether showHelpDialog adds the statistics item.
     */
    protected boolean showStatistics;
    /**
     * Set from an extra that only startDetailForResult passes. For type 3 envelopes it lets the
     * receiver list and receiver summary show even when the user did not receive the envelope.
     */
    protected boolean fromStatistics;
    protected boolean showInvite;
    protected TextView inviteStatisticsView;
    protected RedEnvelopeDetailModel detailModel;
    protected RedEnvelopeDetailHeaderView headerView;
    /**
     * The hongbaoid of the cached result. Together with ticket, msgSenderId, openType and
     * userSceneType, it is the only input used to rebuild detailModel.
     */
    protected String resultId;
    protected String ticket;
    /**
     * Id of the message sender, or 0 when the extra is absent. initData compares it with the
     * logged-in user id to tell whether the viewer is the sender.
     */
    protected long msgSenderId;
    /**
     * 1 for unwrap, 2 for grab and 3 for query, as the starters set it. The constructor and
     * initData both default to 3 when no extra is present.
     */
    protected int openType;
    protected UserSceneType userSceneType;

    /**
     * Each buildIntent overload unwraps its own result type down to the material info and defers
     * to applyCoverIntent. With a null result or null info, the intent comes back untouched.
     */
    public static Intent buildIntent(Intent intent, RedEnvelopesGrabHongBaoResult result) {
        if (result != null && result.getInfo() != null) {
            intent = applyCoverIntent(intent, result.getInfo().mInfo);
        }
        return intent;
    }

    public static Intent buildIntent(Intent intent, RedEnvelopesQueryDetailResult result) {
        if (result != null && result.getInfo() != null) {
            intent = applyCoverIntent(intent, result.getInfo().mInfo);
        }
        return intent;
    }

    public static Intent buildIntent(Intent intent, RedEnvelopesUnWrapHongBaoResult result) {
        if (result != null && result.getInfo() != null) {
            intent = applyCoverIntent(intent, result.getInfo().mInfo);
        }
        return intent;
    }

    /**
     * Mutates and returns the same intent, so every extra put earlier stays in place when the
     * target class changes. A null intent or null material leaves coverImgUrl empty and the intent
     * is returned as is (possibly null). For example, an empty receiveImage gives hasCover false,
     * so the plain detail activity is still started.
     */
    public static Intent applyCoverIntent(Intent intent, WwRedenvelopes.WWMaterialInfo materialInfo) {
        String coverImgUrl = "";
        if (intent != null && materialInfo != null) {
            coverImgUrl = StringUtil.bytesToString(materialInfo.receiveImage);
        }
        boolean hasCover = !TextUtils.isEmpty(coverImgUrl);
        Logger.d(TAG, new Object[]{"replaceIntent hasCover", hasCover});
        if (hasCover && intent != null) {
            intent.setClass(ResourceUtil.appContext, RedEnvelopeDetailWithCoverActivity.class);
            intent.putExtra("extra_key_cover_background_image_url", coverImgUrl);
        }
        return intent;
    }

    /**
     * Result-returning variant of the query path (open type 3). It is the only starter that passes
     * fromStatistics. The result is cached before the intent is built because the activity gets
     * only the hongbaoid and builds its model from that id. A null result or null info logs and
     * starts nothing.
     */
    public static void startDetailForResult(Activity activity, int requestCode, RedEnvelopesQueryDetailResult result, long msgSenderId, String ticket, boolean showStatistics, boolean fromStatistics, boolean showInvite, UserSceneType userSceneType) {
        if (result == null || result.getInfo() == null) {
            Logger.d(TAG, new Object[]{"openRedEnvelopeDetail invalid result"});
            return;
        }
        RedEnvelopeHelper.cacheResult(result);
        Intent intent = new Intent(ResourceUtil.appContext, RedEnvelopeDetailActivity.class);
        // The popupAnimation extra is set on every starter.
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_red_envelope_detail_result_id", result.getInfo().hongbaoid);
        intent.putExtra("extra_key_msg_sender_id", msgSenderId);
        intent.putExtra("extra_key_red_envelope_ticket", ticket);
        intent.putExtra("extra_key_red_open_type", 3);
        intent.putExtra("extra_key_red_has_statistics", showStatistics);
        intent.putExtra("extra_key_red_from_statistics", fromStatistics);
        intent.putExtra("extra_key_red_show_invite", showInvite);
        intent.putExtra("extra_key_user_scene_type", userSceneType);
        activity.startActivityForResult(buildIntent(intent, result), requestCode);
    }

    /**
     * Unwrap path (open type 1). It passes no statistics extras, so initData falls back to its
     * computed default for showStatistics and to false for fromStatistics.
     */
    public static void startUnwrapDetailForResult(Activity activity, int requestCode, RedEnvelopesUnWrapHongBaoResult result, long msgSenderId, String ticket, boolean showInvite, UserSceneType userSceneType) {
        if (result == null || result.getInfo() == null) {
            Logger.d(TAG, new Object[]{"openRedEnvelopeDetail invalid result"});
            return;
        }
        RedEnvelopeHelper.cacheUnwrapResult(result);
        Intent intent = new Intent(ResourceUtil.appContext, RedEnvelopeDetailActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_red_envelope_detail_result_id", result.getInfo().hongbaoid);
        intent.putExtra("extra_key_msg_sender_id", msgSenderId);
        intent.putExtra("extra_key_red_envelope_ticket", ticket);
        intent.putExtra("extra_key_red_open_type", 1);
        intent.putExtra("extra_key_red_show_invite", showInvite);
        intent.putExtra("extra_key_user_scene_type", userSceneType);
        activity.startActivityForResult(buildIntent(intent, result), requestCode);
    }

    /**
     * Grab path (open type 2). It has no caller activity or request code, so it launches through
     * the application context in a new task and no result is returned to anyone.
     */
    public static void startGrabDetail(RedEnvelopesGrabHongBaoResult result, long msgSenderId, String ticket, boolean showInvite, UserSceneType userSceneType) {
        if (result == null || result.getInfo() == null) {
            Logger.d(TAG, new Object[]{"grabRedEnvelopeDetail invalid result"});
            return;
        }
        RedEnvelopeHelper.cacheResult(result);
        Intent intent = new Intent(ResourceUtil.appContext, RedEnvelopeDetailActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_red_envelope_detail_result_id", result.getInfo().hongbaoid);
        intent.putExtra("extra_key_msg_sender_id", msgSenderId);
        intent.putExtra("extra_key_red_envelope_ticket", ticket);
        intent.putExtra("extra_key_red_open_type", 2);
        intent.putExtra("extra_key_red_show_invite", showInvite);
        intent.putExtra("extra_key_user_scene_type", userSceneType);
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the
        // application context rather than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResourceUtil.startActivityWithNewTask(buildIntent(intent, result));
    }

    /**
     * Query path without a result callback. It passes showStatistics but not fromStatistics, so
     * the latter reads as false in initData.
     */
    public static void startQueryDetail(RedEnvelopesQueryDetailResult result, long msgSenderId, String ticket, boolean showStatistics, boolean showInvite, UserSceneType userSceneType) {
        if (result == null || result.getInfo() == null) {
            Logger.d(TAG, new Object[]{"openRedEnvelopeDetail invalid result"});
            return;
        }
        RedEnvelopeHelper.cacheResult(result);
        Intent intent = new Intent(ResourceUtil.appContext, RedEnvelopeDetailActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_red_envelope_detail_result_id", result.getInfo().hongbaoid);
        intent.putExtra("extra_key_msg_sender_id", msgSenderId);
        intent.putExtra("extra_key_red_envelope_ticket", ticket);
        intent.putExtra("extra_key_red_open_type", 3);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_key_red_has_statistics", showStatistics);
        intent.putExtra("extra_key_red_show_invite", showInvite);
        intent.putExtra("extra_key_user_scene_type", userSceneType);
        ResourceUtil.startActivityWithNewTask(buildIntent(intent, result));
    }

    /**
     * Defaults used until initData reads the intent. openType 3 matches the fallback used for a
     * missing open-type extra.
     */
    public RedEnvelopeDetailActivity() {
        this.openType = 3;
        this.showStatistics = true;
        this.fromStatistics = false;
        this.showInvite = false;
        this.emptyTipView = null;
        this.detailModel = null;
    }

    /**
     * Runs only from showItilHeader, after the container for type 5 has been shown. It reports
     * card style 1 as big and 2 as small, and reports nothing for other styles. It then fills the
     * invite views and wires the invite statistics entry, which is hidden again when the corp's
     * itilHbSwitch equals 1.
     */
    private void bindItilHeader(final WwRedenvelopes.ItilHBExtra itilExtra) {
        if (this.detailModel.getCardStyle() == 1) {
            SS.reportIdKey(78502492, "show_itilhb_detail_big", 1);
        } else if (this.detailModel.getCardStyle() == 2) {
            SS.reportIdKey(78502492, "show_itilhb_detail_small", 1);
        }
        hideInviteWhenEmpty(itilExtra);
        bindInviteButtons(itilExtra);
        // The invite text view stays in its layout default state when the model's invite text is
        // empty. The color change applies only in the special add-member mode reported by
        // RedEnvelopeHelper.
        if (!StringUtil.isEmpty(this.detailModel.getInviteText())) {
            TextView mTvReceiveSum = (TextView) findViewById(2131300636);
            mTvReceiveSum.setText(this.detailModel.getInviteText());
            mTvReceiveSum.setVisibility(View.VISIBLE);
            if (RedEnvelopeHelper.IsAddMemSpecailForRedEnvInvite()) {
                mTvReceiveSum.setTextColor(getResources().getColor(2131101642));
            }
        }
        TextView statisticsTv = (TextView) findViewById(2131300627);
        statisticsTv.setText(ResourceUtil.getString(2131831436, new Object[]{RedEnvelopeHelper.getItilRedEnvelopeName(true)}));
        statisticsTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RedEnvelopeDetailActivity.this.mContext, RedEnvelopeInviteStatisticsActivity.class);
                ResourceUtil.startActivityWithTransition(RedEnvelopeDetailActivity.this.mContext, intent);
            }
        });
        if (IEnterpriseMgr.get().getCurrentCorpInfo().itilHbSwitch == 1) {
            statisticsTv.setVisibility(View.GONE);
        }
    }

    /**
     * Returns RESULT_OK so callers that used startDetailForResult receive the same code as with
     * onBackClick.
     */
    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Hook for the right top-bar icon. initTopBarView reads it once during initView.
     */
    protected int topBarRightButtonIcon() {
        return 2131236421;
    }

    /**
     * Hook for the header background. It is used only for type 5 envelopes in initHeaderView.
     */
    protected int headerBackgroundColor() {
        return ResourceUtil.getColor(2131101481);
    }

    /**
     * The action sheet maps each item to its Runnable by the order items were added. With
     * showStatistics false, the help item is index 0, and with it true, the help item is index 1.
     * The help item is always added and opens a web help page after logging.
     */
    private void showHelpDialog() {
        ActionSheetBuilder actionSheet = new ActionSheetBuilder();
        if (this.showStatistics) {
            actionSheet.addItem(ResourceUtil.getString(2131831421), new Runnable() {
                @Override
                public void run() {
                    RedEnvelopeDetailActivity.this.openHistoryStatistics();
                }
            });
        }
        actionSheet.addItem(ResourceUtil.getString(2131828140), new Runnable() {
            @Override
            public void run() {
                SS.logIdKey(78502492, "c_hb_help_enterfrom_detail", 1);
                IWeb.get().startWebActivity(ResourceUtil.getString(2131831414), "https://help.example/touch/scene_product.html?scene_id=1584", "");
            }
        });
        // The click index from the dialog is passed straight back to the builder, which runs the
        // Runnable at that position.
        DialogUtil.show(this, null, actionSheet.build(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                actionSheet.performClick(which);
            }
        });
    }

    /**
     * Hides the view only when an extra exists and its inviteWording is null or empty. A null
     * extra leaves it visible.
     */
    private void hideInviteWhenEmpty(WwRedenvelopes.ItilHBExtra itilExtra) {
        if (itilExtra != null && (itilExtra.inviteWording == null || itilExtra.inviteWording.length <= 0)) {
            View leftInviteView = findViewById(2131300759);
            if (leftInviteView != null) {
                leftInviteView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The department wording is used only for source type 2 with non-empty departInvitewording.
     * The three stat texts are filled when there is no extra or it has invite wording; otherwise
     * the stat container is hidden, which is the same condition hideInviteWhenEmpty checks. The
     * button label is overridden only by a non-empty itilbuttonwording. Each call also reports a
     * show count and asks RedEnvelopeHelper to refresh the corp's remaining count.
     */
    private void bindInviteButtons(final WwRedenvelopes.ItilHBExtra itilExtra) {
        if (itilExtra != null && itilExtra.srctype == 2 && itilExtra.departInvitewording != null && itilExtra.departInvitewording.length > 0) {
            ((TextView) findViewById(2131300762)).setText(StringUtil.bytesToString(itilExtra.departInvitewording));
            SS.reportCount(EmCountReportItem.BMHB_HBDETAIL_OPEN, 1);
        }
        if (itilExtra == null || (itilExtra.inviteWording != null && itilExtra.inviteWording.length > 0)) {
            TextView leftInviteBtn = (TextView) findViewById(2131300749);
            TextView centerInviteBtn = (TextView) findViewById(2131300751);
            TextView rightInviteBtn = (TextView) findViewById(2131300750);
            leftInviteBtn.setText(this.detailModel.getStatTextOne());
            centerInviteBtn.setText(this.detailModel.getStatTextTwo());
            rightInviteBtn.setText(this.detailModel.getStatTextThree());
        } else {
            View leftInviteView = findViewById(2131300611);
            if (leftInviteView != null) {
                leftInviteView.setVisibility(View.GONE);
            }
        }
        TextView inviteTv = (TextView) findViewById(2131300604);
        if (itilExtra != null) {
            String itilInviteButtonWording = StringUtil.bytesToString(itilExtra.itilbuttonwording);
            if (!StringUtil.isEmpty(itilInviteButtonWording)) {
                inviteTv.setText(itilInviteButtonWording);
            }
        }
        SS.reportCount(EmCountReportItem.ITIL_RED_ENVELOPE_PACKETS_ADDMEMBER_SHOW, 1);
        RedEnvelopeHelper.updateRedEnvelopeCorpRemain();
        inviteTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (RedEnvelopeDetailActivity.this.detailModel.getCardStyle() == 1) {
                    SS.reportIdKey(78502492, "click_itilhb_invite_big", 1);
                } else if (RedEnvelopeDetailActivity.this.detailModel.getCardStyle() == 2) {
                    SS.reportIdKey(78502492, "click_itilhb_invite_small", 1);
                }
                // Only source type 2 with a positive departMainpartyid invites that party's
                // non-joined contacts. For example, srctype 2 with departMainpartyid 0 takes the
                // general branch: the QR share when isItilHongBaoShareOpen is true, or
                // startMemberInvite otherwise.
                if (itilExtra == null || itilExtra.srctype != 2 || itilExtra.departMainpartyid <= 0) {
                    if (IEnterpriseMgr.get().isItilHongBaoShareOpen()) {
                        IEnterpriseMgr.get().createMemberJoinQrCodeAndSendToWx(RedEnvelopeDetailActivity.this, 6, new Callback2() {
                            public void onJoinQrCodeResult(Boolean result, String wxResult) {
                            }

                            @Override
                            public void call(Object result, Object wxResult) {
                                onJoinQrCodeResult((Boolean) result, (String) wxResult);
                            }
                        });
                    } else {
                        RedEnvelopeDetailActivity.this.startMemberInvite();
                    }
                } else {
                    RedEnvelopeDetailActivity.this.inviteNonJoinedContacts(itilExtra.departMainpartyid);
                }
            }
        });
    }

    /**
     * Starts the invite flow with code 15 through RedEnvelopeHelper. The header's random invite
     * button calls this when the share switch is off.
     */
    private void inviteWechatFriend() {
        RedEnvelopeHelper.startInviteActivity(this, 15);
    }

    /**
     * Used for type 5 when the special add-member mode is on. The receive sum is located inside
     * the formatted string and the text is split into three spans of one fixed color: 18dp before,
     * 48dp for the sum, 18dp after. For example, a 20-char text with the sum "8.88" at index 6
     * gives spans [0,6), [6,10) and [10,20). indexOf takes the first match, so an earlier
     * identical substring in the template would get the large size.
     */
    private void bindSenderNameWithHighlight() {
        String highlightText = this.detailModel.getReceiveSum();
        String wholeText = ResourceUtil.getString(2131831442, new Object[]{highlightText});
        // A null sum gives -1, which skips styling. An empty sum gives end equal to begin, which
        // also falls through to the plain text.
        int hlBeginSpan = highlightText == null ? -1 : wholeText.indexOf(highlightText);
        int end = hlBeginSpan + (highlightText == null ? 0 : highlightText.length());
        // Multi-line is enabled only in this variant so the large 48dp amount can wrap.
        // bindSenderNameWithAmount leaves the view's line setting as it was.
        this.headerView.getSenderNameTv().setSingleLine(false);
        if (!(hlBeginSpan <= -1 || end <= hlBeginSpan)) {
            ColorStateList hlColor = ColorStateList.valueOf(-13683395);
            SpannableStringBuilder styledText = new SpannableStringBuilder(wholeText);
            styledText.setSpan(new TextAppearanceSpan(null, 0, ResourceUtil.dipToPx(18.0f), hlColor, null), 0, hlBeginSpan, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            styledText.setSpan(new TextAppearanceSpan(null, 0, ResourceUtil.dipToPx(48.0f), hlColor, null), hlBeginSpan, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            styledText.setSpan(new TextAppearanceSpan(null, 0, ResourceUtil.dipToPx(18.0f), hlColor, null), end, wholeText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            this.headerView.getSenderNameTv().setText(styledText);
            return;
        }
        this.headerView.setSenderNameText(wholeText);
    }

    /**
     * Type 5 variant used outside the special mode. The template also gets the envelope name from
     * RedEnvelopeHelper, and the sum is drawn at 22dp instead of 48dp. The span split and the
     * plain-text fallback for a null, missing or empty sum follow bindSenderNameWithHighlight.
     */
    private void bindSenderNameWithAmount() {
        String highlightText = this.detailModel.getReceiveSum();
        String wholeText = ResourceUtil.getString(2131831439, new Object[]{this.detailModel.getReceiveSum(), RedEnvelopeHelper.getItilRedEnvelopeName(true)});
        int highlightIndex = -1;
        if (highlightText != null) {
            highlightIndex = wholeText.indexOf(highlightText);
        }
        int hlBeginSpan = highlightIndex;
        int end = hlBeginSpan + (highlightText == null ? 0 : highlightText.length());
        if (!(hlBeginSpan <= -1 || end <= hlBeginSpan)) {
            ColorStateList hlColor = ColorStateList.valueOf(-13683395);
            SpannableStringBuilder styledText = new SpannableStringBuilder(wholeText);
            styledText.setSpan(new TextAppearanceSpan(null, 0, ResourceUtil.dipToPx(18.0f), hlColor, null), 0, hlBeginSpan, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            styledText.setSpan(new TextAppearanceSpan(null, 0, ResourceUtil.dipToPx(22.0f), hlColor, null), hlBeginSpan, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            styledText.setSpan(new TextAppearanceSpan(null, 0, ResourceUtil.dipToPx(18.0f), hlColor, null), end, wholeText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            this.headerView.getSenderNameTv().setText(styledText);
            return;
        }
        this.headerView.setSenderNameText(wholeText);
    }

    /**
     * Acts only for type 5 with a non-null itil extra and a layout that contains the receive-sum
     * container. Otherwise nothing is shown or bound. The list height is switched to wrap_content
     * before the container is made visible.
     */
    private void showItilHeader() {
        if (this.detailModel.getEnvelopeType() == 5) {
            WwRedenvelopes.ItilHBExtra itilExtra = this.detailModel.getItilExtra();
            if (itilExtra != null) {
                RelativeLayout mRlReceiveSumContainer = (RelativeLayout) findViewById(2131300752);
                if (mRlReceiveSumContainer != null) {
                    try {
                        // Missing LayoutParams throw
                        // here and are caught below.
                        this.receiverListView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } catch (Exception e) {
                        Logger.e(TAG, new Object[]{"set layoutParams in mReceiverListView error", e});
                    }
                    mRlReceiveSumContainer.setVisibility(View.VISIBLE);
                    bindItilHeader(itilExtra);
                }
            }
        }
    }

    /**
     * In the special add-member mode it reports a click and opens the member invite screen.
     * Otherwise it shows RedEnvelopeHelper's invite action sheet with code 8.
     */
    private void startMemberInvite() {
        if (RedEnvelopeHelper.IsAddMemSpecailForRedEnvInvite()) {
            SS.reportCount(EmCountReportItem.ITIL_RED_ENVELOPE_PACKETS_ADDMEMBER_CLICK, 1);
            RedEnvelopeHelper.startMemberInviteActivity(this);
            return;
        }
        RedEnvelopeHelper.onInviteEnvelopActionSheet(this, 8);
    }

    /**
     * Opens the invitation screen for the given party and hands it a click handler. That handler
     * loads the party's non-activated contacts, reports the batch size, converts their vids to
     * user ids and notifies them. Error code 0 shows one toast and any other code shows the other.
     */
    private void inviteNonJoinedContacts(final long mainPartyId) {
        SS.reportCount(EmCountReportItem.BMHB_HBDETAIL_CLICKBT, 1);
        IContactManager.get().startNoJoinedAndNoUsedRecentInvitationForRedEnvelope(this, mainPartyId, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IContactManager.get().getNonactivatedContact(mainPartyId, new ContactManagerDefine.ContactsCallback() {
                    public void onContactsLoaded(List<NonactivatedContactItem> contactList) {
                        SS.reportIdKey(78502730, "contact_batchInvite_notJoin_manage", 1);
                        SS.reportIdKey(78502730, "contact_batchInvite_notJoin", ResourceUtil.getListSize(contactList));
                        IContactManager.get().notifyNonactivatedMember(IUserManager.get().toUserIds(NonactivatedContactItem.toVidList(contactList)), new ISuccessCallback() {
                            @Override
                            public void onResult(int errCode) {
                                if (errCode != 0) {
                                    ToastUtil.showToast(2131826455);
                                } else {
                                    ToastUtil.showToast(2131827302);
                                }
                            }
                        });
                    }
                });
            }
        }, 2);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131495488);
        this.footerView = inflater.inflate(2131495487, null);
        return null;
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.receiverListView = (RedEnvelopReceiverListView) findViewById(2131302878);
        this.emptyTipView = (TextView) findViewById(2131300632);
    }

    /**
     * Button types 1 (left) and 16 (right) here match the cases in onTopBarViewButtonClicked. The
     * status bar is given the same color as the top bar.
     */
    private void initTopBarView() {
        this.mTopBarView.setButton(1, 2131236420, 0);
        this.mTopBarView.setButton(16, topBarRightButtonIcon(), 0);
        this.mTopBarView.setBackgroundColor(ResourceUtil.getColor(2131101491));
        adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101491)));
        this.mTopBarView.setOnButtonClickedListener(this);
        this.mTopBarView.setLeftButtonBackground(2131236426);
        this.mTopBarView.setRightButtonBackground(2131236426);
        this.mTopBarView.setTitleColor(ResourceUtil.getAppResources().getColor(2131101495));
    }

    /**
     * Only type 3 uses the base receiver adapter. Every other type, including unknown ones, gets
     * RedEnvelopeGroupAdapter, which the return type shows to be a subtype of it.
     */
    protected RedEnvelopeReceiverAdapter createAdapter(int envelopeType) {
        if (envelopeType != 3) {
            return new RedEnvelopeGroupAdapter(this, this.userSceneType);
        }
        return new RedEnvelopeReceiverAdapter(this, this.userSceneType);
    }

    /**
     * The conversation id is set before the adapter is attached, and only when the scene comes
     * from a conversation. Data is set per type: 2 always, with the total count; 3 only with
     * fromStatistics or self-receipt, with sort info; 1 only on self-receipt, with the subtype.
     * Other types, including 5, get no data.
     */
    protected void bindReceiverList() {
        this.receiverAdapter = createAdapter(this.detailModel.getEnvelopeType());
        if (this.userSceneType != null && this.userSceneType.isFromConversation()) {
            this.receiverAdapter.setConversationId(new ConversationID(this.userSceneType.getId()));
        }
        this.receiverListView.setAdapter(this.receiverAdapter);
        if (this.detailModel.getEnvelopeType() == 2) {
            this.receiverAdapter.setRecvData(this.detailModel.getEnvelopeType(), this.detailModel.getRecvInfos(), this.detailModel.getRecvTotalNum());
        } else if (this.detailModel.getEnvelopeType() == 3) {
            if (this.fromStatistics || this.detailModel.isSelfReceived()) {
                this.receiverAdapter.setRecvData(this.detailModel.getEnvelopeType(), this.detailModel.getRecvInfos(), this.detailModel.getRecvSortInfo(), this.detailModel.getRecvSortExtra());
            }
        } else if (this.detailModel.getEnvelopeType() == 1) {
            if (this.detailModel.isSelfReceived()) {
                this.receiverAdapter.setRecvData(this.detailModel.getEnvelopeType(), this.detailModel.getEnvelopeSubType(), this.detailModel.getRecvInfos(), this.detailModel.getRecvTotalNum());
            }
        } else if (this.detailModel.getEnvelopeType() == 5) {
        }
    }

    /**
     * Reached from the help sheet's statistics item. It logs and opens the personal statistics
     * screen as a new task.
     */
    protected void openHistoryStatistics() {
        SS.logIdKey(78502492, "c_hb_help_hbdetail_history", 1);
        Intent intent = new Intent(this, RedEnvelopePersonalStatisticsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Applies only to type 2 with subtype 10. It uses inviteStatisticsView, which bindFooterView
     * looks up from the footer just before calling this. It hides the entry again when the corp's
     * itilHbSwitch is 1, as bindItilHeader does.
     */
    protected void bindRankInviteView() {
        if (this.detailModel.getEnvelopeType() == 2 && this.detailModel.getEnvelopeSubType() == 10) {
            ViewUtils.setViewVisible(this.inviteStatisticsView, true);
            this.inviteStatisticsView.setText(ResourceUtil.getString(2131831436, new Object[]{RedEnvelopeHelper.getItilRedEnvelopeName(true)}));
            this.inviteStatisticsView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SS.reportCount(EmCountReportItem.GROUPPACKET_DETAIL_RANK, 1);
                    Intent intent = new Intent(RedEnvelopeDetailActivity.this.mContext, RedEnvelopeInviteStatisticsActivity.class);
                    ResourceUtil.startActivityWithTransition(RedEnvelopeDetailActivity.this.mContext, intent);
                }
            });
            if (IEnterpriseMgr.get().getCurrentCorpInfo().itilHbSwitch == 1) {
                this.inviteStatisticsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs after the header and list are bound, so it only affects the help sheet opened later. It
     * overrides any value read from the intent for type 5.
     */
    protected void updateStatisticsFlag() {
        if (this.detailModel.getEnvelopeType() == 5) {
            this.showStatistics = false;
        }
    }

    /**
     * The footer must be searched before it is added, and this must run after initHeaderView has
     * added the header. The rank invite binding runs even when no footer was inflated.
     */
    protected void bindFooterView() {
        if (this.footerView != null) {
            this.inviteStatisticsView = (TextView) this.footerView.findViewById(2131303831);
            this.receiverListView.addFooterView(this.footerView);
        }
        bindRankInviteView();
    }

    @Override
    public void initData(Context baseContext, AttributeSet attributeSet) {
        super.initData(baseContext, attributeSet);
        this.mContext = baseContext;
        if (getIntent() == null) {
            finish();
        }
        this.resultId = getIntent().getStringExtra("extra_key_red_envelope_detail_result_id");
        this.ticket = getIntent().getStringExtra("extra_key_red_envelope_ticket");
        this.msgSenderId = getIntent().getLongExtra("extra_key_msg_sender_id", 0);
        this.openType = getIntent().getIntExtra("extra_key_red_open_type", 3);
        this.userSceneType = (UserSceneType) getIntent().getSerializableExtra("extra_key_user_scene_type");
        this.detailModel = new RedEnvelopeDetailModel(this.resultId, this.ticket, this.msgSenderId, this.openType, this.userSceneType);
        boolean receivedEnvelope = false;
        if (this.detailModel.getRecvInfos() != null) {
            for (int i = 0; i < this.detailModel.getRecvInfos().length; i++) {
                long vid = this.detailModel.getRecvInfos()[i].getInfo().vid;
                // The flag latches on the first match, but the loop still visits every receiver.
                // Any receiver with the account's vid counts as the user having received it.
                if (!receivedEnvelope && vid == MK.service(IAccount.class).getVid()) {
                    receivedEnvelope = true;
                }
            }
        }
        Intent intent = getIntent();
        // Statistics entry defaults to shown for a receiver or the sender
        if (receivedEnvelope) {
            this.showStatistics = intent.getBooleanExtra("extra_key_red_has_statistics", receivedEnvelope);
            this.fromStatistics = getIntent().getBooleanExtra("extra_key_red_from_statistics", false);
            this.showInvite = getIntent().getBooleanExtra("extra_key_red_show_invite", false);
            return;
        }
        // An unknown sender (id 0 or less) or a different sender falls to the type test. For
        // example, msgSenderId 0 with type 1 and no extra gives showStatistics false, while type 5
        // gives true, which updateStatisticsFlag later turns to false.
        if (this.msgSenderId <= 0 || MK.service(IAccount.class).getLoginUserId() != this.msgSenderId) {
            receivedEnvelope = this.detailModel.getEnvelopeType() == 5;
        } else {
            receivedEnvelope = true;
        }
        this.showStatistics = intent.getBooleanExtra("extra_key_red_has_statistics", receivedEnvelope);
        this.fromStatistics = getIntent().getBooleanExtra("extra_key_red_from_statistics", false);
        this.showInvite = getIntent().getBooleanExtra("extra_key_red_show_invite", false);
    }

    /**
     * Builds the header from the model and adds it to the receiver list. Type 7 uses a fixed
     * avatar drawable and a fixed name string. Subtype 7 passes an avatar param with the URL. Type
     * 5 hides the avatar and gets its own layout. Only type 2 shows the arrow beside the name. The
     * receive sum appears only when non-empty.
     */
    protected void initHeaderView() {
        boolean showArrow = true;
        this.headerView = new RedEnvelopeDetailHeaderView(this);
        if (this.detailModel.getEnvelopeType() != 3) {
            this.headerView.setSenderAvatarStyle(true);
        } else {
            this.headerView.setSenderAvatarStyle(false);
        }
        if (this.detailModel.getEnvelopeType() == 7) {
            this.headerView.setSenderAvatar(2131231233);
        } else if (this.detailModel.getEnvelopeSubType() == 7) {
            this.headerView.setSenderAvatar(this.detailModel.getSenderAvatarUrl(), this.detailModel.getSenderAvatarParam());
        } else {
            this.headerView.setSenderAvatar(this.detailModel.getSenderAvatarUrl());
        }
        RedEnvelopeDetailHeaderView redEnvelopeDetailHeaderView = this.headerView;
        boolean avatarVisible = this.detailModel.getEnvelopeType() != 5;
        redEnvelopeDetailHeaderView.setSenderAvatarVisible(avatarVisible);
        if (this.detailModel.getEnvelopeType() == 7) {
            this.headerView.setSenderNameText(ResourceUtil.getString(2131822666));
        } else {
            this.headerView.setSenderName(this.detailModel.getSenderName());
        }
        redEnvelopeDetailHeaderView = this.headerView;
        if (this.detailModel.getEnvelopeType() != 2) {
            showArrow = false;
        }
        redEnvelopeDetailHeaderView.showSenderNameArrow(showArrow);
        this.headerView.setSenderPraiseWordView(this.detailModel.getPraiseWord());
        if (StringUtil.isEmpty(this.detailModel.getReceiveSum())) {
            this.headerView.setReceiveSumVisible(false);
        } else {
            this.headerView.setReceiveSumView(this.detailModel.getReceiveSum());
            this.headerView.setReceiveSumVisible(true);
        }
        this.headerView.setReceiveSumTipsContent(this.detailModel.getReceiveSumTips());
        // A type 3 envelope the user did not receive, and that was not opened from statistics,
        // hides the receiver summary. This matches bindReceiverList, which leaves its list empty
        // in that case.
        if (this.detailModel.getEnvelopeType() == 3 && !this.fromStatistics && !this.detailModel.isSelfReceived()) {
            this.headerView.setReceiverSummaryViewVisible(false);
        } else if (this.detailModel.getEnvelopeType() == 5) {
            this.headerView.setReceiverSummaryViewVisible(false);
            this.headerView.setBottomDividerVisible(false);
            this.headerView.setHeaderBackgroundColor(headerBackgroundColor());
            this.headerView.setSenderAvatarInvisible();
            this.headerView.setReceiveSumContainerVisible(false);
            if (RedEnvelopeHelper.IsAddMemSpecailForRedEnvInvite()) {
                bindSenderNameWithHighlight();
            } else {
                bindSenderNameWithAmount();
            }
            this.headerView.setSenderNameMargin(ResourceUtil.dipToPx(25.0f), ResourceUtil.dipToPx(25.0f), ResourceUtil.dipToPx(25.0f), 0);
            this.headerView.setSenderPraiseWordVisibility(View.GONE);
            this.headerView.setReceiveSumTipMargin(ResourceUtil.dipToPx(25.0f), ResourceUtil.dipToPx(2.0f), ResourceUtil.dipToPx(25.0f), ResourceUtil.dipToPx(5.0f));
        } else if (StringUtil.isEmpty(this.detailModel.getReceiverSummary())) {
            this.headerView.setReceiverSummaryViewVisible(false);
        } else {
            this.headerView.setReceiverSummaryView(this.detailModel.getReceiverSummary());
            this.headerView.setReceiverSummaryViewVisible(true);
        }
        this.headerView.hideShareBar();
        // A null corp config counts as the welcome flag being off. The link then shows only when
        // IEnterpriseMgr's isTencent check passes and the model's detail type is 2.
        Corpinfo.CorpConfig corpConfig = IEnterpriseMgr.get().getCurrentCorpInfo();
        boolean bwelcomehbEnd = corpConfig != null ? corpConfig.bwelcomehbEnd : false;
        if (IEnterpriseMgr.get().isTencent() && !bwelcomehbEnd && this.detailModel.getDetailType() == 2) {
            this.headerView.showDetailLink(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IWxAppApi.get().AppBrandLauncher_launch(RedEnvelopeDetailActivity.this, AppBrandPreInstall.WWBIZ_HONGBAO, 1122, "pages/rank/rank.html", FromScene.BIZ);
                }
            });
        } else {
            this.headerView.hideDetailLink();
        }
        // The random invite button shows only for type 2 with subtype 10 when ShareManager has
        // cards enabled. It is explicitly cleared with empty text and no listener in every other
        // case.
        if (this.detailModel.getEnvelopeType() == 2 && this.detailModel.getEnvelopeSubType() == 10 && ShareManager.getInstance().isCardEnabled()) {
            this.headerView.setRandomItilInviteTv(true, StringUtil.bytesToString(this.detailModel.getItilExtra().itilbuttonwording), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SS.reportCount(EmCountReportItem.GROUPPACKET_DETAIL_INVITE, 1);
                    if (IEnterpriseMgr.get().isItilHongBaoShareOpen()) {
                        IEnterpriseMgr.get().createMemberJoinQrCodeAndSendToWx(RedEnvelopeDetailActivity.this, 6, new Callback2() {
                            public void onJoinQrCodeResult(Boolean result, String wxResult) {
                                Logger.v(RedEnvelopeDetailActivity.TAG, new Object[]{"RedEnvelopeCollectorActivity.call", result, wxResult});
                            }

                            @Override
                            public void call(Object result, Object wxResult) {
                                onJoinQrCodeResult((Boolean) result, (String) wxResult);
                            }
                        });
                    } else {
                        RedEnvelopeDetailActivity.this.inviteWechatFriend();
                    }
                }
            });
        } else {
            this.headerView.setRandomItilInviteTv(false, "", null);
        }
        this.receiverListView.addHeaderView(this.headerView, null, false);
    }

    /**
     * The order matters. The header must be added before the footer, bindRankInviteView needs the
     * view bindFooterView finds, and showItilHeader relies on the type 5 header set up earlier.
     */
    @Override
    public void initView() {
        initTopBarView();
        initHeaderView();
        bindReceiverList();
        bindFooterView();
        updateStatisticsFlag();
        showItilHeader();
    }

    @Override
    public void onBackClick() {
        setResult(Activity.RESULT_OK);
        super.onBackClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        ResourceUtil.markActivityResumed(this);
    }

    /**
     * Type 1 is the left button and 16 is the right one, as set in initTopBarView. Any other type
     * is ignored.
     */
    public void onTopBarViewButtonClicked(View button, int buttonType) {
        switch (buttonType) {
            case 1:
                finishWithResult();
                return;
            case 16:
                showHelpDialog();
                return;
            default:
                return;
        }
    }
}
