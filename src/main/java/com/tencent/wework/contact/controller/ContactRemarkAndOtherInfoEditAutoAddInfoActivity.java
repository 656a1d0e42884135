/*
 * Opens the remark editor pre-filled from a ContactRemarkInfo, passed as protobuf bytes in the
 * launch intent. autoAddType chooses the source: 2 takes the picture URL from remarkInfo and
 * scrolls to the bottom, 1 loads phones from remarkInfo, and any other value defers to the
 * superclass. autoAddPhoneNum marks which phone entry gets focus.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contact;

import java.util.ArrayList;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class ContactRemarkAndOtherInfoEditAutoAddInfoActivity extends ContactRemarkAndOtherInfoEditActivity {
    Contact.ContactRemarkInfo remarkInfo;
    /**
     * -1 matches neither 1 nor 2, so every load hook falls through to the superclass.
     */
    int autoAddType = -1;
    /**
     * While empty, shouldAutoFocus returns false for every phone entry.
     */
    String autoAddPhoneNum = "";

    public static Intent newIntent(Context context, final User user, Contact.ContactRemarkInfo remarkInfo, int type, String phoneNum) {
        Intent intent = new Intent(context, ContactRemarkAndOtherInfoEditAutoAddInfoActivity.class);
        // The user is both cached and put in the intent, which is where this editor's other
        // screens also carry it.
        ContactRemarkAndOtherInfoEditAutoAddInfoActivity.setCacheUser(user);
        intent.putExtra("extra_key_user", user);
        intent.putExtra("extra_key_friend_type_come", 102);
        intent.putExtra("extra_key_is_search_add", false);
        intent.putExtra("extra_key_is_op_wechat", false);
        intent.putExtra("extra_key_is_name_star", false);
        intent.putExtra("popupAnimation", false);
        intent.putExtra("extra_key_is_only_modify_remark_name", false);
        // Serialized with MessageNano.toByteArray here and read back with parseFrom in initData.
        intent.putExtra("extra_data_auto_add_info", MessageNano.toByteArray(remarkInfo));
        intent.putExtra("extra_data_auto_add_type", type);
        intent.putExtra("extra_data_auto_add_phone_num", phoneNum);
        return intent;
    }

    public static void start(Context context, final User user, Contact.ContactRemarkInfo remarkInfo, int type, int requestCode, String phoneNum) {
        ResourceUtil.startActivityForResult(context, requestCode, newIntent(context, user, remarkInfo, type, phoneNum));
    }

    @Override
    protected void loadPictureUrl() {
        if (autoAddType == 2) {
            pictureUrl = StringUtil.bytesToString(remarkInfo.remarkUrl);
        } else {
            super.loadPictureUrl();
        }
    }

    @Override
    protected void loadRemarkPhones() {
        if (autoAddType == 1) {
            if (null == phoneList) {
                phoneList = new ArrayList<>();
            }

            originalPhoneList = ContactManager.getRemarkPhoneList(remarkInfo);
            // Appends, so any entries already in phoneList stay ahead of the remark phones.
            phoneList.addAll(originalPhoneList);
        } else {
            super.loadRemarkPhones();
        }
    }

    @Override
    protected boolean shouldScrollToBottom() {
        return autoAddType == 2;
    }

    @Override
    protected boolean shouldAutoFocus(String phoneNumStr) {
        // Example: autoAddPhoneNum "138" focuses only the entry whose text equals "138"; an empty
        // value focuses none.
        return !StringUtil.isEmpty(autoAddPhoneNum) && StringUtil.equals(phoneNumStr, autoAddPhoneNum);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        Intent intent = getIntent();
        byte[] data = intent.getByteArrayExtra("extra_data_auto_add_info");
        try {
            this.remarkInfo = Contact.ContactRemarkInfo.parseFrom(data);
        } catch (Throwable tr) {
            // remarkInfo stays unset when the extra can't be parsed
        }
        // Fields are assigned before super.initData runs, so any hook the superclass calls from
        // there sees the extras rather than the defaults.
        autoAddType = intent.getIntExtra("extra_data_auto_add_type", -1);
        autoAddPhoneNum = intent.getStringExtra("extra_data_auto_add_phone_num");
        super.initData(context, attrs);
    }
}
