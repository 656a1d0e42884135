// Stand-in for com.tencent.pb.pstn.PstnApiImpl (the maker's phone-call module): PSTN calling unavailable.
package com.tencent.pb.pstn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.pstn.base.controller.PstnAccountAdminGuideActivity;
import com.tencent.wework.pstn.base.controller.PstnAccountInfoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CallLogReloadedListener;
import unnamed.PstnCallLogItem;
import unnamed.UserInfo;

/**
 * The phone-call service. Calls go through the operator's telephone gateway, which this build
 * does not reach, so the service reports itself switched off: no call entries, no dial-back
 * contact, no call log. The account pages of the PSTN app still open.
 */
public class PstnApiImpl implements IPstn {

    private int remindMinTestCase = 0;

    @Override
    public boolean isPstnEnabled() {
        return false;
    }

    /** Multi-party calls are off with the service: the user is told so. */
    @Override
    public void openMultiPstnCallActivity(Activity activity, com.tencent.wework.contact.api.IContactItem[] items, int source,
            UserSceneType sceneType) {
        toastPstnPermLimitForMulti(activity);
    }

    @Override
    public boolean isSinglePstnEnabled() {
        return isPstnEnabled();
    }

    @Override
    public boolean isMultiPstnEnabled() {
        return isPstnEnabled();
    }

    @Override
    public boolean isPstnPermLimit() {
        return !isPstnEnabled();
    }

    @Override
    public boolean canShowGeneralNumberEntry() {
        return isPstnEnabled();
    }

    @Override
    public boolean isCurrentCorpGeneralNumberEnabled() {
        return isPstnEnabled();
    }

    /** Without the service there is no dial-back number to save. */
    @Override
    public void checkWritebackPstnDialBackContact() {
    }

    /** No calls are made, so there are no call statistics to report. */
    @Override
    public void reportOnce() {
    }

    @Override
    public int getPstnRemindMinTestCase() {
        return remindMinTestCase;
    }

    @Override
    public void setPstnRemindMinTestCase(int minutes) {
        remindMinTestCase = minutes;
    }

    /** The call log lists service calls only, so there is none to show while the service is off. */
    @Override
    public void startPstnCallLogList(Context context, boolean fromConversation) {
    }

    @Override
    public Intent obtainIntent_PstnAccountInfoActivity(Context context, long appId) {
        return PstnAccountInfoActivity.newIntent(context, appId);
    }

    @Override
    public Intent obtainIntent_PstnAccountAdminGuideActivity(Context context, long appId) {
        return PstnAccountAdminGuideActivity.newIntent(context, appId);
    }

    private static void toastUnavailable(Context context) {
        if (context != null) {
            Toast.makeText(context, "Phone calls are not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * There is no multi-party call screen while the service is off. The base class stands in: it is the class
     * of no calling activity, so callers comparing with it find no match.
     */
    @Override
    public Class<? extends Activity> getMultiPstnOutCallActivityClass() {
        return Activity.class;
    }

    /** Missed calls are service calls, so there is no list to show while the service is off. */
    @Override
    public void startActivity_PstnMissedCallMessageListActivity(long conversationId) {
    }

    /** No calls can be dialled: the user is told so and no dial pad opens. */
    @Override
    public void startDialPadActivity(Activity activity, int requestCode, int titleResId) {
        toastUnavailable(activity);
    }

    @Override
    public boolean toastPstnPermLimitForMulti(Activity activity) {
        if (!isPstnPermLimit()) {
            return false;
        }
        toastUnavailable(activity);
        return true;
    }

    /** Without the service there is no bill to remind of; nothing is sent, so onSent does not run. */
    @Override
    public void sendPstnArrearageReminder(boolean toAllAdmins, Runnable onSent) {
    }

    /** No call can be placed while the service is off: the user is told so, and onDone does not run. */
    @Override
    public void call(Activity activity, UserInfo contact, UserSceneType scene, int callType,
            int from, boolean force, Runnable onDone) {
        toastUnavailable(activity);
    }

    @Override
    public void doCallPstn(Activity activity, User user,
            UserSceneType scene, int from, String text) {
        toastUnavailable(activity);
    }

    @Override
    public void openPstnCallActivity(Context context, String name, String imageUrl, String phoneNumber, String personName,
            long vid, long attr, long attr2, int type, UserSceneType scene, Runnable onDone) {
        toastUnavailable(context);
    }

    private final List<CallLogReloadedListener> callLogListeners = new CopyOnWriteArrayList<>();

    /** No general number is in use while the service is off, so nothing holds the call back. */
    @Override
    public void checkGeneralNumberStatus(Activity activity, User user, Runnable onChecked) {
        if (onChecked != null) {
            onChecked.run();
        }
    }

    /** The call log lists service calls only, so it is empty while the service is off. */
    @Override
    public List<PstnCallLogItem> getCallLogCountList(boolean multi, boolean hot) {
        return new ArrayList<>();
    }

    @Override
    public void registerCallLogReloadedListener(CallLogReloadedListener listener) {
        if (listener != null && !callLogListeners.contains(listener)) {
            callLogListeners.add(listener);
        }
    }

    @Override
    public void unregisterCallLogReloadedListener(CallLogReloadedListener listener) {
        callLogListeners.remove(listener);
    }
}
