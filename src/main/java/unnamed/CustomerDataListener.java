package unnamed;

import com.tencent.wework.foundation.model.pb.LocalJNI;

import java.util.List;

/** Told when the customers the manager holds changed (a page loaded, a customer fetched again). */
public interface CustomerDataListener {

    void onCustomerDataChanged(int source, int errCode, LocalJNI.CustomerSearchHint hint, List<CustomerItem> dataList, int resultType);
}
