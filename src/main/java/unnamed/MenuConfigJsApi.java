/*
 * Handles the page's setMenuItems call by passing the ids from args to the action menu. When there
 * is no menu or no id, it answers with name plus ":fail".
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Page call setMenuItems: the page's menu shows the items args "menuList" (item ids), in that order. */
public class MenuConfigJsApi extends JsApiHandler {

    private final ActionMenu actionMenu;

    public MenuConfigJsApi(FilePreviewer bridge, ActionMenu actionMenu) {
        super(bridge, "setMenuItems");
        this.actionMenu = actionMenu;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        long[] ids = ResourceInterceptor.getLongArray(args, "menuList");
        if (actionMenu == null || ids.length == 0) {
            Map<String, Object> result = new HashMap<>();
            result.put("errMsg", name + ":fail");
            return result;
        }
        int[] items = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Each long id is narrowed to int by a plain cast. Ids that don't fit in an int keep
            // only their low 32 bits.
            items[i] = (int) ids[i];
        }
        actionMenu.setMenuItems(items);
        return RESULT_OK;
    }
}
