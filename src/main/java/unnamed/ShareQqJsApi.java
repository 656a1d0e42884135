package unnamed;

import android.os.Bundle;

/** Page share item to QQ: the page's share data goes to the QQ app as text. */
public class ShareQqJsApi extends ShareFunc {

    public ShareQqJsApi(FilePreviewer bridge, String name, PageInfoListener pageListener, String menuEvent) {
        super(bridge, name, pageListener, menuEvent);
    }

    @Override
    public void onShare(FilePreviewer previewer, String callbackId, Bundle params, PageInfoListener pageListener) {
        shareToApp("com.tencent.mobileqq", callbackId);
    }
}
