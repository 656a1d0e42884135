/*
 * Lets a user choose who receives a home-school notice: every parent, a tag-based range, or an
 * explicit list of assigned parents. initData reads any preselected parents from the launching
 * intent, and initView decides whether to show an empty panel or the list, using a cached total
 * and then an async count. Clicks switch between the three modes through selectAll and
 * isAssignedParentsMode (tag mode is when both are false), and refreshView redraws the check icons
 * and summaries from those flags. Picker screens report back through onActivityResult. onOkClicked
 * and finishWithResult then return extras that depend on the chosen mode. While emptyViewShowing
 * is true, refreshView changes nothing.
 */
package com.tencent.wework.homeschool.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer_keys;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.customerservice.controller.AllEnterpriseCustomeFilterActivity;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.HomeSchoolService;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwHomeschool;
import com.tencent.wework.homeschool.api.IHomeSchool;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.setting.views.CommonItemTextView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.Pair2;
import unnamed.DialogUtil;
import unnamed.ExtraDataStore;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.CustomerServiceManager;
import unnamed.ParentItem;

public class HomeSchoolNoticeSendFilterActivity extends AllEnterpriseCustomeFilterActivity {
	/**
	 * True when the notice goes to the explicit parent list; onClick keeps it and selectAll from
	 * both being true.
	 */
	private boolean isAssignedParentsMode = false;

	private CommonItemTextView hiddenTextItem;
	private CommonItemView assignedParentsItem;
	private CommonItemView selectedCustomerItem;
	private TextView selectedCustomerText;

    /**
     * Display models built from the picked parents. Their emptiness drives the confirm button in
     * assigned mode, and the first title plus the size feed the summary text.
     */
    private List<CustomerManageDefine_Customer> selectedCustomers = new ArrayList<CustomerManageDefine_Customer>();
    /**
     * Keys that parallel selectedCustomers, created lazily and rebuilt whenever a new selection
     * arrives.
     */
    private CustomerManageDefine_Customer_keys selectedKeys = null;
    /**
     * Raw ParentItem list returned unchanged under "select_parent" when the result is assigned
     * mode; it may be null.
     */
    private ArrayList<ParentItem> selectedParentData = null;
	
	private EmptyViewStub emptyView;
	/**
	 * Set only by updateEmptyView and cleared only by showContentView; while set, refreshView
	 * returns at once.
	 */
	private boolean emptyViewShowing = false;
	private View listContentView = null;
	
	@Override
	public void bindView(){
		super.bindView();

		hiddenTextItem = (CommonItemTextView) findViewById(2131296524);
		assignedParentsItem = (CommonItemView) findViewById(2131296522);
		selectedCustomerItem = (CommonItemView) findViewById(2131296529);
		selectedCustomerText = (TextView) findViewById(2131296530);
		listContentView = findViewById(2131298154);
		emptyView = (EmptyViewStub) findViewById(2131299151);
	}
	
	@Override
	public void initData(Context context, AttributeSet attrs){
		super.initData(context, attrs);
		
		// Runs before initView, so a screen opened with preselected parents already starts in
		// assigned mode.
		loadParentsFromIntent();
		// The result is only logged; nothing in this class waits on it.
		HomeSchoolService.getService().FetchSendMsgLabelList(new ICommonResultCallback() {
			@Override
			public void onResult(int errorCode) {
				Logger.log("HomeSchoolNoticeSendFilterActivity", new Object[]{"FetchSendMsgLabelList ", errorCode});
			}
		});
		defaultFilterEnabled = false;
		loadData(1);
	}
	
	@Override
	public void initView(){
		super.initView();
		
		extraItemView.setVisibility(View.GONE);
		hiddenTextItem.setVisibility(View.GONE);

		// Admins and non-admins get different wording for the all-parents row.
		if(IEnterpriseMgr.get().isCurrentEnterpriseAdmin()){
			allCustomerItem.setContentInfo(ResourceUtil.getString(2131828695));
		}else{
			allCustomerItem.setContentInfo(ResourceUtil.getString(2131828697));
		}
		tagItem.setContentInfo(ResourceUtil.getString(2131828797));
		
		assignedParentsItem.setVisibility(View.VISIBLE);
		assignedParentsItem.setOnClickListener(this);
		selectedCustomerItem.setOnClickListener(this);
		
		tagItem.setRightIconResource(0);
		
		ViewUtils.setVisible(rangeHintView, false);

		// This string is also used as the prefix of the selected-parents summary in
		// refreshSelectedCustomerText.
		getTopBar().setDefaultStyle(2131828260);
		
		//非管理员且没有分配家长时显示空面板, 不再继续发起查询.
		if(!IEnterpriseMgr.get().isCurrentEnterpriseAdmin() && HomeSchoolService.getService().NoAssignParent()){
			updateEmptyView();
			return ;
		}
		
		// 如果总数本地缓存有，就先不显示空面板
		if(HomeSchoolService.getService().getCachedTotalCount() == 0){
			updateEmptyView();
		}
		
		// An error or a zero count shows the empty panel; otherwise showContentView, which only
		// acts if the panel is currently shown.
		HomeSchoolService.getService().FetchFollowParentsCount(new ICommonCallback2() {
			@Override
			public void onResult(int errorCode, int result) {
				if(errorCode!=0 || result == 0){
					updateEmptyView();
				}else{
					// 总数有数据，关闭空面板
					showContentView();
				}
			}
		});
	}
	
	/**
	 * Rebuilds selectedKeys and selectedCustomers from the "select_parent" extra, keying each
	 * parent as (xid, 0). The title is the user's display name when the user is known and is
	 * either the current vid or in the same corp; otherwise it is the parent's name. For example,
	 * two parents give two keys, two customers and assigned mode on. With a null or empty extra
	 * both collections end up empty and the mode flags are left unchanged.
	 */
	private void loadParentsFromIntent(){
		Intent intent = getIntent();
		
		ArrayList<ParentItem> selectedParents = intent.getParcelableArrayListExtra("select_parent");
		
		if(selectedKeys == null) selectedKeys = new CustomerManageDefine_Customer_keys(null);
		selectedKeys.clear();
		
		if(selectedCustomers == null) selectedCustomers = new ArrayList<>();
		selectedCustomers.clear();
		
		if(selectedParents != null && selectedParents.size()>0){
			for(ParentItem parent: selectedParents){

                CustomerManageDefine_Key parentKey = new CustomerManageDefine_Key(parent.getEntity().xid, 0L);
				selectedKeys.addKey(parentKey);
				
				CustomerManageDefine_Customer customer = new CustomerManageDefine_Customer(parentKey);
                
				if(customer.getUser() != null && 
						(customer.getVid() == IAccount.get().getCurrentVid()
                        || IConversation.get().isSameCorp(customer.getUser() )) ){
					customer.setTitle(customer.getUser().getDisplayName("", false, 0, true, true));
				}else{
					customer.setTitle(parent.getName());
				}
				
				selectedCustomers.add(customer);
			}
		}
		
		// Stored even when null, so finishWithResult may return a null list.
		selectedParentData = selectedParents;
	
		if(selectedCustomers.size()>0){
			isAssignedParentsMode = true;
			selectAll = false;
		}
	}
	
	/**
	 * Removing message 100 before reposting it one second later collapses rapid calls into a
	 * single delayed message. The confirm button is refreshed at once. When selectAll is set, the
	 * customer fetch uses a fresh, empty KFMemInfo instead of the current filter.
	 */
	public void scheduleConfirmRefresh(){
		mHandler.removeMessages(100);
		mHandler.sendEmptyMessageDelayed(100, 1000L);
		
		refreshConfirmButton();
		CustomerServiceManager.getInstance().fetchCustomers(selectAll ? (new WwCustomer.KFMemInfo()) : kfMemInfo, 0, 0L, refreshCallback);
	}
	

	@Override
	public void onClick(View v){
		
		if(v.getId() == 2131296532){
			//选择全员
			
			selectAll = true;
			selectMine = false;
			isAssignedParentsMode = false;
			setConfirmEnabled(true);
			refreshView();

		}else if(v.getId() == 2131296523){
			
			selectAll = false;
			selectMine = false;
			isAssignedParentsMode = false;
			setConfirmEnabled(!CustomerServiceManager.isFilterEmpty(kfMemInfo));
			refreshView();

		}else if(v.getId() == 2131296522){
			//选择关注的家长
			
			selectAll = false;
			selectMine = false;
			isAssignedParentsMode = true;
			setConfirmEnabled(!selectedCustomers.isEmpty());
			refreshView();
			
		}else if(v.getId() == 2131296527){
			
			openTagSelector();
			
		}else if(v.getId() == 2131296528) {

            openTagFilter();
			
		}else if(v.getId() == 2131296529){
			
			openParentAttentionSelect();
		}
	}
	

	/**
	 * Exactly one row gets the check icon, chosen in the order selectAll, then assigned mode, then
	 * tags. Each branch clears the summary text that belongs to the other modes.
	 */
	public void refreshView(){
		if(emptyViewShowing){
			return;
		}
		refreshConfirmButton();
		
		if(selectAll){
			allCustomerItem.setRightIconResource(2131233322);
			tagItem.setRightIconResource(0);
			assignedParentsItem.setRightIconResource(0);
			
			summaryText.setText("");
			selectedCustomerText.setText("");
		}else if(isAssignedParentsMode){
			allCustomerItem.setRightIconResource(0);
			tagItem.setRightIconResource(0);
			assignedParentsItem.setRightIconResource(2131233322);
			
			summaryText.setText("");
			
			refreshSelectedCustomerText();
		}else {
			allCustomerItem.setRightIconResource(0);
			tagItem.setRightIconResource(2131233322);
			assignedParentsItem.setRightIconResource(0);
		
			// An empty filter shows a fixed hint. Otherwise the second element of
			// transformTagResult is cast to a Pair2, and its second value is formatted into the
			// summary as the tag name.
			setSelectedTags(selectedTags);
			if(CustomerServiceManager.isFilterEmpty(kfMemInfo)){
				summaryText.setText(2131826136);
			}else if(!ResourceUtil.isEmpty(selectedTags)){
                Pair2 lastTag = (Pair2) transformTagResult(selectedTags).second;
				String lastTagName = StringUtil.safeString((CharSequence) lastTag.second);
				summaryText.setText(ResourceUtil.getString(2131828796, new Object[]{lastTagName}));
			}
			
			selectedCustomerText.setText("");
		}
		
		// The range hint appears only in tag mode; the selected-parents row and text appear only
		// in assigned mode.
		ViewUtils.setVisible(rangeHintView, !selectAll && !isAssignedParentsMode);
		
		ViewUtils.setVisible(selectedCustomerItem, isAssignedParentsMode);
		ViewUtils.setVisible(selectedCustomerText, isAssignedParentsMode);
	}


	/**
	 * For example, titles A, B and C give a formatted string built from "A" and the count 3, while
	 * a single parent gives just its title. The same text is shown on the row and, after the
	 * prefix, in the summary line.
	 */
	private void refreshSelectedCustomerText(){
		CustomerManageDefine_Customer firstCustomer = ResourceUtil.first(selectedCustomers);
		if(firstCustomer != null){
			String text;
			if(selectedCustomers.size() > 1){
				text = ResourceUtil.getString(2131828709, new Object[]{firstCustomer.getTitle(), Integer.valueOf(selectedCustomers.size())});
			}else{
				text = firstCustomer.getTitle().toString();
			}
			selectedCustomerItem.setRightText(text);
			StringBuilder builder = new StringBuilder();
			builder.append(ResourceUtil.getString(2131828260));
			builder.append(text);
			selectedCustomerText.setText(builder);
		}else{
			selectedCustomerItem.setRightText("");
			selectedCustomerText.setText("");
		}
	}


	/**
	 * When offline, it shows a toast and keeps the screen open. Assigned mode returns
	 * "select_parent" and tag mode returns "select_label_range", while all-parents mode returns
	 * neither. "select_all" is always set. The statistics item reported depends on the mode and,
	 * for all parents, on admin status.
	 */
	public void finishWithResult(){
		
		if(!NetworkUtil.isNetworkConnected()){
			ToastUtil.show(ResourceUtil.getString(2131830583), 1);
			return;
		}
		
		Intent resultData = new Intent();
		
		if(selectAll){
			if(IEnterpriseMgr.get().isCurrentEnterpriseAdmin()){
				SS.reportCount(SS.EmCountReportItem.EDU_NOTICE_CLICK_SEND_TO_ALL_SCHOOL_PARENTS, 1);
			}else{
				SS.reportCount(SS.EmCountReportItem.EDU_NOTICE_CHOOSE_SEND_TO_ALL_PARENTS, 1);
			}
			
		}else{
			if(isAssignedParentsMode){
				SS.reportCount(SS.EmCountReportItem.EDU_NOTICE_CHOOSE_SEND_TO_ASSIGNED_PARENTS, 1);
				resultData.putParcelableArrayListExtra("select_parent", selectedParentData);
			}else{
				SS.reportCount(SS.EmCountReportItem.EDU_NOTICE_CHOOSE_SEND_TO_LABLE_PARENTS, 1);
				resultData.putParcelableArrayListExtra("select_label_range", selectedTags);
			}
		}
		
		resultData.putExtra("select_all", selectAll);
		
		setResult(Activity.RESULT_OK, resultData);
		finish();
	}

	public void finishWithSelection() { finishWithResult(); }




	/**
	 * The parent-count check is skipped in assigned mode. In the other two modes, a zero second
	 * value from getCountPair shows a dialog and keeps the screen open.
	 */
	public void onOkClicked(){
		
		//判断有没有家长.
		if(!isAssignedParentsMode && 
				CustomerServiceManager.getInstance().getCountPair().second == 0){
			SS.reportCount(SS.EmCountReportItem.EDU_NOTICE_CHOOSE_NO_PARENTS, 1);
			DialogUtil.showDialog(this, null, ResourceUtil.getString(2131828620), ResourceUtil.getString(2131823994), null);
			return;
		}
		
		finishWithSelection();
	}
	

	/**
	 * Request code 100 is not handled in this class's switch, so its result reaches the superclass
	 * through onActivityResult.
	 */
	public void openTagFilter(){
		long[] rootPath = HomeSchoolService.getService().GetCacheFollwedParentsLabelList();
        HomeSchoolTagFilterActivity.launch(this, selectedTags, false, true, rootPath, false, 100);
	}

	


	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Codes 101 and 102 are handled here, and super.onActivityResult is still called for every
		// code, these two included.
		switch (requestCode) {
		case 101:
			if(resultCode == RESULT_OK){
				applyCustomerSelection(data);
			}
			break;
		case 102:
			if(resultCode == RESULT_OK){
				applyParentSelection(data);
			}
			break;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * Rebuilds the selection like loadParentsFromIntent, but always uses the parent's name as the
	 * title and leaves the mode flags alone. For a null or empty result, the collections are
	 * cleared and the confirm state is left as it was.
	 */
	private void applyParentSelection(Intent data){
		//选择关注的家长的返回结果. 
		ArrayList<ParentItem> selectedParents = IHomeSchool.get().getHomeSchoolParentDataFromIntent(data);
		
		//清空以前选择的数据
		if(selectedKeys == null) selectedKeys = new CustomerManageDefine_Customer_keys(null);
		selectedKeys.clear();
		
		if(selectedCustomers == null) selectedCustomers = new ArrayList<>();
		selectedCustomers.clear();
		
		if(selectedParents != null && selectedParents.size()>0){
			for(ParentItem parent: selectedParents){
				CustomerManageDefine_Key parentKey = new CustomerManageDefine_Key(parent.getEntity().xid, 0L);
				selectedKeys.addKey(parentKey);
				
				CustomerManageDefine_Customer customer = new CustomerManageDefine_Customer(parentKey);
				customer.setTitle(parent.getName());
				selectedCustomers.add(customer);
			}
		
			setConfirmEnabled(!selectedCustomers.isEmpty());
		}
		
		selectedParentData = selectedParents;
	}
	
	
	/**
	 * The keys are replaced only when the stored object is a keys instance. Keys the manager
	 * cannot resolve are skipped, so selectedCustomers can end up shorter than selectedKeys.
	 */
	private void applyCustomerSelection(Intent data){
        // The picked keys are read from ExtraDataStore under "select_result", not from the intent.
        Parcelable parcelable = (Parcelable) ExtraDataStore.getInstance().get("select_result");
        Logger.log(TAG, new Object[]{"onSelectCustomerResult data is null", parcelable == null});
		selectedCustomers.clear();
		
		if(parcelable instanceof CustomerManageDefine_Customer_keys){
			selectedKeys = (CustomerManageDefine_Customer_keys) ResourceUtil.cast(parcelable);
			
			for(CustomerManageDefine_Key customerKey: (List<CustomerManageDefine_Key>) selectedKeys.getKeys()){
				CustomerManageDefine_Customer customer = CustomerServiceManager.getInstance().getCustomer(customerKey);
				if(customer == null) continue;
				
				selectedCustomers.add(customer);
			}
		}
		
		setConfirmEnabled(!selectedCustomers.isEmpty());
	}
	
	
	/**
	 * Passes the current ids so the picker can start from them; request code 102 routes the answer
	 * to applyParentSelection.
	 */
	private void openParentAttentionSelect(){
		IHomeSchool.get().startHomeSchoolParentAttentionSelectListFragment(this, collectParentIds(), 102);
	}
	
	
	/**
	 * Keys are built from parent xids, so each collected customerId is a parent's xid.
	 */
	private ArrayList<Long> collectParentIds(){
		ArrayList<Long> ids = new ArrayList<>();
		
		for(CustomerManageDefine_Customer customer: (List<CustomerManageDefine_Customer>) ResourceUtil.nonNull(selectedCustomers)){
			ids.add(customer.getKey().customerId);
		}
		
		return ids;
	}
	
	
	/**
	 * Does nothing unless the empty panel is showing; otherwise it swaps the panel back for the
	 * list.
	 */
	private void showContentView(){
		if(!emptyViewShowing){
			return;
		}
		
		emptyViewShowing = false;
		ViewUtils.setVisible(emptyView, false);
		ViewUtils.setVisible(listContentView, true);
	}
	
	
	/**
	 * Hides the list and disables top-bar button 32. If the stub is already installed, it is
	 * simply shown again, so its content is set and the event is reported only on first install.
	 * Admins and the default case get a message whose button opens the school message config,
	 * while non-admins with no assigned parent get a different message and no button.
	 */
	private void updateEmptyView(){
		emptyViewShowing = true;
		
		emptyView.bringToFront();
		ViewUtils.setVisible(listContentView, false);
		
		getTopBar().setButtonEnabled(32, false);
		
		if(emptyView.isInstalled()){
			ViewUtils.setVisible(emptyView, true);
			return;
		}
		
		
		if(IEnterpriseMgr.get().isCurrentEnterpriseAdmin()){
			SS.reportEvent(79505458, "commu_notice_new_select_blank_noobject", 1);
			
			emptyView.setType(EmptyViewStub.TYPE_DEFAULT);
			emptyView.setTextColor(EmptyViewStub.TEXT_ID, ResourceUtil.getColor(2131100803));
			emptyView.edit()
					.setText(EmptyViewStub.CONTENT_ID, ResourceUtil.getString(2131828221))
					.setImage(EmptyViewStub.IMAGE_ID, ResourceUtil.getDrawable(2131231906))
					.setTextRes(EmptyViewStub.BUTTON_ID, 2131828665)
					.setOnClickListener(EmptyViewStub.BUTTON_ID, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openSchoolMsgConfig();
						}
					});
					
		}else if(HomeSchoolService.getService().NoAssignParent()){
			//需要管理配置权限
			SS.reportEvent(79505458, "commu_notice_new_select_blank_noaccess", 1);
			
			emptyView.setType(EmptyViewStub.TYPE_DEFAULT);
			emptyView.setTextColor(EmptyViewStub.TEXT_ID, ResourceUtil.getColor(2131100803));
			emptyView.edit().setText(EmptyViewStub.CONTENT_ID, ResourceUtil.getString(2131828223))
						.setImage(EmptyViewStub.IMAGE_ID, ResourceUtil.getDrawable(2131231906))
						.setVisible(EmptyViewStub.BUTTON_ID, false); //隐藏按钮.
		}else{
			SS.reportEvent(79505458, "commu_notice_new_select_blank_noobject", 1);
			
			emptyView.setType(EmptyViewStub.TYPE_DEFAULT);
			emptyView.setTextColor(EmptyViewStub.TEXT_ID, ResourceUtil.getColor(2131100803));
			emptyView.edit()
					.setText(EmptyViewStub.CONTENT_ID, ResourceUtil.getString(2131828221))
					.setImage(EmptyViewStub.IMAGE_ID, ResourceUtil.getDrawable(2131231906))
					.setTextRes(EmptyViewStub.BUTTON_ID, 2131828665)
					.setOnClickListener(EmptyViewStub.BUTTON_ID, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openSchoolMsgConfig();
						}
					});
		}

		ViewUtils.setVisible(emptyView, true);
	}
	
	
	/**
	 * Nothing happens on an error code or null data. Otherwise the cached config is parsed and its
	 * msgServiceConfig bytes are passed under "key_extra" to the invite activity; a parse failure
	 * is logged and nothing is started.
	 */
	private void openSchoolMsgConfig(){

		HomeSchoolService.getService().GetCacheSchoolMsgConfig(new ICommonResultDataCallback() {

			@Override
			public void onResult(int errorCode, byte[] data) {
				if(errorCode != 0 || data == null){
					return;
				}
				
				Intent intent = IHomeSchool.get()
						.obtainIntent_HomeSchoolInviteParentFocusActivity(
								HomeSchoolNoticeSendFilterActivity.this, 
								false);
				
				try {
					WwHomeschool.GetSchoolMsgConfigDataWrap msgConf = WwHomeschool.GetSchoolMsgConfigDataWrap.parseFrom(data);
					intent.putExtra("key_extra", MessageNano.toByteArray(msgConf.msgServiceConfig));
					startActivity(intent);
				}catch (InvalidProtocolBufferNanoException e) {
					Logger.log(TAG, new Object[]{e});
				}
			}

		});

	}

}
