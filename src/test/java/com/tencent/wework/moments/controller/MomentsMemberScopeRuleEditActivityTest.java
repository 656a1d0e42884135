package com.tencent.wework.moments.controller;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.login.api.IAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A saved moments scope rule, opened by a member who is not the corp's admin. */
@RunWith(RobolectricTestRunner.class)
public class MomentsMemberScopeRuleEditActivityTest {

    @Test
    public void theRulesOwnerMayEditIt() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        WwCustomer.ServiceGroupData rule = new WwCustomer.ServiceGroupData();
        rule.groupId = 7;
        rule.groupName = "Sales";
        rule.ownerData = new WwCustomer.UsersAndPartiesData();
        rule.ownerData.vids = new long[]{IAccount.get().getCurrentVid()};
        // As the scope list's header builds it for a saved rule.
        Activity page = Screens.open(MomentsMemberScopeRuleEditActivity.createIntent(main,
                MomentsMemberScopeRuleEditActivity.class, null, rule, null), new StringBuilder());
        assertTrue("the rule's owner may not edit its name", page.findViewById(2131299011).isEnabled());
    }
}
