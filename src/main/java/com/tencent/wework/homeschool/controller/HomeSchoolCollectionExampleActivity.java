/*
 * Shows a top bar and one example image whose drawable is chosen by screen width. Callers open it
 * through start, which passes request code 0, or through startWithRequestCode; both build the
 * intent with createIntent. The left top-bar button finishes the activity.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.ResourceUtil;

public class HomeSchoolCollectionExampleActivity
        extends CommonActivity {
    private ImageView mImageView;

    private void initTopBar() {
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setButton(2, 0, 2131823979);
        getTopBar().setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            public void onTopBarViewButtonClicked(View view, int index) {
                // Only index 1, the icon button, is handled; the text button set beside it has no
                // action.
                if (index == 1) {
                    HomeSchoolCollectionExampleActivity.this.finish();
                }
            }
        });
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, HomeSchoolCollectionExampleActivity.class);
    }

    public static void startWithRequestCode(Context context, int requestCode) {
        ResourceUtil.startActivityForResult(context, requestCode, createIntent(context));
    }

    public static void start(Context context) {
        startWithRequestCode(context, 0);
    }

    public int baseContentLayout() {
        return 2131493070;
    }

    @Override
    public void bindView() {
        super.bindView();
        // initView reads this field, so it relies on bindView having run first.
        this.mImageView = ((ImageView) findViewById(2131299366));
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        // Screens narrower than 414 dp, converted to pixels, get the first drawable; for example a
        // 360 dp screen gets it, while 414 dp or wider gets the second.
        if (ResourceUtil.getScreenWidth() < ResourceUtil.dpToPx(414.0F)) {
            this.mImageView.setImageDrawable(ResourceUtil.getDrawable(2131233892));
            return;
        }
        this.mImageView.setImageDrawable(ResourceUtil.getDrawable(2131233893));
    }

    public String logTag() {
        return "HomeSchoolCollectionExampleActivity";
    }
}
