/*
 * Two switches for enterprise message delivery: blocking chat messages in the plugin, and
 * receiving app messages. initData reads both current values from IOpenApi, and initView binds the
 * switches to those states. Each click writes the opposite setting, reads the stored value back,
 * sets the switch from that value and reports an open or close count. Reading back keeps each
 * switch on what IOpenApi actually holds, not on the value that was requested.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.statistics.SS;

import unnamed.ViewUtils;

public class EnterpriseMessageReceiveTypeFragment extends SuperFragment implements TopBarView.OnTopBarButtonClickListener {
    private TopBarView mTopBarView;
    private CommonItemView mBlockChatItem;
    private CommonItemView mAppReceiveItem;
    /**
     * Cached mirrors of IOpenApi state, filled in initData and refreshed after each click.
     */
    private boolean mBlockChatEnabled = false;
    private boolean mReceiveAppEnabled = false;

    public void onTopBarViewButtonClicked(View v, int id) {
        if (id == 1) {
            finish();
        }
    }

    private void bindBlockChatItem() {
        this.mBlockChatItem.setAccessoryChecked(this.mBlockChatEnabled, new OnClickListener() {
            public void onClick(View v) {
                // Writes the inverse of the cached flag, then re-reads it, so the flag, the switch
                // and the reported event all follow the stored setting.
                IOpenApi.get().setEnterpriseWxPlguinBlockChatMsg(!EnterpriseMessageReceiveTypeFragment.this.mBlockChatEnabled);
                EnterpriseMessageReceiveTypeFragment.this.mBlockChatEnabled = IOpenApi.get().isEnterpriseWxPlguinBlockChatMsg();
                EnterpriseMessageReceiveTypeFragment.this.mBlockChatItem.setChecked(EnterpriseMessageReceiveTypeFragment.this.mBlockChatEnabled);
                if (EnterpriseMessageReceiveTypeFragment.this.mBlockChatEnabled) {
                    SS.report(SS.EmCountReportItem.APP_ONLY_WEWORK_RECIVED_CHAT_OPEN, 1);
                } else {
                    SS.report(SS.EmCountReportItem.APP_ONLY_WEWORK_RECIVED_CHAT_CLOSE, 1);
                }
            }
        });
    }

    private void bindAppReceiveItem() {
        this.mAppReceiveItem.setAccessoryChecked(this.mReceiveAppEnabled, new OnClickListener() {
            public void onClick(View v) {
                // Receive type 2 means the app switch is on, and turning it off sets 3. Example:
                // enabled is true, so 3 is written and read back, mReceiveAppEnabled becomes
                // false, the switch unchecks and the close event is reported.
                if (EnterpriseMessageReceiveTypeFragment.this.mReceiveAppEnabled) {
                    IOpenApi.get().setEnterpriseMessageReceiveType(3);
                } else {
                    IOpenApi.get().setEnterpriseMessageReceiveType(2);
                }
                EnterpriseMessageReceiveTypeFragment.this.mReceiveAppEnabled = IOpenApi.get().getEnterpriseMessageReceiveType() == 2;
                EnterpriseMessageReceiveTypeFragment.this.mAppReceiveItem.setChecked(EnterpriseMessageReceiveTypeFragment.this.mReceiveAppEnabled);
                if (EnterpriseMessageReceiveTypeFragment.this.mReceiveAppEnabled) {
                    SS.report(SS.EmCountReportItem.APP_ONLY_WEWORK_RECIVED_APPLICATION_OPEN, 1);
                } else {
                    SS.report(SS.EmCountReportItem.APP_ONLY_WEWORK_RECIVED_APPLICATION_CLOSE, 1);
                }
            }
        });
    }

    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) ViewUtils.findView(getRootView(), 2131304619);
        this.mBlockChatItem = (CommonItemView) ViewUtils.findView(getRootView(), 2131299312);
        this.mAppReceiveItem = (CommonItemView) ViewUtils.findView(getRootView(), 2131299311);
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131494271, null);
    }

    public void initView() {
        super.initView();
        this.mTopBarView.setDefaultStyle(2131832259);
        this.mTopBarView.setOnButtonClickedListener(this);
        bindBlockChatItem();
        bindAppReceiveItem();

    }

    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.mBlockChatEnabled = IOpenApi.get().isEnterpriseWxPlguinBlockChatMsg();
        // Only receive type 2 counts as enabled; any other value leaves the switch off.
        this.mReceiveAppEnabled = IOpenApi.get().getEnterpriseMessageReceiveType() == 2;

    }
}
