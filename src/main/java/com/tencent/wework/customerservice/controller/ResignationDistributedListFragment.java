/*
 * Shows a paged list of customers taken from CustomerServiceManager's distributed-customer list,
 * newest shift first and grouped under day headings. initView sets up the top bar and list;
 * initListView attaches the adapter and a loading footer, then asks for the first page. Each page
 * callback, and each matching event-center event, calls updateData, which rebuilds every row from
 * getDistributedCustomers and hands the rows to ContactListAdapter. Scrolling past the last row
 * asks for the next page; pageState lets only one request run at a time and stops requests once
 * the server reports no more pages. initData needs listView, so bindView must have run before it.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.views.CommonListAddItemView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.CustomerListCallback;
import unnamed.ListAdapterBase;
import unnamed.Pair2;
import unnamed.TimeFormatter;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.CustomerItem;
import unnamed.CustomerServiceManager;
import unnamed.UserInfo;
import unnamed.TempConversation;

public class ResignationDistributedListFragment extends SuperFragment
		implements AdapterView.OnItemClickListener, SuperListView.OverScrollListener,
		TopBarView.OnTopBarButtonClickListener {
	/**
	 * Found in bindView; initData, initListView and updateEmptyState all use it, so it has to be
	 * bound first.
	 */
	private SuperListView listView;
	protected ContactListAdapter adapter = null;
	private EmptyView emptyView;
	private TextView emptyFooterText;
	protected boolean isReady = false;
	/**
	 * Rows built by the last updateData; it stays null until the first build and is never null
	 * after a build that succeeds.
	 */
	private List<IContactItem> contactList = null;
	private List<IContactItem> displayedList = null;
	/**
	 * Paging state: first is true while a page request is running; second is the next page index,
	 * null before the first request and negative once every page has arrived.
	 */
	private Pair2<Boolean,Integer> pageState;
	/**
	 * Event-center topics registered in initView and unregistered in onRelease; onTPFEvent only
	 * reacts to these two.
	 */
	private String[] TOPICS = {"event_topic_user_info", "enterprise_customer_update"};

	protected String mSearchKey = "";

	private TopBarView mTopBarView;

	/**
	 * Sets the back button (id 1) and a text button (id 2); the text has a separate wording when
	 * the current corp is in the education industry. It returns early if bindView found no top
	 * bar.
	 */
	private void initTopBar() {
		if (mTopBarView == null) {
			return;
		}
		mTopBarView.setButton(1,
				2131236417, null);
		String tip = ResourceUtil.getString(2131831683);
		if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
			tip = ResourceUtil.getString(2131828187);
		}
		mTopBarView.setButton(2,
				-1, tip);
		mTopBarView.setOnButtonClickedListener(this);
	}

	/**
	 * Must run after initData has created the adapter and pageState, because it attaches the
	 * adapter and starts the first page load.
	 */
	private void initListView() {
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions under the header count belong to header views, not contacts, so the
				// long press is used up without looking anything up.
				if ((position - listView.getHeaderViewsCount()) < 0) {
					return true;
				}
				final IContactItem item = adapter
						.getContactAt(position - listView.getHeaderViewsCount());
				if (item == null || item.getUser() == null) {
					return true;
				}

				// Returning true consumes every long press, so no item click follows it.
				return true;
			}

		});
		// Sets the adapter only once, so calling this again does not replace an adapter the list
		// already holds.
		if (listView.getAdapter() == null) {
			listView.setAdapter(adapter);
		}
		// Footer text shown while a page is loading; loadMoreContacts shows it and the callback
		// hides it when nextIndex is negative.
		emptyFooterText = new ConfigurableTextView(getContext());
		emptyFooterText.setTextColor(ResourceUtil.getColor(2131100803));
		emptyFooterText.setTextSize(14);
		emptyFooterText.setMinHeight(ResourceUtil.dip2px(40));
		emptyFooterText.setGravity(Gravity.CENTER);
		emptyFooterText.setText(2131823969);
		ViewUtils.hide(emptyFooterText);
		FrameLayout frameLayout = new FrameLayout(getContext());
		frameLayout.addView(emptyFooterText);
		listView.addFooterView(frameLayout);

		listView.setOnOverScrolledListener(this);

		// First page request; pageState.second is still null here, so the request starts from the
		// beginning.
		loadMoreContacts();
	}

	/**
	 * Runs when a page request finishes: it releases the in-flight flag, stores the next index and
	 * rebuilds the list from the manager.
	 */
	CustomerListCallback customerListCallback = new CustomerListCallback() {
		@Override
		public void onCustomerListCallback(int groupType, int nextIndex, LocalJNI.CustomerSearchHint prompt, List<CustomerItem> extraTips, int seq) {
			Logger.d("ResignationDistributedListFragment", "onGetCustomerListCallback", groupType, "nextIndex", nextIndex, "data size", ResourceUtil.sizeOf(extraTips));
			// Clearing the flag here is what allows onOverScrolled to ask for another page.
			pageState.first = false;
			pageState.second = nextIndex;
			if (pageState.second < 0) {
				// 已经加载完全了，则不显示按钮
				ViewUtils.hide(emptyFooterText);
			}

			// The rows come from getDistributedCustomers, not from extraTips, so the list covers
			// everything the manager holds, not just this page.
			updateData();
		}
	};

	/**
	 * Called from initListView and onOverScrolled. Example: a callback with nextIndex 20 makes the
	 * next call load from 20; nextIndex -1 makes every later call return here without a request.
	 */
	private void loadMoreContacts() {
		if (pageState.first
				|| (pageState.second != null && pageState.second<0)) {
			return;
		}
		Logger.d("ResignationDistributedListFragment", "loadContactData");
		// Set before the request so a second overscroll during the load is ignored.
		pageState.first = true;
		ViewUtils.show(emptyFooterText);
		CustomerServiceManager.getCurrentInstance().loadCustomerPage(customerListCallback, pageState.second);
	}

	/**
	 * Converts customers into contact rows. It sorts the given list in place, skips customers with
	 * no distribute info, and keeps only those whose relationFlag has bit 4 set. An empty list
	 * gives an empty result.
	 */
	private List<IContactItem> buildContactItems(List<CustomerManageDefine_Customer> customerList) {
		Logger.d("ResignationDistributedListFragment", "buildData()", ResourceUtil.sizeOf(customerList));
		List<IContactItem> contacts = new ArrayList<>();
		if (ResourceUtil.sizeOf(customerList) <= 0) {
			return contacts;
		}

		Collections.sort(customerList, new Comparator<CustomerManageDefine_Customer>() {
			private int compareCustomers(CustomerManageDefine_Customer c1, CustomerManageDefine_Customer c2) {
				if (c1 == null || c1.getDistributeInfo() == null || c2 == null || c2.getDistributeInfo() == null) {
					return 0;
				}
				// Descending by shiftTime: for shift times 200 and 100, compare(c100, c200) = 200
				// - 100 = 100 > 0, so the customer at 200 comes first.
				return c2.getDistributeInfo().shiftTime - c1.getDistributeInfo().shiftTime;
			}

			@Override
			public int compare(CustomerManageDefine_Customer customer1, CustomerManageDefine_Customer customer2) {
				return compareCustomers(customer1, customer2);
			}
		});

		// Millisecond time of the last kept customer; 0 means no customer has been kept yet.
		// Skipped customers leave it unchanged.
		long sortingKey = 0;
		for (CustomerManageDefine_Customer customer : customerList) {
			if (customer.getDistributeInfo() == null) {
				continue;
			}

			int topicFlag = customer.getDistributeInfo().relationFlag;
			if ((topicFlag&4) > 0) {
				IContactItem contact = IContact.get()
						.initCustomerFriendItem(1,
								customer.getUser(), customer.getFollowerVid(), false);
				// When the follower named in the distribute info is known, that follower's display
				// name is put into the row's real name through a formatted string.
				TempConversation follower  = IConversation.get().getUser(customer.getDistributeInfo().followVid);
				if (follower != null) {
					contact.setRealName(ResourceUtil.getString(2131824687, follower.getDisplayName()));
				}

				// shiftTime is in seconds, so it is multiplied by 1000L for the time helpers. Only
				// the first kept row can get the today label; a later row gets an MM-dd key only
				// when its day differs from the row before it. Example: shifts today 10:00, today
				// 09:00, yesterday give the today label, no key, and the yesterday date.
				if (sortingKey == 0 && TimeFormatter.isToday(customer.getDistributeInfo().shiftTime * 1000L)) {
					contact.setExtraContactKey(ResourceUtil.getString(2131833036));
				}else if (!TimeFormatter.isSameDay(sortingKey, customer.getDistributeInfo().shiftTime * 1000L)) {
					contact.setExtraContactKey(TimeFormatter.format("MM-dd", customer.getDistributeInfo().shiftTime * 1000L));
				}
				sortingKey = customer.getDistributeInfo().shiftTime * 1000L;

				contacts.add(contact);
			}
		}
		return contacts;
	}

	/**
	 * The displayed list is the same list object as contactList; no filtering happens here.
	 */
	private void refreshData() {
		displayedList = contactList;
		adapter.setContacts(displayedList);

		refreshView();
	}

	/**
	 * Looks only at contactList. When it is empty, the list is hidden and the empty view gets its
	 * image and text, with separate wording for education corps.
	 */
	protected void updateEmptyState(boolean hasForbiddenQuery, boolean bSearchMode) {
		if (ResourceUtil.isEmpty(contactList)) {
			emptyView.setVisibility(View.INVISIBLE);
			emptyView.setEmptyImage(ResourceUtil.getDrawable(2131231125));
			String emptyViewText = ResourceUtil.getString(2131831682);
			if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
				emptyViewText = ResourceUtil.getString(2131828488);
			}
			emptyView.setDescText(emptyViewText);

			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Holds a row view in its tag so bindItemView can reach it again; each setter passes straight
	 * through to CommonListAddItemView.
	 */
	static class ItemHolder {
		public CommonListAddItemView itemView = null;

		public ItemHolder(CommonListAddItemView view) {
			itemView = view;
		}

		/**
		 * Does nothing, so fields from the view's last use stay unless a binder sets them again.
		 */
		public void reset() {
		}

		public void setDividerBottom(boolean showFullDivider, int dividerHeight) {
			itemView.setDividerBottom(showFullDivider, dividerHeight);
		}

		public void setHeaderTitleTv(String sortKey) {
			itemView.setHeaderTitleTv(sortKey);
		}

		public void setLeftSubDescTv(String subDesc) {
			itemView.setLeftSubDescTv(subDesc);
		}

		public void setLeftSubTv(String jobTitle) {
			itemView.setLeftSubTv(jobTitle);
		}

		public void setMainText(CharSequence spanStr) {
			itemView.setMainText(spanStr);
		}

		public void setRightAddedMode() {
			itemView.setRightAddedMode();
		}

		public void setRightDetailIconVisible(boolean visible) {
			itemView.setRightDetailIconVisible(visible);
		}

		public void setRightText(String rightText) {
			itemView.setRightText(rightText);
		}

		public void setHeadPhoto(String searchKey) {
			itemView.setHeadPhotoImage(searchKey);
		}

		/**
		 * Despite the parameter name, the value is applied as the right button's right margin.
		 */
		public void setDividerLeftInset(int dividerHeight) {
			itemView.setRightButtonRightMargin(dividerHeight);
		}
	}



	/**
	 * Shows IContactItem rows. Each row goes through the same bind steps, and section headers and
	 * dividers depend on the rows next to it.
	 */
	static class ContactListAdapter extends ListAdapterBase {

		public interface AdapterTag {
		}
		private List<IContactItem> contacts = null;
		protected String[] excludedIds = null;
		private AdapterTag tagHolder = null;
		private boolean useItemTitle = false;

		/**
		 * Returns null when the position is out of range, so the neighbor lookups at position - 1
		 * and position + 1 are safe at both ends of the list.
		 */
		public IContactItem getContactAt(int position) {
			if (position >= 0 && contacts != null && position < contacts.size()) {
				return contacts.get(position);
			}
			return null;
		}

		public ContactListAdapter(Context context) {
			super(context);
		}

		@Override
		public View createItemView(final int position, ViewGroup parent, int itemViewLayout) {
			final CommonListAddItemView view = new CommonListAddItemView(mContext, null);
			view.getRightAddTextView().setSingleLine(true);
			ItemHolder itemHolder = new ItemHolder(view);
			itemHolder.itemView = view;
			view.setTag(itemHolder);
			return view;
		}

		public void setContacts(List<IContactItem> contacts) {
			Logger.d("WechatFriendListAdapter", "updateData", "contactList", ResourceUtil.sizeOf(contacts));
			this.contacts = contacts;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return contacts != null ? contacts.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return getContactAt(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * With useItemTitle false, a header is shown only when the sort key differs from the row
		 * above. Example: sort keys A, A, B give headers on rows 0 and 2 only; row 1 gets null,
		 * which clears it.
		 */
		private String bindHeaderTitle(IContactItem item, int position,
				ItemHolder itemHolder) {
			String headerTitle = null;
			IContactItem lastContact = null;
			IContactItem nextContact = null;
			try {
				lastContact = position > 0 ? getContactAt(position - 1) : null;
				nextContact = getContactAt(position + 1);
			} catch (Exception e) {
			}

			if (!useItemTitle) {
				if (isNewSection(lastContact, item)) {
					headerTitle = item.getSortKey();
				}
			} else {
				headerTitle = item.getTitle();
			}

			itemHolder.setHeaderTitleTv(headerTitle);

			return headerTitle;
		}

		/**
		 * The first row, or a row under one with no sort key, always starts a section; a null item
		 * never does.
		 */
		static boolean isNewSection(IContactItem lastItem, IContactItem item) {
			if (item == null) {
				return false;
			}

			if (lastItem == null || lastItem.getSortKey() == null) {
				return true;
			}

			return !lastItem.getSortKey().equals(item.getSortKey());
		}

		private String bindHeadPhoto(IContactItem item, ItemHolder itemHolder) {
			String headPhoto =  item.getSearchKey();

			itemHolder.setHeadPhoto(headPhoto);

			return headPhoto;
		}

		protected int getDividerHeight(boolean isFullDivider) {
			if (isFullDivider) {
				return ResourceUtil.getDimensionPixelSize(2131166116);
			} else {
				return ResourceUtil.getDimensionPixelSize(2131166095);
			}
		}

		/**
		 * The last row gets a full divider with a set height; a row followed by one with a
		 * non-empty sort key (the start of a new section) gets no full divider; any other row gets
		 * a full divider of height 0.
		 */
		private void bindDividerBottom(IContactItem item, int position,
				ItemHolder itemHolder) {
			IContactItem nextItem = getContactAt(position + 1);
			if (nextItem == null) {
				itemHolder.setDividerBottom(true, ResourceUtil.getDimensionPixelSize(2131166095));
			} else if (!StringUtil.isEmpty(nextItem.getSortKey())) {
				itemHolder.setDividerBottom(false, 0);
			} else {
				itemHolder.setDividerBottom(true, 0);
			}
		}

		/**
		 * The full-divider size is used only when excludedIds is non-empty.
		 */
		private void bindDividerIndent(IContactItem item,int position,
				ItemHolder itemHolder) {
			itemHolder.setDividerLeftInset(getDividerHeight(!ResourceUtil.isArrayEmpty(excludedIds)));
		}

		/**
		 * Only customer friend items get main text. The customer is looked up by item id and
		 * create time; if it is found its title is used, otherwise the item's formatted display
		 * text.
		 */
		private CharSequence bindMainText(IContactItem item,
				ItemHolder itemHolder) {
			CharSequence mainText = "";

			if (IContact.get().isInstanceOfCustomerFriendItem(item)) {
				CustomerManageDefine_Key customerKey = new CustomerManageDefine_Key(item.getItemId(), item.getCreateTime());
				final CustomerManageDefine_Customer customer = CustomerServiceManager.getCurrentInstance().getCustomer(customerKey);
				if (customer != null) {
					mainText = customer.getTitle();
				}else {
					mainText = item.formatDisplayTextWithFlags(null, false, false, false);
				}
				itemHolder.setMainText(mainText);
			}

			return mainText;
		}

		private String bindLeftSubText(IContactItem item, ItemHolder itemHolder) {
			String leftSubText = item.getJobTitle();

			itemHolder.setLeftSubTv(leftSubText);

			return leftSubText;
		}

		private String bindLeftSubDesc(IContactItem item,
				ItemHolder itemHolder) {
			String leftSubDesc = "";

			itemHolder.setLeftSubDescTv("");

			return leftSubDesc;
		}

		/**
		 * The detail icon shows only for that single type and item id pair; every other row hides
		 * it.
		 */
		private void bindRightDetailIcon(IContactItem item,
				int position, ItemHolder itemHolder) {
			if (item.getType() == 4 &&
					item.getItemId() == -200011L) {
				itemHolder.setRightDetailIconVisible(true);
			} else {
				itemHolder.setRightDetailIconVisible(false);
			}
		}

		private void bindPlaceholder(IContactItem item, ItemHolder itemHolder) {
		}

		/**
		 * For customer friend items: if the user is already added, or relationFlag bit 1 is set on
		 * the stored customer, the first label is shown; otherwise an action label, with separate
		 * wording for education corps. The row is then put in added mode.
		 */
		private void bindRightAction(IContactItem item, int position,
				ItemHolder itemHolder) {
			if (!IContact.get().isInstanceOfCustomerFriendItem(item)) {
				return;
			}

			CustomerManageDefine_Key customerKey = new CustomerManageDefine_Key(item.getItemId(), item.getCreateTime());
			CustomerManageDefine_Customer customer = CustomerServiceManager.getCurrentInstance().getCustomer(customerKey);

			if (UserInfo.isAdded(item.getUser())) {
				itemHolder.setRightText(ResourceUtil.getString(2131824675));
			}
			else if (customer != null && (customer.getDistributeInfo().relationFlag & 1) > 0) {
				itemHolder.setRightText(ResourceUtil.getString(2131824675));
			} else {
				String actionText = ResourceUtil.getString(2131825092);
				if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
					actionText = ResourceUtil.getString(2131828186);
				}
				itemHolder.setRightText(actionText);
			}
			itemHolder.setRightAddedMode();
		}

		/**
		 * Binds the header, photo, texts, right action, icon and dividers in this order. When a
		 * position has no contact the row keeps whatever it showed before, because reset clears
		 * nothing.
		 */
		@Override
		public void bindItemView(View view, int position, int itemViewLayout) {
			if (view.getTag() instanceof ItemHolder == false) {
				Logger.t("WechatFriendListAdapter", "bindView", "invalid view Tag");
			}

			final ItemHolder itemHolder = (ItemHolder) view.getTag();
			itemHolder.reset();

			final IContactItem item = this.getContactAt(position);
			if (item == null) {
				return;
			}

			bindHeaderTitle(item, position, itemHolder);

			bindHeadPhoto(item, itemHolder);

			bindMainText(item, itemHolder);

			bindLeftSubText(item, itemHolder);

			bindLeftSubDesc(item, itemHolder);

			bindPlaceholder(item, itemHolder);

			bindRightAction(item, position, itemHolder);

			bindRightDetailIcon(item, position, itemHolder);

			bindDividerBottom(item, position, itemHolder);

			bindDividerIndent(item,  position, itemHolder);
		}
	}

	@Override
	public void bindView() {
		super.bindView();

		// All three views come from the layout inflated in initLayout.
		mTopBarView = mRootView.findViewById(2131304652);
		listView = mRootView.findViewById(2131299942);
		emptyView = mRootView.findViewById(2131299151);
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);
		// Starts with no request running and a null next index, so the first load begins from the
		// start.
		pageState = new Pair2<>(false, null);

		adapter = new ContactListAdapter(context);
		listView.setOnItemClickListener(this);
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		super.initLayout(inflater);
		mRootView = inflater.inflate(2131495531, null);
		return mRootView;
	}

	/**
	 * Reports the page-entry count, builds the top bar and list, and starts the first load. It
	 * then registers for the topics that trigger updateData.
	 */
	@Override
	public void initView() {
		SS.reportCount(SS.EmCountReportItem.ENTER_HISTORY_ALLOT, 1);
		initTopBar();
		initListView();
		refreshView();

		ResourceUtil.getEventCenter().register(this, TOPICS);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list wraps the adapter because of the footer, so a tap on the footer returns null
		// and is ignored below.
		final IContactItem item = (IContactItem) parent.getAdapter().getItem(position);

		if (item == null) {
			return;
		}

		if (!IContact.get().isInstanceOfCustomerFriendItem(item)) {
			return;
		}

		// Only customer friend items that the manager still holds under this key open the detail
		// page.
		CustomerManageDefine_Key customerKey = new CustomerManageDefine_Key(item.getItemId(), item.getCreateTime());
		CustomerManageDefine_Customer customer = CustomerServiceManager.getCurrentInstance().getCustomer(customerKey);
		if (customer != null) {
			Intent intent = CustomerDistributedInfoActivity.obtainIntent3(getActivity(), item.getUser(),
					customer.getDistributeInfo());
			if (intent != null) {
				startActivity(intent);
			}
		}
	}

	/**
	 * Count includes the footer view, so this fires only when the footer is the last visible row;
	 * loadMoreContacts then decides whether a request is actually sent.
	 */
	@Override
	public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		if (listView.getCount() - 1 == listView.getLastVisiblePosition()) {
			loadMoreContacts();
		}
	}

	/**
	 * Clears the manager's messages and removes the registration made in initView.
	 */
	@Override
	public void onRelease() {
		super.onRelease();
		CustomerServiceManager.getCurrentInstance().clearMessage();
		ResourceUtil.getEventCenter().unregister(this, TOPICS);
	}

	@Override
	public void onTPFEvent(String type, int event, int arg1, int arg2, Object object) {
		Logger.d("ResignationDistributedListFragment", "onTPFEvent()", type, event, arg1, arg2);

		super.onTPFEvent(type, event, arg1, arg2, object);
		// Event 104 on the customer-update topic and event 122 on the user-info topic both rebuild
		// the list; other events are only passed to the superclass.
		if (TextUtils.equals(type, "enterprise_customer_update")) {
			switch (event) {
				case 104:
					updateData();
					break;
				default:
					super.onTPFEvent(type, event, arg1, arg2, object);
					break;
			}
		} else if (TextUtils.equals(type, "event_topic_user_info")) {
			switch (event) {
				case 122:
					updateData();
					break;
			}
		}
	}

	@Override
	public void onTopBarViewButtonClicked(View view, int button) {
		if (button == 1) {
			onBackClick();
		}
	}

	/**
	 * Reads every distributed customer, rebuilds the rows, and swaps them into the adapter; an
	 * empty build becomes a fresh empty list, so the empty view is shown. Any exception is logged,
	 * and the previous rows stay in place.
	 */
	@Override
	public void updateData() {
		super.updateData();

		try {
			List<CustomerManageDefine_Customer> customerList = CustomerServiceManager.getCurrentInstance().getDistributedCustomers();
			List<IContactItem> contacts = buildContactItems(customerList);

			if (ResourceUtil.sizeOf(contacts) > 0) {
				initTopBar();
				this.contactList = contacts;
			} else {
				initTopBar();
				this.contactList = new ArrayList<>();
			}

			refreshData();

			refreshView();
			updateEmptyView(false);

		} catch (Exception e) {
			Logger.t("ResignationDistributedListFragment", "onGetMatchedContactList: ", e);
		}
	}

	/**
	 * The search-mode flag is always false from this screen.
	 */
	protected void updateEmptyView(boolean hasForbiddenQuery) {
		updateEmptyState(hasForbiddenQuery, false);
	}
}
