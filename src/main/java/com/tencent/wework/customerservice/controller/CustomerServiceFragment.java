/*
 * Shows the customer-service menu and opens a screen for each entry. initLayout inflates the root
 * view. bindView looks up the top bar and menu items and registers this fragment as their click
 * listener. initView then sets up the top bar and shows the group-send entry only when that
 * feature is enabled. onClick routes by view id to the matching open method, and each one reports
 * a statistic before starting its screen.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.customerservice.api.CustomerServiceCreateGroupSendMsgActivity_Param;
import com.tencent.wework.customerservice.views.CustomerMenuItemView;
import com.tencent.wework.statistics.SS;

import unnamed.CustomerServiceManager;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

/**
 * 外部联系人
 */

public abstract class  CustomerServiceFragment extends  CustomerServiceSuperFragment implements TopBarView.OnTopBarButtonClickListener, View.OnClickListener {


    private TopBarView topBar;

    protected CustomerMenuItemView behaviorItem;
    private CustomerMenuItemView quickReplyItem;
    private View contactMeItem;

    private CustomerMenuItemView  privyGroupSendItem;

    private void openQuickReply(){
        SS.reportCount(SS.EmCountReportItem.FASTREPLY_CLICK,1);
        ResourceUtil.startActivity(getActivity(),PersonQuickReplyActivity.createIntent(getActivity()));
    }



    private void openContactMe(){

        SS.reportById(79505334,"customer_service_contactme",1);
        startActivity(new Intent(getActivity(), CustomerServiceContactStaffPluginActivity.class));
    }

    private void openBehaviorAnalysis(){
        // Returns before reporting when the fragment has no activity, so neither the count nor the
        // start happens.
        if (getActivity() == null) {
            return;
        }
        SS.reportCount(SS.EmCountReportItem.BEHAVIOR_STATISTICS_ENTRANCE, 1);
        CustomerServiceBehaviorDataAnalysisIntroActivity.start(getActivity());
    }

    private void  openPrivyGroupSend(){
        SS.reportCount(SS.EmCountReportItem.ENTER_PRIVY_GM,1);
        CustomerServiceCreateGroupSendMsgActivity_Param param = new CustomerServiceCreateGroupSendMsgActivity_Param();
        // Starts with a fresh param; start sets its type before launching.
        CustomerServiceCreatePersonalGroupSendMsgActivity.start(getContext(),param);
    }
    private void doBack(){
        finish();
    }
    @Override
    public void onTopBarViewButtonClicked(View v, int sender) {
        // Only sender 1 is handled here, and it closes through finish.
        if (sender == 1) {
            doBack();
        }
    }

    @Override
    public void bindView() {
        super.bindView();
        // These ids must match the ones tested in onClick, because every item reports its clicks
        // back to this fragment.
        topBar  = mRootView.findViewById(2131304652);
        setTopBar(topBar);
        contactMeItem = mRootView.findViewById(2131298097);
        contactMeItem.setOnClickListener(this);
        quickReplyItem = mRootView.findViewById(2131303062);
        quickReplyItem.setOnClickListener(this);


        privyGroupSendItem = mRootView.findViewById(2131298462);
        privyGroupSendItem.setOnClickListener(this);

        behaviorItem = mRootView.findViewById(2131298461);
        behaviorItem.setOnClickListener(this);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Inflated with a null root; mRootView is the view that bindView searches.
        mRootView  = layoutInflater.inflate(2131493989,null);
        return mRootView;
    }




    private void initTopBar(){
        topBar.setButton(1, 2131236417, 0);
        topBar.setButton(2, 0, 2131832190);
        topBar.setOnButtonClickedListener(this);
    }
    @Override
    public void initView() {
        // initTopBar uses the topBar assigned in bindView, so bindView has to run before initView.
        initTopBar();


        // The quick-reply margin changes only when setVisible returns true for the group-send
        // item, whose visibility follows isPrivyGroupSendEnabled.
        if(ViewUtils.setVisible(privyGroupSendItem, CustomerServiceManager.isPrivyGroupSendEnabled())){
            final int marginLeft = ResourceUtil.getDimensionPixelSize(2131165882);
            quickReplyItem.setBottomLeftMargin(marginLeft);
        }


    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if(id == 2131298097){
            openContactMe();
        }else if(id == 2131303062){
            openQuickReply();
        }
        else if(id == 2131298462){
            openPrivyGroupSend();
        }
        else if(id == 2131298461){
            openBehaviorAnalysis();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
    }
}
