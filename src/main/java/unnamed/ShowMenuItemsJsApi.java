/*
 * Turns the named menu items back on in actionMenu, then closes any open menu and answers ok.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Page call showMenuItems: shows again the menu items named in args "menuList" that
 * hideMenuItems can hide ("menuItem:share:appMessage", "menuItem:appItems").
 */
public class ShowMenuItemsJsApi extends HideOptionMenuJsApi {

    public ShowMenuItemsJsApi(FilePreviewer bridge, ActionMenu actionMenu, DropdownMenu[] menus) {
        super(bridge, "showMenuItems", actionMenu, menus);
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        String[] names = args.getStringArray("menuList");
        // A missing array counts as an empty list, so only the menu dismissal runs.
        List<String> items = names == null ? Collections.<String>emptyList() : Arrays.asList(names);
        if (actionMenu != null) {
            if (items.contains("menuItem:share:appMessage")) {
                actionMenu.setSendMessageVisible(true);
            }
            if (items.contains("menuItem:appItems")) {
                actionMenu.setAppItemsVisible(true);
            }
        }
        // Runs even when actionMenu is null or no name matched.
        dismissMenu();
        return RESULT_OK;
    }
}
