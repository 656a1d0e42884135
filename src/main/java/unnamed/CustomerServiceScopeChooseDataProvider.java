/*
 * Holds the settings of a contact chooser for a customer service group's scope and checks each
 * selection against a count limit. All fields are fixed at construction, and every selection check
 * goes through the inherited isOverLimit with multiMaxCount.
 */
package unnamed;

import android.app.Activity;

import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.List;

/**
 * Chooser of the service scope of a customer service group; at most multiMaxCount items (0: no limit).
 */
public abstract class CustomerServiceScopeChooseDataProvider extends ContactItemChooseDataProvider {

    protected final int multiMaxCount;
    protected final WwCustomer.ServiceGroupData serviceGroupData;
    protected final boolean loadGroup;
    protected final boolean sharingRecord;

    public CustomerServiceScopeChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params params, int multiMaxCount, WwCustomer.ServiceGroupData serviceGroupData, boolean loadGroup, boolean sharingRecord) {
        // Passes null as the base class's third argument; the four settings are kept only in this
        // subclass's final fields.
        super(activity, params, null);
        this.multiMaxCount = multiMaxCount;
        this.serviceGroupData = serviceGroupData;
        this.loadGroup = loadGroup;
        this.sharingRecord = sharingRecord;
    }

    @Override
    public boolean handlePreItemSelected(Activity activity, ContactNode item, boolean selected, List<ContactNode> selectedList) {
        // Returns whatever isOverLimit decides for the item against the current selection; neither
        // the selected flag nor the activity is read here.
        return isOverLimit(multiMaxCount, item, selectedList);
    }
}
