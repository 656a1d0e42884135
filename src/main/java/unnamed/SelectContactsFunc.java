/*
 * Handles one JS API call by opening the contact picker with the ids the page passed already
 * ticked. It then turns the picker's answer into a result map and sends it back through the host
 * callback under the caller's callback id. run3rdapi itself returns null, and the result is
 * delivered from the picker's callback instead.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Page call wwapp.selectContacts: opens the contact picker with args "selectedUserIds" and
 * "selectedDepartmentIds" ticked; the answer has the picked "userIds" and "departmentIds", or
 * errMsg ":cancel".
 */
public class SelectContactsFunc extends JsApiHandler {

    private final Activity activity;

    public SelectContactsFunc(FilePreviewer bridge, Activity activity) {
        super(bridge, "wwapp.selectContacts");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(final JSCallback host, final String callbackId, Bundle args) {
        // Bundle.getLongArray returns null for a missing key, so the picker may receive null id
        // arrays.
        ISelectFactory.get().openJsApiContactSelect(activity, null, false, 0, true,
                args.getLongArray("selectedUserIds"), args.getLongArray("selectedDepartmentIds"),
                new SelectFactoryConstant.SelectResultCallbackAdapter() {
                    @Override
                    public void onSelectReulst(Activity a, boolean cancel, IContactItem[] results) {
                        Map<String, Object> result = new HashMap<>();
                        // A cancelled pick and a null result array are answered the same way, with
                        // only an errMsg entry built from the inherited name.
                        if (cancel || results == null) {
                            result.put("errMsg", name + ":cancel");
                        } else {
                            List<Long> users = new ArrayList<>();
                            List<Long> departments = new ArrayList<>();
                            // Null entries are skipped. An item with a user adds the user's remote
                            // id, and every other item is counted as a department by its item id.
                            for (IContactItem item : results) {
                                if (item == null) {
                                    continue;
                                }
                                if (item.getUser() != null) {
                                    users.add(item.getUser().getRemoteId());
                                } else {
                                    departments.add(item.getItemId());
                                }
                            }
                            // The entries of RESULT_OK are copied first, and then the two id lists
                            // are added; both lists are empty when every entry was null.
                            result.putAll(RESULT_OK);
                            result.put("userIds", users);
                            result.put("departmentIds", departments);
                        }
                        // Without a host the result is built but never delivered.
                        if (host != null) {
                            host.invokeCallback(callbackId, result, null);
                        }
                    }
                });
        return null;
    }
}
