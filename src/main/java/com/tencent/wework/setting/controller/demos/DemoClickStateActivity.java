/*
 * Demo screen that shows four ways ThemeResourceManager can color views: a plain tinted icon, an
 * icon selector, a fixed color background and a color selector background. Each view is made
 * clickable, so the plain and selector versions can be compared while pressed.
 */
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

@Keep
public final class DemoClickStateActivity extends DemosBaseActivity {

    @Override
    public int baseContentLayout() {
        return 2131494060;
    }

    @Override
    public void initView() {
        super.initView();


        // The activity itself is the Context passed to every ThemeResourceManager call.
        Context context = this;
        //普通更改图片的颜色方法
        Drawable iconDrawable = ThemeResourceManager.getIconDrawable(ThemeResourceManager.INSTANCE, context, 2131231249, 0f, 4, null);
        ((ImageView)findViewById(2131300439)).setImageDrawable(iconDrawable);
        // Same view that just received the iconDrawable, looked up again by id.
        ImageView image1 = (ImageView)findViewById(2131300439);
        // Throws if the lookup returned null, so a missing view stops initView at this point.
        Intrinsics.checkExpressionValueIsNotNull(image1, "image1");
        // Both images are made clickable, so the plain drawable and the selector below can be
        // compared under a press.
        image1.setClickable(true);

        //使用selector的更改图片的颜色方法
        Drawable iconSelector = ThemeResourceManager.getIconSelector(ThemeResourceManager.INSTANCE, context, 2131231249, 0f, 4, null);
        ((ImageView)findViewById(2131300440)).setImageDrawable(iconSelector);
        // Looked up again by the id that just received the selector drawable.
        ImageView image2 = (ImageView)findViewById(2131300440);
        Intrinsics.checkExpressionValueIsNotNull(image2, "image2");
        // Clickable so the selector image can enter its pressed state.
        image2.setClickable(true);


        //设置一个和font颜色或者自定义颜色一样的背景色
        Drawable rect = ThemeResourceManager.INSTANCE.getColorDrawable(context, ResourceUtil.getColor(2131100846), 0.4f);
        // This lookup and the one for the click flag below both use the same id, so they return
        // the same layout.
        LinearLayout layout1ForBackground = (LinearLayout)findViewById(2131300868);
        Intrinsics.checkExpressionValueIsNotNull(layout1ForBackground, "layout1");
        // The background is a single color drawable built from a color resource and the 0.4f
        // argument.
        layout1ForBackground.setBackground(rect);
        LinearLayout layout1ForClick = (LinearLayout)findViewById(2131300868);
        Intrinsics.checkExpressionValueIsNotNull(layout1ForClick, "layout1");
        layout1ForClick.setClickable(true);

        //使用selector设置自定义颜色的背景色
        Drawable selector = ThemeResourceManager.getColorSelector(ThemeResourceManager.INSTANCE, context, ResourceUtil.getColor(2131100763), 0f, 4, null);
        // Same pattern as the first layout, but with a color selector instead of a fixed drawable.
        LinearLayout layout2ForBackground = (LinearLayout)findViewById(2131300869);
        Intrinsics.checkExpressionValueIsNotNull(layout2ForBackground, "layout2");
        layout2ForBackground.setBackground(selector);
        LinearLayout layout2ForClick = (LinearLayout)findViewById(2131300869);
        Intrinsics.checkExpressionValueIsNotNull(layout2ForClick, "layout2");
        // Clickable so the selector background can react to presses, for comparison with the fixed
        // background above.
        layout2ForClick.setClickable(true);

    }

    @Override
    public String logTag() {
        // Tag returned through the logTag override.
        return "DemoClickStateActivity";
    }

}
