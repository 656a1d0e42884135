/*
 * Debug click handler that lets a tester pick which PstnRemindMinTestCase value IPstn uses. It
 * shows an option picker whose six labels come, in insertion order, from a map keyed 0 to 5. The
 * picker opens preselected on the case IPstn currently reports. On confirm, it stores the chosen
 * index and opens the PSTN account info screen.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.view.View;

import com.tencent.mm.ui.UIUtils;
import com.tencent.pb.pstn.api.IPstn;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.ResourceUtil;
import unnamed.OptionPickerBuilder;
import unnamed.OnOptionsSelectListener;
import unnamed.OptionPickerDialog;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$169 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl settingItemManager;

    public SettingItemManagerImpl$169(SettingItemManagerImpl settingItemManager) {
        this.settingItemManager = settingItemManager;
    }

    @Override
    public void onClick(final Activity activity) {
        // LinkedHashMap keeps insertion order, so each label's picker row equals its key. The
        // listener relies on that when it stores options1 directly as the test case.
        final LinkedHashMap<Integer, String> options = new LinkedHashMap<>();
        options.put(Integer.valueOf(0), "跟随后台（默认）");
        options.put(Integer.valueOf(1), "个人额度");
        options.put(Integer.valueOf(2), "企业额度");
        options.put(Integer.valueOf(3), "企业额度，全赠送");
        options.put(Integer.valueOf(4), "企业额度，有赠送");
        options.put(Integer.valueOf(5), "管理员，推赠送");
        // A zero or negative navigation bar height becomes 0, so the picker's bottom offset is
        // never negative.
        int navigationBarHeight = UIUtils.getNavigationBarHeight(activity);
        if (navigationBarHeight <= 0) {
            navigationBarHeight = 0;
        }
        OptionPickerDialog pvOptions = new OptionPickerBuilder(activity, new OnOptionsSelectListener() {
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the zero-based row index; e.g. picking the third label stores 2,
                // which is that label's key.
                IPstn.get().setPstnRemindMinTestCase(options1);
                ResourceUtil.startActivity(activity, IPstn.get().obtainIntent_PstnAccountInfoActivity(activity, 10007L));
            }
        }).setTextSize(18).setBottomOffset(navigationBarHeight).build();
        ArrayList<String> optionLabels = new ArrayList<>(options.values());
        pvOptions.setPicker(optionLabels);
        // Preselects the stored case, so reopening the picker shows the last choice.
        pvOptions.setSelectOption(IPstn.get().getPstnRemindMinTestCase());
        pvOptions.show();
    }
}
