/*
 * Shows the inner customer-service contacts in a list with a count footer and an optional
 * watermark, and lets the user search among them from the top bar. bindView finds the views and
 * initData creates the adapter, handler and result list, both before initView uses them. initView
 * shows the cached list at once, registers with ICustomerManager and the event bus, and asks for a
 * fresh list that refreshRunnable loads 1200 ms later. Typing in search mode posts message 100,
 * handleMessage runs performSearch, and the search listener fills searchResultList, which
 * refreshRunnable shows. onRelease drops pending handler work and unregisters both listeners.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.BaseFragment;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.msg.api.ICustomerManager;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import unnamed.TpfEventListener;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.DataSearchListener;
import unnamed.InnerServiceContactListAdapter;
import unnamed.ContactSearchHelper;
import unnamed.ContactUtil;
import unnamed.ContactPageCallbacks;
import unnamed.CustomerServiceItem;
import unnamed.TempConversation;

/**
 * 内部客服
 */
public class InnerCustomerServiceContactListFragment extends BaseFragment implements Handler.Callback, AdapterView.OnItemClickListener, TpfEventListener, ContactPageCallbacks {
    /**
     * Event-bus topics, registered in initView and unregistered in onRelease with this same array.
     */
    private static final String[] TOPICS = new String[]{
            "event_topic_user_status_changed",
    };
    private static String TAG = "InnerCustomerServiceContactListFragment";
    /**
     * Assigned in bindView, so it is null until bindView has run.
     */
    private SuperListView listView;
    private InnerServiceContactListAdapter adapter;
    /**
     * Main-looper handler with this fragment as callback; it carries both message 100 and
     * refreshRunnable.
     */
    private Handler mHandler;
    /**
     * Created lazily by updateFooterCount and then reused.
     */
    private TextView footerView;
    private EmptyViewStub mEmptyView;
    /**
     * Filled by the search listener and read by refreshRunnable while search mode is on.
     */
    private List<CustomerServiceItem> searchResultList;
    /**
     * Created on the first search-button click and reused on later entries into search mode, as is
     * searchManager.
     */
    private TextWatcher searchTextWatcher;
    private ContactSearchHelper searchManager;

    /**
     * The list view and the adapter get the same flag so the list and its items agree; when it is
     * off, an empty string is passed to the list view.
     */
    private void updateWaterMask() {
        boolean hasWaterMask = IEnterpriseMgr.get().isContactWatermarkEnabled();
        Logger.d(TAG, "updateWaterMask", "hasWaterMask", hasWaterMask);
        if (hasWaterMask) {
            String watermarkText = IMsg.get().getTextWatermark();
            Logger.d(TAG, "updateWaterMask", "getTextWatermark", watermarkText);
            listView.setWaterMask(watermarkText);
        } else {
            listView.setWaterMask("");
        }

        adapter.setWatermarkEnabled(hasWaterMask);
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean ret = true;
        switch (msg.what) {
            case 100:
                performSearch(getTopBar().getSearchKey());
                break;
            default:
                ret = false;
                break;
        }
        return ret;
    }

    /**
     * Chooses the data source by mode: searchResultList in search mode, otherwise the manager's
     * full inner list. It is run directly and through delayed posts.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (getTopBar().isSearchMode()) {
                updateContactList(searchResultList);
            } else {
                updateContactList(ICustomerManager.get().getInnerCustomerList());
            }
        }
    };

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        this.adapter = new InnerServiceContactListAdapter(getActivity());
        mHandler = new Handler(Looper.getMainLooper(), this);
        searchResultList = new ArrayList<>();
    }

    /**
     * The footer is built and added only once; for example 5 items set the formatted count text,
     * while 1 or 0 items set empty text.
     */
    private void updateFooterCount() {
        int itemCount = adapter.getCount();
        if (this.footerView == null) {
            this.footerView = ContactListFragment.createSectionHeaderView(getActivity());
            listView.addFooterView(this.footerView);
        }
        if (itemCount > 1) {
            this.footerView.setText(ResourceUtil.getString(2131824171, itemCount));
        } else {
            this.footerView.setText("");
        }
    }

    @Override
    public void initView() {
        super.initView();
        updateFooterCount();
        this.listView.setDividerHeight(0);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);

        ViewUtils.setLayoutHeight(this.listView, LinearLayout.LayoutParams.WRAP_CONTENT);

        updateWaterMask();

        this.getRootLayout().setClickable(true);
        this.getRootLayout().setBackgroundResource(2131101760);

        // 初始化TopBar
        initTopBar();

        // Matched by removeObserver in onRelease.
        ICustomerManager.get().addObserver(this);
        ICustomerManager.get().refreshInnerCustomerList(true);
        // Gives refreshInnerCustomerList time before the full list is read.
        mHandler.postDelayed(refreshRunnable, 1200);

        ICustomerManager.get().fetchSelfInnerCustomerServiceUser(true);
        ICustomerManager.get().getSelfInnerCustomerServiceManager();
        ResourceUtil.getEventBus().registerListener(this, TOPICS);

        updateContactList(ICustomerManager.get().getInnerCustomerCachedList());
    }

    /**
     * Drops any pending refresh and posts it again 1200 ms later, so a burst of calls leads to one
     * reload; the footer is updated at once.
     */
    public void scheduleRefresh() {
        mHandler.removeCallbacks(refreshRunnable);
        mHandler.postDelayed(refreshRunnable, 1200);

        refreshView();
    }

    @Override
    public int baseContentLayout(){
        return 2131493840;
    }

    @Override
    public void bindView() {
        super.bindView();
        this.listView = (SuperListView) getBaseContentView().findViewById(R.id.inputListView);
        this.mEmptyView = (EmptyViewStub) getBaseContentView().findViewById(R.id.empty);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CustomerServiceItem customerServiceItem = this.adapter.getDataItem(position);
        if (customerServiceItem.getTempConversation() == null) {
            return;
        }
        User user = customerServiceItem.getTempConversation().getUser();
        openContactDetail(user);
    }

    private void openContactDetail(User user) {
        // If no intent is built, nothing is started.
        Intent intent = ContactDetailActivity.buildIntent(getActivity(),
                user,
                -1L,
                new UserSceneType(4, 0L));

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Runs only in search mode and only after the helper exists; results come back through the
     * listener set up for button 8.
     */
    private void performSearch(String key) {
        if (getTopBar().isSearchMode() && searchManager != null) {
            Logger.d(TAG, "onSearch key", key);
            String searchKey = StringUtil.normalize(key);
            searchManager.search(searchKey, 103);
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();

        // A null token removes every pending callback and message, so neither refreshRunnable nor
        // a pending search runs after release.
        mHandler.removeCallbacksAndMessages(null);

        ICustomerManager.get().removeObserver(this);

        ResourceUtil.getEventBus().unregisterListener(TOPICS, this);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button 1 leaves search mode when it is on instead of doing its default action; button 8
        // enters search mode.
        switch (buttonId) {
            case 1:
                if (getTopBar().isSearchMode()) {
                    resetSearch();
                } else {
                    super.onTopBarViewButtonClicked(view, buttonId);
                }
                break;
            case 8:
                if (searchTextWatcher == null) {
                    searchTextWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Posts a search only if none is pending, so keystrokes within 200 ms
                            // give one search; typing "abc" quickly searches once, reading "abc"
                            // from the top bar when the message arrives.
                            if (!mHandler.hasMessages(100)) {
                                mHandler.sendEmptyMessageDelayed(100, 200);
                            }
                        }
                    };
                }

                if (searchManager == null) {
                    // Rebuilds searchResultList from the local results only, wrapping each user in
                    // a new temp conversation and customer-service item, then sorts it by the
                    // items' natural order.
                    searchManager = new ContactSearchHelper(new DataSearchListener<ContactItem>() {
                        @Override
                        public void onSearchResult(List<ContactItem> localItemList, List<ContactItem> remoteItemList, List<ContactItem> recommenList) {
                            List<ContactItem> todoList = ResourceUtil.toList(localItemList);

                            searchResultList.clear();

                            for (ContactItem item : todoList) {
                                // Null items and items without a user are skipped.
                                if (item != null && item.getUser() != null) {
                                    TempConversation tempConversation = IMsg.get().initUserAbstract();
                                    tempConversation.setUser(item.getUser());
                                    searchResultList.add(IMsg.get().initInnerCustomerServiceContactItem(tempConversation));
                                }
                            }
                            Collections.sort(searchResultList);
                            Logger.d(TAG, "onDataSearchResultCallback contactItemList size", todoList.size(), "search result size", searchResultList.size());

                            // Runs synchronously; in search mode it shows the new
                            // searchResultList.
                            refreshRunnable.run();
                            // 搜索不到内部客服联系人时
                            if (!searchManager.getSearchKey().isEmpty()
                                    && searchResultList.isEmpty()) {
                                mEmptyView.setImageResource(EmptyViewStub.IMAGE_ID, 2131231886)
                                        .setText(EmptyViewStub.TEXT_ID, ResourceUtil.getString(2131824350))
                                        .inflate();
                                ViewUtils.show(mEmptyView);
                            } else {
                                ViewUtils.hide(mEmptyView);
                            }
                        }
                    });

                    // Options are set once, when the helper is created.
                    LocalJNI.SearchUserOptions options = new LocalJNI.SearchUserOptions();
                    options.includeOnlyColleagueService = true;
                    searchManager.setOptions(options);
                }

                mTopBarView.setSearchMode(searchTextWatcher);
                // Shows searchResultList at once, which is empty on the first entry and after
                // resetSearch.
                refreshRunnable.run();
                break;
            default:
                super.onTopBarViewButtonClicked(view, buttonId);
                break;
        }
    }

    /**
     * Leaves search mode, drops any pending search, hides the empty view and clears results, then
     * refreshes after 5 ms; because search mode is now off, the full list is shown.
     */
    private void resetSearch() {
        getTopBar().setNoneSearchMode();

        initTopBar();

        mHandler.removeMessages(100);
        ViewUtils.hide(mEmptyView);
        searchResultList.clear();
        ThreadUtil.postDelayed(refreshRunnable, 5);
    }

    /**
     * Shared by initView and resetSearch so leaving search restores the default top bar.
     */
    private void initTopBar() {
        getTopBar().setStatusBarPadding();
        getTopBar().setDefaultStyle(2131828971);
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        super.onTPFEvent(topic, event, arg1, arg2, data);
        if (TextUtils.equals(topic, "event_topic_user_status_changed")) {
            switch (event) {
                case 101:
                case 102:
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 返回键处理
     * 如果进行了搜索 则先取消搜索状态
     */
    @Override
    public boolean handleBackKeyClicked() {
        // Returns true when the key was consumed by leaving search; otherwise it returns whatever
        // the base class returns.
        boolean ret = true;
        if (getTopBar().isSearchMode()) {
            resetSearch();
        } else {
            ret = super.handleBackKeyClicked();
        }
        return ret;
    }

    @Override
    public void onFinish() {
        // When this is the root activity, the back stack is popped instead of running the base
        // finish.
        if (isRootActivity()) {
            getFragmentManager().popBackStack();
        } else {
            super.onFinish();
        }
    }

    /**
     * Does nothing while the manager reports inner customer service as not open. Otherwise it
     * copies the items, requests online status for the users of items that have a conversation and
     * a user, gives the list to the adapter and updates the footer.
     */
    public void updateContactList(Collection<? extends CustomerServiceItem> collection) {

        if (!ICustomerManager.get().isInnerCustomerServiceOpen()) {
            return;
        }

        List<CustomerServiceItem> todoList = new ArrayList<>(ResourceUtil.toList(collection));
        List<User> users = new ArrayList<>();
        for (CustomerServiceItem item : todoList) {
            if (item.getTempConversation() != null && item.getTempConversation().getUser() != null) {
                users.add(item.getTempConversation().getUser());
            }
        }
        ContactUtil.getInstance().requestOnlineStatus(users);
        adapter.setItems(todoList);

        updateFooterCount();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        updateFooterCount();
    }
}
