package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.controller.AvatarSelectAlbumActivity;

/** Holds the actions on the signed-in user's own profile (avatar, WeChat binding, editable items). */
public final class ProfileHolder {

    public static final ProfileHolder instance = new ProfileHolder();

    /** Request code under which pickAvatar opens the album. */
    public static final int REQUEST_PICK_AVATAR = 2;

    private final Profile profile = new Profile();

    private ProfileHolder() {
    }

    public Profile getProfile() {
        return profile;
    }

    /** The signed-in user's profile. */
    public static final class Profile {

        private static final String EXTRA_AVATAR_URI = "extra_key_album_select_uri";

        /** Whether the company lets the user change profile item itemId (e.g. 9, the avatar). */
        public boolean isItemEditable(int itemId) {
            if (!ProfileHelper.isProfileExist()) {
                return false;
            }
            Corpinfo.CorpConfig config = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
            if (config != null && config.nonEditableId != null) {
                for (int id : config.nonEditableId) {
                    if (id == itemId) {
                        return false;
                    }
                }
            }
            return true;
        }

        public boolean isBindWeixin() {
            return IEnterpriseMgr.get().isBindWeixin();
        }

        public boolean isWeixinExpried() {
            return GrandProfileService.getService().IsWXExpired();
        }

        public void doBindWeixin(Context context, boolean gotoWechatApp, ILoginCallback callback) {
            IEnterpriseMgr.get().doBindWeixin(context, gotoWechatApp, callback);
        }

        /** Opens the album to pick a new avatar; the result comes back as REQUEST_PICK_AVATAR. */
        public void pickAvatar(Activity activity) {
            Intent intent = new Intent(activity, AvatarSelectAlbumActivity.class);
            intent.putExtra("extra_key_avatar_type", "UserPhoto");
            ResourceUtil.startActivityForResultSafely(activity, REQUEST_PICK_AVATAR, intent);
        }

        /** The extra of the album's result that holds the picked picture's Uri. */
        public String getAvatarExtraKey() {
            return EXTRA_AVATAR_URI;
        }

        /** The avatar was changed: the cached user info is fetched again. */
        public void onAvatarUpdated() {
            IAccount.get().getLoginUserInfo(null, true);
        }
    }
}
