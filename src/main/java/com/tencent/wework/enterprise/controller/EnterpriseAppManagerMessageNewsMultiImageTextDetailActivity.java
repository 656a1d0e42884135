/*
 * Opens the news variant of the multi-image-text detail screen, reusing the parent's article
 * binding and layout unchanged.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;

import unnamed.ResourceUtil;

public class EnterpriseAppManagerMessageNewsMultiImageTextDetailActivity
        extends EnterpriseAppManagerMessageMultiImageTextDetailActivity {
    public static void launch(Context context, EnterpriseAppManagerMessageDetailActivity.Param param) {
        ResourceUtil.startActivity(context, obtainIntent(context, EnterpriseAppManagerMessageNewsMultiImageTextDetailActivity.class, param));
    }
}
