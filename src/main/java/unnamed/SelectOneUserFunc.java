/*
 * Opens the contact picker for one user and, once the picker answers, sends the page a result map
 * through the host callback under the call's id. The picker is limited to a department only when
 * args give a positive departmentId.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.model.Department;

import java.util.HashMap;
import java.util.Map;

/**
 * Private page call utility.selectOneUserByDepartmentId: picks one user (under the department
 * args "departmentId" when given); the answer has its "userId" and "name", or errMsg ":cancel".
 */
public class SelectOneUserFunc extends JsApiHandler {

    private final Activity activity;

    public SelectOneUserFunc(Activity activity) {
        super(null, "utility.selectOneUserByDepartmentId");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(final JSCallback host, final String callbackId, Bundle args) {
        long departmentId = args.getLong("departmentId", 0L);
        // A departmentId of 0 or below, which is also the default when args lack it, passes null,
        // so no department limits the picker; for example, 42 passes an array holding 42.
        ISelectFactory.get().openJsApiContactSelect(activity, null, true, 0, true, null,
                departmentId > 0 ? new long[]{departmentId} : null,
                new SelectFactoryConstant.SelectResultCallbackAdapter() {
                    @Override
                    public void onSelectReulst(Activity a, boolean cancel, IContactItem[] results) {
                        Map<String, Object> result = new HashMap<>();
                        // Only the first picked item counts; a null or empty array, a cancel, or
                        // an item with no user all lead to the cancel answer.
                        IContactItem item = results != null && results.length > 0 ? results[0] : null;
                        if (cancel || item == null || item.getUser() == null) {
                            result.put("errMsg", name + ":cancel");
                        } else {
                            result.putAll(RESULT_OK);
                            result.put("userId", item.getUser().getRemoteId());
                            result.put("name", String.valueOf(item.getDisplayName()));
                        }
                        // With no host the result is dropped silently, and this method itself
                        // returns null.
                        if (host != null) {
                            host.invokeCallback(callbackId, result, null);
                        }
                    }
                });
        return null;
    }
}
