/*
 * Shows the user's enterprises, filtered and counted according to pageType, and lets the user
 * switch to, inspect, verify or create an enterprise. Loading runs as a chain of Handler messages:
 * initData, onResume and reloadData post 258, which reposts 257, which makes loadEnterprises call
 * setEnterpriseList. That method rebuilds resultList and the counters and posts 256, which pushes
 * the list into the adapter and calls refreshView to redo the top bar and footers. initView relies
 * on the views and adapter that bindView creates, so bindView must run first. Sub-pages are new
 * instances of this same fragment with another pageType, added to the same container.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.view.EnterpriseListView;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ChatIntentFactory;
import unnamed.DialogUtil;
import unnamed.OnMenuActionListener;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.EnterpriseListAdapter;
import unnamed.ConversationManager;
import unnamed.EnterpriseSelectionManager;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseEntity;

public class EnterpriseSearchResultListFragment extends SuperFragment
		implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener,
		           AdapterView.OnItemLongClickListener, TopBarView.OnTopBarButtonClickListener, OnMenuActionListener
{

	private String TAG = "EnterpriseSearchResultListFragment";
	/**
	 * Page mode, 1 by default; the code handles values 1 to 4. It drives filtering in
	 * setEnterpriseList, the top bar title, footer visibility and what an item tap does.
	 */
	private int pageType = 1;
	private CommonItemView contentItemView = null;
	private View placeholderView = null;
	private View manageEntryView = null;
	private View headerContainer = null;
	private TextView headerTitleView = null;
	private TextView headerSubtitleView = null;

	private View mHeaderView = null;
	private View mFooterView = null;
	private View footerAddView = null;

	private View extraFooterView = null;
	private TextView changeMobileButton = null;

	private DropdownMenu mDropdownMenu = null;
	private EnterpriseListView listView = null;
	private EnterpriseListAdapter resultAdapter = null;

	private List<EnterpriseEntity> resultList = new ArrayList<EnterpriseEntity>();

	/**
	 * Recomputed on each non-empty load in setEnterpriseList and read by updateFooterState and
	 * startSubFragment.
	 */
	private int joinedCount = 0;
	private int createdCount = 0;
	private int inviteCount = 0;

	private boolean hasUnjoined = false;
	private int topBarMode = 2;
	private int titleResId = R.string.contact_corp_tab_title;
	/**
	 * When true, back logs out unless skipLogout is set, the list header is not added, and the
	 * invite entry is left out of the dropdown.
	 */
	private boolean standalone = false;
	/**
	 * startSubFragment sets this on every sub-page, so back from a sub-page only pops it.
	 */
	private boolean skipLogout = false;
	private EnterpriseEntity selectedEntity = null;
	/**
	 * Set by the parent page before this one is added; updateFooterState uses it to show or hide
	 * the change-phone footer.
	 */
	private boolean extraFooterVisible = false;

	/**
	 * Both numbers are copied from the tapped invited entity (user type 9) and consumed by
	 * startMobileVerify.
	 */
	private String phoneNumber = null;
	private String backupPhoneNumber = null;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment.
	 * Every sender removes pending copies of its message first, so a burst of requests collapses
	 * into one load or refresh.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 256:
					// The adapter only exists after bindView, so a 256 that is handled earlier
					// just refreshes.
					if (resultAdapter != null)
					{
						resultAdapter.setData(resultList);
					}
					refreshView();
					break;
				case 257:
					loadEnterprises();
					break;
				case 258:
					postLoadList();
					break;
				default:
					break;
			}
		}
	};

	private TopBarView mTopBarView = null;

	public EnterpriseSearchResultListFragment()
	{

	}

	/**
	 * Reads the current list from the shared selection singleton; it is reached only through
	 * message 257.
	 */
	private void loadEnterprises()
	{
		setEnterpriseList(EnterpriseSelectionManager.getInstance().getEnterpriseList());
	}

	public void setStandalone(boolean standalone)
	{
		this.standalone = standalone;
	}

	public void setSkipLogout(boolean skipLogout)
	{
		this.skipLogout = skipLogout;
	}

	public void setExtraFooterVisible(boolean visible)
	{
		this.extraFooterVisible = visible;
	}

	@Override
	public void onClick(View v)
	{
		// The add item and the footer add view both open a type 3 sub-page.
		if (v == contentItemView)
		{
			startSubFragment(3, 1, R.string.enterprise_meta_default_info);
		}
		else if (v == footerAddView)
		{
			startSubFragment(3, 1, R.string.enterprise_meta_default_info);
		}
		else if (v == manageEntryView)
		{
			openManageEnterprise();
		}
		else if (v == changeMobileButton)
		{
			onChangeMobileClick();
		}
	}

	/**
	 * Inside this method the pageType parameter is the new page's type and this.pageType is the
	 * current page's type. The standalone flag is inherited and skipLogout is forced to true. The
	 * extra footer is shown only when this page is type 2, the new page is type 3 and createdCount
	 * <= 0. For example, from type 2 with createdCount 0 it is visible; with createdCount 1 it is
	 * hidden.
	 */
	private void startSubFragment(int pageType, int fromPage, int titleId)
	{
		EnterpriseSearchResultListFragment fragment = new EnterpriseSearchResultListFragment();

		fragment.setPageType(pageType);
		fragment.setFragmentContainer(mFragmentContainerId);
		fragment.setStandalone(standalone);
		fragment.setSkipLogout(true);

		boolean visible = false;
		if (AppConfig.featureEnabled)
		{
			visible = (2 == this.pageType && createdCount <= 0 && 3 == pageType)
					|| (2 == this.pageType && 3 == pageType && createdCount <= 0);
		}
		else
		{
			visible = (2 == this.pageType && 3 == pageType && createdCount <= 0);
		}
		fragment.setExtraFooterVisible(visible);

		addFragment(fragment, mFragmentContainerId);
	}

	private void showDropdownMenu(View anchorView)
	{
		// 初始化下拉菜单
		initDropdownMenuOnce();
		// 显示下拉菜单
		mDropdownMenu.show(anchorView);
	}

	private void updateTopBarButtons()
	{
		// Returns before bindView has found the top bar.
		if (mTopBarView == null)
		{
			return;
		}

		// Button keys as used here are 1 for back, 2 for the title and 8 for the right-hand
		// action.
		mTopBarView.setButton(1, R.drawable.bar_icon_back_selector, 0);
		mTopBarView.setOnButtonClickedListener(this);

		if (pageType == 2)
		{
			topBarMode = -1;
			titleResId = R.string.contact_corp_tab_title;

			if (!standalone)
			{
				mTopBarView.setButton(8, 0, 0);
			}
		}
		else if (pageType == 3)
		{
			topBarMode = 1;
			titleResId = R.string.corp_setting;
		}
		else if (pageType == 4)
		{
			topBarMode = 2;
			titleResId = R.string.empm_select_apply_company;

			if (!standalone)
			{
				mTopBarView.setButton(8, 0, 0);
			}
		}
		else if (pageType == 1)
		{
			topBarMode = 2;
			titleResId = R.string.contact_corp_tab_title;
		}
		else
		{
			topBarMode = 2;
			titleResId = R.string.contact_corp_tab_title;

			if (!standalone)
			{
				mTopBarView.setButton(8, 0, 0);
			}
		}

		// The title comes from the branch above: 3 gives the corp setting title, 4 gives the
		// apply-company title, and every other type gives the contact tab title.
		mTopBarView.setButton(2, 0, titleResId);

		// Button 8 is decided last, so this outcome is what shows. It gets the add icon when the
		// page is not type 4 and creation is allowed, or when the page is type 1 and not
		// standalone; otherwise it is cleared.
		if ((pageType != 4) && EnterpriseManager.getInstance().canCreateCrop())
		{
			mTopBarView.setButton(8, R.drawable.bar_icon_add_selector, 0);
		}
		else if (this.pageType == 1 && !standalone)
		{
			mTopBarView.setButton(8, R.drawable.bar_icon_add_selector, 0);
		}
		else
		{
			mTopBarView.setButton(8, 0, 0);
		}
	}

	/**
	 * Posting 257 directly lets repeated calls collapse into one pending load.
	 */
	private void postLoadList()
	{
		mHandler.removeMessages(257);
		mHandler.sendEmptyMessage(257);
	}

	private void addListHeader()
	{
		// The header goes in as non-selectable, so taps on it never reach onItemClick.
		// updateFooterState toggles the inner view, not this wrapper.
		LinearLayout emptyHeaderView = new LinearLayout(getActivity());

		emptyHeaderView.addView(mHeaderView);

		listView.addHeaderView(emptyHeaderView, null, false);
	}

	private void handleBackPressed()
	{
		// Only a standalone root page logs out on back; sub-pages and embedded pages just go back.
		if (standalone && !skipLogout)
		{
			logoutToLogin();
		}
		else
		{
			onBackClick();
		}
	}

	private void openManageEnterprise()
	{
		startActivity(new Intent(getActivity(), ManageEnterpriseActivity.class));
	}

	private void logoutToLogin()
	{
		EnterpriseManager.doLogout(new ILogoutCallback()
		{

			// Once logout completes, marks the account as logged out, opens login and closes this
			// screen.
			@Override
			public void onLogout()
			{
				// 切换到未登录状态
				IAccount.get().notifyAccountMsg(2, -1);

				// 退到登录页面
				MK.service(IAccount.class).startLoginActivity(getActivity(), true, false);

				finish();
			}
		});
	}

	private void updateFooterState()
	{
		// Needs the views from bindView, so it does nothing before then.
		if (contentItemView == null || extraFooterView == null || mHeaderView == null || mFooterView == null)
		{
			return;
		}

		// The badge shows the number of join-applying entries, and is cleared when that number is
		// zero.
		if (joinedCount > 0)
		{
			contentItemView.setButtonTwo(joinedCount + "");
		}
		else
		{
			contentItemView.setButtonTwo("");
		}

		if (extraFooterVisible)
		{
			extraFooterView.setVisibility(View.VISIBLE);
		}
		else
		{
			extraFooterView.setVisibility(View.GONE);
		}

		// For types 1 and 2 the add footer shows when there is any join-applying or invited entry.
		// For example, joinedCount 0 and inviteCount 2 shows it. Type 2 also hides the header, and
		// types 3 and 4 hide both.
		if (pageType == 1)
		{
			if (joinedCount <= 0 && inviteCount <= 0)
			{
				mFooterView.setVisibility(View.GONE);
			}
			else
			{
				mFooterView.setVisibility(View.VISIBLE);
			}
		}
		else if (pageType == 2)
		{
			if (joinedCount <= 0 && inviteCount <= 0)
			{
				mFooterView.setVisibility(View.GONE);
			}
			else
			{
				mFooterView.setVisibility(View.VISIBLE);
			}

			mHeaderView.setVisibility(View.GONE);
		}
		else
		{
			mHeaderView.setVisibility(View.GONE);
			mFooterView.setVisibility(View.GONE);
		}
	}

	private void onChangeMobileClick()
	{
		boolean isBindWeixin = EnterpriseManager.getInstance().isBindWeixin();
		Logger.d(TAG, new Object[] { "handleMobileChangeBtnClick() isBindWeixin():", isBindWeixin });

		// When bound to WeChat, verification step 1 opens with mode 8 and the session is kept.
		// Otherwise the user is logged out first and step 1 opens with mode 3.
		if (EnterpriseManager.getInstance().isBindWeixin())
		{
			IAccount mger = MK.service(IAccount.class);
			mger.startLoginVeryfyStep1Activity(getActivity(), 8, false);
		}
		else
		{
			EnterpriseManager.logout(false, new ILogoutCallback()
			{
				@Override
				public void onLogout()
				{
					IAccount.get().notifyAccountMsg(2, -1);
					final IAccount mger = MK.service(IAccount.class);
					mger.startLoginVeryfyStep1Activity(getActivity(), 3, true);
					finish();
				}
			});

		}
	}

	private void startMobileVerify()
	{
		// Nothing happens when both numbers are empty.
		if (StringUtil.isEmpty(phoneNumber) && StringUtil.isEmpty(backupPhoneNumber))
		{
			return;
		}

		int subAction = 0;

		// Mode 7 is used only when the main number is empty and the backup is present; any
		// non-empty main number gives 6. For example, main empty with backup set gives 7.
		if (StringUtil.isEmpty(phoneNumber) && !StringUtil.isEmpty(backupPhoneNumber))
		{
			subAction = 7;
		}
		else
		{
			subAction = 6;
		}

		Intent intent = MK.service(IAccount.class).obtainIntent_LoginVeryfyStep2Activity(getActivity(), subAction,
				"86",
				phoneNumber, backupPhoneNumber, true, false, false, 0L);

		getActivity().startActivity(intent);
	}

	private void onCreateEnterpriseClick()
	{
		// Without a WeChat binding the user must confirm and bind first. The create screen opens
		// only when binding returns 0; cancel or a failed bind does nothing.
		if (!EnterpriseManager.getInstance().isBindWeixin())
		{
			DialogUtil.showDialog(getActivity(), null, ResourceUtil.getString(R.string.emp_bind_weixin_content),
					ResourceUtil.getString(R.string.common_hint_sure), ResourceUtil.getString(R.string.common_hint_cancel),
					new DialogInterface.OnClickListener()
					{

						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							if (which == DialogInterface.BUTTON_POSITIVE)
							{
								EnterpriseManager.getInstance().doBindWeixin(getActivity(),
										false,
										new ILoginCallback()
								{
											@Override
											public void onLogin(int retCode, int sync, int authId)
											{
												if (retCode == 0)
												{
													Intent intent = new Intent(getActivity(), RealEnterpriseCreateActivity.class);
													startActivity(intent);
												}
											}
										});
							}
						}
					});
		}
		else
		{
			startActivity(new Intent(getActivity(), RealEnterpriseCreateActivity.class));
		}
	}

	private void showComingSoon()
	{
		ToastUtil.showText("Coming Soon!", Toast.LENGTH_SHORT);
	}

	private void setEnterpriseList(List<EnterpriseEntity> departmentList)
	{
		// A null or empty list keeps the previous counters and resultList and posts no 256, so the
		// visible list is not redrawn.
		if (departmentList != null && departmentList.size() > 0)
		{
			List<EnterpriseEntity> managerList = new ArrayList<EnterpriseEntity>();
			List<EnterpriseEntity> inviteList = new ArrayList<EnterpriseEntity>();
			// 清空数据
			this.joinedCount = 0;
			this.createdCount = 0;
			this.inviteCount = 0;

			for (EnterpriseEntity entity : departmentList)
			{
				if (EnterpriseEntity.isJoinApplying(entity))
				{
					++this.joinedCount;
				}
				else
				{
					this.hasUnjoined = true;
				}

				if (2 == entity.getUserType())
				{
					// A type 2 entity with vid <= 0 is skipped entirely: it is neither counted nor
					// added to any list.
					if (entity.getVid() <= 0)
					{
						continue;
					}

					++this.createdCount;
				}

				if (9 == entity.getUserType())
				{
					++this.inviteCount;
				}

				// Pages 1, 2 and 4 list only type 2 entities. Page 3 lists applying or applied
				// entities in managerList and collects type 2 entities in inviteList.
				if (this.pageType == 2 || this.pageType == 4)
				{
					if (2 == entity.getUserType())
					{
						managerList.add(entity);
					}
				}
				else if (this.pageType == 1)
				{
					if (2 == entity.getUserType())
					{
						managerList.add(entity);
					}
				}
				else if (this.pageType == 3)
				{
					if (EnterpriseEntity.isJoinApplying(entity) || EnterpriseEntity.isJoinApplied(entity))
					{
						managerList.add(entity);
					}

					if (2 == entity.getUserType())
					{
						inviteList.add(entity);
					}
				}
			}

			Logger.d(TAG, new Object[] { "notifyDataPrepared()... ", pageType, departmentList.size(), createdCount, joinedCount, inviteCount });

			// A standalone root page of type 3 with at least one created enterprise turns itself
			// into a type 2 page that lists the type 2 entities. For example, one type 2 entity
			// with vid 5 gives createdCount 1, pageType 2 and a one-item list.
			if (standalone && !skipLogout
					&& createdCount > 0
					&& this.pageType == 3)
			{
				setPageType(2);
				setFragmentContainer(mFragmentContainerId);

				this.resultList = inviteList;

				mHandler.removeMessages(256);
				mHandler.sendEmptyMessage(256);
			}
			else
			{
				this.resultList = managerList;

				mHandler.removeMessages(256);
				mHandler.sendEmptyMessage(256);
			}

		}
		else
		{
			Logger.d(TAG, new Object[] { "notifyDataPrepared()... departmentList.size() <= 0" });

			// With the feature flag on, a non-null empty list on a type 2 page shows the add
			// footer; a null list changes nothing.
			if (AppConfig.featureEnabled)
			{
				if (this.pageType == 2
						&& departmentList != null
						&& departmentList.size() <= 0)
				{
					this.mFooterView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	private void selectInvitedEnterprise(EnterpriseEntity entity)
	{
		// The selection is stored before the phone check, so it stays set even when the toast is
		// shown.
		EnterpriseSelectionManager.getInstance().setSelectedApplyEnterpriseEntity(entity);

		if (StringUtil.isEmpty(phoneNumber) && StringUtil.isEmpty(backupPhoneNumber))
		{
			ToastUtil.showTextRes(R.string.verify_phone_empty_tips, 0);
			return;
		}

		startMobileVerify();
	}

	/**
	 * The menu object is created once, but its items are rebuilt on every show, so changes in
	 * creation rights or standalone mode take effect.
	 */
	private void initDropdownMenuOnce()
	{
		if (mDropdownMenu == null)
		{
			mDropdownMenu = new DropdownMenu(getActivity());
			mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					Logger.logEvent(TAG, new Object[] { "onItemClick", position, id });

					// The item id selects the action: 0 starts enterprise creation and 1 shows the
					// coming-soon toast.
					switch ((int) id)
					{
						case 0: // 创建企业
							onCreateEnterpriseClick();
							break;
						case 1:
							showComingSoon();
							break;
						default:
							break;
					}
				}
			});
		}

		List<DropdownMenuItem> menuItems = new ArrayList<DropdownMenuItem>();

		if (EnterpriseManager.getInstance().canCreateCrop())
		{
			menuItems.add(new DropdownMenuItem(0, ResourceUtil.getString(R.string.create_corp), 0));
		}

		if (!standalone)
		{
			menuItems.add(new DropdownMenuItem(0, ResourceUtil.getString(R.string.invite_join), 1));
		}

		mDropdownMenu.setData(menuItems);
	}

	private void startVerifyInfo(EnterpriseEntity entity)
	{
		// Stores the entity in the shared selection and then opens the verify screen.
		EnterpriseSelectionManager.getInstance().setSelectedApplyEnterpriseEntity(entity);
		startActivity(new Intent(getActivity(), VerifyEnterpriseInfoActivity.class));
	}

	private void startEnterpriseInfo(EnterpriseEntity entity)
	{
		startActivity(NormalEnterpriseInfoActivity.obtainIntent(getActivity(), entity, this.pageType, false, -1,
				false));
	}

	private void confirmChangeEnterprise(final EnterpriseEntity entity)
	{
		if (entity == null)
		{
			return;
		}

		// On a type 1 page, tapping the enterprise whose vid matches the current profile does
		// nothing.
		if (this.pageType == 1 && MK.service(IAccount.class).isProfileExist()
				&& entity.getVid() == Application.getInstance().GetProfileManager().GetCurrentProfile().vid())
		{
			return;
		}

		// The confirmation dialog shows the corp name as its message; only the positive button
		// switches.
		DialogUtil.showDialog(getActivity(), ResourceUtil.getString(R.string.switch_enterprise_confrim,
				new Object[] { "" }), entity.getCorpName(),
				ResourceUtil.getString(R.string.common_hint_sure), ResourceUtil.getString(R.string.common_hint_cancel),
				new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						if (which == DialogInterface.BUTTON_POSITIVE)
						{
							changeEnterprise3(entity);
						}
					}
				});
	}

	private void changeEnterprise3(EnterpriseEntity entity)
	{
		if (entity == null)
		{
			return;
		}

		Logger.d(TAG, new Object[] { "changeEnterprise().", entity.getCorpId(), entity.getVid() });

		// When offline, a toast is shown and no switch is attempted.
		if (!NetworkUtil.isNetworkConnected())
		{
			ToastUtil.showMessage(ResourceUtil.getString(R.string.network_is_unavailable_info1));
			return;
		}

		EnterpriseManager.getInstance().selectMyEnterprise(getActivity(), entity, true, new ICommonLoginCallback()
		{

			@Override
			public void onLogin(final int returnCode, final int syncFailFlag, final int context, final String loginUserid)
			{
				// On success, conversations are refreshed. A negative errCode from that refresh
				// opens the chat screen and closes this one, and a non-negative errCode does
				// nothing here. A failed switch just closes this screen.
				if (returnCode == 0)
				{
					ConversationManager.sInstance.refreshAfterSwitch(getActivity(), new ICommonCallback2()
					{
						@Override
						public void onResult(int errCode, int param)
						{
							if (errCode < 0)
							{
								ResourceUtil.startActivity(getActivity(), ChatIntentFactory.createIntent(true));
								finish();
							}
						}
					});
				}
				else
				{
					finish();
				}

			}
		});
	}

	/**
	 * Public trigger for the same load chain that onResume starts.
	 */
	public void reloadData()
	{
		checkProfileExist();
		mHandler.removeMessages(258);
		mHandler.sendEmptyMessage(258);
	}

	@Override
	public void bindView()
	{
		// Runs after super.bindView, which provides mRootView.
		super.bindView();

		mTopBarView = (TopBarView) mRootView.findViewById(R.id.enterprise_search_top_bar);
		listView = (EnterpriseListView) mRootView.findViewById(R.id.result_listview);
		if (this.pageType == 1)
		{
			listView.setDividerHeight(0);
		}

		// The adapter takes pageType at this point, so setPageType must be called before bindView
		// to affect it.
		resultAdapter = new EnterpriseListAdapter(getActivity());
		resultAdapter.setPageType(pageType);

		contentItemView = (CommonItemView) mRootView.findViewById(R.id.add_enterprise_item);
		contentItemView.setOnClickListener(this);

		mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_enterprise_head_view, null,
				false);
		mHeaderView.setOnLongClickListener(this);

		manageEntryView = mHeaderView.findViewById(R.id.manage);
		manageEntryView.setOnClickListener(this);

		headerContainer = mHeaderView.findViewById(R.id.manage_title_bg);
		headerTitleView = (TextView) mHeaderView.findViewById(R.id.wework_corp_name_tv);
		headerSubtitleView = (TextView) mHeaderView.findViewById(R.id.title);

		mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.add_enterprise_layout,
				null, false);
		footerAddView = mFooterView.findViewById(R.id.content_item);
		footerAddView.setOnClickListener(this);

		// Inflated from the same layout as the add footer. The two content_item views are separate
		// instances, so onClick tells them apart by reference; this one becomes the change-phone
		// button.
		extraFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.add_enterprise_layout,
				null, false);
		changeMobileButton = (TextView) extraFooterView.findViewById(R.id.content_item);
		changeMobileButton.setText(R.string.change_bind_phone);
		changeMobileButton.setOnClickListener(this);
	}

	public void checkProfileExist()
	{
		if (!MK.service(IAccount.class).isProfileExist())
		{
			return;
		}
	}

	@Override
	public void initData(Context context, AttributeSet attr)
	{
		super.initData(context, attr);
		// The first load runs on a later turn of the handler's looper, not inside initData.
		postLoadList();
	}

	@Override
	public View initLayout(LayoutInflater inflater)
	{
		super.initLayout(inflater);

		mRootView = inflater.inflate(R.layout.enterprise_search_result_list_fragment, null);

		return mRootView;
	}

	@Override
	public void initView()
	{
		super.initView();

		// The header is only added for embedded pages.
		if (!standalone)
		{
			addListHeader();
		}

		updateTopBarButtons();

		if (pageType == 2)
		{
			resultAdapter.setDetailMode(true);
		}

		// Both footers are wrapped and made non-selectable. Adding them before setAdapter is
		// required on older Android versions, and this order puts the add footer above the
		// change-phone footer.
		LinearLayout emptyFooterView = new LinearLayout(getActivity());
		emptyFooterView.addView(mFooterView);

		listView.addFooterView(emptyFooterView, null, false);

		LinearLayout emptyExtraFooterView = new LinearLayout(getActivity());
		emptyExtraFooterView.addView(extraFooterView);

		listView.addFooterView(emptyExtraFooterView, null, false);

		listView.setAdapter(resultAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);

		Drawable buttonOneDrawable = getResources().getDrawable(R.drawable.enterprise_primary_email_icon);

		contentItemView.setContentInfo(getString(R.string.enterprise_meta_default_info));
		contentItemView.setButtonOne(buttonOneDrawable);

		// Runs with whatever counters are current, which are zero before the first load, until
		// message 256 refreshes them.
		updateFooterState();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// With header and footer views attached, the adapter returns null for their positions,
		// which the check below filters out. The local variable shadows the field.
		EnterpriseEntity selectedEntity = (EnterpriseEntity) parent.getAdapter().getItem(position);

		if (selectedEntity == null)
		{
			return;
		}

		// A join-applying entry always opens verification, whatever its user type. Type 2 opens
		// info on page 2, asks to switch on page 1, and does nothing on pages 3 and 4.
		if (EnterpriseEntity.isJoinApplying(selectedEntity))
		{
			startVerifyInfo(selectedEntity);
		}
		else if (selectedEntity.getUserType() == 2)
		{
			if (this.pageType == 2)
			{
				startEnterpriseInfo(selectedEntity);
			}
			else if (this.pageType == 1)
			{
				confirmChangeEnterprise(selectedEntity);
			}
		}
		else if (selectedEntity.getUserType() == 9)
		{
			phoneNumber = selectedEntity.getPhoneNumber();
			backupPhoneNumber = selectedEntity.getBackupPhoneNumber();
			selectInvitedEnterprise(selectedEntity);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Returns true so the long press is consumed and no further handling runs.
		return true;
	}

	@Override
	public boolean onLongClick(View v)
	{
		return true;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Each resume reloads, so changes made on screens opened from here show up on return.
		checkProfileExist();
		mHandler.removeMessages(258);
		mHandler.sendEmptyMessage(258);
	}

	@Override
	public void onTopBarViewButtonClicked(View v, int key)
	{
		switch (key)
		{
			case 1: // 返回按钮
				handleBackPressed();
				break;
			case 8: // 创建按钮
			{
				// The dropdown is anchored to the tapped button.
				showDropdownMenu(v);
			}
				break;
			default:
				break;
		}
	}

	@Override
	public void refreshView()
	{
		super.refreshView();

		// Message 256 can arrive after the fragment is detached; the UI is left untouched then,
		// even though the adapter has already been given the data.
		if (!isAdded())
			return;

		updateTopBarButtons();
		updateFooterState();
	}

	/**
	 * Called on new instances before they are added, and by setEnterpriseList to turn page 3 into
	 * page 2.
	 */
	public void setPageType(int type)
	{
		this.pageType = type;
	}

	@Override
	public void updateData()
	{
		super.updateData();

	}
}
