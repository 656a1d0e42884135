package unnamed;

import android.os.Bundle;

/** Page share item to Weibo: the page's share data goes to the Weibo app as text. */
public class ShareWeiboAppJsApi extends ShareFunc {

    public ShareWeiboAppJsApi(FilePreviewer bridge, String name, PageInfoListener pageListener, String menuEvent) {
        super(bridge, name, pageListener, menuEvent);
    }

    @Override
    public void onShare(FilePreviewer previewer, String callbackId, Bundle params, PageInfoListener pageListener) {
        shareToApp("com.sina.weibo", callbackId);
    }
}
