package unnamed;

import java.util.List;

/**
 * Hears that a member list (customer service staff, visible range) was loaded. The loader calls
 * onRefresh; implementers override any one of the names.
 */
public interface DataRefreshListener {

    default void onRefresh(List<MemberDataItem> items) {
        onServerListLoaded(items);
    }

    default void onServerListLoaded(List<MemberDataItem> items) {
        onCustomerServerResult(items);
    }

    default void onCustomerServerResult(List<MemberDataItem> items) {
    }
}
