/*
 * Component API for push registration, message sync, auth guides and notification handling.
 * @ImplApi names PushSdkImpl as the implementation, and get() reaches it through IPushSdk$_CC,
 * which asks MK.service.
 */
package com.tencent.wework.pushsdk.api;

import android.app.Activity;
import android.app.Notification;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.foundation.notification.NotificationInfo;

import unnamed.WwNotification;

@ImplApi(name = "com.tencent.wework.pushsdk.PushSdkImpl")
public interface IPushSdk extends IApi {
    /** The registered implementation, from MK. */
    static IPushSdk get() {
        return IPushSdk$_CC.get();
    }


    void savePushGapMaxSeq(long seq);

    void syncMessage();

    void syncMessageForPush();

    void saveAuthGuideConfig(byte[] data);

    void registerPush();

    String getHuaweiPushToken();

    String getXiaoMiRegId();

    void unregisterPush();

    boolean checkNoficationActive();

    boolean isUsePushSdk();

    boolean isPushGapInValid(long seq);

    void reportPushTimeSpace(NotificationInfo notificationInfo);

    WwNotification createWwNotification();

    void clearNotifications();

    void clearNotification();

    void clearAllNotification();

    /**
     * In PushSdkImpl, existing is null or a notification returned earlier; the notification is
     * shown only when visible is true and state is 0, and otherwise it is cancelled.
     */
    WwNotification setNotiVisibility(Object existing, int state, String tag, Activity activity, Class<? extends Activity> activityClass, String title, boolean visible);

    String getVoipChannel();

    void setVoipChannel(Notification.Builder builder);

    boolean isOs8Notification();

    boolean jumpAppNotificationSettings(Activity activity, String channel);

    void showAuthGuide(Activity activity);
}
