/*
 * Base for the receipt detail fragments: supplies one fixed content layout and listens for top-bar
 * button clicks.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.common.controller.BaseFragment;
import com.tencent.wework.common.views.TopBarView;

public class MessageReceiptDetailBaseFragment extends BaseFragment implements TopBarView.OnTopBarButtonClickListener {

    public int baseContentLayout() {
        return 2131495083;
    }
}
