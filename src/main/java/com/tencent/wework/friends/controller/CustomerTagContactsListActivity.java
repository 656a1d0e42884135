/*
 * Shows the contacts that carry one customer tag and lets the user add or remove members, re-sort
 * the list, and rename or delete the tag. The tag and a page type arrive as a Parcelable extra set
 * by start(). Each load goes through ContactGroupHelper.loadGroupedContacts. Its callback
 * refreshes the label cache, keeps only the contacts whose label ids include the tag id, and
 * rebuilds the adapter rows and the index bar. Membership edits replace the stored member list, so
 * each save sends the whole list to the server and then reloads.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ContactIndexTitleView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.UserLabelService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUserLabel;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.InputDialog;
import unnamed.ContactGroupHelper;
import unnamed.FriendContactListAdapter;
import unnamed.DialogUtil;
import unnamed.LabelCacheCallback;
import unnamed.Logger;
import unnamed.OptionItem;
import unnamed.ResourceUtil;
import unnamed.OnListItemClickListener;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

public class CustomerTagContactsListActivity extends SuperActivity {
    private static final String TAG = "CustomerTagContactsListActivity";
    private TopBarView mTopBarView;
    private RecyclerView mRecyclerView;
    private FriendContactListAdapter contactAdapter;

    private ContactIndexTitleView contactIndexTitleView;

    protected String[] indexTitles = null;
    private TextView indexTipView;
    /**
     * One shared task instance, so that removeCallbacks can cancel a pending hide before a new one
     * is posted.
     */
    private HideIndexTipTask hideIndexTipTask = new HideIndexTipTask();
    private boolean isTouchingIndex;

    /**
     * Current sort: 1 is join time (the default), 2 is name, 3 is corp name. It selects the append
     * method in buildContactList and the checked entry in the sort dialog.
     */
    private int mSortType = 1;
    /**
     * Count of tagged contacts from the last build, set by whichever append method ran. It drives
     * the footer row.
     */
    private int outerContactCount = 0;

    /**
     * Obtained once at construction and passed unchanged to startMemberChooseActivity.
     */
    private Object presenter = ICustomerService.get().initCustomerTagPresenter(this);

    /**
     * Bound to the main looper, so the delayed hide-tip task runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Contacts that carry this tag, keyed by the same index keys as the loaded data. Only keys
     * with at least one tagged contact are kept. It stays null until the first successful load.
     */
    private HashMap<String, List<IContactItem>> groupedContacts = null;

    /**
     * Read from the intent in initData. Most methods dereference it, so the activity expects to be
     * launched through start().
     */
    Params params;
    /**
     * Group of the current tag, looked up once in initData. The rename request sends it along.
     */
    private CustomerCorpTagGroupItem corpTagGroup;
    /**
     * Flat list of the tag's current members. It is replaced on every load, emptied of one item on
     * remove, or replaced by the chooser result. saveTagMembers sends exactly this list.
     */
    ArrayList<IContactItem> mSelectedMembers = new ArrayList<>();

    /**
     * Load callback for the full grouped contact list. On error nothing is rebuilt and the
     * previous rows stay. The label cache is rebuilt from the unfiltered data before the tagged
     * subset is built.
     */
    ContactGroupHelper.GroupedContactCallback groupedOutContactListCallback = ((errCode, groupedOutContactList, officialRoot) -> {
        Logger.t(TAG, "mGroupedOutContactListCallback -> onGetGroupedOutContactList:", errCode, ResourceUtil.toLogString(groupedOutContactList));
        if (errCode == 0) {
            cacheCustomerTagLabels(groupedOutContactList);
            buildSelectedMembers(groupedOutContactList);

        }
    });

    /**
     * The layout is set directly with setContentView, and no view is returned to the base class.
     */
    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.activity_customer_tag_contacts_list);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet params) {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Same extra key that start() writes.
        this.params = intent.getParcelableExtra("target_tag_param");
        contactAdapter = new FriendContactListAdapter(this);
        contactAdapter.setViewMode(0);

        contactAdapter.setItemListener(new FriendContactListAdapter.ContactItemListener() {
            @Override
            public void onItemClick(int index, int subIndex, View itemView, View clickedView, IContactItem item) {
                // The special add row built first in buildContactList opens the member chooser.
                // Type 1 items are contacts and open their detail page.
                if (IContact.get().isSpecialItem(item, -200040)) {
                    chooseMembers();
                }
                if (item.getType() == 1) {
                    showUserDetail(item.getUser());
                }
            }

            @Override
            public boolean onItemLongClick(int index, int subIndex, View itemView, View clickedView, IContactItem item) {
                // Only contact rows get the menu. The menu always has a single entry, whose
                // wording depends on page type and, for page type 1, on whether the current corp
                // is in the education industry.
                if (item.getType() == 1) {
                    ArrayList<String> items = new ArrayList<>();
                    if (CustomerTagContactsListActivity.this.params.pageType == 1) {
                        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                            items.add(ResourceUtil.getString(R.string.customer_set_tag_member_menu_remove_chat_group_edu));
                        } else {
                            items.add(ResourceUtil.getString(R.string.customer_set_tag_member_menu_remove_chat_group));
                        }
                    } else {
                        items.add(ResourceUtil.getString(R.string.customer_set_tag_member_menu_remove));
                    }

                    DialogUtil.showMenuDialog(CustomerTagContactsListActivity.this, "", items,
                            (dialog, which) -> onRemoveMenuClicked(item, dialog, which)
                    );
                }

                return false;
            }

            private void onRemoveMenuClicked(IContactItem item, DialogInterface dialog, int which) {
                // Entry 0 is the only entry. Removing uses list equality, then saves the remaining
                // members as the new full set.
                if (which == 0) {
                    mSelectedMembers.remove(item);
                    saveTagMembers();
                }
            }
        });
        // Fills corpTagGroup early, so a later rename has the group to send.
        loadCustomerTagGroup();
    }

    @Override
    public void initView() {
        // Top bar, list and index bar are set up before the first load, because the load callback
        // writes into the adapter and the index view.
        updateTopBarView();
        initRecyclerView();
        setupIndexBar();
        updateListData();
    }

    /**
     * Reloads on every resume, so changes made in other screens, such as contact details, show up
     * here.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateListData();
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.customer_label_add_top_bar);
        mRecyclerView = (RecyclerView) findViewById(R.id.customerContactListRecyclerView);
        contactIndexTitleView = (ContactIndexTitleView) findViewById(R.id.contacts_index_title_view_customer);
        indexTipView = (TextView) findViewById(R.id.local_contact_index_tip);
    }

    /**
     * The tip only appears while the index bar itself is visible. It stays hidden when
     * refreshIndexBar has hidden the bar.
     */
    protected void showIndexTip() {
        if (contactIndexTitleView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (indexTipView != null) {
            indexTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Run by HideIndexTipTask 200 ms after the finger leaves the index bar.
     */
    protected void hideIndexTip() {
        indexTipView.setVisibility(View.GONE);
    }

    /**
     * Wires index-bar touches to the hide-tip timer and to scrolling. The initial titles are
     * whatever indexTitles holds now, and refreshIndexBar replaces them after each build.
     */
    private void setupIndexBar() {
        contactIndexTitleView.setOnIndexTouchLisener(new ContactIndexTitleView.IndexTouchListener() {

            @Override
            public void onTouchDown() {
                // Cancels a hide posted by an earlier touch-up, so the tip stays up while the
                // finger is down.
                mHandler.removeCallbacks(hideIndexTipTask);
                isTouchingIndex = true;
            }

            @Override
            public void onTouchUp() {
                // Removing first means at most one hide is queued, and it runs 200 ms after the
                // latest release.
                isTouchingIndex = false;
                mHandler.removeCallbacks(hideIndexTipTask);
                mHandler.postDelayed(hideIndexTipTask, 200L);
            }

            @Override
            public void onIndexSelected(int index, String text) {
                // The "%" entry scrolls without showing the tip. Every other entry shows the tip,
                // then scrolls.
                if ("%".equals(text)) {
                    scrollToIndex("%");
                } else {
                    showIndexTip();
                    scrollToIndex(text);
                }
            }
        });
        contactIndexTitleView.updateIndexes(indexTitles);
    }

    /**
     * Smooth scroll through the layout manager to the adapter position found for an index key.
     */
    private void scrollToPosition(int position) {
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.getLayoutManager().smoothScrollToPosition(mRecyclerView, null, position);
    }

    /**
     * Puts the selected letter in the tip and scrolls to the first row of that section in the
     * adapter.
     */
    private void scrollToIndex(String indexText) {
        if (mRecyclerView == null) {
            return;
        }
        if (indexTipView != null) {
            indexTipView.setText(indexText);
        }
        String searchIndex = indexText;
        // The star entry is looked up under the star joined with the contact_list_empty string,
        // not under the star alone.
        if (searchIndex.equals("★")) {
            searchIndex = indexText.concat(ResourceUtil.getString(R.string.contact_list_empty));
        }
        int position = contactAdapter.getIndexPosition(searchIndex);
        scrollToPosition(position);
    }

    /**
     * Vertical linear list with default item animations, backed by the adapter created in
     * initData.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(contactAdapter);
    }

    /**
     * Sets the button ids that the click listener below switches on: 1 back, 2 title, 16 search,
     * 64 sort menu. Button 128 (settings) is added only when the tag's dataType is 2, and button
     * 48 (add-to-tag text) only when it is 1.
     */
    private void updateTopBarView() {
        // Anything thrown while setting buttons is caught and passed to the logger, so the click
        // listener is still attached.
        try {
            mTopBarView.setButton(16, R.drawable.topbar_search_normal_selector, null);
            mTopBarView.setButton(64, R.drawable.upbar_quickmenu_normal_selector, null);
            mTopBarView.setButton(2, 0, params.tagItem.mTagName);
            mTopBarView.setButton(1, R.drawable.topbar_back_normal_selector, 0);
            if (params != null && params.tagItem.dataType == 2) {
                mTopBarView.setButton(128, R.drawable.topbar_setting_normal_selector, null);
            }
            if (params != null && params.tagItem.dataType == 1) {
                mTopBarView.setButton(48, 0, R.string.customer_tag_contacts_add_to_tag);
            }
        } catch (Throwable t) {
            Logger.d(TAG, t);
        }


        // Ids 1, 16, 128 and 64 are handled; clicks on any other id do nothing.
        mTopBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int id) {
                switch (id) {
                    case 1:
                        onBackClick();
                        break;
                    case 16:
                        onSearchClicked();
                        break;
                    case 128: {
                        showTagOptions();
                    }
                    break;
                    case 64:
                        showSortMenu();
                        break;
                }
            }
        });
    }

    /**
     * Opens the external-contact search screen with the popupAnimation flag set.
     */
    private void onSearchClicked() {
        Intent searchIntent = new Intent();
        Class<?> cls = IContact.get().getExternalContactSearchActivityClass();
        searchIntent.setClass(CustomerTagContactsListActivity.this, cls);
        searchIntent.putExtra("popupAnimation", true);
        CustomerTagContactsListActivity.this.startActivity(searchIntent);
    }

    /**
     * VIP users open the VIP member page. Other users open the contact detail intent, which is
     * started only when the contact API returns one.
     */
    final void showUserDetail(User user) {
        if (user.isVipUser()) {
            IMsg.get().startVipMemberInfoActivity(this, user);
        } else {
            Intent intent = IContact.get().obtainIntent_ContactDetailActivity(this, user, -1L, IUserManager.get().getUserSceneType(user));
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Corp-name sort (3) is offered only on page type 1. Name (2) and join time (1) are always
     * listed. The dialog pre-checks mSortType.
     */
    private void showSortMenu() {
        List<OptionItem> items = new ArrayList<>();
        if (params.pageType == 1) {
            items.add(new OptionItem(ResourceUtil.getString(R.string.group_members_list_options_sort_by_corp_name), 3));
        }
        items.add(new OptionItem(ResourceUtil.getString(R.string.group_members_list_options_sort_by_name), 2));
        items.add(new OptionItem(ResourceUtil.getString(R.string.group_members_list_options_sort_by_join_time), 1));

        DialogUtil.showSingleChoiceDialog(this,
                null,
                items,
                false,
                mSortType,
                R.drawable.dialog_selected, new OnListItemClickListener() {
                    @Override
                    public void onListItemClick(OptionItem option) {
                        switch (option.value) {
                            case 3:
                                // Picking the sort already in use returns before rebuilding or
                                // showing the toast. Any other pick stores the value, rebuilds
                                // through updateListView, and then confirms with a toast.
                                if (3 == mSortType) {
                                    return;
                                }
                                mSortType = 3;
                                updateListView();
                                ToastUtil.showWithIcon(
                                        ResourceUtil.getString(R.string.group_members_list_options_sort_by_corp_name_toast),
                                        R.drawable.dialog_selected_ok);
                                break;
                            case 2:
                                if (2 == mSortType) {
                                    return;
                                }
                                mSortType = 2;
                                updateListView();
                                ToastUtil.showWithIcon(
                                        ResourceUtil.getString(R.string.group_members_list_options_sort_by_name_toast),
                                        R.drawable.dialog_selected_ok);
                                break;
                            case 1:
                                if (1 == mSortType) {
                                    return;
                                }
                                mSortType = 1;
                                updateListView();
                                ToastUtil.showWithIcon(
                                        ResourceUtil.getString(R.string.group_members_list_options_sort_by_join_time_toast),
                                        R.drawable.dialog_selected_ok);
                                break;
                        }
                    }
                });
    }

    /**
     * Posted through mHandler with a 200 ms delay when the finger leaves the index bar.
     */
    final class HideIndexTipTask implements Runnable {

        @Override
        public void run() {
            hideIndexTip();
        }
    }

    /**
     * Launch point: packs the tag and page type into Params under the key initData reads. The
     * given context is used only to build the intent.
     */
    public static void start(Context context, CustomerTagItem item, int pageType) {
        Intent intent = new Intent(context, CustomerTagContactsListActivity.class);
        intent.putExtra("target_tag_param", new Params(item, pageType));
        ResourceUtil.startActivity(intent);
    }

    /**
     * Reloads the grouped contacts for the list type mapped from the page type. Results arrive in
     * groupedOutContactListCallback.
     */
    private void updateListData() {
        ContactGroupHelper.loadGroupedContacts(getListPageType(), groupedOutContactListCallback);
    }

    /**
     * Page type 2 maps to 4. Page type 1 and any other value map to 18.
     */
    private int getListPageType() {
        int pageType = 18;
        if (params.pageType == 1) {
            pageType = 18;
        } else if (params.pageType == 2) {
            pageType = 4;
        }
        return pageType;
    }

    /**
     * The order matters: buildContactList sets indexTitles through the append methods, and
     * refreshIndexBar then reads them.
     */
    private void updateListView() {
        buildContactList(groupedContacts, mSortType);
        refreshIndexBar();
        refreshView();
    }

    /**
     * Filters the loaded groups down to contacts carrying this tag. The result becomes both
     * groupedContacts and the flat mSelectedMembers. Example: {"A":[x tagged, y], "B":[z]} gives
     * groupedContacts {"A":[x]} and members [x].
     */
    private void buildSelectedMembers(HashMap<String, List<IContactItem>> groupedContactList) {
        // Cleared before the empty check, so an empty load leaves no members while groupedContacts
        // and the rows keep their previous values.
        mSelectedMembers.clear();
        Logger.t(TAG, "buildData()", ResourceUtil.toLogString(groupedContactList));
        if (groupedContactList == null || groupedContactList.size() <= 0) {
            return;
        }
        HashMap<String, List<IContactItem>> groupedItems = new HashMap<>();
        for (String indexId : groupedContactList.keySet()) {
            List<IContactItem> selectedContacts = new ArrayList<>();
            List<IContactItem> contactList = groupedContactList.get(indexId);
            if (contactList != null && contactList.size() > 0) {
                for (IContactItem item : contactList) {
                    if (hasLabel(item, params.tagItem.id)) {
                        selectedContacts.add(item);
                    }
                }
            }
            // Keys with no tagged contact are left out, so empty sections never reach the list.
            if (selectedContacts.size() > 0) {
                groupedItems.put(indexId, selectedContacts);
                mSelectedMembers.addAll(selectedContacts);
            }
        }
        groupedContacts = groupedItems;
        updateListView();
    }

    /**
     * True when any of the user's customer label ids equals id. A null anywhere along the chain,
     * or an empty array, gives false.
     */
    private boolean hasLabel(IContactItem item, long id) {
        if (item == null ||
                item.getUser() == null ||
                item.getUser().getInfo() == null ||
                item.getUser().getInfo().extras == null ||
                item.getUser().getInfo().extras.labelIds == null ||
                item.getUser().getInfo().extras.labelIds.length <= 0) {
            return false;
        }
        WwUserLabelid.ContactCustomerLabelId[] labelIds = item.getUser().getInfo().extras.labelIds;
        for (WwUserLabelid.ContactCustomerLabelId labelId : labelIds) {
            if (labelId.labelId == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs params and its tagItem. Otherwise corpTagGroup stays null.
     */
    private void loadCustomerTagGroup() {
        if (params != null && params.tagItem != null) {
            corpTagGroup = ICustomerService.get().getCustomerCorpTagById(params.tagItem.groupId);
        }
    }

    /**
     * Rebuilds the service's label cache from the label ids of every contact-type item in the full
     * loaded list, not only tagged ones. Duplicate ids are passed as found.
     */
    private void cacheCustomerTagLabels(HashMap<String, List<IContactItem>> contactListItems) {
        // With no data, the existing cache is kept and no rebuild is asked for.
        if (contactListItems == null || contactListItems.size() <= 0) {
            return;
        }
        ICustomerService.get().clearCustomerTagLabelDataCache();

        ArrayList<WwUserLabelid.ContactCustomerLabelId> labelArrays = new ArrayList<>();
        // If anything throws part-way, the ids collected so far are still sent to the cache.
        try {
            for (List<IContactItem> contactItems : contactListItems.values()) {
                if (contactItems != null && contactItems.size() > 0) {
                    for (IContactItem item : contactItems) {
                        if (item.getType() == 1) {
                            if (item.getUser() != null &&
                                    item.getUser().getInfo() != null &&
                                    item.getUser().getInfo().extras != null &&
                                    item.getUser().getInfo().extras.labelIds != null &&
                                    item.getUser().getInfo().extras.labelIds.length > 0) {
                                labelArrays.addAll(Arrays.asList(item.getUser().getInfo().extras.labelIds));
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            Logger.t(TAG, "configCustomerTagItemData t", t);
        }

        // When the cache is ready the rows are redrawn, so label text shown by the adapter picks
        // up the new data.
        ICustomerService.get().makeCustomerTagLabelDataCache(labelArrays, new LabelCacheCallback() {
            @Override
            public void onCacheReady(boolean ok) {
                contactAdapter.notifyDataSetChanged();
            }
        });
    }

    // 构建界面数据
    private void buildContactList(HashMap<String, List<IContactItem>> groupContactList, int sortType) {

        // Rows are built in this order: one add row, then the tagged contacts in the chosen order,
        // then a count footer. Example: 3 tagged contacts give 5 rows: the add row, 3 contacts and
        // "count 3".
        if (groupContactList == null) {
            Logger.e(TAG, "groupContactList == null");
            return;
        }
        List<IContactItem> items = new ArrayList<>();

        // The add row takes the chat-group text for page type 1 (with an education-industry
        // variant) and the exclude text for page type 2. For other page types it gets no title.
        IContactItem item = IContact.get().initContactItem(-200040, 1);
        if (CustomerTagContactsListActivity.this.params.pageType == 1) {
            String showInfo = ResourceUtil.getString(R.string.buttom_add_contact_to_chat_group_cell);
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                showInfo = ResourceUtil.getString(R.string.buttom_add_contact_to_chat_group_cell_edu);
            }
            item.setTitle(showInfo);
        } else if (CustomerTagContactsListActivity.this.params.pageType == 2) {
            item.setTitle(ResourceUtil.getString(R.string.customer_set_tag_exclude_buttom_add_cell));
        }


        items.add(item);

        // Sort 3 is corp name and 1 is join time. Any other value, including 2, sorts by name.
        if (sortType == 3) {
            appendCorpNameSortedContacts(items, groupContactList);
        } else if (sortType == 1) {
            appendSortedContacts(items, groupContactList);
        } else {
            appendNameSortedContacts(items, groupContactList);
        }

        // outerContactCount was just set by the append method above, so the footer reflects this
        // build. It is left out when no contact is tagged.
        if (outerContactCount > 0) {
            item = IContact.get().initContactItem(-10008, 2);
            String countText = ResourceUtil.getString(R.string.group_members_list_member_info_bottom, outerContactCount);
            if (params.pageType == 1) {
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    countText = ResourceUtil.getString(R.string.qun_xx_mem_count_student, outerContactCount);
                } else {
                    countText = ResourceUtil.getString(R.string.qun_xx_mem_count, outerContactCount);
                }
            }
            item.setTitle(countText);
            items.add(item);
        }

        // 更新dataList
        contactAdapter.setSortType(sortType);
        // Replaces the adapter data in one call; the add row is always at position 0.
        contactAdapter.updateData(items, true);
    }

    /**
     * Join-time order has no alphabet, so the index titles are cleared.
     */
    private void appendSortedContacts(List<IContactItem> contactList, HashMap<String, List<IContactItem>> groupedOutContactList) {
        // The grouping is flattened first, so sorting works across all sections.
        List<IContactItem> sortedItems = new ArrayList<>();
        for (String key : groupedOutContactList.keySet()) {
            List<IContactItem> items = groupedOutContactList.get(key);
            sortedItems.addAll(items);
        }
        ContactGroupHelper.sortByTime(sortedItems);
        setIndexTitles(null);
        contactList.addAll(sortedItems);
        // Counts only the tagged contacts, not the add row.
        outerContactCount = sortedItems.size();
    }


    /**
     * Sorts by name and takes the A–Z titles the helper returns for the index bar.
     */
    private void appendNameSortedContacts(List<IContactItem> contactList, HashMap<String, List<IContactItem>> groupedOutContactList) {
        List<IContactItem> sortedItems = new ArrayList<>();
        for (String key : groupedOutContactList.keySet()) {
            List<IContactItem> items = groupedOutContactList.get(key);
            sortedItems.addAll(items);
        }
        setIndexTitles(ContactGroupHelper.sortByNameAndBuildAZIndex(sortedItems));
        contactList.addAll(sortedItems);
        outerContactCount = sortedItems.size();
    }

    /**
     * Same as the name sort, but ordered by corp name, with the index built from it.
     */
    private void appendCorpNameSortedContacts(List<IContactItem> contactList, HashMap<String, List<IContactItem>> groupedOutContactList) {
        List<IContactItem> sortedItems = new ArrayList<>();
        for (String key : groupedOutContactList.keySet()) {
            List<IContactItem> items = groupedOutContactList.get(key);
            sortedItems.addAll(items);
        }
        setIndexTitles(ContactGroupHelper.sortByCorpNameAndBuildAZIndex(sortedItems));
        contactList.addAll(sortedItems);
        outerContactCount = sortedItems.size();
    }

    /**
     * Only stores the titles. refreshIndexBar applies them.
     */
    public void setIndexTitles(String[] indexTitles) {
        this.indexTitles = indexTitles;
    }

    /**
     * The bar is hidden when offline or when no titles are set, as with the join-time sort.
     * Otherwise it shows the current titles.
     */
    public void refreshIndexBar() {
        if (contactIndexTitleView == null) {
            return;
        }
        if (ILaunch.get().isOffline() || indexTitles == null || indexTitles.length <= 0) {
            contactIndexTitleView.setVisibility(View.GONE);
            return;
        }
        contactIndexTitleView.updateIndexes(indexTitles);
        contactIndexTitleView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the member chooser pre-filled with every currently tagged contact. The title depends
     * on page type and, for page type 1, on the education-industry check.
     */
    final void chooseMembers() {
        int title = -1;
        if (params.pageType == 1) {
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                title = R.string.select_qun_member_title_edu;
            } else {
                title = R.string.select_qun_member_title;
            }
        } else {
            title = R.string.customer_set_tag_exclude;
        }

        List<IContactItem> items = new ArrayList<>();
        // Reads groupedContacts, so it relies on a load having completed.
        for (String key : groupedContacts.keySet()) {
            List<IContactItem> tempItems = groupedContacts.get(key);
            if (tempItems != null) {
                items.addAll(tempItems);
            }
        }

        // Members are reset to the current list before choosing, so a cancelled choice leaves them
        // unchanged.
        mSelectedMembers = new ArrayList<>(items);
        IContactItem[] contactItems = IContact.get().initContactItems(items.size());
        items.toArray(contactItems);
        // Identifies the tag to the chooser by group, corp/vid, label id and business type, all
        // copied from the tag item.
        WwUserLabelid.ContactCustomerLabelId labelId = new WwUserLabelid.ContactCustomerLabelId();
        labelId.groupId = params.tagItem.groupId;
        labelId.corpOrVid = params.tagItem.corpOrVid;
        labelId.labelId = params.tagItem.id;
        labelId.businessType = params.tagItem.businessType;

        // The chooser's result, when not cancelled, replaces the whole member list and is saved as
        // the tag's new membership.
        ICustomerService.get().startMemberChooseActivity(
                presenter, CustomerTagContactsListActivity.this,
                contactItems, title, params.pageType, params.tagItem.mTagName, labelId, new SelectFactoryConstant.SelectCallback() {
                    @Override
                    public void onSelectReulst(Activity activity, boolean cancel, IContactItem[] selectItems) {
                        if (cancel) {
                            return;
                        }
                        mSelectedMembers = new ArrayList<IContactItem>(Arrays.asList(selectItems));
                        saveTagMembers();
                    }
                });
    }

    /**
     * Sends the full member set to the server as one batch under this tag's label. The label
     * fields are copied from the tag item, so the server gets the complete membership rather than
     * a change list.
     */
    final void saveTagMembers() {
        if (params == null || params.tagItem == null) {
            return;
        }
        WwUserLabel.WWContactCustomerLabel customerLabel = new WwUserLabel.WWContactCustomerLabel();
        customerLabel.bDeleted = params.tagItem.bDeleted;
        customerLabel.createCorpOrVid = params.tagItem.corpOrVid;
        customerLabel.createTime = (int) params.tagItem.createTime;
        customerLabel.dataType = params.tagItem.dataType;
        customerLabel.id = params.tagItem.id;
        customerLabel.labelGroupid = params.tagItem.groupId;
        // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
        customerLabel.name = params.tagItem.mTagName.getBytes();
        customerLabel.businessType = params.tagItem.businessType;
        customerLabel.order = params.tagItem.order;


        ArrayList<User> users = new ArrayList<>();
        for (IContactItem item : mSelectedMembers) {
            users.add(item.getUser());
        }
        final User[] arrays = new User[users.size()];
        users.toArray(arrays);

        // The progress view stays up until onBatchInsertResult dismisses it.
        showProgress(ResourceUtil.getString(R.string.customer_set_tag_save_member_to_server_tips));
        ContactService.getService().BatchInsertContactLabel(arrays, customerLabel, (code, data) -> onBatchInsertResult(code, data));
    }

    /**
     * On success the list reloads from the data source, so removed or added members show up. On
     * failure the rows keep their earlier state. The progress view is dismissed in either case.
     */
    private void onBatchInsertResult(int errorCode, String errMsg) {
        Logger.d(TAG, "BatchInsertContactLabel error code ", errorCode);
        if (errorCode == 0) {
            updateListData();
        }
        // Dismissal is delayed 200 ms and posted through ThreadUtil rather than run directly in
        // this callback.
        ThreadUtil.postDelayed(this::dismissProgress, 200);
    }

    /**
     * Settings menu: value 0 renames and value 1 deletes. The dialog title is the tag name, or
     * empty when there is no tag.
     */
    private void showTagOptions() {
        List<OptionItem> items = new ArrayList<>();
        items.add(new OptionItem(ResourceUtil.getString(R.string.customer_rename_tag_tip), 0));
        items.add(new OptionItem(ResourceUtil.getString(R.string.customer_delete_tag_tip), 1));
        String title = "";
        if (params != null && params.tagItem != null) {
            title = params.tagItem.mTagName;
        }
        DialogUtil.showOptionListDialog(
                this,
                title,
                items, (option) -> onTagOptionClicked((OptionItem) option),
                (dialog) -> onDialogDismissed(dialog));
    }

    /**
     * Dismiss callback for the options dialog; it takes no action.
     */
    static void onDialogDismissed(DialogInterface dialog) {
    }

    /**
     * Values match the OptionItems built in showTagOptions. Any other value is ignored.
     */
    void onTagOptionClicked(OptionItem option) {
        switch (option.value) {
            case 0:
                showRenameDialog();
                break;
            case 1:
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Input dialog pre-filled with the current tag name. The service's input filter is applied to
     * both of its edit fields.
     */
    private void showRenameDialog() {
        if (params == null || params.tagItem == null) {
            return;
        }

        InputDialog dialog = DialogUtil.showInputDialog(this,
                ResourceUtil.getString(R.string.customer_rename_tag_tip),
                "",
                ResourceUtil.getString(R.string.ok),
                ResourceUtil.getString(R.string.cancel),
                "",
                params.tagItem.mTagName,
                1, (cancelled, text) -> onNameInputResult(cancelled, text)
        );

        ICustomerService.get().setFilterForInput(dialog.getFirstEditText());
        ICustomerService.get().setFilterForInput(dialog.getSecondEditText());
    }

    /**
     * Returns true both on cancel and on submit. A submitted name is trimmed by the service before
     * use.
     */
    boolean onNameInputResult(boolean cancelled, String text) {
        if (cancelled) {
            return true;
        } else {
            addTagLabel(ICustomerService.get().trimNameInfo(text));
            return true;
        }
    }

    /**
     * Renames the tag by sending its label record with only the name replaced, together with the
     * group from corpTagGroup.
     */
    private void addTagLabel(String tag) {
        // A name that is empty after trimming shows a toast, and no request is sent.
        if (tag.isEmpty()) {
            ToastUtil.show(R.string.customer_tag_name_empty_tips, 0);
            return;
        }

        if (params == null || params.tagItem == null) {
            return;
        }

        WwUserLabel.WWContactCustomerLabel customerLabel = new WwUserLabel.WWContactCustomerLabel();
        customerLabel.bDeleted = params.tagItem.bDeleted;
        customerLabel.createCorpOrVid = params.tagItem.corpOrVid;
        customerLabel.createTime = (int) params.tagItem.createTime;
        customerLabel.dataType = params.tagItem.dataType;
        customerLabel.id = params.tagItem.id;
        customerLabel.labelGroupid = params.tagItem.groupId;
        customerLabel.businessType = params.tagItem.businessType;
        customerLabel.order = params.tagItem.order;
        customerLabel.name = tag.getBytes();

        showProgress(ResourceUtil.getString(R.string.please_wait));
        // Progress stays up until onAddOrModifyLabelResult. The new name is carried into the
        // callback for the title update.
        UserLabelService.getService().AddOrModifyLabel(ICustomerService.get().convertLocalTagGroupToCustomerLabelGroup(corpTagGroup), customerLabel, false, (errorCode, data) -> onAddOrModifyLabelResult(tag, errorCode, data));
    }

    /**
     * Progress is dismissed first whatever the result. Success updates the top bar title and
     * redraws the rows. Code 7600 shows the customer_add_tag_exist message, and any other error
     * shows nothing.
     */
    void onAddOrModifyLabelResult(String tagName, int error, byte[] data) {
        Logger.d(TAG, "AddOrModifyLabel error code ", error);
        dismissProgress();
        if (error == 0) {
            ToastUtil.show(R.string.settings_modify_success, 0);
            mTopBarView.setButton(2, 0, tagName);
            mTopBarView.updateData();
            if (contactAdapter != null) {
                contactAdapter.notifyDataSetChanged();
            }
        } else if (error == 7600) {
            ToastUtil.show(R.string.customer_add_tag_exist, 0);
        }
    }

    /**
     * Confirmation before deleting; onDeleteTagConfirmed handles the button.
     */
    private void showDeleteDialog() {
        DialogUtil.showConfirmDialog(this, null, ResourceUtil.getString(R.string.customer_delete_tag_tip_message),
                ResourceUtil.getString(R.string.ok),
                ResourceUtil.getString(R.string.common_cancel),
                (dialog, which) -> onDeleteTagConfirmed(dialog, which),
                null);
    }

    void onDeleteTagConfirmed(DialogInterface dialog, int whichButton) {
        // Cancel closes without a request; any other button continues to the delete.
        if (DialogInterface.BUTTON_NEGATIVE == whichButton) {
            return;
        }
        if (params == null || params.tagItem == null) {
            return;
        }
        ArrayList<CustomerTagItem> items = new ArrayList<>();
        items.add(params.tagItem);
        // The tag goes in the third list and the first two lists are empty. The result arrives in
        // onDeleteTagResult.
        ICustomerService.get().modifyCorpLabelPerson(new ArrayList<>(), new ArrayList<>(), items, (code, msg) -> onDeleteTagResult(code, msg));
    }

    /**
     * Success toasts and finishes the activity, since the tag no longer exists. Failure only
     * toasts.
     */
    private void onDeleteTagResult(int errorCode, String errorMsg) {
        if (errorCode == 0) {
            SS.f(79505356, "delete_privy_tags", 1);
            ToastUtil.show(R.string.customer_delete_tag_delete_success, 0);
            finish();
            return;
        }
        ToastUtil.show(R.string.customer_delete_tag_delete_fail, 0);
    }

    /**
     * Forwards to onBatchInsertResult on the given activity, with the same handling as the
     * callback in saveTagMembers.
     */
    static void invokeOnBatchInsertResult(CustomerTagContactsListActivity activity, int errorCode, String data) {
        activity.onBatchInsertResult(errorCode, data);
    }

    /**
     * Forwards to onDeleteTagResult on the given activity.
     */
    static void invokeOnDeleteTagResult(CustomerTagContactsListActivity activity, int errorCode, String errorMsg) {
        activity.onDeleteTagResult(errorCode, errorMsg);
    }

    /** Remove-menu click of the item long-press menu: entry 0 removes the contact from the tag. */
    static void onRemoveMenuClick(CustomerTagContactsListActivity activity, IContactItem item, DialogInterface dialog, int which) {
        // remove uses list equality. If the item is not in the list, the unchanged list is still
        // saved.
        if (which == 0) {
            activity.mSelectedMembers.remove(item);
            activity.saveTagMembers();
        }
    }

    /**
     * Launch arguments: the tag, and a page type whose values 1 and 2 switch texts, menus and the
     * list type.
     */
    public static class Params implements Parcelable {
        public CustomerTagItem tagItem;
        public int pageType;

        /**
         * Fields are read in the same order writeToParcel writes them: the tag, then the page
         * type.
         */
        protected Params(Parcel in) {
            tagItem = in.readParcelable(CustomerTagItem.class.getClassLoader());
            pageType = in.readInt();
        }

        public Params(CustomerTagItem tagItem, int pageType) {
            this.tagItem = tagItem;
            this.pageType = pageType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(tagItem, flags);
            dest.writeInt(pageType);
        }

        /**
         * Parcelable factory used by getParcelableExtra to rebuild Params from the intent.
         */
        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }

}
