package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * A share to a chat of this app that the page's own share data drives: the link message to send,
 * and the outcome.
 */
public interface ShareCallback {

    WwRichmessage.LinkMessage getLinkMessage();

    void onSuccess();

    void onFail();

    void onCancel();
}
