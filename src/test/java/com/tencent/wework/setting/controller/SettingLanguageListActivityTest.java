package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.TopBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.DeviceFeature;
import unnamed.LanguageItem;

/** The language list of the settings: a picked language is kept only once Done is pressed, and the list then closes. */
@RunWith(RobolectricTestRunner.class)
public class SettingLanguageListActivityTest {

    private Locale before;

    @Before
    public void followTheSystem() {
        // The stored language lives in the program's store, which outlasts a test, and applying it sets the default locale.
        before = Locale.getDefault();
        SettingLanguageListActivity.saveAppLanguage("");
    }

    @After
    public void restore() {
        SettingLanguageListActivity.saveAppLanguage("");
        Locale.setDefault(before);
    }

    @Test
    public void thePickedLanguageIsStoredOnDone() {
        Intent intent = SettingLanguageListActivity.createIntent(RuntimeEnvironment.getApplication());
        SettingLanguageListActivity page = Robolectric.buildActivity(SettingLanguageListActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.lv_contact);
        int english = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof LanguageItem && Locale.ENGLISH.equals(((LanguageItem) item).mLocale)) {
                english = i;
            }
        }
        list.performItemClick(null, english, english);
        assertEquals("a tap alone stored the language", "", DeviceFeature.getAppLocale().getLanguage());

        TopBarView topBar = page.findViewById(R.id.top_bar);
        page.onTopBarViewButtonClicked(topBar.getButton(16), 16);

        assertEquals(Locale.ENGLISH, DeviceFeature.getAppLocale());
        assertFalse(page.isFinishing());
        // A second later the program has taken the language in and the list closes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(page.isFinishing());
    }
}
