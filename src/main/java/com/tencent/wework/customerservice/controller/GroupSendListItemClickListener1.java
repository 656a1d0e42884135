/*
 * Sends each list item click to the static forwardTimeOptionSelected together with the captured
 * activity, so all handling of the chosen ListItem is left to that method.
 */
package com.tencent.wework.customerservice.controller;

import unnamed.ListItem;
import unnamed.ListItemClickListener;

public final /* synthetic */ class GroupSendListItemClickListener1 implements ListItemClickListener {
    private final /* synthetic */ CustomerServiceGroupSendListBaseActivity activity;

    public /* synthetic */ GroupSendListItemClickListener1(CustomerServiceGroupSendListBaseActivity customerServiceGroupSendListBaseActivity) {
        this.activity = customerServiceGroupSendListBaseActivity;
    }

    public final void onListItemClick(ListItem listItem) {
        CustomerServiceGroupSendListBaseActivity.forwardTimeOptionSelected(this.activity, listItem);
    }
}
