package unnamed;

import com.tencent.wework.foundation.model.Conversation;

/**
 * A contact search that reports to its DataSearchListener (see IContact.initDataSearchHelper).
 * Only the newest key's results are reported.
 */
public interface DataSearchHelper {

    /** Searches key among the members of conversation, at most limit of them. */
    void search(String key, Conversation conversation, int limit);

    /** Searches key with the search type (ContactSearchHelper's types, e.g. 103). */
    void startSearch(String key, int type);

    String getSearchKey();

    void setSearchKey(String key);

    /** Stops the search and drops the listener. */
    void release();
}
