package unnamed;

import android.text.TextUtils;

import com.tencent.wework.foundation.model.User;

/**
 * A user as a chat knows it (IConversation.getUser and the like): the UserAbstract of the user,
 * whose user can be set once it has been loaded.
 */
public class TempConversation extends UserAbstract {

    public TempConversation() {
    }

    public TempConversation(User user) {
        super(user);
    }

    public void setUser(User user) {
        this.user = user;
    }

    /** Whether the user is a contact from outside the corp. */
    public boolean isExternalContactConv() {
        return user != null && user.isOutFriend();
    }

    /** Whether the user's phone number is not shown (none is known). */
    public boolean isHiddenNumberConv() {
        return user == null || TextUtils.isEmpty(user.getMobilePhone());
    }

    // The user's info items that the corp hides (User.isInfoItemHide), in the order the contact
    // edit screen checks them; 8 (mail) is the bit that screen tests in getHiddenFields.
    private static final int HIDE_ACCOUNT = 1;
    private static final int HIDE_ACCOUNT_INFO = 1 << 1;
    private static final int HIDE_PHONE = 1 << 2;
    private static final int HIDE_JOB = 1 << 21;

    /** The hidden info items of the user as a bit set, 0 when no user is held. */
    public long getHiddenFields() {
        long fields = 0L;
        if (user != null) {
            for (int bit = 0; bit < 31; bit++) {
                if (user.isInfoItemHide(1 << bit)) {
                    fields |= 1L << bit;
                }
            }
        }
        return fields;
    }

    private boolean isItemHidden(int item) {
        return user != null && user.isInfoItemHide(item);
    }

    public boolean isAccountHidden() {
        return isItemHidden(HIDE_ACCOUNT);
    }

    public boolean isAccountInfoHidden() {
        return isItemHidden(HIDE_ACCOUNT_INFO);
    }

    public boolean isPhoneHidden() {
        return isItemHidden(HIDE_PHONE);
    }

    public boolean isJobHidden() {
        return isItemHidden(HIDE_JOB);
    }

    /** Whether the user has no English name. */
    public boolean isNickNameBlank() {
        return user == null || TextUtils.isEmpty(user.getEnglishName());
    }

    /** Whether a mobile number is known to call. */
    public boolean hasCallNumber() {
        return user != null && !TextUtils.isEmpty(user.getMobilePhone());
    }

    /** Whether the user's mobile number is kept back from others (mobile filter mode). */
    public boolean isNumberHidden() {
        return user != null && user.isUserMobileFilterModeOn();
    }

    /** A chat with this one user: true once the user is held. */
    public boolean isSingleConversation() {
        return isValid();
    }

    /** Whether the user is a personal one: a WeChat user or one outside any corp. */
    public boolean isPersonal() {
        return user != null && (user.isWeixinXidUser() || user.getCorpId() == 0L);
    }
}
