package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.tencent.wework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FontSizeItem;
import unnamed.SettingListAdapter.SettingItem;
import unnamed.FontSizeManager;
import unnamed.ResourceUtil;

/** The font size of the general settings: its row opens the size list, which shows the stored size and stores a picked one at once. */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingFontSizeTest {

    @Test
    public void theFontRowOpensTheSizesAndAPickedSizeIsStored() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralSettingActivity.start(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(GeneralSettingActivity.class.getName(), intent.getComponent().getClassName());
        GeneralSettingActivity settings = Robolectric.buildActivity(GeneralSettingActivity.class, intent).setup().get();

        ListView rows = find(settings.getWindow().getDecorView(), ListView.class);
        int fontRow = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object row = rows.getAdapter().getItem(i);
            if (row instanceof SettingItem && ResourceUtil.getString(2131832313).equals(((SettingItem) row).mTitle)) {
                fontRow = i;
            }
        }
        rows.performItemClick(null, fontRow, fontRow);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the font row opened nothing", next);
        assertEquals(SettingFontSizeActivity.class.getName(), next.getComponent().getClassName());

        SettingFontSizeActivity sizes = Robolectric.buildActivity(SettingFontSizeActivity.class, next).setup().get();
        ListView list = sizes.findViewById(R.id.font_size_list);
        int last = list.getAdapter().getCount() - 1;
        int largest = ((FontSizeItem) list.getAdapter().getItem(last)).getFontLevel();
        list.performItemClick(null, last, last);

        assertEquals(largest, FontSizeManager.getInstance().getFontLevel());
    }

    private static <T extends android.view.View> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
