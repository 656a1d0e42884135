package unnamed;

import android.app.Activity;

import com.tencent.wework.foundation.callback.ICommonBooleanCallback2;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;

/** Steps on the school's node tree (campuses, grades, classes) shared by the home-school screens. */
public final class NodeHelper {
    public static final Companion Companion = new Companion();

    private NodeHelper() {
    }

    public static final class Companion {
        private static final String TAG = "NodeHelper";

        private Companion() {
        }

        /**
         * Brings the local school tree up to date before the one-step setup; callback gets 0 when
         * the tree is current, the core's error code otherwise.
         */
        public void checkBeforeOneStepConfig(Activity activity, final ICommonResultCallback callback) {
            NewHomeSchoolService.getService().Sync(new ICommonBooleanCallback2() {
                @Override
                public void onResult(int errorCode, boolean response) {
                    Logger.d(TAG, "checkBeforeOneStepConfig", errorCode, response);
                    if (callback != null) {
                        callback.onResult(errorCode);
                    }
                }
            });
        }
    }
}
