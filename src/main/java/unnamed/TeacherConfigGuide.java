package unnamed;

import android.content.Context;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.homeschool.controller.HomeSchoolTeacherConfigGuideActivity;
import com.tencent.wework.login.api.IAccount;

/**
 * The teacher's class-setup guide: shown once per account. Callbacks get 0 and 1 when the guide
 * is (or was) shown, 0 and 0 otherwise.
 */
public final class TeacherConfigGuide {
    public static final TeacherConfigGuide INSTANCE = new TeacherConfigGuide();
    private static final String KEY_SHOWN = "TeacherConfigGuide_shown_";

    private TeacherConfigGuide() {
    }

    /** Starts the guide screen unless it was shown to this account before. */
    public void checkAndShowTeacherConfigGuideUI(Context context, ICommonCallback2 callback) {
        boolean show = !isShown();
        if (show) {
            ConfigFactory.getInstance().getPreference().setBoolean(key(), true);
            HomeSchoolTeacherConfigGuideActivity.companion.start(context);
        }
        if (callback != null) {
            callback.onResult(0, show ? 1 : 0);
        }
    }

    /** Tells whether the guide was shown to this account. */
    public void requestTeacherConfigGuideData(ICommonCallback2 callback) {
        if (callback != null) {
            callback.onResult(0, isShown() ? 1 : 0);
        }
    }

    private boolean isShown() {
        return ConfigFactory.getInstance().getPreference().getBoolean(key(), false);
    }

    private static String key() {
        return KEY_SHOWN + MK.service(IAccount.class).getVid();
    }
}
