/*
 * Answers a page request by hiding both the send-to-chat item and the app items of the action
 * menu, then closing the share bar through the inherited dismissal.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

/** Page call hideAllNonBaseMenuItem: hides every menu item beyond the basic ones. */
public class HideAllMenuItemsJsApi extends HideOptionMenuJsApi {

    public HideAllMenuItemsJsApi(FilePreviewer bridge, ActionMenu actionMenu, DropdownMenu[] menus) {
        super(bridge, "hideAllNonBaseMenuItem", actionMenu, menus);
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        // Without an action menu only the open share bar is closed, and the call still reports
        // success.
        if (actionMenu != null) {
            actionMenu.setSendMessageVisible(false);
            actionMenu.setAppItemsVisible(false);
        }
        dismissMenu();
        return RESULT_OK;
    }
}
