/*
 * Opens a lishi envelope from a collector screen built on RedEnvelopeCollectorActivity.
 * startLishiCollectorActivity writes the sender, vid ticket, envelope id, ticket, status and wish
 * into Intent extras. initData reads them into inherited fields, sets openType 2 and type 4, and
 * fetches the sender's profile for the name and avatar. unwrapHongBao asks RedEnvelopesService to
 * unwrap the envelope. On success it opens LishiDetailActivity, plays a sound and publishes an
 * event; on failure it maps the error code to a dialog, a toast or a message. Either way the open
 * animation stops and the screen finishes.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopeUnWrapCallBack;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.RedEnvelopesUnWrapHongBaoResult;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.RedEnvelopeHelper;
import unnamed.SoundPlayer;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

@Deprecated
public class LishiCollectorActivity extends RedEnvelopeCollectorActivity {

    public static void startLishiCollectorActivity(long senderId, int vidTicket, String redEnvelope, String ticket, int status, String wish) {
        Intent intent = new Intent(ResourceUtil.appContext, LishiCollectorActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_lishi_sender_id", senderId);
        intent.putExtra("extra_key_red_envelope_vid_ticket", vidTicket);
        intent.putExtra("extra_key_open_result_red_envelope", redEnvelope);
        intent.putExtra("extra_key_lishi_red_envelope_ticket", ticket);
        intent.putExtra("extra_key_lishi_status", status);
        intent.putExtra("extra_key_lishi_wish", wish);
        // NEW_TASK is required here because the Intent is started with the application context
        // rather than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResourceUtil.startActivity(intent);
    }

    @Override
    protected void unwrapHongBao() {
        Logger.t("LishiCollectorActivity", "LishiMsgFlow weblishi msg clicked doUnwrap mRedEnvelopeId", hongbaoId);
        // Removes any retryRunnable still queued on uiHandler before sending the request, so it
        // cannot run while this request is outstanding.
        uiHandler.removeCallbacks(retryRunnable);

        String log = String.format("WeblishiOpenClicked,dounwrapReq,%s", hongbaoId);
        SS.reportCount(SS.EmCountReportItem.LISHI_ENV_QY_REDBAG_CLICK, 1);
        SS.addCommonRecordByVid(78502492, "lishimsgflow_dounwrapreq", log);

        // The response arrives through this callback, and every path in it ends by stopping the
        // open animation and finishing.
        RedEnvelopesService.getService().unWrapLishi(hongbaoId, ticket, vidTicket, 1, new IRedEnvelopeUnWrapCallBack() {
            @Override
            public void onResult(boolean success, int errCode, RedEnvelopesUnWrapHongBaoResult unWrapResult) {
                Logger.t("LishiCollectorActivity", "LishiMsgFlow weblishi msg clicked doUnwrap lishiid:", hongbaoId, errCode);
                SS.addCommonRecordByVid(78502492, "lishimsgflow_dounwrapresp", String.format("WeblishiOpenClicked,dounwrapResp,%s,%d", hongbaoId, errCode));
                String message = "";

                // Success needs four things together: the success flag, a non-null result,
                // non-null info and errCode 0. If any one fails, the error branch runs, even when
                // success is true.
                if (success && unWrapResult != null && unWrapResult.getInfo() != null && errCode == 0) {
                    LishiDetailActivity.startUnwrapDetailForResult(LishiCollectorActivity.this, 257,
                            unWrapResult, selfVid, ticket, false, new UserSceneType(11, 0L));
                    soundPlayer.play(R.raw.red_envelope);
                    ResourceUtil.getEventCenter().publish("TOPIC_STATIC_EVENT", 0, 0, 0, null);
                } else {
                    Logger.t("LishiCollectorActivity", "doUnwrap unWrapLishi fail", errCode);
                    // Codes -1900014, -1900005 and -1900001 each show their own dialog and leave
                    // message empty. -1900015 does the same only when the server errmsg is
                    // non-empty; otherwise it falls through. Example: -1900015 with an empty
                    // errmsg matches no later code and fails the errmsg check, so it ends with the
                    // network-error toast.
                    if (errCode == -1900014) {
                        RedEnvelopeHelper.showDialogWhenTicketValid(mContext, null);

                        message = "";
                    } else if (errCode == -1900015 && unWrapResult != null && unWrapResult.getInfo() != null && !StringUtil.isEmpty(StringUtil.asString(unWrapResult.getInfo().errmsg))) {
                        RedEnvelopeHelper.showUnwrapErrorDialog(mContext, StringUtil.asString(unWrapResult.getInfo().errmsg));

                        message = "";
                    } else if (errCode == -1900005){
                        RedEnvelopeHelper.showDialogReBindError(mContext, ResourceUtil.getString(R.string.wx_account_rebind_error));

                        message = "";
                    } else if(errCode == -1900001) {
                        RedEnvelopeHelper.showDialogReBindError(mContext, ResourceUtil.getString(R.string.not_weixin_bind));

                        message = "";
                    } else if(errCode == -1900018) {
                        // This code and -1900036 use fixed strings and ignore any server errmsg.
                        message = ResourceUtil.getString(R.string.corp_hongbao_time_gap);

                    } else if(errCode == -1900036) {
                        message = ResourceUtil.getString(R.string.hongbao_forfeit);

                    } else if (unWrapResult != null && unWrapResult.getInfo() != null && !StringUtil.isEmpty(StringUtil.asString(unWrapResult.getInfo().errmsg))) {
                        // For any other code, the server's errmsg becomes the dialog text when it
                        // is present.
                        message = StringUtil.asString(unWrapResult.getInfo().errmsg);
                    } else {
                        // With no errmsg to show, a toast is used instead of a dialog.
                        ToastUtil.showToast(R.string.network_error, 0);
                        message = "";
                    }

                    // Only a non-empty message opens this dialog, so branches that already showed
                    // a dialog or toast clear message to avoid showing a second one.
                    if (StringUtil.isEmpty(message) == false) {
                        DialogUtil.showDialog(LishiCollectorActivity.this, message, null, ResourceUtil.getString(R.string.ok), null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The OK click does nothing extra; the dialog only displays the
                                // text.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        break;
                                }
                            }
                        });
                    }
                }
                // Runs for both success and failure, after the detail screen or the error UI has
                // been started.
                collectorView.stopOpenAnimation();

                finish();
            }
        });
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        mContext = context;
        soundPlayer = new SoundPlayer(mContext);
        // Preloading lets the success path play the sound right after the unwrap.
        soundPlayer.preload(new int[]{R.raw.red_envelope});
        vidTicket = getIntent().getIntExtra("extra_key_red_envelope_vid_ticket", 0);
        // openType is set to 2 here, so the branch below always runs.
        openType = 2;
        // selfVid holds the sender id extra, with -1 as the default.
        selfVid = getIntent().getLongExtra("extra_key_lishi_sender_id", -1);
        ticket = getIntent().getStringExtra("extra_key_lishi_red_envelope_ticket");
        hongbaoId = getIntent().getStringExtra("extra_key_open_result_red_envelope");
        if (openType == 2) {
            type = 4;
            status = getIntent().getIntExtra("extra_key_lishi_status", -1);
            wishing = getIntent().getStringExtra("extra_key_lishi_wish");
            // isSelfSender is true when that vid equals the vid of the logged-in account.
            isSelfSender = (selfVid == MK.service(IAccount.class).getVid());
            // The lookup is asynchronous: name and avatar are filled in and redrawn by
            // updateCollectorView when the callback arrives, and until then the inherited values
            // show.
            IUserManager$_CC.get().getUserByIdWithScene(new long[] { selfVid}, 16, 0, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errCode, User[] users) {
                    if (errCode == 0) {
                        // users[0] is the entry for the single vid passed in.
                        User sender = users[0];
                        senderAvatarUrl = sender.getHeadUrl();
                        senderName = RedEnvelopeHelper.getRedEnvDisplayName(sender);
                        updateCollectorView();
                    } else {
                        // On failure only a log line is written, and name and avatar keep their
                        // earlier values.
                        Logger.e("LishiCollectorActivity", "sender", "get user by id error", errCode);
                    }
                }
            });
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.lishi_collector_activity_layout);
        return null;
    }

    @Override
    public void initView() {
        // The parent's view setup runs first; then the coin drawable is swapped when collectorView
        // is present.
        super.initView();

        if (collectorView != null) {
            collectorView.setCoinType(R.drawable.voucher_coin);
        }
    }
}
