package unnamed;

import android.os.Bundle;

import java.util.Map;

/**
 * Page call showOptionMenu: the counterpart of hideOptionMenu. The menu opens from the top bar
 * button whenever the user taps it, so nothing has to be put back; the call is answered ok.
 */
public class ShowOptionMenuJsApi extends HideOptionMenuJsApi {

    public ShowOptionMenuJsApi(FilePreviewer bridge, ActionMenu actionMenu, DropdownMenu[] menus) {
        super(bridge, "showOptionMenu", actionMenu, menus);
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        return RESULT_OK;
    }
}
