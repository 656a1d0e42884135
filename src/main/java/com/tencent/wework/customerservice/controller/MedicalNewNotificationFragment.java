/*
 * Supplies the base notification home screen with its icon and two texts, and routes its two click
 * callbacks to screens built by the enterprise module. The sent-messages tap builds its intent
 * from the fragment's context, while the new-message tap uses the host activity.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.tencent.wework.R;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.api.IEnterprise$_CC;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.NotificationHomeData;
import unnamed.ResourceUtil;

@Keep
public final class MedicalNewNotificationFragment extends CommonNotificationHomeFragment {
    @Override
    public NotificationHomeData getNotificationData() {
        return new NotificationHomeData(R.drawable.a4f, ResourceUtil.getString(R.string.c76), ResourceUtil.getString(R.string.c75));
    }

    @Override
    public void onSentMsgClick() {
        IEnterprise enterprise = IEnterprise$_CC.get();
        Context context = getContext();
        // Outside the expected lifecycle state, a null context throws a NullPointerException
        // instead of opening the screen.
        if (context == null) {
            Intrinsics.throwNpe();
        }
        startActivity(enterprise.obtainIntent_MedicalSentNotificationActivity(context));
    }

    @Override
    public void onNewMsgClick() {
        IEnterprise enterprise = IEnterprise$_CC.get();
        FragmentActivity activity = getActivity();
        // A null host activity throws a NullPointerException in the same way.
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        startActivity(enterprise.obtainIntent_EmergencyNotificationCreateMsgActivity(activity));
    }
}
