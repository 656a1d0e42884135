/*
 * A member chooser for emergency notifications whose base-class limit check uses multiMaxCount as
 * the limit.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;

import java.util.List;

/**
 * Chooser of the members to notify; at most multiMaxCount of them (0: no limit).
 */
public abstract class EmergencyNotificationChooseDataProvider extends ContactItemChooseDataProvider {

    protected final int multiMaxCount;

    public EmergencyNotificationChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params params, int multiMaxCount) {
        super(activity, params, null);
        this.multiMaxCount = multiMaxCount;
    }

    @Override
    public boolean handlePreItemSelected(Activity activity, ContactNode item, boolean selected, List<ContactNode> selectedList) {
        // Each item about to be chosen goes to isOverLimit, with the limit and the members already
        // chosen, and its answer is returned unchanged.
        return isOverLimit(multiMaxCount, item, selectedList);
    }
}
