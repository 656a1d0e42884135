/*
 * Runs the payment for a red envelope. sendRedEnvelope asks RedEnvelopesService to generate it,
 * startWxPay turns the result into a PayReq sent through ShareManager, and wxPayCallback handles
 * the SDK response by asking the service to check the payment and arming timeoutTask. The final
 * outcome arrives through the observer methods: a matching envelope message means success, and a
 * matching control message with subtype 1 means server failure. payStatus, hongbaoId and prepayId
 * tie these events to the current payment, and resetPayState returns them to idle. A main-looper
 * Handler runs the timeout and the delayed check that checkBackBeforeWxPayFinished posts, and
 * results go to a weakly held callback.
 */
package com.tencent.wework.enterprise.redenvelopes.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.wework.foundation.callback.IRedEnvelopesCheckPayCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesGenCallback;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.RedEnvelopesGenResult;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.observer.IRedEnvelopesServiceObserver;

import java.lang.ref.WeakReference;

import unnamed.Logger;
import unnamed.EventReporter;
import unnamed.AppConfig;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.CheckPayMessage;
import unnamed.RedEnvelopeHelper;
import unnamed.ConversationItem;
import unnamed.ShareManager;

public class RedEnvelopesWxPayHelper implements Handler.Callback, IRedEnvelopesServiceObserver {
    /**
     * Static, so shared by every instance; written by markWxPayTime and read by isWxPayFrequent.
     */
    private static long lastWxPayTimeMillis;
    /**
     * Static: each constructor call resets it to 10, and startWxPay may replace it with the
     * server's loadingtime; the timeout delay is waitSeconds * 1000, e.g. 10 gives 10000 ms.
     */
    private static int waitSeconds;
    /**
     * Static; grows by one on each isWxPayFrequent call within 5 of the last mark, and that check
     * reports true once it passes 1.
     */
    private static int wxPayCheckCount;
    /**
     * Weak, so this helper does not keep the UI callback alive; it stays null when the constructor
     * got null, and every notification checks both the reference and get() first.
     */
    private WeakReference<IRedEnvelopesPayResultCallback> callbackRef = null;
    /**
     * Set by setCoverId and consumed once by takeCoverId, so one cover id goes with at most one
     * send.
     */
    private long coverId;
    private final int checkDelayMs = 800;
    /**
     * Id of the payment in progress; set in startWxPay, cleared by resetPayState(true), and
     * compared with the ids in incoming service events.
     */
    private String hongbaoId = null;
    private Handler handler = null;
    /**
     * Exclusive upper bound on the server's loadingtime before it may replace waitSeconds.
     */
    private int maxLoadingTime = 600;
    private String payExtra = "";
    /**
     * elapsedRealtime at startWxPay; reportPayEvent subtracts it, so events must be reported
     * before resetPayState zeroes it.
     */
    private long payStartTime = 0;
    private RedEnvelopePayStatus payStatus = RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_NONE;
    /**
     * Compared with the transaction string in the SDK response; responses that do not match are
     * dropped.
     */
    private String prepayId = null;
    /**
     * Fires waitSeconds after a successful Wx response when no envelope message has arrived; it
     * reports step 3 first, and only resets state and reports the timeout while the callback is
     * still alive.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            RedEnvelopesWxPayHelper.this.reportPayEvent(RedEnvelopesWxPayHelper.this.hongbaoId, String.valueOf(3), "");
            if (RedEnvelopesWxPayHelper.this.callbackRef != null && RedEnvelopesWxPayHelper.this.callbackRef.get() != null) {
                RedEnvelopesWxPayHelper.this.resetPayState(true);
                IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode code = IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_ERROR_WAIT_HONGBAO_MSG_TIME_OUT;
                String txtTimeOut = ResourceUtil.getString(2131831324);
                RedEnvelopesService.getService().doHongBaoLogicErrReport(RedEnvelopesWxPayHelper.this.hongbaoId, "pay", 3);
                ((IRedEnvelopesPayResultCallback) RedEnvelopesWxPayHelper.this.callbackRef.get()).onPayResult(code, txtTimeOut);
            }
        }
    };
    /**
     * Handed to ShareManager.sendPayReq and called with the Wx SDK's error code and transaction.
     */
    private ShareManager.WxSdkRespListener wxPayCallback = new ShareManager.WxSdkRespListener() {
        public void onWxSdkRespCallback(int errCode, String transaction) {
            // Runs for every response, even one that is dropped below.
            RedEnvelopeHelper.updatePayStatus(true);
            Logger.d("RedEnvelopesWxPayHelper", "onWxPayResult", transaction, Integer.valueOf(errCode));
            if (!StringUtil.isEqual(RedEnvelopesWxPayHelper.this.prepayId, transaction)) {
                Logger.t("RedEnvelopesWxPayHelper", "onWxPayResult, envelope transaction not the same");
                return;
            }
            Logger.d("RedEnvelopesWxPayHelper", "mStatus = ", RedEnvelopesWxPayHelper.this.payStatus);
            // Only a payment waiting in WAIT_WX_RESP is handled, so a second or late response
            // after a reset is ignored.
            if (RedEnvelopesWxPayHelper.this.payStatus != RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_WAIT_WX_RESP) {
                Logger.t("RedEnvelopesWxPayHelper", "onWxPayResult, status wrong", RedEnvelopesWxPayHelper.this.payStatus);
            } else if (errCode == 0) {
                RedEnvelopesWxPayHelper.this.payStatus = RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_RECV_WX_RESP;
                // The check result only stops the timeout; success is reported later by
                // onRecvHongBaoMsg.
                RedEnvelopesService.getService().checkHongBaoPay(RedEnvelopesWxPayHelper.this.hongbaoId, RedEnvelopesWxPayHelper.this.payExtra, new IRedEnvelopesCheckPayCallback() {
                    @Override // com.tencent.wework.foundation.callback.IRedEnvelopesCheckPayCallback
                    public void onResult(boolean success, int errCode) {
                        Logger.d("RedEnvelopesWxPayHelper", "checkHongBaoPay", RedEnvelopesWxPayHelper.this.hongbaoId, Boolean.valueOf(success), Integer.valueOf(errCode));
                        if (success) {
                            // A passed check removes the timeout and every pending message, so the
                            // outcome then depends on the observer events alone.
                            RedEnvelopesWxPayHelper.this.handler.removeCallbacks(RedEnvelopesWxPayHelper.this.timeoutTask);
                            RedEnvelopesWxPayHelper.this.handler.removeCallbacksAndMessages(null);
                        }
                    }
                });
                if (!(RedEnvelopesWxPayHelper.this.callbackRef == null || RedEnvelopesWxPayHelper.this.callbackRef.get() == null)) {
                    ((IRedEnvelopesPayResultCallback) RedEnvelopesWxPayHelper.this.callbackRef.get()).onWaitingHongBaoResult();
                }
                // Removing first keeps a single pending timeout; with waitSeconds 10 it fires
                // 10000 ms from here.
                RedEnvelopesWxPayHelper.this.handler.removeCallbacks(RedEnvelopesWxPayHelper.this.timeoutTask);
                RedEnvelopesWxPayHelper.this.handler.postDelayed(RedEnvelopesWxPayHelper.this.timeoutTask, (long) (RedEnvelopesWxPayHelper.waitSeconds * 1000));
            } else {
                // Any nonzero errCode is reported as step 2 with that code and passed to the
                // callback as PAY_CANCEL; reporting precedes the reset so hongbaoId is still set.
                RedEnvelopesWxPayHelper.this.reportPayEvent(RedEnvelopesWxPayHelper.this.hongbaoId, String.valueOf(2), String.valueOf(errCode));
                RedEnvelopesService.getService().doHongBaoLogicErrReport(RedEnvelopesWxPayHelper.this.hongbaoId, "pay", errCode);
                RedEnvelopesWxPayHelper.this.resetPayState(true);
                if (RedEnvelopesWxPayHelper.this.callbackRef != null && RedEnvelopesWxPayHelper.this.callbackRef.get() != null) {
                    IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode code = IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_ERROR_PAY_CANCEL;
                    String text = ResourceUtil.getString(2131831322);
                    ((IRedEnvelopesPayResultCallback) RedEnvelopesWxPayHelper.this.callbackRef.get()).onPayResult(code, text);
                }
            }
        }
    };

    /**
     * NONE is idle, WAIT_WX_RESP follows a PayReq accepted by the SDK, and RECV_WX_RESP follows a
     * successful SDK response.
     */
    public enum RedEnvelopePayStatus {
        ENVELOPE_PAY_STATUS_NONE,
        ENVELOPE_PAY_STATUS_WAIT_WX_RESP,
        ENVELOPE_PAY_STATUS_RECV_WX_RESP
    }

    /**
     * The Handler uses the main looper, so timeoutTask and check messages run on the main thread;
     * the instance registers itself as a service observer at once.
     */
    public RedEnvelopesWxPayHelper(IRedEnvelopesPayResultCallback callback) {
        this.payStatus = RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_NONE;
        RedEnvelopeHelper.updatePayStatus(true);
        waitSeconds = 10;
        if (callback != null) {
            this.callbackRef = new WeakReference<>(callback);
        }
        this.handler = new Handler(Looper.getMainLooper(), this);
        RedEnvelopesService.getService().AddObserver(this);
    }

    /**
     * Maps service error codes to result codes and text, defaulting to UNKOWN with a generic
     * string; only -1900015 uses errTxt, e.g. -1900015 with "" gives SERVER_PAY_FAIL with the
     * generic string, and -1900005 ignores errTxt and gives WX_AUTH_INVALID.
     */
    private void notifyPayError(int errCode, String errTxt) {
        IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode code = IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_ERROR_UNKOWN;
        String text = ResourceUtil.getString(2131831323);
        if (errCode == -1900001) {
            code = IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_ERROR_WX_NOT_BIND;
            text = ResourceUtil.getString(2131831328);
        } else if (errCode == -1900005) {
            code = IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_ERROR_WX_AUTH_INVALID;
            text = ResourceUtil.getString(2131834337);
        } else if (errCode == -1900018) {
            code = IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_ERROR_WX_ACCOUNT_BANNED;
            text = ResourceUtil.getString(2131831327);
        } else if (errCode == -1900015) {
            text = errTxt;
            code = IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_ERROR_SERVER_PAY_FAIL;
            if (StringUtil.isEmpty(errTxt)) {
                text = ResourceUtil.getString(2131831323);
                code = IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_ERROR_SERVER_PAY_FAIL;
            }
        }
        if (this.callbackRef != null && this.callbackRef.get() != null) {
            this.callbackRef.get().onPayResult(code, text);
        }
    }

    /**
     * Resetting first drops any earlier payment, its timeout and queued check messages before the
     * new payment's fields are set.
     */
    private void startWxPay(RedEnvelopesGenResult result, String extra) {
        resetPayState(true);
        this.payStartTime = SystemClock.elapsedRealtime();
        this.hongbaoId = result.getInfo().hongbaoid;
        int paramLoadingTime = result.getInfo().loadingtime;
        // E.g. loadingtime 30 sets waitSeconds to 30, while 0, a negative value or 600 and above
        // keep the current value.
        if (paramLoadingTime > 0 && paramLoadingTime < this.maxLoadingTime) {
            waitSeconds = paramLoadingTime;
        }
        PayReq payReq = new PayReq();
        payReq.partnerId = result.getInfo().parterid;
        payReq.prepayId = result.getInfo().reqkey;
        payReq.nonceStr = result.getInfo().noncestr;
        payReq.timeStamp = String.valueOf(result.getInfo().timestamp);
        payReq.packageValue = result.getInfo().extend;
        payReq.sign = result.getInfo().sign;
        payReq.openId = result.getInfo().openid;
        payReq.transaction = this.hongbaoId;
        payReq.appId = "YOUR_WX_APP_ID";
        // Stored before sending so the SDK response can be matched against it.
        this.prepayId = payReq.prepayId;
        this.payExtra = extra;
        RedEnvelopeHelper.savePayInfo(this.hongbaoId, this.payExtra);
        // On acceptance the state becomes WAIT_WX_RESP and the callback gets PAYING; on refusal
        // step 1 is reported, state stays NONE from the reset, and the callback gets
        // SEND_PAY_REQ_FAIL.
        if (ShareManager.getInstance().sendPayReq(payReq, this.wxPayCallback)) {
            this.payStatus = RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_WAIT_WX_RESP;
            Logger.d("RedEnvelopesWxPayHelper", "mStatus = RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_WAIT_WX_RESP");
            RedEnvelopeHelper.updatePayStatus(false);
            if (this.callbackRef != null && this.callbackRef.get() != null) {
                this.callbackRef.get().onPayResult(IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_PAYING, (String) null);
                return;
            }
            return;
        }
        reportPayEvent(this.hongbaoId, String.valueOf(1), (String) null);
        Logger.d("RedEnvelopesWxPayHelper", "sendWxPayReq fail");
        if (this.callbackRef != null && this.callbackRef.get() != null) {
            IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode code = IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_ERROR_SEND_PAY_REQ_FAIL;
            String errTxt = ResourceUtil.getString(2131831325);
            RedEnvelopesService.getService().doHongBaoLogicErrReport(this.hongbaoId, "pay", 2);
            this.callbackRef.get().onPayResult(code, errTxt);
        }
    }

    /**
     * Same record as reportPayEvent but timed from the caller's startTime:
     * "id;step;elapsedMs;epochSeconds;result", with null step or result left as empty fields.
     */
    public static void reportPayLog(String hongbaoId2, String step, String resultCode, long startTime) {
        StringBuilder content = new StringBuilder();
        content.append(hongbaoId2).append(";");
        if (step != null) {
            content.append(step);
        }
        content.append(";");
        content.append(SystemClock.elapsedRealtime() - startTime).append(";");
        content.append(System.currentTimeMillis() / 1000).append(";");
        if (resultCode != null) {
            content.append(resultCode);
        }
        EventReporter report = new EventReporter();
        report.setEventName("HongbaoPayResult");
        report.setEventContent(content.toString());
        report.report();
    }

    public static int getWaitSeconds() {
        return waitSeconds;
    }

    /**
     * Runs 800 ms after checkBackBeforeWxPayFinished; if the SDK still has not answered, the
     * payment is reported as step 5 and reset without notifying the callback, and the message is
     * marked unfinished, otherwise finished.
     */
    private void handleCheckMessage(Message msg) {
        boolean isWaitingWxResp;
        if (msg.obj == null || !(msg.obj instanceof CheckPayMessage)) {
            Logger.t("RedEnvelopesWxPayHelper", "handelRedEnvelopeWxPayCheckMessage param error");
            return;
        }
        CheckPayMessage checkPayMessage = (CheckPayMessage) msg.obj;
        if (this.payStatus == RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_WAIT_WX_RESP) {
            isWaitingWxResp = true;
        } else {
            isWaitingWxResp = false;
        }
        if (isWaitingWxResp) {
            reportPayEvent(this.hongbaoId, String.valueOf(5), "");
            resetPayState(true);
        }
        Logger.d("RedEnvelopesWxPayHelper", "handelRedEnvelopeWxPayCheckMessage ", Boolean.valueOf(isWaitingWxResp), this.hongbaoId, this.prepayId);
        checkPayMessage.setFinished(!isWaitingWxResp);
    }

    /**
     * false, used after success, keeps payStatus and hongbaoId; true returns to NONE. Both clear
     * timing, extra data, the timeout and every queued message, then remove and re-add this
     * observer so it stays registered.
     */
    private void resetPayState(boolean isCanceled) {
        if (isCanceled) {
            this.payStatus = RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_NONE;
            this.hongbaoId = null;
        }
        RedEnvelopeHelper.updatePayStatus(true);
        this.handler.removeCallbacks(this.timeoutTask);
        this.handler.removeCallbacksAndMessages(null);
        this.payStartTime = 0;
        this.payExtra = "";
        RedEnvelopesService.getService().RemoveObserver(this);
        RedEnvelopesService.getService().AddObserver(this);
    }

    /**
     * Same as the full overload with cover type 0.
     */
    public void sendRedEnvelope(int hongbaoType, int singleAmt, int totalAmt, String hongbaoMsg, ConversationItem item, long[] targetIds, String fromWhereInfo, int devType, boolean mustNormalHongbao, String extra) {
        sendRedEnvelope(hongbaoType, 0, singleAmt, totalAmt, hongbaoMsg, item, targetIds, fromWhereInfo, devType, mustNormalHongbao, extra);
    }

    /**
     * Does nothing while idle, so checkMsg is left untouched; otherwise a pending check is
     * replaced, so repeated calls leave one check 800 ms after the last.
     */
    public void checkBackBeforeWxPayFinished(CheckPayMessage checkMsg) {
        Logger.d("RedEnvelopesWxPayHelper", "checkAppBackBeforeWxPayFinished ", this.payStatus, this.hongbaoId, this.prepayId);
        if (this.payStatus == RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_NONE) {
            return;
        }
        this.handler.removeMessages(1000);
        this.handler.sendMessageDelayed(this.handler.obtainMessage(1000, checkMsg), 800);
    }

    /**
     * Returns the stored cover id and clears it, so a second call returns 0.
     */
    public long takeCoverId() {
        long tempCoverId = this.coverId;
        this.coverId = 0;
        return tempCoverId;
    }

    /**
     * Uses the thread clock, the same one isWxPayFrequent reads.
     */
    public void markWxPayTime() {
        lastWxPayTimeMillis = SystemClock.currentThreadTimeMillis();
    }

    /**
     * A call less than 5 ms after markWxPayTime on that clock raises the shared counter; the
     * result turns true from the second such call on.
     */
    public boolean isWxPayFrequent() {
        long currentTimeMillis = SystemClock.currentThreadTimeMillis();
        Logger.d("RedEnvelopesWxPayHelper", "checkWxPayTime", Long.valueOf(lastWxPayTimeMillis), Long.valueOf(currentTimeMillis));
        if (currentTimeMillis - lastWxPayTimeMillis < 5) {
            wxPayCheckCount++;
        }
        return wxPayCheckCount > 1;
    }

    public void setCoverId(long coverId2) {
        this.coverId = coverId2;
    }

    /**
     * Only what 1000, the check message, is handled; false lets the Handler treat other messages
     * itself.
     */
    public boolean handleMessage(Message msg) {
        if (msg.what != 1000) {
            return false;
        }
        handleCheckMessage(msg);
        return true;
    }

    @Override // com.tencent.wework.foundation.observer.IRedEnvelopesServiceObserver
    public void onRecvHongBaoControlMsg(byte[] controlmsg) {
        WwRedenvelopes.HongBaoSysMsgContent msg;
        if (controlmsg != null) {
            try {
                msg = WwRedenvelopes.HongBaoSysMsgContent.parseFrom(controlmsg);
            } catch (InvalidProtocolBufferNanoException e) {
                Logger.e("RedEnvelopesWxPayHelper", e);
                return;
            }
            if (msg != null) {
                Logger.d("RedEnvelopesWxPayHelper", "onRecvHongBaoControlMsg", msg.subtype, msg.hongbaotype, msg.hongbaoid, this.hongbaoId, this.payStatus);
                if (msg.subtype == 1 && StringUtil.isEqual(this.hongbaoId, msg.hongbaoid)) {
                    // Reported before the reset, since the reset nulls hongbaoId.
                    reportPayEvent(this.hongbaoId, String.valueOf(4), "");
                    RedEnvelopesService.getService().doHongBaoLogicErrReport(this.hongbaoId, "pay", 4);
                    resetPayState(true);
                    if (this.callbackRef != null && this.callbackRef.get() != null) {
                        IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode code = IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_ERROR_SERVER_PAY_FAIL;
                        String errTxt = msg.displaytext;
                        this.callbackRef.get().onPayResult(code, errTxt);
                    }
                }
            }
        }
    }

    @Override // com.tencent.wework.foundation.observer.IRedEnvelopesServiceObserver
    public void onRecvHongBaoMsg(String hongbaoid) {
        Logger.d("RedEnvelopesWxPayHelper", "onRecvHongBaoMsg", this.payStatus, this.hongbaoId, hongbaoid);
        RedEnvelopeHelper.notifyHongBaoMsgReceived();
        if (this.payStatus != RedEnvelopePayStatus.ENVELOPE_PAY_STATUS_NONE && StringUtil.isEqual(hongbaoid, this.hongbaoId)) {
            reportPayEvent(this.hongbaoId, String.valueOf(0), "");
            if (this.callbackRef != null && this.callbackRef.get() != null) {
                this.callbackRef.get().onPayResult(IRedEnvelopesPayResultCallback.RedEnvelopePayResultCode.RED_ENVELOPE_PAY_RESULT_CODE_SUCCESS, (String) null);
            }
            resetPayState(false);
        }
    }

    /**
     * Writes the same record as reportPayLog, timed from payStartTime; after a reset it zeroes,
     * the elapsed field is time since boot.
     */
    public void reportPayEvent(String hongbaoId2, String step, String resultCode) {
        StringBuilder content = new StringBuilder();
        content.append(hongbaoId2).append(";");
        if (step != null) {
            content.append(step);
        }
        content.append(";");
        content.append(SystemClock.elapsedRealtime() - this.payStartTime).append(";");
        content.append(System.currentTimeMillis() / 1000).append(";");
        if (resultCode != null) {
            content.append(resultCode);
        }
        EventReporter report = new EventReporter();
        report.setEventName("HongbaoPayResult");
        report.setEventContent(content.toString());
        report.report();
    }

    /**
     * When AppConfig.useSingleAmountAsTotal is set, totalAmt becomes singleAmt, e.g. 100 and 500
     * send 100 and 100; the stored cover id is used and cleared, and item must be non-null because
     * its id and type are read.
     */
    public void sendRedEnvelope(int hongbaoType, int redEnvelopeCoverType, int singleAmt, int totalAmt, String hongbaoMsg, ConversationItem item, long[] targetIds, String fromWhereInfo, int devType, boolean mustNormalHongbao, String extra) {
        Logger.d("RedEnvelopesWxPayHelper", "sendRedEnvelope", Integer.valueOf(hongbaoType), Integer.valueOf(singleAmt), Integer.valueOf(totalAmt), hongbaoMsg, targetIds);
        if (AppConfig.useSingleAmountAsTotal) {
            totalAmt = singleAmt;
        }
        long coverId2 = takeCoverId();
        Logger.k("RedEnvelopesWxPayHelper", "sendRedEnvelope coverId", Long.valueOf(coverId2));
        RedEnvelopesService.getService().genHongBaoAndShareWx(hongbaoType, redEnvelopeCoverType, singleAmt, totalAmt, hongbaoMsg, item.getRemoteId(), item.getConversationType(), targetIds, fromWhereInfo, devType, mustNormalHongbao, coverId2, extra, new IRedEnvelopesGenCallback() {
            @Override // com.tencent.wework.foundation.callback.IRedEnvelopesGenCallback
            public void onResult(boolean succeed, int errCode, RedEnvelopesGenResult redEnvelopesGenResult) {
                Logger.d("RedEnvelopesWxPayHelper", "genHongBao", Boolean.valueOf(succeed), Integer.valueOf(errCode));
                // A failed call or a missing info block ends in notifyPayError, with the server's
                // errmsg text when info carries one and "" otherwise; only success with info
                // starts the Wx payment, passing extra along.
                if (!succeed || redEnvelopesGenResult == null || redEnvelopesGenResult.getInfo() == null) {
                    boolean errRed = false;
                    if (!(redEnvelopesGenResult == null || redEnvelopesGenResult.getInfo() == null || redEnvelopesGenResult.getInfo().errmsg == null)) {
                        errRed = true;
                    }
                    if (errRed) {
                        RedEnvelopesWxPayHelper.this.notifyPayError(errCode, StringUtil.convertToString(redEnvelopesGenResult.getInfo().errmsg));
                    } else {
                        RedEnvelopesWxPayHelper.this.notifyPayError(errCode, "");
                    }
                } else {
                    RedEnvelopesWxPayHelper.this.startWxPay(redEnvelopesGenResult, extra);
                }
            }
        });
    }
}
