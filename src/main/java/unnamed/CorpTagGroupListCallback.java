package unnamed;

import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem;

import java.util.ArrayList;

/**
 * Receives the corp's customer tag groups. The loader calls onTagGroupListResult; implementers
 * override either name.
 */
public interface CorpTagGroupListCallback {

    default void onTagGroupListResult(ArrayList<CustomerCorpTagGroupItem> groups) {
        onLoaded(groups);
    }

    default void onLoaded(ArrayList<CustomerCorpTagGroupItem> groups) {
    }
}
