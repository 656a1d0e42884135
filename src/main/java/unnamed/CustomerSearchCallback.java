package unnamed;

import com.tencent.wework.foundation.model.pb.LocalJNI;

import java.util.List;

/** Hears a page of customers under the name onResult (see CustomerListCallback). */
public interface CustomerSearchCallback extends CustomerListCallback {

    void onResult(int code, int source, LocalJNI.CustomerSearchHint hint, List<CustomerItem> customers, int count);

    @Override
    default void onCustomerLoaded(int code, int source, LocalJNI.CustomerSearchHint hint, List<CustomerItem> customers, int count) {
        onResult(code, source, hint, customers, count);
    }
}
