package com.tencent.wework.setting.controller.demos;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.wework.setting.controller.debugswitch.demos.DemosBaseActivity;

import unnamed.ThemeResourceManager;
import unnamed.ResourceUtil;
import android.support.annotation.Keep;
import kotlin.jvm.internal.Intrinsics;

/**
 * Demo of click-state coloring for icons and backgrounds. Each view is made clickable so its
 * pressed state can show.
 */
@Keep
public final class DemoClickStateActivity extends DemosBaseActivity {

    @Override
    public int baseContentLayout() {
        return 2131494060;
    }

    @Override
    public void initView() {
        super.initView();


        Context context = (Context) this;
        //普通更改图片的颜色方法
        Drawable drawable = ThemeResourceManager.getIconDrawable(ThemeResourceManager.INSTANCE, context, 2131231249, 0f, 4, null);
        ((ImageView)findViewById(2131300439)).setImageDrawable(drawable);
        // Same view that just received the drawable, looked up again by id.
        ImageView imageView1 = (ImageView)findViewById(2131300439);
        Intrinsics.checkExpressionValueIsNotNull(imageView1, "image1");
        imageView1.setClickable(true);

        //使用selector的更改图片的颜色方法
        Drawable drawable2 = ThemeResourceManager.getIconSelector(ThemeResourceManager.INSTANCE, context, 2131231249, 0f, 4, null);
        ((ImageView)findViewById(2131300440)).setImageDrawable(drawable2);
        ImageView imageView2 = (ImageView)findViewById(2131300440);
        Intrinsics.checkExpressionValueIsNotNull(imageView2, "image2");
        imageView2.setClickable(true);


        //设置一个和font颜色或者自定义颜色一样的背景色
        Drawable rect = ThemeResourceManager.INSTANCE.getColorDrawable(context, ResourceUtil.getColor(2131100846), 0.4f);
        // Both layout lookups use the same id, so the background and the clickable flag land on
        // one view.
        LinearLayout linearLayout1 = (LinearLayout)findViewById(2131300868);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout1, "layout1");
        linearLayout1.setBackground(rect);
        LinearLayout linearLayout2 = (LinearLayout)findViewById(2131300868);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "layout1");
        linearLayout2.setClickable(true);

        //使用selector设置自定义颜色的背景色
        Drawable selector = ThemeResourceManager.getColorSelector(ThemeResourceManager.INSTANCE, context, ResourceUtil.getColor(2131100763), 0f, 4, null);
        // The second layout gets the selector background. Like the first, it is looked up twice by
        // the same id.
        LinearLayout linearLayout3 = (LinearLayout)findViewById(2131300869);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout3, "layout2");
        linearLayout3.setBackground(selector);
        LinearLayout linearLayout = (LinearLayout)findViewById(2131300869);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "layout2");
        linearLayout.setClickable(true);

    }

    @Override
    public String logTag() {
        return "DemoClickStateActivity";
    }

}
