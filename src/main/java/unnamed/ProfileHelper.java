package unnamed;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.logic.ProfileManager;
import com.tencent.wework.foundation.model.pb.GrandLogin;

/**
 * The signed-in account as the native core sees it: whether a current profile (an account in
 * one company) exists and is signed in, its vid, its company id, and the grand account id (gid)
 * behind all profiles.
 */
public final class ProfileHelper {

    private ProfileHelper() {
    }

    private static ProfileManager manager() {
        return Application.getInstance().GetProfileManager();
    }

    /** True when there is a current profile. */
    public static boolean isProfileExist() {
        ProfileManager manager = manager();
        return manager != null && manager.checkCurrentProfileExist();
    }

    /** The current profile, or null when there is none. */
    private static Profile currentProfile() {
        return isProfileExist() ? manager().GetCurrentProfile() : null;
    }

    /** vid of the current profile, 0 when there is none. */
    public static long getVid() {
        Profile profile = currentProfile();
        return profile == null ? 0L : profile.vid();
    }

    public static long getCurrentVid() {
        return getVid();
    }

    /** True when the current profile is loaded and has an account. */
    public static boolean isCurrentProfileLogin() {
        Profile profile = currentProfile();
        return profile != null && profile.isLoad() && profile.vid() != 0L;
    }

    /** The grand account id, 0 when no one is signed in. */
    public static long getGid() {
        GrandProfileService service = manager() == null ? null : GrandProfileService.getService();
        return service == null ? 0L : service.getGid();
    }

    /** True when an account is signed in (whether or not a company profile is chosen). */
    public static boolean isGrandLogin() {
        return getGid() != 0L;
    }

    /** Id of the company of the current profile, 0 when unknown. */
    public static long getCorpId() {
        long vid = getVid();
        if (vid == 0L) {
            return 0L;
        }
        GrandLogin.CorpInfoList list = GrandProfileService.getService().GetCorpInfoList();
        if (list == null || list.corps == null) {
            return 0L;
        }
        for (GrandLogin.CorpBriefInfo corp : list.corps) {
            if (corp != null && corp.vid == vid) {
                return corp.corpid;
            }
        }
        return 0L;
    }
}
