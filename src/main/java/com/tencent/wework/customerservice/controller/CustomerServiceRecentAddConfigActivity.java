/*
 * Settings screen with one switch for the corp's hide-customer flag. initData reads the flag from
 * the current profile, and initView shows it on the switch and wires taps to
 * updateHideCustomerConfig. That method sends the new value through modifyCorpConfig and keeps or
 * reverts the switch depending on the result.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Corpinfo;

import unnamed.ResultCallback2;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

public class CustomerServiceRecentAddConfigActivity extends CommonActivity {
    private CommonItemView configItem;
    /**
     * Tracks the switch's checked state, which is the inverse of the corp flag bHideCorpCustomer;
     * initData sets it to the flag negated.
     */
    private boolean hideCustomer = true;

    /**
     * Flips the switch at once, then sends the opposite of the current flag. Example: the flag is
     * false, so hideCustomer is true and the switch is on. A tap turns it off and sends
     * bHideCorpCustomer true. On result 0 the field flips to false and matches the switch. On any
     * other result a toast appears and the switch is set back to hideCustomer.
     */
    private void updateHideCustomerConfig(){
        this.configItem.setChecked(!this.hideCustomer);
        Corpinfo.CorpConfig config = new Corpinfo.CorpConfig();
        if (this.hideCustomer){
            config.bHideCorpCustomer = true;
        }else{
            config.bHideCorpCustomer = false;
        }
        IEnterpriseMgr.get().modifyCorpConfig(25, config, new ResultCallback2<Integer>()
        {
            public boolean handleModifyResult(Integer result) {
                if (result.intValue() == 0) {
                    CustomerServiceRecentAddConfigActivity.this.hideCustomer = (!CustomerServiceRecentAddConfigActivity.this.hideCustomer);
                    CustomerServiceRecentAddConfigActivity.this.configItem.setChecked(CustomerServiceRecentAddConfigActivity.this.hideCustomer);
                    // Success posts status 109 on the customer update topic so listening screens
                    // can react.
                    ResourceUtil.getEventCenter().post("enterprise_customer_update", 109, 0, 0, null);
                } else {
                    ToastUtil.showResource(2131824013);
                    CustomerServiceRecentAddConfigActivity.this.configItem.setChecked(CustomerServiceRecentAddConfigActivity.this.hideCustomer);
                }

                return true;
            }

            @Override
            public boolean onResult(Integer result) {
                return handleModifyResult(result);
            }
        });
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, CustomerServiceRecentAddConfigActivity.class);
    }

    private void initTopBar() {
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener()
        {
            @Override
            public void onTopBarViewButtonClicked(View view, int button) {
                // Only button 1, the one set in initTopBar, closes the screen.
                if (button == 1)
                    CustomerServiceRecentAddConfigActivity.this.finish();
            }
        });
    }

    public static void startWithType(Context context, int type) {
        // type is passed as the second argument of startActivityForResult; start passes 0.
        ResourceUtil.startActivityForResult(context, type, newIntent(context));
    }

    public static void start(Context context) {
        startWithType(context, 0);
    }

    @Override
    public int baseContentLayout() {
        return 2131494011;
    }

    @Override
    public void bindView() {
        super.bindView();
        this.configItem = ((CommonItemView)findViewById(2131302880));
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet)
    {
        super.initData(context, attributeSet);
        this.hideCustomer = (!Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().bHideCorpCustomer);
    }

    @Override
    public void initView()
    {
        super.initView();
        initTopBar();
        this.configItem.setAccessoryChecked(this.hideCustomer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomerServiceRecentAddConfigActivity.this.updateHideCustomerConfig();
            }
        });
    }

    @Override
    public String logTag() {
        return "CustomerServiceRecendAddConfigActivity";
    }
}
