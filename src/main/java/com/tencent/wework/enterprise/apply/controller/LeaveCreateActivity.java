/*
 * Hosts a leave request form whose approver list is set up on create and replaced from a contact
 * selection result. onCreate sets the layout and then has ApproverBinder find the
 * ApproverListView, register itself as its listener and start it with no user. onActivityResult
 * handles only request code 1 with RESULT_OK. It wraps each selected contact's user in an
 * ApproverInfo and passes the new list to the view.
 */
package com.tencent.wework.enterprise.apply.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprise.apply.view.ApproverListView;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

public class LeaveCreateActivity extends SuperActivity {
    private ApproverBinder binder = new ApproverBinder();

    class ApproverBinder implements ApproverListView.OnApproverChangeListener {
        ApproverListView approverList;

        private ApproverBinder() {
        }

        void init() {
            // Must run after setContentView in onCreate, or findViewById finds no view.
            this.approverList = (ApproverListView) LeaveCreateActivity.this.findViewById(2131296885);
            this.approverList.setListener(this);
            this.approverList.setUser(null);
        }

        @Override
        public void onApproverRemoved(User removedItem) {
        }

        @Override
        public void onApproversChanged(User[] newItems) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493123);
        this.binder.init();
    }

    /**
     * Builds an explicit intent for this activity; LaunchParams has no fields.
     */
    public static Intent createIntent(Context context, LaunchParams params) {
        Intent intent = new Intent();
        intent.setClass(context, LeaveCreateActivity.class);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled results are ignored. When the intent holds no
        // selection, an empty list is still set, which clears the approvers. Two selected contacts
        // give two entries, each built with true and false.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<ApproverListView.ApproverInfo> approverList = new ArrayList<>();
            IContactItem[] items = ISelectFactory.get().getSelectedResultFromIntent(data);
            if (items != null) {
                for (IContactItem item : items) {
                    approverList.add(new ApproverListView.ApproverInfo(item.getUser(), true, false));
                }
            }
            this.binder.approverList.setUser(approverList);
        }
    }

    public static class LaunchParams {
    }
}
