/*
 * Opens conversations, user profiles and contact pickers for requests coming from apps, and hands
 * results back through the given callbacks. Each picker is opened with a callback that turns the
 * picked contact items into a list of users through usersOf. The external picker first drops the
 * users that selectCallback refuses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Opens enterprise chats and contact pickers that apps ask for through ILaunch. */
public class EnterpriseChatLauncher {
    private static final String TAG = "EnterpriseChatLauncher";

    /** Opens the conversation; the callback hears whether it was opened. */
    public static boolean openEnterpriseChatId(Context context, String title, String robotRealName, String rankName, long conversationId, WwRichmessage.LinkMessage linkMessage, ChatCallback callback) {
        // Only a positive id counts as a conversation; 0 opens nothing and reports false.
        boolean opened = conversationId > 0;
        if (opened) {
            IMsg.get().startActivityByConversation_MessageListActivity(context, conversationId, false);
        }
        if (callback != null) {
            // The callback hears the outcome in both cases, with the id as given.
            callback.onResult(opened, conversationId);
        }
        return opened;
    }

    public static void openEnterpriseChat(Context context, String title, String robotRealName, String rankName, ProfileData data, WwRichmessage.LinkMessage linkMessage, ChatCallback callback, boolean isCustomerSession) {
        // A null data gives id 0, so nothing opens and the callback gets false with 0.
        openEnterpriseChatId(context, title, robotRealName, rankName, data == null ? 0 : data.conversationId, linkMessage, callback);
    }

    /** Opens the profile of the user whose id is given (in the scene of pageType). */
    public static void openUserProfile(Context context, int pageType, String userId, ProfileData data, UserProfileCallback callback) {
        long vid = 0;
        try {
            // A null id becomes empty and spaces are trimmed, so " 42 " opens user 42. "abc" or
            // null throws NumberFormatException, which is logged and leaves vid at 0.
            vid = Long.parseLong(StringUtil.nullToEmpty(userId).trim());
        } catch (NumberFormatException e) {
            Logger.w(TAG, "openUserProfile", userId);
        }
        // 0 means nothing parsed or the id itself was 0; no profile opens then.
        if (vid != 0) {
            ContactDetailActivity.openUserProfileByScene(context, pageType, 0, vid);
        }
    }

    /** The external contact picker; the contacts picked that selectCallback allows go to callback. */
    public static void selectExternalContact(Activity activity, int pageType, String title, ProfileData data,
            final ExternalContactCallback callback, final ExternalContactSelectCallback selectCallback) {
        ContactPicker.openOutFriendContactMultiSel(activity, 0, null, false, new SelectFactoryConstant.SelectCallback() {
            @Override
            public void onSelectReulst(Activity screen, boolean cancel, IContactItem[] results) {
                List<User> users = usersOf(results);
                if (selectCallback != null) {
                    // Removes through the iterator, so the list is filtered in place without a
                    // ConcurrentModificationException.
                    for (Iterator<User> it = users.iterator(); it.hasNext(); ) {
                        if (!selectCallback.canSelect(it.next())) {
                            it.remove();
                        }
                    }
                }
                if (callback != null) {
                    // Cancel is passed as the picker reported it, with whatever users remain,
                    // possibly none.
                    callback.onContactsSelected(cancel, users);
                }
            }
        });
    }

    /** The corp contact picker; the colleagues picked go to callback. */
    public static void selectEnterpriseContact(Activity activity, ContactSource source, ProfileData data, final EnterpriseContactCallback callback) {
        ContactPicker.openJsApiContactSelect(activity, null, false, 0, false, null, null, new SelectFactoryConstant.SelectCallback() {
            @Override
            public void onSelectReulst(Activity screen, boolean cancel, IContactItem[] results) {
                if (callback != null) {
                    callback.onContactsSelected(cancel, usersOf(results));
                }
            }
        });
    }

    private static List<User> usersOf(IContactItem[] items) {
        List<User> users = new ArrayList<>();
        if (items != null) {
            for (IContactItem item : items) {
                // Null items and items without a user are skipped, and a null array gives an empty
                // list, so the callbacks never get null.
                if (item != null && item.getUser() != null) {
                    users.add(item.getUser());
                }
            }
        }
        return users;
    }
}
