package unnamed;

import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem;

import java.util.ArrayList;

/** Receives the corp's customer tag groups under the name onGroupsLoaded. */
public interface CustomerCorpTagGroupCallback extends CorpTagGroupListCallback {

    void onGroupsLoaded(ArrayList<CustomerCorpTagGroupItem> groups);

    @Override
    default void onLoaded(ArrayList<CustomerCorpTagGroupItem> groups) {
        onGroupsLoaded(groups);
    }
}
