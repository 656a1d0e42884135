package unnamed;

import android.os.Bundle;

/** Page share item to QZone: the page's share data goes to the QZone app as text. */
public class ShareQzoneJsApi extends ShareFunc {

    public ShareQzoneJsApi(FilePreviewer bridge, String name, PageInfoListener pageListener, String menuEvent) {
        super(bridge, name, pageListener, menuEvent);
    }

    @Override
    public void onShare(FilePreviewer previewer, String callbackId, Bundle params, PageInfoListener pageListener) {
        shareToApp("com.qzone", callbackId);
    }
}
