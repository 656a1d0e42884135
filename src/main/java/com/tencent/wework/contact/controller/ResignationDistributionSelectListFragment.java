/*
 * Shows a paged list of customers, grouped under the member who follows each one, that an
 * administrator can reassign. A title row shows the total count, and the arrow on each customer
 * row opens that customer's detail page. initView loads the first page and then chains
 * requestNextPage. Later pages load when the list is scrolled past its bottom.
 * customerListCallback handles every response: it stores the next-page cursor in pageState,
 * refreshes the count and rebuilds the rows through buildData2. Two event topics rebuild the list
 * from the customer service's cache, but only when no request is pending and a first response has
 * arrived.
 */
package com.tencent.wework.contact.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.CustomerFriendItem;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.contact.views.CommonSelectListTitleItemView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.customerservice.api.ICustomerService$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.ICustomerManager$_CC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.Pair2;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ContactListAdapter;
import unnamed.CustomerListCallback;
import unnamed.CustomerItem;
import unnamed.TempConversation;

@SuppressLint("ValidFragment")
public class ResignationDistributionSelectListFragment extends CommonSelectFragment implements SuperListView.OverScrollListener {

    /**
     * Adapter with two kinds of rows: a title row (view type 8) that shows mTotalCount, and
     * customer rows (view type 1). Each customer row has an arrow indicator, and its clicks are
     * forwarded to the listener.
     */
    static class ResignationDistributionSelectListAdapter extends ContactListAdapter {
        public interface ItemActionListener {
            public void onItemAction(View view, int pos, final ContactItem data);
        }

        /**
         * Stays null until setListener is called from createAdapter; indicator clicks are ignored
         * while it is null.
         */
        protected ItemActionListener listener = null;
        /**
         * Set by two paths, the totalSize of each list response and a successful
         * FetchListTotalCount result, so the title shows whichever arrived last.
         */
        private int mTotalCount;

        public ResignationDistributionSelectListAdapter(Context context) {
            super(context);
        }

        public boolean isItemSelectable(ContactItem data) {
            return true;
        }

        public int getItemLayoutId(ContactItem data) {
            return R.drawable.ic_arrow;
        }

        /**
         * The title row needs its own two-line view, so view type 8 is built here; every other
         * type falls through to the base adapter's view.
         */
        @Override
        public View createItemView(int pos, ViewGroup parent, int mode) {
            // 视图类型 8 为标题项
            if (((ContactItem) getItem(pos)).getViewType() == 8) {
                return new CommonSelectListTitleItemView(mContext);
            }
            return super.createItemView(pos, parent, mode);
        }

        @Override
        public void bindItemView(View convertView, final int pos, int mode) {
            final ContactItem data = (ContactItem) getItem(pos);

            // Rows with no data are left unbound.
            if (data == null) {
                return;
            }
            if (data.getViewType() == 8) {
                CommonSelectListTitleItemView titleItemView = (CommonSelectListTitleItemView) convertView;

                int title = R.string.resignation_distribution_list_page_title;
                int desc = R.string.resignation_distribution_list_page_title_desc;
                // Corps in the education industry get a different pair of title and description
                // strings.
                if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
                    title = R.string.resignation_distribution_education_list_page_title;
                    desc = R.string.resignation_distribution_education_list_page_desc;
                }
                // The first line is a formatted string that takes the count, so a count of 12 is
                // inserted into the title resource as 12.
                titleItemView.setFirstLineText(ResourceUtil.getString(title, mTotalCount));
                titleItemView.setSecondLineText(ResourceUtil.getString(desc));

            } else {
                super.bindItemView(convertView, pos, mode);

                // Only customer rows that are CustomerFriendItem get the customer-specific title,
                // detail text and arrow; other rows keep what the base adapter bound.
                if (data.getViewType() == 1) {
                    if (data instanceof CustomerFriendItem) {
                        CommonListItemView itemView = (CommonListItemView) convertView;
                        // Starts from the item's own display text. It is replaced by the cached
                        // customer's title when the customer service finds the customer by item id
                        // and create time.
                        CharSequence title = data.formatDisplayTextWithFlags((Object) null, false, false, false);

                        CustomerManageDefine_Key customerKey = new CustomerManageDefine_Key(data.getItemId(), ((CustomerFriendItem) data).getCreateTime());
                        CustomerItem customerItem = ICustomerService$_CC.get().getCustomer(customerKey);

                        if (customerItem != null) {
                            title = customerItem.getTitle();
                        }
                        itemView.setMainInfo(title);
                        itemView.setDetailInfo(data.getJobTitle());
                        itemView.setIndicatorImage(true, R.drawable.ic_arrow);

                        // The listener goes on the indicator rather than the row, because row
                        // clicks are handled by the fragment's onItemClick. pos and data are
                        // captured at bind time, and a recycled view gets a fresh listener when it
                        // is bound again.
                        itemView.getIndicator().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onItemAction(view, pos, data);
                                }
                            }
                        });
                    }
                }
            }
        }

        public boolean isMultiSelectable() {
            return false;
        }

        public int getItemHeight(boolean translucent) {
            return translucent ? 55 : 12;
        }

        public void setListener(ItemActionListener listener) {
            this.listener = listener;
        }

        public void setTotalCount(int count) {
            mTotalCount = count;
        }
    }

    /**
     * A "load more" footer. It is shown while a page request is pending and hidden once the cursor
     * turns negative.
     */
    private TextView footerText;
    /**
     * first is true while a list request is in flight. second is the cursor for the next page:
     * null before any response arrives, and negative once no further page should be requested.
     */
    private Pair2<Boolean, Integer> pageState;
    /**
     * Created in createAdapter. The callbacks below write the total count into it.
     */
    private ResignationDistributionSelectListAdapter adapter3;

    /**
     * The same array is passed to register in initView and to unregister in onRelease, so both
     * calls cover both topics.
     */
    private String TOPICS[] = {
            "event_topic_user_info",
            "enterprise_customer_update"
    };

    /**
     * Routes the arrow clicks from the adapter to openCustomerDetail.
     */
    ResignationDistributionSelectListAdapter.ItemActionListener itemActionListener = new ResignationDistributionSelectListAdapter.ItemActionListener() {
        @Override
        public void onItemAction(View view, int pos, ContactItem data) {
            openCustomerDetail(view, pos, data);
        }
    };

    /**
     * Shared by the initial load, every paged request and the subclass's stub. The order matters:
     * the count and pageState are set before the rows are rebuilt, so onTPFEvent and
     * requestNextPage see the request as finished.
     */
    protected final CustomerListCallback customerListCallback = new CustomerListCallback() {
        @Override
        public void onGetCustomerList(int nErrCode, int nCustomerMsgId, LocalJNI.CustomerSearchHint hint, List<CustomerItem> arrCustomerItems, int totalSize) {
            Logger.d("ResignationDistributionSelectListFragment", "onGetCustomerListCallback", nErrCode, ResourceUtil.sizeOf(arrCustomerItems));
            adapter3.setTotalCount(totalSize);

            pageState.first = false;
            pageState.second = nCustomerMsgId;

            // requestNextPage refuses a negative cursor, so no more pages will come and the footer
            // is hidden for good.
            if (nCustomerMsgId < 0) {
                ViewUtils.hide(footerText);
            }
            loadDistributionCount();
            updateCustomerList(arrCustomerItems);
        }
    };


    public ResignationDistributionSelectListFragment() {
    }

    /**
     * This constructor takes arguments, which is why the class carries the ValidFragment
     * suppression.
     */
    public ResignationDistributionSelectListFragment(SuperActivity inActivity, CommonSelectFragment_CommonSelectParams inParams) {
        super(inActivity, inParams);
    }

    /**
     * Fetches the total count for the title row. It only queries when the owner-admin authority
     * check passes, and a successful result overrides the count from the last list response.
     */
    private void loadDistributionCount() {
        WwCustomer.ServiceGroupData data = null;
        if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            // 拿到企业管理员用户组信息
            data = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
        }
        // Admins use group 0 because no group is looked up for them. A non-admin without default
        // group data also falls back to 0.
        final long ownerGroupId = (data == null) ? 0 : data.groupId;

        if (ICustomerManager$_CC.get().checkOwnerAdminAuthorityInGroup(32)) {
            CustomerServiceToolService.getService().FetchListTotalCount(ownerGroupId, 2, new ICommonCallback2() {
                @Override
                public void onResult(int nRet, int totalCount) {
                    Logger.d("ResignationDistributionSelectListFragment", "getDistributionData", nRet, ownerGroupId, totalCount);

                    // When nRet is non-zero, the count from the last list response stays in place.
                    if (nRet == 0) {
                        adapter3.setTotalCount(totalCount);
                        adapter3.notifyDataSetChanged();
                    }
                }
            });

        }
    }

    /**
     * Opened from the top bar's more button (id 16), which updateTopBar sets up.
     */
    private void openDistributedMemberPage() {
        Logger.d("ResignationDistributionSelectListFragment", "openDistributedMemberPage()");

        Intent intent = ICustomerService$_CC.get().obtainIntent_ResignationDistributedListActivity(getActivity(), 1);
        startActivity(intent);
    }

    /**
     * Orders customers by the upper-cased pinyin of the display name of the conversation user
     * found by customer id. Customers with an empty key go last, keys that start with an ASCII
     * letter come before other keys, and the remaining ties fall back to String.compareTo. For
     * example, keys "B…" and "3…" return -1 because the letter comes first, and "ABC" against
     * "ABD" is decided by compareTo.
     */
    private void sortByName(List<CustomerItem> items) {
        Collections.sort(items, new Comparator() {

            private boolean isAsciiLetter(char ch) {
                return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z');
            }

            private String getSortKey(CustomerItem data) {
                if (data == null || data.getCustomerInfo() == null) {
                    return null;
                }
                // When no user is cached, an empty name is passed to the pinyin lookup, which
                // usually gives an empty key and sends the item to the end.
                TempConversation user = IConversation$_CC.get().getUser(data.getCustomerInfo().customerId);

                AtomicReference<String> refA = new AtomicReference<>();
                PinYinMatch.getPinyin(user == null ? "" : user.getDisplayName(), refA);
                if (refA.get() != null) {
                    return refA.get().toUpperCase();
                }
                return null;
            }

            @Override
            public int compare(Object lhs, Object rhs) {
                return compareItems((CustomerItem) lhs, (CustomerItem) rhs);
            }

            public int compareItems(CustomerItem lhs, CustomerItem rhs) {
                if (lhs == null || lhs.getCustomerInfo() == null
                        || rhs == null || rhs.getCustomerInfo() == null) {
                    // Items without customer info compare as equal to anything, so
                    // Collections.sort, which is stable, leaves them where they were.
                    return 0;
                }
                String leftKey = getSortKey(lhs);
                String rightKey = getSortKey(rhs);
                if (StringUtil.isEmpty(leftKey) && !StringUtil.isEmpty(rightKey)) {
                    return 1;
                }
                if (!StringUtil.isEmpty(leftKey) && StringUtil.isEmpty(rightKey)) {
                    return -1;
                }
                if (StringUtil.isEmpty(leftKey) && StringUtil.isEmpty(rightKey)) {
                    return 0;
                }
                char leftCh, rightCh;
                leftCh = (leftKey.length() > 0 ? leftKey.charAt(0) : ' ');
                rightCh = (rightKey.length() > 0 ? rightKey.charAt(0) : ' ');

                if (isAsciiLetter(leftCh) && !isAsciiLetter(rightCh)) {
                    return -1;
                }
                if (!isAsciiLetter(leftCh) && isAsciiLetter(rightCh)) {
                    return 1;
                }
                // Both keys were upper-cased in getSortKey, so letter case does not affect the
                // order.
                return leftKey.compareTo(rightKey);
            }
        });
    }

    private void sortByDimissionTime(List<CustomerItem> items) {
        Collections.sort(items, new Comparator() {

            @Override
            public int compare(Object lhs, Object rhs) {
                return compareItems((CustomerItem) lhs, (CustomerItem) rhs);
            }

            // Newest dismissal first. For example, lhs 200 against rhs 100 gives 100 - 200 = -100,
            // so lhs sorts ahead.
            public int compareItems(CustomerItem lhs, CustomerItem rhs) {
                // 倒序
                if (lhs == null || lhs.getCustomerInfo() == null
                        || rhs == null || rhs.getCustomerInfo() == null) {
                    return 0;
                }
                return rhs.getCustomerInfo().dimissionTime - lhs.getCustomerInfo().dimissionTime;
            }
        });
    }

    /**
     * Sorts by name, then drops customers that fail the checks and groups the rest by followVid.
     * Within each group the name order is kept. The first customer seen for a follower stands for
     * that group, and the groups are ordered by that customer's dimissionTime, newest first. The
     * first row of each group carries the follower's name as its header, and a title row is put in
     * front whenever any row exists.
     */
    private List<ContactItem> buildData2(List<CustomerItem> inItems) {
        Logger.d("ResignationDistributionSelectListFragment", "buildData()", ResourceUtil.sizeOf(inItems));
        sortByName(inItems);

        Map<Long, List<ContactItem>> tmpMap = new HashMap();
        Set<Long> tmpFollowSet = new HashSet();
        List<CustomerItem> tmpFollowList = new ArrayList();

        if (ResourceUtil.sizeOf(inItems) > 0) {
            for (CustomerItem data : inItems) {
                if (data == null || data.getCustomerInfo() == null) {
                    // 数据有问题
                    continue;
                }

                // Only customers whose relationFlag has the bit of value 2 set are listed.
                if ((data.getCustomerInfo().relationFlag & 2) <= 0) {
                    continue;
                }

                // A customer without a user cannot become a CustomerFriendItem, so it is logged
                // and skipped.
                if (data.getUser() == null) {
                    Logger.t("ResignationDistributionSelectListFragment", "buildData customer id", data.getId());
                    continue;
                }

                CustomerFriendItem tmpItem = new CustomerFriendItem(1,
                        data.getUser(),
                        data.getFollowVid(),
                        false);

                if (data.getCustomerInfo().curTagInfo != null
                        && data.getCustomerInfo().curTagInfo.customerDesc != null) {
                    tmpItem.setRealName(StringUtil.valueOf(data.getCustomerInfo().curTagInfo.customerDesc));
                }

                List<ContactItem> srcList = tmpMap.get(data.getCustomerInfo().followVid);
                // Followers missing from the local cache are collected so that one batched
                // updateUsers call can fetch them all. Until that fetch completes, their headers
                // below fall back to an empty name.
                if (IConversation$_CC.get().getUser(data.getCustomerInfo().followVid) == null) {
                    tmpFollowSet.add(data.getCustomerInfo().followVid);
                }

                // The first customer for a follower creates the group, and only that customer is
                // added to tmpFollowList, so each follower appears there once.
                if (srcList == null) {
                    tmpMap.put(data.getCustomerInfo().followVid, srcList = new ArrayList());
                    tmpFollowList.add(data);
                }
                srcList.add(tmpItem);
            }
        }

        IConversation$_CC.get().updateUsers(ResourceUtil.toArray(tmpFollowSet), new UserSceneType(4, 0L), false);

        Logger.d("ResignationDistributionSelectListFragment", "buildData() followSet update size:", ResourceUtil.mapSizeOf(tmpMap), ResourceUtil.sizeOf(tmpFollowSet), ResourceUtil.sizeOf(tmpFollowList));

        List<ContactItem> tmpList = new ArrayList();
        if (ResourceUtil.sizeOf(tmpFollowList) > 0) {
            sortByDimissionTime(tmpFollowList);

            for (CustomerItem item : tmpFollowList) {
                long followVid = item.getFollowVid();
                List<ContactItem> srcItems = tmpMap.get(followVid);

                TempConversation user = IConversation$_CC.get().getUser(followVid);
                ContactItem first = srcItems.get(0);

                first.headerTitle = ResourceUtil.getString(R.string.resignation_distribution_item_title, user != null ? user.getDisplayName() : "");

                tmpList.addAll(srcItems);
            }
        }

        // An empty result gets no title row, which leaves the adapter count at 0 so that
        // updateEmptyView shows the empty state.
        if (ResourceUtil.sizeOf(tmpList) > 0) {
            // 列表顶部的标题项
            tmpList.add(0, new ContactItem(-1108, 8));
        }
        return tmpList;
    }


    /**
     * Sets up three buttons: back (1), the title (2) and the more button (16).
     * onTopBarViewButtonClicked maps 1 and 16 to actions; the title falls back to a default string
     * when none was supplied.
     */
    @Override
    public void updateTopBar() {
        if (mTopBarView == null) {
            return;
        }
        if (StringUtil.isEmpty(mTitle)) {
            mTitle = ResourceUtil.getString(R.string.resign_customer_distribution_title);
        }

        mTopBarView.setButton(1, R.drawable.topbar_back_icon, null);
        mTopBarView.setButton(2, -1, mTitle);
        mTopBarView.setButton(16, R.drawable.icon_topbar_more, null);
    }

    @Override
    protected ContactListAdapter createAdapter() {
        adapter3 = new ResignationDistributionSelectListAdapter(getActivity());
        adapter3.setListener(itemActionListener);
        return adapter3;
    }

    @Override
    protected boolean supportsSelectButton() {
        return false;
    }

    /**
     * Skips the request while one is in flight. It proceeds when no cursor exists yet (null) or
     * the cursor is zero or positive, marking a request as pending and showing the footer until
     * customerListCallback clears the flag.
     */
    protected void requestNextPage() {
        Logger.d("ResignationDistributionSelectListFragment", "getDistributionData", pageState);

        if (pageState.first) return;

        if (pageState.second == null || pageState.second >= 0) {
            pageState.first = true;
            ViewUtils.show(footerText);

            ICustomerService$_CC.get().requestAssignableCustomerList(pageState.second, customerListCallback);
        }
    }

    /**
     * Returns a copy of all items with nothing filtered out, so the list shows every row
     * buildData2 produced.
     */
    @Override
    protected List<ContactItem> filterItems(List<ContactItem> items) {
        return ResourceUtil.copyList(items);
    }

    /**
     * Replaces the data source with freshly built rows and clears the selection, then refreshes
     * the index bar, the data and the view in that order.
     */
    public void updateCustomerList(List<CustomerItem> arrCustomerItems) {

        setDataSource(buildData2(arrCustomerItems));
        setSelectedItems(null);

        updateIndexBar();
        updateData();
        refreshView();
    }

    /**
     * headerViewOffset is used only to log the adapter position of a null item. Nothing opens when
     * the customer is not in the customer service's cache or the intent comes back null.
     */
    public void openCustomerDetail(View itemView, int pos, ContactItem user) {
        final int headerViewOffset = listView.getHeaderViewsCount();

        if (user == null) {
            Logger.e("ResignationDistributionSelectListFragment", "data null in pos:", pos - headerViewOffset);
            return;
        }
        if (user instanceof CustomerFriendItem) {
            CustomerManageDefine_Key customerKey = new CustomerManageDefine_Key(user.getItemId(), ((CustomerFriendItem) user).getCreateTime());
            CustomerItem customerItem = ICustomerService$_CC.get().getCustomer(customerKey);

            if (customerItem != null) {
                Intent intent = CustomerDetailActivity.createIntent(getActivity(), user.mUser, customerItem.getCustomerInfo(), CustomerBaseDetailActivity.FROM_TYPE_MEMBER);
                if (intent != null) {
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * pageState starts as not loading with no cursor. initView reads and writes it, so it has to
     * exist by then.
     */
    @Override
    public void initData(Context inContext, AttributeSet attrs) {
        super.initData(inContext, attrs);

        pageState = new Pair2(false, null);
    }

    @Override
    public void initView() {
        super.initView();

        // The footer text sits inside a FrameLayout panel, so the panel stays in the list as its
        // footer while only the text is shown or hidden.
        footerText = new ConfigurableTextView(getContext());
        footerText.setTextColor(ResourceUtil.getColor(R.color.v3_text_c1));
        footerText.setTextSize(14);
        footerText.setMinHeight(ResourceUtil.dip2px(40));
        footerText.setGravity(Gravity.CENTER);
        footerText.setText(R.string.device_verify_list_load_more);

        ViewUtils.hide(footerText);

        FrameLayout panel = new FrameLayout(getContext());
        panel.addView(footerText);

        listView.addFooterView(panel);
        listView.setOnOverScrolledListener(this);
        ResourceUtil.getEventCenter().register(this, TOPICS);

        loadDistributionCount();

        // Marks a request as pending during the first load, so an overscroll cannot start a paged
        // request in parallel.
        pageState.first = true;
        ICustomerService$_CC.get().getAssignableCustomerList(new CustomerListCallback() {
            @Override
            public void onGetCustomerList(int code, int source, LocalJNI.CustomerSearchHint hint, List<CustomerItem> customers, int count) {
                // Passes 0 as the cursor whatever the source reports, so the requestNextPage that
                // follows asks for the page at cursor 0.
                customerListCallback.onGetCustomerList(code, 0, hint, customers, count);

                requestNextPage();
            }
        });
    }

    /**
     * Only customer rows (type 1) reach the base click handling; title rows are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ContactItem data = (ContactItem) adapterView.getAdapter().getItem(position);
        if (data != null && data.mType == 1) {
            super.onItemClick(adapterView, view, position, id);
        }
    }

    /**
     * getCount includes header and footer views, so the request fires when the last entry, the
     * footer panel, is visible. The guards in requestNextPage stop duplicate or unnecessary
     * requests.
     */
    @Override
    public void onOverScrolled(int deltaX, int deltaY, boolean isTouchEvent, boolean isBottom) {
        if (listView.getCount() - 1 == listView.getLastVisiblePosition()) {
            requestNextPage();
        }
    }

    /**
     * Clears the customer service's messages and undoes the event registration made in initView.
     */
    @Override
    public void onRelease() {
        super.onRelease();

        ICustomerService$_CC.get().clearMessage();
        ResourceUtil.getEventCenter().unregister(this, TOPICS);
    }

    /**
     * Rebuilds from the customer service's cached list only when no request is pending and a first
     * response has set a cursor. Message 104 on the customer-update topic also refreshes the total
     * count; message 122 on the user-info topic only rebuilds the rows.
     */
    @Override
    public void onTPFEvent(String topic, int nMsgId, int flag, int subFlag, Object data) {
        Logger.d("ResignationDistributionSelectListFragment", "onTPFEvent()", topic, nMsgId, flag, subFlag);

        super.onTPFEvent(topic, nMsgId, flag, subFlag, data);

        boolean needUpdate = false;

        if (TextUtils.equals(topic, "enterprise_customer_update")) {
            if (nMsgId == 104
                    && !pageState.first && pageState.second != null) {
                needUpdate = true;
            }

            if (needUpdate) {
                loadDistributionCount();
                List<CustomerItem> items = ICustomerService$_CC.get().getAssignableCustomerList();
                updateCustomerList(items);
            }
        } else if (TextUtils.equals("event_topic_user_info", topic)) {
            if (nMsgId == 122 && !pageState.first && pageState.second != null) {
                needUpdate = true;
            }

            if (needUpdate) {
                List<CustomerItem> items = ICustomerService$_CC.get().getAssignableCustomerList();
                updateCustomerList(items);
            }
        }
    }

    /**
     * The ids match the buttons set in updateTopBar: 16 opens the list of distributed members and
     * 1 goes back.
     */
    @Override
    public void onTopBarViewButtonClicked(View v, int id) {

        switch (id) {
            case 16:
                openDistributedMemberPage();
                break;
            case 1:
                onBackClick();
                break;
        }
    }

    /**
     * The list counts as empty when there is no adapter or its count is 0; education-industry
     * corps get a different tip text.
     */
    @Override
    protected void updateEmptyView() {
        if (adapter == null || adapter.getCount() <= 0) {
            emptyView.setEmptyImage(ResourceUtil.getDrawable(R.drawable.friend_add_empty_bg));

            String title = ResourceUtil.getString(R.string.customer_service_empty_tips);
            if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
                title = ResourceUtil.getString(R.string.customer_service_empty_edu_tips);
            }
            emptyView.setDescText(title);
            emptyView.setDescTextShow(true);
            emptyView.setsDescTextShow(true);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
