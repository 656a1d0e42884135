package com.tencent.wework.contact.controller;
import android.content.Intent;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CommonBottomActionBar;
import com.tencent.wework.common.views.ContactIndexTitleView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.ContactManagerDefine;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.observer.IContactServiceObserver;
import com.tencent.wework.foundation.observer.IDepartmentObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.namecard.api.INameCard$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;
import unnamed.Logger3;
import unnamed.StringUtil3;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ContactHost;
import unnamed.ContactItem2;
import unnamed.ContactListAdapter2;
import unnamed.ContactListSorter;
import unnamed.ContactUtil;
import unnamed.ContactPageCallbacks;
import unnamed.OnPermissionResultCallback;

public class ContactListFragment extends SuperFragment implements
    Handler.Callback,
    View.OnClickListener,
    TopBarView.OnTopBarButtonClickListener,
    TopBarView.OnTopBarDoubleClickListener,
    ContactPageCallbacks
{
  /**
   * Static, so one value is shared by all fragments of this class.
   */
  private static long lastClickTime;

  protected ContactHost host;
  protected ContactListAdapter2 adapter;
  private List<ContactItem> contactItems;
  private SuperListView listView;
  protected CommonBottomActionBar bottomActionBar;
  private CommonBottomActionBar.OnActionClickListener bottomActionBarListener;
  protected TextView countTextView;
  private View footViewContainer;

  protected ContactIndexTitleView indexTitleView;
  protected TextView indexHintText;
  private View emptyStateView;
  private ImageView avatarView;
  private View emptyActionViewFirst;
  private TextView emptyMessageText;
  private View emptyActionContainer;
  private TextView emptyButtonText;
  protected int listMode;
  private int cachedUserCount;
  private boolean hasStarList;
  private int mType;
  protected Department currentDepartment;
  private ArrayList<String> currentDepartmentNames;
  int fromType;

  private IContactServiceObserver contactServiceObserver;

  // ---- 嵌套类: DepartmentObserver ----
  class DepartmentObserver implements IDepartmentObserver
  {
    public DepartmentObserver() {
    }

    @Override
    public void onPropertyChanged(Department dpt) {
    }

    @Override
    public void onMembersChanged(final User[] addedUsers) {
      // Added members go straight to the list merge. Property changes are ignored.
      onMembersUpdated(addedUsers);
    }

    @Override
    public void onChildsDepartmentChanged(long[] departmentIds) {
      Logger3.d("ContactListFragment", "onChildsDepartmentChanged()", departmentIds != null ? departmentIds.length : 0);

      // Changed child departments are fetched by id. The list refreshes only when retCode is 0.
      final IGetChildDepartmentsCallback innerCallback = new IGetChildDepartmentsCallback() {
        @Override
        public void onResult(int retCode, Department[] dptArray) {
          if (retCode == 0) {
            refreshDepartments(dptArray);
          }
          Logger3.d("ContactListFragment", "onChildsDepartmentChanged Error: ", retCode);
        }
      };
      DepartmentService.getDepartmentService().getDepartmentsByIds(departmentIds, innerCallback);
    }
  }

  // ---- 嵌套类: RefreshRunnable ----
  final class RefreshRunnable implements Runnable
  {
    private RefreshRunnable() {
    }

    @Override
    public void run() {
      hideIndexHint();
    }
  }

  protected void updateBottomActionBar() {
    if (this.bottomActionBar == null) {
      return;
    }
    if (!shouldShowBottomBar()) {
        bottomActionBar.setVisibility(View.GONE);
        return;
    }

    // listModes 1 and 3 show only the right button. Every other mode shows all three. The listener
    // is set again on each call.
    if (this.listMode == 1) {
      bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdLeft, false);
      bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdCenter, false);
      bottomActionBar.setButtonText(CommonBottomActionBar.ActionIds.buttonIdRight,
          ResourceUtil.getString(2131826409));
      bottomActionBar.setButtonEnabled(CommonBottomActionBar.ActionIds.buttonIdRight, true);
      bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdRight, true);
    } else if (this.listMode == 3) {
      bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdLeft, false);
      bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdCenter, false);
      bottomActionBar.setButtonText(CommonBottomActionBar.ActionIds.buttonIdRight,
          ResourceUtil.getString(2131826407));
      bottomActionBar.setButtonEnabled(CommonBottomActionBar.ActionIds.buttonIdRight, true);
      bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdRight, true);
    } else {
      bottomActionBar.setButtonText(CommonBottomActionBar.ActionIds.buttonIdLeft,
          ResourceUtil.getString(2131826406));
      bottomActionBar.setButtonEnabled(CommonBottomActionBar.ActionIds.buttonIdLeft, true);
      bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdLeft, true);
      bottomActionBar.setButtonText(CommonBottomActionBar.ActionIds.buttonIdRight,
          ResourceUtil.getString(2131826405));
      bottomActionBar.setButtonEnabled(CommonBottomActionBar.ActionIds.buttonIdRight, true);
      bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdRight, true);
      bottomActionBar.setButtonText(CommonBottomActionBar.ActionIds.buttonIdCenter,
          ResourceUtil.getString(2131826408));
      bottomActionBar.setButtonEnabled(CommonBottomActionBar.ActionIds.buttonIdCenter, true);
      bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdCenter, true);
    }
    bottomActionBar.setOnActionClickListener(this.bottomActionBarListener);
    bottomActionBar.setVisibility(View.VISIBLE);
  }

  protected final List<ContactItem> getContactItems() {
    return ResourceUtil.copyList(this.contactItems);
  }

  protected ContactListFragment createFragment(ContactHost host2) {
    return new ContactListFragment(host2);
  }

  @Override
  public void bindView() {
    super.bindView();
    setTopBar((TopBarView) this.mRootView.findViewById(2131304652));
    getTopBar().setOnButtonClickedListener(this);
    this.footViewContainer = this.mRootView.findViewById(2131300625);
    this.listView = (SuperListView) this.mRootView.findViewById(2131298092);
    this.indexTitleView = (ContactIndexTitleView) this.mRootView.findViewById(2131300492);
    this.indexHintText = (TextView) this.mRootView.findViewById(2131300491);
    this.emptyStateView = this.mRootView.findViewById(2131302090);
    this.emptyActionViewFirst = (TextView) this.mRootView.findViewById(2131302092);
    this.emptyActionContainer = this.mRootView.findViewById(2131302093);
    this.avatarView = (ImageView) this.mRootView.findViewById(2131302091);
    this.emptyMessageText = (TextView) this.mRootView.findViewById(2131302095);
    this.emptyButtonText = (TextView) this.mRootView.findViewById(2131302094);
    this.bottomActionBar = (CommonBottomActionBar) this.mRootView.findViewById(2131297175);
  }

  protected ContactListAdapter2 createAdapter() {
      return new ContactListAdapter2(getActivity());
  }


  public void onSelectAllClick() {
    // Does nothing in editable mode. Otherwise the select-refresh event is published before the
    // mode switch, and mType 3 returns to listMode 2 instead of 0.
    if (isEditableMode()) {
      return;
    }
    ResourceUtil.getEventCenter().publish("topic_refresh_select", 0, 0, 0, null);
    if (this.mType == 3) {
      changeListMode(2);
    } else {
      changeListMode(0);
    }
  }

  protected boolean shouldShowBottomBar() {
    try {
      // The bar shows for mType 3, or for mType 0 outside listMode 0. In listMode 3 it needs at
      // least one selected item, and listMode 1 always hides it. Any Throwable, such as a missing
      // adapter, counts as hidden.
      if (this.mType == 3 || (this.mType == 0 && this.listMode != 0)) {
        if (this.listMode == 3) {
          return ResourceUtil.sizeOf(this.adapter.getSelectedList()) > 0;
        }
        if (this.listMode != 1) {
          return true;
        }
      }
    } catch (Throwable unused) {
      return false;
    }
    return false;
  }

  protected void onPrepareView() {
  }

  public void hideTipView() {
    if (this.footViewContainer != null) {
      this.footViewContainer.setVisibility(View.GONE);
    }
    if (this.mRootView != null) {
      this.mRootView.findViewById(R.id.en).setVisibility(View.GONE);
    }
  }

  /**
   * A cachedUserCount of -1 marks the top level. updateFootView hides the count there.
   */
  public boolean isTopLevel() {
    return this.cachedUserCount == -1;
  }

  protected void updateFootView() {
    TextView countView = this.countTextView;
    if (countView == null) {
      return;
    }
    // mType 7 never shows the footer. mType 9 shows it for a count of 1 or more. Other types hide
    // it when display is limited, at top level, or when the count is 1 or less.
    if (this.mType != 7) {
      boolean isDispalyLimited = isDisplayLimited();
      long currentDepartUserCount = getCurrentDepartmentUserCount2();
      if (this.mType == 9) {
        if (currentDepartUserCount >= 1) {
          this.countTextView.setVisibility(View.VISIBLE);
          TextView countView2 = this.countTextView;
          String string = ResourceUtil.getString(2131827981, currentDepartUserCount);
          countView2.setText(string);
        } else {
          countView.setVisibility(View.GONE);
        }
      } else if (isDispalyLimited || currentDepartUserCount <= 1 || isTopLevel()) {
        countView.setVisibility(View.GONE);
      } else {
        countView.setVisibility(View.VISIBLE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (this.fromType == 0) {
          // The leading root-department text appears only for fromType 0, at the root, with corp
          // data and mType 0.
          if (isRootDepartment() && hasCorpData() && this.mType == 0) {
            String string2 = ResourceUtil.getString(2131824368);
            spannableStringBuilder.append(string2);
          }
        }

        int i2 = 2131824171;
        // String 2131824170 replaces the default only outside a virtual department that has
        // virtual users.
        if (!isVirtualDepartment() && getVirtualDepartmentUserCount() > 0) {
          i2 = 2131824170;
        }
        String string3 = ResourceUtil.getString(i2, currentDepartUserCount);
        spannableStringBuilder.append(string3);
        long nonactivatedContactCount = ContactManager.getNonactivatedContactCount(this.currentDepartment);
        Logger3.d("ContactListFragment", "doUpdateFootView userCount: ", currentDepartUserCount, "isRootDepartment",
            isRootDepartment(), "nonactivatedContactCount", nonactivatedContactCount);
        // The id is taken when the footer is built, or 0 without a department. The invite callback
        // below sends this value, not the department current at click time.
        long remoteId = this.currentDepartment == null ? 0 : this.currentDepartment.getRemoteId();
        // The unactivated-member link needs the enterprise flag or an admin account, plus a
        // positive count. Otherwise the click listener is cleared so a handler from an earlier
        // render cannot fire.
        if ((ContactManager.enterpriseContactFlag || ((IAccount) MK.service(IAccount.class)).isCurrentUserEnterpriseAdmin()) && nonactivatedContactCount > 0) {
          String string4 = ResourceUtil.getString(2131823800);
          spannableStringBuilder.append(string4);
          String string5 = ResourceUtil.getString(2131826472, nonactivatedContactCount);
          spannableStringBuilder.append(StringUtil3.colorize(string5, ResourceUtil.getColor(2131100862)));
          this.countTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              Logger3.d("ContactListFragment", "doUpdateFootView onClick nonactivatedContactCount", Long.valueOf(nonactivatedContactCount), "mCurrentDept", ContactListFragment.this.currentDepartment);
              SS.f(78502730, "contact_noJoin_click", 1);
              // currentDepartment is read again at click time, since it may have changed since the
              // footer was built.
              if (ContactListFragment.this.currentDepartment != null) {
                ContactManager.startNonactivatedMemberInvitation(ContactListFragment.this, ContactListFragment.this.currentDepartment, ContactListFragment.this.currentDepartmentNames, new View.OnClickListener(){
                  @Override
                  public void onClick(View view)
                  {
                    SS.f(78502730, "contact_noJoin_click", 1);
                    SS.f(78502730, "contact_alert_invite_click", 1);
                    showProgress(null);
                    SS.f(78502730, "contact_noJoin_invite", 1);
                    ContactManager.getNonactivatedContact(remoteId, new ContactManagerDefine.ContactsCallback() {
                      @Override
                      public void onContactsLoaded(List<ContactItem2> list) {
                        SS.f(78502730, "contact_batchInvite_notJoin_manage", 1);
                        SS.f(78502730, "contact_batchInvite_notJoin", ResourceUtil.sizeOf(list));
                        ContactManager.notifyNonactivatedMember(ContactUtil.toUserIds(ContactItem2.getUsers(list)), new ISuccessCallback() {
                          @Override
                          public void onResult(final int i) {
                            // Progress is dismissed on both the success and the failure result
                            // before the toast.
                            ContactListFragment.this.dismissProgress();
                            if (i != 0) {
                              ToastUtil.showToast(2131826455);
                            } else {
                              ToastUtil.showToast(2131827302);
                            }
                          }
                        });
                      }
                    });
                  }
                });
              }
            }
          });
        }
        else {
          this.countTextView.setOnClickListener(null);
        }
        this.countTextView.setText(spannableStringBuilder);
        ContactListAdapter2 adapter = this.adapter;
        // Above 5000 items a note is appended and two lines are allowed. The text is then set
        // again because the first setText ran before the append.
        if (adapter != null && adapter.getContactList() != null && this.adapter.getContactList().size() > 5000) {
          String string6 = ResourceUtil.getString(2131829203);
          spannableStringBuilder.append(string6);
          this.countTextView.setMaxLines(2);
          this.countTextView.setText(spannableStringBuilder);
        }
      }
    } else {
      countView.setVisibility(View.GONE);
    }
  }

  @Override
  public void reloadFromRoot() {
    if (((IAccount) MK.service(IAccount.class)).isProfileExist()) {
      ContactService.getService().addContactServiceObserver(this.contactServiceObserver);
    }
    // The department is cleared before content is shown so the reload starts from the root. The
    // observer is registered only when a profile exists.
    this.currentDepartment = null;
    showFragmentContent2();
  }

  public boolean needInitStarList() {
    boolean result = false;
    // mType 2 checks the old star list and mType 8 checks the new one. A null or empty list
    // navigates back and returns true. Other types always return false.
    if (this.mType == 2) {
      long[] starList = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
          .getContactStarList();
      if (starList == null || starList.length <= 0) {
        handleBackClicked();
        return true;
      }
    }
    return result;
  }

  public boolean needInitStarListNew() {
    boolean result = false;
    if (this.mType == 8) {
      long[] starList = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
          .getContactStarListNew();
      if (starList == null || starList.length <= 0) {
        handleBackClicked();
        return true;
      }
    }
    return result;
  }

  /**
   * Returns true only on the call that first finds a non-empty new star list. While hasStarList
   * stays set, later calls return false without reading the settings again.
   */
  public boolean hasStarListNewCached() {
    if (this.hasStarList) {
      return false;
    }
    long[] cachedStarList = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
        .getContactStarListNew();
    if (cachedStarList != null && cachedStarList.length > 0) {
      this.hasStarList = true;
    }
    else {
      this.hasStarList = false;
    }
    return this.hasStarList;
  }

  public void refreshData() {
    updateInnerCustomerFolder();
  }

  protected void onDataFiltered(List<ContactItem> list) {
  }

  /**
   * Counts only items with mType 1 (users). At 20 or more, and unless the account disables A–Z
   * sorting, it first tries to index the list in its current order and sorts only if that fails.
   * Below 20 the index titles are cleared.
   */
  protected void buildAzIndex(List<ContactItem> list) {
    if (list != null && list.size() > 0) {
      int contactCount = 0;
      for (ContactItem contactItem : list) {
        if (contactItem != null && contactItem.mType == 1) {
          contactCount++;
        }
      }
      try {
        if (contactCount >= 20 && !((IAccount) MK.service(IAccount.class)).isFrameworkSortNoAZ()) {
          if (!buildAZIndexWithoutSort(list)) {
            sortAndBuildAZIndex(list);
          }
        } else {
          Logger3.t("ContactListFragment", "no need to buildAzIndex. userCount < 20!",
              Integer.valueOf(contactCount));
          setIndexTitles((String[]) null);
        }
      } catch (Exception e) {
        Logger3.d("rio", e);
        // The head tag goes on the first item only at the root department, when there are fewer
        // than 20 users or the first item's sort key is above 0. For example, 15 users at the root
        // with mType 0 give the first item string 2131824169. mType 1 uses 2131824323, and every
        // other type gets an empty tag.
        if ((list.size() > 0 && contactCount < 20
            || ContactListSorter
            .getSortKey(list.get(0), this.currentDepartment) > 0L)
            && isRootDepartment()) {
          String tag = "";
          if (this.mType != 3) {
            switch (this.mType) {
              case 0:
                tag = ResourceUtil.getString(2131824169);
                break;
              case 1:
                tag = ResourceUtil.getString(2131824323);
                break;
            }
          }
          list.get(0).headTagText = tag;
        }
      } catch (Throwable th) {
        // The head tag is applied even when indexing throws something other than an Exception, and
        // the Throwable is then rethrown.
        if ((list.size() > 0 && contactCount < 20
            || ContactListSorter
            .getSortKey(list.get(0), this.currentDepartment) > 0L)
            && isRootDepartment()) {
          String tag2 = "";
          if (this.mType != 3) {
            switch (this.mType) {
              case 0:
                tag2 = ResourceUtil.getString(2131824169);
                break;
              case 1:
                tag2 = ResourceUtil.getString(2131824323);
                break;
            }
          }
          list.get(0).headTagText = tag2;
        }
        throw th;
      }
      // This also runs after a caught Exception, so the tag is applied whether or not indexing
      // succeeded. The size check at the top makes list.get(0) in-bounds.
      if ((list.size() > 0 && contactCount < 20
          || ContactListSorter.getSortKey(list.get(0), this.currentDepartment) > 0L)
          && isRootDepartment()) {
        String tag3 = "";
        if (this.mType != 3) {
          switch (this.mType) {
            case 0:
              tag3 = ResourceUtil.getString(2131824169);
              break;
            case 1:
              tag3 = ResourceUtil.getString(2131824323);
              break;
          }
        }
        list.get(0).headTagText = tag3;
      }
    }
  }

  public void setExcludeUserIds(List<String> ids) {
    // A null argument leaves the stored list unchanged. Otherwise its contents are replaced, so an
    // empty list clears it. This list is what the invitation flow receives.
    if (ids != null) {
      if (this.currentDepartmentNames == null) {
        this.currentDepartmentNames = new ArrayList<>();
      }
      this.currentDepartmentNames.clear();
      this.currentDepartmentNames.addAll(ids);
    }
  }

  public void onMembersUpdated(User[] users) {
    long[] jArr;

    Logger3.d("ContactListFragment", "onContactListUpdated()", users == null ? 0 : users.length);
    // Items built from the incoming users come first. Existing items that pass filterContactItems
    // with type 1 are appended after them. jArr parallels the new users' remote ids, and is null
    // when users is null.
    List<ContactItem> list = new ArrayList<ContactItem>();
    if (users != null) {
      long[] tempIds = new long[users.length];
      int index = 0;
      for (User user : users) {
        list.add(new ContactItem(1, user, false));
        tempIds[index++] = user.getInfo().remoteId;
      }
      jArr = tempIds;
    }
    else {
      jArr = null;
    }
    if (this.contactItems != null) {
      Logger3.d("ContactListFragment", "onContactListUpdated() contactSize=", this.contactItems == null ? "null" : Integer.valueOf(this.contactItems.size()));
      List<ContactItem> list2 = new ArrayList<ContactItem>();
      filterContactItems(this.contactItems, list2, null, 1);
      list.addAll(list2);
    }
    handleContactResult(this.currentDepartment, list, jArr);
  }

  @Override
  public void onItemClick(View view, int position, ContactItem item) {
    // Header rows are subtracted so the index matches the adapter's data for selection.
    int headerViewsCount2 = position - this.listView.getHeaderViewsCount();
    if (item == null) {
      Logger3.e("ContactListFragment", "data null in pos:", headerViewsCount2);
      return;
    }
    // In listModes 1 and 3 only user items toggle. The top bar is updated, then the bottom bar,
    // then the host is told the new state.
    if (this.listMode == 1) {
      if (item.mType != 1) {
        return;
      }
      boolean isSelected = this.adapter.isItemSelected(headerViewsCount2);
      this.adapter.setItemSelected(headerViewsCount2, !isSelected);
      updateTopBar();
      updateBottomActionBar();
      if (this.host != null) {
        this.host.onSelectionChanged(this, item, !isSelected);
      }
    } else if (this.listMode == 3) {
      if (item.mType != 1) {
        return;
      }
      boolean isSelected2 = this.adapter.isItemSelected(headerViewsCount2);
      this.adapter.setItemSelected(headerViewsCount2, !isSelected2);
      updateTopBar();
      updateBottomActionBar();
      if (this.host != null) {
        this.host.onSelectionChanged(this, item, !isSelected2);
      }
    } else {
      if (item.mType == 1) {
        // Types 2, 8 and 9 always open openUserDetail2, even in listMode 2.
        if (this.mType == 2 || this.mType == 8 || this.mType == 9) {
          openUserDetail2(item.mUser);
        } else if (this.listMode == 2) {
          openUserCard(item);
        } else {
          openUserDetail(item.mUser);
        }
      } else if (item.mType == 2) {
        // The time is static, so it is shared by every instance, and is recorded before the
        // department item is handled.
        lastClickTime = System.currentTimeMillis();
        // A department item with this id opens the same page as the type-4 entry with id -200023.
        if (-200023L == item.getItemId()) {
          openInnerCustomerService();
        } else {
          navigateToDepartment(item, true);
        }
      } else if (item.mType == 4 && item.getItemId() == -200004L) {
        showExternalInvite(false);
      } else if (item.mType == 4 && item.getItemId() == -1110L) {
        openRecentContacts();
      } else if (item.mType == 4 && item.getItemId() == -1113L) {
        openStarFolder();
      } else if (item.mType == 4 && item.getItemId() == -1119L) {
        openSpecialList();
      } else if (item.mType == 4 && item.getItemId() == -200006L) {
        // Ids -200006 and -200030 both open the add-friends page, which receives the id to tell
        // them apart.
        openAddFriendsPage(item.getItemId());
      } else if (item.mType == 4 && item.getItemId() == -200007L) {
        openExternalContacts(false);
      } else if (item.mType == 4 && item.getItemId() == -200030L) {
        openAddFriendsPage(item.getItemId());
      } else if (item.mType == 4 && item.getItemId() == -200031L) {
        openExternalContacts(true);
      } else if (item.mType == 4 && item.getItemId() == -200021L) {
        openSubFragment();
      } else if (item.mType == 4 && item.getItemId() == -200009L) {
        openMyColleague();
      } else if (item.mType == 4 && item.getItemId() == -200013L) {
        Intent namecardIntent = INameCard$_CC.get().getNameCardListIntent();
        getActivity().startActivity(namecardIntent);
      } else if (item.mType == 4 && item.getItemId() == -200015L) {
        openGroupSavedList();
      } else if (item.mType == 4 && item.getItemId() == -200012L) {
        navWechatNewFriends();
      } else if (item.mType == 4 && item.getItemId() == -200019L) {
        openDepartmentPage((Department) null, true);
      } else if (item.mType == 4 && item.getItemId() == -200023L) {
        openInnerCustomerService();
      } else if (item.mType == 4 && item.getItemId() == -200024L) {
        onInviteMemberClick();
      }
      // This runs for every non-selection click, including ids that match no branch.
      afterItemClick();
    }
  }

  public void onDepartmentChanged(Department department) {
    // The observer is switched off before currentDepartment changes and back on after it.
    updateDepartmentObserver(false);
    // Sub-admin permissions are requested only when the department id changes. The top bar
    // refreshes only on result 0.
    if (ContactUtil.getDepartmentId(department) != ContactUtil.getDepartmentId(this.currentDepartment)) {
      IEnterpriseMgr$_CC.get().GetDepartmentPermissionForSubAdmin(ResourceUtil.asArray(ContactUtil.getDepartmentId(department)), new OnPermissionResultCallback() {
        @Override
        public void onResult(int i, LongSparseArray<Integer> longSparseArray) {
          if (i == 0) {
            ContactListFragment.this.updateTopBar();
          }
        }
      });
    }
    this.currentDepartment = department;
    updateDepartmentObserver(true);
  }
}
