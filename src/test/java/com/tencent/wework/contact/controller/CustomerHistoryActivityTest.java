/*
 * Builds a customer relation whose archive tag list holds two tags and passes it to the history
 * page as its parameter. One tag's follower id is one above the signed-in user's and the other's
 * is the signed-in user's own. The test then reads the name line of each card in order.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.login.api.IAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A customer's follow-up history: one card per follower's tag. */
@RunWith(RobolectricTestRunner.class)
public class CustomerHistoryActivityTest {

    /** Each card shows its own follower's name, also when the look-up finds only some of the followers. */
    @Test
    public void eachCardShowsItsOwnFollower() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        User self = MK.service(IAccount.class).getLoginUser();
        WwCustomer.CustomerTagInfo other = new WwCustomer.CustomerTagInfo();
        // getRemoteId() + 1 gives an id that differs from the signed-in user's; placing it first
        // checks that a failed look-up does not shift names onto the wrong card.
        other.followVid = self.getRemoteId() + 1;
        WwCustomer.CustomerTagInfo mine = new WwCustomer.CustomerTagInfo();
        mine.followVid = self.getRemoteId();
        CustomerHistoryActivity.Param param = new CustomerHistoryActivity.Param();
        param.relationInfo = new WwCustomer.CustomerRelationInfo();
        param.relationInfo.archiveTagList = new WwCustomer.CustomerTagList();
        // Array order decides card order: other at index 0 becomes card 0, and mine at index 1
        // becomes card 1.
        param.relationInfo.archiveTagList.items = new WwCustomer.CustomerTagInfo[]{other, mine};
        Activity history = Screens.open(new Intent(main, CustomerHistoryActivity.class).putExtra(CommonActivity.EXTRA_KEY_PARAM, param),
                new StringBuilder());

        ViewGroup cards = history.findViewById(2131298446);
        assertEquals(2, cards.getChildCount());
        // Card 0 must show an empty name; a mapping shifted by the missed look-up would put the
        // signed-in user's name here instead of on card 1.
        assertEquals("", ((TextView) cards.getChildAt(0).findViewById(2131299823)).getText().toString());
        assertEquals(self.getDisplayName(), ((TextView) cards.getChildAt(1).findViewById(2131299823)).getText().toString());
    }
}
