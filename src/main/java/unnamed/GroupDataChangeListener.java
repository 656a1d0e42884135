package unnamed;

import com.tencent.wework.foundation.model.pb.WwCustomer;

/**
 * Hears a customer-service group's data after a refresh. The refresher calls onGroupDataChanged;
 * each name hands on to the next, so an implementer overrides the one it uses.
 */
public interface GroupDataChangeListener {

    default void onGroupDataChanged(WwCustomer.ServiceGroupData groupData) {
        onDataChanged(groupData);
    }

    default void onDataChanged(WwCustomer.ServiceGroupData groupData) {
        onChanged(groupData);
    }

    default void onChanged(WwCustomer.ServiceGroupData groupData) {
        onRefreshed(groupData);
    }

    default void onRefreshed(WwCustomer.ServiceGroupData groupData) {
    }
}
