package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.List;

/** Receives the corp's creator and its admins. */
public interface CorpAdminListCallback {

    void onResult(IContactItem creator, List<IContactItem> adminList);
}
