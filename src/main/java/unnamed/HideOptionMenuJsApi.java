package unnamed;

import android.os.Bundle;

import java.util.Map;

/** Page call hideOptionMenu: closes the page's menu bar if it is open. */
public class HideOptionMenuJsApi extends JsApiHandler {

    protected final ActionMenu actionMenu;
    /** menus[0] is the share bar the menu opens; it may be null. */
    protected final DropdownMenu[] menus;

    public HideOptionMenuJsApi(FilePreviewer bridge, ActionMenu actionMenu, DropdownMenu[] menus) {
        this(bridge, "hideOptionMenu", actionMenu, menus);
    }

    protected HideOptionMenuJsApi(FilePreviewer bridge, String name, ActionMenu actionMenu, DropdownMenu[] menus) {
        super(bridge, name);
        this.actionMenu = actionMenu;
        this.menus = menus;
    }

    protected void dismissMenu() {
        if (menus != null && menus.length > 0 && menus[0] != null && menus[0].isShowing()) {
            menus[0].dismiss();
        }
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        dismissMenu();
        return RESULT_OK;
    }
}
