package unnamed;

import com.tencent.wework.foundation.model.User;

import java.util.List;

/** Receives the colleagues picked on the corp contact picker; cancelled: closed without a pick. */
public interface EnterpriseContactCallback {

    void onContactsSelected(boolean cancelled, List<User> users);
}
