/*
 * Shows an enterprise customer list in a SuperListView, with a header of switch tab and tag
 * filter, a footer spacer, an alphabet index, and top-bar sort and search buttons. Outside search
 * mode, updateData fills the adapter from the subclass's getCustomerSourceList. In search mode,
 * queryCustomers asks CustomerServiceManager for results, onCustomersLoaded stores them in
 * customerList, and updateData shows that list instead. Setup must run in order: initData creates
 * the list, handler and tag selection, bindView builds the views, and initView attaches them,
 * registers for events and starts a sync. onRelease clears pending handler work and unregisters
 * from the event topics.
 */
package com.tencent.wework.customerservice.controller;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.ContactIndexTitleView;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.text.StrBuilder;

import unnamed.CustomerItem;
import unnamed.CustomerListCallback;
import unnamed.CustomerListView;
import unnamed.CustomerSelectList;
import unnamed.CustomerServiceManager;
import unnamed.CustomerTagManageHelper;
import unnamed.DialogUtil;
import unnamed.ListDialog;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.Pair2;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * Base class for customer list fragments
 *
 * Note: The fragment that extends this class must have a ListView with id = 2131299268
 */

public abstract class EnterpriseCustomerListBaseFragment<ADPATER extends CustomerSelectList> extends CustomerServiceSuperFragment<CustomerManageDefine_Customer, ADPATER> implements
        Handler.Callback, TextWatcher, ContactIndexTitleView.IndexTouchListener,
        SuperListView.OverScrollListener, TopBarView.OnTopBarButtonClickListener, CustomerListCallback {

    private static final String TAG = "EnterpriseCustomerListBaseFragment";

    protected SwitchTab switchTab;
    protected ConfigurableTextView tagFilterView;
    protected ContactIndexTitleView indexTitleView;
    private LinearLayout footerLayout;/*整个占满排列的方式，作为ListView的footerView，垫在底部*/

    /**
     * Search results only. Created in initData, replaced by onCustomersLoaded, and shown by
     * updateData only while the top bar is in search mode.
     */
    private List<CustomerManageDefine_Customer> customerList;
    /**
     * Set by onSearchStart and cleared by resetSearchState.
     */
    protected boolean searching = false;//非正在搜索状态
    private CustomerListCallback customerListener;
    /**
     * Main-looper handler with this fragment as callback. It carries message 100 (deferred
     * updateData), the sort toasts and scrollToBottomTask, and onRelease removes all of them.
     */
    private Handler mHandler;
    /**
     * Kept as one instance so onOverScrolled can remove a pending copy before posting again, which
     * collapses a burst of over-scrolls into one call.
     */
    private Runnable scrollToBottomTask;
    protected LinearLayout listHeaderContainer;
    /**
     * Looked up lazily by getEmptyView(true). It stays null until the first time the list is found
     * empty.
     */
    private EmptyViewStub mEmptyView;

    /**
     * Deferral used by onTPFEvent once the adapter holds 6000 or more rows. Smaller lists use 300
     * ms.
     */
    private static final int UPDATE_DELAY = CustomerServiceManager.LARGE_LIST_UPDATE_DELAY;
    /**
     * Last error code from onCustomerDataLoaded. updateEmptyView uses it to pick the empty-list
     * text.
     */
    private int mErrorCode = 0;
    /**
     * Lets onCustomerDataLoaded decide the switch tab's visibility from the first result only.
     */
    private boolean firstLoad = true;

    /**
     * Created in initData, handed to the tag picker by startTagSelect, and rebuilt by
     * handleTagFilterResult.
     */
    protected ArrayList<CustomerTagItem> selectedTags;
    /**
     * initView registers and onRelease unregisters this same array. onTPFEvent acts on the first
     * and third topic.
     */
    private String[] TOPICS = new String[]{"event_topic_user_info", "enterprise_customer_update", "event_topic_corp_name_update"};

    /**
     * Codes used throughout: 0 time, 1 name, 2 adder, 3 corp sort, matching the sortBy methods.
     */
    public abstract int getSortType();

    /**
     * Called by the sortBy methods and by resetData. The subclass applies the order.
     */
    public abstract void setSortType(int sortType);

    @Override
    public int baseContentLayout() {
        return R.layout.customer_enterprise_fragment_normal_layout2;
    }

    protected abstract CustomerListView getAllCustomerSource();

    protected abstract CustomerListView getNewCustomerSource();

    protected abstract CustomerListView getLostCustomerSource();

    protected abstract CustomerListView getGroupCustomerSource();

    protected abstract CustomerListView getTagCustomerSource();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void bindView() {
        // The header container, switch tab and footer are only built here. initView attaches them,
        // so bindView must run first.
        super.bindView();
        listHeaderContainer = new LinearLayout(getContext());
        listHeaderContainer.setOrientation(LinearLayout.VERTICAL);
        switchTab = new SwitchTab(getContext(), null);
        listView = (SuperListView) findViewById(R.id.bkf);
        indexTitleView = (ContactIndexTitleView) findViewById(R.id.bke);
        footerLayout = new LinearLayout(getContext());
    }

    /**
     * An empty title makes resetTopBar fall back to the default string resource.
     */
    protected String getDefaultTopBarTitle() {
        return "";
    }

    protected void addSwitchTab() {
        // -1 is MATCH_PARENT, so the tab spans the list width at a fixed height of 48 dp.
        ViewUtils.setListItemLayoutParams(listView, switchTab, -1, ResourceUtil.dp2px(48.0F));
    }

    protected boolean hasExtraFilter() {
        return false;
    }

    protected boolean hasAnyFilter() {
        return hasSelectedTags() || hasExtraFilter();
    }

    protected List<Integer> getSortTypes() {
        // Sort options offered by showSortDialog. Subclasses can add 2 or 3 to expose the adder
        // and corp sorts.
        return ResourceUtil.toIntegerList(new int[]{0, 1});//默认是这两个。
    }

    protected void sortByTime() {
        setSortType(0);
    }

    protected void sortByCorpSort() {
        setSortType(3);
    }

    protected void sortByName() {
        setSortType(1);
    }

    protected void sortByAdder() {
        setSortType(2);
    }

    /**
     * Leaves search state: hides the host activity's tips, clears the flag, and re-applies the
     * sort through resetData.
     */
    protected void resetSearchState() {
        if (getMainActivity() != null) {
            getMainActivity().setTipsVisible(false);
        }

        searching = false;
        this.resetData();
    }

    protected final CustomerServiceMainActivity getMainActivity() {
        // Returns null when the host is another activity, so callers must null-check.
        return (getActivity() instanceof CustomerServiceMainActivity) ? (CustomerServiceMainActivity) ResourceUtil.cast(this.getActivity()) : null;
    }

    protected abstract List<CustomerItem> getCustomerSourceList();

    protected abstract int getQueryType();

    protected abstract int getQueryScene();

    /**
     * Runs from scrollToBottomTask 300 ms after an over-scroll at the last row. The default only
     * logs.
     */
    protected void handleScrollToBottom() {
        Logger.d(TAG, "onScrollToBottom");
    }

    protected abstract void prepareTagSelection();

    protected void startTagSelect(int showNumberLimit) {
        // prepareTagSelection runs first so the subclass can set selectedTags before they go into
        // the intent. Request code 100 is matched in onActivityResult.
        prepareTagSelection();
        Intent intent = CustomerTagSelectConfigNewStyleActivity.createIntent(getContext(), selectedTags, false, true, showNumberLimit);
        ResourceUtil.startActivityForResult(EnterpriseCustomerListBaseFragment.this, 100, intent);
    }

    protected boolean shouldShowEmptyHint() {
        return false;
    }

    @Override
    public void onCustomerDataLoaded(int errCode, int dataStatus, LocalJNI.CustomerSearchHint hint, List<CustomerItem> srcCustomerList, int dataSource) {
        // The error is stored before updateData so updateEmptyView reads the new code.
        mErrorCode = errCode;
        updateData();

        // On the first load the switch tab is shown only if the source returned rows. Later loads
        // never hide it: in search mode or with an empty adapter they return early, otherwise they
        // show it.
        if (firstLoad) {
            setTagSectionVisible(!ResourceUtil.isEmpty(srcCustomerList));
            firstLoad = false;
        } else {
            if (getTopBar().isSearchMode()) {
                return;
            } else {
                if (this.getListAdapter().getCount() > 0) {
                    setTagSectionVisible(true);
                } else {
                    return;
                }
            }
        }
    }

    protected void onTagFilterApplied(Collection<Long> filteredTagIds, String filteredTagText, ArrayList<CustomerTagItem> selectedTags) {
        // The default passes only the tag ids, made non-null. The label and tag list are left for
        // overriding subclasses.
        onTagIdsSelected(ResourceUtil.nonNullList(filteredTagIds));
    }

    protected abstract void onTagIdsSelected(Collection<Long> tagIds);

    @Override
    public void afterTextChanged(Editable s) {
        //搜索兼容
        queryCustomers(s.toString());
    }

    protected void showSortDialog() {
        Logger.d(TAG, "onSort");

        // Codes other than 0 to 3 add no item, so an unknown entry from getSortTypes is silently
        // dropped.
        List<ListItem> items = new ArrayList<>();
        for (final Integer sortType : ResourceUtil.nonNullList(getSortTypes())) {
            switch (sortType) {
                case 0:
                    items.add(new ListItem(ResourceUtil.getString(R.string.bbc), 0));
                    break;
                case 1:
                    items.add(new ListItem(ResourceUtil.getString(R.string.bb2), 1));
                    break;
                case 2:
                    items.add(new ListItem(ResourceUtil.getString(R.string.bbb), 2));
                    break;
                case 3:
                    items.add(new ListItem(ResourceUtil.getString(R.string.bba), 3));
                    break;
            }
        }
        // getSortType() marks the current order as selected in the dialog.
        DialogUtil.showListDialog(getContext(), null, items, false, getSortType(), R.drawable.ek,
                new ListDialog.ListItemClickListener() {
                    @Override
                    public void onListItemClick(ListItem listItem) {
                        switch (listItem.value) {
                            case 1: {
                                SS.reportCount(SS.EmCountReportItem.COMPANY_CUSTOMERS_RANK_NAME, 1);
                                sortByName();
                                break;
                            }
                            case 2: {
                                SS.reportCount(SS.EmCountReportItem.COMPANY_CUSTOMERS_RANK_ADDER, 1);
                                sortByAdder();
                                break;
                            }
                            case 3: {
                                SS.reportCountById(79503205, "corpclient_custom_corp_sort", 1);
                                sortByCorpSort();
                                break;
                            }
                            // Code 0 and any unexpected value fall back to time sort.
                            case 0:
                            default: {
                                SS.reportCount(SS.EmCountReportItem.COMPANY_CUSTOMERS_RANK_TIME, 1);
                                sortByTime();
                                break;
                            }
                        }

                        // The confirmation toast follows the sort call and uses the same code.
                        showDelayedTip(listItem.value);
                    }
                });
    }

    private void showDelayedTip(final int sortType) {
        // Posted on mHandler rather than shown at once, 500 ms later, so onRelease's
        // removeCallbacksAndMessages cancels a pending toast.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (sortType) {
                    case 1: {
                        ToastUtil.showToast(ResourceUtil.getString(R.string.bb6), R.drawable.a1g);
                        break;
                    }
                    case 2: {
                        ToastUtil.showToast(ResourceUtil.getString(R.string.bb5), R.drawable.a1g);
                        break;
                    }
                    case 3: {
                        ToastUtil.showToast(ResourceUtil.getString(R.string.bb3), R.drawable.a1g);
                        break;
                    }
                    case 0:
                    default: {
                        ToastUtil.showToast(ResourceUtil.getString(R.string.bb4), R.drawable.a1g);
                        break;
                    }
                }

            }
        }, 500);
    }

    protected boolean hasSelectedTags() {
        return selectedTags != null && selectedTags.size() > 0;
    }

    protected final List<CustomerTagItem> getSelectedTags() {
        // Read-only view. It is an empty list rather than null if selectedTags was never set.
        return Collections.unmodifiableList(ResourceUtil.nonNullList(selectedTags));
    }

    private void handleTagFilterResult(Intent data) {
        // The old selection is cleared before the extra is read. A result without the extra leaves
        // selectedTags empty and returns without calling onTagFilterApplied.
        selectedTags.clear();

        final ArrayList<CustomerTagItem> newSelectedTags = data.getParcelableArrayListExtra("extra_data_customer_tag_item_selected");
        if (newSelectedTags == null) {
            Logger.warn(TAG, "onTagFilterResult null");
            return;
        }

        selectedTags.addAll(newSelectedTags);

        Logger.d(TAG, "onTagFilterResult size", selectedTags.size());
        // first holds the de-duplicated tag ids, second holds the label built by
        // transformTagResult.
        Pair2<Collection<Long>, String> desc = transformTagResult(selectedTags);
        Logger.d(TAG, "onTagFilterResult desc.first", desc.first.size(), "desc.second", desc.second);

        onTagFilterApplied(desc.first, desc.second, selectedTags);
    }

    protected LinearLayout getFooterLayout() {
        return footerLayout;
    }

    protected void updateEmptyView() {
        // Search mode shows the empty view only when a key is typed and there are no results. For
        // example, an empty key gives emptyForSearch false and the view is hidden. Outside search,
        // either the subclass hint is shown or the error text plus the default text. The top
        // margin equals the header's measured height so the view sits below the header.
        if (this.isListEmpty()) {
            ViewUtils.show(this.getEmptyView(true));
            this.getEmptyView(true).setImageResource(EmptyViewStub.IMAGE_ID, this.getEmptyViewOffset());
            if (this.getTopBar().isSearchMode()) {
                boolean emptyForSearch = false;
                if(!TextUtils.isEmpty(getTopBar().getSearchKey())){
                    emptyForSearch = ResourceUtil.isEmpty(getFilteredCustomers());
                }
                // setVisible's return value gates the subtext, so it is set only when the view is
                // made visible.
                if (ViewUtils.setVisible(this.getEmptyView(emptyForSearch), emptyForSearch)) {
                    this.getEmptyView(true).setTextResource(EmptyViewStub.SUBTEXT_ID, R.string.bbg);
                }
            } else {
                if (shouldShowEmptyHint()) {
                    getEmptyView(true).setTextResource(EmptyViewStub.SUBTEXT_ID, getEmptyViewTextRes());
                    getEmptyView(true).setImageDrawable(EmptyViewStub.IMAGE_ID, (Drawable) null);
                    ViewUtils.setTopMargin(getEmptyView(true), listHeaderContainer.getMeasuredHeight());
                } else {
                    int errorTipResId = getErrorMessageRes(mErrorCode);
                    int defaultEmptyTxtResId;
                    // Code 7702 forces the bb7 text even when a subclass overrides
                    // getDefaultEmptyTextRes.
                    if (7702 == mErrorCode) {
                        defaultEmptyTxtResId = R.string.bb7;
                    } else {
                        defaultEmptyTxtResId = getDefaultEmptyTextRes();
                    }
                    // Two lines: the error message, a newline, then the default empty text.
                    getEmptyView(true).setText(EmptyViewStub.SUBTEXT_ID, ResourceUtil.getString(errorTipResId) + "\n" + ResourceUtil.getString(defaultEmptyTxtResId));
                    ViewUtils.setTopMargin(getEmptyView(true), listHeaderContainer.getMeasuredHeight());
                }
            }
        } else {
            ViewUtils.hide(getEmptyView(false));
        }
    }

    private List<CustomerManageDefine_Customer> getFilteredCustomers() {
        // Despite the name, nothing is filtered. It is the search result list, made non-null.
        return ResourceUtil.nonNullList(customerList);
    }

    private void updateIndexTitles() {
        // The index appears only if the adapter has indexing on, the list is not in search mode,
        // and the sort is by name (1) or corp sort (3).
        boolean indexTitleVisible = getListAdapter().isIndexEnabled() && !getTopBar().isSearchMode() && (1 == getSortType() || 3 == getSortType());
        if (ViewUtils.setVisible(this.indexTitleView, indexTitleVisible)) {
            try {
                // The adapter's section keys serve as both its section list and the index bar's
                // titles.
                List<String> titles = ResourceUtil.nonNullList(getListAdapter().getSectionPositions().keySet());
                getListAdapter().setSections(titles);
                this.indexTitleView.setIndexTitles(titles.toArray(new String[titles.size()]));
            } catch (Throwable tr) {
            }
        }
    }

    private EmptyViewStub getEmptyView(boolean forceCreate) {
        // With forceCreate false this returns whatever exists, possibly null. Only a true argument
        // looks up and inflates the stub.
        if (mEmptyView == null && forceCreate) {
            mEmptyView = (EmptyViewStub) this.findViewById(R.id.d40);
            mEmptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_6);
            mEmptyView.inflateWithDefaults().setImageResource(EmptyViewStub.IMAGE_ID, this.getEmptyViewOffset());
        }

        return mEmptyView;
    }

    protected int getEmptyViewOffset() {
        return 0;
    }

    protected int getEmptyViewTextRes() {
        return R.string.bbg;
    }

    protected int getErrorMessageRes(int errCode) {
        // errCode is not consulted. The message depends only on whether the current corp is in the
        // education industry.
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            return R.string.eid;
        } else {
            return R.string.bbf;
        }
    }

    /**
     * @return default empty text
     */
    protected int getDefaultEmptyTextRes() {
        return R.string.bb7;
    }

    private void resetTopBar() {
        // Search mode is left before updateTopBarButtons runs, because that method does nothing in
        // search mode.
        getTopBar().setNoneSearchMode();
        getTopBar().setDefaultStyle(TextUtils.isEmpty(getDefaultTopBarTitle()) ? ResourceUtil.getString(R.string.bbd) : getDefaultTopBarTitle());
        updateTopBarButtons(false);
    }

    protected final boolean exitSearchIfActive() {
        // Returns true when the call was consumed by leaving search, so onFinish does not also
        // close the screen.
        if (getTopBar().isSearchMode()) {
            resetTopBar();
            resetSearchState();
            return true;
        }
        return false;
    }

    protected void onCustomerClick(CustomerManageDefine_Customer customer) {
        // A null customer is only logged.
        Logger.d(TAG, "onItemClick customer", customer, customer == null ? "null" : customer.getOwnerVid());
        if (customer != null) {
            // Customers owned by the current user open the contact detail screen, but only for an
            // enterprise admin or rule-group owner. All other cases open the customer detail
            // screen with the relation info.
            if (customer.getOwnerVid() == IAccount.get().getVid()
                    && (IEnterpriseMgr.get().isCurrentEnterpriseAdmin() || CustomerServiceManager.isSelfRuleGroupOwner())) {
                ResourceUtil.startActivity(this, IContact.get().obtainIntent_ContactDetailActivity(getContext(), customer.getUser(), -1L, IUserManager.get().getUserSceneType(customer.getUser())));
            } else {
                ResourceUtil.startActivity(EnterpriseCustomerListBaseFragment.this, IContact.get().obtainIntent_CustomerDetailActivity_From_CustomerList(getContext(), customer.getUser(), customer.getRelationInfo()));
            }
        }
    }

    public void onCustomersLoaded(List<CustomerItem> customerList) {
        // Replaces, rather than appends to, the previous results, then refreshes the adapter.
        this.customerList.clear();
        this.customerList.addAll(ResourceUtil.nonNullList(CustomerManageDefine_Customer.toCustomerList(customerList)));
        updateData();
    }

    protected long getGroupId() {
        // Falls back to the corp id only for admins when no owner admin group is set. For example,
        // 0 with an admin gives the corp id, and 0 without admin rights stays 0.
        long ownerAdminGroup = CustomerServiceManager.getDefaultOwnerAdminGroupId();
        if (ownerAdminGroup < 1 && IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            ownerAdminGroup = MK.service(IAccount.class).getCorpId();
        }
        return ownerAdminGroup;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only message 100, the deferred refresh from onTPFEvent, is consumed. Returning false
        // lets the Handler process other messages itself.
        switch (msg.what) {
            case 100: {
                updateData();
                return true;
            }
        }

        return false;
    }

    protected void queryCustomers(String keyWord) {
        // The callback ignores the error code and status and hands only the list to
        // onCustomersLoaded.
        CustomerServiceManager.getInstance().searchCustomers(getQueryScene(), getGroupId(), getQueryType(),
                keyWord, getKfMemInfo(), getSearchHint(), new CustomerListCallback() {
                    @Override
                    public void onCustomerDataLoaded(int errCode, int dataStatus, LocalJNI.CustomerSearchHint hint, List<CustomerItem> srcCustomerList, int dataSource) {
                        onCustomersLoaded(srcCustomerList);
                    }
                });
    }

    protected LocalJNI.CustomerSearchHint getSearchHint() {
        return null;
    }

    protected abstract WwCustomer.KFMemInfo getKfMemInfo();

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // Everything created here is used by later lifecycle steps, so it must run before bindView
        // and initView.
        super.initData(context, attrs);
        customerList = new ArrayList<>();
        mHandler = new Handler(Looper.getMainLooper(), this);
        customerListener = new CustomerListCallback() {
            @Override
            public void onCustomerDataLoaded(int errCode, int dataStatus, LocalJNI.CustomerSearchHint hint, List<CustomerItem> srcCustomerList, int dataSource) {
                customerList.clear();
                customerList.addAll(ResourceUtil.nonNullList(CustomerManageDefine_Customer.toCustomerList(srcCustomerList)));
                updateData();
            }
        };
        selectedTags = new ArrayList();

        scrollToBottomTask = new Runnable() {
            @Override
            public void run() {
                handleScrollToBottom();
            }
        };
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        mRootLayout = LayoutInflater.from(getActivity()).inflate(R.layout.customer_enterprise_container_layout, null);
        // The content layout from baseContentLayout is placed inside the container layout under
        // the given parent ids.
        mContentView = ViewUtils.inflateContent(mRootLayout, R.id.ek6, R.id.d3l, baseContentLayout());
        return mRootLayout;
    }

    protected void initListView() {
        // Items are clicked through this fragment's onItemClick, which subtracts header rows.
        listView.setOnItemClickListener(this);
        listHeaderContainer.addView(switchTab);
        if (tagFilterView != null) {
            listHeaderContainer.addView(tagFilterView);
            // The tag filter starts hidden and is added only if addTagFilterSection produced a
            // view.
            hideTagFilterSection();
        }
        // Both header views are added inside one container, so the list reports a single header
        // view for them.
        listView.addHeaderView(listHeaderContainer);
    }

    /** The pull-to-refresh area, where the layout has one. */
    protected View refreshLayout;

    public void setRefreshEnabled(boolean enabled) {
        ViewUtils.setVisible(refreshLayout, enabled);
    }

    /** Shows or hides the list header (switch tab and tag filter). */
    protected void enableHeader(boolean enabled) {
        ViewUtils.setVisible(listHeaderContainer, enabled);
    }

    protected void addTagFilterSection() {
        tagFilterView = CustomerTagManageHelper.getTagFilterSectionView(getContext());
        // Full width at a fixed height of 35 dp.
        ViewUtils.setListItemLayoutParams(listView, tagFilterView, -1, ResourceUtil.dp2px(35.0F));
    }

    protected void hideTagFilterSection() {
        if (tagFilterView == null) {
            return;
        }
        tagFilterView.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        // Order matters: the header views are sized before initListView adds them, and resetTopBar
        // leaves search mode before resetData checks it.
        super.initView();
        addSwitchTab();
        addTagFilterSection();
        initListView();
        indexTitleView.setOnIndexTouchLisener(this);
        this.resetTopBar();
        this.resetData();

        // Registration comes before sync and refresh, so events they trigger reach onTPFEvent.
        ResourceUtil.getEventCenter().register(this, TOPICS);
        CustomerServiceManager.getInstance().sync();
        CustomerServiceManager.getInstance().refresh();

        footerLayout.setOrientation(LinearLayout.VERTICAL);
        footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // A minimum height of 1 keeps the footer row present even when it has no children.
        footerLayout.setMinimumHeight(1);
        listView.addFooterView(footerLayout);//作为ListView的footerView，垫在底部

        listView.setOnOverScrolledListener(this);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        switch (requestCode) {
            // Matches startTagSelect's request code. A cancelled result or missing data leaves the
            // selection unchanged.
            case 100: {
                if (resultCode != Activity.RESULT_OK || data == null) {
                    return;
                }
                handleTagFilterResult(data);
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * 针对返回处理
     */
    @Override
    public void onFinish() {
        // Back first leaves search mode, and closes the screen only when no search was active.
        if (!this.exitSearchIfActive()) {
            super.onFinish();
        }
    }

    @Override
    public void onIndexSelected(int position, String section) {
        scrollToSection(section);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The position counts header rows. With one header, position 3 maps to data item 2.
        int headerCount = parent instanceof ListView ? (((ListView) parent).getHeaderViewsCount()) : 0;
        this.onCustomerClick(getListAdapter().getDataItem(position - headerCount));
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Fires only when the last visible row is the list's last row, which is the footer.
        if (listView.getCount() - 1 == listView.getLastVisiblePosition()) {
            // Removing before posting restarts the 300 ms wait on each over-scroll.
            mHandler.removeCallbacks(scrollToBottomTask);
            mHandler.postDelayed(scrollToBottomTask, 300);
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();

        // A null token removes every pending message and runnable, including deferred refreshes,
        // toasts and scroll tasks.
        mHandler.removeCallbacksAndMessages(null);
        CustomerServiceManager.getInstance().clearMessage();
        ResourceUtil.getEventCenter().unregister(this, TOPICS);
    }

    protected void onSearchStart() {
        Logger.d(TAG, "onSearchStart");
        this.searching = true;
        if (getMainActivity() != null) {
            getMainActivity().setTipsVisible(true);
        }
        // Results are cleared before entering search mode so the old search never shows. The
        // empty-key query then loads the initial search list.
        customerList.clear();
        getTopBar().setSearchMode(this);
        this.queryCustomers("");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
        // 8 and 16 are the same ids updateTopBarButtons assigns to the sort and search icons.
        switch (buttonId) {
            case 8:
                showSortDialog();
                return;
            case 16:
                onSearchStart();
                return;
        }

        super.onTopBarViewButtonClicked(topBarView, buttonId);
    }

    @Override
    public void onTPFEvent(String event, int requestId, int errorCode, int merchantId, Object data) {
        super.onTPFEvent(event, requestId, errorCode, merchantId, data);

        if (TextUtils.equals(event, "event_topic_user_info")) {
            // User-info events with request 122 schedule one refresh. The hasMessages check merges
            // repeats while one is pending.
            if (requestId == 122) {
                if (!mHandler.hasMessages(100)) {
                    // large lists are refreshed with a longer delay
                    int delay = (getListAdapter() != null && getListAdapter().getCount() >= 6000) ? UPDATE_DELAY : 300;
                    mHandler.sendEmptyMessageDelayed(100, delay);
                }
            } else {
                super.onTPFEvent(event, requestId, errorCode, merchantId, data);
            }
        }else if(TextUtils.equals(event, "event_topic_corp_name_update")){
            if(requestId == 100){
                // A corp-name change with request 100 only redraws the rows without reloading the
                // data.
                getListAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onTouchDown() {
    }

    @Override
    public void onTouchUp() {
    }

    public final void resetData() {
        // Calls the parent's updateData, not this class's, and then re-applies the sort, which
        // leaves it to setSortType to reload.
        super.updateData();

        // In search mode the list shows search results, so no sort is applied.
        if (getTopBar().isSearchMode()) {
            return;
        }

        try {
            switch (this.getSortType()) {
                case 1:
                    sortByName();
                    break;
                case 2:
                    sortByAdder();
                    break;
                case 3:
                    sortByCorpSort();
                    break;
                case 0:
                default:
                    sortByTime();
                    break;
            }
        } catch (Exception tr) {
            Logger.warn(TAG, "resetData", tr);
            try {
                sortByTime();
            } catch (Exception retryError) {
                Logger.warn(TAG, "resetData2", retryError);
            }
        }
    }

    private void scrollToSection(String su) {
        Map<String, Integer> sectionMap = getListAdapter().getSectionPositions();
        try {
            // An unknown section makes get return null, and unboxing it throws. That is caught and
            // logged below, leaving the scroll unchanged.
            int realPostion = sectionMap.get(su) + listView.getHeaderViewsCount();
            listView.setSelection(realPostion);
        } catch (Exception t) {
            Logger.warn(TAG, "location", t);
        }
    }

    @Override
    public void updateData() {
        super.updateData();

        // Search mode shows customerList. Otherwise the adapter gets a fresh conversion of the
        // subclass's source.
        if (getTopBar().isSearchMode()) {
            getListAdapter().setDataList(customerList);
        } else {
            getListAdapter().setDataList(CustomerManageDefine_Customer.toCustomerList(getCustomerSourceList()));
        }
        // Index, empty view and buttons are refreshed after setDataList because all three read the
        // adapter's new contents.
        updateIndexTitles();
        updateEmptyView();
        updateTopBarButtons(false);
    }

    protected void setTagSectionVisible(boolean visible) {
        // Despite the name, only the switch tab is toggled. The tag filter view is not touched.
        if (visible) {
            ViewUtils.show(switchTab);
        } else {
            ViewUtils.hide(switchTab);
        }
    }

    protected void updateTopBarButtons(boolean forceUpdate) {
        // The top bar is left untouched in search mode.
        if (getTopBar().isSearchMode()) {
            return;
        }
        int drawableLeft1Res = 0, drawableRight1Res = 0;
        // An empty list gets resource 0 for both icons, which clears the sort and search buttons.
        if (!this.isListEmpty()) {
            drawableLeft1Res = R.drawable.cwk;
            drawableRight1Res = R.drawable.cx1;
        }

        getTopBar().setButton(8, drawableLeft1Res, 0);//sort
        getTopBar().setButton(16, drawableRight1Res, 0);//search
    }

    protected boolean isListEmpty() {
        // Returns false when there is no adapter yet, so updateEmptyView and updateTopBarButtons
        // treat that as non-empty.
        return this.getListAdapter() != null && ResourceUtil.isEmpty(this.getListAdapter().getDataList());
    }

    public static Pair2<Collection<Long>, String> transformTagResult(List<CustomerTagItem> items) {
        // Ids are de-duplicated in first-seen order, and only the first non-empty tag name is
        // kept. For example, A(1), B(2), A(1) gives ids [1, 2] and the name A, so desc is bbh
        // formatted with "A" and "2". A single id gives just "A". No names, including an empty
        // input, gives the bae string.
        List<CustomerTagItem> newSelectedTags = ResourceUtil.nonNullList(items);
        Collection<Long> filteredTagIds = new ArrayList<>();
        Collection<String> filteredTagNames = new ArrayList<>();
        for (CustomerTagItem customerTagItem : newSelectedTags) {
            if (!TextUtils.isEmpty(customerTagItem.mTagName) && filteredTagNames.size() < 1) {
                filteredTagNames.add(customerTagItem.mTagName);
            }

            if (!filteredTagIds.contains(customerTagItem.id)) {
                filteredTagIds.add(customerTagItem.id);
            }
        }

        StrBuilder strBuilder = new StrBuilder();
        for (String tagName : filteredTagNames) {
            if (!strBuilder.isEmpty()) {
                strBuilder.append(ResourceUtil.getString(R.string.em));
            }
            strBuilder.append(tagName);
        }
        String desc;
        if (!TextUtils.isEmpty(strBuilder)) {
            if (filteredTagIds.size() > 1) {
                desc = String.format(ResourceUtil.getString(R.string.bbh), strBuilder.toString(), String.valueOf(filteredTagIds.size()));
            } else {
                desc = strBuilder.toString();
            }
        } else {
            desc = "";
        }

        if (strBuilder.isEmpty()) {
            strBuilder.append(ResourceUtil.getString(R.string.bae));
            desc = strBuilder.toString();
        }

        return new Pair2<Collection<Long>, String>(filteredTagIds, desc);
    }

}
