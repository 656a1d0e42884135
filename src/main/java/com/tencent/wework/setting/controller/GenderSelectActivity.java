package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

/**
 * Gender picker: UserInfoEditActivity with its gender editor (edit type 4), started with the
 * current gender in "extra_key_edit_gender".
 */
public class GenderSelectActivity extends UserInfoEditActivity {

    @Override
    public void initData(Context context, AttributeSet attrs) {
        Intent intent = getIntent();
        if (intent != null && !intent.hasExtra("extra_key_edit_type")) {
            intent.putExtra("extra_key_edit_type", 4);
        }
        super.initData(context, attrs);
    }
}
