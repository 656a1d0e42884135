package unnamed;

import com.tencent.wework.foundation.model.User;

/** Gets a looked-up member: retCode 0 with the user, otherwise the error and null. */
public interface UserCallback {
    void onResult(int retCode, User user);
}
