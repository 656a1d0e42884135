package unnamed;

import com.tencent.wework.foundation.model.User;

/**
 * Hears users coming back: errCode 0 with the users on success. As a UserInfoCallback, one loaded
 * user's info arrives as a result of that one user.
 */
public interface UserResultCallback extends UserInfo.UserInfoCallback {

    void onResult(int errCode, User[] users);

    @Override
    default void onResult(User user, UserInfo info) {
        onResult(user == null ? -1 : 0, user == null ? new User[0] : new User[]{user});
    }
}
