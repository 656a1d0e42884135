/*
 * Undoes the hiding of the extra menu items. When there is an action menu, it turns the
 * send-message and app items back on; it then closes any open menu and answers ok.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

/** Page call showAllNonBaseMenuItem: shows again every menu item beyond the basic ones. */
public class ShowAllMenuItemsJsApi extends HideOptionMenuJsApi {

    public ShowAllMenuItemsJsApi(FilePreviewer bridge, ActionMenu actionMenu, DropdownMenu[] menus) {
        super(bridge, "showAllNonBaseMenuItem", actionMenu, menus);
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        if (actionMenu != null) {
            actionMenu.setSendMessageVisible(true);
            actionMenu.setAppItemsVisible(true);
        }
        dismissMenu();
        return RESULT_OK;
    }
}
