/*
 * Shows an incoming text row whose tapped intent links all lead to the phone-number modify screen.
 * handleIntentSpan ignores the intent and uri it is given and builds a fresh intent for the
 * settings module's modify activity. When the bound item carries phone info, it adds the area code
 * and the bare number as extras and starts the activity.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.setting.api.ISetting;

import unnamed.ResourceUtil;
import unnamed.MessageItem;
import unnamed.MobileMessageItem;

public class MessageListModifyMobileTextItemView extends MessageListIncomingTextItemView {

    public MessageListModifyMobileTextItemView(Context context) {
        super(context);
    }

    @Override
    public boolean handleIntentSpan(Intent intent, String uriString) {
        final Intent modifyActivityIntent = ISetting.get().obtainIntent_PhoneNumberModifyActivity(getContext(), 1, 0);
        modifyActivityIntent.setClass(getContext(), ISetting.get().getTencentPhoneNumberModifyActivityClass());
        MessageItem messageItem = getMessageItem();
        // Nothing is started when the item is not a mobile message or has no phone info. The
        // method still returns true, so the tap counts as handled either way.
        if (messageItem instanceof MobileMessageItem) {
            MobileMessageItem modifyMobileTextItem = (MobileMessageItem) ResourceUtil.nonNull(messageItem);
            if (modifyMobileTextItem.getPhoneInfo() != null) {
                modifyActivityIntent.putExtra("extra_key_back_internationalcode", modifyMobileTextItem.getPhoneInfo().areaCode);
                modifyActivityIntent.putExtra("extra_key_back_phone_number", modifyMobileTextItem.getPhoneInfo().pureNumber);
                ResourceUtil.startActivity(modifyActivityIntent);
            }
        }
        return true;
    }

    @Override
    public int getType() {
        return 123;
    }
}
