/*
 * Receives the calendar service's busy-status reply for a set of members and turns it into a busy
 * summary. Members whose timeInterval list is non-empty count as busy. If none are busy, the
 * wrapped BusyInfoCallback gets a fixed free message with isBusy false. Otherwise the busy vids go
 * to BusyHelper.fetchBusyUsers, which resolves them to users and reports through the same
 * callback.
 */
package com.tencent.wework.enterprise.todo.calendarchat;

import com.tencent.wework.enterprise.todo.calendarchat.AppointmentTimeLayout.BusyHelper.BusyInfoCallback;
import com.tencent.wework.foundation.logic.CalendarService;
import com.tencent.wework.foundation.model.pb.CalendarCgi;

import java.util.ArrayList;

import unnamed.ResourceUtil;

final class AppointmentTimeLayout$BusyHelper$BusyStatusCallback implements CalendarService.GetBusyStatusCallback {
    final BusyInfoCallback val$busyInfoCallback;

    AppointmentTimeLayout$BusyHelper$BusyStatusCallback(BusyInfoCallback busyInfoCallback) {
        this.val$busyInfoCallback = busyInfoCallback;
    }

    @Override
    public final void onLoaded(int errCode, CalendarCgi.GetBusyStatusRsp rsp) {
        // On an error code or a missing response nothing is reported, so whatever busy text was
        // shown earlier stays in place.
        if (errCode != 0 || rsp == null) {
            return;
        }
        ArrayList busyVids = new ArrayList();
        CalendarCgi.BusyStatus[] busyStatusArr = rsp.status;
        for (CalendarCgi.BusyStatus busyStatus : busyStatusArr) {
            if (!ResourceUtil.isEmpty(busyStatus.timeInterval)) {
                busyVids.add(Long.valueOf(busyStatus.vid));
            }
        }
        if (busyVids.isEmpty()) {
            if (this.val$busyInfoCallback != null) {
                String all_free = ResourceUtil.getString(2131821466);
                BusyInfoCallback busyInfoCallback = this.val$busyInfoCallback;
                busyInfoCallback.onBusyInfo(all_free, false);
                return;
            }
            return;
        }
        // Only the busy vids are passed on, so the user lookup and the message cover just the
        // members with booked intervals.
        AppointmentTimeLayout.BusyHelper.fetchBusyUsers(AppointmentTimeLayout.helper, busyVids, this.val$busyInfoCallback);
    }
}
