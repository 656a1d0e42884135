package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.FriendSearchResultActivity_Param;
import com.tencent.wework.friends.api.FriendsAddActivity_Params;
import com.tencent.wework.friends.controller.FriendAddVerifyActivity;
import com.tencent.wework.friends.controller.FriendSearchResultActivity;
import com.tencent.wework.friends.controller.FriendsAddActivity;
import com.tencent.wework.friends.controller.FriendsAddSearchActivity;
import com.tencent.wework.friends.controller.WechatFriendAddSearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the add-friend screens lead: the search pages, the network search for a key (by mobile,
 * mail or WeChat id) and the page of the user found. As an object it runs the searches of a
 * search page and hands the matches to its listener.
 */
public class AddFriendRouter {

    private static final String TAG = "AddFriendRouter";

    /** ContactItem type of a user row. */
    private static final int ITEM_TYPE_USER = 1;

    /** Searches the users matching the key (WeChat users too) and tells the listener. */
    public void search(final int sourceType, final String searchKey, boolean simpleUserInfo, final int sceneType,
                       final MatchedContactListener listener) {
        Logger.d(TAG, "search", sourceType, searchKey, simpleUserInfo, sceneType);
        ContactService.getService().SearchContactIncludeXid(searchKey, true, !simpleUserInfo, new IGetUserByIdCallback2() {
            @Override
            public void onResult(int errorCode, String errMsg, User[] users) {
                if (listener == null) {
                    return;
                }
                List<IContactItem> items = new ArrayList<>();
                if (users != null) {
                    for (User user : users) {
                        if (user != null) {
                            items.add(new ContactItem(ITEM_TYPE_USER, user, true));
                        }
                    }
                }
                listener.onGetMatchedContactList(errorCode, errMsg, items, sourceType, searchKey, false);
            }
        });
    }

    /**
     * Searches the network for the key: one user found opens that user's page, several open the
     * result list, none or an error shows the server's message.
     */
    public static void searchNetWorkContact(final Activity activity, final String searchKey, boolean simpleUserInfo, final int searchFrom) {
        Logger.d(TAG, "searchNetWorkContact", searchKey, simpleUserInfo, searchFrom);
        ContactService.getService().SearchContactIncludeXid(searchKey, true, !simpleUserInfo, new IGetUserByIdCallback2() {
            @Override
            public void onResult(int errorCode, String errMsg, User[] users) {
                Logger.d(TAG, "searchNetWorkContact result", errorCode, users == null ? 0 : users.length);
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (errorCode != 0 || users == null || users.length == 0) {
                    if (!StringUtil.isEmpty(errMsg)) {
                        ToastUtil.show(errMsg);
                    }
                    return;
                }
                if (users.length == 1) {
                    openUserPage(activity, searchKey, users[0]);
                    return;
                }
                FriendSearchResultActivity_Param param = new FriendSearchResultActivity_Param();
                param.mSearchKey = searchKey;
                FriendSearchResultActivity.start(activity, users, param);
            }
        });
    }

    /** The search page of the add-friend list, with the key typed so far. */
    public static void startSearch(Context context, String searchKey, int sourceType, int addType, boolean fromSearchBar) {
        Logger.d(TAG, "startSearch", sourceType, addType, fromSearchBar);
        ResourceUtil.launch(context, FriendsAddSearchActivity.createIntent(context, params(searchKey, sourceType, addType)));
    }

    /** The network search page (mobile, mail or WeChat id). */
    public static void openSearchPage(Context context, String searchKey, int sourceType, int addType, boolean fromSearchBar) {
        Logger.d(TAG, "openSearchPage", sourceType, addType, fromSearchBar);
        WechatFriendAddSearchActivity.Params params = new WechatFriendAddSearchActivity.Params();
        params.searchKey = searchKey == null ? "" : searchKey;
        ResourceUtil.launch(context, WechatFriendAddSearchActivity.newIntent(context, params));
    }

    /** The add-friend list of the source. */
    public static void startAddFriend(Context context, String searchKey, int sourceType, int addType, boolean fromSearchBar) {
        Logger.d(TAG, "startAddFriend", sourceType, addType, fromSearchBar);
        ResourceUtil.launch(context, FriendsAddActivity.getStartIntent(context, params(searchKey, sourceType, addType)));
    }

    /** The list to invite friends from. */
    public static void openInvitePage(Context context, String searchKey, int sourceType, int addType, boolean fromSearchBar) {
        startAddFriend(context, searchKey, sourceType, addType, fromSearchBar);
    }

    /** The search page over the recommended contacts. */
    public static void openRecommendSearch(Context context) {
        startSearch(context, "", SOURCE_RECOMMEND, 0, true);
    }

    /** The search page over the new contacts. */
    public static void startNewContactSearch(Context context) {
        startSearch(context, "", SOURCE_NEW_CONTACT, 0, true);
    }

    /** The found user's page: a friend's detail, or the page that asks to add the user. */
    public static void openUserPage(Context context, String searchKey, User user) {
        openUserPage(context, searchKey, user, false, null);
    }

    public static void openUserPage(Context context, String searchKey, User user, boolean hasBusinessCard, BusinessCardItem businessCardItem) {
        if (user == null) {
            return;
        }
        Logger.d(TAG, "openUserPage", searchKey, user.getRemoteId(), hasBusinessCard);
        if (UserInfo.isFriend(user.getRemoteId())) {
            IContact.get().startContactDetailActivity(context, 0, user, user.getRemoteId(), true, hasBusinessCard, businessCardItem, new UserSceneType(user.getRemoteId()));
        } else {
            FriendAddVerifyActivity.start(context, user, 0, 0);
        }
    }

    /** Source types of the add-friend list (FriendsAddActivity_Params.sourceType). */
    private static final int SOURCE_NEW_CONTACT = 0;
    private static final int SOURCE_RECOMMEND = 20;

    private static FriendsAddActivity_Params params(String searchKey, int sourceType, int addType) {
        FriendsAddActivity_Params params = new FriendsAddActivity_Params();
        params.mSearchKey = searchKey == null ? "" : searchKey;
        params.sourceType = sourceType;
        params.addType = addType;
        return params;
    }
}
