package com.tencent.wework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.controller.AutoInviteParentsSettingActivity;
import com.tencent.wework.msg.controller.ShowMultiHeadActivity;
import com.tencent.wework.setting.controller.RemindSetingActivity;
import com.tencent.wework.setting.controller.WorkStatusShareWxActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import unnamed.MultiHeadParams;

/** Screens of the first part that stopped on their own layouts, resources or formats, opened as their callers open them. */
@RunWith(RobolectricTestRunner.class)
public class Part001ScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Sharing a work status: the card gives the status's start through the date patterns its strings hold. */
    @Test
    public void workStatusShareDatesTheCardByTheStatusStart() {
        Calendar start = Calendar.getInstance();
        start.set(2023, Calendar.MARCH, 4, 15, 7, 0);
        Intent intent = WorkStatusShareWxActivity.createIntent(app, "busy", 0, (int) (start.getTimeInMillis() / 1000));
        WorkStatusShareWxActivity page = Robolectric.buildActivity(WorkStatusShareWxActivity.class, intent).setup().get();

        String card = ((TextView) page.findViewById(R.id.time_text_small_style1)).getText().toString();
        assertTrue(card, card.contains("2023-03-04"));

        page.findViewById(2131300569).performClick();
        assertEquals("03-04", ((TextView) page.findViewById(R.id.date_text_style2)).getText().toString());
    }

    /** The reminder settings list its picker rows; the "later" row opens the hour choices. */
    @Test
    public void reminderLaterRowOpensTheHourChoices() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        RemindSetingActivity.start(settings, 16);
        RemindSetingActivity page = Robolectric.buildActivity(RemindSetingActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ListView list = page.findViewById(2131301013);
        assertEquals(4, list.getAdapter().getCount());

        list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
        Intent hours = shadowOf(page).getNextStartedActivity();
        assertEquals(0x20, hours.getIntExtra("extra_setting_type", 0));
        RemindSetingActivity choices = Robolectric.buildActivity(RemindSetingActivity.class, hours).setup().get();
        ListView hourList = choices.findViewById(2131301013);
        assertEquals(7, hourList.getAdapter().getCount());
        TextView third = hourList.getAdapter().getView(3, null, hourList).findViewById(R.id.font_size_item_text);
        assertEquals("str_time_remind_later_text 3", third.getText().toString());
    }

    /** A head picture opened from the profile: its top bar's menu button opens the edit menu (the menu's width is a dimen). */
    @Test
    public void headPictureMenuOpens() {
        MultiHeadParams params = new MultiHeadParams();
        params.headUrls = new String[] {"https://example.invalid/head.png"};
        params.title = "head";
        params.hasMore = true;
        params.canEdit = true;
        Intent intent = IMsg.get().obtainIntent_ShowMultiHeadActivity(app, params);
        ShowMultiHeadActivity page = Robolectric.buildActivity(ShowMultiHeadActivity.class, intent).setup().get();
        TopBarView topBar = page.findViewById(2131304652);

        page.onTopBarViewButtonClicked(topBar.getButton(8), 8);

        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing());
    }

    /** A home-school group's invite setting: the switch shows the description and keeps the choice. */
    @Test
    public void autoInviteSwitchShowsTheDescription() {
        AutoInviteParentsSettingActivity.companion.start(app, false, null);
        AutoInviteParentsSettingActivity page = Robolectric.buildActivity(AutoInviteParentsSettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View description = page.findViewById(2131298678);
        assertEquals(View.GONE, description.getVisibility());

        ((CommonItemView) page.findViewById(2131300629)).getSwitchView().performClick();

        assertEquals(View.VISIBLE, description.getVisibility());
        assertTrue(AutoInviteParentsSettingActivity.isInviteOpen());
    }
}
