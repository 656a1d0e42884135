/*
 * Contract through which the red envelope payment flow reports back: onPayResult delivers a final
 * or interim result code with optional display text, and onWaitingHongBaoResult signals that the
 * Wx payment succeeded and the envelope message is now awaited.
 */
package com.tencent.wework.enterprise.redenvelopes.model;

public interface IRedEnvelopesPayResultCallback {
    void onPayResult(RedEnvelopePayResultCode resultCode, String msg);

    void onWaitingHongBaoResult();

    public enum RedEnvelopePayResultCode {
        RED_ENVELOPE_PAY_RESULT_CODE_SUCCESS,
        RED_ENVELOPE_PAY_RESULT_CODE_ERROR_PAY_CANCEL,
        RED_ENVELOPE_PAY_RESULT_CODE_ERROR_WX_PAY_FAIL,
        RED_ENVELOPE_PAY_RESULT_CODE_ERROR_SEND_PAY_REQ_FAIL,
        RED_ENVELOPE_PAY_RESULT_CODE_ERROR_WAIT_HONGBAO_MSG_TIME_OUT,
        RED_ENVELOPE_PAY_RESULT_CODE_ERROR_PAY_EXCEPTION,
        RED_ENVELOPE_PAY_RESULT_CODE_ERROR_SERVER_PAY_FAIL,
        RED_ENVELOPE_PAY_RESULT_CODE_ERROR_WX_NOT_BIND,
        RED_ENVELOPE_PAY_RESULT_CODE_ERROR_WX_AUTH_INVALID,
        /**
         * Interim code, sent with null text right after the pay request is handed to the Wx SDK.
         */
        RED_ENVELOPE_PAY_RESULT_CODE_PAYING,
        RED_ENVELOPE_PAY_RESULT_CODE_ERROR_WX_ACCOUNT_BANNED,
        RED_ENVELOPE_PAY_RESULT_CODE_ERROR_UNKOWN
    }
}
