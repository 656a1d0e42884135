package unnamed;

import android.app.Activity;

import com.tencent.wework.login.api.IAccount;

/**
 * The account as a whole: the account states sent on the login topic and the one listener that
 * acts on them, and the signed-in account's details kept in LoginNavigator.
 */
public final class AccountManager {

    private static final String TAG = "AccountManager";

    /** The account asks for WeChat authorization. */
    private static final int STATE_WECHAT_AUTHORIZATION = 21;
    /** The account was blocked for spam; the message says why. */
    private static final int STATE_SPAM_BLOCK = 22;

    private static StateListener sListener;

    private AccountManager() {
    }

    public static void notifyAccountState(int state, int errorCode, String msg) {
        LoginNavigator.notifyAccountMsg(state, errorCode, msg);
    }

    /** Forgets the signed-in account's details (user, WeChat info, devices, login state). */
    public static void clearAccountInfo() {
        Logger.i(TAG, "clearAccountInfo");
        LoginNavigator.clearLoginUserInfo();
        LoginNavigator.saveWxInfo(null);
        LoginNavigator.onlineInfoList = null;
        LoginNavigator.isLogining = false;
        LoginNavigator.loginTimeLocal = 0;
    }

    /** Loads the signed-in user's details once a profile is signed in. */
    public static void initAppAccount() {
        if (ProfileHelper.isCurrentProfileLogin()) {
            LoginNavigator.fetchLoginUserInfo(null, false);
        }
    }

    /** Starts observing the account notifications (the account states). */
    public static void initNoficationObserver() {
        registerAccountMsgListener();
    }

    /** Registers, once, the listener that acts on the account states. */
    public static synchronized void registerAccountMsgListener() {
        if (sListener == null) {
            sListener = new StateListener();
            LoginNavigator.addAccountMsgListener(sListener);
        }
    }

    private static final class StateListener implements AccountMsgListener, TpfEventListener {

        @Override
        public void onTPFEvent(String topic, int event, int arg1, int arg2, final Object data) {
            if (event == STATE_WECHAT_AUTHORIZATION) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Activity top = ResourceUtil.getTopActivity();
                        if (top != null && !top.isFinishing()) {
                            IAccount.get().checkWechatAuthorization(top, false);
                        }
                    }
                });
            } else if (event == STATE_SPAM_BLOCK && data instanceof String && !StringUtil.isEmpty((String) data)) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastText((String) data);
                    }
                });
            }
        }
    }
}
