// Stand-in for com.tencent.pb.pstn.api.IPstn (the maker's phone-call module): the service the screens call.
package com.tencent.pb.pstn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.User;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;

import java.util.List;

import unnamed.CallLogReloadedListener;
import unnamed.PstnCallLogItem;
import unnamed.UserInfo;

/**
 * The phone-call (PSTN) service that the screens call. MK hands out its implementation.
 */
@ImplApi(name = "com.tencent.pb.pstn.PstnApiImpl")
public interface IPstn extends IApi {
    static IPstn get() {
        return IPstn$_CC.get();
    }

    /** Whether the current corp may make phone calls through the service. */
    boolean isPstnEnabled();

    boolean isSinglePstnEnabled();

    boolean isMultiPstnEnabled();

    /** Whether the user lacks the permission to call. */
    boolean isPstnPermLimit();

    boolean canShowGeneralNumberEntry();

    boolean isCurrentCorpGeneralNumberEnabled();

    /** Saves the service's dial-back number to the phone's contacts when it changed. */
    void checkWritebackPstnDialBackContact();

    /** Reports the call statistics gathered so far, once per session. */
    void reportOnce();

    int getPstnRemindMinTestCase();

    void setPstnRemindMinTestCase(int minutes);

    void startPstnCallLogList(Context context, boolean fromConversation);

    Intent obtainIntent_PstnAccountInfoActivity(Context context, long appId);

    /**
     * Reads the corp's phone call account (its remaining minutes) again for the app's notices; the
     * listener hears the code and the account.
     */
    default void updatePSTNRemindMinute(unnamed.PstnAccountRefreshListener listener, long appId, boolean force) {
        unnamed.PstnAccountManager.getInstance().refresh(listener);
    }

    Intent obtainIntent_PstnAccountAdminGuideActivity(Context context, long appId);

    /** The screen of a multi-party PSTN call. */
    Class<? extends Activity> getMultiPstnOutCallActivityClass();

    /** Opens the missed-call list of the PSTN conversation. */
    void startActivity_PstnMissedCallMessageListActivity(long conversationId);

    /** Opens the dial pad; its result comes back to the activity under requestCode. */
    void startDialPadActivity(Activity activity, int requestCode, int titleResId);

    /** Starts a multi-party call with the contacts, in the scene of the conversation. */
    void openMultiPstnCallActivity(Activity activity, com.tencent.wework.contact.api.IContactItem[] items, int source,
            UserSceneType sceneType);

    /** When the user may not make multi-party calls, tells them so and returns true. */
    boolean toastPstnPermLimitForMulti(Activity activity);

    /** Asks the admins to pay the overdue PSTN bill; onSent runs once the reminder is sent. */
    void sendPstnArrearageReminder(boolean toAllAdmins, Runnable onSent);

    /**
     * Calls the contact through the service: callType picks the number (0 mobile, 1 phone, ...),
     * from the screen it comes from; force skips the confirmation; onDone runs once it is placed.
     */
    void call(Activity activity, UserInfo contact, UserSceneType scene, int callType, int from,
            boolean force, Runnable onDone);

    /** Calls the user's number through the service, from the given scene; text is the call's note. */
    void doCallPstn(Activity activity, User user, UserSceneType scene,
            int from, String text);

    /** Opens the call screen for the number, showing the person's name, photo and job. */
    void openPstnCallActivity(Context context, String name, String imageUrl, String phoneNumber, String personName, long vid,
            long attr, long attr2, int type, UserSceneType scene, Runnable onDone);

    /** Checks the corp's general number before a call to user; onChecked runs when the call may go on. */
    void checkGeneralNumberStatus(Activity activity, User user, Runnable onChecked);

    /** The call log, one line per number with its call count; hot picks the most called ones. */
    List<PstnCallLogItem> getCallLogCountList(boolean multi, boolean hot);

    void registerCallLogReloadedListener(CallLogReloadedListener listener);

    void unregisterCallLogReloadedListener(CallLogReloadedListener listener);
}
