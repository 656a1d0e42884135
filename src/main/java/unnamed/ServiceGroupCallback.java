package unnamed;

import com.tencent.wework.foundation.model.pb.WwCustomer;

/**
 * Hears a service group's data after it was fetched again. The call has three names: an
 * implementer overrides any one of them.
 */
public interface ServiceGroupCallback {

    default void onGroupDataRefreshed(WwCustomer.ServiceGroupData data) {
        onGroupDataLoaded(data);
    }

    default void onGroupDataLoaded(WwCustomer.ServiceGroupData data) {
        onServiceGroupRefreshed(data);
    }

    default void onServiceGroupRefreshed(WwCustomer.ServiceGroupData data) {
    }
}
