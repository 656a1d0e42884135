/*
 * Shows the phone's contacts in a list with an alphabetical index bar, and lets the user add a
 * contact to the current department or, on the search page, filter the list by text. Contacts come
 * in through initData, which reads the cached lists from ContactDataManager, and through
 * onLoadContactFinished after onStart asks for a load. Both paths go through updateContacts, which
 * fills the adapter and index titles, and then refreshView updates the empty view and the index
 * bar. An adapter action of type 2 turns the tapped contact into an import request to
 * ContactService and marks its number as added. The fragment registers as a ContactDataManager
 * listener in initData and unregisters in onDestroy, so the two calls must stay paired.
 */
package com.tencent.wework.friends.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.pb.pstn.api.IPstn$_CC;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ContactIndexTitleView;
import com.tencent.wework.common.views.ContactIndexTitleView.IndexTouchListener;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetUserIdsCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactDataListener;
import unnamed.ContactDataManager;
import unnamed.ContactEntry;
import unnamed.SearchFilterListener;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.PhoneFriendListAdapter;
import unnamed.PhoneFriendListAdapter.AdapterActionListener;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.TraceHelper;
import unnamed.FriendAddWxEngine;

/**
 * Lint's ValidFragment check is suppressed because the only constructor takes arguments, so the
 * fragment is built directly by code such as PhoneContactSearchActivity.showFragment.
 */
@SuppressLint("ValidFragment")
public class PhoneContactFragment extends SuperFragment implements ContactDataListener, SearchFilterListener {
    protected EmptyView emptyView;
    protected SuperListView listView;
    private SuperActivity activity;
    private PhoneFriendListAdapter adapter;

    protected ContactIndexTitleView indexTitleView = null;
    protected TextView indexTipView = null;

    private Department department;
    /**
     * isSearchPage true marks the adapter as a search page and leaves the index bar hidden;
     * department is the import target, and null imports into department id 0.
     */
    public PhoneContactFragment(SuperActivity activity, boolean isSearchPage, Department department) {
        this.activity = activity;
        this.isSearchPage = isSearchPage;
        this.department = department;
    }


    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        TraceHelper.beginSection("PhoneContactFragment initData");
        super.initData(context, attributeSet);
        // The adapter must exist before contacts arrive, because updateContacts silently returns
        // while adapter is null.
        initAdapter();
        ContactDataManager.getInstance().addListener(this);
        List<ContactEntry> resultList = ContactDataManager.getInstance().getPartialContacts();
        // Keeps the partial list only when it is non-null and holds at most 540 entries; a partial
        // list of 600 is replaced by getAllContacts().
        if(resultList == null || resultList.size() > 540){//数量超过540时切换全量数据
            resultList = ContactDataManager.getInstance().getAllContacts();
        }

        // When both lists are null nothing is shown yet, and data arrives later through
        // onLoadContactFinished.
        if (resultList != null) {
            updateContacts(resultList);
        }
        TraceHelper.endSection("PhoneContactFragment initData");
    }



    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        super.initLayout(layoutInflater);
        // The inflated root is kept in mRootView because bindView looks up every child view
        // through it.
        mRootView = layoutInflater.inflate(2131495987, null);
        return mRootView;
    }

    /**
     * Needs the views from bindView and the adapter from initData; without them initListView and
     * initIndexView fail on null.
     */
    @Override
    public void initView() {
        super.initView();
        initListView();
        initIndexView();
        refreshView();
        refreshAdapterState();
    }

    @Override
    public void bindView() {
        listView = (SuperListView) mRootView.findViewById(R.id.simple_list_view);
        emptyView = (EmptyView) mRootView.findViewById(R.id.empty_view);
        indexTitleView = (ContactIndexTitleView) mRootView.findViewById(R.id.listview_layout_index_title_index_view);
        indexTipView = (TextView) mRootView.findViewById(R.id.listview_layout_index_title_index_tip);
    }

    private void initListView() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Tapping any row clears the adapter's selected index and key and redraws, so no
                // row stays highlighted.
                if(adapter  != null) {
                    adapter.setSelectedIndex(-1);
                    adapter.setSelectedKey("");
                    adapter.notifyDataSetChanged();
                }

            }
        });
        // The adapter is attached only once, so running initView again does not replace a list
        // adapter already in place.
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter.getListAdapter());
        }
    }

    /**
     * Set to true by search() and never reset in this class.
     */
    protected boolean isSearching;

    /**
     * True only while searching with zero results; e.g. results 0 gives true, results 3 gives
     * false.
     */
    protected boolean isSearchEmpty() {
        return isSearching && adapter.getResultCount() <= 0;
    }



    /**
     * Chooses search-page behaviour in updateContacts and refreshAdapterState.
     */
    private boolean isSearchPage;
    //搜索标志
    private int searchFlags = 0;

    /**
     * The latest search text; result callbacks for any other key are ignored by clearSearchFlag.
     */
    protected String mSearchKey = null;


    /**
     * The department is handed over through Department's static cache, because Params carries only
     * fromType and pageTitle; it must be set before startActivity so the search activity can read
     * it in initData.
     */
    protected void openSearchPage() {
        Department.setCacheDepartment(department);

        Intent intent = PhoneContactSearchActivity.createIntent(getActivity(), new PhoneContactSearchActivity.Params());
        intent.putExtra("popupAnimation", true);
        startActivity(intent);

        if(adapter != null) {
            adapter.setSelectedIndex(-1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * searchFlags is a bitmask of pending search parts: search sets bits 2 and 4 (value 6), and
     * onContactSearchResult clears each bit as its result comes back, so zero means nothing is
     * pending.
     */
    private boolean isNoSearchFlag() {
        return searchFlags == 0;
    }
    private boolean isIndexTouching = false;
    /**
     * Sets the tip text, then scrolls the list to the first row of that letter's section as
     * reported by the adapter.
     */
    protected void showIndexTipAndScroll(String letter) {
        if (listView == null) {
            return;
        }
        if (indexTipView != null) {
            indexTipView.setText(letter);
        }
        scrollListTo(adapter.getSectionPosition(letter));

    }
    private String[] indexTitles = null;
    /**
     * The tip is only shown while the index bar itself is visible.
     */
    protected void showIndexTip() {
        if (indexTitleView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (indexTipView != null) {
            indexTipView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideIndexTip() {
        indexTipView.setVisibility(View.GONE);
    }
    /**
     * Type 1 only records a click statistic. Type 2 needs a network connection, imports the single
     * contact with an invite notification, and marks its phone number as added as soon as the
     * request is sent, before the server answers.
     */
    AdapterActionListener adapterActionListener = new AdapterActionListener() {
        @Override
        public void onAction(int position, int type, IContactItem item) {

            if (type == 1) {
                SS.e(79503281, "contact_addMember_SJ_click", 1);

            } else if (type == 2) {
                // Offline, the user gets a toast and nothing is imported or marked.
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showToast(2131833034, 2);
                    return;
                }
                SS.e(79503281, "contact_addMember_SJ_comfirm", 1);
                List<IContactItem> dataList = new ArrayList<>();
                dataList.add(item);
                importContactItems(getActivity(), dataList, true);
                onMemberAdded(item.getPhoneText(false));
            }
        }
    };

    /**
     * Converts each contact to an ImportMemberItem holding its phone and display name as bytes,
     * with "" for missing values. It returns false for a null or empty list, and otherwise returns
     * the result of doImportContactToDepartment.
     */
    private boolean importContactItems(Activity activity, List<IContactItem> contactItems, boolean sendNotify) {
        if (contactItems == null) {
            return false;
        }
        if (contactItems != null && contactItems.size() > 0) {
            Common.ImportMemberItem[] memberItems = new Common.ImportMemberItem[contactItems.size()];
            for (int i = 0; i < contactItems.size(); i++) {
                IContactItem contactItem = contactItems.get(i);
                Common.ImportMemberItem memberItem = new Common.ImportMemberItem();
                CharSequence displayName = contactItem.getDisplayNameWithCorp(false);
                String phoneNumber = contactItem.getPhoneText(false);
                if (StringUtil.isEmpty(phoneNumber)) {
                    phoneNumber = "";
                }
                memberItem.mobile = StringUtil.toBytes(phoneNumber);
                String name;
                if (StringUtil.isEmptyText(displayName)) {
                    name = "";
                } else {
                    name = displayName.toString();
                }
                memberItem.name = StringUtil.toBytes(name);
                memberItems[i] = memberItem;
            }
            // In the red-envelope invite mode the original contact items are also stored as
            // temporary invited ids.
            if (IEnterpriseMgr$_CC.get().IsAddMemSpecailForRedEnvInvite()) {
                IEnterpriseMgr$_CC.get().setTempInvitedIds(
                        contactItems.toArray(IContact$_CC.get().initContactItems(contactItems.size())));
            }
            // verifyInvite is passed as false here, so the import always goes through
            // ContactService.ImportContactsToDepartment.
            return doImportContactToDepartment(activity, memberItems, sendNotify, false);
        }
        return false;
    }

    /**
     * Returns true as soon as a request is issued; the outcome arrives later in a callback.
     */
    private boolean doImportContactToDepartment(final Activity activity, Common.ImportMemberItem[] memberItems,
                                                final boolean sendNotify, final boolean verifyInvite) {
        if (memberItems == null || memberItems.length <= 0) {
            return false;
        }
        // A missing department maps to id 0.
        final long departmentId = department == null ? 0L : department.getRemoteId();
        SS.f(78502730, "contact_batchInvite_addMember_manage", 1);
        SS.f(78502730, "contact_batchInvite_addMember", ResourceUtil.getArrayLength(memberItems));
        Logger.t("PhoneContactFragment", new Object[]{"doImportContactToDepartment():", departmentId,
                memberItems == null ? "null" : memberItems.length});
        // The verify path only forwards members whose unionid is non-empty, each with memberType
        // 1.
        if (IEnterpriseMgr$_CC.get().IsNormalUserNeedVerify() && verifyInvite) {
            ArrayList<WwRedenvelopes.ItilHBInviteMember> inviteMembers = new ArrayList<>();
            for (Common.ImportMemberItem memberItem : memberItems) {
                if (memberItem != null && memberItem.unionid != null && memberItem.unionid.length > 0) {
                    WwRedenvelopes.ItilHBInviteMember inviteMember = new WwRedenvelopes.ItilHBInviteMember();
                    inviteMember.memberType = 1;
                    inviteMember.unionid = memberItem.unionid;
                    inviteMembers.add(inviteMember);
                }
            }
            RedEnvelopesService.getService().IItilBatchInviteMemberVerify(inviteMembers, new ICommonCallback() {
                @Override
                public void call(int errorCode, long result, long extra, byte[] data) {
                    // Success requires both errorCode and result to be zero; on any failure
                    // nothing is shown.
                    if (errorCode == 0 && result == 0L) {
                        ToastUtil.showToastText(IContact$_CC.get().getInvitedWording(false,
                                MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()));
                        IEnterpriseMgr$_CC.get().ItilSetInvitedMemberList(true);
                    }
                }
            });
        } else {
            ContactService.getService().ImportContactsToDepartment(departmentId, memberItems, new IGetUserIdsCallback() {
                @Override
                public void onResult(int errorCode, long[] userIds, String message) {
                    Logger.t("PhoneContactFragment", new Object[]{"ImportContactsToDepartment()-->onResult():",
                            errorCode, departmentId, userIds == null ? "null" : userIds.length, message});
                    // The progress dialog is dismissed whether or not the import succeeded.
                    DialogUtil.dismissProgress(activity);
                    if (errorCode == 0) {
                        // The server-assigned user ids from a successful import become the
                        // recipients of the invite notification.
                        if (sendNotify) {
                            doSendImportInviteNotify(userIds);
                        }
                        if (IEnterpriseMgr$_CC.get().IsAddMemSpecailForRedEnvInvite()) {
                            IEnterpriseMgr$_CC.get().ItilSetInvitedMemberList(verifyInvite);
                            ToastUtil.showToastText(IContact$_CC.get().getInvitedWording(false,
                                    MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()));
                        }
                    }
                }
            });
        }
        return true;
    }

    /**
     * Returns early for null or empty ids; the notification is sent with type 2 and its result is
     * only logged.
     */
    private void doSendImportInviteNotify(long[] userIds) {
        if (userIds == null || userIds.length <= 0) {
            return;
        }
        ContactService.getService().SendNotifyToContacts(userIds, 2, new ISuccessCallback() {
            @Override
            public void onResult(int errorCode) {
                Logger.t("PhoneContactFragment", new Object[]{"doSendImportInviteNotify()-->onResult():", errorCode});
            }
        });
    }

    /**
     * mb is the contact's phone text. An empty value changes nothing; otherwise FriendAddWxEngine
     * records it, and the redraw lets the list show the contact as added.
     */
    private void onMemberAdded(String mb) {
        Logger.d("PhoneContactFragment", new Object[]{"onAddMemberSuccess()", mb});
        if (StringUtil.isEmpty(mb)) {
            return;
        }

        FriendAddWxEngine.getInstance().markMemberAdded(mb);

        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter comes from the contact module and is set up with three nulls; the action
     * listener is what turns row actions into imports.
     */
    protected void initAdapter() {
        adapter = IContact$_CC.get().initPhoneFriendListAdapter(getActivity());
        adapter.setup(null, null, null);
        adapter.setActionListener(adapterActionListener);
    }


    /**
     * Touch down cancels any pending hide. Touch up schedules the tip to hide after hideDelayMs
     * (200 ms), and removes any earlier post first so only one hide is pending.
     */
    private IndexTouchListener indexTouchListener = new IndexTouchListener() {

        @Override
        public void onTouchDown() {
            handler.removeCallbacks(hideIndexRunnable);
            isIndexTouching = true;
        }

        @Override
        public void onTouchUp() {
            isIndexTouching = false;
            handler.removeCallbacks(hideIndexRunnable);
            handler.postDelayed(hideIndexRunnable, hideDelayMs);
        }

        @Override
        public void onIndexSelected(int position, String title) {
            // The "%" entry scrolls and updates the tip text without calling showIndexTip; every
            // other title shows the tip first.
            if ("%".equals(title)) {
               showIndexTipAndScroll("%");
            } else {
                showIndexTip();
                showIndexTipAndScroll(title);
            }
        }
    };

    /**
     * A single instance is kept so handler.removeCallbacks can cancel the exact runnable that was
     * posted.
     */
    private HideIndexRunnable hideIndexRunnable = new HideIndexRunnable();


    /**
     * indexTitles can still be null at this point; refreshIndexView applies them once contacts are
     * loaded.
     */
    private void initIndexView() {
        indexTitleView.setOnIndexTouchLisener(indexTouchListener);
        indexTitleView.setIndexTitles(indexTitles);
    }

    public void refreshIndexView() {
        if (indexTitleView == null) {
            return;
        }

        // The bar is visible only when there is at least one title, e.g. after contacts load on
        // the non-search page.
        if (indexTitles != null && indexTitles.length > 0) {
            indexTitleView.setIndexTitles(indexTitles);
            indexTitleView.setVisibility(View.VISIBLE);
        } else {
            indexTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * sentionPos is the adapter position returned by getSectionPosition.
     */
    protected void scrollListTo(int sentionPos) {
        if (listView == null) {
            return;
        }

        listView.setSelection(sentionPos);
    }

    /**
     * Only ever switches the adapter into search-page mode and never back.
     */
    public void refreshAdapterState() {
        if (isSearchPage && adapter != null) {
            adapter.setSearchPage(true);
        }
    }

    final class HideIndexRunnable implements Runnable {

        private HideIndexRunnable() {
        }

        @Override
        public void run() {
            hideIndexTip();
        }

    }

    /**
     * Does nothing while the PSTN permission limit is active or before the adapter exists, so the
     * list keeps its previous contents.
     */
    private void updateContacts(List<ContactEntry> contacts) {
        if(IPstn$_CC.get().isPstnPermLimit()) {
            return;
        }
        if (this.adapter == null) {
            return;
        }

        this.adapter.setContacts(contacts, true);

        // On the normal page the adapter's computed titles drive the index bar; on the search page
        // indexTitles ends up null, so refreshIndexView hides the bar.
        if (!isSearchPage) {
            this.indexTitles = this.adapter.getIndexTitles();
            this.adapter.setIndexTitles(this.indexTitles);
        } else {
            this.indexTitles = this.adapter.getIndexTitles();
            this.indexTitles = null;
            this.adapter.setIndexTitles(this.indexTitles);
        }

        refreshView();
    }

    /**
     * Accepts the first load, or a list at least as large as what the adapter already holds. For
     * example, an adapter with 300 contacts ignores a later list of 250, and only sync or local
     * load types are applied.
     */
    @Override
    public void onLoadContactFinished(int type, List<ContactEntry> allList, boolean first) {
        Logger.v("PhoneContactFragment", new Object[]{"onLoadContacFinished: ", Integer.valueOf(type), first});
        if(first || (allList != null && allList.size() >= adapter.getContactCount())) {
            if (type == ContactDataManager.LOAD_TYPE_SYNC || type == ContactDataManager.LOAD_TYPE_LOCAL) {
                updateContacts(allList);
            }
        }
    }

    @Override
    public void onStart() {
        TraceHelper.beginSection("PhoneContactFragment onStart");
        super.onStart();
        // A load is requested on every start; results return through the onLoadContactFinished
        // listener.
        ContactDataManager.loadContacts(this, null);
        TraceHelper.endSection("PhoneContactFragment onStart");
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so the manager stops calling back into a destroyed
        // fragment.
        ContactDataManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void refreshView() {
        // The empty view is updated before the index bar, and both read state set by search or
        // updateContacts.
        super.refreshView();
        updateEmptyView();
        refreshIndexView();
    }

    /**
     * Records the key, marks both result parts as pending (6 = 2 | 4), clears the selection, and
     * starts the adapter search with this fragment as listener. For example, search("ab") sets
     * mSearchKey to "ab" and searchFlags to 6.
     */
    public void search(String text) {
        isSearching = true;

        mSearchKey = text;
        updateSearchFlag(text, 6);
        adapter.setSelectedIndex(-1);
        adapter.setSelectedKey("");
        adapter.search(text, this);
        refreshView();
    }

    /**
     * Stale keys are ignored. flag ^ -1 equals ~flag, so only the given bit is cleared; e.g. flags
     * 6 with flag 2 becomes 4.
     */
    protected void clearSearchFlag(String key, int flag) {
        if (key == null || !key.equals(mSearchKey)) {
            return;
        }
        searchFlags &= flag ^ -1;
    }

    /**
     * When the key matches mSearchKey the bits are set, otherwise they are cleared; search()
     * stores the key first, so a non-null text always sets them.
     */
    protected void updateSearchFlag(String key, int flag) {
        if (key == null || !key.equals(mSearchKey)) {
            searchFlags &= flag ^ -1;
        } else {
            searchFlags |= flag;
        }
    }

    /**
     * Each of the two known result types clears its own pending bit (2 or 4); any other type is
     * ignored.
     */
    public void onContactSearchResult(String key, int type) {
        Logger.t("PhoneContactFragment", new Object[] { "onContactSearchResult: ", key, type });
        if (type == 2131302400) {
            clearSearchFlag(key, 2);
        } else if (type == 2131302882) {
            clearSearchFlag(key, 4);
        }
    }

    /**
     * The empty view appears only when searching with a non-empty key, zero results and no part
     * still pending; in every other case the list is shown.
     */
    private void updateEmptyView() {
        if (!isSearching
                || StringUtil.isEmpty(mSearchKey)
                || !isSearchEmpty()
                || !isNoSearchFlag()) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setDescText(ResourceUtil.getString(2131827397));
            emptyView.setEmptyImage(ResourceUtil.getDrawable(2131235181));
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Built on the creating thread's looper and used only to post and cancel hideIndexRunnable; it
     * handles no message codes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                default:
                    break;
            }
        }
    };

    /**
     * Delay in milliseconds between lifting a finger off the index bar and hiding the tip.
     */
    private final int hideDelayMs = 200;
}
