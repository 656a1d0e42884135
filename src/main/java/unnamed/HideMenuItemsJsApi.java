package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Page call hideMenuItems: hides the menu items named in args "menuList". Of the page's menu, the
 * send-to-chat item ("menuItem:share:appMessage") and the app items ("menuItem:appItems") can be
 * hidden.
 */
public class HideMenuItemsJsApi extends HideOptionMenuJsApi {

    public HideMenuItemsJsApi(FilePreviewer bridge, ActionMenu actionMenu, DropdownMenu[] menus) {
        super(bridge, "hideMenuItems", actionMenu, menus);
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        String[] names = args.getStringArray("menuList");
        List<String> items = names == null ? java.util.Collections.<String>emptyList() : Arrays.asList(names);
        if (actionMenu != null) {
            if (items.contains("menuItem:share:appMessage")) {
                actionMenu.setSendMessageVisible(false);
            }
            if (items.contains("menuItem:appItems")) {
                actionMenu.setAppItemsVisible(false);
            }
        }
        dismissMenu();
        return RESULT_OK;
    }
}
