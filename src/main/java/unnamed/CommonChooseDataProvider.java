package unnamed;

import android.app.Activity;

import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;

/**
 * Chooser of members and departments of the department tree, as its base gives them.
 */
public abstract class CommonChooseDataProvider extends ContactItemChooseDataProvider {

    public CommonChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params params) {
        super(activity, params, null);
    }
}
