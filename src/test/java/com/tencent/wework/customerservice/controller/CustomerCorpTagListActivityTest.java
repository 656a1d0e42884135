/*
 * Feeds the tag group page's data callback directly. It first sends forty groups, then, with the
 * list scrolled down, a reload of one group followed at once by a scroll back up before the looper
 * runs. After a second of looper time, the recycler view must lay out exactly one child, so no
 * rows from the longer list may be left.
 */
package com.tencent.wework.customerservice.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.tencent.wework.R;
import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** The corp tag groups page, signed in: a reload that shrinks the groups while the list is scrolled. */
@RunWith(RobolectricTestRunner.class)
public class CustomerCorpTagListActivityTest {

    /**
     * groups(n) makes n groups with ids 1 to n and names "Group 1" to "Group n"; for example,
     * groups(0) gives an empty list.
     */
    private static ArrayList<CustomerCorpTagGroupItem> groups(int count) {
        ArrayList<CustomerCorpTagGroupItem> groups = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            CustomerCorpTagGroupItem group = new CustomerCorpTagGroupItem();
            group.groupId = i;
            group.name = "Group " + i;
            groups.add(group);
        }
        return groups;
    }

    @Test
    public void aShorterReloadWhileScrollingShowsTheNewGroups() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        CustomerCorpTagListActivity page = (CustomerCorpTagListActivity) Screens.open(
                CustomerCorpTagListActivity.createIntent(main), new StringBuilder());
        RecyclerView list = page.findViewById(R.id.recycler_view);
        page.dataCallback.onTagGroupListResult(groups(40));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Scrolling down 3000 pixels means the reload arrives while the list is away from its top.
        list.scrollBy(0, 3000);

        // A label change reloads the groups: one is left, and the user scrolls back up at once.
        page.dataCallback.onTagGroupListResult(groups(1));
        // The scroll back is made before the looper is drained, so it meets the one-group data
        // while work posted by the reload may still be pending.
        list.scrollBy(0, -3000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, list.getChildCount());
    }
}
