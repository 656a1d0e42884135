package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;

/** Opens enterprise chats and contact pickers that apps ask for through ILaunch. */
public class EnterpriseChatLauncher {
    private static final String TAG = "EnterpriseChatLauncher";

    /** Opens the conversation; the callback hears whether it was opened. */
    public static boolean openEnterpriseChatId(Context context, String title, String robotRealName, String rankName, long conversationId, WwRichmessage.LinkMessage linkMessage, ChatCallback callback) {
        boolean opened = conversationId > 0;
        if (opened) {
            IMsg.get().startActivityByConversation_MessageListActivity(context, conversationId, false);
        }
        if (callback != null) {
            callback.onResult(opened, conversationId);
        }
        return opened;
    }

    public static void openEnterpriseChat(Context context, String title, String robotRealName, String rankName, ProfileData data, WwRichmessage.LinkMessage linkMessage, ChatCallback callback, boolean isCustomerSession) {
        openEnterpriseChatId(context, title, robotRealName, rankName, data == null ? 0 : data.conversationId, linkMessage, callback);
    }

    /** No profile screen is reachable from here: the request is logged. */
    public static void openUserProfile(Context context, int pageType, String title, ProfileData data, UserProfileCallback callback) {
        Logger.d(TAG, "openUserProfile", pageType, title);
    }

    /** No external contact picker with a result callback exists: the pick ends as cancelled. */
    public static void selectExternalContact(Activity activity, int pageType, String title, ProfileData data, ExternalContactCallback callback, ExternalContactSelectCallback selectCallback) {
        Logger.d(TAG, "selectExternalContact", pageType, title);
        if (callback != null) {
            callback.onContactsSelected(true, new ArrayList<User>());
        }
    }

    /** No corp contact picker with a result callback exists: the pick ends as cancelled. */
    public static void selectEnterpriseContact(Activity activity, ContactSource source, ProfileData data, EnterpriseContactCallback callback) {
        Logger.d(TAG, "selectEnterpriseContact");
        if (callback != null) {
            callback.onContactsSelected(true, new ArrayList<User>());
        }
    }
}
