package unnamed;

import com.tencent.wework.foundation.model.pb.WwIdVerify;

/**
 * Whether a voice print is set for a user (ISetting.GetVoicePrintInfo); rsp is null on failure.
 */
public interface VoicePrintInfoCallback {

    void onResult(int errCode, WwIdVerify.IsVoicePrintSetRsp rsp);
}
