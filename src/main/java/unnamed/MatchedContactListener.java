package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.List;

/**
 * The contacts that match a search or a sync, a page at a time.
 */
public interface MatchedContactListener {
    void onGetMatchedContactList(int code, String key, List<IContactItem> items, int type, String extra, boolean flag);
}
