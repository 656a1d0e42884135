package unnamed;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.pb.LocalJNI;

import java.util.List;

/**
 * Takes the results of a search: the contact search's three lists (contacts, chats, messages),
 * or a customer search's result. Each taker implements the form it is given.
 */
public interface SearchResultListener {

    default void setSearchResultList(List<ContactItem> contacts, List<ContactItem> conversations, List<ContactItem> messages) {
    }

    default void onSearchResult(int errcode, int errsubcode, LocalJNI.CustomerSearchHint searchHint,
                                List<SearchItem> searchList, int errcategory) {
    }
}
