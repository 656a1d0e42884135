/*
 * Lists the external contacts returned by ContactService.GetMarkableContacts and lets the user
 * select them. The contacts can be grouped by mark time, split into Weixin and other users, or
 * sorted by name. The constructor sets the default mode and filter. Then loadContactData fetches
 * the users, builds ContactItem rows for the current sort mode and pushes them into a
 * MarkableContactAdapter created in initAdapter. The sort menu changes mSortType and calls
 * loadContactData again. Mark times kept in markTimeMap are reused by addSectionItems, and header
 * rows let a whole section be selected or cleared at once.
 */
package com.tencent.wework.contact.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.IGetMarkableContactsCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg$_CC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppConfig;
import unnamed.DialogUtil;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.DateFormatter;
import unnamed.ResourceUtil;
import unnamed.ListItemClickListener;
import unnamed.ContactTimeComparator;
import unnamed.ContactListAdapter;
import unnamed.HeaderClickListener;
import unnamed.MarkableContactAdapter;
import unnamed.PinyinNameComparator;

@SuppressLint({"ValidFragment"})
public class NotMarkedOutContactSelectFragment extends CommonSelectFragment
{
  // Copied from the params' filterTypeForOutFriends. A value of 1 asks GetMarkableContacts for the
  // filtered set only, and any other value asks for the full set.
  private int filterMode = 0;
  // The four tier thresholds are read once, when the fragment is built, so the tier bounds do not
  // move while it lives. insertGroupHeaders checks them from first to fourth.
  private long firstTierThreshold = DateFormatter.getFirstTierThreshold();
  // Attached to the adapter in initAdapter, so it only fires for rows shown by the
  // MarkableContactAdapter.
  HeaderClickListener headerClickListener = new HeaderClickListener()
  {
    public void onHeaderRightButtonClick(View view, int position, ContactItem item)
    {
      // A null item still gets logged, as the text "null", before the early return below.
      CharSequence name;
      if (item == null) {
        name = "null";
      } else {
        name = item.getDisplayName();
      }
      Logger.d("NotMarkedOutContactSelectFragment", new Object[] { "onHeaderRightButtonClick()", Integer.valueOf(position), name });
      if (item == null) {
        return;
      }
      // -1116 marks a section header row; its button toggles the whole section
      if (item.getItemId() == -1116L)
      {
        // Toggles the header's section as a whole. If every row in it is selected, all are
        // cleared; otherwise all are selected. For example, a section with 3 rows and 2 selected
        // becomes fully selected.
        if (((MarkableContactAdapter)NotMarkedOutContactSelectFragment.this.adapter).isSectionAllSelected(item.getSectionIndex())) {
          ((MarkableContactAdapter)NotMarkedOutContactSelectFragment.this.adapter).setSectionSelected(null, item.getSectionIndex(), false, NotMarkedOutContactSelectFragment.this.selectListener);
        } else {
          ((MarkableContactAdapter)NotMarkedOutContactSelectFragment.this.adapter).setSectionSelected(null, item.getSectionIndex(), true, NotMarkedOutContactSelectFragment.this.selectListener);
        }
      }
    }
  };
  // Maps a user's remote id to its mark time. It is filled only by the time-sorted branch of
  // loadContactData and read by addSectionItems.
  private LongSparseArray<Long> markTimeMap = new LongSparseArray();
  private long secondTierThreshold = DateFormatter.getSecondTierThreshold();
  private long thirdTierThreshold = DateFormatter.getThirdTierThreshold();
  private long fourthTierThreshold = DateFormatter.getFourthTierThreshold();
  
  public NotMarkedOutContactSelectFragment(SuperActivity activity, CommonSelectFragment_CommonSelectParams params)
  {
    super(activity, params);
    // contactType 4 is passed to the adapter on each load. mSortType 3 makes the first load use
    // the time-tiered layout.
    this.contactType = 4;
    this.mSortType = 3;
    // With null params the mode stays 0, so the full set is requested.
    int mode = 0;
    if (params != null) {
      mode = params.filterTypeForOutFriends;
    }
    this.filterMode = mode;
  }
  
  // Groups items by their time tier, putting one header row before the first item of each tier
  private List<ContactItem> insertGroupHeaders(List<ContactItem> items)
  {
    // Null or empty input is returned unchanged, so no header rows are made for an empty list.
    if ((items == null) || (items.size() == 0)) {
      return items;
    }
    List<ContactItem> result = new ArrayList();
    // One flag per tier makes sure each header is added at most once, however many items fall into
    // that tier.
    boolean firstTierAdded = false;
    boolean secondTierAdded = false;
    boolean thirdTierAdded = false;
    boolean olderAdded = false;
    boolean fourthTierAdded = false;
    for (ContactItem item : items)
    {
      // The tier is the first threshold, checked from first to fourth, that markTime reaches. For
      // example, a mark time below the first threshold but at or above the second goes into the
      // second-tier section. A time below all four goes into the last section.
      if (item.markTime >= this.firstTierThreshold)
      {
        if (!firstTierAdded)
        {
          // Each header and its items share the same section index, the header's string resource
          // id. That shared index is what isSectionAllSelected and setSectionSelected use to find
          // a section's rows.
          ContactItem header = new ContactItem(-1116, 4, ResourceUtil.getString(2131833036));
          header.setSectionIndex(2131833036);
          result.add(header);
          firstTierAdded = true;
        }
        item.setSectionIndex(2131833036);
        result.add(item);
      }
      else if (item.markTime >= this.secondTierThreshold)
      {
        if (!secondTierAdded)
        {
          ContactItem header = new ContactItem(-1116, 4, ResourceUtil.getString(2131834390));
          header.setSectionIndex(2131834390);
          result.add(header);
          secondTierAdded = true;
        }
        item.setSectionIndex(2131834390);
        result.add(item);
      }
      else if (item.markTime >= this.thirdTierThreshold)
      {
        if (!thirdTierAdded)
        {
          ContactItem header = new ContactItem(-1116, 4, ResourceUtil.getString(2131832967));
          header.setSectionIndex(2131832967);
          result.add(header);
          thirdTierAdded = true;
        }
        item.setSectionIndex(2131832967);
        result.add(item);
      }
      else if (item.markTime >= this.fourthTierThreshold)
      {
        if (!fourthTierAdded)
        {
          ContactItem header = new ContactItem(-1116, 4, ResourceUtil.getString(2131828955));
          header.setSectionIndex(2131828955);
          result.add(header);
          fourthTierAdded = true;
        }
        item.setSectionIndex(2131828955);
        result.add(item);
      }
      else
      {
        if (!olderAdded)
        {
          ContactItem header = new ContactItem(-1116, 4, ResourceUtil.getString(2131825474));
          header.setSectionIndex(2131825474);
          result.add(header);
          olderAdded = true;
        }
        item.setSectionIndex(2131825474);
        result.add(item);
      }
    }
    return result;
  }
  
  @Override
  protected void addSectionItems(List<ContactItem> items, List<ContactItem> otherItems, boolean flag)
  {
    // Only filtered items whose user has an entry in markTimeMap are added, and each gets its mark
    // time from the map. Items without a user, or loaded in a mode that did not fill the map, are
    // left out.
    List<ContactItem> filtered = filterItems(items);
    if ((filtered != null) && (filtered.size() > 0))
    {
      for (ContactItem item : filtered)
      {
        if ((item.mUser != null) && (this.markTimeMap.get(item.mUser.getRemoteId()) != null))
        {
          item.markTime = this.markTimeMap.get(item.mUser.getRemoteId());
          this.displayItems.add(item);
        }
      }
    }
  }
  
  @Override
  protected void hideEmptyView()
  {
    // The empty view is hidden while the adapter has rows or a search is active. Only an empty,
    // non-search list shows the description and image.
    if ((this.adapter.getCount() > 0) || (this.searchMode))
    {
      this.emptyView.setVisibility(View.GONE);
      return;
    }
    this.emptyView.setDescText(ResourceUtil.getString(2131824357));
    this.emptyView.setEmptyImage(ResourceUtil.getDrawable(2131234320));
    this.emptyView.setVisibility(View.VISIBLE);
  }
  
  @Override
  protected void initAdapter()
  {
    // The adapter built by the base class is replaced with a MarkableContactAdapter, which
    // provides the section selection the header listener needs.
    super.initAdapter();
    ContactListAdapter markableAdapter = new MarkableContactAdapter(getActivity());
    if ((IEnterpriseMgr$_CC.get().isContactWatermarkEnabled()) && (hasDepartmentContext()) && (this.contactType != 4))
    {
      markableAdapter.setShowWatermark(true);
      this.listView.setWaterMask(IMsg$_CC.get().getTextWatermark());
    }
    // The selection and item callbacks are wired only when adapter caching is enabled globally and
    // supported by this fragment.
    if ((AppConfig.adapterCacheEnabled) && (supportsAdapterCache()))
    {
      markableAdapter.setSelectionCallback(this);
      markableAdapter.setItemCallback(this);
    }
    setAdapter(markableAdapter);
    if (this.adapter != null) {
      this.adapter.setHeaderClickListener(this.headerClickListener);
    }
  }
  
  @Override
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
  }
  
  @Override
  protected void loadContactData()
  {
    boolean onlyFiltered = false;
    Logger.d("NotMarkedOutContactSelectFragment", new Object[] { "loadDataNoneSearchMode()", Integer.valueOf(this.filterMode) });
    ContactService contactService = ContactService.getService();
    // Only filterMode 1 narrows the request.
    if (this.filterMode == 1) {
      onlyFiltered = true;
    }
    contactService.GetMarkableContacts(onlyFiltered, new IGetMarkableContactsCallback()
    {
      public void onResult(int errorCode, User[] users, long[] markTimes)
      {
        // A non-zero error code returns without touching the adapter or calling refreshView, so
        // the previous list stays on screen.
        if (errorCode != 0) {
          return;
        }
        Logger.e("NotMarkedOutContactSelectFragment", new Object[] { "loadDataNoneSearchMode", ResourceUtil.describe(users), Integer.valueOf(NotMarkedOutContactSelectFragment.this.mSortType) });
        // A missing array clears the list. Mismatched lengths are only logged and leave the old
        // list, because markTimes is matched to users by index.
        if ((users == null) || (markTimes == null))
        {
          NotMarkedOutContactSelectFragment.this.adapter.setContacts(null, false);
          NotMarkedOutContactSelectFragment.this.adapter.notifyDataSetChanged();
          return;
        }
        if (users.length != markTimes.length)
        {
          Logger.e("NotMarkedOutContactSelectFragment", new Object[] { "GetMarkableContacts", "users.length != timeArray.length" });
          return;
        }
        // Sort type 2 puts Weixin users first, ordered by sortByAZComparator, then all other users
        // ordered by pinyin name. The signed-in user, matched by current vid, is left out in every
        // branch.
        if (NotMarkedOutContactSelectFragment.this.mSortType == 2)
        {
          List<ContactItem> weixinItems = new ArrayList();
          List<ContactItem> otherItems = new ArrayList();
          long currentVid = MK.service(IAccount.class).getCurrentVid();
          for (User user : users) {
            if (user.getRemoteId() != currentVid)
            {
              ContactItem item = new ContactItem(1, user, false);
              if (user.isWeixinXidUser()) {
                weixinItems.add(item);
              } else {
                otherItems.add(item);
              }
            }
          }
          ContactManager.sortByAZComparator(weixinItems);
          Collections.sort(otherItems, new PinyinNameComparator());
          List<ContactItem> allItems = new ArrayList();
          allItems.addAll(weixinItems);
          allItems.addAll(otherItems);
          NotMarkedOutContactSelectFragment.this.adapter.setSortType(NotMarkedOutContactSelectFragment.this.mSortType);
          NotMarkedOutContactSelectFragment.this.adapter.setContactType(NotMarkedOutContactSelectFragment.this.contactType);
          // Here dataSource keeps the unfiltered list, and only the adapter receives the filtered
          // one.
          NotMarkedOutContactSelectFragment.this.dataSource = allItems;
          NotMarkedOutContactSelectFragment.this.adapter.setSortType(2);
          NotMarkedOutContactSelectFragment.this.adapter.setContactType(NotMarkedOutContactSelectFragment.this.contactType);
          NotMarkedOutContactSelectFragment.this.adapter.setContacts(NotMarkedOutContactSelectFragment.this.filterItems(allItems), false);
          NotMarkedOutContactSelectFragment.this.adapter.notifyDataSetChanged();
          NotMarkedOutContactSelectFragment.this.updateIndexTitles();
        }
        else if (NotMarkedOutContactSelectFragment.this.mSortType == 3)
        {
          // Sort type 3 pairs each user with markTimes at the same index, records it in
          // markTimeMap, and orders the items with ContactTimeComparator before tier headers are
          // inserted.
          ArrayList<ContactItem> items = new ArrayList();
          long currentVid = MK.service(IAccount.class).getCurrentVid();
          for (int index = 0; index < users.length; index++)
          {
            User user = users[index];
            long markTime = markTimes[index];
            if (user.getRemoteId() != currentVid)
            {
              ContactItem item = new ContactItem(1, user, false);
              item.markTime = markTime;
              NotMarkedOutContactSelectFragment.this.markTimeMap.put(user.getRemoteId(), Long.valueOf(markTime));
              items.add(item);
            }
          }
          Collections.sort(items, new ContactTimeComparator());
          // Here dataSource is filtered first and then given header rows, so it holds exactly what
          // the adapter shows.
          NotMarkedOutContactSelectFragment.this.dataSource = NotMarkedOutContactSelectFragment.this.filterItems(items);
          NotMarkedOutContactSelectFragment.this.adapter.setSortType(3);
          NotMarkedOutContactSelectFragment.this.adapter.setContactType(NotMarkedOutContactSelectFragment.this.contactType);
          NotMarkedOutContactSelectFragment.this.dataSource = NotMarkedOutContactSelectFragment.this.insertGroupHeaders(NotMarkedOutContactSelectFragment.this.dataSource);
          NotMarkedOutContactSelectFragment.this.adapter.setContacts(NotMarkedOutContactSelectFragment.this.dataSource, false);
          NotMarkedOutContactSelectFragment.this.adapter.notifyDataSetChanged();
        }
        else
        {
          List<ContactItem> items = new ArrayList();
          long currentVid = MK.service(IAccount.class).getCurrentVid();
          for (int index = 0; index < users.length; index++)
          {
            User user = users[index];
            if (user.getRemoteId() != currentVid) {
              items.add(new ContactItem(1, user, false));
            }
          }
          // Any other sort type, including 1, falls back to plain A-Z order with no grouping.
          ContactManager.sortByAZComparator(items);
          NotMarkedOutContactSelectFragment.this.dataSource = items;
          NotMarkedOutContactSelectFragment.this.adapter.setSortType(1);
          NotMarkedOutContactSelectFragment.this.adapter.setContactType(NotMarkedOutContactSelectFragment.this.contactType);
          NotMarkedOutContactSelectFragment.this.adapter.setContacts(NotMarkedOutContactSelectFragment.this.filterItems(NotMarkedOutContactSelectFragment.this.dataSource), false);
          NotMarkedOutContactSelectFragment.this.adapter.notifyDataSetChanged();
          NotMarkedOutContactSelectFragment.this.updateIndexTitles();
        }
        NotMarkedOutContactSelectFragment.this.refreshView();
      }
    });
  }
  
  @Override
  protected boolean needsIndexBar()
  {
    return false;
  }
  
  @Override
  protected boolean showDepartmentEntry()
  {
    return false;
  }
  
  @Override
  protected boolean isSortable()
  {
    return true;
  }
  
  @Override
  protected void onSearchClicked()
  {
    // The list is emptied before the base class switches to search, so old rows are not shown
    // while searching.
    this.adapter.setContacts(null, true);
    super.onSearchClicked();
  }
  
  @Override
  public void onTopBarViewButtonClicked(View view, int buttonId)
  {
    // These ids match the buttons set in updateTopBar: 1 is back, 16 is the sort menu, and 64 is
    // search.
    switch (buttonId)
    {
    default: 
      return;
    case 1: 
      onBackOrCancel();
      return;
    case 16: 
      showSortMenu();
      return;
    case 64: 
      onSearchClicked();
      return;
    }
  }
  
  @Override
  protected void showSortMenu()
  {
    ArrayList<ListItem> menuItems = new ArrayList();
    menuItems.add(new ListItem(ResourceUtil.getString(2131827369), 3));
    menuItems.add(new ListItem(ResourceUtil.getString(2131827368), 2));
    menuItems.add(new ListItem(ResourceUtil.getString(2131827371), 1));
    // The current mSortType is passed so the dialog can mark the active option. The item values 3,
    // 2 and 1 are the sort types handled in loadContactData.
    DialogUtil.showListDialog(getActivity(), null, menuItems, false, this.mSortType, 2131233696, new ListItemClickListener()
    {
      public void onListItemClick(ListItem menuItem)
      {
        switch (menuItem.value)
        {
        case 1: 
          // Picking the mode already in use returns without reloading or showing a toast.
          if (1 == NotMarkedOutContactSelectFragment.this.mSortType) {
            return;
          }
          NotMarkedOutContactSelectFragment.this.mSortType = 1;
          NotMarkedOutContactSelectFragment.this.loadContactData();
          ToastUtil.showWithIcon(ResourceUtil.getString(2131828138), 2131234364);
          break;
        case 2: 
          if (2 == NotMarkedOutContactSelectFragment.this.mSortType) {
            return;
          }
          NotMarkedOutContactSelectFragment.this.mSortType = 2;
          NotMarkedOutContactSelectFragment.this.loadContactData();
          ToastUtil.showWithIcon(ResourceUtil.getString(2131828135), 2131234364);
          break;
        case 3: 
          if (3 == NotMarkedOutContactSelectFragment.this.mSortType) {
            return;
          }
          NotMarkedOutContactSelectFragment.this.mSortType = 3;
          NotMarkedOutContactSelectFragment.this.loadContactData();
          ToastUtil.showWithIcon(ResourceUtil.getString(2131828136), 2131234364);
          break;
        default: 
          break;
        }
      }
    });
  }
  
  @Override
  public void updateIndexBar()
  {
    super.updateIndexBar();
    // In time-sorted mode the index title view is hidden, because the list is grouped by tier
    // header rows instead.
    if (this.mSortType == 3) {
      this.indexTitleView.setVisibility(View.GONE);
    }
  }
  
  @Override
  public void updateTopBar()
  {
    // While searching, the top bar is left as the search flow set it.
    if (this.searchMode) {
      return;
    }
    this.mTopBarView.setButton(1, 2131236417, null);
    this.mTopBarView.setButton(2, -1, this.mTitle);
    if (showSearchButton()) {
      this.mTopBarView.setButton(64, 2131236457, null);
    } else {
      // When search is not offered, button 64 is set with icon 0 rather than left as it was.
      this.mTopBarView.setButton(64, 0, null);
    }
    this.mTopBarView.setButton(16, 2131236467, Integer.valueOf(-1));
    updateSelectedButton();
  }
}
