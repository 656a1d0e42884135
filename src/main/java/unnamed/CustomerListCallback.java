package unnamed;

import com.tencent.wework.foundation.model.pb.LocalJNI;

import java.util.List;

/**
 * Hears a page of customers: a result code, a source or paging value, the search hint, the
 * customers and a count or time. Listeners override whichever name they know; the loaders call
 * onCustomerListCallback, which passes the page down the names below.
 */
public interface CustomerListCallback {

    default void onCustomerListCallback(int code, int source, LocalJNI.CustomerSearchHint hint,
            List<CustomerItem> customers, int count) {
        onGetCustomerList(code, source, hint, customers, count);
    }

    default void onGetCustomerList(int code, int source, LocalJNI.CustomerSearchHint hint,
            List<CustomerItem> customers, int count) {
        onCustomerDataLoaded(code, source, hint, customers, count);
    }

    default void onCustomerDataLoaded(int code, int source, LocalJNI.CustomerSearchHint hint,
            List<CustomerItem> customers, int count) {
        onCustomerListLoaded(code, source, hint, customers, count);
    }

    default void onCustomerListLoaded(int code, int source, LocalJNI.CustomerSearchHint hint,
            List<CustomerItem> customers, int count) {
        onCustomerLoaded(code, source, hint, customers, count);
    }

    default void onCustomerLoaded(int code, int source, LocalJNI.CustomerSearchHint hint,
            List<CustomerItem> customers, int count) {
    }
}
