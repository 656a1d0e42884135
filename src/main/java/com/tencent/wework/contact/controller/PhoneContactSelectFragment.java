/*
 * Selects phone contacts supplied by ContactDataCenter through a PstnContactAdapter instead of the
 * base contact loader, which is why loadContactData does nothing. initData registers the fragment
 * as a load listener and applies the contacts already available. onStart requests a fresh load,
 * and onContactsLoaded applies full or cached loads to the adapter. Searches go to the adapter,
 * which reports back through onContactSearchResult. The listener is removed in onDestroy.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.pb.pstn.api.IPstn$_CC;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

import java.util.List;

import unnamed.ContactDataCenter;
import unnamed.ContactLoadListener;
import unnamed.ContactEntity;
import unnamed.TraceHelper;
import unnamed.Logger;
import unnamed.SearchFilterListener;
import unnamed.PstnContactAdapter;
import unnamed.ContactSelectListAdapter;

public class PhoneContactSelectFragment
  extends CommonSelectFragment
  implements ContactLoadListener, SearchFilterListener
{
  /**
   * Created in initAdapter. applyContacts checks it for null, but the search and refresh methods
   * use it directly.
   */
  private PstnContactAdapter pstnAdapter;
  
  public PhoneContactSelectFragment(SuperActivity activity, CommonSelectFragment_CommonSelectParams params)
  {
    super(activity, params);
  }
  
  private void finishSelectActivity()
  {
    ((CommonSelectActivity)myActivity()).onConfirmClick();
  }
  
  private void applyContacts(List<ContactEntity> contacts)
  {
    // Contacts are not applied while the PSTN permission limit is active, or before initAdapter
    // has created the adapter.
    if (IPstn$_CC.get().isPstnPermLimit()) {
      return;
    }
    if (this.pstnAdapter == null) {
      return;
    }
    this.pstnAdapter.updateContacts(contacts, true);
    // Index titles come from the adapter after the update, so they match the contacts just
    // applied.
    setIndexTitles(this.pstnAdapter.getIndexTitles());
    refreshView();
  }
  
  @Override
  protected boolean canLoadDepartmentData()
  {
    return false;
  }
  
  @Override
  protected void exitSearchMode()
  {
    this.pstnAdapter.setSearching(false);
    super.exitSearchMode();
    refreshView();
  }
  
  @Override
  protected void initAdapter()
  {
    this.pstnAdapter = new PstnContactAdapter(getActivity(), isMultiPstnEnabled(), !IPstn$_CC.get().isPstnPermLimit());
    // During a search, every change to the adapter's data refreshes the empty view so it follows
    // the search results.
    this.pstnAdapter.registerDataSetObserver(new DataSetObserver()
    {
      @Override
      public void onChanged()
      {
        super.onChanged();
        if (PhoneContactSelectFragment.this.searchMode) {
          PhoneContactSelectFragment.this.updateEmptyView();
        }
      }
    });
    setAdapter(this.pstnAdapter);
  }
  
  @Override
  public void initData(Context context, AttributeSet attrs)
  {
    TraceHelper.beginSection("PstnContactSelectFragment initData");
    super.initData(context, attrs);
    ContactDataCenter.getInstance().addListener(this);
    List cachedContacts = ContactDataCenter.getInstance().getCachedContacts();
    List contacts;
    // The cached list is used unless it has more than 540 entries. In that case, and when there is
    // no cache, getContacts is used instead.
    if (cachedContacts != null)
    {
      contacts = cachedContacts;
      if (cachedContacts.size() > 540) {
        contacts = ContactDataCenter.getInstance().getContacts();
      }
    }
    else
    {
      contacts = ContactDataCenter.getInstance().getContacts();
    }
    if (contacts != null) {
      applyContacts(contacts);
    }
    TraceHelper.endSection("PstnContactSelectFragment initData");
  }
  
  @Override
  public boolean onKeyAction(View view, int action)
  {
    // Only action 8 is handled, by confirming the selection. Other actions return false so they
    // are not consumed.
    if (action != 8) {
      return false;
    }
    finishSelectActivity();
    return true;
  }

  @Override
  protected void loadContactData() {}

  @Override
  protected boolean isListEmpty()
  {
    // True only during a search with no search results and an empty base list. Outside search mode
    // it always returns false.
    return (this.searchMode) && (this.pstnAdapter.getSearchResultCount() <= 0) && (super.isListEmpty());
  }

  public void onContactSearchResult(String keyword, int resultType)
  {
    Logger.t("PstnContactSelectFragment", new Object[] { "onContactSearchResult: ", keyword, Integer.valueOf(resultType) });
    // Each result type clears its own flag, 2 for contact results and 4 for PSTN results, from the
    // combined 6 set in onSearchTextChanged.
    if (resultType == ContactSelectListAdapter.SEARCH_RESULT_CONTACT)
    {
      clearSearchFlags(keyword, 2);
      return;
    }
    if (resultType == ContactSelectListAdapter.SEARCH_RESULT_PSTN)
    {
      clearSearchFlags(keyword, 4);
      return;
    }
  }
  
  public void onContactsLoaded(int loadType, List<ContactEntity> contacts, boolean finished)
  {
    Logger.v("PstnContactSelectFragment", new Object[] { "onLoadContacFinished: ", Integer.valueOf(loadType), Boolean.valueOf(finished) });
    // A load is applied when it is finished, or when it holds at least as many contacts as the
    // adapter has. For example, with 100 in the adapter, an unfinished load of 120 is applied, but
    // one of 80 is ignored. Only full or cached load types are applied.
    if ((finished) || ((contacts != null) && (contacts.size() >= this.pstnAdapter.getContactCount())))
    {
      if ((loadType == ContactDataCenter.LOAD_TYPE_FULL) || (loadType == ContactDataCenter.LOAD_TYPE_CACHED)) {
        applyContacts(contacts);
      }
    }
    else {
      return;
    }
  }
  
  @Override
  public void onDestroy()
  {
    // Removed before the base teardown, so the data center stops calling back into a destroyed
    // fragment.
    ContactDataCenter.getInstance().removeListener(this);
    super.onDestroy();
  }
  
  @Override
  protected void onSearchClicked()
  {
    // The adapter is put in search mode before the base class opens the search UI, and
    // exitSearchMode clears it again.
    this.pstnAdapter.setSearching(true);
    super.onSearchClicked();
  }
  
  @Override
  protected boolean onSearchKeyChanged(String keyword)
  {
    super.onSearchKeyChanged(keyword);
    // Always reports the key change as handled, whatever the base class returns.
    return true;
  }
  
  @Override
  protected void onSearchTextChanged(String keyword)
  {
    this.searchMode = true;
    Logger.t("PstnContactSelectFragment", new Object[] { "onSearchFilterChagned: ", keyword, Integer.valueOf(6) });
    // 6 is the contact flag 2 plus the PSTN flag 4, so the search stays pending until both result
    // types have reported.
    updateSearchFlags(keyword, 6);
    this.pstnAdapter.search(keyword, this);
    refreshView();
    super.onSearchTextChanged(keyword);
  }
  
  @Override
  public void onStart()
  {
    TraceHelper.beginSection("PstnContactSelectFragment onStart");
    super.onStart();
    // A load is requested on every start, and its results arrive through onContactsLoaded.
    ContactDataCenter.requestLoad(this, null);
    TraceHelper.endSection("PstnContactSelectFragment onStart");
  }
  
  @Override
  public void refreshState()
  {
    super.refreshState();
    // The adapter is notified after the base refresh so its rows reflect the updated state.
    this.pstnAdapter.notifyDataSetChanged();
  }
  
  @Override
  public void refreshView()
  {
    super.refreshView();
  }
  
  @Override
  public void updateTopBar()
  {
    if (this.searchMode) {
      return;
    }
    this.mTopBarView.setButton(1, 2131236417, null);
    this.mTopBarView.setButton(2, -1, this.mTitle);
    this.mTopBarView.setButton(16, 2131236457, null);
    updateSelectedButton();
  }
}
