package unnamed;

import com.tencent.wework.msg.api.ConversationID;

/**
 * What a search found for a contact row: the kind of search (searchType) and the matches
 * (searchObjects, e.g. SearchedUser or SearchedMessage entries), and the chat the search ran in.
 */
public class BaseContactItem {

    protected int searchType;
    protected Object[] searchObjects;
    private ConversationID searchConversationId;

    public void setSearchResult(int searchType, Object[] results) {
        this.searchType = searchType;
        this.searchObjects = results;
    }

    public void setType(int searchType, Object[] results) { setSearchResult(searchType, results); }

    public void setMatchResult(int searchType, Object[] results) { setSearchResult(searchType, results); }

    public int getSearchType() {
        return searchType;
    }

    public int getMatchType() { return getSearchType(); }

    /** The first match; null when there is none. */
    public Object getSearchData() {
        return searchObjects != null && searchObjects.length > 0 ? searchObjects[0] : null;
    }

    public boolean hasMultipleResults() {
        return searchObjects != null && searchObjects.length > 1;
    }

    public boolean hasSubItems() { return hasMultipleResults(); }

    public void setSearchConversationId(ConversationID id) {
        this.searchConversationId = id;
    }

    /** The chat the search ran in; null for a search over all contacts. */
    public ConversationID getSearchConversationId() {
        return searchConversationId;
    }
}
