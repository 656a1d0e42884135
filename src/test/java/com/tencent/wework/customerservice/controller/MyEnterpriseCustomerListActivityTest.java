/*
 * Opens the my-customers page and takes its list fragment from the container. It hands the
 * fragment the tag picker's result the way onActivityResult receives it, with request code 100 and
 * the picked tags as a parcelable list. It then reads two products of that result: the source's
 * tag filter, which maps group id to a set of tag ids, and the request's label ranges.
 */
package com.tencent.wework.customerservice.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.LongSparseArray;

import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/** My customers, signed in: the tags picked to filter by are grouped by their tag group. */
@RunWith(RobolectricTestRunner.class)
public class MyEnterpriseCustomerListActivityTest {

    /**
     * Only id, group and creation time are set; every other field keeps its default.
     */
    private static CustomerTagItem tag(long id, long groupId, long createTime) {
        CustomerTagItem tag = new CustomerTagItem();
        tag.id = id;
        tag.groupId = groupId;
        tag.createTime = createTime;
        return tag;
    }

    @Test
    public void aTagFilterGroupsTheTagsByTheirGroup() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        FragmentActivity page = (FragmentActivity) Screens.open(MyEnterpriseCustomerListActivity.createIntent(main, null), new StringBuilder());
        MyEnterpriseCustomerListFragment list = (MyEnterpriseCustomerListFragment) page.getSupportFragmentManager().findFragmentById(2131299883);
        // Two tags of group 1 made at different times, and one of group 2 made with the first.
        ArrayList<CustomerTagItem> picked = new ArrayList<>(Arrays.asList(tag(11, 1, 500), tag(12, 1, 900), tag(21, 2, 500)));
        // Grouping by creation time would put 11 with 21 and split 12 from 11, so the expected
        // sets {11, 12} and {21} hold only when grouping goes by group id.
        list.onActivityResult(100, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_data_customer_tag_item_selected", picked));

        LongSparseArray<HashSet<Long>> filter = list.getAllCustomerSource().getTagFilter();
        // Exactly two keys are expected, one per distinct group id: group 1 maps to {11, 12} and
        // group 2 maps to {21}.
        assertEquals(2, filter.size());
        assertEquals(new HashSet<>(Arrays.asList(11L, 12L)), filter.get(1));
        assertEquals(new HashSet<>(Arrays.asList(21L)), filter.get(2));
        WwCustomer.labelItem[] range = list.getKfMemInfo().itemlist;
        // The test takes range 0 to be group 1's; its ids are cloned before sorting, so the check
        // ignores insertion order and leaves the fragment's array untouched.
        long[] first = range[0].labelid.clone();
        Arrays.sort(first);
        assertEquals(2, range.length);
        assertArrayEquals(new long[] {11, 12}, first);
    }
}
