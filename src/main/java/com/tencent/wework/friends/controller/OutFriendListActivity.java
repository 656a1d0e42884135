/*
 * Shows an external-contact list for page types 1, 2 and 3, which are loaded as contact types 4,
 * 18 and 19. The list can include contact groups, customer-tag filtering, three sort orders and a
 * multi-select mode that marks the chosen contacts through ContactService.MarkClient. Loading
 * starts in updateListData. Its groupedContactCallback caches tag labels, filters the grouped map
 * by the selected tags into groupedContacts and calls updateListView, which builds the rows in
 * buildListData, hands them to the adapter, then refreshes the index bar, empty view, top bar and
 * bottom bar. State shared across these steps is pageParams from the launch intent, mSortType, the
 * tag filter in selectedTags and parentGroupTagIds, and outContactCount. Observers and event
 * topics registered in initData are removed in onDestroy, and label, sync, event and
 * activity-result callbacks all lead back to updateListData or updateListView.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonBottomActionBar;
import com.tencent.wework.common.views.ContactIndexTitleView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetTopRecommandWXFriendsCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IMarkClientCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.UserLabelService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contactgroup;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;
import com.tencent.wework.foundation.observer.IContactServiceObserver;
import com.tencent.wework.foundation.observer.IUserLabelServiceObserver;
import com.tencent.wework.friends.api.FriendAddMenu3rdActivity_Params;
import com.tencent.wework.friends.api.FriendAddMenuNewActivity_Params;
import com.tencent.wework.friends.api.OutFriendListActivityKey;
import com.tencent.wework.friends.views.OutFriendListEmptyView;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.text.StrBuilder;

import unnamed.ContactActions;
import unnamed.ContactGroupHelper;
import unnamed.FriendContactListAdapter;
import unnamed.ContactSearchCallback;
import unnamed.CorpTagGroupListCallback;
import unnamed.DialogUtil;
import unnamed.FriendsAddHelper;
import unnamed.LabelCacheCallback;
import unnamed.Logger;
import unnamed.OptionItem;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.Pair2;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ActionSheetBuilder;

/**
 * The activity is its own top-bar click listener and the adapter's item listener, so every button
 * press reaches onTopBarViewButtonClicked and every row tap or long press reaches onItemClick or
 * onItemLongClick below.
 */
public class OutFriendListActivity extends SuperActivity
        implements TopBarView.OnTopBarButtonClickListener, FriendContactListAdapter.ContactItemListener {
    private static final String TAG = "OutFriendListActivity";

    /**
     * These topics are registered in initData and unregistered in onDestroy. onTPFEvent reloads
     * the list on the first topic and hides the empty view's add-self entry on the second.
     */
    private String[] TOPICS = {"out_friend_changed", "FriendsAddManager_TOPIC_ADD_SELF_WECHAT_SUCCESS"};

    private RecyclerView mRecyclerView;
    private TopBarView mTopBarView;
    private FriendContactListAdapter adapter;
    private OutFriendListEmptyView emptyView;
    private ContactIndexTitleView indexTitleView;
    private TextView indexHintView;
    /**
     * Holds defaults so the field initializer below can read pageType before initData runs.
     * initData replaces it with the intent's parcelable, or with a fresh instance when the intent
     * carries none.
     */
    private OutFriendListActivityKey.Params pageParams = new OutFriendListActivityKey.Params();
    /**
     * Computed at construction from the default page type and recomputed in initData.
     * buildListData dispatches on it: 2 goes to the corp-name helper, 3 to the time helper, and
     * any other value to the name helper.
     */
    private int mSortType = ContactGroupHelper.getOutFriendListSortType(getCurrentPageContactType());
    /**
     * A single shared instance, so onTouchDown and onTouchUp can cancel a pending hide with
     * removeCallbacks before a new one is posted.
     */
    private OutFriendListActivity.HideTipTask hideTipTask = new HideTipTask();
    private boolean touchingIndex;
    private Handler mHandler;
    CommonBottomActionBar bottomActionBar;
    /**
     * Read from ContactService in initData, and only when a profile exists. While it is false,
     * buildListData adds neither the create-group row nor any group rows, even on top-level pages.
     */
    private boolean supportsGroupFt = false;
    /**
     * Snapshot of the cached group list, taken by loadContactGroups on each top-level load.
     * buildListData emits one group row per entry in this order, and getGroupIndex maps row
     * positions back into this list, so both must come from the same snapshot.
     */
    private List<Contactgroup.ContactGroupInfo> contactGroups;
    /**
     * The same list instance that the last buildListData passed to the adapter. Because later
     * inserts at the front change this list too, getGroupIndex sees each row at its final index.
     */
    private List<IContactItem> listResults;
    protected String[] indexTitles = null;
    protected ArrayList<CustomerTagItem> selectedTags;
    /**
     * Selected filter tags keyed by tag group id, each entry holding the ids of the tags chosen in
     * that group. handleTagFilterResult rebuilds it, and filterByTags reads it for every contact.
     */
    protected LongSparseArray<HashSet<Long>> parentGroupTagIds = new LongSparseArray<>();
    /**
     * Set in initData when the accept guide is due and again once the dialog is shown. While it is
     * true, buildListData does not add the guide bar row.
     */
    private boolean wechatAcceptGuideShown;
    private IUserLabelServiceObserver userLabelObserver;

    /**
     * Hides the index hint bubble. onTouchUp posts it on mHandler with a 200 ms delay after the
     * finger leaves the index bar.
     */
    final class HideTipTask implements Runnable {
        private HideTipTask() {
        }

        @Override
        public void run() {
            OutFriendListActivity.this.hideIndexHint();
        }
    }

    /**
     * Grouped contacts after tag filtering, keyed as ContactGroupHelper returned them. It stays
     * null until the first successful load, and while null, buildListData returns early unless a
     * tag filter is active.
     */
    private HashMap<String, List<IContactItem>> groupedContacts = null;
    /**
     * Number of contact rows in the last build; header, group, hint and summary rows are not
     * counted. It drives the sort and search buttons, the empty view, the summary and count texts,
     * and the all-selected check in confirmMarkToCustomer.
     */
    private int outContactCount = 0;

    public OutFriendListActivity() {
        // Used only to post and cancel hideTipTask from the index-bar touch listener.
        this.mHandler = new OutFriendListActivityKey.MessageHandler();
    }

    private void smoothScrollTo(int idx) {
        if (this.mRecyclerView != null) {
            mRecyclerView.getLayoutManager().smoothScrollToPosition(this.mRecyclerView, null, idx);
        }
    }

    private void scrollToIndex(String idxTitle) {
        if (null == this.mRecyclerView) {
            return;
        }

        // The bubble text is set before the star title is rewritten below, so the bubble shows the
        // bare symbol.
        if (null != this.indexHintView) {
            this.indexHintView.setText(idxTitle);
        }

        // The adapter lookup for the star section uses the star followed by a resource string,
        // while the hint above keeps the bare star.
        if (idxTitle.equals("★")) {
            idxTitle = idxTitle + ResourceUtil.getString(2131824122);
        }

        // The position comes from the adapter's section index and goes straight to the layout
        // manager, which scrolls to that row.
        int index = adapter.getIndexPosition(idxTitle);
        smoothScrollTo(index);
    }

    public void setIndexTitles(String[] list) {
        this.indexTitles = list;
    }

    /**
     * The side index is hidden whenever ILaunch reports offline. Otherwise it shows only when the
     * last append step produced titles, and appendPlainContacts sets null, so the index disappears
     * under time ordering.
     */
    public void updateIndexTitles() {
        if (null == this.indexTitleView) {
            return;
        }

        if (ILaunch.get().isOffline()) {
            this.indexTitleView.setVisibility(View.GONE);
            return;
        }

        if (null != this.indexTitles && this.indexTitles.length > 0) {
            this.indexTitleView.setIndexes(this.indexTitles);
            this.indexTitleView.setVisibility(View.VISIBLE);
        } else {
            this.indexTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * A bubble is shown only while the index bar itself is visible, so touches on a hidden bar
     * never pop one up.
     */
    protected void showIndexHint() {
        if (this.indexTitleView.getVisibility() != View.VISIBLE) {
            return;
        }

        if (null != this.indexHintView) {
            this.indexHintView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideIndexHint() {
        this.indexHintView.setVisibility(View.GONE);
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(R.id.chu);
        this.mRecyclerView = (RecyclerView) findViewById(R.id.br9);
        this.emptyView = (OutFriendListEmptyView) findViewById(R.id.gdw);
        this.indexTitleView = (ContactIndexTitleView) findViewById(R.id.gx6);
        this.indexHintView = (TextView) findViewById(R.id.gx5);
        this.bottomActionBar = (CommonBottomActionBar) findViewById(R.id.dsc);
    }

    /**
     * Uses the same transition pair that initData applies for groupType 1, so a page that opened
     * with those animations also closes with them.
     */
    @Override
    public void finish() {
        super.finish();
        if (this.pageParams.groupType == 1) {
            this.overridePendingTransition(2130772011, 2130772012);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrSet) {
        super.initData(context, attrSet);

        selectedTags = new ArrayList<>();
        parentGroupTagIds = new LongSparseArray<>();

        // The params are read under the key that newIntent writes. A missing extra yields null,
        // which the check below replaces with defaults.
        if (null != getIntent()) {
            pageParams = getIntent().getParcelableExtra("extra_key_intent_data_params");
        }

        if (null == pageParams) {
            pageParams = new OutFriendListActivityKey.Params();
        }

        if (pageParams.groupType == 1) {
            this.overridePendingTransition(2130772011, 2130772012);
        }

        // A positive sortType in the params wins. Zero or a negative value falls back to the order
        // stored per contact type; for example, sortType 0 on page type 2 reads the stored order
        // for contact type 18.
        mSortType = (pageParams.sortType > 0) ? pageParams.sortType : ContactGroupHelper.getOutFriendListSortType(this.getCurrentPageContactType());

        // Registration depends on a profile existing. onDestroy checks the same condition before
        // it removes the observer.
        if (MK.service(IAccount.class).isProfileExist()) {
            this.supportsGroupFt = ContactService.getService().IsSupportGroupFtFlag();
            ContactService.getService().addContactServiceObserver(this.contactServiceObserver);
        }

        ICustomerService.get().refreshMyCustomerStat(null);
        adapter = new FriendContactListAdapter(this);
        adapter.setListType(getListType2());
        adapter.setItemListener(this);
        // Captured before the first build, so a guide that is due as a dialog is not also offered
        // as a bar row.
        wechatAcceptGuideShown = shouldShowWechatAcceptGuide();
        ResourceUtil.getEventCenter().register(this, TOPICS);
        addUserLabelObserver();

        // Scene 4 here matches the scene that openTagFilter passes when it opens the tag selection
        // page.
        CustomerServiceToolService.getService().FetchFilterLabelIdsByScene(4);
    }

    private void removeUserLabelObserver() {
        UserLabelService.getService().RemoveUserLabelServiceObserver(userLabelObserver);
    }

    /**
     * The observer is created once and kept in the field so that removeUserLabelObserver
     * unregisters the same instance. Personal and corp label changes both refetch the tag groups,
     * and customerTagGroupCallback then reloads the whole list.
     */
    private void addUserLabelObserver() {
        if (userLabelObserver == null) {
            userLabelObserver = new IUserLabelServiceObserver() {
                @Override
                public void OnPersonalLabelDataChanged() {
                    ICustomerService.get().getCustomerCorpTagGrpListAsync(customerTagGroupCallback);
                }

                @Override
                public void OnCorpLabelDataChanged() {
                    ICustomerService.get().getCustomerCorpTagGrpListAsync(customerTagGroupCallback);
                }
            };
            UserLabelService.getService().AddUserLabelServiceObserver(userLabelObserver);

        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        this.setContentView(2131493184);
        return null;
    }

    /**
     * Slot ids 1, 2, 16, 64 and 128 are the ones onTopBarViewButtonClicked dispatches on: back,
     * title, sort, search and the right-hand action. Passing a zero icon with null text clears a
     * slot, which hides sort and search while outContactCount is zero.
     */
    private void updateTopBarView() {
        // Select mode gets a different back icon from normal mode.
        if (null != adapter && 1 == adapter.getListType2()) {
            this.mTopBarView.setButton(1, 2131236456, 0);
        } else {
            this.mTopBarView.setButton(1, 2131236417, 0);
        }

        // launchType 1 is the top-level page, whose title falls back to a resource string when
        // pageTitle is empty. Other launch types, such as group pages that openGroupPage opens
        // with launchType 2, show pageTitle as given.
        if (pageParams.launchType == 1) {
            this.mTopBarView.setButton(2, 0, (!StringUtil.isEmpty(pageParams.pageTitle) ? pageParams.pageTitle : ResourceUtil.getString(2131824323)));
            if (IEnterpriseMgr.get().isWechatInterflowEnabled() && pageParams.pageType != 3) {
                this.mTopBarView.setSubTitleButton(2131234911, ResourceUtil.getString(2131824088));
            }
        } else {
            this.mTopBarView.setButton(2, 0, pageParams.pageTitle);
        }

        if (this.outContactCount > 0) {
            mTopBarView.setButton(16, 2131236467, null);
            mTopBarView.setButton(64, 2131236457, null);
        } else {
            mTopBarView.setButton(16, 0, null);
            mTopBarView.setButton(64, 0, null);
        }

        // Page types 1 and 2 get a text action: add on the top-level page and group info on a
        // group page, as onTopBarViewButtonClicked handles them. Page type 3 with contacts shows
        // one of two labels in select mode, chosen by adapter.isAllSelected, and clears the slot
        // in normal mode.
        if (pageParams.pageType == 1 || pageParams.pageType == 2) {
            if (pageParams.launchType == 1) {
                this.mTopBarView.setButton(128, 0, ResourceUtil.getString(2131823749));
            } else {
                this.mTopBarView.setButton(128, 0, ResourceUtil.getString(2131823855));
            }
        } else if (pageParams.pageType == 3 && outContactCount > 0) {
            if (null != adapter && 1 == adapter.getListType2()) {
                if (adapter.isAllSelected()) {
                    mTopBarView.setButton(128, 0, ResourceUtil.getString(2131823785));
                } else {
                    mTopBarView.setButton(128, 0, ResourceUtil.getString(2131824059));
                }
            } else {
                mTopBarView.setButton(128, 0, null);
            }
        }

        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * With no contacts, an active tag filter shows the no-result state, while no filter rebuilds
     * the add or link state through setupEmptyView. Any contact hides the view.
     */
    private void updateEmptyView() {
        if (this.outContactCount == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            if (hasTagFilter()) {
                // 命中过滤，但是本身无数据
                showNoResultEmpty();
            } else {
                setupEmptyView();
            }
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    private void showNoResultEmpty() {
        this.emptyView.setLinkButtonVisible(false);
        this.emptyView.setImageResource(2131231906);
        this.emptyView.setText(2131826141);
        // Sizes the empty view to the list's current measured height so it fills the list area.
        ViewUtils.setHeight(emptyView, mRecyclerView.getMeasuredHeight());
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(this.adapter);
    }

    /**
     * Rebuilds the rows from the cached groupedContacts without a reload, so sort changes and
     * activity results re-render at once. Index titles are pushed after buildListData because the
     * append step sets them.
     */
    private void updateListView() {
        buildListData(groupedContacts, mSortType);
        this.updateIndexTitles();
        this.refreshView();
    }

    /**
     * Top-level pages refresh the group snapshot first, so the group rows built in the callback
     * match it, and then load by page contact type. Group pages load only their group's members.
     * Both paths finish in groupedContactCallback.
     */
    private void updateListData() {
        if (pageParams.launchType == 1) {
            this.loadContactGroups();
            ContactGroupHelper.loadGroupedContactsByType(getCurrentPageContactType(), this.groupedContactCallback);
        } else {
            ContactGroupHelper.loadGroupedContactsByGroup(pageParams.groupId, this.groupedContactCallback);
        }
        // 获取微信联系人推荐
        requestRecommendWechatFriends(4);
    }

    /**
     * Asks ContactService for up to count recommendations. On error code 0 with a non-null array,
     * it walks the users, skips the one whose remote id equals the current vid, and then
     * re-renders through updateListView.
     */
    private void requestRecommendWechatFriends(final int count) {
        ContactService.getService().GetTopRecommandWXFriends(count, new IGetTopRecommandWXFriendsCallback() {
            @Override
            public void onResult(int errCode, User[] users, boolean hasMore, byte[] data) {
                Logger.log(TAG, "requestWechatRecommendContactList()->onResult():", errCode, count,
                        (users == null) ? "null" : users.length);
                new ArrayList<IContactItem>();
                List<IContactItem> recommendItems = new ArrayList<>();
                if (errCode == 0 && users != null) {
                    long currentVid = MK.service(IAccount.class).getCurrentVid();
                    boolean isFirst = true;
                    for (User user : users) {
                        if (user.getRemoteId() != currentVid) {
                            IContactItem item = IContact.get().initContactItem(1, user, false);
                            item.setViewType(16);
                            if (isFirst) {
                                item.setLabel(ResourceUtil.getString(2131824028));
                                isFirst = false;
                            }
                            recommendItems.add(item);
                        }
                    }
                    updateListView();
                }
            }
        });
    }

    /**
     * Maps page type 2 to 18, 3 to 19 and anything else to 4. The result is used both for loading
     * and as the key for the stored sort order, so each page type keeps its own order.
     */
    private int getCurrentPageContactType() {
        int result;
        if (pageParams.pageType == 2) {
            result = 18;
        } else if (pageParams.pageType == 3) {
            result = 19;
        } else {
            result = 4;
        }
        Logger.d(TAG, "getCurrentPageContactType()",
                pageParams.pageType, result);

        return result;
    }

    /**
     * Runs after label changes refetch the tag groups. The returned list is ignored and the whole
     * page reloads.
     */
    CorpTagGroupListCallback customerTagGroupCallback = new CorpTagGroupListCallback() {
        @Override
        public void onTagGroupListResult(ArrayList<CustomerCorpTagGroupItem> grpItemList) {
            updateListData();
        }
    };

    /**
     * A non-zero result code is only logged, and the previously displayed rows stay. On success
     * the label cache build is queued first, then the map is filtered and rendered.
     */
    ContactGroupHelper.GroupedContactCallback groupedContactCallback = new ContactGroupHelper.GroupedContactCallback() {
        @Override
        public void onGetGroupedOutContactList(int resultCode, HashMap<String, List<IContactItem>> groupedContactList, String errMsg) {
            Logger.log(TAG, "mGroupedOutContactListCallback -> onGetGroupedOutContactList:", resultCode, ResourceUtil.mapSize(groupedContactList));
            if (resultCode == 0) {
                cacheCustomerTagLabels(groupedContactList);
                buildData2(groupedContactList);
            }
        }
    };

    // 设置客户标签缓存，仅仅客户页面需要
    private void cacheCustomerTagLabels(HashMap<String, List<IContactItem>> groupedContactList) {
        // Empty input, or a fromPage other than 0 and 2, returns before the cache is cleared, so
        // those pages keep whatever cache already existed.
        if (groupedContactList == null || groupedContactList.size() <= 0) {
            return;
        }

        if (!isCustomerFromPage()) {
            return;
        }

        // Cleared before the rebuild so that label ids from contacts no longer listed do not
        // linger.
        ICustomerService.get().clearCustomerTagLabelDataCache();

        ArrayList<WwUserLabelid.ContactCustomerLabelId> labelIdList = new ArrayList<>();
        // Anything thrown while ids are collected is logged, and the cache is still built from the
        // ids gathered up to that point.
        try {
            Collection<List<IContactItem>> dataCollection = groupedContactList.values();
            for (List<IContactItem> data : dataCollection) {
                if (data == null || data.size() <= 0) {
                    continue;
                }
                for (IContactItem item : data) {
                    // Only type 1 items whose user info carries a non-empty labelIds array
                    // contribute. Ids shared by several contacts are added once per contact.
                    if (item.getType() == 1
                            && item.getUser() != null
                            && item.getUser().getInfo() != null
                            && item.getUser().getInfo().extras != null
                            && item.getUser().getInfo().extras.labelIds != null
                            && item.getUser().getInfo().extras.labelIds.length > 0) {
                        labelIdList.addAll(Arrays.asList(item.getUser().getInfo().extras.labelIds));
                    }
                }
            }
        } catch (Throwable t) {
            Logger.log(TAG, "configCustomerTagItemData t", t);
        }

        // The cache fills asynchronously. When it is ready, the adapter redraws so rows bound
        // before that point rebind against it.
        ICustomerService.get().makeCustomerTagLabelDataCache(labelIdList, new LabelCacheCallback() {
            @Override
            public void onCacheReady(boolean result) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * True only for fromPage 2 with page type 1 or 2. It gates the tag entry row, its tab
     * listener, the count row and hasTagFilter.
     */
    private boolean isCustomerTagPage() {
        if (pageParams.fromPage == 2) {
            if (pageParams.pageType == 2) {
                return true;
            } else if (pageParams.pageType == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides whether cacheCustomerTagLabels does any work; fromPage 1, for example, skips it.
     */
    private boolean isCustomerFromPage(){
        return pageParams.fromPage == 2 || pageParams.fromPage == 0;
    }

    /**
     * 构建最终展示的数据
     */
    private void buildData2(HashMap<String, List<IContactItem>> originGroupContactList) {
        Logger.log(TAG, "buildData()", ResourceUtil.mapSize(originGroupContactList));

        // mapSize counts groups, not contacts: three groups of 50 contacts each still fall under 5
        // and trigger a request for 5 recommendations.
        this.groupedContacts = filterByTags(originGroupContactList);
        if (ResourceUtil.mapSize(this.groupedContacts) < 5) {
            requestRecommendWechatFriends(5);
        }

        updateListView();
    }

    /**
     * Builds a new map and leaves the input unchanged. Null or empty groups are skipped, and
     * groups emptied by filtering are left out, so no empty list reaches the append methods. Each
     * contact is dropped or kept solely by ContactActions.isFilteredTag, given parentGroupTagIds
     * and the contact's labels, which are null whenever any link in the user-info chain is null.
     */
    private HashMap<String, List<IContactItem>> filterByTags(HashMap<String, List<IContactItem>> dataMap) {
        HashMap<String, List<IContactItem>> map = new HashMap<>();
        for (String mapGroupName : dataMap.keySet()) {
            List<IContactItem> groupContactList = new ArrayList<>();
            List<IContactItem> items = dataMap.get(mapGroupName);
            if (items == null || items.size() <= 0) {
                continue;
            }

            for (IContactItem item : items) {
                LongSparseArray<HashSet<Long>> group = parentGroupTagIds;
                WwUserLabelid.ContactCustomerLabelId[] customerLabels = null;
                if (item != null && item.getUser() != null && item.getUser().getInfo() != null && item.getUser().getInfo().extras != null) {
                    customerLabels = item.getUser().getInfo().extras.labelIds;
                }
                if (ContactActions.isFilteredTag(group, customerLabels)) {
                    continue;
                }
                groupContactList.add(item);
            }
            if (groupContactList.size() > 0) {
                map.put(mapGroupName, groupContactList);
            }
        }
        return map;
    }

    /**
     * Chooses one of three states. On page type 2 with a type-19 list, it shows a link to the
     * contacts folder and no bottom link. When add-self is enabled, it shows the add-self entry
     * with the self avatar loaded asynchronously. Otherwise it shows an add-contact link. All
     * states but the first also get a bottom link that opens a web guide.
     */
    private void setupEmptyView() {
        boolean showBottomLink = true;
        if (ContactActions.isAddSelfWechatEnabled() || pageParams.pageType == 2) {
            if (pageParams.pageType == 2
                    && ContactService.getService().HasContactList(19)) {
                emptyView.setLinkButton(ResourceUtil.getString(2131824326));
                emptyView.setLinkButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openContactsFolder();
                    }
                });

                emptyView.setAddSelfVisibility(false);
                showBottomLink = false;
            } else if (ContactActions.isAddSelfWechatEnabled()) {
                emptyView.setAddSelfIcon(null);
                emptyView.setAddSelfTitleText(ResourceUtil.getString(2131820711));
                emptyView.setAddSelfSubTitleText(ResourceUtil.getString(2131820710));

                // The avatar arrives asynchronously, and only the first returned user's head url
                // is used. On an error code, nothing changes.
                ContactActions.getSelfXidUserAsync(new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errCode, User[] users) {
                        if (errCode == 0 && users != null && users[0] != null) {
                            List<String> photoList = new ArrayList<String>();
                            photoList.add(users[0].getHeadUrl());
                            emptyView.setAddSelfRightPhotoList(photoList);
                        }
                    }
                });

                emptyView.setAddSelfViewClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addSelfWechat();
                    }
                });

                emptyView.setLinkButtonVisible(false);
                emptyView.setAddSelfVisibility(true);
                SS.count(SS.EmCountReportItem.SHOW_ADD_MYSEL, 1);
            } else {
                emptyView.setLinkButton(ResourceUtil.getString(2131830815));
                emptyView.setLinkButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SS.report(79505336, "external_blank_add", 1);
                        onAddFriendClicked(false);
                    }
                });

                emptyView.setAddSelfVisibility(false);
            }
        } else {
            emptyView.setLinkButton(ResourceUtil.getString(2131830815));
            emptyView.setLinkButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SS.report(79505336, "external_blank_add", 1);
                    onAddFriendClicked(false);
                }
            });

            emptyView.setAddSelfVisibility(false);
        }

        // The bottom-link tap is counted separately for page types 1 and 2, and other page types
        // open the guide without counting.
        if (showBottomLink) {
            emptyView.setBottomLinkText(ResourceUtil.getString(2131830816));
            emptyView.setBottomLinkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageParams.pageType == 1) {
                        SS.count(SS.EmCountReportItem.ADD_WECHAT_EXTERNAL_INTRO_ADD_WECHAT, 1);
                    } else if (pageParams.pageType == 2) {
                        SS.count(SS.EmCountReportItem.ADD_WECHAT_CUSTOMER_INTRO_ADD_WECHAT, 1);
                    }
                    JsWebLauncher.openUrl(OutFriendListActivity.this,
                            ResourceUtil.getString(2131829760),
                            "https://guide.example/wxconnection_h5_guide?t=msgContacts");
                }
            });
        }
    }

    /**
     * The message depends on the page type and, on page type 2, on whether the corp is in the
     * education industry. Deletion runs only on the positive button and only while a profile
     * exists.
     */
    private void confirmDeleteFriend(IContactItem item) {
        final IContactItem contactItem = item;
        String msg = ResourceUtil.getString(2131827381, item.getDisplayNameWithCorp(false));
        if (pageParams.pageType == 2) {
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                msg = ResourceUtil.getString(2131828487, item.getDisplayNameWithCorp(false));
            } else {
                msg = ResourceUtil.getString(2131824834, item.getDisplayNameWithCorp(false));
            }
        }

        IEnterpriseMgr.get().isCurrentCorpEducationIndustry();
        DialogUtil.showConfirmDialog(this, msg, null, ResourceUtil.getString(2131824833), ResourceUtil.getString(2131823931), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which != DialogInterface.BUTTON_POSITIVE)
                    return;

                if (MK.service(IAccount.class).isProfileExist())
                    IContactManager.get().operateContact(4, "", contactItem.getUser(), new ICommonStringCallback() {
                        @Override
                        public void onResult(int errCode, String errMsg) {
                            // A failure only shows a toast. On success, the star and important
                            // flags are cleared for the removed id before the list reloads.
                            if (errCode != 0) {
                                ToastUtil.showRes(2131827380, 1);
                            } else {
                                SS.report(78502730, "ExternalContact_delete", 1);

                                // 如果是已经标星或置顶的人员，删除后取消
                                ContactActions.setImportantContact(contactItem.getItemId(), false);
                                ContactActions.setStarContact(contactItem.getItemId(), false);

                                updateListData();
                            }

                            Logger.e(TAG, "do delete friend->onResult:", errCode, errMsg);
                        }
                    });
            }
        });
    }

    /**
     * Adapter types 0 and 10 are handled before the mode check: 0 enters select mode, and 10 opens
     * the accept activity under request code 5. After that, select mode toggles the row, and
     * normal mode routes by item type and the fixed negative ids that buildListData gives its
     * synthetic rows.
     */
    public void onItemClick(int type, int position, View parent, View child, IContactItem item) {
        Logger.d(TAG, "onItemClick", type, position, (null != item));
        if (null == item) {
            return;
        }

        if (type == 0) {
            SS.report(79505336, "history_choose", 1);
            enterSelectMode();
            return;
        }

        if (type == 10) {
            SS.count(SS.EmCountReportItem.EXTERNAL_BAR_OPEN, 1);
            FriendsAddHelper.startForResult(this, IContact.get().getWechatFriendAddApplicationAcceptActivityClass(), 5);
            return;
        }

        if (1 == adapter.getListType2()) {
            toggleItemSelected(item);
        } else if (adapter.getListType2() == 0) {
            if (item.getType() == 1) {
                openUserDetail(item.getUser());
            } else if (item.getType() == 4 && item.getItemId() == -200026L) {
                createGroup();
            } else if (item.getType() == 4 && item.getItemId() == -200025L) {
                if (contactGroups != null) {
                    // The row offset from the row after the create-group row indexes
                    // contactGroups. The bounds check skips any position outside the list.
                    int groupIndex = getGroupIndex(position);
                    if (groupIndex >= 0 && groupIndex < contactGroups.size()) {
                        openGroupPage(contactGroups.get(groupIndex));
                    }
                }
            } else if (item.getType() == 4 && item.getItemId() == -200032L) {
                // -200032 is the folder row that buildListData appends on page type 2.
                openContactsFolder();
            } else if (item.getType() == 4 && item.getItemId() == -1108L) {
                // -1108 is the page-3 hint row, which acts only when its subType is 1.
                if (item.getSubType() == 1) {
                    openWechatContactsPage3();
                }
            } else if (item.getViewType() == 9 && item.getItemId() == -1117L) {
                navToCustomerTag();
            }
        }
    }

    /**
     * 导航到标签管理
     */
    private void navToCustomerTag() {
        // Page type 2 opens the tag list with argument 1 and page type 1 with argument 2; other
        // page types do nothing.
        Logger.d(TAG, "navToCustmoerTag");
        if (pageParams.pageType == 2) {
            ICustomerService.get().startCustomerTagListActivity(this, 1);
        } else if (pageParams.pageType == 1) {
            ICustomerService.get().startCustomerTagListActivity(this, 2);
        }
    }

    /**
     * Normal mode is adapter list type 0 and select mode is 1; with no adapter this reports false.
     */
    private boolean isNormalMode() {
        if (null == this.adapter) {
            return false;
        }

        return (0 == this.adapter.getListType2());
    }

    /**
     * The list type is switched and the adapter notified first, so refreshView reads select-mode
     * state when it redraws the top and bottom bars.
     */
    private void enterSelectMode() {
        if (null == adapter) {
            return;
        }

        adapter.setListType(1);
        adapter.notifyDataSetChanged();

        refreshView();
    }

    /**
     * Drops all selections and returns to normal mode. It runs on back and after a successful mark
     * that does not finish the page.
     */
    private void clearSelection() {
        if (null == adapter) {
            return;
        }

        adapter.clearSelectedItems();
        adapter.setListType(0);
        adapter.notifyDataSetChanged();

        refreshView();
    }

    /**
     * The report fires only when the list moves to all selected. refreshView then flips the
     * top-bar label.
     */
    private void toggleSelectAll() {
        if (null == adapter) {
            return;
        }

        boolean isSelectAll = adapter.isAllSelected();
        if (isSelectAll == false) {
            SS.report(79505336, "history_choose_all", 1);
        }

        adapter.selectAll(!isSelectAll);

        refreshView();
    }

    /**
     * In an education-industry corp, a tap on a user whose isWeixinXidUser is false is ignored.
     * Otherwise the single item is wrapped in a list and set to the inverse of its current
     * selection state.
     */
    private void toggleItemSelected(IContactItem item) {
        if (adapter == null || item == null) {
            return;
        }

        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            if (item != null
                    && item.getUser() != null
                    && item.getUser().isWeixinXidUser() == false) {
                return;
            }
        }

        boolean isItemSelected = adapter.isItemSelected(item);
        List<IContactItem> items = new ArrayList<>();
        items.add(item);
        adapter.setItemsSelected(items, (isItemSelected == false));

        adapter.notifyDataSetChanged();
        refreshView();
    }

    @Override
    public void onBackClick() {
        if (null != pageParams && pageParams.fromPage == 1) {
            super.onBackClick();
            return;
        }

        if (!isNormalMode()) {
            clearSelection();
        } else {
            super.onBackClick();
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        if (null != adapter && 1 == adapter.getListType2()) {
            return false;
        }
        return super.isSwipeBackEnabled();
    }

    @Override
    public void initView() {
        this.updateTopBarView();
        this.initRecyclerView();
        this.initEmptyView();
        bindIndexTitleView();

        updateListData();
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                showWechatAcceptDialog();
            }
        }, ResourceUtil.getInteger(2131361794));
    }

    /**
     * fromPage 1 starts the adapter in select mode (1), and every other entry starts in normal
     * mode (0).
     */
    private int getListType2() {
        int listType = (null != pageParams && pageParams.fromPage == 1) ? 1 : 0;
        Logger.d(TAG, "getListType()", listType);
        return listType;
    }

    /**
     * Gives the index bar its touch listener and any titles already known; updateIndexTitles later
     * replaces them after each build.
     */
    private void bindIndexTitleView() {
        indexTitleView.setOnIndexTouchLisener(indexTouchListener);
        indexTitleView.setIndexes(indexTitles);
    }

    /**
     * Chooses the image and text once. When neither group support nor interflow is enabled, only a
     * fixed image and text are set here, and setupEmptyView runs later from updateEmptyView.
     * Otherwise the text varies by page type, type-19 availability and industry before
     * setupEmptyView runs.
     */
    private void initEmptyView() {
        if (!IMsg.get().isWechatGroupSupported() && !IEnterpriseMgr.get().isWechatInterflowEnabled()) {
            this.emptyView.setImageResource(2131234320);
            this.emptyView.setText(2131830814);
        } else {
            this.emptyView.setImageResource(2131235383);

            if (null != adapter && pageParams.pageType == 2
                    && ContactService.getService().HasContactList(19)) {
                String custCompanyEmptyEmptyText = ResourceUtil.getString(2131830802);
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    custCompanyEmptyEmptyText = ResourceUtil.getString(2131830818);
                }
                this.emptyView.setText(custCompanyEmptyEmptyText);
            } else {
                String extCompanyEmptyText = ResourceUtil.getString(2131830817);
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    extCompanyEmptyText = ResourceUtil.getString(2131830819);
                }
                this.emptyView.setText(extCompanyEmptyText);
            }

            setupEmptyView();
        }
    }

    /**
     * True for page types 1 and 2 only; it gates both the accept guide dialog and the guide bar
     * row.
     */
    private boolean isSupportedPage() {
        return (pageParams != null && (pageParams.pageType == 1 || pageParams.pageType == 2));

    }

    /**
     * All four conditions must hold. The check runs in initData to suppress the bar row and again
     * in the delayed dialog.
     */
    private boolean shouldShowWechatAcceptGuide() {
        return isSupportedPage()
                && FriendsAddHelper.isAcceptGuideDialogVisible()
                && !ISetting.get().isWechatAddFriendApplicationEnabled()
                && IEnterpriseMgr.get().isBindWeixin();
    }

    /**
     * After the dialog is shown, the helper's visibility flag is cleared so later pages skip it,
     * and the field keeps the bar row out of this page.
     */
    private void showWechatAcceptDialog() {
        if (shouldShowWechatAcceptGuide()) {
            IContact.get().startWechatFriendAddApplicationAcceptDialog(this);
            FriendsAddHelper.setWechatFriendApplicationAcceptGuideDialogVisible(false);
            wechatAcceptGuideShown = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK) {
                    updateListData();
                }
            }
            break;
            case 2: {
                updateListData();
            }
            break;
            case 3: {
                if (resultCode == RESULT_OK) {
                    updateListData();
                }
            }
            break;
            case 4: {
                updateEmptyView();
            }
            break;
            case 5: {
                if (RESULT_OK == resultCode) {
                    updateListView();
                }
            }
            break;
            case 6: {
                if (Activity.RESULT_OK == resultCode) {
                    if (null != data) {
                        handleTagFilterResult(data);
                    }
                }
            }
            break;
            default:
                break;
        }
        ResourceUtil.afterActivityResult(this);
    }

    /**
     * Regroups the picked tags by group id: tags (group 7, id 1), (group 7, id 2) and (group 9, id
     * 5) become {7: {1, 2}, 9: {5}}. Null entries are skipped, and repeated ids collapse inside
     * each set.
     */
    private void handleTagFilterResult(Intent data) {
        selectedTags.clear();
        ArrayList<CustomerTagItem> pickedTags = data.getParcelableArrayListExtra(ICustomerService.get().get_EXTRA_DATA_CUSTOMER_TAG_ITEM_SELECTED());
        if (pickedTags == null) {
            Logger.log(TAG, "onTagFilterResult null");
            return;
        }

        selectedTags.addAll(pickedTags);
        parentGroupTagIds.clear();
        // 构建筛选项
        for (CustomerTagItem tag : ResourceUtil.nullToEmpty(selectedTags)) {
            if (tag == null) continue;

            HashSet<Long> subTagIds = parentGroupTagIds.get(tag.groupId, null);
            if (subTagIds == null) {
                subTagIds = new HashSet<>();
                parentGroupTagIds.put(tag.groupId, subTagIds);
                Logger.d(TAG, "onTagFilterResult mParentGrpId", tag.groupId);
            }

            subTagIds.add(tag.id);
        }

        // 筛选刷新
        updateListData();
        adapter.notifyDataSetChanged();
    }

    /**
     * The "%" title scrolls without showing the bubble, while other titles show it and then
     * scroll. Touch down cancels any pending hide, and touch up reschedules it 200 ms out.
     */
    class OnIndexTouched implements ContactIndexTitleView.IndexTouchListener {

        public OnIndexTouched() {
        }

        public void onIndexSelected(int pos, String name) {
            if ("%".equals(name)) {
                scrollToIndex("%");
                return;
            }


            showIndexHint();
            scrollToIndex(name);
        }

        public void onTouchDown() {
            mHandler.removeCallbacks(hideTipTask);
            touchingIndex = true;
        }

        public void onTouchUp() {
            touchingIndex = false;
            mHandler.removeCallbacks(hideTipTask);
            mHandler.postDelayed(hideTipTask, 200L);
        }
    }

    private ContactIndexTitleView.IndexTouchListener indexTouchListener = new OnIndexTouched();

    /**
     * Only the center button is shown, labelled with the selection count, and the
     * education-industry string is used when that applies. The bar hides whenever nothing is
     * selected or the list is in normal mode.
     */
    private void updateBottomBar() {
        if (bottomActionBar == null) {
            return;
        }

        if (this.hasSelectedItems()) {
            List<IContactItem> items = adapter.getSelectedItems();
            bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdLeft, false);
            bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdRight, false);
            bottomActionBar.setButtonText(CommonBottomActionBar.ActionIds.buttonIdCenter,
                    ResourceUtil.getString(IEnterpriseMgr.get().isCurrentCorpEducationIndustry() ? 2131830811 : 2131830801, ResourceUtil.sizeOf(items)));
            bottomActionBar.setButtonEnabled(CommonBottomActionBar.ActionIds.buttonIdCenter, true);
            bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdCenter, true);
            bottomActionBar.setOnActionClickListener(bottomActionListener);
            bottomActionBar.setVisibility(View.VISIBLE);
        } else {
            this.bottomActionBar.setVisibility(View.GONE);
        }
    }

    private boolean hasSelectedItems() {
        if (null == this.adapter) {
            return false;
        }

        int listType = this.adapter.getListType2();

        if ((listType == 1)) {
            if (ResourceUtil.sizeOf(this.adapter.getSelectedItems()) > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only the center button triggers an action; left and right taps are ignored.
     */
    private CommonBottomActionBar.OnActionClickListener bottomActionListener = new CommonBottomActionBar.OnActionClickListener() {
        @Override
        public void onActionClick(CommonBottomActionBar view, int action) {
            if (action == CommonBottomActionBar.ActionIds.buttonIdLeft) {
            } else if (action == CommonBottomActionBar.ActionIds.buttonIdCenter) {
                confirmMarkToCustomer();
            } else if (action == CommonBottomActionBar.ActionIds.buttonIdRight) {
            }
        }
    };

    /**
     * Item ids go into a set before the call, and allSelected compares the distinct count with
     * outContactCount. For example, with 12 contacts and all 12 selected the page finishes after
     * success, while 11 of 12 only clears the selection.
     */
    private void confirmMarkToCustomer() {
        if (null == this.adapter) {
            return;
        }

        List<IContactItem> items = adapter.getSelectedItems();
        if (ResourceUtil.sizeOf(items) <= 0) {
            return;
        }

        if (pageParams.pageType == 3) {
            if (this.adapter != null && ResourceUtil.sizeOf(items) > 0) {
                SS.report(79505336, "history_choose_confirm", ResourceUtil.sizeOf(items));
            }
        }

        Set<Long> xidList = new HashSet<>();
        for (IContactItem item : items) {
            xidList.add(item.getItemId());
        }

        final boolean allSelected = (ResourceUtil.sizeOf(xidList) == outContactCount);
        Logger.d(TAG, "handleConfirmToCustomerClicked()",
                allSelected, ResourceUtil.sizeOf(items), ResourceUtil.sizeOf(xidList), outContactCount);

        ContactService.getService().MarkClient(ResourceUtil.toLongArray(xidList), new IMarkClientCallback() {
            @Override
            public void onResult(int errCode, String[] strings, String errorMsg) {
                Logger.d(TAG, "handleConfirmToCustomerClicked() -->MarkClient onResult", errCode);
                // Error codes 215, 216 and 219 get dedicated dialogs. Other failures show the
                // server message, or a generic string when it is empty. Every failure returns with
                // the selection intact.
                if (errCode != 0) {
                    if (215 == errCode) {
                        ICustomerService.get().showCustomerAtTheLimitToOperateDialog(OutFriendListActivity.this, errorMsg, null);
                    }
                    else if (errCode == 216) {
                        ContactActions.showExpandCustomerLimitDialog(OutFriendListActivity.this, errorMsg);
                    }
                    else if (errCode == 219) {
                        DialogUtil.showAlertDialog(OutFriendListActivity.this, null, errorMsg, ResourceUtil.getString(2131823745), null, null, null);
                    }
                    // 服务端报的错误信息直接展示
                    else if (!StringUtil.isEmpty(errorMsg)) {
                        ToastUtil.showText(errorMsg);
                    } else {
                        ToastUtil.showText(ResourceUtil.getString(2131823869));
                    }
                    return;
                }

                ToastUtil.showText(ResourceUtil.getString(2131823893));
                // Pages opened with fromPage 1 always finish after a successful mark, whatever was
                // selected.
                if (allSelected || pageParams.fromPage == 1) {
                    finish();
                } else {
                    clearSelection();
                }

            }
        });
    }

    /**
     * The v3 menu is preferred when enabled. Without group support or interflow, the plain menu
     * opens; otherwise the new menu opens. The entry is reported on every path.
     */
    private void startAddFriend() {
        if (IMsg.get().isWechatAddMemberV3Enable()) {
            openFriendAddMenu3rd();
        } else if (!IMsg.get().isWechatGroupSupported() && !IEnterpriseMgr.get().isWechatInterflowEnabled()) {
            startActivity(new Intent(this, FriendsAddMenuActivity.class));
        } else {
            openFriendAddMenuNew();
        }
        SS.report(78502730, "ExternalContact_add_enter", 1);
    }

    /**
     * Page type 2 replaces the default title with an industry-specific one, and
     * openFriendAddMenu3rd repeats the same title choice.
     */
    private void openFriendAddMenuNew() {
        FriendAddMenuNewActivity_Params params = new FriendAddMenuNewActivity_Params();
        params.fromType = 2;
        String title = ResourceUtil.getString(2131827394);
        if (pageParams.pageType == 2) {
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                title = ResourceUtil.getString(2131828178);
            } else {
                title = ResourceUtil.getString(2131827379);
            }
        }
        params.pageTitle = title;
        startActivity(FriendAddMenuNewActivity.createIntent(this, params));
    }

    private void openFriendAddMenu3rd() {
        FriendAddMenu3rdActivity_Params params = new FriendAddMenu3rdActivity_Params();
        params.fromType = 2;
        String title = ResourceUtil.getString(2131827394);
        if (pageParams.pageType == 2) {
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                title = ResourceUtil.getString(2131828178);
            } else {
                title = ResourceUtil.getString(2131827379);
            }
        }
        params.pageTitle = title;
        startActivity(FriendAddMenu3rdActivity.createIntent(this, params));
    }

    /**
     * Clears the red dot on top-bar slot 8 before opening the add flow, and each click is
     * reported.
     */
    private void onAddFriendClicked(boolean fromTopBar) {
        mTopBarView.showButtonRedPoint(8, false);
        startAddFriend();
        SS.report(79503252, "external_contact_add", 1);
    }

    /**
     * Opens the group editor with an empty group in mode 1 under request code 1, and
     * onActivityResult reloads only on RESULT_OK.
     */
    private void createGroup() {
        startActivityForResult(OutFriendGroupActivity.createIntent(this, new Contactgroup.ContactGroupInfo(), 1), 1);
    }

    /**
     * Group rows directly follow the create-group row, so the group index is the position minus
     * one past that row. For example, with the guide bar at 0, the tag-management row at 1 and
     * create-group at 2, position 4 gives 4 - 3 = 1. The method returns -1 when there is no
     * create-group row, and callers bounds-check the result.
     */
    private int getGroupIndex(int position) {
        for (int i = 0; listResults != null && i < listResults.size(); i++) {
            if (listResults.get(i) != null && listResults.get(i).getItemId() == -200026L) {
                return position - (i + 1);
            }
        }
        return -1;
    }

    /**
     * A null cache leaves the previous snapshot in place. Otherwise the infoList array is copied
     * into a new list.
     */
    private void loadContactGroups() {
        Contactgroup.ContactGroupInfoList groupList = ContactGroupHelper.getCacheContactGroupList();
        if (null != groupList) {
            this.contactGroups = new ArrayList<>();
            this.contactGroups.addAll(Arrays.asList(groupList.infoList));
        }
    }

    /**
     * Flattens all groups into one list, which the corp-name helper sorts in place while returning
     * index titles. outContactCount takes the flattened size, replacing the previous build's
     * count. Null input returns early and leaves both the count and the titles as they were.
     */
    private void appendCorpSortedContacts(List<IContactItem> results, HashMap<String, List<IContactItem>> allContactList) {
        if (allContactList == null) {
            return;
        }

        List<IContactItem> items = new ArrayList<>();
        for (String key : allContactList.keySet()) {
            items.addAll(allContactList.get(key));
        }

        this.setIndexTitles(ContactGroupHelper.sortByCorpNameAndBuildAZIndex(items));

        results.addAll(items);

        outContactCount = items.size();
    }

    /**
     * Same flattening as above, but ordered by the time helper, with index titles set to null so
     * the side index hides.
     */
    private void appendPlainContacts(List<IContactItem> results, HashMap<String, List<IContactItem>> allContactList) {
        if (allContactList == null) {
            return;
        }

        List<IContactItem> items = new ArrayList<>();
        for (String key : allContactList.keySet()) {
            items.addAll(allContactList.get(key));
        }

        ContactGroupHelper.sortByTime(items);

        results.addAll(items);

        this.setIndexTitles(null);

        outContactCount = items.size();
    }

    /**
     * Same flattening, ordered by the name helper, whose returned titles feed the side index.
     */
    private void appendSortedContacts(List<IContactItem> results, HashMap<String, List<IContactItem>> originalCollection) {
        if (originalCollection == null) {
            return;
        }

        List<IContactItem> items = new ArrayList<>();
        for (String key : originalCollection.keySet()) {
            items.addAll(originalCollection.get(key));
        }

        this.setIndexTitles(ContactGroupHelper.sortByNameAndBuildAZIndex(items));

        results.addAll(items);

        outContactCount = items.size();
    }

    /**
     * Rows are built in this order: the tag-management row, the create-group and group rows,
     * contacts, the folder row and the summary are appended. Then the page-3 hint, the guide bar
     * and the tag entry are each inserted at index 0, so the tag entry ends up first and the count
     * row goes at index 1 after it.
     */
    private void buildListData(HashMap<String, List<IContactItem>> originalCollection, int sortType) {
        // With no data and no tag filter, nothing is built and the adapter keeps its old rows.
        if (null == originalCollection && !hasTagFilter()) {
            Logger.e(TAG, "groupContactList == null");
            return;
        }

        List<IContactItem> results = new ArrayList<>();
        // Assigned before the front inserts so that getGroupIndex sees every row at its final
        // position.
        listResults = results;

        // Customer-tag pages (fromPage 2) skip the tag-management row and show the tag entry row
        // instead.
        if (pageParams.fromPage != 2) {
            if (pageParams.pageType == 2 ||
                    pageParams.pageType == 1) {
                IContactItem addContectItem = IContact.get().initContactItem(-1117, 9);
                addContectItem.setType(4);
                String title = ResourceUtil.getString(pageParams.pageType == 2 ? 2131824816 : 2131824814);
                addContectItem.setTitle(title);
                addContectItem.setIconResId(2131232082);
                results.add(addContectItem);
            }
        }

        // Group rows appear only on top-level pages with group support, and each title combines
        // the group name with its member count.
        if (pageParams.launchType == 1) {
            if (supportsGroupFt) {
                IContactItem contactItem = IContact.get().initContactItem(-200026, 1);
                contactItem.setIconResId(2131231958);
                contactItem.setTitle(ResourceUtil.getString(2131824320));
                results.add(contactItem);

                if (this.contactGroups != null) {
                    for (Contactgroup.ContactGroupInfo groupInfo : this.contactGroups) {
                        String groupItemTitle = ResourceUtil.getString(2131823840,
                                StringUtil.toDisplayString(groupInfo.contactGroupName), ContactGroupHelper.getGroupMemberCount(groupInfo.contactGroupId));
                        IContactItem groupItem = IContact.get().initContactItem(-200025, 1, groupItemTitle);
                        groupItem.setSubTitle(ContactGroupHelper.getGroupSubTitle(groupInfo.contactGroupId));
                        groupItem.setShowArrow(true);
                        results.add(groupItem);
                    }
                }
            }
        }

        if (sortType == 2) {
            appendCorpSortedContacts(results, originalCollection);
        } else if (sortType == 3) {
            appendPlainContacts(results, originalCollection);
        } else {
            appendSortedContacts(results, originalCollection);
        }

        if (pageParams.pageType == 3) {
            // The size check also counts synthetic rows, so the hint can appear above header rows
            // even when no contact is present.
            if (ResourceUtil.sizeOf(results) > 0) {
                String hintText = ResourceUtil.getString(2131830820);
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    hintText = ResourceUtil.getString(2131830821);
                }
                results.add(0, IContact.get().initContactItem(-1108, 0, hintText));
            }
        }

        if (pageParams.pageType == 2) {
            // The folder row is left out while a tag filter is active.
            if (ContactService.getService().HasContactList(19) && !hasTagFilter()) {
                IContactItem contactItem = IContact.get().initContactItem(-200032, 1, ResourceUtil.getString(2131824325));
                contactItem.setExtraInfo(ResourceUtil.getString(2131824324));
                contactItem.setIconResId(2131233880);
                results.add(contactItem);
            }
        }

        // The summary row is skipped when the tag filter count row, added further down, carries
        // the count instead.
        if (outContactCount > 0 && !hasTagFilterAndContacts()) {
            IContactItem summaryItem = IContact.get().initContactItem(-10008, 2);

            String summaryText = ResourceUtil.getString(2131824171, outContactCount);
            if (pageParams.pageType == 2) {
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    summaryText = ResourceUtil.getString(2131830800, outContactCount);
                } else {
                    summaryText = ResourceUtil.getString(2131830799, outContactCount);
                }
            }
            summaryItem.setTitle(summaryText);
            results.add(summaryItem);
        }

        // 如果当前页面支持并且数据不为空，展示提升权限到接收级别cell
        if (isSupportedPage() && !ResourceUtil.isEmpty(results)) {
            if (!wechatAcceptGuideShown
                    && !ISetting.get().isWechatAddFriendApplicationEnabled()
                    && FriendsAddHelper.isAcceptGuideBarVisible()) {
                results.add(0, IContact.get().initContactItem(-200034, 10));
            }
        }

        if (isCustomerTagPage()) {
            IContactItem tagEntryItem = IContact.get().initContactItem(-200041, 11);
            results.add(0, tagEntryItem);
            Pair2<Collection<Long>, String> summary = buildTagSummary(selectedTags, true);
            tagEntryItem.bindCallback(summary);

            // Both a tab change and a double tap open the tag filter, so a tap on the current tab
            // also reaches it.
            adapter.setTagTabListener(new SwitchTab.OnTabChangeListener() {
                @Override
                public void onTabChanged(int oldTab, int newTab) {
                    openTagFilter();
                }

                @Override
                public void onTabDoubleTapped(int i) {
                    openTagFilter();
                }

                @Override
                public void onTabSelectFailed(int i) {

                }
            });

            if (hasTagFilterAndContacts()) {
                IContactItem tagResultCountItem = IContact.get().initContactItem(-1118, 12);
                results.add(1, tagResultCountItem);
                tagResultCountItem.setTitle(ResourceUtil.getString(
                        IEnterpriseMgr.get().isCurrentCorpEducationIndustry() ? 2131828860 : 2131824697,
                        outContactCount));
            }

            // With no contacts, the rows are set and the empty view is updated right away, and the
            // method returns before the final setData.
            if (outContactCount <= 0) {
                adapter.setSortType(sortType);
                adapter.setData(results, true);
                updateEmptyView();
                return;
            }
        }

        adapter.setSortType(sortType);
        adapter.setData(results, true);
    }

    /**
     * 是否有标签且有数据
     */
    private boolean hasTagFilterAndContacts() {
        return hasTagFilter() && outContactCount > 0 && pageParams.fromPage != 2;
    }

    /**
     * Requires a customer-tag page and at least one selected tag; selectedTags is only filled by
     * handleTagFilterResult.
     */
    private boolean hasTagFilter() {
        return isCustomerTagPage() && selectedTags != null && selectedTags.size() > 0;
    }

    /**
     * Passes the current selection, a flag for page type 2 and scene 4. The result returns through
     * request code 6 to handleTagFilterResult.
     */
    private void openTagFilter() {
        SS.report(79503205, "myclient_filter_label", 1);
        Intent intent = ICustomerService.get().obtainIntent_CustomerTagSelectConfigNewStyleActivity(this, selectedTags,
                true, pageParams.pageType == 2, 4);

        ResourceUtil.launchActivityForResult(this, 6, intent);
    }

    /**
     * Collects the non-empty tag names, all of them when showAllNames is true and only the first
     * otherwise, plus the distinct ids. With tags A (id 1) and B (id 2), true gives A and B joined
     * by a separator string, while false gives a formatted text with A and the count 2. An empty
     * or null list yields a default string with no ids.
     */
    protected static Pair2<Collection<Long>, String> buildTagSummary(List<CustomerTagItem> tags, boolean showAllNames) {
        Collection<String> tagNames = new ArrayList<>();
        Collection<Long> tagIds = new ArrayList<>();
        for (CustomerTagItem item : ResourceUtil.nullToEmpty(tags)) {
            if (!TextUtils.isEmpty(item.mTagName) && (showAllNames || tagNames.size() < 1)) {
                tagNames.add(item.mTagName);
            }
            if (!tagIds.contains(item.id)) {
                tagIds.add(item.id);
            }
        }

        StrBuilder summaryBuilder = new StrBuilder();
        for (String name : tagNames) {
            if (!summaryBuilder.isEmpty()) {
                summaryBuilder.append(ResourceUtil.getString(2131823799));
            }
            summaryBuilder.append(name);
        }

        String summary = "";
        if (!TextUtils.isEmpty(summaryBuilder)) {
            if (tagIds.size() > 1 && !showAllNames) {
                summary = String.format(ResourceUtil.getString(2131826171), summaryBuilder.toString(), String.valueOf(tagIds.size()));
            } else {
                summary = summaryBuilder.toString();
            }
        }
        if (summaryBuilder.isEmpty()) {
            summaryBuilder.append(ResourceUtil.getString(2131826161));
            summary = summaryBuilder.toString();
        }
        return new Pair2<>(tagIds, summary);
    }
    /**
     * Returns at once when the bind check fails. It uses the cached self user when one exists,
     * otherwise fetches it with a progress dialog that is dismissed on any result. Every attempt
     * past the bind check is counted.
     */
    private void addSelfWechat() {
        if (!IEnterpriseMgr.get().checkWechatBind(this, ResourceUtil.getString(2131822821))) {
            return;
        }

        User selfXidUser = ContactActions.getSelfXidUser();
        if (null != selfXidUser) {
            openSelfWechatDetail(selfXidUser);
        } else {
            showProgress(ResourceUtil.getString(2131824120));
            ContactActions.getSelfXidUserAsync(new IGetUserByIdCallback() {
                @Override
                public void onResult(int errCode, User[] users) {
                    dismissProgress();
                    Logger.d(TAG, "asyncGetSelfXidUser", errCode, (null == users) ? 0 : users.length);
                    if (errCode == 0) {
                        if (null != users && users[0] != null) {
                            openSelfWechatDetail(users[0]);
                        }
                    }
                }
            });
        }

        SS.count(SS.EmCountReportItem.ADD_SELF_WECHAT_FOLDER_ADD_MYSELF, 1);
    }

    /**
     * Fires a recommendation request for 3 with no callback, then opens the list page with friend
     * type 13 and enter type 0.
     */
    private void openWechatContactsPage3() {
        Logger.d(TAG, "openWechatContactsPage()", IEnterpriseMgr.get().isBindWeixin());
        ContactService.getService().GetTopRecommandWXFriends(3, null);

        Intent intent = new Intent(this, FriendsAddList3rdActivity.class);
        intent.putExtra("extra_key_friend_type", 13);
        intent.putExtra("extra_key_enter_type", 0);
        startActivity(intent);
    }

    /**
     * VIP users open a separate member screen. For others, the detail page opens only when
     * IContact returns a non-null intent.
     */
    private void openUserDetail(User user) {
        if (user.isVipUser()) {
            IMsg.get().startVipMemberInfoActivity(this, user);
        } else {
            Intent intent = IContact.get().obtainIntent_ContactDetailActivity(this, user, -1L, IUserManager.get().getUserSceneType(user));
            if (null != intent) {
                startActivity(intent);
            }
        }
    }

    /**
     * The sheet holds one delete item, whose label depends on page type and industry, and
     * performItem runs the runnable at the tapped index.
     */
    protected void showItemActionSheet(IContactItem item) {
        final IContactItem contactItem = item;

        final ActionSheetBuilder sheetBuilder = new ActionSheetBuilder();
        String text = ResourceUtil.getString(2131831676);
        if (pageParams.pageType == 2) {
            text = ResourceUtil.getString(2131831677);
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                text = ResourceUtil.getString(2131828731);
            }
        }

        sheetBuilder.addItem(text, new Runnable() {
            @Override
            public void run() {
                confirmDeleteFriend(contactItem);
            }
        });

        DialogUtil.showActionSheet(this, null, sheetBuilder.getItems(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sheetBuilder.performItem(which);
            }
        });
    }

    /**
     * A null item returns false. Any long press in select mode is consumed without action. Group
     * rows offer deletion through the same position mapping as taps, and rows without a user are
     * consumed. Contact rows open the delete sheet.
     */
    public boolean onItemLongClick(int type, int position, View parent, View child, IContactItem item) {
        boolean result = false;
        Logger.d(TAG, "onItemClick", type, position, (null != item));
        if (null == item) {
            return result;
        }

        if (adapter.getListType2() != 0) {
            return true;
        }

        if (item.getItemId() == -200025L) {
            if (contactGroups != null) {
                // Same group row mapping as in onItemClick.
                int groupIndex = getGroupIndex(position);
                if (groupIndex >= 0 && groupIndex < contactGroups.size()) {
                    confirmDeleteGroup(contactGroups.get(groupIndex).contactGroupId);
                }
            }

            return true;
        }

        if (item.getUser() == null) {
            return true;
        }

        showItemActionSheet(item);

        result = true;

        return result;
    }

    /**
     * A single-item sheet. A successful delete reloads the list, and a failure shows a toast with
     * the list unchanged.
     */
    private void confirmDeleteGroup(final long groupId) {
        final ActionSheetBuilder builder = new ActionSheetBuilder();
        builder.addItem(ResourceUtil.getString(2131823825), new Runnable() {
            @Override
            public void run() {
                ContactGroupHelper.deleteGroup(groupId, new ICommonResultCallback() {
                    @Override
                    public void onResult(int errCode) {
                        if (errCode == 0) {
                            updateListData();
                        } else {
                            ToastUtil.showFailureText(ResourceUtil.getString(2131823828));
                        }
                    }
                });
            }
        });

        DialogUtil.showActionSheet(this, null, builder.getItems(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.performItem(which);
            }
        });
    }

    private void openGroupInfo(Contactgroup.ContactGroupInfo groupInfo) {
        startActivityForResult(OutFriendGroupActivity.createIntent(this, groupInfo, 0), 3);
    }

    /**
     * Opens a nested instance of this page as page type 1, launch type 2, for one group under
     * request code 2, so the list reloads on return.
     */
    private void openGroupPage(Contactgroup.ContactGroupInfo groupInfo) {
        OutFriendListActivityKey.Params params = new OutFriendListActivityKey.Params();
        params.pageType = 1;
        params.launchType = 2;
        params.groupId = groupInfo.contactGroupId;
        params.pageTitle = StringUtil.toDisplayString(groupInfo.contactGroupName);

        startActivityForResult(OutFriendListActivity.newIntent(this, params), 2);
    }

    /**
     * Writes the params under the key that initData reads back.
     */
    public static Intent newIntent(Context context, OutFriendListActivityKey.Params params) {
        Intent res = new Intent(context, OutFriendListActivity.class);
        res.putExtra("extra_key_intent_data_params", params);

        return res;
    }

    /**
     * Opens page type 3 as a top-level page with no result expected, so this list does not reload
     * on return.
     */
    private void openContactsFolder() {
        SS.report(79505336, "history_contacts_folder", 1);

        OutFriendListActivityKey.Params params = new OutFriendListActivityKey.Params();
        params.launchType = 1;
        params.pageType = 3;
        params.pageTitle = ResourceUtil.getString(2131824325);

        ResourceUtil.launchActivity(this, OutFriendListActivity.newIntent(this, params));
    }

    /**
     * The time option is offered only on page type 2, and the current mSortType is preselected.
     */
    private void showSortMenu() {
        List<OptionItem> options = new ArrayList<>();
        if (pageParams.pageType == 2) {
            options.add(new OptionItem(ResourceUtil.getString(2131827369), 3));
        }
        options.add(new OptionItem(ResourceUtil.getString(2131827368), 2));
        options.add(new OptionItem(ResourceUtil.getString(2131827371), 1));

        DialogUtil.showSingleChoiceDialog(this, null, options, false, mSortType, 2131233696,
                option -> onSortTypeSelected((OptionItem) option));
    }

    /**
     * 排序选项选中
     */
    void onSortTypeSelected(OptionItem selectedItem) {
        switch (selectedItem.id) {
            case 1: {
                if (1 == mSortType) {
                    return;
                }

                SS.report(79505336, "customer_rank_name", 1);
                ContactGroupHelper.setOutFriendListSortType(1, getCurrentPageContactType());
                mSortType = ContactGroupHelper.getOutFriendListSortType(getCurrentPageContactType());
                updateListView();
                ToastUtil.showWithIcon(ResourceUtil.getString(2131828138), 2131234364);
            }
            break;
            case 2: {
                if (2 == mSortType) {
                    return;
                }

                SS.report(79505336, "customer_rank_company", 1);
                ContactGroupHelper.setOutFriendListSortType(2, getCurrentPageContactType());
                mSortType = ContactGroupHelper.getOutFriendListSortType(getCurrentPageContactType());
                updateListView();
                ToastUtil.showWithIcon(ResourceUtil.getString(2131828135), 2131234364);
            }
            break;
            case 3: {
                if (3 == mSortType) {
                    return;
                }

                SS.report(79505336, "customer_rank_time", 1);
                ContactGroupHelper.setOutFriendListSortType(3, getCurrentPageContactType());
                mSortType = ContactGroupHelper.getOutFriendListSortType(getCurrentPageContactType());
                updateListView();
                ToastUtil.showWithIcon(ResourceUtil.getString(2131828136), 2131234364);
            }
            break;
            default:
                break;
        }
    }

    private void openSelfWechatDetail(User selfWechatUser) {
        IContact.get().startByHasWechatInfoUser_SelfWechatContactDetailActivity(this, selfWechatUser,
                null, 110, 4, new UserSceneType(6, 0L));
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonID) {
        // Slot 128 depends on the page: add on top-level pages of types 1 and 2, group info on
        // their group pages, and select-all on page type 3 only in select mode.
        if (buttonID == 1) {
            onBackClick();
        } else if (buttonID == 128) {
            if (pageParams.pageType == 1 || pageParams.pageType == 2) {
                if (pageParams.launchType == 1) {
                    onAddFriendClicked(true);
                } else {
                    openGroupInfo(ContactGroupHelper.getGroupInfo(pageParams.groupId));
                }
            } else if (pageParams.pageType == 3) {
                if (null != adapter && 1 == adapter.getListType2()) {
                    toggleSelectAll();
                }
            }

        } else if (buttonID == 16) {
            showSortMenu();
        } else if (buttonID == 64) {
            onSearchClicked();
        }
    }

    /**
     * Only OnSyncContactFinish reloads, and only when it asks for a friend-list update. Unread
     * count changes just redraw the existing rows.
     */
    private IContactServiceObserver contactServiceObserver = new IContactServiceObserver() {
        /** 收到联系人变化通知消息*/
        @Override
        public void OnContactListUnradCountChanged(final int iCnt, int iChangeCnt, final int iCountOfTypeContactFolder) {
            Logger.log(TAG, "mContactServiceObserver->OnContactListUnradCountChanged()", iCnt, iChangeCnt, iCountOfTypeContactFolder);
        }

        @Override
        public void OnSyncContactFinish(int errCode, boolean notifyUpdateFriendList) {
            Logger.log(TAG, "mContactServiceObserver->OnSyncContactFinish()", errCode, notifyUpdateFriendList);
            if (notifyUpdateFriendList) {
                updateListData();
            }
        }

        @Override
        public void OnApplyUnReadCountChanged(int unReadCount) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onTPFEvent(String topic, int srcId, int eventType, int eventData, Object eventObj) {
        super.onTPFEvent(topic, srcId, eventType, eventData, eventObj);

        // The first topic reloads the list. The add-self topic only hides the empty view's
        // add-self entry without reloading.
        if (topic.equals("out_friend_changed")) {
            Logger.v(TAG, topic);
            updateListData();
        } else

        if (TextUtils.equals(topic, "FriendsAddManager_TOPIC_ADD_SELF_WECHAT_SUCCESS")) {
            if (emptyView != null) {
                emptyView.setAddSelfVisibility(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Mirrors the registrations made in initData, including the profile check, before the
        // superclass teardown.
        if (MK.service(IAccount.class).isProfileExist())
            ContactService.getService().removeContactServiceObserver(this.contactServiceObserver);
        ResourceUtil.getEventCenter().unregister(TOPICS, this);
        removeUserLabelObserver();
        super.onDestroy();
    }

    private void onSearchClicked() {
        // On page type 3 in select mode, search opens with externalSearchFilter so that picks
        // toggle selection here. Otherwise it opens top-level search for launch type 1 or group
        // search for launch type 2, and any other launch type does nothing.
        if (pageParams.pageType == 3) {
            if (null != this.adapter && this.adapter.getListType2() == 1) {
                this.startActivity(IContact.get().obtainIntent_ExternalContactSearchActivity(this, externalSearchFilter));
                return;
            }
        }

        if (1 == pageParams.launchType) {
            Intent it = new Intent();
            it.setClass(this, IContact.get().getExternalContactSearchActivityClass());
            it.putExtra("popupAnimation", true);
            startActivity(it);
        } else if (2 == pageParams.launchType) {
            this.startActivity(IContact.get().obtainIntent_ExternalContactGroupSearchActivity(this, pageParams.groupId));
        }
    }

    /**
     * In select mode, search hides items missing from adapter.getExistingItems, once that list is
     * non-empty. A pick on page type 3 toggles the item here and closes the search activity. Picks
     * elsewhere return false.
     */
    ContactSearchCallback externalSearchFilter = new ContactSearchCallback() {
        @Override
        public boolean isItemFiltered(IContactItem item) {
            boolean flag = ContactSearchCallback.super.isItemFiltered(item);
            if (flag) {
                return true;
            }

            if (null == adapter) {
                return false;
            }
            if (adapter.getListType2() != 1) {
                return false;
            }

            List<IContactItem> alreadyHasGroupMembers = adapter.getExistingItems();
            if (ResourceUtil.sizeOf(alreadyHasGroupMembers) <= 0) {
                return false;
            }

            return (alreadyHasGroupMembers.contains(item)) ? false : true;
        }

        @Override
        public void onCallback(Activity context, Object[] args) {

        }

        @Override
        public boolean onItemSelected(Activity activity, IContactItem contactItem) {
            if (null == contactItem) {
                return false;
            }

            if (pageParams.pageType == 3) {
                if (adapter != null) {
                    if (adapter.getListType2() == 1) {
                        toggleItemSelected(contactItem);
                        if (activity != null) {
                            activity.finish();
                        }
                        return true;
                    }
                }
            }

            return false;
        }
    };

    @Override
    public void refreshView() {
        super.refreshView();

        updateEmptyView();
        updateTopBarView();
        this.updateBottomBar();
    }
}
