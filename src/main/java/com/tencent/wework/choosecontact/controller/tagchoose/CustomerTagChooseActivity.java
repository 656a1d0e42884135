/*
 * Builds the launch intent for the customer-tag chooser and supplies its list fragment. The
 * caller's params travel as an extra, and the callback is wrapped into a second extra.
 */
package com.tencent.wework.choosecontact.controller.tagchoose;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.controller.CommonChooseLIstSuperFragment;
import com.tencent.wework.choosecontact.controller.CommonChooseListActivity;

import unnamed.ChooseCallback;
import unnamed.CallbackHolder;

/**
 * 客户标签选人
 */
public class CustomerTagChooseActivity extends CommonChooseListActivity {

    public static Intent obtainIntent(final Context context, CommonChooseParams dataParams, ChooseCallback callback) {
        final Intent intent = new Intent(context, CustomerTagChooseActivity.class);
        intent.putExtra("extra_key_intent_data_params", dataParams);

        if (callback != null) {
            // The callback extra is added only for a non-null callback, so the receiving side can
            // find it absent.
            intent.putExtra("extra_key_intent_callback", CallbackHolder.wrap(callback));
        }
        return intent;
    }

    @Override
    public CommonChooseLIstSuperFragment createListFragment() {
        // The list screen for this activity is always a CustomerTagChooseFragment bound to this
        // activity.
        return new CustomerTagChooseFragment<>(this);
    }
}
