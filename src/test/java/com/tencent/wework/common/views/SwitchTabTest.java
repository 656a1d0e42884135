/*
 * Sets two tabs on a SwitchTab, sets a divider width of 2 and sets the same tabs again. It then
 * expects three children, with the first tab's parent being the bar itself. The test name reads
 * this as each tab shown once with the divider.
 */
package com.tencent.wework.common.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tencent.wework.msg.views.MessageListEditTabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.TabItemView;

/** A tab bar set up again, after its divider width changes, as setVDividerWidth says. */
@RunWith(RobolectricTestRunner.class)
public class SwitchTabTest {

    @Test
    public void tabsSetAgainWithADividerShowOnceWithIt() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SwitchTab bar = new SwitchTab(screen, null);
        MessageListEditTabView first = new MessageListEditTabView(screen);
        MessageListEditTabView second = new MessageListEditTabView(screen);
        first.setTabIndex(0);
        second.setTabIndex(1);
        bar.setTabView(new TabItemView[] {first, second});

        bar.setVDividerWidth(2);
        // The same two views are passed again while they are already children from the first call,
        // so the bar must not add them a second time.
        bar.setTabView(new TabItemView[] {first, second});
        assertEquals(3, bar.getChildCount());
        // The tab's parent must be the bar directly and not some wrapper.
        assertEquals(bar, first.getParent());
    }
}
