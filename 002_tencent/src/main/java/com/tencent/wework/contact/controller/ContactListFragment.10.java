package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.ContactIndexTitleView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.CorpService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.notification.INotificationObserver;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.foundation.notification.WeworkNotificationListener;
import com.tencent.wework.foundation.observer.ICircleCorpServiceObserverObserver;
import com.tencent.wework.foundation.observer.IContactServiceObserver;
import com.tencent.wework.foundation.observer.IDepartmentObserver;
import com.tencent.wework.foundation.observer.IGroupCorpServiceObserverObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ICustomerManager;
import com.tencent.wework.setting.api.IRelaxMode;
import com.tencent.wework.statistics.SS;
import java.util.Collection;
import java.util.List;
import unnamed.ContactFilter;
import unnamed.ContactHost;
import unnamed.ContactListAdapter2;
import unnamed.ContactListAdapter2.ContactItemListener;
import unnamed.ContactPageCallbacks;
import unnamed.ContactUtil;
import unnamed.DialogUtil;
import unnamed.Logger3;
import unnamed.RedenvelopeUpdateCallback;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;

public class ContactListFragment extends SuperFragment
		implements Handler.Callback, View.OnClickListener, TopBarView.OnTopBarButtonClickListener,
		TopBarView.OnTopBarDoubleClickListener, ContactPageCallbacks {
	protected ContactListAdapter2 adapter;
	private ContactFilter enterpriseEntity;
	private View footViewContainer;
	int fromType;
	private Handler mHandler;
	protected Context mContext = null;
	private SuperListView listView;
	protected ContactIndexTitleView indexTitleView;
	protected TextView indexHintText;
	protected String[] indexTitles;
	protected Department currentDepartment;
	private int currentDepartmentLevel;
	boolean isSelectAll;
	private List<ContactItem> contactItems;
	protected int listMode;

	private int mType;
	private int cachedUserCount;

	private WeworkNotificationListener notificationListener;
	private INotificationObserver notificationObserver;
	private ContactIndexTitleView.IndexTouchListener indexTitleListener;
	private IContactServiceObserver contactServiceObserver;
	protected ContactHost host;
	private boolean isShowCheckbox;
	private boolean isShowLoadMore;
	ContactItemListener itemClickListener;
	private IGroupCorpServiceObserverObserver groupCorpObserver;
	private ICircleCorpServiceObserverObserver circleCorpObserver;

	@Override
	public boolean fragmentAnimateEnable() {
		return true;
	}

	/**
	 * Returns 0 when there is no current department or it has no info, so the report never sees a
	 * null.
	 */
	public long getReportId() {
		long reportId = 0;
		long j;
		if (this.currentDepartment == null || this.currentDepartment.getInfo() == null) {
			j = 0;
		} else {
			j = this.currentDepartment.getInfo().remoteId;
		}
		reportId = j;
		return reportId;
	}

	@Override
	public boolean handleBackKeyClicked() {
		// Returns false when fromType is 2 or mType is anything but 3 or 7. Otherwise it returns
		// true unless the list is in editable mode at the root department.
		if (this.fromType == 2) {
			return false;
		}
		if (this.mType != 3 && this.mType != 7) {
			return false;
		}
		if (!isEditableMode() || !isRootDepartment()) {
			return true;
		}
		return false;
	}

	/**
	 * Messages 100 to 105 are this fragment's own handler codes. 100 is consumed without action,
	 * and any other code is passed on by returning false.
	 */
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 100:
				return true;
			case 101:
				openMemberInviteMenu();
				return true;
			case 102:
				updateData();
				return true;
			case 103:
				// Takes the users currently held by the adapter, so online status and holiday info
				// cover only what the list shows at the time the message runs.
				Collection<User> usersOnline = ContactUtil.toUsers(this.adapter.getContactItems());
				ContactUtil.getOnlineStatusService().requestOnlineStatus(usersOnline);
				IRelaxMode.get().batchFetchHolidayInfo(usersOnline);
				return true;
			case 104:
				Logger3.d("ContactListFragment", new Object[] { "MSG_UPDATE_CUSTOMER_FOLDER isInnerCustomerServiceOpen",
						Boolean.valueOf(ICustomerManager.get().isInnerCustomerServiceOpen()) });
				updateInnerCustomerServiceList();
				return true;
			case 105:
				// A corp-name refresh re-renders the list only when fromType is 3 or 4; for other
				// sources the message is simply dropped.
				if (this.fromType == 4 || this.fromType == 3) {
					onDataListRefreshed2();
				}
				return true;
			default:
				return false;
		}
	}

	protected void setHeaderHidden(boolean show) {
		if (this.host != null) {
			this.host.resetSelection(!show);
		}
	}

	public void setSkipRefresh(boolean skipRefresh) {
		this.isSelectAll = skipRefresh;
	}

	@Override
	public void initData(Context context, AttributeSet attr) {
		super.initData(context, attr);
		this.mContext = context;
		this.enterpriseEntity = ((IAccount) MK.service(IAccount.class)).getCurrentEnterpriseEntity();
		// The adapter is created here, so fromType must be reapplied to it; setFromType does the
		// same for later changes.
		this.adapter = createAdapter();
		this.adapter.setFromType(this.fromType);
		ResourceUtil.getEventListener().addTopicListener(this, EVENT_TOPICS);
		updateDataForInit();
		// The contact-service observer is added only with an existing profile and when mType is
		// not 2, 8, 9 or 10. The corp observers below are further limited to mType 0 at the root
		// department.
		if (((IAccount) MK.service(IAccount.class)).isProfileExist() && this.mType != 2 && this.mType != 8
				&& this.mType != 9 && this.mType != 10) {
			ContactService.getService().addContactServiceObserver(this.contactServiceObserver);
		}
		if (((IAccount) MK.service(IAccount.class)).isProfileExist() && this.mType == 0
				&& isRootDepartment()) {
			CorpService.getService().addObserver(this.circleCorpObserver);
			CorpGroupService.getService().addObserver(this.groupCorpObserver);
		}
		refreshCorpDataIfNeeded();
	}

	@Override
	public View initLayout(LayoutInflater factory) {
		super.initLayout(factory);
		this.mRootView = factory.inflate(R.layout.fragment_contact_list, null);
		return this.mRootView;
	}

	@Override
	public void initView() {
		super.initView();
		getTopBar().setButton(2, 0, R.string.contact_bottom_left_text);
		getTopBar().setOnButtonClickedListener(this);
		addFooterViews();
		this.listView.setAdapter(this.adapter);
		this.adapter.setItemListener(this.itemClickListener);
		getTopBar().setOnDoubleClickedListener(this);
		this.footViewContainer.setOnClickListener(this);
		this.indexTitleView.setOnIndexTouchLisener(this.indexTitleListener);
		this.indexTitleView.setIndexTitles(this.indexTitles);
		hideTipView();
		this.notificationListener = new WeworkNotificationListener();
		this.notificationObserver = new INotificationObserver() {
			public void onObserve(int pID, NotificationInfo arg1) {
				// The observer is registered only for ID 15; this check keeps it inert if reused
				// for other IDs.
				if (pID == 15) {
					ContactListFragment.this.refreshView();
				}
			}
		};
		this.notificationListener.addObserver(15, this.notificationObserver);
		this.listView.setOnOverScrolledListener(new SuperListView.OverScrollListener() {
			@Override
			public void onOverScrolled(int deltaX, int deltaY, boolean scrollX, boolean scrollY) {
				// Overscrolling the list is the trigger for loading extra data.
				ContactListFragment.this.checkExtraData();
			}
		});
	}

	// Fragment的回退
	@Override
	public boolean isHomeOnBackClicked() {
		if (this.fromType == 2) {
			return false;
		}
		// Home handles back only at the root department and only for mType 0, 3 or 7; fromType 2
		// never does.
		boolean isHomeOnBackClicked = false;
		if (isRootDepartment()) {
			if (this.mType == 0 || this.mType == 3) {
				isHomeOnBackClicked = true;
			} else if (this.mType == 7) {
				isHomeOnBackClicked = true;
			}
		}
		return isHomeOnBackClicked;
	}

	protected void setTitle(String title) {
		if (this.listView != null) {
			if (this.indexHintText != null) {
				this.indexHintText.setText(title);
			}
			scrollToPosition(this.adapter.findPositionByTitle(title));
		}
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (this.adapter != null) {
			this.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2) {
			needInitStarList();
		} else if (requestCode == 5) {
			needInitStarListNew();
		} else if (requestCode == 108) {
			// -1 is Activity.RESULT_OK; any other result for requests 108 and 6 is ignored.
			if (resultCode != -1) {
			} else {
				handleSelectResult(data);
			}
		} else if (requestCode == 6) {
			if (resultCode != -1) {
			} else {
				refreshCurrentDepartment();
			}
		}
	}

	@Override
	public void onBackKeyEvent() {

		// Outside editable mode, back runs the select-all action instead of navigating.
		if (!isEditableMode()) {
			onSelectAllClick();
		} else {
			handleBackClicked();
		}

	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_invite_external_contact) {
			showExternalInvite(false);
		}
	}

	@Override
	public void onConfigChanged() {
		onDataListRefreshed2();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The department observer is detached with the view, while the service observers are
		// removed only in onRelease.
		updateDepartmentObserver(false);
		clearFooterViews();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRelease() {
		super.onRelease();
		unregisterObservers();
	}

	@Override
	public void onResume() {
		super.onResume();
		// One-shot flag: the first resume after it is set schedules a customer-service refresh,
		// then clears it. Removing pending 104 messages first keeps only one refresh queued,
		// firing 3000 ms after the latest resume.
		if (this.isShowCheckbox) {
			this.mHandler.removeMessages(104);
			this.mHandler.sendEmptyMessageDelayed(104, 3000);
			this.isShowCheckbox = false;
		}
		updateWaterMask();
		showFragmentContent2();
		refreshView();
		if (this.mType == 0) {
			loadStarRobots();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		refreshView();
	}

	@Override
	public void onTPFEvent(String topic, int arg0, int arg1, int arg2, Object arg3) {
		super.onTPFEvent(topic, arg0, arg1, arg2, arg3);
		String departmentNameString;
		if (this.currentDepartment != null) {
			departmentNameString = ContactUtil.getDepartmentDisplayName(this.currentDepartment);
		} else {
			departmentNameString = "null";
		}
		Logger3.d("ContactListFragment", new Object[] { "onTPFEvent()",
				topic, Integer.valueOf(arg0), departmentNameString });
		// Only arg0 110 with arg1 and arg2 both 3 refreshes the current user and department.
		if (TextUtils.equals(topic, "event_topic_department_updata")) {
			if (arg0 == 110) {
				if (arg1 == 3 && arg2 == 3) {
					refreshCurrentUserInfo();
					refreshCurrentDepartment();
				}
			}
		} else if (TextUtils.equals(topic, "topic_refresh_root_force")) {
			// A forced root refresh reloads only when no department is loaded yet.
			if (this.currentDepartment == null) {
				reloadFromRoot();
			}
		} else if (TextUtils.equals(topic, "topic_refresh_select")) {
			// arg0 1 switches to list mode 2; any other value returns to mode 0.
			if (arg0 == 1) {
				changeListMode(2);
			} else {
				changeListMode(0);
			}
		} else if (TextUtils.equals(topic, "event_topic_data_change")) {
			updateData();
		} else if (TextUtils.equals(topic, "event_topic_user_status_changed")) {
			switch (arg0) {
				case 101:
				case 102:
					onDataListRefreshed2();
					break;
			}
		} else if (TextUtils.equals(topic, "event_topic_relax_mode")) {
			if (arg0 == 100) {
				onDataListRefreshed2();
			}
		} else if (TextUtils.equals(topic, "enterprise_customer_update")) {
			if (arg0 == 102) {
				updateListHeaderItems2();
			}
		} else if (TextUtils.equals(topic, "event_topic_conversation_list_updata")) {
			if (arg0 == 100) {
				updateListHeaderItems2();
			}
		} else if (TextUtils.equals(topic, "event_topic_corp_name_update")) {
			if (arg0 == 100) {
				// Debounce: each corp-name event cancels the pending 105 and re-arms it, so a
				// burst of events arriving within 500 ms of each other causes a single refresh.
				this.mHandler.removeMessages(105);
				this.mHandler.sendEmptyMessageDelayed(105, 500);
			}
		} else if (TextUtils.equals(topic, "tpf_robot_updated")) {
			scheduleRefreshData();
		} else if ("wework.login.event".equals(topic)) {
			if (arg0 == 1) {
				this.isShowLoadMore = true;
			}
		} else if ("EVENT_ROTATEH_END".equals(topic)) {
			switch (arg0) {
				case 100:
					refreshView();
					break;
				case 101:
					scheduleRefreshData();
					// Returning false removes this idle handler after its first run, so the
					// customer folder updates once, after the queue drains.
					Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
						public boolean queueIdle() {
							updateInnerCustomerFolder();
							return false;
						}
					});
					break;
			}
		}
	}

	@Override
	public void onTopBarDoubleClicked() {
		scheduleRefreshData();
	}

	@Override
	public void onTopBarViewButtonClicked(View listeningTopBar, int resID) {
		switch (resID) {
			case 1:
				onBackKeyEvent();
				return;
			case 8:
			case 128:
				if (this.mType == 1) {
					showExternalInvite(true);
				} else if (this.mType == 3) {
					// For mType 3 this button only closes the page in list mode 2.
					if (this.listMode == 2) {
						if (getActivity() instanceof EnterpriseContactActivity) {
							((EnterpriseContactActivity) getActivity()).finishActivity(true);
						} else {
							finish();
						}
					}
				} else if (this.mType == 7) {
					if (getActivity() instanceof ContactListActivity) {
						((ContactListActivity) getActivity()).finishWithTransition(true);
					} else {
						finish();
					}
				} else {
					if (shouldShowCircleEntry()) {
						onInviteMemberClick();
						return;
					}
					onAddMemberClick();
				}
				return;
			case 16:
				// Department management is ignored for mType 9 and offered only to administrators.
				if (this.mType == 9) {
					return;
				}
				if (IEnterpriseMgr.get().isAdministrator()) {
					handleManageDepartment();
					return;
				}
				return;
			case 32:
				if (this.mType == 2) {
					openStarContactViewer();
					return;
				} else if (this.mType == 8) {
					openStarContactEditor();
					return;
				} else {
					if (!isEditableMode()) {
						onSelectAllClick();
					}
					return;
				}
			case 64:
				onSearchClicked();
				return;
			default:
				return;
		}
	}

	@Override
	public void preLoadData() {
		// Same load as updateData but with the third argument true.
		loadDepartmentContacts(this.currentDepartment, true, true);
	}

	@Override
	public void refreshView() {
		super.refreshView();
		if (isAdded()) {
			updateTopBar();
			if (this.adapter != null) {
				// During an enterprise-start login the cached count, department, titles and items
				// are reset before being pushed to the adapter. The adapter then receives null
				// titles and department and an emptied list.
				if (IAccount.get().isEnterpriseStartLogin()) {
					this.cachedUserCount = 0;
					this.currentDepartment = null;
					this.indexTitles = null;
					if (this.contactItems != null) {
						this.contactItems.clear();
					}
				}
				this.adapter.setSectionTitles(this.indexTitles);
				this.adapter.setContacts(this.contactItems);
				this.adapter.setDepartment(this.currentDepartment);
				this.adapter.setType(this.mType);
				this.adapter.setShowWatermark(shouldShowWatermark());
				updateWaterMask();
				// A pending 103 is always pushed back to 1200 ms from now. If none is pending, one
				// is queued only when online status is supported. Repeated refreshes therefore
				// yield one status fetch after they stop.
				if (this.mHandler.hasMessages(103)) {
					this.mHandler.removeMessages(103);
					this.mHandler.sendEmptyMessageDelayed(103, 1200);
				} else if (ContactUtil.isSupportOnlineStatus()) {
					this.mHandler.removeMessages(103);
					this.mHandler.sendEmptyMessageDelayed(103, 1200);
				}
			}
			updateEmptyState();
			updateFooterVisibility();
			updateIndexTitleView();
			updateBottomActionBar();
		}
	}

	public void setFromType(int fromType) {
		this.fromType = fromType;
		if (this.adapter != null) {
			this.adapter.setFromType(this.fromType);
		}
	}

	@Override
	public void showFragment() {
		clearCorpLists();
		super.showFragment();
		showFragmentContent2();
		updateTopBar();
		IRedenvelope.get().updateRedEnvelopeCorpRemainOnce(false, new RedenvelopeUpdateCallback() {
			@Override
			public void onRedenvelopeUpdated() {
				// The handler may be null if the view was never set up; the post moves
				// notifyDataSetChanged onto the handler's thread rather than the callback's.
				if (ContactListFragment.this.mHandler != null) {
					ContactListFragment.this.mHandler.post(new Runnable() {
						public void run() {
							Logger3.d("ContactListFragment", new Object[] { "redenvelope new config showFragment" });
							ContactListFragment.this.notifyDataSetChanged();
						}
					});
				}
			}
		});
	}

	protected void scrollToPosition(int position) {
		if (this.listView != null) {
			this.listView.setSelection(position);
			if (this.adapter == null || this.adapter.getContactItems() == null) {
				return;
			}
			// When the last visible row is at or past the item count, the user has reached the end
			// of the contacts, so the next page is requested.
			if (this.listView.getLastVisiblePosition() >= this.adapter.getContactItems().size()) {
				checkExtraData();
			}
		}
	}

	@Override
	public void updateData() {
		long startTime = System.currentTimeMillis();
		loadDepartmentContacts(this.currentDepartment, true, false);
		Logger3.d("ContactListFragment", new Object[] { "asyncRefreshData updateData cost",
				Long.valueOf(System.currentTimeMillis() - startTime) });
	}

	protected void showRemoveStarDialog(final User user) {
		// Types 0, 3 and 7 show no dialog. Types 2, 8 and 9 each offer their own removal action,
		// and any other type offers deleting the friend.
		if (this.mType == 0 || this.mType == 3 || this.mType == 7) {
			return;
		}
		DialogUtil.OptionAction option = new DialogUtil.OptionAction();
		if (this.mType == 2) {
			option.addOption(ResourceUtil.getString(R.string.delete), new Runnable() {
				public void run() {
					SS.report(SS.EmCountReportItem.REST_FOR_LEFT_DELETE, 1);
					Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
							.setContactUnStar(user.getRemoteId());
					ContactListFragment.this.scheduleRefreshData();
				}
			});
		} else if (this.mType == 8) {
			option.addOption(ResourceUtil.getString(R.string.phone_live_star_delete), new Runnable() {
				public void run() {
					SS.reportWithKey(78503225, "remover_star_people", 1);
					Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
							.setContactUnStarNew(user.getRemoteId());
					ContactListFragment.this.scheduleRefreshData();
					// Type 8 unstars through the newer setting, so the newer star list is also
					// reinitialised.
					ContactListFragment.this.needInitStarListNew();
				}
			});
		} else if (this.mType == 9) {
			option.addOption(ResourceUtil.getString(R.string.moment_feed_set_display_cancel), new Runnable() {
				public void run() {
					OpenApiService.getService().StarBot(false, user.getRemoteId(), new ICommonResultDataCallback() {
						public void onResult(int resultCode, byte[] resultData) {
							// resultCode 0 is success; any other code leaves the list unchanged
							// and shows a failure toast.
							if (resultCode == 0) {
								ContactListFragment.this.scheduleRefreshData();
								return;
							}
							ToastUtil.show(R.string.handling_cancle_failed, 0);
						}
					});
				}
			});
		} else {
			option.addOption(ResourceUtil.getString(R.string.delete_from_friends), new Runnable() {
				public void run() {
					ContactListFragment.this.confirmDeleteFriend(user);
				}
			});
		}
		final DialogUtil.OptionAction optionAction = option;
		DialogUtil.show(this.mContext, null, option.build(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				optionAction.onOptionSelected(which);
			}
		});
	}

	public void setDisplayMode(int level) {
		this.currentDepartmentLevel = level;

	}

	class DepartmentObserver implements IDepartmentObserver {
		public DepartmentObserver() {
		}

		public void onMembersChanged(User[] users) {
			ContactListFragment.this.onMembersUpdated(users);
		}

		public void onChildsDepartmentChanged(long[] departmentIDs) {
			// A null ID array is logged as size 0 but is still passed to the lookup.
			int size = 0;
			if (departmentIDs != null) {
				size = departmentIDs.length;
			}
			Logger3.d("ContactListFragment", new Object[] { "onChildsDepartmentChanged()", Integer.valueOf(size) });
			DepartmentService.getDepartmentService().getDepartmentsByIds(departmentIDs,
					new IGetChildDepartmentsCallback() {
						public void onResult(int error, Department[] departments) {
							// Departments are refreshed only on error 0; the log line below runs
							// for every result.
							if (error == 0) {
								ContactListFragment.this.refreshDepartments(departments);
							}
							Logger3.d("ContactListFragment", new Object[] { "onChildsDepartmentChanged Error: ",
									Integer.valueOf(error) });
						}
					});
		}

		/**
		 * Property changes of a department are ignored here.
		 */
		public void onPropertyChanged(Department department) {
		}
	}

	final class RefreshRunnable implements Runnable {
		private RefreshRunnable() {
		}

		public void run() {
			ContactListFragment.this.hideIndexHint();
		}
	}

	public void setPickMode(int mode) {
		this.listMode = mode;
	}

	public void setType(int type) {
		this.mType = type;
	}
}
