/*
 * Message list activity whose fragment class comes from the intent. startWithFragment only points
 * the intent at this class and stores the fragment's canonical name; the caller still starts it.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;

public class FragmentMessageListActivity extends MessageListActivity {

    public static void startWithFragment(Context ctx, Intent intent, Class<? extends MessageListFragment> fragmentCls) {
        intent.setClass(ctx, FragmentMessageListActivity.class);
        intent.putExtra("com.tencent.wework.msg.controller.fragment", fragmentCls.getCanonicalName());
    }
    
    @Override
    protected MessageListFragment getOrCreateFragment() {
        try {
            String clsName = getIntent().getStringExtra("com.tencent.wework.msg.controller.fragment");
            // With a missing extra, forName throws, so that case and any load, instantiation or
            // cast failure fall back to the base fragment.
            Class<?> cls = Class.forName(clsName);
            return (MessageListFragment) cls.newInstance();
        } catch (Throwable e) {
            // fall back to the default fragment
        }
        return super.getOrCreateFragment();
    }

}
