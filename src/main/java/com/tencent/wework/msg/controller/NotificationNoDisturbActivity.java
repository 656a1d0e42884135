/*
 * Handles rest actions tapped on a conversation notification. getResponsePendingIntent builds a
 * PendingIntent that carries the conversation id and operation type. onCreate cancels that
 * notification and branches on the type. Types 3 and 2 delegate to relax mode (vacation or off
 * duty) when it is enabled; otherwise they set a rest lasting until the next work-time boundary.
 * Any other type rests for the configured short-time hours. The activity then finishes
 * immediately.
 */
package com.tencent.wework.msg.controller;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.IRelaxMode$_CC;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import unnamed.ConfigFactory;
import unnamed.KeyValueStore;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class NotificationNoDisturbActivity extends SuperActivity {
    /**
     * Computes the seconds until the next occurrence of the hour and minute from
     * getWorkTimeHourMinArray and starts a relax period of that length. For example, at 18:30 with
     * a boundary of 9 and 0 already passed, the target becomes tomorrow 09:00, giving 52200
     * seconds.
     */
    private void setRestUntilOffWork(int restType) {
        IAccount account = MK.service(IAccount.class);
        StringBuffer keyBuilder = new StringBuffer();
        // The key combines a fixed prefix with corp id and vid, so each account keeps its own
        // counter.
        keyBuilder.append("key_work_off_disturb_mode_guide_open_count").append("_").append(account.getCorpId()).append("_").append(account.getVid());
        KeyValueStore prefStore = ConfigFactory.getInstance().getPreferences();
        String key = keyBuilder.toString();
        // Increments the counter, starting from 0 when the key is absent.
        prefStore.setInt(key, prefStore.getInt(key, 0) + 1);
        SS.reportCount(SS.EmCountReportItem.REST_OFF_DUTY, 1);
        Date curTime = new Date();
        GregorianCalendar curCalendar = new GregorianCalendar();
        curCalendar.setTimeInMillis(curTime.getTime());
        int h = curCalendar.get(Calendar.HOUR_OF_DAY);
        int m = curCalendar.get(Calendar.MINUTE);
        Date targetTime = new Date();
        GregorianCalendar targetCalendar = new GregorianCalendar();
        targetCalendar.setTimeInMillis(curTime.getTime());
        int curSeconds = ISetting$_CC.get().toSeconds(h, m);
        int[] workTimeHourMinArray = ISetting$_CC.get().getWorkTimeHourMinArray(null);
        // When the current time is at or past the boundary, the target moves to the next day.
        if (curSeconds >= ISetting$_CC.get().toSeconds(workTimeHourMinArray)) {
            targetCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        targetCalendar.set(Calendar.HOUR_OF_DAY, workTimeHourMinArray[0]);
        targetCalendar.set(Calendar.MINUTE, workTimeHourMinArray[1]);
        // Zeroing seconds and milliseconds makes the target the exact boundary minute.
        targetCalendar.set(Calendar.SECOND, 0);
        targetCalendar.set(Calendar.MILLISECOND, 0);
        targetTime.setTime(targetCalendar.getTimeInMillis());
        long remains = (targetTime.getTime() - curTime.getTime()) / 1000;
        // Clamped so a negative duration is never passed on.
        if (remains <= 0) {
            remains = 0;
        }
        // The caller's rest type (2 or 3) is forwarded with the duration cast to int.
        IRelaxMode$_CC.get().setRelaxTime((int) remains, restType, null);
    }

    public static PendingIntent getResponsePendingIntent(long cid, int type) {
        Intent intent = new Intent(ResourceUtil.appContext, NotificationNoDisturbActivity.class);
        Logger.d("NotificationNoDisturbActivity", "getResponsePendingIntent()", Long.valueOf(cid), Integer.valueOf(type));
        intent.putExtra("extra_key_conversation_id", cid);
        intent.putExtra("extra_key_operation_type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the type, so each type has its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same type, so the
        // latest conversation id wins.
        return PendingIntent.getActivity(ResourceUtil.appContext, type, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long cid = getIntent().getLongExtra("extra_key_conversation_id", 0);
        int type = getIntent().getIntExtra("extra_key_operation_type", 0);
        Logger.d("NotificationNoDisturbActivity", "onCreate()", Long.valueOf(cid), Integer.valueOf(type));
        // Cancels the notification using the conversation id cast to int.
        ResourceUtil.getNotificationManager().cancel((int) cid);
        if (3 == type) {
            if (IRelaxMode$_CC.get().isRelaxModeEnabled()) {
                IRelaxMode$_CC.get().doVacation(null);
            } else {
                setRestUntilOffWork(3);
            }
        } else if (type == 2) {
            SS.reportCount(SS.EmCountReportItem.REST_FOR_PUSH_OFFWORK, 1);
            SS.reportEvent(78503211, "click_push_rest", 1);
            if (IRelaxMode$_CC.get().isRelaxModeEnabled()) {
                IRelaxMode$_CC.get().doOffDuty(null);
            } else {
                setRestUntilOffWork(2);
            }
        } else {
            // Converts the short-time hours to seconds; for example, 2 hours gives 7200.
            int relaxTime = ISetting$_CC.get().getShortTimeHour() * 3600;
            if (IRelaxMode$_CC.get().isRelaxModeEnabled()) {
                IRelaxMode$_CC.get().doRelax(null);
            } else {
                // Rest type 1 is used for this short rest.
                IRelaxMode$_CC.get().setRelaxTime(relaxTime, 1, null);
            }
            SS.reportCount(SS.EmCountReportItem.REST_FOR_PUSH_XIAOXIU, 1);
        }
        finish();
    }
}
