/*
 * Handles the page's resetMenuItems call. It answers RESULT_OK in every case, even when there is
 * no menu to reset.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

/** Page call resetMenuItems: the page's menu shows its default items again. */
public class MenuResetJsApi extends JsApiHandler {

    private final ActionMenu actionMenu;

    public MenuResetJsApi(FilePreviewer bridge, ActionMenu actionMenu) {
        super(bridge, "resetMenuItems");
        this.actionMenu = actionMenu;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        if (actionMenu != null) {
            // Passing null, not an array of ids, is what marks a reset. setMenuItems calls in this
            // code always pass at least one id.
            actionMenu.setMenuItems(null);
        }
        return RESULT_OK;
    }
}
