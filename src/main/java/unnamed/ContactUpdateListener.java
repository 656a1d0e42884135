package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.List;

/** Receives a contact list once it is loaded: result code, the contacts, and the search keys. */
public interface ContactUpdateListener {

    void onContactUpdated(int code, List<IContactItem> contacts, List<String> keys);
}
