package unnamed;

import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;

/**
 * Static form of loading users by id through the user manager.
 */
public final class UserLoader {

    private UserLoader() {
    }

    /** Loads the users ids for the scene (sceneType, sceneData); cb gets them. */
    public static void getUserByIdWithScene(long[] ids, int sceneType, long sceneData, IGetUserByIdCallback cb) {
        IUserManager.get().getUserByIdWithScene(ids, sceneType, sceneData, cb);
    }
}
