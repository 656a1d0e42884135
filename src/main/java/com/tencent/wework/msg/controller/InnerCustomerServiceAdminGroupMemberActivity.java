/*
 * Admin member list that offers the item menu for every non-null member except the current user.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.contact.api.IContactItem;

public class InnerCustomerServiceAdminGroupMemberActivity extends InnerCustomerServiceGroupMemberActivity {

    @Override
    protected boolean canShowItemMenu(IContactItem item) {
        return item != null ? (!this.isSelfItem(item)) : false;
    }

}
