/*
 * Member-selection screen that reuses the add-member flow but swaps in the whole-staff fragment.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

public class WholeStaffAddMemberSelectActivity extends AddMemberSelectActivity {
    @Override
    protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams commonSelectParams) {
        // The new fragment takes this activity as its host.
        return new WholeStaffAddMemberSelectFragment(this, params);
    }
}
