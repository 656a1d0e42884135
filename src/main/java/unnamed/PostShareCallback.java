package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** Hears the request for a post's share link: its start, the link, or the error. */
public interface PostShareCallback {

    void onStartRequestUrl();

    void onComplete(WwRichmessage.LinkMessage link);

    void onError(int errorCode);
}
