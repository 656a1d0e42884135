/*
 * Implements IPushSdk by forwarding each call to PushManager or NotificationHelper, or by reading
 * a static field on the Huawei or Xiaomi receiver. setNotiVisibility is the only method with logic
 * of its own: it builds an ongoing notification when needed, then shows or cancels it by tag. The
 * returned notification can be passed back as existing on later calls so that it is reused.
 */
package com.tencent.wework.pushsdk;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;

import com.huawei.pushtest.receiver.HuaweiPushReceiver;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.pushsdk.api.IPushSdk;
import com.xiaomi.mipushdemo.XiaomiReceiver;

import unnamed.ResourceUtil;
import unnamed.NotificationHelper;
import unnamed.PushManager;
import unnamed.WwNotification;

public class PushSdkImpl implements IPushSdk {

    @Override
    public void savePushGapMaxSeq(long seq) {
        PushManager.savePushGapMaxSeq(seq);
    }

    @Override
    public void syncMessage() {
        PushManager.syncMessage();
    }

    @Override
    public void syncMessageForPush() {
        PushManager.syncMessageForPush();
    }

    @Override
    public void saveAuthGuideConfig(byte[] data) {
        PushManager.saveAuthGuideConfig(data);
    }

    @Override
    public void registerPush() {
        PushManager.registerPush();
    }

    @Override
    public String getHuaweiPushToken() {
        // Returns the receiver's static field as it currently stands.
        return HuaweiPushReceiver.mToken;
    }

    @Override
    public String getXiaoMiRegId() {
         return XiaomiReceiver.mRegId;
    }

    @Override
    public boolean jumpAppNotificationSettings(Activity activity, String channel) {
        return NotificationHelper.jumpAppNotificationSettings(activity, channel);
    }

    @Override
    public void showAuthGuide(Activity activity) {
        PushManager.showAuthGuide(activity);
    }

    @Override
    public boolean checkNoficationActive() {
        return NotificationHelper.checkNoficationActive();
    }

    @Override
    public void unregisterPush() {
        PushManager.unregisterPush();
    }

    @Override
    public boolean isUsePushSdk() {
        return PushManager.isUsePushSdk();
    }

    @Override
    public boolean isPushGapInValid(long seq) {
        return PushManager.isPushGapInValid(seq);
    }

    @Override
    public void reportPushTimeSpace(NotificationInfo notificationInfo) {
        PushManager.reportPushTimeSpace(notificationInfo);
    }

    @Override
    public WwNotification createWwNotification() {
        return NotificationHelper.create();
    }

    @Override
    public void clearNotifications() {
        NotificationHelper.clearNotifications();
    }

    /**
     * Unlike clearNotifications and clearAllNotification, which go to NotificationHelper, this one
     * goes through PushManager.
     */
    @Override
    public void clearNotification() {
        PushManager.clearNotification();
    }

    @Override
    public void clearAllNotification() {
        NotificationHelper.clearAllNotification();
    }

    @Override
    public WwNotification setNotiVisibility(Object existing, int state, String tag, Activity activity, Class<? extends Activity> activityClass, String title, boolean visible) {
        // existing must be null or a NotificationHelper, such as an earlier return value; anything
        // else fails with ClassCastException.
        NotificationHelper notification = (NotificationHelper) existing;
        // On first use the notification is built as ongoing and not auto-cancelled, and its intent
        // brings the activityClass screen to the front.
        if (notification == null) {
            notification = NotificationHelper.create();
            Intent intent = new Intent(activity, activityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            notification.setIntent(intent);
            String content = ResourceUtil.getString(2131834382);
            notification.setTitle(title);
            notification.setContent(content);
            notification.setTicker(title);
            notification.setSmallIcon(2131234024);
            notification.setOngoing(true);
            notification.setAutoCancel(false);
        }
        // The notification is shown only when visible is true and state is 0; for example, visible
        // true with state 1 cancels it, the same as visible false. Cancelling uses tag with id 0.
        if (visible) {
            if (state == 0) {
                notification.show(tag);
            } else {
                ResourceUtil.getNotificationManager().cancel(tag, 0);
            }
        } else {
            ResourceUtil.getNotificationManager().cancel(tag, 0);
        }
        // The notification is returned even after a cancel, so the caller can pass it back as
        // existing.
        return notification;
    }

    @Override
    public String getVoipChannel() {
        return NotificationHelper.getVoipChannel();
    }

    @Override
    public void setVoipChannel(Notification.Builder builder) {
        NotificationHelper.setVoipChannel(builder);
    }

    @Override
    public boolean isOs8Notification() {
        return NotificationHelper.isOs8Notification();
    }

}
