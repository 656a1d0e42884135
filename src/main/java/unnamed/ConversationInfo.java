package unnamed;

import android.text.TextUtils;

import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.login.api.IAccount;

/**
 * A user as a chat shows it, and the checks on a user's info the chats make (whose it is, which
 * numbers may be shown). Users by id are those the ConversationManager knows.
 */
public class ConversationInfo extends TempConversation {

    /** The user's office number is hidden from others (User.isInfoItemHide). */
    private static final int HIDE_PHONE = 1 << 2;
    private static final int GENDER_FEMALE = 2;

    public ConversationInfo() {
    }

    public ConversationInfo(User user) {
        super(user);
    }

    public static ConversationInfo fromUser(User user) {
        return new ConversationInfo(user);
    }

    /** The name to show; useRealName prefers the real name, withCorp puts the corp after an outside user's name. */
    /** The name shown for the user, as the user's own display name; null without a user. */
    public String getDisplayName() {
        return getDisplayName(false, false);
    }

    public String getDisplayName(boolean useRealName, boolean withCorp) {
        return user == null ? null : user.getDisplayName(null, useRealName, 0, withCorp && isExternal(), true);
    }

    /** The user's nickname in the conversation; without one, the user's name when fallbackToName, else "". */
    public String getNickName(com.tencent.wework.msg.api.ConversationID conversationId, boolean fallbackToName) {
        Pair2<String, Integer> nick = ConversationManager.getInstance().getConversationNickNameWithType(getUserId(), conversationId);
        return nick.second == 1 || fallbackToName ? nick.first : "";
    }

    public String getJob() {
        return user == null ? "" : StringUtil.nullToEmpty(user.getJob());
    }

    public String getCorpName() {
        return user == null ? "" : StringUtil.nullToEmpty(user.getCorpName());
    }

    /** Whether the user belongs to another corp than the login user's. */
    /** The user is of the login user's corp. */
    public boolean isSameCorp() {
        return user != null && isSameCorp(user);
    }

    public boolean isExternal() {
        return user != null && !isSameCorp(user);
    }

    /** The corp of an outside user; empty for a user of the login user's corp. */
    public String getExternalCorpName() {
        return isExternal() ? getCorpName() : "";
    }

    /** The line the user shows under in the conversation: its name, with the corp for an outside user when withCorp is set. */
    public String getSubtitle(com.tencent.wework.msg.api.ConversationID conversationId, boolean withCorp) {
        return StringUtil.nullToEmpty(getDisplayName(false, withCorp));
    }

    // ---- checks on a user

    private static User known(long userId) {
        return ConversationManager.getInstance().getUserWithoutUpate(userId);
    }

    private static WwUser.User info(User user) {
        return user == null ? null : user.getInfo();
    }

    /** Keeps the user with the chats' users, so its info is there when shown. */
    public static void ensureUserInfo(User user) {
        if (user != null) {
            ConversationManager.getInstance().updateUserItemCache(user, 0L);
        }
    }

    /** Whether the corp hides the user in its structure. */
    public static boolean isHiddenUser(User user) {
        DepartmentService service = DepartmentService.getDepartmentService();
        return user != null && service != null && service.IsUserHiddenInArch(user);
    }

    public static boolean hasCustomAttribute(WwUser.User info) {
        return info != null && info.extras != null && info.extras.customInfo != null
                && info.extras.customInfo.attrs != null && info.extras.customInfo.attrs.length > 0;
    }

    public static boolean hasCustomAttribute(User user) {
        return hasCustomAttribute(info(user));
    }

    public static String getCountryCode(User user) {
        WwUser.User info = info(user);
        return info == null ? "" : StringUtil.nullToEmpty(info.internationCode);
    }

    public static boolean isFemale(User user) {
        return user != null && user.getGender() == GENDER_FEMALE;
    }

    public static boolean isSelf(long userId) {
        return userId != 0L && userId == IAccount.get().getLoginUserId();
    }

    public static boolean isSelf(User user) {
        return user != null && isSelf(user.getRemoteId());
    }

    public static boolean isJobBlank(long userId) {
        User user = known(userId);
        return user == null || TextUtils.isEmpty(user.getJob());
    }

    public static boolean isNickNameBlank(long userId) {
        User user = known(userId);
        return user == null || TextUtils.isEmpty(user.getEnglishName());
    }

    /** Whether the user has left the corp; an unknown user counts as not. */
    public static boolean isUserDeleted(long userId) {
        User user = known(userId);
        return user != null && user.isUserResignation();
    }

    /** The login user may set the account id while it has none. */
    public static boolean isAccountIdEditable(long userId) {
        WwUser.User info = info(known(userId));
        return isSelf(userId) && info != null && TextUtils.isEmpty(info.acctid);
    }

    public static String getTelephone(User user) {
        WwUser.User info = info(user);
        return info == null ? "" : StringUtil.nullToEmpty(info.phone);
    }

    public static String getMobilePhone(User user) {
        return user == null ? "" : StringUtil.nullToEmpty(user.getMobilePhone());
    }

    public static TempConversation toConversationUser(User user) {
        return new TempConversation(user);
    }

    public static long getCorpId(User user) {
        return user == null ? 0L : user.getCorpId();
    }

    public static long getUserId(User user) {
        return user == null ? 0L : user.getRemoteId();
    }

    public static boolean isSameCorp(User user) {
        return user != null && (user.getCorpId() == 0L || user.getCorpId() == IAccount.get().getCorpId());
    }

    // ---- the office number, "number-extension"

    /** The office number with its extension, "" when there is none. */
    public static String getGeneralNumber(User user) {
        return getTelephone(user);
    }

    public static boolean isGeneralNumberVisible(User user) {
        return user != null && (isSelf(user) || !user.isInfoItemHide(HIDE_PHONE));
    }

    public static boolean canShowGeneralNumber(User user) {
        return isGeneralNumberVisible(user) && !TextUtils.isEmpty(getGeneralNumber(user));
    }

    /** The number to dial: the extension after a pause (",") instead of "-". */
    public static String getGeneralNumberUseComma(User user) {
        return getGeneralNumber(user).replace('-', ',');
    }

    public static String getGeneralNumberWithoutExtension(User user) {
        String number = getGeneralNumber(user);
        int dash = number.indexOf('-');
        return dash < 0 ? number : number.substring(0, dash);
    }

    // ---- of the user held, as the edit screens of a service account read it

    public boolean isFemale() {
        return isFemale(user);
    }

    public String getCountryCode() {
        return getCountryCode(user);
    }

    public String getMobilePhone() {
        return getMobilePhone(user);
    }

    public String getTelephone() {
        return getTelephone(user);
    }

    public String getEmail() {
        WwUser.User info = info(user);
        return info == null ? "" : StringUtil.nullToEmpty(info.emailAddr);
    }

    /** Whether the corp is another corp than the login user's. */
    public static boolean isExternalCorp(long corpId) {
        return UserInfo.isExternalCorp(corpId);
    }
}
