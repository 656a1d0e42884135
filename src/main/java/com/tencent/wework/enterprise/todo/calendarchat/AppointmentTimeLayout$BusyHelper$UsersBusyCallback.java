/*
 * Turns the users resolved for busy vids into one busy message and passes it to the wrapped
 * BusyInfoCallback with isBusy true. The form of the message depends on the count: one user gives
 * one name, two give both names, and three or more give the first two names plus the total count.
 * Names come from BusyHelper.getUserName. Users arrive in the order BusyHelper.filterAndFetchUsers
 * requested them, so starred contacts fill the named slots first.
 */
package com.tencent.wework.enterprise.todo.calendarchat;

import com.tencent.wework.enterprise.todo.calendarchat.AppointmentTimeLayout.BusyHelper.BusyInfoCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

import unnamed.ResourceUtil;

public final class AppointmentTimeLayout$BusyHelper$UsersBusyCallback implements IGetUserByIdCallback {
    final BusyInfoCallback val$busyInfoCallback;

    AppointmentTimeLayout$BusyHelper$UsersBusyCallback(BusyInfoCallback busyInfoCallback) {
        this.val$busyInfoCallback = busyInfoCallback;
    }

    @Override
    public void onResult(int errorCode, final User[] users) {
        // errorCode is not read; only the returned array decides, and an empty result reports
        // nothing and leaves the earlier text in place.
        if (ResourceUtil.isEmpty(users)) {
            return;
        }
        String busy;
        if (users.length == 1) {
            if (this.val$busyInfoCallback != null) {
                busy = ResourceUtil.getString(2131821463, new Object[]{
                        AppointmentTimeLayout.BusyHelper.getUserName(AppointmentTimeLayout.helper, users[0])});
                BusyInfoCallback busyInfoCallback = this.val$busyInfoCallback;
                busyInfoCallback.onBusyInfo(busy, true);
            }
        } else if (users.length != 2) {
            if (this.val$busyInfoCallback != null) {
                busy = ResourceUtil.getString(2131821465, new Object[]{
                        AppointmentTimeLayout.BusyHelper.getUserName(AppointmentTimeLayout.helper, users[0]),
                        AppointmentTimeLayout.BusyHelper.getUserName(AppointmentTimeLayout.helper, users[1]),
                        users.length});
                BusyInfoCallback busyInfoCallback = this.val$busyInfoCallback;
                busyInfoCallback.onBusyInfo(busy, true);
            }
        }  else if (this.val$busyInfoCallback != null) {
            busy = ResourceUtil.getString(2131821464, new Object[]{
                    AppointmentTimeLayout.BusyHelper.getUserName(AppointmentTimeLayout.helper, users[0]),
                    AppointmentTimeLayout.BusyHelper.getUserName(AppointmentTimeLayout.helper, users[1])});
            BusyInfoCallback busyInfoCallback = this.val$busyInfoCallback;
            busyInfoCallback.onBusyInfo(busy, true);
        }
    }
}
