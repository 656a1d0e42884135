/*
 * Sends each list item click to the static forwardTypeOptionSelected together with the captured
 * activity, so all handling of the chosen ListItem is left to that method.
 */
package com.tencent.wework.customerservice.controller;

import unnamed.ListItem;
import unnamed.ListItemClickListener;

public final /* synthetic */ class GroupSendListItemClickListener2 implements ListItemClickListener {
    private final /* synthetic */ CustomerServiceGroupSendListBaseActivity activity;

    public /* synthetic */ GroupSendListItemClickListener2(CustomerServiceGroupSendListBaseActivity customerServiceGroupSendListBaseActivity) {
        this.activity = customerServiceGroupSendListBaseActivity;
    }

    public final void onListItemClick(ListItem listItem) {
        CustomerServiceGroupSendListBaseActivity.forwardTypeOptionSelected(this.activity, listItem);
    }
}
