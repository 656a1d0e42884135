package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.List;

/**
 * Hears a contact search of the outside-contact screens: the results for a key, and (as the
 * external search page's parameter) which results to leave out and who takes a pick.
 */
public interface ContactSearchCallback extends ExternalContactSearchParam {

    /** The contacts found for searchKey. */
    default void onSearchResult(String searchKey, List<IContactItem> items) {
    }
}
