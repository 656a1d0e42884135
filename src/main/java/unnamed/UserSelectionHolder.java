package unnamed;

import com.tencent.wework.foundation.model.User;

import java.util.List;

/** Holds the users picked on a select screen so a later step can use them. */
public interface UserSelectionHolder {

    List<User> getSelectedUsers();

    void setSelectedUsers(List<User> users);
}
