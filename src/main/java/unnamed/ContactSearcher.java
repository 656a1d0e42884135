package unnamed;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the local contacts by a key. Each search gets a request id; the contacts found, less
 * those the callback filters out, go to the callback unless the searcher was released first.
 */
public class ContactSearcher {

    private int lastRequestId;
    private boolean released;

    public ContactSearcher() {
    }

    /** The callback is the one the searches of this screen report to. */
    public ContactSearcher(ContactSearchCallback callback) {
    }

    public int search(final String searchKey, final ContactSearchCallback callback) {
        final int requestId = ++lastRequestId;
        ContactService.getService().SearchLocalContact(0, searchKey, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (released || callback == null) {
                    return;
                }
                List<IContactItem> items = new ArrayList<>();
                if (errorCode == 0 && users != null) {
                    for (User user : users) {
                        IContactItem item = user == null ? null : new ContactItem(1, user, true);
                        if (item != null && !callback.isItemFiltered(item)) {
                            items.add(item);
                        }
                    }
                }
                callback.onSearchResult(searchKey, items);
            }
        });
        return requestId;
    }

    /** No result is delivered after this. */
    public void release() {
        released = true;
    }
}
