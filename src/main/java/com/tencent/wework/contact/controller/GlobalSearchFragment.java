/*
 * Runs a global search page: updateSearchKey passes each new key to searchData, which starts
 * searchHelper and the history helper, and in mode 1 also the collection helper. Results come back
 * through setSearchResultList, onFileSearchResult and setCollectionList, which rebuild contactList
 * as header, item and "more" rows through addSearchSection. With an empty key the page instead
 * fills the grid with recent searches through showSearchRecommendList. A click on a "more" row
 * opens a nested GlobalSearchFragment for one section, built by getSectionItems; other clicks open
 * the matching screen and report statistics through reportSearchClick. searchType, mSearchKey and
 * contactList are the state these methods share.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.HomeSchoolParentAddressContactItem;
import com.tencent.wework.docshare.api.IDocShare;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.search.SearchedMessage;
import com.tencent.wework.foundation.logic.search.SearchedUser;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.ConversationExtra;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.homeschool.api.IHomeSchool;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.TextCheckUtil;
import unnamed.PhoneNumberUtil;
import unnamed.CollectionEntity;
import unnamed.CollectionFileSearchHelper;
import unnamed.SearchResultListener;
import unnamed.AppConfig;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.SearchCacheManager;
import unnamed.RecentItemComparator;
import unnamed.SortableSearchItem;
import unnamed.ContactSearchHelper;
import unnamed.SearchHistoryHelper;
import unnamed.UserLoader;
import unnamed.ConversationItem;

/**
 * searchType 1 is the mixed top-level page. Values 2 to 6 each show a single section: contacts,
 * chats, messages, apps or mail results, as chosen in setSearchResultList and set by
 * openSearchDetail.
 */
public class GlobalSearchFragment extends CommonSearchFragment implements TextView.OnEditorActionListener, SearchResultListener, SearchHistoryHelper.Listener
{
  private final String TAG = "globalSearch";
  /**
   * Created in initData, so it is null before then. A searchData call made earlier throws inside
   * its try block and is only logged.
   */
  private CollectionFileSearchHelper collectionSearchHelper = null;
  /**
   * Starts as 1, the mixed page; nested pages get another value from openSearchDetail before they
   * are shown.
   */
  private int searchType = 1;
  /**
   * In mode 6 it is copied into searchHelper.searchAllMail before each search. It also picks the
   * statistics key when a mail row is opened.
   */
  public boolean mailSearchAll = true;
  /** Shown inside a host screen's container: the top bar has no back button. */
  private boolean embedded = false;
  /** Whether the search bar takes the focus, and so the keyboard, when the page opens. */
  public boolean mAutoShowKeyboard = true;
  /** String id of the top bar's title; 0 keeps the title given. */
  public int mTitleResId = 0;
  /**
   * Created in initData; searchData queries it for every mode except 6.
   */
  private SearchHistoryHelper searchHistoryHelper = null;
  /**
   * The last file results from onFileSearchResult. They are kept so that setSearchResultList can
   * add them again as the -1009 section each time it rebuilds contactList.
   */
  private List<ContactItem> fileSearchResults = null;
  /**
   * The last list from setCollectionList. It is added again on every rebuild, and getSectionItems
   * returns it for the -10009 "more" row.
   */
  private List<ContactItem> collectionResults = null;
  /**
   * Static, so it is shared by every instance. updateSearchKey sets it before anything else, so
   * getKeyword returns the key most recently typed on any search page.
   */
  private static String keyword = "";
  
  /**
   * setLoadingState(false) runs first, so the result list replaces the recent-search grid before
   * any result arrives. refresh is passed through to both helpers, and exceptions are logged but
   * not rethrown.
   */
  private void searchData(String key, boolean refresh)
  {
    try
    {
      setLoadingState(false);
      // Mode 6 passes the all-mail flag and skips the history helper; every other mode also
      // searches history.
      if (this.searchType == 6)
      {
        this.searchHelper.searchAllMail = this.mailSearchAll;
        this.searchHelper.search(key, 107, false, refresh);
      }
      else
      {
        this.searchHelper.search(key, 102, true, refresh);
        this.searchHistoryHelper.search(key);
      }
      // Only the mixed page searches collections. Those results arrive later through the
      // SearchResultListener callbacks onFileSearchResult and setCollectionList.
      if (this.searchType == 1) {
        this.collectionSearchHelper.search(0L, key, 107, refresh);
      }
    }
    catch (Exception e)
    {
      Logger.log("globalSearch", new Object[] { "GlobalSearchFragment searchData e: ", e });
    }
  }
  
  /**
   * Typing always searches without refresh; only the remark-change event in onTPFEvent calls
   * searchData with refresh set.
   */
  private void searchKeyword(String key)
  {
    searchData(key, false);
  }
  
  /**
   * The event is reported before the interceptor check, so it is counted even when the interceptor
   * returns false and no network search starts.
   */
  private void searchNetworkContact()
  {
    SS.reportEvent(79503252, "search_from_main", 1);
    if (IEnterpriseMgr.get().networkSearchFriendInterceptor(getActivity())) {
      IFriends.get().searchNetWorkContact((SuperActivity)getActivity(), this.mSearchKey, IMsg.get().isWechatAddMemberV3Enable(), 0);
    }
  }
  
  /**
   * Without the V3 flag, a phone number, an account format or a TextCheckUtil match is enough.
   * With the flag, isWechatID also qualifies, but the key must be longer than 5 by
   * StringUtil.getLength. A key of length 5 is refused even if it is a phone number.
   */
  private boolean isAddMemberKey(String key)
  {
    boolean accountFormat = StringUtil.isAccountFormat(key);
    boolean phoneOrAccount;
    if (!accountFormat && !PhoneNumberUtil.isPhoneNumber(key)) {
      phoneOrAccount = false;
    } else {
      phoneOrAccount = true;
    }
    boolean matched = TextCheckUtil.isMatch(key);
    if (!IMsg.get().isWechatAddMemberV3Enable()) {
      return (phoneOrAccount) || (matched);
    }
    boolean wechatId = IMsg.get().isWechatID(key);
    boolean longEnough = StringUtil.getLength(key) > 5;
    // For example, with the flag on, an eight-character key that isWechatID accepts passes, even
    // if it is not a phone number or an account.
    if ((!wechatId && !phoneOrAccount && !matched) || !longEnough) {
      return false;
    }
    return true;
  }
  
  /**
   * Scans contactList from the top and returns the index of the first row with the given id, or -1
   * if there is none. reportSearchClick uses it to find a section header.
   */
  private int indexOfItemId(int itemId)
  {
    int i = 0;
    for (ContactItem item : this.contactList)
    {
      if (item.getItemId() == itemId) {
        return i;
      }
      i += 1;
    }
    return -1;
  }
  
  /**
   * Static, so it can be shown from any activity. onEditorAction opens it when the key equals the
   * fixed repair command. Only the positive button clears the document-share offline cache and
   * shows a toast; the other button does nothing.
   */
  public static void showDocShareRepairDialog(Activity activity)
  {
    Logger.log("DebugHelper", new Object[] { "debugDocumentShareRepair()" });
    DialogUtil.showDialog(activity, ResourceUtil.getString(2131825219), ResourceUtil.getString(2131825218), ResourceUtil.getString(2131824037), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        if (which == DialogInterface.BUTTON_POSITIVE)
        {
          IDocShare.get().resetAllOfflineCache();
          ToastUtil.show(ResourceUtil.getString(2131824085));
        }
      }
    });
  }
  
  /**
   * Collects the users of contacts in their original order and asks ContactService for extra local
   * contacts that match mSearchKey through group information. Each returned user becomes a new
   * category-1 contact row. The result holds only what the service returns: if it returns null or
   * an empty array, the result is empty even when contacts was not.
   */
  private List<ContactItem> appendLocalContacts(List<ContactItem> contacts)
  {
    List<ContactItem> result = new ArrayList<>();
    // An empty contacts list gives a zero-length array; the service is still called with it.
    User[] users = new User[contacts.size()];
    for (int i = 0; i < contacts.size(); i++) {
      users[i] = contacts.get(i).getUser();
    }
    User[] appendedUsers = ContactService.getService().AppendSearchLocalContactByGroupInfo(users, this.mSearchKey);
    if ((appendedUsers != null) && (appendedUsers.length > 0))
    {
      for (int i = 0; i < appendedUsers.length; i++)
      {
        // For example, with two input users and three returned users, indexes 0 and 1 take their
        // matched text from the input, and index 2 keeps its own.
        ContactItem item = new ContactItem(1, appendedUsers[i], true);
        // Copies the matched text by index. The service must return users in the same order as the
        // input; users appended past the input's end keep their own matched text.
        if (i < users.length) {
          appendedUsers[i].mSearchedMatchedStr = users[i].mSearchedMatchedStr;
        }
        item.setMatchResult(1, new SearchedUser[] { new SearchedUser(appendedUsers[i]) });
        item.setSearchCategory(1);
        result.add(item);
      }
    }
    return result;
  }
  
  /**
   * Used only on the mixed page, and only for keys that need a server search. Unlike
   * addSearchSection, it can put a hint row in place of an empty contact section. When other
   * sections follow, a separator row goes after the hint.
   */
  private void fillContactSection(List<ContactItem> contacts, boolean addSeparator, int headerId, int moreId)
  {
    // updateSearchKey clears this bit with searchCount &= 5 before its provisional rebuild; for
    // example, 7 becomes 5. That rebuild therefore always takes the 257 hint branch.
    if (ResourceUtil.hasFlag(this.searchCount, 2L))
    {
      if ((contacts != null) && (contacts.size() != 0))
      {
        for (ContactItem contact : contacts) {
          // Only contacts of the user's own corporation get searchHint, which is shown as their
          // search-limit hint.
          if ((contact.mUser != null) && (IEnterpriseMgr.get().isSelfCorp(contact.mUser.getCorpId()))) {
            contact.mLimitSearchHint = this.searchHint;
          }
        }
        addSearchSection(contacts, headerId, moreId);
      }
      else
      {
        ContactItem hintItem = new ContactItem(-200029, 7);
        // hintType 259 is chosen only when searchTotal is exactly 50. onItemClick reacts only to
        // that type, by running the same key again.
        if (this.searchTotal == 50) {
          hintItem.hintType = 259;
        } else {
          hintItem.hintType = 258;
        }
        this.contactList.add(hintItem);
        if (addSeparator)
        {
          ContactItem separator = new ContactItem(-1108, 6);
          this.contactList.add(separator);
        }
      }
    }
    else
    {
      ContactItem hintItem = new ContactItem(-200029, 7);
      hintItem.hintType = 257;
      this.contactList.add(hintItem);
      if (addSeparator)
      {
        ContactItem separator = new ContactItem(-1108, 6);
        this.contactList.add(separator);
      }
    }
  }
  
  /**
   * Maps a "more" row to the full list for its section, headed by a new header row. The id pairs
   * match the addSearchSection calls in setSearchResultList. An id with no branch here, such as
   * -10005 (opened by intent in onItemClick), gives an empty list.
   */
  private List<ContactItem> getSectionItems(ContactItem moreItem)
  {
    List<ContactItem> result = new ArrayList<>();
    List<ContactItem> items;
    ContactItem header;
    if (moreItem.getItemId() == -10000L)
    {
      items = this.searchHelper.getContactResults();
      header = new ContactItem(-1001, 0);
    }
    else if (moreItem.getItemId() == -10003L)
    {
      List<ContactItem> conversations = this.searchHelper.getConversationResults();
      items = new ArrayList<>();
      // Only the chat part is kept; the app part goes into a list that is thrown away. The -10004
      // branch below does the reverse.
      splitConversations(conversations, items, new ArrayList<ContactItem>());
      header = new ContactItem(-1002, 0);
    }
    else if (moreItem.getItemId() == -10004L)
    {
      List<ContactItem> conversations = this.searchHelper.getConversationResults();
      List<ContactItem> chats = new ArrayList<>();
      items = new ArrayList<>();
      splitConversations(conversations, chats, items);
      header = new ContactItem(-1008, 0);
    }
    else if (moreItem.getItemId() == -10001L)
    {
      items = this.searchHelper.getMessageResults();
      header = new ContactItem(-1003, 0);
    }
    else if (moreItem.getItemId() == -10006L)
    {
      items = this.searchHelper.getMailResults();
      header = new ContactItem(-1111, 0);
    }
    else if (moreItem.getItemId() == -10009L)
    {
      // collectionResults may still be null here; the list then holds only the header.
      items = this.collectionResults;
      header = new ContactItem(-1120, 0);
    }
    else if (moreItem.hasSubItems())
    {
      // A row with sub-items expands into its own conversations. Its header text is a string
      // formatted with the item count, for example 4 when four conversations are expanded.
      items = moreItem.expandSearchedConversations();
      header = new ContactItem(-1006, 0, ResourceUtil.getString(2131824316, new Object[] { Integer.valueOf(items.size()) }));
    }
    else
    {
      header = null;
      items = null;
    }
    if (header != null) {
      result.add(header);
    }
    if (items != null) {
      result.addAll(items);
    }
    return result;
  }
  
  /**
   * Mode 6 has no recommendations. The recent-search records come back as a protobuf payload. Type
   * 0 records are users, loaded asynchronously by id; type 1 records are conversations, resolved
   * at once from IConversation. Both paths append to the same two lists, and each redraws the grid
   * from everything collected so far.
   */
  private void showSearchRecommendList()
  {
    if (this.searchType == 6) {
      return;
    }
    final ArrayList<ContactItem> recentItems = new ArrayList<>();
    final ArrayList<SortableSearchItem> sortableItems = new ArrayList<>();
    ConversationService.getService().GetRecentSearchDatas(new ICommonResultDataCallback()
    {
      @Override
      public void onResult(int errorCode, byte[] data)
      {
        // On an error or an empty payload the search mask is shown, the grid title is hidden and
        // the list is made visible.
        if ((errorCode != 0) || (data == null))
        {
          GlobalSearchFragment.this.setLoadingState(true);
          return;
        }
        try
        {
          final ConversationExtra.RecentSearchDatas searchDatas = ConversationExtra.RecentSearchDatas.parseFrom(data);
          List<Long> userIds = new ArrayList<>();
          List<Long> conversationIds = new ArrayList<>();
          for (ConversationExtra.RecentSearchData searchData : searchDatas.items)
          {
            // Records of any other type are ignored for the id lists.
            if (searchData.type == 0) {
              userIds.add(Long.valueOf(searchData.itemId));
            } else if (searchData.type == 1) {
              conversationIds.add(Long.valueOf(searchData.itemId));
            }
          }
          if (userIds.size() > 0)
          {
            long[] ids = new long[userIds.size()];
            for (int i = 0; i < userIds.size(); i++) {
              ids[i] = userIds.get(i);
            }
            UserLoader.getUserByIdWithScene(ids, 11, 0L, new IGetUserByIdCallback()
            {
              @Override
              public void onResult(int resultCode, User[] users)
              {
                try
                {
                  // Each record is matched against every returned user by remote id. A user that
                  // appears in two records therefore appears twice in the grid.
                  for (ConversationExtra.RecentSearchData searchData : searchDatas.items)
                  {
                    if ((searchData.type == 0) && (users != null)) {
                      for (User user : users)
                      {
                        if (user.getRemoteId() == searchData.itemId)
                        {
                          ContactItem item = new ContactItem(1, user, false, false);
                          recentItems.add(item);
                          sortableItems.add(new SortableSearchItem(searchData.date, item));
                        }
                      }
                    }
                  }
                  // Redraws only when at least one item was collected: the mask is hidden, the
                  // grid gets the items sorted by RecentItemComparator, and the grid title
                  // replaces the list.
                  if (recentItems.size() > 0)
                  {
                    List<ContactItem> sorted = GlobalSearchFragment.this.sortRecentItems(sortableItems);
                    GlobalSearchFragment.this.setSearchMaskVisible(false);
                    GlobalSearchFragment.this.gridAdapter.setItems(sorted);
                    GlobalSearchFragment.this.gridAdapter.notifyDataSetChanged();
                    GlobalSearchFragment.this.gridTitleView.setVisibility(View.VISIBLE);
                    GlobalSearchFragment.this.listView.setVisibility(View.GONE);
                  }
                }
                catch (Exception e)
                {
                  Logger.log("globalSearch", new Object[] { "showSearchRecommendList GetUserById", e.getMessage() });
                }
              }
            });
          }
          // With no type 1 records the method stops here. The user callback above may still fill
          // the grid on its own.
          if (conversationIds.size() <= 0) {
            return;
          }
          for (ConversationExtra.RecentSearchData searchData : searchDatas.items)
          {
            // Any record that is not type 0 is looked up as a conversation here, not only type 1.
            // Records whose conversation cannot be found are skipped.
            if (searchData.type != 0)
            {
              ConversationItem conversationItem = IConversation.get().getConversationItemByRemoteId(searchData.itemId);
              if (conversationItem != null)
              {
                ContactItem item = new ContactItem(3, conversationItem, false, false);
                recentItems.add(item);
                sortableItems.add(new SortableSearchItem(searchData.date, item));
              }
            }
          }
          if (recentItems.size() > 0)
          {
            List<ContactItem> sorted = GlobalSearchFragment.this.sortRecentItems(sortableItems);
            GlobalSearchFragment.this.setSearchMaskVisible(false);
            GlobalSearchFragment.this.gridAdapter.setItems(sorted);
            GlobalSearchFragment.this.gridAdapter.notifyDataSetChanged();
            GlobalSearchFragment.this.gridTitleView.setVisibility(View.VISIBLE);
            GlobalSearchFragment.this.listView.setVisibility(View.GONE);
          }
        }
        catch (Throwable e)
        {
          Logger.log("globalSearch", new Object[] { "showSearchRecommendList", e.getMessage() });
        }
      }
    });
  }
  
  public static String getKeyword()
  {
    return keyword;
  }
  
  /**
   * The argument drives only the mask; the grid title is always hidden and the result list always
   * shown. Callers pass false to show results and true for the empty or error state.
   */
  private void setLoadingState(boolean visible)
  {
    setSearchMaskVisible(visible);
    this.gridTitleView.setVisibility(View.GONE);
    this.listView.setVisibility(View.VISIBLE);
  }
  
  /**
   * A null list adds nothing. Otherwise the file results become the -1009 section, whose "more"
   * row -10005 opens the favorites search activity in onItemClick.
   */
  private void mergeCollectionSearchResult(List<ContactItem> results)
  {
    if (results == null) {
      return;
    }
    StringBuilder builder = new StringBuilder();
    builder.append("mergeCollectionSearchResult: ");
    builder.append(results.size());
    Logger.info("kross", new Object[] { builder.toString() });
    addSearchSection(results, -1009, -10005);
  }
  
  /**
   * Adds the collection list as the -1120 section; its "more" row -10009 opens a type 2 detail
   * page in onItemClick.
   */
  private void mergeCollectionList(List<ContactItem> results)
  {
    if (results == null) {
      return;
    }
    addSearchSection(results, -1120, -10009);
  }
  
  /**
   * Returns null for null input. Otherwise it sorts a copy, so the caller's list keeps its order,
   * and returns only the contact items in the sorted order.
   */
  private List<ContactItem> sortRecentItems(ArrayList<SortableSearchItem> items)
  {
    ArrayList<ContactItem> result = new ArrayList<>();
    if (items == null) {
      return null;
    }
    ArrayList<SortableSearchItem> sorted = new ArrayList<>();
    sorted.addAll(items);
    Collections.sort(sorted, new RecentItemComparator());
    for (SortableSearchItem sortableItem : sorted) {
      result.add(sortableItem.contactItem);
    }
    return result;
  }
  
  /**
   * Clears the conversation's unread count before the friend-request list opens with friend type
   * 15. Rows without a conversation are ignored.
   */
  private void openFriendRequests(ContactItem item)
  {
    if ((item == null) || (item.conversationItem == null)) {
      return;
    }
    IConversation.get().clearAllUnread(item.conversationItem.getLocalId());
    Intent intent = new Intent(getContext(), IFriends.get().getFriendsAddList3rdActivityClass());
    intent.putExtra("extra_key_friend_type", 15);
    ResourceUtil.startActivity(getContext(), intent);
  }
  
  /**
   * The nested page receives the precomputed items and the same key, and stacks in the same
   * container. searchMode gets a string id only for types 2 to 6; any other type leaves it
   * unchanged.
   */
  private void openSearchDetail(List<ContactItem> items, int type, boolean searchEnabled, String title)
  {
    GlobalSearchFragment fragment = new GlobalSearchFragment();
    fragment.setContactList(items);
    fragment.updateSearchKey(this.mSearchKey);
    fragment.setSearchType(type);
    fragment.setSearchEnabled(searchEnabled);
    fragment.mTitle = title;
    if (type == 2) {
      fragment.searchMode = 2131831899;
    } else if (type == 3) {
      fragment.searchMode = 2131831918;
    } else if (type == 4) {
      fragment.searchMode = 2131831917;
    } else if (type == 5) {
      fragment.searchMode = 2131831884;
    } else if (type == 6) {
      fragment.searchMode = 2131833149;
    }
    fragment.setFragmentContainer(this.mFragmentContainerId);
    addFragment(fragment, this.mFragmentContainerId);
  }
  
  /**
   * Same steps as openFriendRequests: it clears unread first, then opens the workmate
   * recommendation list.
   */
  private void openWorkmateRecommend(ContactItem item)
  {
    if ((item == null) || (item.conversationItem == null)) {
      return;
    }
    IConversation.get().clearAllUnread(item.conversationItem.getLocalId());
    Intent intent = IFriends.get().obtainIntent_WorkmateRecommendListActivity(getContext(), 17, 1, null);
    ResourceUtil.startActivity(getContext(), intent);
  }
  
  /**
   * True only for conversation rows (mType 3) whose conversation has remote id 10066. onItemClick
   * checks it after isFriendRequestItem.
   */
  private boolean isWorkmateRecommendItem(ContactItem item)
  {
    return (item != null) && (item.mType == 3) && (item.conversationItem != null) && (item.conversationItem.getRemoteId() == 10066L);
  }
  
  private boolean isFriendRequestItem(ContactItem item)
  {
    return (item != null) && (item.mType == 3) && (item.conversationItem != null) && (item.conversationItem.getRemoteId() == 10062L);
  }
  
  /**
   * Reports three things in turn: the kind of key, the click position within its section, and what
   * the key matched. A key whose first check passes is counted only there: numeric is tested
   * before letters, and letters before Chinese. An empty key reports nothing.
   */
  private void reportSearchClick(ContactItem item, int position)
  {
    if (StringUtil.isEmpty(this.mSearchKey)) {
      return;
    }
    boolean numeric = StringUtil.isNumeric(this.mSearchKey);
    boolean letters = StringUtil.isLetters(this.mSearchKey);
    boolean chinese = StringUtil.isChinese(this.mSearchKey);
    SS.EmCountReportItem reportItem;
    if (numeric) {
      reportItem = SS.EmCountReportItem.SEARCH_BYNUMBER_FROM_MAINBAR;
    } else if (letters) {
      reportItem = SS.EmCountReportItem.SEARCH_BYLETTER_FROM_MAINBAR;
    } else if (chinese) {
      reportItem = SS.EmCountReportItem.SEARCH_BYCHINESE_FROM_MAINBAR;
    } else {
      reportItem = SS.EmCountReportItem.SEARCH_BYOTHER_FROM_MAINBAR;
    }
    SS.reportCount(reportItem, 1);
    // click order is the position relative to the section header
    if (item.getSearchCategory() == 1)
    {
      // For example, with the -1001 header at index 4 and a click at position 6, order 2 is
      // reported. A header that is not found or a zero order reports nothing.
      int headerIndex = indexOfItemId(-1001);
      if (headerIndex >= 0)
      {
        int order = position - headerIndex;
        if (order > 0) {
          SS.reportCount(SS.EmCountReportItem.CLICKORDER_CONTACT_AFTER_SEARCH, order);
        }
      }
    }
    else if (item.getSearchCategory() == 2)
    {
      int headerIndex = indexOfItemId(-1002);
      if (headerIndex >= 0)
      {
        int order = position - headerIndex;
        if (order > 0) {
          SS.reportCount(SS.EmCountReportItem.CLICKORDER_GROUP_AFTER_SEARCH, order);
        }
      }
    }
    else if (item.getSearchCategory() == 3)
    {
      int headerIndex = indexOfItemId(-1008);
      if (headerIndex >= 0)
      {
        int order = position - headerIndex;
        if (order > 0) {
          SS.reportCount(SS.EmCountReportItem.CLICKORDER_APP_AFTER_SEARCH, order);
        }
      }
    }
    else if (item.getSearchCategory() == 4)
    {
      int headerIndex = indexOfItemId(-1003);
      if (headerIndex >= 0)
      {
        int order = position - headerIndex;
        if (order > 0) {
          SS.reportCount(SS.EmCountReportItem.CLICKORDER_CHATRECORD_AFTER_SEARCH, order);
        }
      }
    }
    else if (item.getSearchCategory() == 5)
    {
      int headerIndex = indexOfItemId(-1009);
      if (headerIndex >= 0)
      {
        int order = position - headerIndex;
        if (order > 0) {
          SS.reportCount(SS.EmCountReportItem.CLICKORDER_COLLECTION_AFTER_SEARCH, order);
        }
      }
    }
    // For contacts, the matched text is tested against a fixed series of resource strings, and
    // only the first one it contains is reported. If none is contained, the "other" count is used.
    if ((item.getSearchCategory() == 1) && (item.mType == 1) && (item.getUser() != null) && (item.getUser().mSearchedMatchedStr != null))
    {
      User user = item.getUser();
      if (user.mSearchedMatchedStr.contains(ResourceUtil.getString(2131831926))) {
        SS.reportCount(SS.EmCountReportItem.CONTACT_MATCH_BYNAME_AFTER_SEARCH, 1);
      } else if (user.mSearchedMatchedStr.contains(ResourceUtil.getString(2131831920))) {
        SS.reportCount(SS.EmCountReportItem.CONTACT_MATCH_BYALIAS_AFTER_SEARCH, 1);
      } else if (user.mSearchedMatchedStr.contains(ResourceUtil.getString(2131831925))) {
        SS.reportCount(SS.EmCountReportItem.CONTACT_MATCH_BYMOBILE_AFTER_SEARCH, 1);
      } else if (user.mSearchedMatchedStr.contains(ResourceUtil.getString(2131831927))) {
        SS.reportCount(SS.EmCountReportItem.CONTACT_MATCH_BYTEL_AFTER_SEARCH, 1);
      } else if (user.mSearchedMatchedStr.contains(ResourceUtil.getString(2131831924))) {
        SS.reportCount(SS.EmCountReportItem.CONTACT_MATCH_BYEMAIL_AFTER_SEARCH, 1);
      } else if (user.mSearchedMatchedStr.contains(ResourceUtil.getString(2131831928))) {
        SS.reportCount(SS.EmCountReportItem.CONTACT_MATCH_BYREMARK_AFTER_SEARCH, 1);
      } else if (user.mSearchedMatchedStr.contains(ResourceUtil.getString(2131831923))) {
        SS.reportCount(SS.EmCountReportItem.CONTACT_MATCH_BYDESCRPTION_AFTER_SEARCH, 1);
      } else if (user.mSearchedMatchedStr.contains(ResourceUtil.getString(2131831921))) {
        SS.reportCount(SS.EmCountReportItem.CONTACT_MATCH_BYCOMPANYNAME_AFTER_SEARCH, 1);
      } else if (user.mSearchedMatchedStr.contains(ResourceUtil.getString(2131831922))) {
        SS.reportCount(SS.EmCountReportItem.CONTACT_MATCH_BYCOMPANYSHORTNAME_AFTER_SEARCH, 1);
      } else {
        SS.reportCount(SS.EmCountReportItem.CONTACT_MATCH_BYOTHER_AFTER_SEARCH, 1);
      }
    }
    else if ((item.getSearchCategory() == 2) && (item.getExtraData() != null))
    {
      // Assumes that category 2 extra data is a ConversationItem. A name that contains the key
      // counts as a name match; otherwise only match type 2 counts as a member match.
      if (((ConversationItem)item.getExtraData()).getConversation().getInfo().name.contains(this.mSearchKey)) {
        SS.reportCount(SS.EmCountReportItem.GROUP_MATCH_BYNAME_AFTER_SEARCH, 1);
      } else if (item.getMatchType() == 2) {
        SS.reportCount(SS.EmCountReportItem.GROUP_MATCH_BYMEMBER_AFTER_SEARCH, 1);
      }
    }
    else if ((item.getSearchCategory() == 3) && (item.getExtraData() != null))
    {
      if (((ConversationItem)item.getExtraData()).getName().contains(this.mSearchKey)) {
        SS.reportCount(SS.EmCountReportItem.APP_MATCH_BYNAME_ATTER_SEARCH, 1);
      }
    }
    else if ((item.getSearchCategory() == 4) && (item.getMatchType() == 3))
    {
      Object[] matchObjects = item.getMatchObjects();
      if (!ResourceUtil.isEmpty(matchObjects)) {
        // Stops at the first message whose content type falls into one of the two sets, so a click
        // adds at most one chat-record match.
        for (Object matchObject : matchObjects)
        {
          if (matchObject instanceof SearchedMessage)
          {
            SearchedMessage message = (SearchedMessage)matchObject;
            if ((message.getMessage() != null) && (message.getMessage().getInfo() != null))
            {
              WwMessage.Message info = message.getMessage().getInfo();
              if ((info.contentType == 8) || (info.contentType == 15) || (info.contentType == 20) || (info.contentType == 221))
              {
                SS.reportCount(SS.EmCountReportItem.CHATRECORD_MATCH_BYFILENAME_AFTER_SEARCH, 1);
                return;
              }
              if ((info.contentType == 0) || (info.contentType == 2))
              {
                SS.reportCount(SS.EmCountReportItem.CHATRECORD_MATCH_BYMESSAGE_AFTER_SEARCH, 1);
                return;
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * Appends a header, up to maxCount items and, when items are cut off, a "more" row with moreId.
   * Other modes show every item with no "more" row. A null or empty list adds nothing, not even
   * the header.
   */
  private void addSearchSection(List<ContactItem> items, int headerId, int moreId)
  {
    if (items == null) {
      return;
    }
    int maxCount = items.size();
    List<ContactItem> shownItems = items;
    // The mixed page caps every section at 3. For the contact section, 5 contacts become 3 items
    // plus a null, a size of 4 above the cap of 3, so the "more" row is added and the null itself
    // is never shown. With exactly 3 contacts there is no "more" row.
    if (this.searchType == 1)
    {
      maxCount = 3;
      if (headerId == -1001)
      {
        int count = items.size();
        boolean hasMore;
        if (count > 3) {
          hasMore = true;
        } else {
          hasMore = false;
        }
        if (hasMore) {
          count = 3;
        }
        if (count <= 0) {
          shownItems = new ArrayList<>();
        } else {
          shownItems = new ArrayList<>(items.subList(0, count));
        }
        // placeholder so that the "more" entry is shown below
        if (hasMore) {
          shownItems.add(null);
        }
      }
    }
    if (shownItems.size() <= 0) {
      return;
    }
    // When the first row is a file row (mType 6, built by onFileSearchResult), only one item is
    // shown before the "more" row.
    if (shownItems.get(0).mType == 6) {
      maxCount = 1;
    }
    if ((shownItems == null) || (shownItems.size() <= 0)) {
      return;
    }
    ContactItem header = new ContactItem(headerId, 0);
    this.contactList.add(header);
    int end;
    if (shownItems.size() > maxCount) {
      end = maxCount;
    } else {
      end = shownItems.size();
    }
    ArrayList<ContactItem> sectionItems = new ArrayList<>(shownItems.subList(0, end));
    this.contactList.addAll(sectionItems);
    if (shownItems.size() > maxCount)
    {
      ContactItem moreItem = new ContactItem(moreId, 2);
      this.contactList.add(moreItem);
    }
    setLoadingState(false);
  }
  
  /**
   * Sorts conversation results into chats and apps, and does nothing if any of the three lists is
   * null. Rows without a conversation go to apps only for the two fixed item ids; other such rows
   * are dropped. App-like conversations go to apps with search category 3.
   */
  private void splitConversations(List<ContactItem> conversations, List<ContactItem> chats, List<ContactItem> apps)
  {
    if ((conversations != null) && (chats != null) && (apps != null))
    {
      if (conversations != null)
      {
        if (conversations.size() <= 0) {
          return;
        }
        for (ContactItem item : conversations)
        {
          if (item.conversationItem == null)
          {
            if (item.getItemId() == 1688852792312821L)
            {
              item.setSearchCategory(3);
              apps.add(item);
            }
            else if (item.getItemId() == 1688850522843493L)
            {
              item.setSearchCategory(3);
              apps.add(item);
            }
          }
          else if ((!item.conversationItem.isApp()) && (!item.conversationItem.isServiceAccount()) && (!item.conversationItem.isOpenApp()) && (!item.conversationItem.isSystemApp()) && (!item.conversationItem.isThirdPartyApp()))
          {
            // A shielded conversation is kept as a chat when shielded conversations are merged,
            // even if it is hidden. Any other hidden conversation is dropped.
            if ((item.conversationItem.isShielded()) && (ISetting.get().isMergedShieldConversation())) {
              chats.add(item);
            } else if (!item.conversationItem.isHidden()) {
              chats.add(item);
            }
          }
          else
          {
            // The app with remote id 10056 is left out unless the cached open-pay check passes.
            if ((item.conversationItem.getRemoteId() == 10056L) && (!IOpenApi.get().MdCheckCorpOpenPayBillFromCache())) {
              continue;
            }
            item.setSearchCategory(3);
            apps.add(item);
          }
        }
      }
      return;
    }
  }
  
  @Override
  protected boolean isSearchPreloadEnabled()
  {
    return true;
  }
  
  @Override
  protected boolean shouldHideEmptyView()
  {
    return true;
  }
  
  /**
   * Each entity becomes a type 6 row with search category 5. A null result keeps the previous
   * list. When contactList exists the section is appended at its end at once, and the next rebuild
   * adds it again in its fixed place.
   */
  public void onFileSearchResult(List<CollectionEntity> results)
  {
    Logger.info("kross", new Object[] { "onFileSearchResultCallback" });
    if (results != null)
    {
      this.fileSearchResults = new ArrayList<>();
      for (int i = 0; i < results.size(); i++)
      {
        ContactItem item = new ContactItem(6, results.get(i), true);
        item.setMatchResult(6, null);
        item.setSearchCategory(5);
        this.fileSearchResults.add(item);
      }
      if (this.contactList != null) {
        mergeCollectionSearchResult(this.fileSearchResults);
      }
    }
  }
  
  /**
   * Copies the results into a new list that replaces the previous one. As with file results, a
   * null argument changes nothing and the section is appended at once when contactList exists.
   */
  public void setCollectionList(List<? extends ContactItem> results)
  {
    if (results != null)
    {
      this.collectionResults = new ArrayList<>();
      this.collectionResults.addAll(results);
      if (this.contactList != null) {
        mergeCollectionList(this.collectionResults);
      }
    }
  }
  
  /**
   * Rebuilds contactList from scratch on every call; it does not hand the list to the adapter. On
   * the mixed page the order is contacts, collections, chats, apps, messages, mail, files, and
   * then the add-member row. The other modes add one section and return.
   */
  @Override
  public void setSearchResultList(List<ContactItem> contacts, List<ContactItem> conversations, List<ContactItem> messages)
  {
    Logger.info("kross", new Object[] { "updateSearchResultList" });
    if (this.contactList == null) {
      this.contactList = new ArrayList<>(100);
    }
    this.contactList.clear();
    boolean hasConversations;
    if ((conversations != null) && (conversations.size() > 0)) {
      hasConversations = true;
    } else {
      hasConversations = false;
    }
    boolean hasMessages;
    if ((messages != null) && (messages.size() > 0)) {
      hasMessages = true;
    } else {
      hasMessages = false;
    }
    boolean hasMails;
    // hasMails, with hasConversations and hasMessages, only decides whether fillContactSection
    // puts a separator after its hint row.
    if ((this.searchHelper.getMailResults() != null) && (this.searchHelper.getMailResults().size() > 0) && (ISetting.get().isAppOpen(10004))) {
      hasMails = true;
    } else {
      hasMails = false;
    }
    List<ContactItem> chats = new ArrayList<>();
    List<ContactItem> apps = new ArrayList<>();
    splitConversations(conversations, chats, apps);
    if (this.searchType == 1)
    {
      // A null contacts list, as passed by updateSearchKey, is replaced by an empty one so that
      // appendLocalContacts can still add group matches.
      if (contacts == null) {
        contacts = new ArrayList<>();
      }
      List<ContactItem> allContacts = appendLocalContacts(contacts);
      // Keys that need a server search go through fillContactSection, which can show a hint row
      // where the contact section is empty. Other keys get a plain section, which is left out when
      // empty.
      if ((ContactSearchHelper.needsServerSearch(this.mSearchKey)) || (ContactSearchHelper.needsServerLookup(this.mSearchKey)) || (ContactSearchHelper.needsServerMatch(this.mSearchKey)))
      {
        boolean hasOtherResults = true;
        if ((!hasConversations) && (!hasMessages) && (!hasMails)) {
          hasOtherResults = false;
        }
        fillContactSection(allContacts, hasOtherResults, -1001, -10000);
      }
      else
      {
        addSearchSection(allContacts, -1001, -10000);
      }
      mergeCollectionList(this.collectionResults);
      addSearchSection(chats, -1002, -10003);
      addSearchSection(apps, -1008, -10004);
      addSearchSection(messages, -1003, -10001);
      if (ISetting.get().isAppOpen(10004)) {
        addSearchSection(this.searchHelper.getMailResults(), -1111, -10006);
      }
      mergeCollectionSearchResult(this.fileSearchResults);
      // Ends the list with a separator and an add-member row whose text embeds the key. The V3
      // flag selects the other string.
      if (isAddMemberKey(this.mSearchKey))
      {
        ContactItem separator = new ContactItem(-1108, 6);
        this.contactList.add(separator);
        String text = ResourceUtil.getString(2131827471, new Object[] { this.mSearchKey });
        if (IMsg.get().isWechatAddMemberV3Enable()) {
          text = ResourceUtil.getString(2131827472, new Object[] { this.mSearchKey });
        }
        ContactItem addMemberItem = new ContactItem(-200008, 1, text);
        addMemberItem.setSubType(2131234180);
        this.contactList.add(addMemberItem);
      }
    }
    else
    {
      // An unknown mode falls through here and leaves contactList empty.
      if (this.searchType == 4)
      {
        addSearchSection(messages, -1003, -10001);
        return;
      }
      if (this.searchType == 2)
      {
        addSearchSection(contacts, -1001, -10000);
        return;
      }
      if (this.searchType == 3)
      {
        addSearchSection(chats, -1002, -10003);
        return;
      }
      if (this.searchType == 5)
      {
        addSearchSection(apps, -1008, -10004);
        return;
      }
      if (this.searchType == 6) {
        addSearchSection(this.searchHelper.getMailResults(), -1111, -10006);
      }
    }
  }
  
  public void setSearchType(int type)
  {
    this.searchType = type;
  }

  public void setEmbedded(boolean embedded)
  {
    this.embedded = embedded;
  }
  
  /**
   * Must run before any search: it creates both helpers that searchData uses. It resolves
   * mTitleResId into mTitle and registers for remark changes, which onDestroy unregisters.
   */
  @Override
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    this.emptyIconResId = 2131236018;
    if (this.mTitleResId != 0) {
      this.mTitle = ResourceUtil.getString(this.mTitleResId);
    }
    this.collectionSearchHelper = ICollectionFile.get().initCollectionFileSearchHelper(this);
    this.searchHistoryHelper = new SearchHistoryHelper(this);
    SearchCacheManager.init();
    this.gridView.setOnItemClickListener(this);
    ResourceUtil.getEventCenter().addListener(this, new String[] { "has_changed_remark" });
  }
  
  /**
   * Installs the editor-action listener and sets the search bar focus from mAutoShowKeyboard. An
   * empty key shows recent searches; a preset key, as on nested pages, shows the result list at
   * once.
   */
  @Override
  public void initView()
  {
    super.initView();
    this.mTopBarView.setOnEditorActionListener(this);
    if (this.embedded) {
      this.mTopBarView.setButton(1, (android.graphics.drawable.Drawable) null, null, null, -1);
    }
    if (this.mAutoShowKeyboard) {
      this.mTopBarView.requestSearchBarFocus();
    } else {
      this.mTopBarView.clearSearchBarFocus();
    }
    if (StringUtil.isEmpty(this.mSearchKey)) {
      showSearchRecommendList();
    } else {
      setLoadingState(false);
    }
  }
  
  @Override
  public void onDestroy()
  {
    // The listener is removed before super.onDestroy(), matching its registration in initData.
    ResourceUtil.getEventCenter().removeListener(new String[] { "has_changed_remark" }, this);
    super.onDestroy();
  }
  
  /**
   * Copies the shown rows and removes the contact header row. If the key is the fixed repair
   * command, the repair dialog opens; otherwise, if a single row remains and it is the custom icon
   * entry, a network contact search starts.
   */
  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    Logger.d("globalSearch", new Object[] { "onEditorAction ", Integer.valueOf(actionId), "getAction" });
    boolean handled = false;
    // IME_ACTION_SEARCH is always consumed.
    if (actionId == EditorInfo.IME_ACTION_SEARCH)
    {
      List<ContactItem> results = new ArrayList<>();
      if (this.listAdapter.getData() != null)
      {
        results.addAll(this.listAdapter.getData());
        results.remove(new ContactItem(-1001, 0));
      }
      if (StringUtil.isEqual(this.mSearchKey, "wxwork:document:repair")) {
        showDocShareRepairDialog(getActivity());
      } else if ((1 == results.size()) && (ContactItem.isCustomIconEntry(ResourceUtil.getFirst(results)))) {
        searchNetworkContact();
      }
      handled = true;
    }
    return handled;
  }
  
  /**
   * Header rows do nothing. "More" rows open a detail page or the favorites search, and other rows
   * open their target. reportSearchClick then runs only for rows that are neither headers nor
   * "more" rows.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    ContactItem item = (ContactItem)parent.getAdapter().getItem(position);
    if (item.isHeaderItem()) {
      return;
    }
    if (item.isMoreItem())
    {
      if (item.getItemId() == -10000L)
      {
        SS.reportClick(78502164, "contact_search_more");
        openSearchDetail(getSectionItems(item), 2, true, null);
      }
      else if (item.getItemId() == -10003L)
      {
        SS.reportClick(78502164, "room_search_more");
        openSearchDetail(getSectionItems(item), 3, true, null);
      }
      else if (item.getItemId() == -10001L)
      {
        openSearchDetail(getSectionItems(item), 4, true, null);
      }
      else if (item.getItemId() == -10004L)
      {
        openSearchDetail(getSectionItems(item), 5, true, null);
      }
      else if (item.getItemId() == -10005L)
      {
        Intent intent = ICollectionFile.get().obtainIntent_FavoriteSearch(getActivity(), this.mSearchKey, ICollectionFile.get().get_FROM_GLOBAL_SEARCH());
        getActivity().startActivity(intent);
      }
      else if (item.getItemId() == -10006L)
      {
        openSearchDetail(getSectionItems(item), 6, true, null);
        SS.reportEvent(78502205, "mailsearch_all_clickmore", 1);
      }
      else if (item.getItemId() == -10009L)
      {
        // The collection "more" row opens a detail page of type 2, the same single-section mode as
        // contacts.
        openSearchDetail(getSectionItems(item), 2, true, null);
      }
    }
    else
    {
      if (item.hasSubItems())
      {
        if (isFriendRequestItem(item))
        {
          openFriendRequests(item);
        }
        else if (isWorkmateRecommendItem(item))
        {
          openWorkmateRecommend(item);
        }
        else
        {
          // Any other row with sub-items expands into a type 4 page with search turned off, titled
          // with the row's display name.
          openSearchDetail(getSectionItems(item), 4, false, item.getDisplayName().toString());
        }
      }
      else if ((item.mType == 4) && (item.getItemId() == -200008L))
      {
        searchNetworkContact();
      }
      else if ((item.mType == 4) && (item.getItemId() == -200029L))
      {
        // Only hint type 259, set when searchTotal is 50, reruns the current key; the other hint
        // types do nothing on click.
        if (item.hintType == 259) {
          updateSearchKey(this.mSearchKey);
        }
      }
      else if (item.mType == 1)
      {
        if (StringUtil.isEmpty(this.mSearchKey)) {
          SS.reportClick(78502164, "rencent_search");
        } else {
          SS.reportClick(78502164, "contact_search");
        }
        IMsg.get().startActivityByUserFromSearch_MessageListActivity(this, item.mUser, null, false, 1);
      }
      else if (item.mType == 3)
      {
        if (StringUtil.isEmpty(this.mSearchKey)) {
          SS.reportClick(78502164, "rencent_search");
        } else {
          SS.reportClick(78502164, "room_search");
        }
        IMsg.get().handleConvOpen(this, item.conversationItem, item.getLastMessage(), true);
      }
      else if (item.mType == 6)
      {
        ICollectionFile.get().previewCollectionByMyFavoriteListFragment(getActivity(), item.collectionEntity);
      }
      else if (item.mType == 7)
      {
        IMail.get().startReadMailActivity(item.messageItem.getMailInfo(), item.messageItem.getId(), null);
        String key;
        if (this.mailSearchAll) {
          key = "mailsearch_all_readmail";
        } else {
          key = "mailsearch_mail_readmail";
        }
        SS.reportEvent(78502205, key, 1);
      }
      else if (item.mType == 11)
      {
        // The cast relies on every mType 11 row being a HomeSchoolParentAddressContactItem.
        HomeSchoolParentAddressContactItem parentItem = (HomeSchoolParentAddressContactItem)item;
        SchoolNode node = SchoolNode.NewSchoolNode();
        node.setParty(parentItem.getSchoolParty());
        Intent intent = IHomeSchool.get().obtainIntent_HomeSchoolStudentParentsListActivity(getActivity(), node);
        ResourceUtil.startActivityFromFragment(this, intent);
      }
      reportSearchClick(item, position);
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
  }
  
  /**
   * A remark change reruns the current search with refresh set, so changed remarks appear in the
   * results. With an empty key the list is cleared instead.
   */
  @Override
  public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data)
  {
    super.onTPFEvent(topic, event, arg1, arg2, data);
    Logger.v("globalSearch", new Object[] { "onTPFEvent", topic });
    if (TextUtils.equals("has_changed_remark", topic)) {
      if (StringUtil.isEmpty(this.mSearchKey))
      {
        this.listAdapter.setData(null);
        refreshView();
      }
      else
      {
        searchData(this.mSearchKey, true);
      }
    }
  }
  
  /**
   * keyword is set before the superclass call. The checks below read mSearchKey as that call
   * leaves it.
   */
  @Override
  public void updateSearchKey(String key)
  {
    keyword = key;
    super.updateSearchKey(key);
    if (StringUtil.isEmpty(this.mSearchKey))
    {
      this.listAdapter.setData(null);
      refreshView();
    }
    else
    {
      if (AppConfig.traceSearch) {
        Logger.d("globalSearch", new Object[] { "onSearchKeyChanged()", "[GYCircle_MainSearch] start:", key, Long.valueOf(System.currentTimeMillis()) });
      }
      // For keys that need a server search, a provisional list is drawn at once from the helper's
      // current conversation and message results, with no contacts and with the 2 bit of
      // searchCount cleared. The contact section therefore shows the 257 hint until new results
      // arrive. The new search starts afterwards in searchKeyword.
      if ((ContactSearchHelper.needsServerSearch(this.mSearchKey)) || (ContactSearchHelper.needsServerLookup(this.mSearchKey)) || (ContactSearchHelper.needsServerMatch(this.mSearchKey)))
      {
        this.searchCount &= 5;
        this.searchTotal = this.searchHelper.getSearchTotal();
        this.searchHint = this.searchHelper.getSearchHint();
        setSearchResultList(null, this.searchHelper.getConversationResults(), this.searchHelper.getMessageResults());
        this.listAdapter.setData(this.contactList);
        refreshView();
        scrollListToTop();
      }
      searchKeyword(key);
    }
    // Only in builds where IS_PUBLISH is false, the key "cleardata" in any letter case clears the
    // search cache.
    if ((!AppConfig.IS_PUBLISH) && (key.equalsIgnoreCase("cleardata"))) {
      SearchCacheManager.clear();
    }
  }
}
