/*
 * Sets up a layout of sample rows once, in initView, after the superclass setup has run. The first
 * row is a switch. Its click listener flips the checked state and then writes the new state into
 * the row's title. It finds the row again on each tap instead of keeping a reference. Each other
 * row shows one decoration: an icon with a title, a right icon, red counts, badges, sub info,
 * right text with an icon, or a status text. No fields hold state, so the views alone carry it.
 */
package com.tencent.wework.setting.controller.debugswitch.demos;

import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.wework.common.views.CommonItemView;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

/**
 * Demo of CommonItemView variants. Each view id below gets one setter, so each style maps to one
 * layout id.
 */
@Keep
public final class DemoCommonItemActivity
        extends DemosBaseActivity {

    public int baseContentLayout() {
        return 2131493016;
    }

    public void initView() {
        super.initView();
        ((CommonItemView)this.findViewById(2131298600)).setAccessoryChecked(false, (OnClickListener)(new OnClickListener() {
            // Runs on each tap of the switch row. Every lookup here uses the same id, so all four
            // local names point to that one row.
            public final void onClick(View view) {
                CommonItemView switchItem = (CommonItemView)DemoCommonItemActivity.this.findViewById(2131298600);
                // If the lookup returns null, this throws at once, before setChecked is reached.
                Intrinsics.checkNotNullExpressionValue(switchItem, "demo_common_item_switch_view");
                CommonItemView currentItem = (CommonItemView)DemoCommonItemActivity.this.findViewById(2131298600);
                Intrinsics.checkNotNullExpressionValue(currentItem, "demo_common_item_switch_view");
                // XOR with true negates the current state, so two taps return the switch to where
                // it started.
                switchItem.setChecked(currentItem.isChecked() ^ true);
                CommonItemView titleItem = (CommonItemView)DemoCommonItemActivity.this.findViewById(2131298600);
                CommonItemView stateItem = (CommonItemView)DemoCommonItemActivity.this.findViewById(2131298600);
                Intrinsics.checkNotNullExpressionValue(stateItem, "demo_common_item_switch_view");
                // Read after the flip, so the title shows the state just set.
                String title = stateItem.isChecked()?"打开":"关闭";
                // The title goes onto the same row whose checked state was just flipped.
                titleItem.setTitle((CharSequence)title);
            }
        }));
        CommonItemView avatarItem = (CommonItemView)this.findViewById(2131298602);
        String iconUrl = "https://img.icons8.com/material/4ac144/256/camera.png";
        avatarItem.setBlackTitleWithItemIcon("头像", iconUrl, false, false, 2131234461);
        ((CommonItemView)this.findViewById(2131298607)).setContentRightIcon(2131234291);
        ((CommonItemView)this.findViewById(2131298603)).setRedCountText(1);
        ((CommonItemView)this.findViewById(2131298604)).setRedCountText(-1);
        ((CommonItemView)this.findViewById(2131298605)).setCountBadge(3);
        ((CommonItemView)this.findViewById(2131298606)).setNumberBadge(4);
        ((CommonItemView)this.findViewById(2131298609)).setContentSubInfo("sub content");
        ((CommonItemView)this.findViewById(2131298608)).setRightTextWithIcon(2131235532, "right", false);
        ((CommonItemView)this.findViewById(2131298601)).setContentStat("状态");
    }
    /**
     * Names this screen, replacing the inherited tag.
     */
    public String logTag() {
        return "DemoCommonItemActivity";
    }
}
