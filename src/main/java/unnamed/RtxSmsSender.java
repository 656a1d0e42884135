/*
 * Sends one text as an SMS notice and reports the outcome. send builds a request with at most one
 * receiver, encodes it and passes it to RtxRplcService.SendSms. The callback decodes the response
 * only on success, takes the detail code and text from the first failed receiver, then posts the
 * listener call to the main thread. nameOf chooses between the English and Chinese name bytes, and
 * describeUser builds on it for log lines.
 */
package unnamed;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonResponseCallback;
import com.tencent.wework.foundation.logic.RtxRplcService;
import com.tencent.wework.foundation.model.pb.RTXSmsNotify;

import java.nio.charset.StandardCharsets;

/** Sends a text as an SMS notice to one person; the listener hears the result on the main thread. */
public class RtxSmsSender {

    private static final String TAG = "RtxSmsSender";

    /** errcode is the request's, detailErrCode and errmsg those of the receiver it failed for (0 and "" when none). */
    public interface RtxSmsSendListener {
        void onSendResult(int errcode, int detailErrCode, String errmsg);
    }

    public static void send(Context context, RTXSmsNotify.SmSUser receiver, RTXSmsNotify.SmsOption option, String content,
            final RtxSmsSendListener listener) {
        RTXSmsNotify.SendsMsNotifyReq req = new RTXSmsNotify.SendsMsNotifyReq();
        // A null receiver still sends a request, with an empty receivers array rather than one
        // holding a null element.
        req.receivers = receiver == null ? new RTXSmsNotify.SmSUser[0] : new RTXSmsNotify.SmSUser[]{receiver};
        req.option = option;
        // The content is encoded as UTF-8, the same charset RtxSmsMessageItem.getContent decodes
        // with; null becomes zero bytes.
        req.content = content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8);
        Logger.i(TAG, "send", describeUser(receiver));
        RtxRplcService.getService().SendSms(MessageNano.toByteArray(req), new ICommonResponseCallback() {
            @Override
            public void onResult(final int errCode, int totalSize, byte[] bytes) {
                int detail = 0;
                String message = "";
                // On a nonzero errCode or null bytes, the response is not read and the listener
                // gets errCode with 0 and "".
                if (errCode == 0 && bytes != null) {
                    try {
                        RTXSmsNotify.SendsMsNotifyResp resp = MessageNano.mergeFrom(new RTXSmsNotify.SendsMsNotifyResp(), bytes);
                        // Only the first failed receiver is reported, which is the single receiver
                        // send puts in the request.
                        if (resp.failedReceivers != null && resp.failedReceivers.length > 0) {
                            detail = resp.failedReceivers[0].errCode;
                            byte[] errMsg = resp.failedReceivers[0].errMsg;
                            message = errMsg == null ? "" : new String(errMsg, StandardCharsets.UTF_8);
                        }
                    } catch (Exception e) {
                        // A response that cannot be decoded is only logged, so the listener still
                        // hears errCode 0 with detail 0 and "".
                        Logger.w(TAG, "send result", e);
                    }
                }
                // These copies exist so the Runnable can capture them as finals.
                final int detailErrCode = detail;
                final String errmsg = message;
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With a null listener the SMS still goes out and only the result is
                        // dropped.
                        if (listener != null) {
                            listener.onSendResult(errCode, detailErrCode, errmsg);
                        }
                    }
                });
            }
        });
    }

    /** The person's name: the English one when the program shows English and there is one. */
    public static String nameOf(RTXSmsNotify.SmSUser user) {
        if (user == null) {
            return "";
        }
        // For example, with English shown but an empty vidNameEg, the Chinese name is used; if
        // that is null too, the result is "".
        byte[] name = LocaleUtil.isEnglish() && user.vidNameEg != null && user.vidNameEg.length > 0 ? user.vidNameEg : user.vidNameCn;
        return name == null ? "" : new String(name, StandardCharsets.UTF_8);
    }

    /** The person for the log: id, name and phone number. */
    public static String describeUser(RTXSmsNotify.SmSUser user) {
        if (user == null) {
            return "null";
        }
        return "vid=" + user.vid + " name=" + nameOf(user) + " phone=" + user.phonenum;
    }
}
