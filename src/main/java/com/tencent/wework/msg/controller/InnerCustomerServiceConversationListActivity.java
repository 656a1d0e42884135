/*
 * Non-admin counterpart of the admin conversation list. The starter passes the folder ID under
 * "extra_key_folder_id". The activity creates its inner customer service list fragment on first
 * request and caches it in mCurrentFragment, so later calls return the same instance.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.msg.api.ConversationID;

public class InnerCustomerServiceConversationListActivity extends ConversationListActivity{
    
    public static void startConversationList(SuperFragment fragment, ConversationID folderId){
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), InnerCustomerServiceConversationListActivity.class);
        intent.putExtra("extra_key_folder_id", folderId);
        fragment.startActivity(intent);
    }
    
    @Override
    protected SuperFragment getCurrentFragment() {
        SuperFragment superFragment;
        // The new fragment is stored before returning, so later calls take the else branch.
        if (mCurrentFragment == null) {
            superFragment = new InnerCustomerServiceConversationListFragment();
            mCurrentFragment = superFragment;
        }
        else {
            superFragment = mCurrentFragment;
        }
        return superFragment;
    }
}
