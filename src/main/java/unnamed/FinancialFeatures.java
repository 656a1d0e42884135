package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.launch.FinancialTipsActivity;

/**
 * Rules of corps that keep their chat records (financial compliance): the user must agree to the
 * record keeping (FinancialTipsActivity) before using the app, and the corp may close the voice
 * call and file transfer entries. The corp's settings come from the enterprise manager.
 */
public final class FinancialFeatures {

    private FinancialFeatures() {
    }

    private static IEnterpriseMgr corp() {
        return IEnterpriseMgr.get();
    }

    /** The corp keeps the user's chat records. */
    public static boolean isSelfInChatRecordRange() {
        return corp().isChatRecordSaveEnable();
    }

    /** Answers isSelfInChatRecordRange through the callback. */
    public static void checkIsSelfInChatRecordRange(Callback3<Boolean> callback) {
        if (callback != null) {
            callback.call(isSelfInChatRecordRange());
        }
    }

    /** The corp closed voice and video calls. */
    public static boolean isFinancialVoipClose() {
        return corp().isVoipEntranceClose();
    }

    /** The file transfer conversation is shown unless the corp closed it. */
    public static boolean isFileAssistConversationVisible() {
        return !corp().isFileTransferEntranceClose();
    }

    /**
     * After login: while the corp keeps chat records and the user has not agreed yet, the
     * agreement page opens (for the request code); otherwise the login goes on at once.
     */
    public static void checkFinancialSplashPage(Context context, int requestCode, Runnable loginCallback) {
        if (isSelfInChatRecordRange() && corp().isClickFinanalAgreement() != 1) {
            goFinancialTipsPage(context, requestCode);
            return;
        }
        if (loginCallback != null) {
            loginCallback.run();
        }
    }

    /** Opens the agreement page; from an activity its result comes back with the request code. */
    public static void goFinancialTipsPage(Context context, int requestCode) {
        Intent intent = FinancialTipsActivity.createIntent(context);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            IntentUtil.startActivity(context, intent);
        }
    }
}
