package unnamed;

import android.app.Activity;

import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;

/**
 * Chooser of departments of the department tree, as its base gives them.
 */
public abstract class DepartmentChooseDataProvider extends ContactItemChooseDataProvider {

    public DepartmentChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params params) {
        super(activity, params, null);
    }
}
