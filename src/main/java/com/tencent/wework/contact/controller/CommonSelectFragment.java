/*
 * Runs one page of the selection screen: it builds its views in code, loads contact items, filters
 * them for display, tracks which are picked, and handles search and the A-Z index bar. initData
 * fills in the activity, params and title, and initView then creates the adapter, draws the top
 * bar, loads data and refreshes the view, in that order. Loaded items flow from ContactListSorter
 * or from the params into dataSource, then through filterItems into displayItems, and from there
 * into the adapter. Picks are held in selectedIds, which always includes the static fixed ids that
 * every instance shares. Department rows open sub-pages one level deeper, and each sub-page
 * inherits the listeners, params and a copy of the selection.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ContactIndexTitleView;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.ContactListAdapter;
import unnamed.ContactListSorter;
import unnamed.ContactLoadCallback;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;

/**
 * One page of the common selection screen: a contact list with search, index bar and sub-pages
 * for departments. Picks go to the SelectListener (the hosting CommonSelectActivity); subclasses
 * change the adapter, what is visible and how a tap is handled.
 */
public class CommonSelectFragment extends SuperFragment implements AdapterView.OnItemClickListener, TopBarView.OnTopBarButtonClickListener {

    /**
     * Log tag used by the Logger.d calls in openSubSelectPage and reportWxGroupClick.
     */
    private static final String TAG = "CommonSelectFragment";

    /** Top bar id the hosting activity looks up in this page's view. */
    private static final int TOP_BAR_ID = 2131304652;

    /** Ids of the fixed (preselected, not removable) items of the current screen. */
    private static final Set<Long> sFixedItemIds = new HashSet<>();

    /**
     * Callbacks to the host: onContactSelected comes from single taps, onItemsUpdated from
     * select-all, and onFragmentLevelChanged comes when a sub-page opens and when a sub-page is
     * released.
     */
    public interface SelectListener {
        void onContactSelected(CommonSelectFragment fragment, ContactItem contact, boolean check);

        void onSelectResult(boolean isCheckAll, ContactItem[] items);

        void onItemsUpdated(List<ContactItem> updated, boolean selected);

        void onFragmentLevelChanged(int oldLevel);

        /**
         * Forwards to onContactSelected unless an implementation overrides it.
         */
        default void onItemSelectChanged(CommonSelectFragment fragment, ContactItem contact, boolean check) {
            onContactSelected(fragment, contact, check);
        }
    }

    /**
     * Handed on to every sub-page in openSubSelectPage together with the select listener.
     */
    public interface ParamsListener {
        void onParamsChanged(CommonSelectFragment_CommonSelectParams params);
    }

    /**
     * Set by the two-argument constructor, or taken from getActivity() in initData when it is
     * still null.
     */
    protected SuperActivity activity;
    /**
     * initData replaces a null value with default params, so later methods such as loadContactData
     * and isItemVisible read fields without a null check.
     */
    protected CommonSelectFragment_CommonSelectParams params;
    protected SelectListener selectListener;
    protected ParamsListener paramsListener;

    protected TopBarView mTopBarView;
    protected String mTitle;
    protected SuperListView listView;
    protected EmptyView emptyView;
    protected ContactIndexTitleView indexTitleView;
    private EditText searchEdit;

    protected ContactListAdapter adapter;
    /** Everything loaded for this page. */
    protected List<ContactItem> dataSource = new ArrayList<>();
    /** What the list shows outside search mode: dataSource after addSectionItems. */
    protected List<ContactItem> displayItems = new ArrayList<>();

    /**
     * While true, the adapter holds search results instead of displayItems, and the top bar,
     * select-all button and index bar are left alone or hidden.
     */
    protected boolean searchMode;
    /** The key of the current search; null outside a search. */
    protected String mSearchKey;
    protected int mSortType;
    /**
     * Set on a sub-page by openSubSelectPage from its type argument.
     */
    protected int contactType;

    /**
     * Null on the first page; when set, loadContactData loads this department's members and
     * showDepartmentEntry stops department rows from opening further pages.
     */
    protected Department department;
    private String[] mailAddresses;
    /**
     * Ids checked on this page; setPreselected and setSelectedItems both seed it with the fixed
     * ids, and a sub-page starts with a copy of its parent's set.
     */
    private final Set<Long> selectedIds = new HashSet<>();
    /**
     * Letters last built by updateIndexTitles; null or empty keeps the index bar hidden.
     */
    private String[] indexTitles;
    private String pendingSearchKey;
    /**
     * Bit set of searches still running for pendingSearchKey; the empty view waits until it drops
     * back to 0.
     */
    private int pendingSearchFlags;
    /** 0 for the activity's first page, one more for each sub-page. */
    private int level;

    /**
     * Used when the framework recreates the page; initData then supplies default params if none
     * were set.
     */
    public CommonSelectFragment() {
    }

    public CommonSelectFragment(SuperActivity activity, CommonSelectFragment_CommonSelectParams params) {
        this.activity = activity;
        this.params = params;
    }

    /** True when the item is one of the fixed items of the screen that is open. */
    public static boolean isSelectedItem(ContactItem item) {
        // User ids and department ids share one set, so any item whose id equals a fixed id of
        // either kind counts as fixed.
        return item != null && sFixedItemIds.contains(item.getItemId());
    }

    /**
     * Only a positive conversationId gives an id: 0 or -5 return null, while 12 returns
     * ConversationID(12).
     */
    protected static ConversationID toConversationId(CommonSelectFragment_CommonSelectParams params) {
        if (params == null || params.conversationId <= 0) {
            return null;
        }
        return new ConversationID(params.conversationId);
    }

    public void setContainerId(int containerId) {
        // openSubSelectPage reads this container id back (mFragmentContainerId) and places each
        // sub-page in the same container.
        setFragmentContainer(containerId);
    }

    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    public void setParamsListener(ParamsListener listener) {
        this.paramsListener = listener;
    }

    public void setParams(CommonSelectFragment_CommonSelectParams params) {
        this.params = params;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public void setMailAddresses(String[] addresses) {
        this.mailAddresses = addresses;
    }

    /** Fixed items count as selected and can't be picked again. */
    public void setPreselected(List<ContactItem> fixedItems, long[] fixedItemIds, long[] fixedDeptIds) {
        // The set is static, so it is emptied first; otherwise fixed ids from a previously opened
        // screen would still block taps here.
        sFixedItemIds.clear();
        if (fixedItems != null) {
            for (ContactItem item : fixedItems) {
                if (item != null) {
                    sFixedItemIds.add(item.getItemId());
                }
            }
        }
        if (fixedItemIds != null) {
            for (long id : fixedItemIds) {
                sFixedItemIds.add(id);
            }
        }
        if (fixedDeptIds != null) {
            for (long id : fixedDeptIds) {
                sFixedItemIds.add(id);
            }
        }
        // Only adds the fixed ids; ids this page already had selected stay selected.
        selectedIds.addAll(sFixedItemIds);
    }

    public long getReportId() {
        // Falls back to 0 when no params are set yet.
        return params != null ? params.reportSense : 0;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Builds the tree in code: a vertical column inside a frame, holding the top bar, a hidden
        // search field, and a content frame where the list, empty view and index bar overlap.
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTopBarView = new TopBarView(context, null);
        mTopBarView.bindView();
        mTopBarView.initView();
        // Gives the bar a fixed id so the hosting activity can find it in this page's view.
        mTopBarView.setId(TOP_BAR_ID);
        column.addView(mTopBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        // Hidden until onSearchClicked shows it; exitSearchMode hides it again.
        searchEdit.setVisibility(View.GONE);
        column.addView(searchEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(context);
        // Height 0 with weight 1 lets the content frame take all the height left below the top bar
        // and search field.
        column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        listView = new SuperListView(context);
        content.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new EmptyView(context, null);
        emptyView.setVisibility(View.GONE);
        content.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexTitleView = new ContactIndexTitleView(context);
        indexTitleView.setVisibility(View.GONE);
        // A 24dp strip aligned to the end edge, drawn over the list's right side.
        content.addView(indexTitleView, new FrameLayout.LayoutParams(ResourceUtil.dip2px(24), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        return root;
    }

    @Override
    public void bindView() {
        // Needs the views created in initLayout, which is why it runs after initLayout.
        super.bindView();
        setTopBar(mTopBarView);
        mTopBarView.setOnButtonClickedListener(this);
        listView.setOnItemClickListener(this);
        indexTitleView.setOnIndexTouchLisener(new ContactIndexTitleView.IndexTouchListener() {
            @Override
            public void onIndexSelected(int index, String title) {
                // Jumps to the first displayed item whose sort key starts with the touched letter.
                scrollToIndex(title);
            }

            @Override
            public void onTouchDown() {
            }

            @Override
            public void onTouchUp() {
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text changes are ignored outside search mode; exitSearchMode clears searchMode
                // before calling setText(""), so clearing the field starts no search.
                if (searchMode) {
                    onSearchKeyChanged(s.toString());
                }
            }
        });
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (activity == null && getActivity() instanceof SuperActivity) {
            activity = (SuperActivity) getActivity();
        }
        if (params == null) {
            params = new CommonSelectFragment_CommonSelectParams();
        }
        // A title already set in mTitle wins over params.title.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = params.title;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter must exist before loading: setDataSource only pushes items into the adapter
        // when it is non-null, so loading first would leave the list blank.
        initAdapter();
        updateTopBar();
        loadContactData();
        refreshView();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // The empty view, index bar and select-all button all depend on the data and the search
        // state, so each is recomputed on every refresh.
        updateEmptyView();
        updateIndexBar();
        updateSelectedButton();
    }

    @Override
    public boolean handleBackKeyClicked() {
        // Back inside a search only ends the search; the page itself stays open.
        if (searchMode) {
            exitSearchMode();
            return true;
        }
        return super.handleBackKeyClicked();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Only sub-pages (level above 0) report when they are released, passing their own level.
        if (level > 0 && selectListener != null) {
            selectListener.onFragmentLevelChanged(level);
        }
    }

    protected ContactListAdapter createAdapter() {
        // Subclasses override this to supply their own adapter; initAdapter installs whatever it
        // returns.
        return new ContactListAdapter(getActivity());
    }

    protected void initAdapter() {
        setAdapter(createAdapter());
    }

    protected void setAdapter(ContactListAdapter adapter) {
        this.adapter = adapter;
        // Before the list view exists, the adapter is only stored in the field.
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    /** The conversation the listed names are shown for; null for none. */
    protected ConversationID getDefaultConversationId() {
        return null;
    }

    /**
     * Department pages load the department's members, and so does a page that loads the organisation itself
     * (needLoadFrameworkAuto) and has no items of its own: its top level; other pages list the params' items.
     */
    protected void loadContactData() {
        boolean framework = params.needLoadFrameworkAuto && params.dataList == null && params.initData == null;
        if ((department != null || framework) && canLoadDepartmentData()) {
            // The callback converts the loaded items and replaces the data source; the department
            // and relation arguments it receives are not used here.
            ContactListSorter.loadContacts(department, new ContactLoadCallback() {
                public void onContactsLoaded(Department dept, List<IContactItem> list, long[] departmentRelations) {
                    setDataSource(toContactItems(list));
                }
            }, 0L, 1000, true, false);
            // Returns here, so dataList and initData are not merged into a department load.
            return;
        }
        List<IContactItem> items = new ArrayList<>();
        // Entries of dataList that are not IContactItem are skipped, and dataList entries come
        // before initData entries: dataList [a, "x"] with initData [b] gives [a, b].
        if (params.dataList != null) {
            for (Object data : params.dataList) {
                if (data instanceof IContactItem) {
                    items.add((IContactItem) data);
                }
            }
        }
        if (params.initData != null) {
            Collections.addAll(items, params.initData);
        }
        setDataSource(toContactItems(items));
    }

    protected boolean canLoadDepartmentData() {
        return true;
    }

    protected boolean hasDepartmentContext() {
        return department != null;
    }

    /** Replaces what the page lists and shows it again. */
    public void setDataSource(List<ContactItem> items) {
        // A null list becomes an empty one, and each item's checked mark is set from selectedIds
        // before anything is shown.
        dataSource = items != null ? items : new ArrayList<ContactItem>();
        for (ContactItem item : dataSource) {
            if (item != null) {
                item.checked = selectedIds.contains(item.getItemId());
            }
        }
        // displayItems is rebuilt from scratch so items hidden by isItemVisible drop out; no extra
        // section is added on this path.
        displayItems = new ArrayList<>();
        addSectionItems(dataSource, null, false);
        // During a search the adapter keeps the search results; the new displayItems appear once
        // exitSearchMode restores them.
        if (!searchMode && adapter != null) {
            adapter.setContacts(displayItems, false);
            adapter.notifyDataSetChanged();
        }
        updateIndexTitles();
        refreshView();
        if (getActivity() instanceof CommonSelectActivity) {
            CommonSelectActivity host = (CommonSelectActivity) getActivity();
            // Emptiness is judged after filtering, so a page whose loaded items are all hidden is
            // reported to the host as empty.
            if (displayItems.isEmpty()) {
                host.onEmptyDataLoaded();
            } else {
                host.onDataLoaded();
            }
        }
    }

    /** Adds the visible items to displayItems, and otherItems too when appendOthers is set. */
    protected void addSectionItems(List<ContactItem> items, List<ContactItem> otherItems, boolean appendOthers) {
        // filterItems can be overridden, so a null result is tolerated and simply adds nothing.
        List<ContactItem> filtered = filterItems(items);
        if (filtered != null) {
            displayItems.addAll(filtered);
        }
        if (appendOthers && otherItems != null) {
            List<ContactItem> others = filterItems(otherItems);
            if (others != null) {
                displayItems.addAll(others);
            }
        }
    }

    public void setSelectedItems(List<ContactItem> items) {
        // Replaces the selection with the fixed ids plus the given items' ids; nulls in the list
        // are skipped.
        selectedIds.clear();
        selectedIds.addAll(sFixedItemIds);
        if (items != null) {
            for (ContactItem item : items) {
                if (item != null) {
                    selectedIds.add(item.getItemId());
                }
            }
        }
        refreshState();
    }

    /** Brings the items' checked marks in line with the selection and redraws. */
    public void refreshState() {
        // Only items in dataSource get their marks updated; the adapter is then redrawn along with
        // the top bar.
        for (ContactItem item : dataSource) {
            if (item != null) {
                item.checked = selectedIds.contains(item.getItemId());
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshTitle();
    }

    /** Redraws the top bar, whose buttons follow the selection. */
    public void refreshTitle() {
        updateTopBar();
    }

    /** Checks or unchecks the department row with the id. */
    protected void selectDepartmentById(long departmentId, boolean select) {
        for (ContactItem item : dataSource) {
            // Type 2 marks department rows, and only rows of that type with a matching id change;
            // nothing is redrawn here, so the caller must call refreshState.
            if (item != null && item.getType() == 2 && item.getItemId() == departmentId) {
                setItemChecked(item, select);
            }
        }
    }

    protected List<ContactItem> buildContactItems(Collection<? extends IContactItem> collection) {
        List<ContactItem> result = new ArrayList<>();
        if (collection == null) {
            return result;
        }
        for (IContactItem contact : collection) {
            // Items that fromInterface cannot convert come back null and are dropped; a null
            // collection gives an empty list.
            ContactItem item = ContactItem.fromInterface(contact);
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    protected List<ContactItem> toContactItems(Collection<? extends IContactItem> collection) {
        // A hook for subclasses; by default it only calls buildContactItems.
        return buildContactItems(collection);
    }

    protected List<ContactItem> filterItems(List<ContactItem> items) {
        List<ContactItem> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (ContactItem item : items) {
            // This is the list path, so isItemVisible receives searching=false.
            if (isItemVisible(item, false)) {
                result.add(item);
            }
        }
        return result;
    }

    protected List<ContactItem> filterSearchUsers(Collection<? extends IContactItem> collection) {
        List<ContactItem> result = new ArrayList<>();
        // Converts the matches through buildContactItems and then checks each one with
        // searching=true.
        for (ContactItem item : buildContactItems(collection)) {
            if (isItemVisible(item, true)) {
                result.add(item);
            }
        }
        return result;
    }

    /** Hidden items, and users the params filter out, are not listed. */
    protected boolean isItemVisible(ContactItem item, boolean searching) {
        if (item == null || item.isHidden()) {
            return false;
        }
        // Only type 1 items are checked against the user filters; a department row (type 2) stays
        // visible unless it is hidden.
        User user = item.mType == 1 ? item.getUser() : null;
        if (user != null) {
            if (params.filterWechatUser && user.isWeixinXidUser()) {
                return false;
            }
            if (params.filterInternalCustomer && user.isInnerCustomerServer()) {
                return false;
            }
        }
        return true;
    }

    public void updateTopBar() {
        // The search field takes over in search mode, so the buttons are only redrawn outside it.
        if (mTopBarView == null || searchMode) {
            return;
        }
        mTopBarView.setButton(1, 2131236417, null);
        mTopBarView.setButton(2, -1, mTitle);
        // Button 64 gets the search icon only when searching is supported; otherwise it is reset
        // with resource 0.
        if (showSearchButton()) {
            mTopBarView.setButton(64, 2131236457, null);
        } else {
            mTopBarView.setButton(64, 0, null);
        }
        updateSelectedButton();
    }

    protected boolean showSearchButton() {
        return params != null && params.supportSearch;
    }

    protected boolean supportsSelectButton() {
        return params != null && params.multiSelect && params.showAllSelectBtn;
    }

    /** The select-all button is offered while there is something to select. */
    public void updateSelectedButton() {
        // The select-all button exists only when params allow both multi-select and a select-all
        // button.
        if (mTopBarView == null || searchMode || !supportsSelectButton()) {
            return;
        }
        mTopBarView.setButton(8, 0, ResourceUtil.getString(android.R.string.selectAll));
        // Enabled only while at least one displayed item can be picked.
        mTopBarView.setButtonEnabled(8, !selectableItems().isEmpty());
    }

    private List<ContactItem> selectableItems() {
        List<ContactItem> result = new ArrayList<>();
        for (ContactItem item : displayItems) {
            // Disabled items and fixed items are excluded, so select-all never toggles either
            // kind.
            if (item != null && item.isEnabledState() && !sFixedItemIds.contains(item.getItemId())) {
                result.add(item);
            }
        }
        return result;
    }

    /** Selects every selectable item, or clears them when all are selected already. */
    protected void onSelectAllClicked() {
        // With 3 selectable items of which 2 are picked, allSelected ends false and all 3 get
        // checked; with all 3 picked, all 3 get unchecked. With no selectable items, allSelected
        // stays true, so the listener receives an empty list with false.
        List<ContactItem> items = selectableItems();
        boolean allSelected = true;
        for (ContactItem item : items) {
            if (!selectedIds.contains(item.getItemId())) {
                allSelected = false;
                break;
            }
        }
        boolean select = !allSelected;
        for (ContactItem item : items) {
            setItemChecked(item, select);
        }
        if (selectListener != null) {
            selectListener.onItemsUpdated(new ArrayList<>(items), select);
        }
        refreshState();
    }

    private void setItemChecked(ContactItem item, boolean check) {
        // Keeps the item's mark and selectedIds in step; every selection change in this class goes
        // through here.
        item.checked = check;
        if (check) {
            selectedIds.add(item.getItemId());
        } else {
            selectedIds.remove(item.getItemId());
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button 1 is back, 8 is select-all, 64 is search, and 16 opens the sort menu on sortable
        // pages or starts a search on others.
        switch (buttonId) {
            case 1:
                onBackOrCancel();
                break;
            case 8:
                onSelectAllClicked();
                break;
            case 16:
                if (isSortable()) {
                    showSortMenu();
                } else {
                    onSearchClicked();
                }
                break;
            case 64:
                onSearchClicked();
                break;
            default:
                break;
        }
    }

    protected void onBackOrCancel() {
        // Back first ends a search; only outside a search does it leave the page.
        if (searchMode) {
            exitSearchMode();
            return;
        }
        onBackClick();
    }

    protected boolean isSortable() {
        return false;
    }

    /** Pages that can sort (isSortable) offer their orders here. */
    protected void showSortMenu() {
    }

    protected boolean showDepartmentEntry() {
        // Department rows open a sub-page only from the top page, where no department is set.
        return department == null;
    }

    protected boolean supportsAdapterCache() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rows whose adapter data is not a ContactItem do nothing when tapped.
        Object data = adapterView.getAdapter().getItem(position);
        if (!(data instanceof ContactItem)) {
            return;
        }
        ContactItem item = (ContactItem) data;
        // Disabled rows and fixed rows cannot be toggled.
        if (!item.isEnabledState() || sFixedItemIds.contains(item.getItemId())) {
            return;
        }
        // The limit check runs before a subclass's handleItemClick, so a full selection blocks the
        // tap first.
        if (checkItemClick(item, position, id) || handleItemClick(item, position, id)) {
            return;
        }
        // A department row that carries its Department opens a sub-page instead of being picked.
        if (item.mType == 2 && item.mDepartment != null && showDepartmentEntry()) {
            openDepartmentPage(item.mDepartment, 0, item.getItemId());
            return;
        }
        // Single-select always checks the tapped item, even when it was already checked, after
        // clearing the selection back to the fixed ids; multi-select toggles it, so tapping a
        // selected item unchecks it.
        boolean check = !params.multiSelect || !selectedIds.contains(item.getItemId());
        if (!params.multiSelect) {
            selectedIds.clear();
            selectedIds.addAll(sFixedItemIds);
        }
        setItemChecked(item, check);
        // The item is checked locally either way; notifyActivitySelect only decides whether the
        // listener hears about it.
        if (notifyActivitySelect(Collections.singletonList(item), 0) && selectListener != null) {
            selectListener.onContactSelected(this, item, check);
        }
        refreshState();
    }

    /** True when the tap is used up, e.g. the selection is full. */
    public boolean checkItemClick(ContactItem item, int position, long id) {
        // Blocks only new picks once the selection is full, and fixed ids count toward the limit:
        // with max 3 and 1 fixed id, after 2 picks the size is 3, so a fourth tap is refused while
        // unchecking still works.
        if (params.multiSelect && params.maxSelectCount > 0 && !selectedIds.contains(item.getItemId())
                && selectedIds.size() >= params.maxSelectCount) {
            ToastUtil.showWithIcon(getSelectLimitTip(), 3);
            return true;
        }
        return false;
    }

    /** Subclasses that act on a tap themselves return true. */
    public boolean handleItemClick(ContactItem item, int position, long id) {
        return false;
    }

    /** Returns false to keep the pick from the activity. */
    protected boolean notifyActivitySelect(Collection<ContactItem> collection, int eventType) {
        return true;
    }

    public boolean onKeyAction(View view, int action) {
        return false;
    }

    protected String getSelectLimitTip() {
        // The params text wins, then the host activity's message, and last the bare limit, such as
        // "3".
        if (!TextUtils.isEmpty(params.maxSelectExceedLimitText)) {
            return params.maxSelectExceedLimitText;
        }
        if (getActivity() instanceof CommonSelectActivity) {
            return ((CommonSelectActivity) getActivity()).getMaxCountMessage();
        }
        return String.valueOf(params.maxSelectCount);
    }

    protected String getSelectHint() { return getSelectLimitTip(); }

    protected boolean isMultiPstnEnabled() {
        // True only when the params are multi-select and selectSense equals 104.
        return params != null && params.selectSense == 104 && params.multiSelect;
    }

    protected CommonSelectFragment createSubFragment() {
        // The sub-page reuses the same params; subclasses override this so their sub-pages keep
        // the subclass behavior.
        return new CommonSelectFragment(activity, params);
    }

    protected void openDepartmentPage(Department dept, int type, long entryId) {
        openSubSelectPage(dept, this, type, entryId);
    }

    /** Opens a page one level down, made by from.createSubFragment(), in this page's container. */
    protected void openSubSelectPage(Department dept, CommonSelectFragment from, int type, long entryId) {
        // The sub-page is built by from, not necessarily this page, so the caller chooses which
        // subclass goes one level deeper.
        CommonSelectFragment sub = from.createSubFragment();
        sub.setSelectListener(selectListener);
        sub.setParamsListener(paramsListener);
        sub.setParams(params);
        sub.setDepartment(dept);
        sub.setContainerId(mFragmentContainerId);
        sub.contactType = type;
        sub.level = level + 1;
        // The sub-page starts with a copy of this page's selection in its own set.
        sub.selectedIds.addAll(selectedIds);
        Logger.d(TAG, "openSubSelectPage", type, entryId, sub.level);
        replaceFragment((SuperActivity) getActivity(), sub, mFragmentContainerId, true);
        if (selectListener != null) {
            // Reports this page's level, which is the level being left.
            selectListener.onFragmentLevelChanged(level);
        }
    }

    /** Opens the screen that starts a new conversation. */
    protected void openCreateChat() {
        startCreateConversation(CreateConversationSelectActivity.class);
    }

    /** Starts cls with this page's params; its picks come back as request 2008. */
    protected void startCreateConversation(Class<?> cls) {
        // The params travel in the intent, and the activity (not this fragment) starts it, so the
        // request 2008 result arrives at the activity.
        Intent intent = new Intent(getActivity(), cls);
        CommonSelectFragment_CommonSelectParams.putParamsToIntent(intent, params);
        getActivity().startActivityForResult(intent, 2008);
    }

    protected boolean supportsSearchSort() {
        return false;
    }

    protected void reportWxGroupClick() {
        Logger.d(TAG, "reportWxGroupClick", params.selectSense);
    }

    /** Creating a WeChat group: report, check, then ask. */
    protected void onCreateWxGroupClick(Boolean force) {
        // The report always happens, even when the check below stops the dialog.
        reportWxGroupClick();
        if (checkWxGroupInvite(force)) {
            showCreateWxGroupDialog(force);
        }
    }

    protected boolean checkWxGroupInvite(Boolean force) {
        // Without a network connection the check fails and no dialog is shown.
        if (!NetworkUtil.isNetworkConnected()) {
            return false;
        }
        return IConversation.get().checkMemberInviteFromWx(getActivity(), null, null);
    }

    protected void showCreateWxGroupDialog(Boolean force) {
        // No dialog is shown here; it goes straight to the invite, and subclasses may insert one.
        inviteWxGroup(force);
    }

    protected void inviteWxGroup(Boolean force) {
        IConversation.get().inviteMemberFromWx((SuperActivity) getActivity(), 0L, force, null);
    }

    /** The share to WeChat is done: the selection closes. */
    protected void checkWxShareResult() {
        finish();
    }

    protected void onSearchClicked() {
        // searchMode is set before the adapter is cleared, so the watcher and refreshView treat
        // the page as searching; the list stays empty until text is typed.
        searchMode = true;
        pendingSearchFlags = 0;
        searchEdit.setVisibility(View.VISIBLE);
        searchEdit.requestFocus();
        if (adapter != null) {
            adapter.setContacts(new ArrayList<ContactItem>(), true);
            adapter.notifyDataSetChanged();
        }
        refreshView();
    }

    /** The search text changed; returns true when it was taken. */
    protected boolean onSearchKeyChanged(String keyword) {
        onSearchTextChanged(keyword);
        // Always reports the text as taken.
        return true;
    }

    /** Lists the items whose name or sort key holds the keyword. */
    protected void onSearchTextChanged(String keyword) {
        // The key is kept even when there is no adapter to show results in.
        mSearchKey = keyword;
        if (adapter == null) {
            return;
        }
        List<ContactItem> matches = new ArrayList<>();
        // An empty keyword gives no matches, so the result list is empty.
        if (!TextUtils.isEmpty(keyword)) {
            String key = keyword.toLowerCase();
            for (ContactItem item : dataSource) {
                if (item == null) {
                    continue;
                }
                CharSequence name = item.getDisplayName(false, false);
                String sortKey = item.getSortKey();
                // The name matches when it contains the key anywhere, while the sort key must
                // start with it, both ignoring case. With key "li", name "Ali" matches, and sort
                // key "lisi" matches, but sort key "wangli" alone does not.
                if ((name != null && name.toString().toLowerCase().contains(key))
                        || (sortKey != null && sortKey.toLowerCase().startsWith(key))) {
                    matches.add(item);
                }
            }
        }
        List<ContactItem> result = filterSearchUsers(matches);
        if (supportsSearchSort()) {
            // Results keep dataSource order unless the page supports search sorting, in which case
            // compareItems orders them.
            Collections.sort(result, new Comparator<ContactItem>() {
                @Override
                public int compare(ContactItem lhs, ContactItem rhs) {
                    return lhs.compareItems(rhs);
                }
            });
        }
        adapter.setContacts(result, true);
        adapter.notifyDataSetChanged();
        refreshView();
    }

    protected void exitSearchMode() {
        // Cleared before setText("") so the text watcher does not run a search for the empty text.
        searchMode = false;
        mSearchKey = null;
        pendingSearchFlags = 0;
        searchEdit.setText("");
        searchEdit.setVisibility(View.GONE);
        if (adapter != null) {
            // Puts the non-search list back exactly as setDataSource last built it.
            adapter.setContacts(displayItems, false);
            adapter.notifyDataSetChanged();
        }
        updateTopBar();
        refreshView();
    }

    /** Marks searches as pending for keyword (bit flags). */
    protected void updateSearchFlags(String keyword, int flags) {
        // A new keyword drops the flags of the old one, while the same keyword adds to them. For
        // "a", flags 1 then 2 give 3; clearing 1 leaves 2 pending, and clearing 2 reaches 0 and
        // updates the empty view.
        if (!TextUtils.equals(keyword, pendingSearchKey)) {
            pendingSearchKey = keyword;
            pendingSearchFlags = 0;
        }
        pendingSearchFlags |= flags;
    }

    /** A search for keyword is done; when none is pending the empty view is updated. */
    protected void clearSearchFlags(String keyword, int flags) {
        // Results for a keyword other than the current one are ignored, so a late reply cannot
        // clear the current search's flags.
        if (!TextUtils.equals(keyword, pendingSearchKey)) {
            return;
        }
        pendingSearchFlags &= ~flags;
        if (pendingSearchFlags == 0) {
            updateEmptyView();
        }
    }

    protected boolean isListEmpty() {
        return adapter == null || adapter.getCount() <= 0;
    }

    /** Shows the empty view for a search without results; otherwise hideEmptyView decides. */
    protected void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        // During a search, the empty view appears only after every pending search has finished and
        // nothing is listed, using params.emptyDescText as its text.
        if (searchMode && pendingSearchFlags == 0 && isListEmpty()) {
            emptyView.setDescText(params.emptyDescText);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            hideEmptyView();
        }
    }

    protected void hideEmptyView() {
        // Assumes emptyView exists; both callers check it first.
        emptyView.setVisibility(View.GONE);
    }

    /** Whether the search results are in: searching, with no search still running. */
    protected boolean isSearchResultVisible() {
        return searchMode && pendingSearchFlags == 0;
    }

    /** Shows the empty view with the picture and text while the list is empty; hides it otherwise. */
    protected void showEmptyState(int iconResId, String text) {
        if (emptyView == null) {
            return;
        }
        if (isListEmpty()) {
            emptyView.setEmptyImage(ResourceUtil.getDrawable(iconResId));
            emptyView.setDescText(text);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            hideEmptyView();
        }
    }

    protected boolean needsIndexBar() {
        // A limit of 0 or less never shows the bar; a limit of 20 shows it for 25 displayed items
        // and hides it for 19.
        return params != null && params.azIndexVisibleLimit > 0 && displayItems.size() >= params.azIndexVisibleLimit;
    }

    public void updateIndexBar() {
        if (indexTitleView == null) {
            return;
        }
        // Hidden during a search, since scrollToIndex positions refer to displayItems rather than
        // search results.
        boolean show = !searchMode && needsIndexBar() && indexTitles != null && indexTitles.length > 0;
        indexTitleView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void setIndexTitles(String[] titles) {
        indexTitles = titles;
        // A null array leaves the view's old letters in place, but the null field keeps the bar
        // hidden.
        if (indexTitleView != null && titles != null) {
            indexTitleView.setIndexTitles(titles);
        }
        updateIndexBar();
    }

    /** The first letters of the listed items' sort keys, in list order. */
    protected void updateIndexTitles() {
        // LinkedHashSet drops repeats but keeps first-seen order: sort keys "bob", "amy", "ben",
        // "3x" give B, A, #.
        Set<String> titles = new LinkedHashSet<>();
        for (ContactItem item : displayItems) {
            String title = indexTitleOf(item);
            if (title != null) {
                titles.add(title);
            }
        }
        setIndexTitles(titles.toArray(new String[0]));
    }

    private static String indexTitleOf(ContactItem item) {
        String key = item != null ? item.getSortKey() : null;
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // The first character is upper-cased; anything outside A-Z becomes "#", and an item with
        // an empty or null key gives no letter.
        char first = Character.toUpperCase(key.charAt(0));
        return (first >= 'A' && first <= 'Z') ? String.valueOf(first) : "#";
    }

    private void scrollToIndex(String title) {
        for (int i = 0; i < displayItems.size(); i++) {
            if (TextUtils.equals(title, indexTitleOf(displayItems.get(i)))) {
                // Adds the header count because list positions include header rows while
                // displayItems does not; when no item has the letter, nothing scrolls.
                listView.setSelection(i + listView.getHeaderViewsCount());
                return;
            }
        }
    }
}
