/*
 * Builds the intent that opens an app detail screen, either from separate fields or from a
 * WSNewCorpAppDetail record, and hosts the fragment that shows it. Every static helper ends in the
 * ten-argument createIntent, which writes each field as an extra. startWithClass may then retarget
 * the intent to a subclass before starting it. At launch, initData picks the fragment, which may
 * be a class named in the extra_key_fragment extra, and initView hands it to changeToFragment
 * together with the launching intent.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class OpenApiDetailActivity extends SuperActivity {
    /**
     * Null until initData assigns the result of createFragment.
     */
    private SuperFragment currentFragment = null;

    /**
     * Sets hideStickyItem to false and loadConversation to true.
     */
    public static Intent createIntent(Context context, int fromType, long openId, String title, String iconUrl, String homePageUrl, String desc, int enableLocation) {
        return createIntent(context, fromType, openId, title, iconUrl, homePageUrl, desc, enableLocation, false, true);
    }

    /**
     * Each argument becomes one extra under its own key, so any reader must use these same key
     * names.
     */
    public static Intent createIntent(Context context, int fromType, long openId, String title, String iconUrl, String homePageUrl, String desc, int enableLocation, boolean hideStickyItem, boolean loadConversation) {
        Logger.d("OpenApiDetailActivity", "start", "fromType", Integer.valueOf(fromType), "openId", Long.valueOf(openId), "title", title, "iconUrl", iconUrl, "homePageUrl", homePageUrl, "desc", desc, "locationFlag", Integer.valueOf(enableLocation));
        Intent intent = new Intent(context, OpenApiDetailActivity.class);
        intent.putExtra("extra_key_open_id", openId);
        intent.putExtra("extra_key_title", title);
        intent.putExtra("extra_key_icon_url", iconUrl);
        intent.putExtra("extra_key_description", desc);
        intent.putExtra("extra_key_from_type", fromType);
        intent.putExtra("extra_key_enable_location", enableLocation);
        intent.putExtra("extra_key_app_home_page", homePageUrl);
        intent.putExtra("extra_key_hide_sticky_item", hideStickyItem);
        intent.putExtra("extra_key_load_conversation", loadConversation);
        return intent;
    }

    /**
     * A null detail starts nothing, and a null context falls back to the application context. This
     * path always opens the base activity class.
     */
    public static void startFromDetail(Context context, int fromType, WwOpenapi.WSNewCorpAppDetail detail) {
        if (context == null) {
            context = ResourceUtil.appContext;
        }
        if (detail != null) {
            // The detail's name, imgid, homeInfo and desc become the title, icon URL, home page
            // URL and description. Its appId becomes the open id and reportLocFlag the location
            // flag.
            String title = StringUtil.asString(detail.name);
            String iconUrl = StringUtil.asString(detail.imgid);
            String homePageUrl = StringUtil.asString(detail.homeInfo);
            String desc = StringUtil.asString(detail.desc);
            startWithClass(context, null, fromType, detail.appId, title, iconUrl, homePageUrl, desc, detail.reportLocFlag);
        }
    }

    /**
     * A non-null cls replaces the target class; the extras are the same either way.
     */
    public static void startWithClass(Context context, Class<? extends OpenApiDetailActivity> cls, int fromType, long openId, String title, String iconUrl, String homePageUrl, String desc, int enableLocation) {
        Intent intent;
        if (context == null) {
            context = ResourceUtil.appContext;
        }
        if (cls == null) {
            intent = createIntent(context, fromType, openId, title, iconUrl, homePageUrl, desc, enableLocation);
        } else {
            // setClass only changes the target component, so every extra written by createIntent
            // stays on the intent.
            intent = createIntent(context, fromType, openId, title, iconUrl, homePageUrl, desc, enableLocation);
            intent.setClass(context, cls);
        }
        context.startActivity(intent);
    }

    /**
     * The extra must name an OpenApiDetailFragment subclass with a public no-arg constructor. A
     * missing class, a wrong type or a failed instantiation all fall back to the default fragment.
     */
    protected SuperFragment createFragment() {
        try {
            String classname = getIntent().getStringExtra("extra_key_fragment");
            if (!TextUtils.isEmpty(classname)) {
                // The name must be fully qualified for Class.forName. A class that is not an
                // OpenApiDetailFragment fails the cast and lands in the catch below.
                return (OpenApiDetailFragment) Class.forName(classname).newInstance();
            }
            return new OpenApiDetailFragment();
        } catch (Throwable th) {
            // Catching Throwable also covers errors raised while loading or initialising the named
            // class, so the screen always gets a fragment.
            return new OpenApiDetailFragment();
        }
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        // initView passes this field to changeToFragment, so initData has to run first.
        this.currentFragment = createFragment();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The content view is set before delegating to the base initLayout, and the base result is
        // returned unchanged.
        setContentView(2131494441);
        return super.initLayout(layoutInflater);
    }

    @Override
    public void initView() {
        // Shows the fragment chosen in initData and passes the launching intent along with it.
        changeToFragment(this.currentFragment, getIntent());
    }
}
