/*
 * Shows the children of one department (sub-departments and contacts) as a checkable list, lets
 * the user drill into sub-departments by pushing a new instance of this fragment onto the back
 * stack, and searches contacts from the top bar. initData creates the adapter, search helper and
 * params, then updateData fills the list either from search results or from the department, loaded
 * asynchronously and shown through showItems. Each check or uncheck goes to the SelectCallback.
 * The params, callback, exclusions, listener and container id are handed on to every
 * sub-department fragment. setParams and setSelectedList must run before initData, and initView
 * relies on the adapter and params that initData prepares.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.ContactIndexTitleView;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.observer.IDepartmentObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.Callback3;
import unnamed.DialogUtil;
import unnamed.SearchModeHelper;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.DataSearchListener;
import unnamed.ContactLoadCallback;
import unnamed.ContactSelectListAdapter;
import unnamed.OuterItemListener;
import unnamed.ContactRestrictionChecker;
import unnamed.ContactPicker;
import unnamed.ContactItemHelper;
import unnamed.ContactListSorter;
import unnamed.ContactSearchHelper;
import unnamed.DetailActionHelper;
import android.support.v4.app.FragmentManager;
import unnamed.ConversationItem;
import unnamed.TempConversation;

/**
 * Serves as its own row, checkbox, top-bar, search-mode, search-result and outer-item listener, so
 * every user action on the screen is routed through the methods below.
 */
public class DepartmentSelectFragment extends SuperFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener, TopBarView.OnTopBarButtonClickListener, TopBarView.OnTopBarDoubleClickListener
        , SearchModeHelper.OnSearchModeListener, DataSearchListener<ContactItem>, OuterItemListener {

    private static final String TAG = "selectFragment";

    /**
     * Launch options for the screen. openSubDepartment passes this same object to every
     * sub-department fragment, so a change made through one fragment is seen by all of them. This
     * class reads scene, multiSelect, title, convId, filterType and showSearchButton. filterType
     * is a bit set that matchesFilter tests flag by flag.
     */
    public static class SearchParams {
        public long convId;
        public Department targetDepartment;
        public int filterType;
        public boolean isDefault;
        public long[] checkedIds;
        public List<ContactItem> checkedItems;
        public long[] preselectedIds;
        public List<ContactItem> preselectedItems;
        public int scene;
        public boolean multiSelect;
        public String title;

        public boolean enabled;
        public int selectCount;
        public String titleText;
        public boolean showSearchButton;

        /** What the department select screen reads from its launch extras. */
        public int selectSense = 100;
        public boolean showMultiSelectBanner = true;
        public boolean supportSearch;
        public String extraTitle;
        public long conversationId = -1;
        public int itemFilterType;
        public boolean showHeaderBar;
        public List<ContactItem> dataList;
        public long[] fixedItemIds;
        public long[] disabledItemIds;
        public int maxSelectCount = -1;
        public String maxSelectExceedLimitText;
        public Department filterDepartment;
        public List<ContactItem> initialSelectedItems;

        /**
         * Default state is scene 100 with multi-select on and convId -1. The checks in
         * getTitleText treat an empty titleText and a non-positive selectCount as unset, so these
         * defaults leave that text to its scene-based fallback.
         */
        public SearchParams() {
            scene = 100;
            enabled = true;
            multiSelect = true;
            title = null;
            convId = -1;
            filterType = 0;
            showSearchButton = false;
            isDefault = false;
            targetDepartment = null;
            selectCount = -1;
            titleText = "";
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("parmas");
            sb.append("{sence = ").append(scene).append(" multiSelect= ").append(multiSelect)
                    .append(" mConvId = ").append(convId).append("}");
            return sb.toString();
        }
    }

    /**
     * onItemSelected reports a single toggle with the new checked state, coming from row taps and
     * checkbox taps. onItemsSelected reports the batch produced by the select-all row.
     */
    public interface SelectCallback {
        public void onItemSelected(DepartmentSelectFragment fragment, ContactItem item, boolean isCheck);
        public void onItemsSelected(DepartmentSelectFragment fragment
                , List<ContactItem> items, boolean isCheck);
        public void onFinished();
    }
    
    protected SuperListView listView = null;
    /**
     * Null means the top level. setDepartment derives isRootDepartment from it, and
     * loadDepartmentData compares each loaded result against it to drop stale responses.
     */
    protected Department department = null;

    protected TopBarView mTopBarView = null;
    protected ContactIndexTitleView indexTitleView = null;
    protected String mTitle = null;

    protected int mFragmentContainerId = 0;

    protected SelectCallback selectCallback = null;
    protected SearchParams params = null;

    /**
     * Latest keyword from the search box. onSearchResult compares it with the helper's key so that
     * results for an older keyword are thrown away.
     */
    protected String mSearchKey = null;
    /**
     * Bits marking a search still pending for the current key. The default-scene search sets bit
     * 1, and onSearchResult clears it. In scene 104 the empty hint stays hidden until this is back
     * to 0.
     */
    private int searchFlags = 0;
    
    /**
     * When non-empty, refreshAdapterData shows these items instead of loading the department's
     * children.
     */
    protected List<ContactItem> contactItems;
    /**
     * Flat list of search rows. Each non-empty result group is preceded by a section item, and the
     * list is rebuilt from scratch on every result.
     */
    protected List<ContactItem> searchResultList = new ArrayList<ContactItem>(10);
    
    protected ContactSelectListAdapter adapter = null;
    protected boolean isSearchMode = false;
    protected ContactSearchHelper searchPresenter = null;
    protected EmptyView emptyView = null;

    protected List<ContactItem> excludeList = null;
    protected long[] excludeIds = null;

    /**
     * Handed to the adapter once, in setAdapter during initData, so setSelectedList only takes
     * effect if it runs before that.
     */
    protected List<ContactItem> mSelectedList = null;
    protected boolean isRootDepartment;
    protected TextView hintView = null;
    private boolean isTouchingIndex = false;
    private final int HIDE_HINT_DELAY_MS = 200;
    /**
     * Kept between updates. updateIndexTitles replaces it only when it builds a non-null list, and
     * updateIndexTitleView shows the side index only when it is non-empty.
     */
    protected String[] indexTitles = null;
    /**
     * Created once by addFooterView and kept hidden until updateFooterView finds a department user
     * count worth showing.
     */
    private TextView footerView = null;

    /**
     * Set on the search helper for scene 102 only. It returns true for a null conversation. For
     * other conversations it returns true only when the type is 3 and attribute 10006 is absent,
     * so a type-3 conversation without that attribute gives true and any other type gives false.
     */
    private ContactSearchHelper.SearchFilter searchFilter = new ContactSearchHelper.SearchFilter() {
        @Override
        public boolean filter(ConversationItem conversation) {
            if (null == conversation) {
                return true;
            }
            boolean allow = true;
            if (conversation.getConversationType() == 3) {
                if (conversation.hasAttribute(10006)) {
                    allow = false;
                }
            } else {
                allow = false;
            }
            return allow;
        }
    };

    public DepartmentSelectFragment() {
        super();
    }

    /**
     * Backs filter flag 2. Any non-user item (mType other than 1) passes. A user passes when its
     * temporary conversation has a call number, hides its number, or the user's info has a
     * non-empty mobile.
     */
    private boolean hasContactableTarget(final ContactItem item) {
        if (null == item) {
            return false;
        }
        if (item.mType != 1) {
            return true;
        }

        final TempConversation c = IConversation.get().getTemp(item.getUser());
        return c.hasCallNumber() || c.isNumberHidden()
                || (item.mUser.getInfo().mobile != null && item.mUser.getInfo().mobile.length() > 0);
    }

    /**
     * Returning true stops the tap. A null item is always stopped. When the host is
     * DepartmentSelectActivity, the activity's isItemDisabled decides; any other host lets every
     * item through.
     */
    private boolean interceptItemClick(final ContactItem item) {
        if (null == item) {
            return true;
        }

        if (getActivity() instanceof DepartmentSelectActivity) {
            final DepartmentSelectActivity departmentSelectActivity = (DepartmentSelectActivity) getActivity();
            return departmentSelectActivity.isItemDisabled(item);
        }

        return false;
    }

    /**
     * Backs filter flag 4. Non-user items pass. A user passes only when its number is not hidden
     * and it has no call number, so a user that has a call number is filtered out.
     */
    private boolean isPstnAvailable(final ContactItem item) {
        if (null == item) {
            return false;
        }
        if (item.mType != 1) {
            return true;
        }

        final TempConversation c = IConversation.get().getTemp(item.getUser());
        return !c.isNumberHidden() && !c.hasCallNumber();
    }

    /**
     * createAdapter is the hook that lets a subclass supply its own adapter. This fragment listens
     * for the adapter's checkbox clicks (see onClick), and setAdapter then attaches the selected
     * list.
     */
    private void initAdapter() {
        final ContactSelectListAdapter adapter = createAdapter();
        adapter.setClickListener(this);
        setAdapter(adapter);
    }

    /**
     * Called from initView before the adapter is attached to the list. The footer is built only
     * once, so calling this again re-adds the same view.
     */
    private void addFooterView() {
        if (null == footerView) {
            footerView = new ConfigurableTextView(getActivity());
            footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            footerView.setGravity(Gravity.CENTER);
            footerView.setPadding(0, ResourceUtil.dp2px(15f), 0, ResourceUtil.dp2px(15f));
            footerView.setTextColor(ResourceUtil.getColor(2131100803));
            footerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimension(2131165956));
            footerView.setVisibility(View.GONE);
        }
        if (null != listView) {
            listView.addFooterView(footerView);
        }
    }

    /**
     * The checks are ordered. A non-empty preloaded list always wins. Scene 116 with nothing
     * preloaded leaves the adapter as it is. Scene 109 with an empty but non-null list sets an
     * empty filtered list, which clears the rows. Every other case loads the department
     * asynchronously. For example, in scene 109 an empty contactItems yields zero rows and no
     * load. This path does not call refreshView; the load path does, through showItems.
     */
    private void refreshAdapterData() {
        if (adapter == null) {
            return;
        }

        if (contactItems != null && contactItems.size() > 0) {
            Logger.d(TAG, "fix dataSource Model", contactItems.size());
            final List<ContactItem> filteredList = filterItems(contactItems);
            adapter.setData(filteredList, false);

            updateIndexTitles();
            adapter.notifyDataSetChanged();
        } else if (params.scene == 116) {
            return;
        } else if (contactItems != null && params.scene == 109) {
            Logger.d(TAG, "fix red env dataSource Model", contactItems.size());
            final List<ContactItem> filteredList = filterItems(contactItems);
            adapter.setData(filteredList, false);

            updateIndexTitles();
            adapter.notifyDataSetChanged();
        } else {
            loadDepartmentData();
        }
    }

    /**
     * The back button first leaves search mode and only leaves the screen on a second press.
     */
    private void handleBackOrExitSearch() {
        if (isSearchMode) {
            exitSearchMode();
        } else {
            popOrFinish();
        }
    }

    /**
     * With one entry or none on the back stack, the activity is finished rather than popping the
     * last fragment out of the container.
     */
    private void popOrFinish() {
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Turns the index off in search mode because the search rows are grouped under section items
     * rather than by the index titles.
     */
    private void refreshSearchAdapter() {
        adapter.setSearchData(searchResultList);
        adapter.setIndexEnabled(false);
    }

    /**
     * Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the named entry is popped together
     * with everything above it. Without a root-tagged fragment it pops inclusively from index 1;
     * for example, with four entries, entries 1 to 3 are popped and entry 0 stays.
     */
    private void popToRootFragment() {
        if (getFragmentManager().findFragmentByTag("contact_department_root_tag") != null) {
            getFragmentManager().popBackStackImmediate("contact_department_root_tag", 1);
        } else if (getFragmentManager().getBackStackEntryCount() > 1) {//下标从0开始,未超过1的话,不执行
            FragmentManager.BackStackEntry firstEntry = getFragmentManager().getBackStackEntryAt(1);
            getFragmentManager().popBackStackImmediate(firstEntry.getId(), 1);
        }
    }

    /**
     * Text for the over-limit toast. The activity's non-empty titleText is used first, then the
     * format string filled with the activity's positive selectCount. If the host is not
     * DepartmentSelectActivity, the cast throws, the exception is swallowed, and the scene's
     * maximum from the adapter fills the format instead. A selectCount of 0 likewise falls through
     * to that maximum.
     */
    private String getTitleText() {
        try {
            DepartmentSelectActivity departmentSelectActivity = (DepartmentSelectActivity) getActivity();
            if (!StringUtil.isEmpty(departmentSelectActivity.selectParams.titleText)) {
                return departmentSelectActivity.selectParams.titleText;
            }

            if (departmentSelectActivity.selectParams.selectCount > 0) {
                return getString(2131824354, departmentSelectActivity.selectParams.selectCount);
            }
        } catch (Exception e) {

        }
        return getString(2131824354,
                ContactSelectListAdapter.getMaxSelectCount(params.scene));
    }

    /**
     * Only scenes 110 and 107 build titles, from the adapter's current data, so setData must come
     * first. In other scenes, or when building returns null, the previous array stays, and the
     * index is enabled exactly when that array is non-empty.
     */
    private void updateIndexTitles() {
        if (needsIndexTitles()) {
            ArrayList<String> titleList;
            titleList = ContactItemHelper.buildIndexTitles(adapter.getDataList(), null);

            if (titleList != null) {
                indexTitles = titleList.toArray(new String[titleList.size()]);
                adapter.setSectionTitles(indexTitles);
            }
        }

        adapter.setIndexEnabled(indexTitles != null && indexTitles.length > 0);
    }

    /**
     * The answer from the account service is passed to the department loader in
     * loadDepartmentData.
     */
    private boolean isPartnerAccount() {
        return MK.service(IAccount.class).isCurrentLoginUserTencentPartner();
    }

    /**
     * Used for the conversation-based scenes. It searches among the members of params.convId. If
     * that conversation cannot be found, no search is started and the current rows stay.
     */
    private void searchConversationMembers() {
        final ConversationItem ci = IConversation.get().getConversationItem(params.convId);

        if (null != ci) {
            searchPresenter.searchInConversation(mSearchKey, ci.getMembers(), 100);
        }
    }

    /**
     * Works in place and removes only the first login-user contact, and only in scenes 103, 105,
     * 116, 107 and 109. Because the argument itself is changed, onSearchResult can ignore the
     * return value. In any other scene the list comes back untouched.
     */
    private List<ContactItem> removeLoginUser(List<ContactItem> list) {
        ContactItem loginUserItem = null;
        if (list != null && (params.scene == 103
                || params.scene == 105
                || params.scene == 116
                || params.scene == 107
                || params.scene == 109)) {
            for (ContactItem contact : list) {
                if (DetailActionHelper.isLoginContact(contact)) {
                    loginUserItem = contact;
                    break;
                }
            }
        }
        if (loginUserItem != null) {
            list.remove(loginUserItem);
        }
        return list;
    }

    /**
     * Returns a filtered copy and leaves the input unchanged. A null or empty input gives null,
     * which addSection skips, so no section is added for it.
     */
    private List<ContactItem> removeUnavailableItems(List<ContactItem> list) {
        if (list != null && list.size() > 0) {
            List<ContactItem> newlist = new ArrayList<ContactItem>(list);
            for (ContactItem contactItem : list) {
                if (contactItem.mExtraInfo != null && contactItem.mExtraInfo.isUnavailable()) {
                    newlist.remove(contactItem);
                }
            }
            return newlist;
        }
        return null;
    }

    /**
     * A null input gives a new empty list. filterType 0 returns the input list itself, not a copy,
     * so later changes to one show in the other. Any other filterType builds a new list of the
     * items that match.
     */
    private List<ContactItem> filterItems(List<ContactItem> items) {
        List<ContactItem> filteredItems = new ArrayList<ContactItem>(20);
        if (items == null) {
            return filteredItems;
        }

        if (params.filterType == 0) {
            return items;
        }
        Logger.d(TAG, "filterContactItems, filterType:", params.filterType);
        for (ContactItem item : items) {
            if (matchesFilter(item)) {
                filteredItems.add(item);
            }
        }

        return filteredItems;
    }

    private void clearSearchKey() {
        if (isSearchMode) {
            mTopBarView.clearSearchKey();
        }
    }

    /**
     * True only when every bit of flag is set. For example, combined 6 and flag 2 gives 6 & 2 = 2,
     * which is true, while flag 8 gives 0, which is false.
     */
    static boolean hasFlag(int combined, int flag) {
        return (combined & flag) == flag;
    }

    /**
     * Flags combine with AND, and later checks are skipped once one fails. For example, with
     * filterType 10 (flags 2 and 8) a department row passes hasContactableTarget because it is not
     * a user, then passes the type-2 test and is kept, while a user row fails the type-2 test.
     * Flag 64 drops only department rows whose department is a circle or group department.
     */
    protected boolean matchesFilter(ContactItem item) {
        boolean satisfied = true;

        if (hasFlag(params.filterType, 2)) {
            satisfied = hasContactableTarget(item);
        }

        if (satisfied && hasFlag(params.filterType, 4)) {
            satisfied = isPstnAvailable(item);
        }

        if (satisfied && hasFlag(params.filterType, 8)) {
            satisfied = (item.mType == 2);
        }

        // filter circle and group department
        if (satisfied && hasFlag(params.filterType, 64)) {
            satisfied = !(item.mType == 2
                    && item.mDepartment != null
                    && item.mDepartment.isCircleOrGroupDepartment()
            );
        }
        return satisfied;
    }

    /**
     * Entry point for checkbox taps, where the row position comes from the view tag. Unlike
     * onItemClick, this path applies no limit or phone checks and goes straight to
     * doSingleItemSelected, which toggles department rows only.
     */
    private void handleSingleItemSelected(Integer position) {

        Logger.d(TAG, "onSingleItemSelected()", position);
        ContactItem item = (ContactItem) adapter.getItem(position);
        if (item == null || item.isHeader()) {
            return;
        }

        if (interceptItemClick(item)) {
            return;
        }

        doSingleItemSelected(position.intValue(), item);
    }

    /**
     * Returns true when the key is blank, after clearing the results and redrawing, which tells
     * the caller not to start a search. For example, "  " returns true and "ab" returns false.
     * Pending flags are reset for every new key.
     */
    private boolean onSearchKeyChanged(String keyword) {
        mSearchKey = keyword;
        searchFlags = 0;
        if (StringUtil.isBlank(mSearchKey)) {
            Logger.t(TAG, "invalid params", params);
            searchResultList.clear();
            updateData();
            refreshView();
            return true;
        }
        return false;
    }

    /**
     * Only department rows (mType 2) are toggled, and the callback gets the new state. Rows of
     * other types are ignored here, but subclasses may override this.
     */
    protected void doSingleItemSelected(int position, ContactItem item) {
        if (null == item) {
            Logger.t(TAG, "doSingleItemSelected item is null");
            return;
        }

        Logger.d(TAG, "doSingleItemSelected type", item.mType, "itemId", item.getItemId());
        if (item.mType == 2) {
            boolean isChecked = adapter.isItemChecked(position);
            adapter.setItemChecked(position, !isChecked);
            if (null != selectCallback) {
                selectCallback.onItemSelected(this, item, !isChecked);
            }
        }
    }

    /**
     * Must be called before initData. Otherwise initParams creates a default object.
     */
    public void setParams(SearchParams params) {
        this.params = params;
    }

    public void setSelectCallback(SelectCallback cb) {
        this.selectCallback = cb;
    }

    /**
     * newInstance lets a subclass open its own type. The child receives the same params, callback,
     * exclusions and container as this fragment. setDepartment must run before the tag is chosen
     * because it computes isRootDepartment. The observer is stored on the child so that the
     * child's onDestroy can remove it from this department.
     */
    protected void openSubDepartment(Department department, OuterItemListener l) {
        final DepartmentSelectFragment fragment = newInstance();
        fragment.setOuterItemListener(l);
        fragment.setDepartment(department);
        fragment.setFragmentContainerId(mFragmentContainerId);
        fragment.setSelectCallback(selectCallback);
        fragment.setExcludes(excludeList, excludeIds);
        fragment.setParams(params);

        final String tag = fragment.isRootDepartment ? "contact_department_root_tag" : null;
        this.addFragment(fragment, tag, mFragmentContainerId);

        final DepartmentObserver ob = new DepartmentObserver(fragment);
        department.RemoveObserver(ob);
        department.AddObserver(ob);
        fragment.departmentObserver = ob;
    }

    /**
     * Also the only point in this class where mSelectedList reaches the adapter.
     */
    protected final void setAdapter(ContactSelectListAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setSelectedList(mSelectedList);
    }

    public void setOuterItemListener(OuterItemListener l) {
        outerItemListener = l;
    }

    private OuterItemListener outerItemListener;

    private DepartmentObserver departmentObserver = null;

    /**
     * The results list is cleared first. If the key changed while the search ran (for example,
     * "li" results arriving after "lin" was typed), only a redraw of the empty list follows.
     * Otherwise main results go under section -1001. Scene 102 also adds the available external
     * results under -1002, and every other scene shows only the main section.
     */
    public void onSearchResult(List<ContactItem> results, List<ContactItem> extResults, List<ContactItem> extUserResults) {

        searchResultList.clear();
        clearSearchFlag(searchPresenter.getSearchKey(), 1);

        if (mSearchKey == null || !mSearchKey.equals(searchPresenter.getSearchKey())) {
            updateData();
            refreshView();
            return;
        }

        removeLoginUser(results);
        extResults = removeUnavailableItems(extResults);

        if (params.scene == 102) {
            addSection(results, -1001);
            addSection(extResults, -1002);
        } else {
            addSection(results, -1001);
        }

        updateData();
        refreshView();
    }

    public void setExcludes(List<ContactItem> excludeList, long[] excludeIds) {
        this.excludeList = excludeList;
        this.excludeIds = excludeIds;
    }

    /**
     * A true return means the outer listener handled the tap, and onItemClick stops.
     * Sub-departments get this fragment as their listener when no outer one is set, so taps are
     * passed up the chain of fragments.
     */
    @Override
    public boolean onOuterItemClick(ContactItem item, int requestCode, long data) {
        if (outerItemListener != null) {
            if (outerItemListener.onOuterItemClick(item, requestCode, data)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The footer shows the department's user count only outside search mode, for a department with
     * info, when the adapter has rows, and in scenes other than 113 and 114. At the top level,
     * where the department is null, it is always hidden.
     */
    protected void updateFooterView() {
        if (null == footerView) {
            return;
        }

        if (isSearchMode
                || department == null
                || department.getInfo() == null
                || adapter.getCount() <= 0
                || params.scene == 113
                || params.scene == 114) {
            footerView.setVisibility(View.GONE);
            return;
        }
        footerView.setText(ResourceUtil.getString(2131824171, department.getInfo().userCount));
        footerView.setVisibility(View.VISIBLE);
    }

    /**
     * In search mode the side index is hidden even when titles exist, which matches
     * refreshSearchAdapter turning the index off.
     */
    public void updateIndexTitleView() {
        if (null == indexTitleView) {
            return;
        }

        if (indexTitles != null && indexTitles.length > 0
                && !isSearchMode) {
            indexTitleView.setIndexTitles(indexTitles);
            indexTitleView.setVisibility(View.VISIBLE);
        } else {
            indexTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing in search mode, since the bar then shows its search layout. exitSearchMode
     * clears the flag before calling this so that the normal buttons come back.
     */
    protected void updateTopBar() {
        if (isSearchMode) return;

        mTopBarView.setButton(1, 2131236417
                , null);
        mTopBarView.setButton(2, -1
                , mTitle);
        if (this.params.showSearchButton) {
            mTopBarView.setButton(16, 2131236457
                    , null);
        }

        updateSelectedCount();
    }

    /**
     * isSearchMode is cleared before updateTopBar and updateData, so that the top bar is rebuilt
     * and updateData reloads the department rows instead of the search rows.
     */
    protected void exitSearchMode() {
        if (!isSearchMode) return;
        isSearchMode = false;
        mTopBarView.setNoneSearchMode();
        updateTopBar();
        ResourceUtil.hideSoftInput(getActivity());
        updateData();
        refreshView();
    }

    /**
     * Posted after the finger leaves the side index, so the letter hint stays briefly visible.
     */
    final class HideHintRunnable implements Runnable {
        private HideHintRunnable() {
        }

        @Override
        public void run() {
            hideHint();
        }
    }

    /**
     * The hint is shown only while the side index itself is visible.
     */
    protected void showHint() {
        if (indexTitleView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (null != hintView) {
            hintView.setVisibility(View.VISIBLE);
        }
    }

    private HideHintRunnable hideHintRunnable = new HideHintRunnable();

    protected void hideHint() {
        hintView.setVisibility(View.GONE);
    }

    /**
     * The "%" entry scrolls the list without showing the hint. Touch down cancels a pending hide.
     * Touch up removes any earlier hide before posting a new one HIDE_HINT_DELAY_MS later, so at
     * most one hide is queued.
     */
    private ContactIndexTitleView.IndexTouchListener indexTouchListener = new ContactIndexTitleView.IndexTouchListener() {
        @Override
        public void onIndexSelected(int index, String value) {
            if ("%".equals(value)) {
                applySearchText("%");
            } else {
                showHint();
                applySearchText(value);
            }
        }
        @Override
        public void onTouchDown() {
            mHandler.removeCallbacks(hideHintRunnable);
            isTouchingIndex = true;
        }
        @Override
        public void onTouchUp() {
            isTouchingIndex = false;
            mHandler.removeCallbacks(hideHintRunnable);
            mHandler.postDelayed(hideHintRunnable, HIDE_HINT_DELAY_MS);
        }
    };

    /**
     * Hook read in onItemClick after a user row is toggled. By default the search text is cleared.
     */
    protected boolean shouldClearSearchOnItemClick() {
        return true;
    }

    /**
     * Same delegation as onOuterItemClick: a true return skips this fragment's own handling of the
     * top-bar button.
     */
    @Override
    public boolean onOuterTopBarButtonClick(View view, int buttonType) {
        if (outerItemListener != null) {
            if (outerItemListener.onOuterTopBarButtonClick(view, buttonType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the bit only when the key is still current, and clears it otherwise. For example, with
     * mSearchKey "ab", flags 0 become 1 after updateSearchFlag("ab", 1) and go back to 0 after
     * clearSearchFlag("ab", 1).
     */
    protected void updateSearchFlag(String key, int flag) {
        if (key != null && key.equals(mSearchKey)) {
            searchFlags |= flag;
        } else {
            searchFlags &= ~flag;
        }
    }

    /**
     * A result for an older key leaves the flags untouched, so the pending mark for the current
     * key survives.
     */
    protected void clearSearchFlag(String key, int flag) {
        if (key != null && key.equals(mSearchKey)) {
            searchFlags &= ~flag;
        }
    }

    public void onSelectedCountChanged() {
        updateSelectedCount();
    }

    /**
     * Finds the top bar, list, empty view, side index and hint in the inflated layout, and
     * registers this fragment for top-bar taps and double taps.
     */
    @Override
    public void bindView() {
        super.bindView();

        mTopBarView = (TopBarView) mRootView.findViewById(R.id.department_select_fragment_top_bar);
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setOnDoubleClickedListener(this);

        listView = (SuperListView) mRootView.findViewById(R.id.department_select_fragment_list);
        emptyView = (EmptyView) mRootView.findViewById(2131300990);

        indexTitleView = (ContactIndexTitleView) mRootView.findViewById(2131300492);
        hintView = (TextView) mRootView.findViewById(2131300491);
    }

    /**
     * The callback drops a result whose department is no longer this fragment's. At the top level,
     * a single department result is opened directly: setDepartment switches the fragment, and
     * updateData loads that department's children. Otherwise a row for the current department
     * itself is inserted at index 0 of the loaded list, which lets onItemClick toggle the
     * department as a whole.
     */
    protected final void loadDepartmentData() {
        ContactListSorter.loadDepartmentChildren(department, isPartnerAccount(), new ContactLoadCallback() {

            @Override
            public void onLoaded(Department q, List<IContactItem> items, long[] favorite) {
                if (q != department) {
                    return;
                }

                boolean autoExpand = false;
                if (department == null && items != null && items.size() == 1) {
                    final IContactItem item = items.get(0);
                    if (item.getDepartment() != null) {
                        // a single department at the top level is opened directly
                        setDepartment(item.getDepartment());
                        autoExpand = true;
                        updateData();
                    }
                }

                if (!autoExpand) {
                    if (department != null && items != null) {
                        items.add(0, new ContactItem(2, department, false, true, false));
                    }
                    showItems(ContactItem.toContactItems(items));
                }
            }
        });
    }

    /**
     * In scene 104 the empty hint waits until no search is pending. All other scenes show it as
     * soon as updateEmptyView's other conditions hold.
     */
    protected boolean shouldShowEmptyHint() {
        int scene = params.scene;
        if (104 != scene) {
            return true;
        }
        return searchFlags == 0;
    }

    /**
     * Requires the adapter, so initAdapter must run before this. Without params, a default
     * SearchParams (scene 100, multi-select) is created with the default title.
     */
    protected void initParams() {
        if (null != params) {
            adapter.setSelectMode(params.multiSelect, params.scene);
            mTitle = params.title;
        } else {
            params = new SearchParams();
            params.title = ResourceUtil.getString(2131824352);
            params.multiSelect = true;

            mTitle = ResourceUtil.getString(2131824352);
            adapter.setSelectMode(true, params.scene);
        }
    }

    /**
     * Active only when isSelectCountVisible returns true, which subclasses provide. Button 8 is
     * enabled and shows the count when at least one item is selected, and is disabled with a plain
     * label when none is.
     */
    public void updateSelectedCount() {
        if (isSelectCountVisible()) {
            int selectedCount = adapter.getSelectedItems().size();
            if (selectedCount > 0) {
                mTopBarView.setButtonEnabled(8, true);
                mTopBarView.setButton(8, 0,
                        getString(2131823996, selectedCount));
            } else {
                mTopBarView.setButtonEnabled(8, false);
                mTopBarView.setButton(8, 0,
                        2131823994);
            }
        }
    }

    protected boolean isSelectCountVisible() {
        return false;
    }

    protected boolean isSearchResultEmpty() {
        return searchResultList == null || searchResultList.size() == 0;
    }

    protected ContactSelectListAdapter createAdapter() {
        return new ContactSelectListAdapter(getActivity());
    }

    /**
     * Scenes with a side index. All other scenes keep whatever indexTitles already holds.
     */
    protected boolean needsIndexTitles() {
        return params.scene == 110
                || params.scene == 107;
    }

    /** Whether a tap on the row may act; subclasses narrow it. */
    public boolean checkItemClick(ContactItem item, int position, long id) {
        return item != null;
    }

    /**
     * Overridden by subclasses so that sub-departments open as the same subclass.
     */
    protected DepartmentSelectFragment newInstance() {
        return new DepartmentSelectFragment();
    }

    /**
     * Only reaches the adapter if called before initData; see setAdapter.
     */
    public void setSelectedList(List<ContactItem> list) {
        mSelectedList = list;
    }

    /**
     * Filtering happens before setData, and setData before updateIndexTitles, which reads the
     * adapter's data. refreshView then updates the top bar, empty view, index and footer.
     */
    protected void showItems(List<ContactItem> items) {
        List<ContactItem> newItems = filterItems(items);
        adapter.setData(newItems, false);
        updateIndexTitles();
        adapter.notifyDataSetChanged();
        refreshView();
    }

    /**
     * A null department is ignored. The outer listener, or this fragment if there is none, is
     * passed down so taps keep flowing upward.
     */
    protected void enterDepartment(Department department) {
        if (department == null) {
            return;
        }
        OuterItemListener l = outerItemListener != null ? outerItemListener : this;
        openSubDepartment(department, l);
    }

    /**
     * A null department is treated as the root, as is one whose parent remote id is 0. A non-null
     * department must have info here.
     */
    public void setDepartment(Department department) {
        this.department = department;
        if (this.department == null) {
            isRootDepartment = true;
        } else {
            isRootDepartment = 0 == this.department.getInfo().parentDepartmentRemoteId;
        }
    }

    /**
     * A null or empty list adds nothing. Otherwise a section item of the given type, followed by
     * the filtered items, is appended to searchResultList.
     */
    protected void addSection(List<ContactItem> items, int type) {
        if (items != null && items.size() > 0) {
            List<ContactItem> filtered = filterItems(items);

            ContactItem section = new ContactItem(type, 0);
            searchResultList.add(section);
            searchResultList.addAll(filtered);
        }
    }

    /**
     * The order matters: initParams needs the adapter, the search helper reports back through this
     * fragment's onSearchResult, and updateData comes last, once params exist.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        initAdapter();
        searchPresenter = new ContactSearchHelper(this);
        initParams();

        updateData();
    }

    /**
     * Inflated without a parent. The root view is kept in mRootView for bindView and initView.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);

        mRootView = inflater.inflate(2131494068, null);

        return mRootView;
    }

    /**
     * The footer is added before the adapter is attached. Touching the root hides the keyboard but
     * returns false, so the touch still reaches the views. Scene 109 restyles the top bar and the
     * checkboxes.
     */
    @Override
    public void initView() {
        super.initView();

        addFooterView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setHideInuputOntouch(true);

        indexTitleView.setOnIndexTouchLisener(indexTouchListener);
        indexTitleView.setIndexTitles(indexTitles);

        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ResourceUtil.hideSoftInputFromView(view);

                return false;
            }
        });

        if (params.scene == 109) {
            mTopBarView.setBackgroundColor(ResourceUtil.getColor(2131101491));
            mTopBarView.setLeftButtonBackground(2131236426);
            mTopBarView.setTitleColor(ResourceUtil.getResources().getColor(2131101495));
            adapter.setCheckBoxResId(2131231775);
        }

        refreshView();
    }

    /**
     * Hook deciding whether scene 104 runs the multi-select phone checks in onItemClick. By
     * default it follows params.multiSelect.
     */
    protected boolean isMultiPstnEnabled() {
        return params.multiSelect;
    }

    /**
     * Despite its name, this does not search. It puts the index letter in the hint, except for
     * "%", and jumps the list to the adapter's position for that section.
     */
    protected void applySearchText(String searchKey) {
        if (listView == null) {
            return;
        }
        if (null != hintView && !"%".equals(searchKey)) {
            hintView.setText(searchKey);
        }
        int position = adapter.getPositionForSection(searchKey);
        scrollToPosition(position);
    }

    /**
     * Called by DepartmentObserver when child departments change. It refreshes the current adapter
     * data and the views, but does not reload the department.
     */
    @SuppressWarnings("unused")
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        Logger.d(TAG, "notifyDataSetChanged()");

        if (adapter != null) {
            adapter.notifyDataSetChanged();
            refreshView();
        }
    }

    /**
     * The adapter's checkboxes carry their row position as an Integer tag. Other views, and
     * checkboxes without a tag, are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == CommonListItemView.checkBoxViewId
                && v.getTag() != null) {
            handleSingleItemSelected((Integer) v.getTag());
        }
    }

    @Override
    public void onConfigChanged() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Used to post and cancel hideHintRunnable from the side-index touch callbacks.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }

    };

    /**
     * The search is cancelled before the helper is released. The observer that the parent
     * registered on this fragment's department is removed here.
     */
    @Override
    public void onDestroy() {
        searchPresenter.cancelSearch();
        searchPresenter.release();
        if (departmentObserver != null && department != null) {
            department.RemoveObserver(departmentObserver);
        }

        super.onDestroy();
    }

    /**
     * Gates run in order: header or null rows, unselectable rows (with a toast only for
     * single-select scene 108), checkItemClick, the outer listener, then interceptItemClick. Only
     * after all of them does the row type decide what happens.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContactItem item = (ContactItem) adapter.getItem(position);
        if (item == null || item.isHeader()) {
            return;
        }

        if (adapter.isItemUnselectable(position)) {
            if (!params.multiSelect
                    && params.scene == 108) {
                ToastUtil.showToast(2131823733, 0);
            }
            return;
        }
        if (!checkItemClick(item, position, id)) {
            return;
        }
        if (onOuterItemClick(item, position, id)) {
            return;
        }
        if(interceptItemClick(item)){
            return;
        }
        Logger.d(TAG, "type", item.mType, "itemId", item.getItemId());
        // A department with children drills in, unless it is the current department's own row
        // inserted by loadDepartmentData. For example, inside department 5, the row with id 5 is
        // toggled instead of reopened.
        if (item.mType == 2) {
            final long departmentId = item.getItemId();
            if (item.getDepartment().getChildDepartmentsCount() > 0
                    && (department == null || departmentId != department.getInfo().remoteId)) {
                enterDepartment(item.mDepartment);
            } else {
                handleSingleItemSelected(position);
            }
        } else if (ContactItemHelper.isNewConversationItem(item)) {
            ContactPicker.openNewConversationSelect(getActivity(), 2008);
        } else if (ContactItemHelper.isRootEntryItem(item)) {
            Department d = null;
            enterDepartment(d);
        } else if (ContactItemHelper.isSelectAllItem(item)) {
            // Every data row is set to the opposite of the select-all row's current state. The
            // callback receives all rows except those of type 4.
            boolean isChecked = adapter.isItemChecked(position);
            List<ContactItem> items = adapter.getDataList();
            List<ContactItem> selectItems = new ArrayList<>();
            for (ContactItem i : items) {
                adapter.setContactChecked(i, !isChecked);
                if(i.mType != 4) {
                    selectItems.add(i);
                }
            }

            if (null != selectCallback) {
                selectCallback.onItemsSelected(this, selectItems, !isChecked);
            }
            adapter.notifyDataSetChanged();
        } else {
            //选中
            boolean isChecked = adapter.isItemChecked(position);
            // The limit applies only when checking; unchecking is always allowed. In scenes 104
            // and 107 the over-limit case is also counted in the statistics report.
            if (adapter.isSelectLimitReached(params.scene) && !isChecked) {
                if (104 == params.scene || 107 == params.scene) {
                    SS.report(SS.EmCountReportItem.PSTN_MULTI_OTHER_OVERLIMIT, 1);
                }
                ToastUtil.showIconToast(getTitleText(), 3);
                return;
            }

            // When checking a user in scene 107 or multi-select 104: a hidden number, or an
            // external contact whose mobile is hidden, gets a dialog. Without a call number, the
            // user needs a non-empty mobile and must not be restricted. A user with a visible call
            // number passes straight through.
            if (107 == params.scene
                    || (104 == params.scene
                    && isMultiPstnEnabled())) {
                if (!isChecked) {
                    final TempConversation c = IConversation.get().getTemp(item.getUser());
                    if (c.isNumberHidden() || IVoip.get()
                            .isExtContactHideMobile(c))
                    {
                        DialogUtil.showDialog(getActivity(), null,
                                ResourceUtil.getString(IVoip.get().isExtContactHideMobile(c) ?
                                        2131831023 : 2131831022),
                                ResourceUtil.getString(2131824089),
                                null, null);
                        return;
                    } else if (!c.hasCallNumber()) {
                        if (StringUtil.isEmpty(item.getMobile())) {
                            ToastUtil.showToast(2131831023, 0);
                            return;
                        }
                        if(ContactRestrictionChecker.INSTANCE.isRestrictedContact(item)){
                            ToastUtil.showToast(2131830428, 0);
                            return;
                        }
                    }
                }
            } else if (104 == params.scene) {
                // Single-select scene 104: a hidden number is handed to the voip call flow, and
                // the fragment finishes if that flow reports true. A user with neither a call
                // number nor a mobile only gets a toast.
                if (!isChecked) {
                    final TempConversation c = IConversation.get().getTemp(item.getUser());
                    if (c.isNumberHidden()) {
                        IVoip.get().pstnToVoipCallHideNumberForUser(getActivity(),
                                c.getUserId(),
                                new Callback3<Boolean>() {
                                    @Override
                                    public void call(Boolean data) {
                                        Boolean pstnCallHide = data;
                                        if (pstnCallHide) {
                                            finish();
                                        }
                                    }
                                });
                        return;
                    } else if (!c.hasCallNumber() && StringUtil.isEmpty(item.getMobile())) {
                        ToastUtil.showToast(2131831024, 0);
                        return;
                    }
                }
            }

            // The toggle and the callback happen only after every check above has passed.
            adapter.setItemChecked(position, !isChecked);
            if (null != selectCallback) {
                selectCallback.onItemSelected(this, item, !isChecked);
            }
            if (shouldClearSearchOnItemClick()) {
                clearSearchKey();
            }
        }
    }

    /**
     * Redraws the check states and the selected-count button when the fragment comes back to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
        updateSelectedCount();
    }

    /**
     * Starting search mode resets the key and the pending flags. Scene 109 uses its own right
     * icon. Each text change calls onSearchKeyChanged, which stops at blank keys, and then the
     * search is routed by scene.
     */
    protected void onSearchClicked() {
        isSearchMode = true;
        mSearchKey = null;
        searchFlags = 0;
        int rightBtnIconResId = 2131236417;
        if (params.scene == 109) {
            rightBtnIconResId = 2131236420;
        }
        mTopBarView.setSearchMode(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                boolean reset = onSearchKeyChanged(keyword);
                onSearchTextUpdated(keyword);
                if (reset) {
                    return;
                }

                // The conversation scenes search the members of params.convId. Scene 113 searches
                // with type 112, and scene 102 searches with searchFilter set. Every other scene
                // marks the search pending with bit 1 before searching with type 104.
                switch (params.scene) {
                    case 103:
                    case 107:
                    case 116:
                    case 110:
                    case 109:
                    case 105:
                        searchConversationMembers();
                        break;
                    case 113:
                        searchPresenter.search(keyword, 112);
                        break;
                    case 102:
                        searchPresenter.setFilter(searchFilter);
                        searchPresenter.search(keyword, 102);
                        break;
                    default:
                        updateSearchFlag(keyword, 1);
                        searchPresenter.search(keyword, 104);
                        break;
                }
            }
        }, "", 2131833149, rightBtnIconResId);

        mTopBarView.clearSearchKey();
    }

    /**
     * Hook called on every text change, blank keys included, before any search is dispatched.
     */
    protected void onSearchTextUpdated(String searchKey) {
    }

    public void setFragmentContainerId(int mFragmentContainerId) {
        this.mFragmentContainerId = mFragmentContainerId;
    }

    /**
     * setSelection jumps the list rather than scrolling it smoothly. It is used by the side index
     * and by a top-bar double tap.
     */
    protected void scrollToPosition(int position) {
        if (listView == null) {
            return;
        }

        listView.setSelection(position);
    }

    @Override
    public void onTPFEvent(String theme, int event, int cookie,
                           int code, Object data) {
        super.onTPFEvent(theme, event, cookie, code, data);

        Logger.d(TAG, "onTPFEvent()", theme, event, cookie, code);
        // the result of this comparison is not used
        TextUtils.equals(theme, "event_topic_department_children_updated");
    }

    @Override
    public void onTopBarDoubleClicked() {
        scrollToPosition(0);
    }

    /**
     * The outer listener sees the button first. Button 1 goes back or leaves search, and button 16
     * starts search. Button 8 finishes the activity in scene 108 and pops to the root fragment in
     * every other scene.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int buttonType) {
        if (onOuterTopBarButtonClick(view, buttonType)) {
            return;
        }
        switch (buttonType) {
            case 1:
                handleBackOrExitSearch();
                break;
            case 16:
                onSearchClicked();
                break;
            case 8: {
                //完成选择
                if (104 == params.scene) {
                    popToRootFragment();

                } else if (108 == params.scene) {
                    finish();
                } else {
                    popToRootFragment();
                }
            }
            break;
        }
    }

    /**
     * Stops when the fragment is not added, since the updates below use views and resources, and
     * Fragment.getString needs an attached fragment.
     */
    @Override
    public void refreshView() {
        super.refreshView();

        if (!isAdded()) {
            return;
        }
        updateTopBar();
        updateEmptyView();
        updateIndexTitleView();
        updateFooterView();
    }

    /**
     * Search mode shows searchResultList. Otherwise the department or preloaded rows are shown,
     * which may start an asynchronous load.
     */
    @Override
    public void updateData() {
        if (isSearchMode) {
            refreshSearchAdapter();
        } else {
            refreshAdapterData();
        }
    }

    /**
     * The empty view is shown only in search mode, with a non-blank key, no results, and
     * shouldShowEmptyHint agreeing.
     */
    protected void updateEmptyView() {
        if (isSearchMode
                && !StringUtil.isBlank(mSearchKey)
                && isSearchResultEmpty()
                && shouldShowEmptyHint()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Registered on a department by openSubDepartment for the fragment that shows it. Only a
     * change in child departments has an effect: the target fragment's notifyDataSetChanged.
     */
    class DepartmentObserver implements IDepartmentObserver {

        private DepartmentSelectFragment fragment = null;

        public DepartmentObserver(DepartmentSelectFragment fragment) {
            this.fragment = fragment;
        }

        @SuppressWarnings("unused")
        @Override
        public void onPropertyChanged(Department department) {
        }

        @SuppressWarnings("unused")
        @Override
        public void onMembersChanged(User[] users) {
        }

        @SuppressWarnings("unused")
        @Override
        public void onChildsDepartmentChanged(long[] departmentIds) {
            if (fragment != null) {
                fragment.notifyDataSetChanged();
            }
        }
    }
}
