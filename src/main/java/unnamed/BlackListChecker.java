package unnamed;

import android.content.SharedPreferences;

import com.tencent.wework.login.api.IAccount;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The mail blacklist: the sender addresses whose mails the user blocked, kept per user (the key
 * names the user's list) in the app's preferences. Addresses compare without case.
 */
public final class BlackListChecker {

    private static final String TAG = "BlackListChecker";
    private static final String KEY_PREFIX = "mail_black_list_";

    private BlackListChecker() {
    }

    /** The key of the signed-in user's list. */
    public static String getCurrentUserKey() {
        IAccount account = IAccount.get();
        return KEY_PREFIX + (account == null ? 0 : account.getVid());
    }

    /** The signed-in user's list. */
    public static String getBlackList() {
        return getCurrentUserKey();
    }

    /** The addresses on the list. */
    public static synchronized Set<String> getBlackList(String listKey) {
        Set<String> stored = prefs().getStringSet(listKey, null);
        return stored == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(stored);
    }

    /** The sender is on the signed-in user's list. */
    public static boolean isBlackList(String address) {
        return !StringUtil.isEmpty(address) && getBlackList(getCurrentUserKey()).contains(normalize(address));
    }

    /** Puts the address on the list; true when it was added. */
    public static synchronized boolean addToBlackList(String listKey, String address) {
        if (StringUtil.isEmpty(address)) {
            return false;
        }
        Set<String> set = getBlackList(listKey);
        boolean added = set.add(normalize(address));
        if (added) {
            prefs().edit().putStringSet(listKey, set).apply();
        }
        Logger.d(TAG, "addToBlackList", address, added);
        return added;
    }

    /** Takes the address off the list; true when it was on it. */
    public static synchronized boolean removeFromBlackList(String listKey, String address) {
        if (StringUtil.isEmpty(address)) {
            return false;
        }
        Set<String> set = getBlackList(listKey);
        boolean removed = set.remove(normalize(address));
        if (removed) {
            prefs().edit().putStringSet(listKey, set).apply();
        }
        Logger.d(TAG, "removeFromBlackList", address, removed);
        return removed;
    }

    public static boolean removeAddress(String listKey, String address) {
        return removeFromBlackList(listKey, address);
    }

    private static String normalize(String address) {
        return address.trim().toLowerCase(Locale.ROOT);
    }

    private static SharedPreferences prefs() {
        return ConfigFactory.getInstance().getPreferences().getSharedPreferences();
    }
}
