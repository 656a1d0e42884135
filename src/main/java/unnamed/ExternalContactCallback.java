package unnamed;

import com.tencent.wework.foundation.model.User;

import java.util.List;

/** Receives the external contacts picked on the external contact picker; cancelled: none picked. */
public interface ExternalContactCallback {

    void onContactsSelected(boolean cancelled, List<User> users);
}
