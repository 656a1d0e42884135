/*
 * Shows contact search results for a department-scoped search screen and routes taps on them to
 * user details, department lists or a network contact search. Each key change stores the key in
 * mSearchKey and calls searchHelper, which delivers matches back through setSearchResultList. That
 * method flattens them into contactList with marker items and an add-member entry. Event-center
 * topics registered in initData and removed in onDestroy, plus a result from the detail screen,
 * rerun the search with the current key. Click handling and statistics read the same mSearchKey
 * and contactList.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.ContactListActivity_Params;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextCheckUtil;
import unnamed.PhoneNumberUtil;
import unnamed.AppConfig;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import com.tencent.wework.msg.api.IMsg;
import unnamed.ContactSearchHelper;

public class DepartmentSearchFragment extends CommonSearchFragment implements TextView.OnEditorActionListener {
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Resource id for the empty-state icon; it is set after super.initData so this value wins
        // over anything the superclass sets there.
        emptyIconResId = 2131236019;
        // Listens for remark changes and department-chain changes; onDestroy removes the same two
        // topics, so both arrays must be kept in sync.
        ResourceUtil.getEventCenter().addListener(this, new String[]{"has_changed_remark", "event_topic_contact_department_chain_changed"});
    }

    @Override
    public void initView() {
        super.initView();

        // Routes the keyboard action key of the top bar's input to onEditorAction.
        mTopBarView.setOnEditorActionListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("DepartmentSearchFragment", "onActivityResult", "requestCode", Integer.valueOf(requestCode), "resultCode", Integer.valueOf(resultCode));
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one openUserDetail uses. A result code of 1 from that screen
        // reruns the current search as a forced search, so edits made on the detail screen show up
        // in the list.
        if ((requestCode == 0) && (resultCode == 1)) {
            if (!StringUtil.isEmpty(mSearchKey)) {
                searchData(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches a fragment that is being torn
        // down.
        ResourceUtil.getEventCenter().removeListener(new String[]{"has_changed_remark", "event_topic_contact_department_chain_changed"}, this);
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        Logger.d("DepartmentSearchFragment", "onEditorAction ", actionId, "getAction");

        // Any other action id is left unhandled and returns false, so the system applies its
        // default behaviour.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The copy leaves the adapter's list untouched. Removing an item equal to a new -1001
            // marker leaves only real entries for the size check below.
            List list = new ArrayList();
            if (listAdapter.getItems() != null) {
                list.addAll(listAdapter.getItems());
                list.remove(new ContactItem(-1001, 0));
            }

            // The literal key "wxwork:refresh" opens the contact repair tools instead of
            // searching.
            if (StringUtil.isEqual(mSearchKey, "wxwork:refresh")) {
                startActivity(ContactRepairToolsActivity.createIntent(getActivity()));
            } else if (1 == list.size() && ContactItem.isSearchNetworkItem((ContactItem) ResourceUtil.getFirst(list))) {
                searchContactsOnNetwork();
            }
            // The search action counts as handled even when neither branch ran.
            handled = true;
        }
        return handled;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContactItem item = (ContactItem) listAdapter.getItem(position);
        if (item != null) {
            // Type 1 items carry a user and type 2 items carry a department. Any other type only
            // reacts if it is the network-search entry.
            if (item.mType == 1) {
                openUserDetail(item.mUser);
            } else if (item.mType == 2) {
                ContactListActivity_Params params = new ContactListActivity_Params();
                // Opens the tapped department's contact list with mode 7 and scene 0.
                params.mode = 7;
                params.scene = 0;
                startActivity(ContactListActivity.newIntent(getActivity(), item.mDepartment, params));
            } else if (ContactItem.isSearchNetworkItem(item)) {
                SS.reportCount(SS.EmCountReportItem.SEARCH_MORE_FROMCONTACT, 1);

                searchContactsOnNetwork();
            }
            // Statistics are recorded for every non-null tapped item, after the navigation has
            // started.
            reportClickStats(item, position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTPFEvent(String aTopic, int aResult, int aErrCode, int aSeq, Object aObj) {
        super.onTPFEvent(aTopic, aResult, aErrCode, aSeq, aObj);
        Logger.v("DepartmentSearchFragment", "onTPFEvent", aTopic, Integer.valueOf(aResult));
        // A remark change can alter what matches. With an empty key the list is cleared, otherwise
        // the search reruns with forceSearch set.
        if (TextUtils.equals("has_changed_remark", aTopic)) {
            if (StringUtil.isEmpty(mSearchKey)) {
                listAdapter.setItems(null);
                refreshView();
            } else {
                searchData(true);
            }
        } else if (TextUtils.equals("event_topic_contact_department_chain_changed", aTopic) && (aResult == 101) && !StringUtil.isEmpty(mSearchKey)) {
            Logger.d("DepartmentSearchFragment", new Object[]{"onTPFEvent refreshList after search.", mSearchKey});
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hook for subclasses; by default only null items are skipped when building results.
     */
    protected boolean isValidItem(ContactItem contactItem) {
        return contactItem != null;
    }

    @Override
    public void onSearchKeyChanged(String searchKey) {
        super.onSearchKeyChanged(searchKey);
        // Stored after super so the later checks and the search use the new key.
        mSearchKey = searchKey;
        // An empty key clears the list without searching.
        if (StringUtil.isEmpty(mSearchKey)) {
            listAdapter.setItems(null);
            refreshView();
        } else {
            if (AppConfig.DEBUG) {
                Logger.d("DepartmentSearchFragment", new Object[]{"onSearchKeyChanged()", "[GYCircle_MainSearch] start:", searchKey, Long.valueOf(System.currentTimeMillis())});
            }
            searchData(false);

            // Keys recognised as mobile, phone or email limit searches also start the helper's
            // limit search alongside the normal one.
            if ((ContactSearchHelper.isMobileLimitSearch(mSearchKey)) || (ContactSearchHelper.isPhoneLimitSearch(mSearchKey)) || (ContactSearchHelper.isEmailLimitSearch(mSearchKey))) {
                searchHelper.startLimitSearch();
            }
        }
    }

    @Override
    protected boolean isSearchPreloadEnabled() {
        return true;
    }

    @Override
    public void setSearchResultList(List<ContactItem> orgList, List<ContactItem> orgDepartmentList, List<ContactItem> publicList) {
        // Builds a new list and assigns it to contactList at the end. The second and third
        // parameters are not read here.
        List rstList = new ArrayList(100);

        if ((orgList != null) && (orgList.size() > 0)) {
            // Each header is added at most once, just before the first item of its type. If user
            // and department items interleave, later items of a type get no header of their own.
            boolean orgUserHeadNeeded = shouldShowContactHeader();
            boolean isMobileLimitSearch = ContactSearchHelper.isMobileLimitSearch(mSearchKey);
            boolean isPhoneLimitSearch = ContactSearchHelper.isPhoneLimitSearch(mSearchKey);
            boolean isEmailLimitSearch = ContactSearchHelper.isEmailLimitSearch(mSearchKey);
            // filterItems can drop organisation results. safeList then stands in for a null result
            // so the loop below can run.
            List list = filterItems(orgList);
            list = ResourceUtil.safeList(list);

            boolean departmentHeadNeeded = true;
            for (int i = 0; i < list.size(); i++) {
                ContactItem item = (ContactItem) list.get(i);
                if (isValidItem(item)) {
                    if ((item.mType == 1) && (orgUserHeadNeeded)) {
                        rstList.add(new ContactItem(-1001, 0));
                        orgUserHeadNeeded = false;
                    }
                    if ((item.mType == 2) && (departmentHeadNeeded)) {
                        rstList.add(new ContactItem(-1005, 0));
                        departmentHeadNeeded = false;
                    }

                    // For a mobile limit search, an own-corp user whose mobile equals the key
                    // exactly gets searchHint as its hint. A mismatch or a missing mobile only
                    // logs an error, and the item is added either way.
                    if ((isMobileLimitSearch) && (item.mUser != null) && (IEnterpriseMgr.get().isSelfCorp(item.mUser.getCorpId()))) {
                        String userMobile = item.mUser.getMobilePhone();
                        if (!StringUtil.isEmpty(userMobile)) {
                            if (userMobile.equals(mSearchKey))
                                item.mLimitSearchHint = this.searchHint;
                            else {
                                Logger.e("DepartmentSearchFragment", new Object[]{"isMobileLimitSearch user mobile not equals search key"});
                            }
                        } else {
                            Logger.e("DepartmentSearchFragment", new Object[]{"isMobileLimitSearch user has no mobile"});
                        }
                    }
                    // Same exact-match rule, compared against the user's info phone field.
                    if ((isPhoneLimitSearch) && (item.mUser != null) && (IEnterpriseMgr.get().isSelfCorp(item.mUser.getCorpId()))) {
                        String userphone = item.mUser.getInfo().phone;
                        if (!StringUtil.isEmpty(userphone)) {
                            if (userphone.equals(mSearchKey))
                                item.mLimitSearchHint = this.searchHint;
                            else {
                                Logger.e("DepartmentSearchFragment", new Object[]{"isPhoneLimitSearch user phone not equals search key"});
                            }
                        } else {
                            Logger.e("DepartmentSearchFragment", new Object[]{"isPhoneLimitSearch user has no phone"});
                        }
                    }
                    // Same exact-match rule, compared against the user's info alias field for
                    // email limit searches.
                    if ((isEmailLimitSearch) && (item.mUser != null) && (IEnterpriseMgr.get().isSelfCorp(item.mUser.getCorpId()))) {
                        String userEmail = item.mUser.getInfo().alias;
                        if (!StringUtil.isEmpty(userEmail)) {
                            if (userEmail.equals(mSearchKey))
                                item.mLimitSearchHint = this.searchHint;
                            else {
                                Logger.e("DepartmentSearchFragment", new Object[]{"isEmailLimitSearch user email not equals search key"});
                            }
                        } else {
                            Logger.e("DepartmentSearchFragment", new Object[]{"isEmailLimitSearch user has no email"});
                        }
                    }
                    rstList.add(item);
                    // The add-member entries follow the last result. They are only added when that
                    // last item passes isValidItem, because this check sits inside that test.
                    if (i == list.size() - 1) {
                        addSearchHeader(rstList, true);
                    }
                }
            }

        } else {
            // With no organisation results, a limit-search key adds a hint item. The hintType is
            // 258 if searchCount has bit 2 set, otherwise 257, and then the add-member entries
            // follow.
            if (shouldShowLimitedTip())
                if ((ContactSearchHelper.isMobileLimitSearch(mSearchKey)) || (ContactSearchHelper.isPhoneLimitSearch(mSearchKey)) || (ContactSearchHelper.isEmailLimitSearch(mSearchKey))) {
                    if (ResourceUtil.hasFlag(searchCount, 2L)) {
                        ContactItem item = new ContactItem(-200029, 7);
                        item.hintType = 258;
                        rstList.add(item);
                    } else {
                        ContactItem item = new ContactItem(-200029, 7);
                        item.hintType = 257;
                        rstList.add(item);
                    }
                }
            addSearchHeader(rstList, true);
        }
        contactList = rstList;
    }

    /**
     * Adds nothing unless isSearchKeyValid accepts the key. Otherwise it adds the optional -1108
     * item and then an entry whose text embeds the key, with the string chosen by the WeChat
     * add-member V3 flag.
     */
    private void addSearchHeader(List<ContactItem> rstList, boolean needSearch) {
        if (isSearchKeyValid(mSearchKey)) {
            if (needSearch) {
                rstList.add(new ContactItem(-1108, 6));
            }
            String addSubText = ResourceUtil.getString(2131827471, new Object[]{mSearchKey});
            if (IMsg.get().isWechatAddMemberV3Enable()) {
                addSubText = ResourceUtil.getString(2131827472, new Object[]{mSearchKey});
            }
            ContactItem ai = new ContactItem(-200008, 1, addSubText);
            ai.setSubType(2131234181);
            rstList.add(ai);
        }
    }

    /**
     * Hook for subclasses; by default it returns the list unchanged.
     */
    protected List<ContactItem> filterItems(List<ContactItem> orgList) {
        return orgList;
    }

    /**
     * Hook for subclasses; when it returns false, no -1001 marker is inserted and the click-order
     * statistic in reportClickStats is never reported.
     */
    protected boolean shouldShowContactHeader() {
        return true;
    }

    /**
     * Hook for subclasses that gates the limit-search hint item shown when there are no
     * organisation results.
     */
    protected boolean shouldShowLimitedTip() {
        return true;
    }

    @Override
    protected boolean shouldHideEmptyView() {
        return true;
    }

    private void openUserDetail(User user) {
        // A group robot with a profile opens the robot detail screen instead of the contact detail
        // screen.
        if ((user != null) && (user.isGroupRobot()) && (user.getRobotProfile() != null)) {
            MK.get(IMsg.class).goGroupRobotDetail(getActivity(), -1L, user.getRobotProfile(), 3, 0);
            return;
        }

        ContactDetailActivity_Params params = new ContactDetailActivity_Params();
        params.deptId = -1L;
        // During a limit search, the detail screen receives searchHint as the nickname and the key
        // as the real name, phone or email. The department button is shown only when searchHint is
        // non-empty.
        if (ContactSearchHelper.isMobileLimitSearch(mSearchKey)) {
            params.showDeptBtn = (!StringUtil.isEmpty(searchHint));
            params.nickName = searchHint;
            params.realName = mSearchKey;
        } else if (ContactSearchHelper.isPhoneLimitSearch(mSearchKey)) {
            params.showDeptBtn = (!StringUtil.isEmpty(searchHint));
            params.nickName = searchHint;
            params.phoneNumber = mSearchKey;
        } else if (ContactSearchHelper.isEmailLimitSearch(mSearchKey)) {
            params.showDeptBtn = (!StringUtil.isEmpty(searchHint));
            params.nickName = searchHint;
            params.emailAddress = mSearchKey;
        }
        // Request code 0 here pairs with the check in onActivityResult.
        ResourceUtil.startActivityForResult(this, 0, ContactDetailActivity.buildIntent(getActivity(), user, params, new UserSceneType(11, 0L), null, null, false));
    }

    /**
     * The statistic is reported before the interceptor check. The search itself only runs when
     * networkSearchFriendInterceptor returns true.
     */
    private void searchContactsOnNetwork() {
        SS.report(79503252, "search_from_address", 1);
        if (IEnterpriseMgr.get().networkSearchFriendInterceptor(getActivity())) {
            IFriends.get().searchNetWorkContact((SuperActivity) getActivity(), mSearchKey, IMsg.get().isWechatAddMemberV3Enable(), 0);
        }
    }

    /**
     * Any exception from the helper is logged and swallowed, so callers in event and key handlers
     * continue.
     */
    protected void searchData(boolean forceSearch) {
        try {
            this.searchHelper.search(mSearchKey, 103, false, forceSearch);
        } catch (Exception e) {
            Logger.t("DepartmentSearchFragment", new Object[]{"DepartmentSearchFragment searchData e: ", e});
        }
    }

    private void reportClickStats(ContactItem item, int actualPosition) {
        if (StringUtil.isEmpty(mSearchKey)) {
            return;
        }
        // The categories are checked in order: numeric first, then all letters, then Chinese,
        // otherwise "other". Exactly one count is reported per click.
        boolean isNumberSearchKey = StringUtil.isNumeric(mSearchKey);
        boolean isLetterSearchKey = StringUtil.isAllLetters(mSearchKey);
        boolean isZhCNSearchKey = StringUtil.isChinese(mSearchKey);
        if (isNumberSearchKey) {
            SS.reportCount(SS.EmCountReportItem.SEARCH_BYNUMBER_FROM_MAINBAR_CONTACTS, 1);
        } else if (isLetterSearchKey) {
            SS.reportCount(SS.EmCountReportItem.SEARCH_BYLETTER_FROM_MAINBAR_CONTACTS, 1);
        } else if (isZhCNSearchKey) {
            SS.reportCount(SS.EmCountReportItem.SEARCH_BYCHINESE_FROM_MAINBAR_CONTACTS, 1);
        } else {
            SS.reportCount(SS.EmCountReportItem.SEARCH_BYOTHER_FROM_MAINBAR_CONTACTS, 1);
        }

        if (item.mType == 1) {
            // Click order is measured from the -1001 marker in contactList. For example, a marker
            // at index 0 and a tap at position 3 report 3. A tap at or above the marker, or a list
            // with no marker, reports nothing.
            int indexHead = indexOfItemId(-1001);
            if (indexHead >= 0) {
                int indexClickDelta = actualPosition - indexHead;
                if (indexClickDelta > 0) {
                    SS.reportCount(SS.EmCountReportItem.CLICKORDER_CONTACT_AFTER_SEARCH_CONTACTS, indexClickDelta);
                }
            }

            if ((item.getUser() != null) && (item.getUser().mSearchedMatchedStr != null)) {
                User user = item.getUser();
                // The matched string is tested against resource strings in a fixed order. The
                // first one it contains decides the category, so the order matters when several
                // appear.
                if (user.mSearchedMatchedStr.contains(ResourceUtil.getString(2131831926))) {
                    SS.reportCount(SS.EmCountReportItem.CONTACT_MATCH_BYNAME_AFTER_SEARCH_CONTACTS, 1);
                } else if (user.mSearchedMatchedStr.contains(ResourceUtil.getString(2131831920))) {
                    SS.reportCount(SS.EmCountReportItem.CONTACT_MATCH_BYALIAS_AFTER_SEARCH_CONTACTS, 1);
                } else if (user.mSearchedMatchedStr.contains(ResourceUtil.getString(2131831925))) {
                    SS.reportCount(SS.EmCountReportItem.CONTACT_MATCH_BYMOBILE_AFTER_SEARCH_CONTACTS, 1);
                } else if (user.mSearchedMatchedStr.contains(ResourceUtil.getString(2131831927))) {
                    SS.reportCount(SS.EmCountReportItem.CONTACT_MATCH_BYTEL_AFTER_SEARCH_CONTACTS, 1);
                } else if (user.mSearchedMatchedStr.contains(ResourceUtil.getString(2131831924))) {
                    SS.reportCount(SS.EmCountReportItem.CONTACT_MATCH_BYEMAIL_AFTER_SEARCH_CONTACTS, 1);
                } else if (user.mSearchedMatchedStr.contains(ResourceUtil.getString(2131831928))) {
                    SS.reportCount(SS.EmCountReportItem.CONTACT_MATCH_BYREMARK_AFTER_SEARCH_CONTACTS, 1);
                } else if (user.mSearchedMatchedStr.contains(ResourceUtil.getString(2131831923))) {
                    SS.reportCount(SS.EmCountReportItem.CONTACT_MATCH_BYDESCRPTION_AFTER_SEARCH_CONTACTS, 1);
                } else if (user.mSearchedMatchedStr.contains(ResourceUtil.getString(2131831921))) {
                    SS.reportCount(SS.EmCountReportItem.CONTACT_MATCH_BYCOMPANYNAME_AFTER_SEARCH_CONTACTS, 1);
                } else if (user.mSearchedMatchedStr.contains(ResourceUtil.getString(2131831922))) {
                    SS.reportCount(SS.EmCountReportItem.CONTACT_MATCH_BYCOMPANYSHORTNAME_AFTER_SEARCH_CONTACTS, 1);
                } else {
                    SS.reportCount(SS.EmCountReportItem.CONTACT_MATCH_BYOTHER_AFTER_SEARCH_CONTACTS, 1);
                }
            }
        }
    }

    /**
     * Linear scan of contactList that returns the first index whose item id equals itemId, or -1
     * when there is none.
     */
    private int indexOfItemId(int itemId) {
        int index = 0;
        for (ContactItem item : contactList) {
            if (item.getItemId() == itemId)
                return index;
            index++;
        }

        return -1;
    }

    protected boolean isSearchKeyValid(String searchKey) {
        // Phone numbers and email addresses are always accepted. Anything else is accepted only
        // when the V3 flag is on and the key is long enough.
        boolean isPhoneNoValid = PhoneNumberUtil.isPhoneNumber(searchKey);
        boolean isEmailValid = TextCheckUtil.isEmail(searchKey);
        if ((isPhoneNoValid) || (isEmailValid)) {
            return true;
        }

        if (IMsg.get().isWechatAddMemberV3Enable()) {
            IMsg.get().isWechatID(searchKey);
            // Only lengths above 5, as measured by StringUtil.getLength, pass. For example,
            // "abcdef" gives 6 and is accepted, while "abcde" gives 5 and is rejected.
            boolean isNameEnough = StringUtil.getLength(searchKey) > 5;
            if (isNameEnough) {
                return true;
            }
            return false;
        }

        // Reached only with the V3 flag off, after both checks failed, so this always returns
        // false here.
        return (isPhoneNoValid) || (isEmailValid);
    }
}
