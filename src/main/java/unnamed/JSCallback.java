package unnamed;

import android.view.View;

import java.util.Map;

/**
 * The page side that JS API handlers work for: the view that shows the page, the table of APIs the
 * page may call, and the way back to a pending call.
 */
public interface JSCallback {

    /** The view that shows the page; its context starts screens for the page. */
    View getHostView();

    /** Makes the API callable by the page under this name. */
    void registerApi(String name, JsApiHandler handler);

    /**
     * Answers the pending page call callbackId. data is the answer (a map of values, or any other
     * value); extra holds further values to send with it.
     */
    void invokeCallback(String callbackId, Object data, Map<String, Object> extra);
}
