/*
 * Lists the users that ConversationManager returns as members of one conversation, sorted A-Z with
 * a letter index, and pairs each with the creator named in its robot profile. initData reads the
 * conversation id from the intent and subscribes to two topics. It builds robotItemList and asks
 * IUserManager for the creators, whose callback fills robotUserList and pushes both into the
 * adapter. Typing in search mode goes through DataSearchHelper, and its callback keeps only hits
 * found in robotItemList. Topic events rebuild the list, and onDestroy releases the helper and
 * unsubscribes.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ContactIndexTitleView;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.msg.api.ConversationID;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.DataSearchListener;
import unnamed.DataSearchHelper;
import unnamed.UserInfo;
import unnamed.RobotListAdapter;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.BusinessUtils;
import unnamed.MessageIconUtil;

public class GroupRobotListActivity extends SuperActivity implements AdapterView.OnItemClickListener,
		ContactIndexTitleView.IndexTouchListener, TopBarView.OnTopBarButtonClickListener, DataSearchListener<IContactItem>
{
	private SuperListView listView;
	protected DataSearchHelper searchHelper;
	private RobotListAdapter adapter;
	private TopBarView mTopBarView;
	protected long conversationId;
	private ContactIndexTitleView indexTitleView;
	
	/**
	 * initData subscribes to these topics and onDestroy unsubscribes from them; onTPFEvent
	 * compares the incoming topic against these same strings.
	 */
	private static String[] TOPICS = {
			"event_topic_conversation_updata",  //	群聊相关信息刷新
			"tpf_robot_updated"                 // 群组机器人变更
	};


	/**
	 * buildRobotList replaces this list wholesale; search hits are kept only if this list contains
	 * them.
	 */
	private List<IContactItem> robotItemList = new ArrayList<IContactItem>();
	/**
	 * Holds creators in the order the user lookup returns them; it is handed to the adapter
	 * together with robotItemList.
	 */
	private List<User> robotUserList = new ArrayList<User>();   //创建人list

	/**
	 * A null context falls back to the application context, so the intent can be built without an
	 * Activity; initData reads the id back under the same key.
	 */
	public static Intent getStartIntent(Context context, long conversationId) {
		if (context == null) {
			context = ResourceUtil.appContext;
		}
		Intent intent = new Intent(context, GroupRobotListActivity.class);
		intent.putExtra("extra_key_conversation_id", conversationId);
		return intent;
	}

	@Override
	public void bindView() {
		mTopBarView = (TopBarView)findViewById(R.id.activity_group_robot_list_topbar);
		listView = (SuperListView) findViewById(R.id.activity_common_search_list_superlistview);
		indexTitleView = (ContactIndexTitleView) findViewById(R.id.contact_index_layout);
		emptyView = (EmptyView) findViewById(R.id.error_view);
	}

	@Override
	public void initData(Context context, AttributeSet attrs) 
	{
		super.initData(context, attrs);	
		ResourceUtil.getTopicPublisher().subscribe(this, TOPICS);
		if(getIntent() != null)
		{
			// If the extra is missing, the conversation id stays 0.
			conversationId = getIntent().getLongExtra("extra_key_conversation_id", 0); 
		}		
		searchHelper = IContact.get().initDataSearchHelper(this);
		this.adapter = new RobotListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		// ConversationManager is a singleton pointed at a conversation by setConversation, and
		// getMemberList and getCreatorId read whichever one is set; that is why buildRobotList and
		// syncRobotProfiles set it again before reading.
		ConversationManager.getInstance().setConversation(conversationId);
		buildRobotList();
		syncRobotProfiles();
	}

	/**
	 * For each member with a robot profile, asks BusinessUtils to sync that robot for this
	 * conversation; members without a profile are skipped, and a null member list does nothing.
	 */
	private void syncRobotProfiles() {
		ConversationManager.getInstance().setConversation(conversationId);
		List<User> userList = ConversationManager.getInstance().getMemberList();
		if (userList == null) {
			return;
		}
		for (User user : userList) {
			if (user.getRobotProfile() != null) {
				BusinessUtils.syncRobotProfile(
						user.getRobotProfile().robotId, conversationId);
			}
		}
	}

	@Override
	public View initLayout(LayoutInflater inflater) 
	{
		setContentView(R.layout.activity_group_robot_list);
		// The layout is installed by setContentView, and null is returned in place of a view.
		return null;
	}

	@Override
	public void initView() 
	{
		bindTopBarListener();
		refreshView();
	}

	// 由群成员构建按字母排序的机器人列表
	private void buildRobotList() { 
		ConversationManager.getInstance().setConversation(conversationId);
		List<User> memberList = ConversationManager.getInstance().getMemberList();
		if (memberList == null) {
			return ;
		}
		// Each member becomes a type 1 item whether or not it has a robot profile; the list is
		// presized to the member count.
		List<IContactItem> list = new ArrayList<IContactItem>(memberList.size());
		long creatorId = ConversationManager.getInstance().getCreatorId();
		Logger.d("GroupRobotListActivity", "builderRobotList", "creatorId", creatorId, "member count", memberList.size());
		for (User user : memberList) {
			IContactItem item = IContact.get().initContactItem(1, user, false);
			list.add(item);
			// The creator's item is only logged and gets no special handling.
			if (item.getItemId() == creatorId) {	// 打印一下creator信息
				Logger.d("GroupRobotListActivity", "builderRobotList", "creatorId", UserInfo.toLogString(item.getUser()));
			}
		}
		long begin = System.currentTimeMillis();
		IContactManager.get().sortByAZComparator(list);
		// The list must be assigned before loadRobotCreators, because that method collects creator
		// ids from robotItemList.
		this.robotItemList = list;
		loadRobotCreators();
		Logger.d("GroupRobotListActivity"
				, "builderRobotList() sortByAZComparator time cost:"
				, (System.currentTimeMillis() - begin));
		updateIndexLetters();
	}

	// 加载群机器人的创建人信息
	private void loadRobotCreators() {
		// Slot i holds the creator of item i; items without a robot profile keep 0. For example,
		// three items where only the second has a profile give {0, creatorVid, 0}.
		long[] creatorIds = new long[robotItemList.size()];
		for (int i = 0; i < creatorIds.length; i++) {
			Common.RobotProfile profile = robotItemList.get(i).getUser().getRobotProfile();
			if (profile != null) {
				creatorIds[i] = profile.creatorVid;
			}
		}
		// The lookup is asynchronous. On error code 0 with a non-null array it replaces
		// robotUserList and refreshes the list; any other result keeps the previous creators.
		IUserManager.get().getUserByIdWithScene(creatorIds, 4, 0, new IGetUserByIdCallback() {

			@Override
			public void onResult(int errorCode, User[] users) {
				if (errorCode == 0 && users != null) {
					List<User> userList = new ArrayList<User>();
					for (User user : users) {
						userList.add(user);
					}
					robotUserList = userList;
					updateListView();
				}
			}
		});
	}


	/**
	 * Inflates the index view from its stub only when it is missing and create is true, then
	 * attaches this activity as its touch listener; with create false it can return null.
	 */
	private ContactIndexTitleView getIndexTitleView(boolean create) { 
		if (indexTitleView == null && create) {
			indexTitleView = (ContactIndexTitleView) ViewUtils.inflateStub(
					getWindow().getDecorView(),
					R.id.contact_index_layout_container_stub, R.id.contact_index_layout);
			indexTitleView.setOnIndexTouchLisener(this);
		}

		return indexTitleView;
	}
	/**
	 * Nothing happens when online status is supported. Otherwise the letters come from the
	 * adapter's current items, and the index shows only if the adapter enables it and the top bar
	 * is not searching. Passing v means the stub is never inflated just to be hidden.
	 */
	private void updateIndexLetters() {
		if (ConversationManager.isSupportOnlineStatus()) {
			return;
		}
		ArrayList<String> leadLetter = MessageIconUtil.getIndexLetters(adapter.getItemList(), ConversationManager.getInstance().getCreatorId(), null);
		boolean v = adapter.isIndexEnabled() && !mTopBarView.isSearchMode();
		if (ViewUtils.setVisible(getIndexTitleView(v), v) && leadLetter != null) {
			getIndexTitleView(true).setIndexLetters(leadLetter.toArray(new String[ResourceUtil.sizeOf(leadLetter)]));
		}
	}
	@Override
	public void onTouchDown() {
	}

	@Override
	public void onTouchUp() {
		
	}

	@Override
	public void onIndexSelected(int index, String touchLetter) {
		Logger.verbose("GroupRobotListActivity", "onTouchingIndexChanged", "index", index, "touchLetter", touchLetter);
		// A letter that maps outside the adapter's range, such as -1, leaves the list where it is.
		int pos = adapter.getPositionForLetter(touchLetter);
		if(pos >= 0 && pos < adapter.getCount())
		{
			listView.setSelection(pos);
		}
	}


	/**
	 * Only addSpecialItem adds to this list, and each accepted search result clears it first;
	 * updateEmptyView reads it through isSearchResultEmpty.
	 */
	private List<IContactItem> searchResultList = new ArrayList<IContactItem>(10);
	
	/**
	 * Adds one header item of the given type to searchResultList when sourceList has items. Two
	 * matched robots add a single -1001 item; no matches add nothing. sourceList itself is left
	 * unchanged.
	 */
	private void addSpecialItem(List<IContactItem> sourceList, int specailType) {
		if (sourceList != null && sourceList.size() > 0) {
			IContactItem item = IContact.get().initContactItem(specailType, 0);
			searchResultList.add(item);
		}
	}

	@Override
	public void onDataSearchResultCallback(
			List<IContactItem> list_local_user,
			List<IContactItem> list_local_search_result,
			List<IContactItem> list_chathis_search_result) {
		Logger.info("GroupRobotListActivity", "onDataSearchResultCallback userList size", ResourceUtil.sizeOf(list_local_user), 
				"convList size", ResourceUtil.sizeOf(list_local_search_result),
				"chatHisList size", ResourceUtil.sizeOf(list_chathis_search_result));
		// A result with no key, or for a key that has since changed, refreshes the normal view and
		// is dropped.
		if (mSearchKey == null || !mSearchKey.equals(searchHelper.getSearchKey())) {
			refreshView();
			return;
		}
		
		searchResultList.clear();
		final List<IContactItem> chattedList = new ArrayList<IContactItem>();
		if (list_local_user != null && list_local_user.size() > 0) {
			for (IContactItem item : list_local_user) {
				// Conversation-API users are skipped, and the remaining hits are kept only if
				// robotItemList contains them.
				if (item.getUser() != null && item.getUser().isConversationApi()) {
					continue;
				}
				if (!ResourceUtil.contains(robotItemList, item)) {  // 只从群机器人中看            
					continue;
				}
				chattedList.add(item);
			}
		}
		addSpecialItem(chattedList, -1001);

		ConversationID conversationID = new ConversationID(conversationId);
		IContactManager.get().sortByAZComparator(chattedList, ConversationManager.getInstance().getCreatorId(), conversationID);

		List<User> searchCreatorUsers = new ArrayList<User>();
		// For each kept item, takes the first creator whose remote id equals the item's
		// creatorVid. Items with no profile or no matching creator add nothing, so
		// searchCreatorUsers can be shorter than chattedList.
		for (IContactItem contactItem : chattedList) {
			for (User user : robotUserList) {  // 找到机器人对应的创建人
				if (contactItem.getUser().getRobotProfile() != null &&
						contactItem.getUser().getRobotProfile().creatorVid == user.getRemoteId()) {
					searchCreatorUsers.add(user);
					break;
				}
			}

		}
		adapter.setData(chattedList, searchCreatorUsers, conversationID);
		updateEmptyView();
	}

	private EmptyView emptyView;
	private void updateEmptyView() {
		// The empty view shows only in search mode, with a non-empty key and an empty
		// searchResultList.
		if (inSearchMode && !StringUtil.isEmpty(mSearchKey) && isSearchResultEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	private void updateListView() {
		Logger.d("GroupRobotListActivity", "updateListView()", robotItemList != null ? robotItemList.size() : "null",
				"isInSearch", inSearchMode);
		// In search mode the adapter holds search results, so the full list is not pushed over
		// them; a null or empty robotItemList also leaves the adapter unchanged.
		if (inSearchMode)
			return;
		if(robotItemList != null && robotItemList.size() > 0)
		{
			adapter.setData(robotItemList, robotUserList, new ConversationID(conversationId));
			updateIndexLetters();
		}
	}


	protected String mSearchKey;
	private boolean inSearchMode;
	private void performSearch() {
		// Without a conversation item the keystroke starts no search.
		ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
		if (conversationItem != null) {
			searchHelper.search(mSearchKey, conversationItem.getConversation()
					, 116);
		}
	}
	
	protected void onSearchClicked() {
		inSearchMode = true;
		// The null key makes onDataSearchResultCallback drop any result that arrives before the
		// user types.
		mSearchKey = null;
		mTopBarView.setSearchMode(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String keys = s.toString();
				// Each edit stores the full text as the key and starts a new search; results for
				// older keys fail the key check in the callback.
				mSearchKey = keys;
				performSearch();
			}
		});
		mTopBarView.clearSearchKey();
		// With inSearchMode now true, updateIndexLetters hides the index.
		updateIndexLetters();
	}

	@Override
	public void onTPFEvent(String topic, int type, int param1, int param2,
			Object obj) {
		if(TextUtils.equals(topic, "event_topic_conversation_updata"))
		{
			// Only types 104 and 105 are handled. When the member list is empty the activity
			// finishes, but the same event still rebuilds, refreshes and re-runs the search.
			switch (type) {
			case 104:
			case 105:
				if (isMemberListEmpty()) {
					finish();
				}
			buildRobotList();
			refreshView();
			searchIfKeyPresent();
			break;	
			default:
			break;
			}
		} else if (TextUtils.equals(topic, "tpf_robot_updated")) {
			// Reloads members in ConversationManager before rebuilding, which the
			// conversation-update path does not do.
			ConversationManager.getInstance().refreshMembers();
			buildRobotList();
			refreshView();
			searchIfKeyPresent();
		}
	}

	private boolean isMemberListEmpty() { // 如果userlist大小为零，则让页面退出
		return ConversationManager.getInstance().getMemberList().size() == 0;
	}

	private void searchIfKeyPresent() {
		// Re-runs the search so its hits are filtered against the rebuilt robotItemList.
		if (inSearchMode && !TextUtils.isEmpty(mSearchKey)) {
			performSearch();
		}
	}

	// 是否有添加机器人的权限
	private boolean hasManagePermission = false;

	@Override
	public void refreshView() {
		// Buttons are drawn first with the cached permission, then the list and empty view; the
		// permission is then fetched again, and its callback redraws the buttons.
		updateTopBarButtons();
		updateListView();
		updateEmptyView();
		fetchManagePermission();
	}

	private void fetchManagePermission() {
		BusinessUtils.checkRobotManagePermission(new ICommonBooleanCallback() {
			@Override
			public void onResult(boolean hasPermission) {
				hasManagePermission = hasPermission;
				updateTopBarButtons(); // 更新顶部按钮的显示状态
			}
		});
	}

	private void updateTopBarButtons() {
		// Permission results that arrive during search do not redraw the buttons until refreshView
		// runs after leaving search mode.
		if (inSearchMode) { // 搜索模式中不更新按钮
			return;
		}
		ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
		// 无添加权限等情况下隐藏添加按钮
		if ((ConversationManager.getInstance().isRestrictedConversation() && !ConversationManager.getInstance().isRestrictionExempt()) ||
				!hasManagePermission || (conversationItem != null && conversationItem.isRestricted())) {
			mTopBarView.setButton(8, 0, 0); 
		} else {
			mTopBarView.setButton(8, 0, 2131823749);
		}
		mTopBarView.setButton(16, R.drawable.topbar_search_selector, 0);
		mTopBarView.setButton(2, 0, R.string.group_robot_management);
		mTopBarView.setButton(1, R.drawable.topbar_back_selector, 0);
	}

	@Override
	public void onBackClick() {
		// Back in search mode only leaves search: with inSearchMode false, refreshView puts the
		// full list back, the keyboard is hidden and the activity stays open.
		if(inSearchMode)
		{
			inSearchMode = false;
			mTopBarView.setNoneSearchMode();
			refreshView();
			ResourceUtil.hideSoftInput(this);
			return;
		} else {
			updateIndexLetters();
		}
		finish();		
	}

	@Override
	public void onTopBarViewButtonClicked(View view, int buttonType) {
		// Types 1, 8 and 16 are handled; the title button 2 is ignored.
		switch (buttonType) {
		case 1:
			onBackClick();
			break;
		case 8:
			openAddRobot();   //添加机器人
			break;
		case 16:
			onSearchClicked();
			break;
		default:
			break;
		}
	}

	private void openAddRobot() {
		GroupRobotAddActivity.Param param = new GroupRobotAddActivity.Param();
		param.conversationId = conversationId;
		// onActivityResult matches request code 1.
		GroupRobotAddActivity.launchForResult(this, 1, param);
	}

	private void bindTopBarListener() {
		mTopBarView.setOnButtonClickedListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// Only a successful add in a conversation of more than 100 members rebuilds the list
			// here; otherwise the result changes nothing.
			if (ConversationManager.getInstance().getMemberNumber() > 100) { // 如果是大群，则刷新列表
				buildRobotList();
				refreshView();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected boolean isSearchResultEmpty() {
		return searchResultList == null || searchResultList.size() == 0;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View parentView, int position, long id) {
		IContactItem data = (IContactItem)adapter.getItem(position);
		// A null item is logged and the click is ignored.
		if(data == null) {
			Logger.e("GroupRobotListActivity", new Object[] {"data null in pos:" , position});
			return;
		} 
		openRobotDetail(data.getUser()); // 群聊机器人详情
	}

	private void openRobotDetail(User user) {
		GroupRobotDetailActivity.Param param = new GroupRobotDetailActivity.Param();
		param.conversationId = conversationId;
		// The robot profile is null for a member without one, and it is passed on as is.
		param.robotProfile = user.getRobotProfile();
		GroupRobotDetailActivity.start(this, param);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The helper is null if initData did not get as far as creating it.
		if (searchHelper != null) {
			searchHelper.release();
		}
		ResourceUtil.getTopicPublisher().unsubscribe(TOPICS, this);
	}
}
