package unnamed;

import android.app.Activity;

import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;

/**
 * Chooser of the members of a cloud disk space from the department tree.
 */
public abstract class CloudDiskMemberChooseDataProvider extends ContactItemChooseDataProvider {

    public CloudDiskMemberChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params params) {
        super(activity, params, null);
    }
}
