package unnamed;

import com.tencent.wework.customerservice.api.CustomerTagItem;

import java.util.ArrayList;

/** Receives the full info of the customer tags asked for. */
public interface CustomerTagCallback {

    void onTagsLoaded(ArrayList<CustomerTagItem> tags);
}
