/*
 * Runs the search screen of group chat selection. initView switches the top bar to search mode,
 * and every text change stores the key and starts two searches: a WeChat match lookup answered by
 * onGetMatchedContactList, and a local contact search through ContactSearchHelper. Local hits live
 * in localSearchResults and WeChat matches in wechatMatchedResults, and refreshList rebuilds
 * mDataList from both, local rows first. loadItems adds nothing, so the list changes only through
 * these callbacks. Selection keeps the base rules plus a cap of 20 selected WeChat contacts, and
 * each pick hands control back through the activity's back handling.
 */
package com.tencent.wework.contact.groupchatselect.fragments;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tencent.wework.contact.api.GroupChatSelectActivity_UiParam;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IWechatFriendItem;
import com.tencent.wework.contact.groupchatselect.GroupChatSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactListItem;
import unnamed.ContactSearchHelper;
import unnamed.DialogUtil;
import unnamed.DataSearchListener;
import unnamed.FriendAddWxEngine.MatchedContactCallback;
import unnamed.ResourceUtil;
import unnamed.ResultCallback2;

@SuppressLint("ValidFragment")
public class GroupChatContactSearchFragment extends BaseContactListFragment implements DataSearchListener<IContactItem>, MatchedContactCallback {

  private String mSearchKey;
  private List<ContactListItem> localSearchResults;

  /**
   * Created in initView with this fragment as listener; null before then.
   */
  private ContactSearchHelper searchHelper;
  private List<ContactListItem> wechatMatchedResults;

  public GroupChatContactSearchFragment(final GroupChatSelectActivity_UiParam uiParam) {
    super(uiParam);
  }

  public static GroupChatContactSearchFragment newInstance(final GroupChatSelectActivity_UiParam uiParam) {
    return new GroupChatContactSearchFragment(uiParam);
  }

  /**
   * Converts contact items into rows and redisplays them. Outside friends get extra handling only
   * when the host is GroupChatSelectActivity: they are dropped while the consumer tab is hidden,
   * and otherwise get a detail line chosen by the other-tab mode (0, 1 or 2; any other mode leaves
   * detail null). Under another activity they pass through unchanged.
   */
  private void buildLocalResults(List<IContactItem> contactItems, List<IContactItem> users, List<IContactItem> recentExcutGroups) {
    localSearchResults = new ArrayList<>();
    for (IContactItem contactItem : contactItems) {
      ContactListItem item = convertToItem(contactItem);
      if (contactItem.getUser() != null && contactItem.getUser().isOutFriend()) {
        if (getActivity() instanceof GroupChatSelectActivity) {
          if (!((GroupChatSelectActivity)getActivity()).isConsumerTabVisible()){
            continue;
          }

          String detail = null;
          switch (((GroupChatSelectActivity)getActivity()).getOtherTabMode()){
            case 0:
              detail = ResourceUtil.getString(2131827675);
              break;
            case 1:
              detail = ResourceUtil.getString(2131824323);
              break;
            case 2:
              detail = ResourceUtil.getString(2131824288);
              break;
          }
          item.detail = detail;
        }

      }

      localSearchResults.add(item);
    }
    refreshList();
  }

  @Override
  protected void loadItems(ContactListItem header, List<ContactListItem> sections, List<ContactListItem> rows, boolean clearList) {
    // Items are supplied by the search callbacks.
  }

  /**
   * With search enabled and the helper ready, the direct buildLocalResults call shows the given
   * contacts at once, and a local search over mSearchKey also starts. When that search reports
   * back, the rows are rebuilt from the ContactItem entries plus any hits the helper accepts.
   * Otherwise the contacts are shown as they are.
   */
  public void onContactsUpdated(List<IContactItem> contacts, List<IContactItem> users, List<IContactItem> recentExcutGroups) {
    if (isSearchEnabled() && searchHelper.isSearchReady()) {
      List<ContactItem> list = new ArrayList<>();
      if (contacts != null && contacts.size() > 0) {
        for (IContactItem c : contacts) {
          if (c != null && c instanceof ContactItem) {
            list.add((ContactItem) c);
          }
        }
      }
      ContactSearchHelper.searchLocal(mSearchKey, list, new ContactSearchHelper.SearchCallback() {
        @Override
        public void onSearchResult(int ret, List<ContactItem> allContacts, List<ContactItem> searchResults) {
          // Only ContactItem entries of contacts are kept here; nulls and other IContactItem kinds
          // are dropped.
          List<IContactItem> list = new ArrayList<>();
          if (contacts != null && contacts.size() > 0) {
            for (IContactItem c : contacts) {
              if (c != null && c instanceof ContactItem) {
                list.add((ContactItem) c);
              }
            }
          }
          // Hits are added only when ret is 0, the list is non-empty and the helper accepts them;
          // a failed or empty search still rebuilds rows from the filtered contacts.
          if (ret == 0 && searchResults != null && searchResults.size() > 0) {
            if (searchHelper != null) {
              if (searchHelper.acceptResults(searchResults)) {
                list.addAll(searchResults);
              }
            }
          }
          buildLocalResults(list, users, recentExcutGroups);
        }
      });
      buildLocalResults(contacts, users, recentExcutGroups);
    }else{
      buildLocalResults(contacts, users, recentExcutGroups);
    }
  }

  /**
   * A true result from the base class is returned at once. Otherwise, when limits are checked
   * under GroupChatSelectActivity, the selected rows are counted for type 1 contacts with WeChat
   * info. At 20 or more, for example 20 already picked, a message dialog is shown and true is
   * returned, the same value the WeChat tab uses for rejection.
   */
  @Override
  protected boolean canSelectItem(final ContactListItem item, final boolean checkSelectLimit) {
    boolean canSelect = super.canSelectItem(item, checkSelectLimit);
    if (canSelect) {
      return true;
    }
    if (checkSelectLimit && getActivity() instanceof GroupChatSelectActivity) {
      final List<ContactListItem> selectedItems = ((GroupChatSelectActivity)getActivity()).getSelectedList();
      int wxContactCount = 0;
      for (final ContactListItem it : selectedItems) {
        if (it.getContactItem() != null) {
          final IContactItem contactItem = it.getContactItem();
          if (contactItem.getType() == 1 && contactItem.getUser().hasWechatInfo()) {
            ++wxContactCount;
          }
        }
      }
      if (wxContactCount >= 20) {
        canSelect = true;
        DialogUtil.showMessageDialog(getActivity(), null, ResourceUtil.getString(2131827669), ResourceUtil.getString(2131823885), "");
        return true;
      }
    }
    return canSelect;
  }

  /**
   * Whatever the base selection returns, the activity's onBackClick then runs when the host is
   * GroupChatSelectActivity.
   */
  @Override
  protected boolean selectItem(final ContactListItem item, final boolean checkSelectLimit, final ResultCallback2<List<ContactListItem>> sourceFilter) {
    final boolean selected = super.selectItem(item, checkSelectLimit, sourceFilter);
    if (getActivity() instanceof GroupChatSelectActivity) {
      ((GroupChatSelectActivity)getActivity()).onBackClick();
    }
    return selected;
  }

  protected boolean isSearchEnabled() {
    return true;
  }

  @Override
  protected void onSelectionLimitReached() {
    SS.StatReporter.report("newchat_search_result_click");
  }

  /**
   * An empty or null search key yields -1 here instead of the no-results text;
   * getEmptyMessageResId follows the same rule.
   */
  @Override
  protected int getEmptyTitleResId() {
    if (TextUtils.isEmpty(mSearchKey)) {
      return -1;
    }
    return 2131235181;
  }

  @Override
  protected int getEmptyMessageResId() {
    if (TextUtils.isEmpty(mSearchKey)) {
      return -1;
    }
    return 2131830464;
  }

  @Override
  public boolean handleBackKeyClicked() {
    getTopBar2().setNoneSearchMode();
    if (getActivity() instanceof GroupChatSelectActivity) {
      ((GroupChatSelectActivity)getActivity()).initTopBar();
    }
    return super.handleBackKeyClicked();
  }

  @Override
  public void initView() {
    super.initView();
    searchHelper = new ContactSearchHelper(this);
    getTopBar2().setSearchMode(new TextWatcher() {
      public void afterTextChanged(final Editable s) {
        mSearchKey = s.toString();
        IFriends.get().searchContact(13, mSearchKey, true, GroupChatContactSearchFragment.this);
        searchHelper.search(mSearchKey, 104);
      }

      public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
      }

      public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
      }
    });
  }

  /**
   * Turns matched WeChat friends into rows with view type 13, skipping any whose key IFriends
   * reports as joined to the corp; each row gets a fixed detail string and no tag. On a non-zero
   * result or a null list the rows are emptied but refreshList is not called, so the screen keeps
   * the earlier matches until the next refresh.
   */
  public void onGetMatchedContactList(final int result, final List<IWechatFriendItem> friendItems, final int totalCount, final String continuation, final boolean hasMore) {
    wechatMatchedResults = new ArrayList<>();
    if (result != 0 || friendItems == null) {
      return;
    }

    for (IWechatFriendItem friendItem : friendItems) {
      friendItem.setViewType(13);

      IContactItem contactItem = ContactItem.fromInterface(friendItem);
      if (!IFriends.get().isWechatFriendJoinedCorp(contactItem.getExtraContactKey())) {
        ContactListItem item = convertToItem(contactItem);
        item.detail = ResourceUtil.getString(2131827477);
        item.tagText = null;
        wechatMatchedResults.add(item);
      }
    }
    refreshList();
  }


  @Override
  public void refreshList() {
    // mDataList is rebuilt from scratch each time, so both lists must hold the full current
    // results; a null list just adds nothing.
    mDataList = new ArrayList<>();
    if (null != localSearchResults) {
      mDataList.addAll(localSearchResults);
    }
    if (null != wechatMatchedResults) {
      mDataList.addAll(wechatMatchedResults);
    }

    if (mDataList.size() > 0) {
      SS.StatReporter.report("newchat_search_result_show");
    }

    super.refreshList();
  }
}
