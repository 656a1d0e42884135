package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * Told what became of the cover of one red envelope: the result (0 when found), the cover's status
 * for the user, and the mini program message that opens it in WeChat.
 */
public interface CoverListener {

    void onRedEnvelopeUpdated(int result, int status, WwRichmessage.WxAppUrlMessage wxAppUrlMessage);
}
