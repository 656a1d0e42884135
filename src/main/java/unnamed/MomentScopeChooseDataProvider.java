package unnamed;

import android.app.Activity;

import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.foundation.model.pb.WwCustomer;

/**
 * Chooser of the member scope of moments, with the scope type and service group it is for.
 */
public abstract class MomentScopeChooseDataProvider extends ContactItemChooseDataProvider {

    protected final int type;
    protected final WwCustomer.ServiceGroupData serviceGroupData;
    protected final boolean hasGroup;

    public MomentScopeChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params params, int type,
            WwCustomer.ServiceGroupData serviceGroupData, boolean hasGroup) {
        super(activity, params, null);
        this.type = type;
        this.serviceGroupData = serviceGroupData;
        this.hasGroup = hasGroup;
    }
}
