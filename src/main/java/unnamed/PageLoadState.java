package unnamed;

import android.os.Bundle;

import java.util.Map;

/**
 * What the page told the web screen about itself: whether it is ready, whether it handles back
 * itself (historyBackDisabled) and whether back closes the screen at once (closeOnBack). The page
 * sets these through the call setPageState (args "pageReady", "historyBackDisabled", "closeOnBack").
 */
public class PageLoadState {

    public boolean pageReady;
    public boolean historyBackDisabled;
    public boolean closeOnBack;

    /** Lets the page of bridge set this state. */
    public void attach(FilePreviewer bridge) {
        if (bridge == null) {
            return;
        }
        bridge.registerApi("setPageState", new JsApiHandler(bridge, "setPageState") {
            @Override
            public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
                pageReady = ResourceInterceptor.getBoolean(args, "pageReady", pageReady);
                historyBackDisabled = ResourceInterceptor.getBoolean(args, "historyBackDisabled", historyBackDisabled);
                closeOnBack = ResourceInterceptor.getBoolean(args, "closeOnBack", closeOnBack);
                return RESULT_OK;
            }
        });
    }
}
