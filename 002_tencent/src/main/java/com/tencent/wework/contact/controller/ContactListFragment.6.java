package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.ContactListActivity_Params;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.CorpService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.observer.IDepartmentObserver;
import com.tencent.wework.friends.api.FriendsAddActivity_Params;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import unnamed.ChooseHolder;
import unnamed.ChooseNode;
import unnamed.ChooseItem;
import unnamed.AppConfig;
import unnamed.DialogUtil;
import unnamed.ConfigFactory;
import unnamed.ListItem;
import unnamed.Logger3;
import unnamed.StringUtil3;
import unnamed.ResourceUtil;
import unnamed.ListItemClickListener;
import unnamed.ContactNode;
import unnamed.ContactItemChooseDataProvider;
import unnamed.ContactUtil;
import unnamed.ContactPageCallbacks;
import unnamed.ListResultCallback;
import unnamed.ContactUserInfo;
import unnamed.UserInfoCallback;

public class ContactListFragment extends SuperFragment implements Handler.Callback, View.OnClickListener,
    TopBarView.OnButtonClickListener, TopBarView.OnTitleClickListener, ContactPageCallbacks {

  private static long lastClickTime;
  private boolean isInitialized;
  private boolean hasLoadedExtra;
  protected Department currentDepartment;
  private int cachedUserCount;
  private boolean hasStarList;
  private boolean isShowLoadMore;
  private int memberCount;
  private List<ContactItem> contactItems;
  private List<ContactItem> circleCorpItems;
  private List<ContactItem> circleCorpSubItems;
  private Handler mHandler;
  private int mType;

  class DepartmentObserver implements IDepartmentObserver {
    public DepartmentObserver() {
    }

    @Override
    public void onChildsDepartmentChanged(long[] ids) {
      // ids may be null. The log then shows 0, and null is passed to getDepartmentsByIds as is.
      int count = 0;
      if (ids != null) {
        count = ids.length;
      }
      Logger3.d("ContactListFragment", "onChildsDepartmentChanged()", count);

      DepartmentService.getDepartmentService().getDepartmentsByIds(ids,
          new IGetChildDepartmentsCallback() {
            @Override
            public void onResult(int errorCode, Department[] childs) {
              // Only a result code of 0 refreshes the departments.
              if (errorCode == 0) {
                refreshDepartments(childs);
              }

              Logger3.d("ContactListFragment",
                  "onChildsDepartmentChanged Error: ", errorCode);
            }

          });
    }

    @Override
    public void onMembersChanged(User[] users) {
      onMembersUpdated(users);
    }

    @Override
    public void onPropertyChanged(Department department) {}
  }

  final class RefreshRunnable implements Runnable {
    private RefreshRunnable() {
    }

    @Override
    public void run() {
      hideIndexHint();
    }
  }

  // Builds a tip item that is not added to any list
  private void createTipItem() {
    new ContactItem(-1108, 4, ResourceUtil.getString(2131827979));
  }

  /**
   * Pending 102 messages are removed before posting. A burst of calls therefore yields one
   * refresh, 500 ms after the last call.
   */
  private void asyncRefreshData() {
    Logger3.e("ContactListFragment", "asyncRefreshData");
    mHandler.removeMessages(102);
    mHandler.sendEmptyMessageDelayed(102, 500L);
  }

  private void openRecentContacts() {
    // A true result from checkOffline ends the call without opening anything.
    if (ILaunch.get().checkOffline(getActivity(), 2131830696)) {
      return;
    }

    // Recent, star and special lists all open ContactListActivity. Only params.mode differs
    // between them.
    ContactListActivity_Params params = new ContactListActivity_Params();
    params.mode = 2;
    params.scene = 0;

    startActivity(ContactListActivity.newIntent(getActivity(), null, params));
  }

  private void openStarFolder() {
    if (ILaunch.get().checkOffline(getActivity(), 2131830697)) {
      return;
    }

    SS.e(78503225, "open_star_people_folder", 1);

    ContactListActivity_Params params = new ContactListActivity_Params();
    params.mode = 8;
    params.scene = 0;

    startActivity(ContactListActivity.newIntent(getActivity(), null, params));
  }

  private void openSpecialList() {
    if (ILaunch.get().checkOffline(getActivity(), 2131830695)) {
      return;
    }

    ContactListActivity_Params params = new ContactListActivity_Params();
    params.mode = 9;
    params.scene = 0;

    startActivity(ContactListActivity.newIntent(getActivity(), null, params));
  }

  private void openSubFragment() {
    if (ILaunch.get().checkOffline(getActivity(), 2131830698)) {
      return;
    }

    // The sub-list is a new fragment of type 5 that replaces this one in the container.
    ContactListFragment fragment = new ContactListFragment();
    fragment.setType(5);

    replaceFragment((SuperActivity) getActivity(), fragment, 2131299884, true);
  }

  private void openMyColleague() {
    SS.e(78502730, "ExternalContact_myColleague_enter", 1);
    FriendsAddActivity_Params params = new FriendsAddActivity_Params();
    params.type = 7;
    Intent intent = IFriends.get().obtainIntent_FriendsAddActivity(
        getActivity(), params);
    getActivity().startActivity(intent);
  }

  private void navWechatNewFriends() {
    Logger3.d("ContactListFragment", "navWechatNewFriendFolder");
    IFriends.get().seeWxFriend(getActivity(), false, 2);
  }

  /**
   * Both lists are cleared in place and the config cache is cleared for the current vid. Only then
   * does refreshCorpDataIfNeeded run, so the reload starts from empty lists.
   */
  private void clearCorpLists() {
    isShowLoadMore = false;
    List<ContactItem> circleCorpItems = this.circleCorpItems;
    if (circleCorpItems != null)
      circleCorpItems.clear();
    List<ContactItem> circleCorpSubItems = this.circleCorpSubItems;
    if (circleCorpSubItems != null)
      circleCorpSubItems.clear();

    ConfigFactory.clearCache(1L, IAccount.get().getVid());

    refreshCorpDataIfNeeded();
  }

  private void refreshCurrentUserInfo() {
    ((IAccount) MK.service(IAccount.class)).getLoginUserInfo(new UserInfoCallback() {
      public void onUserInfoUpdate(User user, ContactUserInfo userInfo) {
        Logger3.d("ContactListFragment",
            "updateCurrentUserInfo()->onUserInfoUpdate()");

        asyncRefreshData();
      }
    }, true);
  }

  private void refreshCurrentDepartment() {
    Logger3.d("ContactListFragment",
        "updateCurrentDepartment()", currentDepartment != null);

    // With no current department, nothing is fetched.
    if (currentDepartment != null) {
      long deptId = currentDepartment.getInfo().remoteId;

      DepartmentService deptService = DepartmentService.getDepartmentService();
      deptService.getDepartmentsByIds(new long[] { deptId },
          new IGetChildDepartmentsCallback() {
            @Override
            public void onResult(int result, Department[] resultList) {
              Logger3.d("ContactListFragment",
                  "updateCurrentDepartment()->getDepartmentsByIds():",
                  result, (resultList != null ? resultList.length : 0));

              // Only the first returned department is used. A failed or empty result leaves the
              // current department unchanged.
              if (result == 0 && resultList != null && resultList.length > 0) {
                onDepartmentChanged(resultList[0]);
                asyncRefreshData();
              }
            }
          });
    }
  }

  private void noop() {
  }

  /**
   * This returns false without a profile. Otherwise it returns true when either the group root
   * list or the circle root list has an entry.
   */
  private boolean hasCorpData() {
    IAccount userService = (IAccount) MK.service(IAccount.class);
    if (!userService.isProfileExist()) {
      return false;
    }

    Department[] grouplist = CorpGroupService.getService()
        .GetCachedGroupRootList();
    Department[] list = CorpService.getService().GetCircleRootDepartmentList();

    return ResourceUtil.count(grouplist) > 0 || ResourceUtil.count(list) > 0;
  }

  private void loadCircleCorpList() {
    IAccount userService = (IAccount) MK.service(IAccount.class);
    if (!userService.isProfileExist()) {
      return;
    }

    Department[] list = CorpService.getService().GetCircleRootDepartmentList();
    Logger3.d("ContactListFragment",
        "getCircleCorpDataList()", (list == null ? "null" : list.length));

    // With more than one circle root, every root is listed at once and the first item carries the
    // header. With exactly one, the item is stored and its sub-departments are fetched instead.
    // Null or empty clears the list. Without a profile, the earlier list stays.
    if (list != null && list.length > 1) {
      List<ContactItem> itemList = new ArrayList<ContactItem>();
      for (Department department : list) {
        ContactItem item = new ContactItem(2, department, false);
        item.setRecommendSource(3);
        itemList.add(item);
      }

      if (itemList.size() > 0) {
        itemList.get(0).headerTitle = ResourceUtil.getString(2131824263);
      }

      circleCorpItems = itemList;
      onCircleCorpListUpdated2();
    } else if (list != null && list.length == 1) {
      List<ContactItem> itemList = new ArrayList<ContactItem>();
      ContactItem item = new ContactItem(2, list[0], false);
      item.setRecommendSource(3);
      itemList.add(item);

      circleCorpItems = itemList;

      // The single-root path does not call onCircleCorpListUpdated2 here.
      fetchCircleCorpSubDepartments(list, false);
    } else {
      circleCorpItems = null;
    }
  }

  private void loadGroupCorpList() {
    IAccount userService = (IAccount) MK.service(IAccount.class);
    if (!userService.isProfileExist()) {
      return;
    }

    Department[] list = CorpGroupService.getService()
        .GetCachedGroupRootList();
    Logger3.d("ContactListFragment",
        "getGroupCorpDataList()", (list == null ? "null" : list.length));

    // One group root is enough to list. Group items use recommend source 10 and circle items use
    // 3, which is how the two are told apart.
    if (list != null && list.length > 0) {
      List<ContactItem> itemList = new ArrayList<ContactItem>();
      for (Department department : list) {
        ContactItem item = new ContactItem(2, department, false);
        item.setRecommendSource(10);
        itemList.add(item);
      }

      if (itemList.size() > 0) {
        itemList.get(0).headerTitle = ResourceUtil.getString(2131824278);
      }

      circleCorpSubItems = itemList;
      onGroupCorpListUpdated2();
    } else {
      circleCorpSubItems = null;
    }
  }

  private void onCircleCorpListUpdated2() {
    boolean isRoot = isRootDepartment();
    Logger3.d("ContactListFragment",
        "onCircleCorpListUpdated()", mType, isRoot,
        (circleCorpItems == null ? "null" : circleCorpItems.size()));

    // The rebuild runs only for type 0 at the root. It refilters the current contactItems and
    // passes currentDepartment as the reference, so the department check in handleContactResult
    // always passes.
    if (mType == 0 && isRootDepartment()) {
      HashSet<Long> deptIdSet = new HashSet<Long>();
      List<ContactItem> dataList = new ArrayList<ContactItem>();

      filterContactItems(contactItems, dataList, deptIdSet, 3);
      handleContactResult(currentDepartment, dataList,
          ResourceUtil.toLongArray(deptIdSet));
    }
  }

  private void onGroupCorpListUpdated2() {
    Logger3.d("ContactListFragment",
        "onGroupCorpListUpdated()", mType, isRootDepartment(),
        ResourceUtil.sizeOf(circleCorpSubItems));

    if (mType == 0 && isRootDepartment()) {
      HashSet<Long> deptIdSet = new HashSet<Long>();
      List<ContactItem> dataList = new ArrayList<ContactItem>();

      filterContactItems(contactItems, dataList, deptIdSet, 3);
      handleContactResult(currentDepartment, dataList,
          ResourceUtil.toLongArray(deptIdSet));
    }
  }

  private void showAddMemberMenu() {
    final List<ListItem> listItems = new ArrayList<ListItem>();

    listItems.add(new ListItem(ResourceUtil.getString(2131829007), 1));

    SpannableStringBuilder ssb = new SpannableStringBuilder();
    ssb.append(ResourceUtil.getString(2131829039));
    ssb.append(ResourceUtil.getString(2131822837));
    // The second menu label gets the RED tag while red envelope corp remain is above zero, and the
    // WX tag otherwise.
    if (IRedenvelope.get().getRedEnvelopeCorpRemain() > 0) {
      ssb.append(StringUtil3.formatSmallTag(2131233870, "RED", 1));
    } else {
      ssb.append(StringUtil3.formatSmallTag(2131234296, "WX", 0));
    }

    listItems.add(new ListItem(ssb, 2));

    if (listItems.size() <= 0) {
      return;
    }

    DialogUtil.showListDialog(getActivity(), null, listItems,
        new ListItemClickListener() {
          public void onListItemClick(ListItem item) {
            switch (item.type) {
            case 1: {
              openAddExternalContact();
            }
              break;
            case 2: {
              // When enterprise modification is interrupted, neither path runs.
              if (IEnterpriseMgr.get()
                  .shouldInterruptEnterpriseModify(getActivity())) {
                return;
              }

              boolean isRedenvelopeFlag = IRedenvelope.get()
                  .IsAddMemSpecailForRedEnvInvite();

              // The red envelope flag picks the wechat path with its report. Without it, an invite
              // from a third platform is sent instead.
              if (isRedenvelopeFlag) {
                SS.a(SS.EmCountReportItem.ITIL_RED_ENVELOPE_CONTACT_ADDMEMBER_CLICK_WX, 1);
                handleAddMemberFromWechat2();
              } else {
                inviteExternalMember();
              }
            }
              break;
            default:
              break;
            }
          }
        });
  }

  private void inviteExternalMember() {
    IEnterpriseMgr.get().inviteFromThirdPlatform(0, 2, 2, getActivity(),
        ((IAccount) MK.service(IAccount.class)).getCurrentEnterpriseEntity());
  }

  /**
   * Tencent accounts are decided first. Otherwise, wechat group support or interflow opens the
   * add-member page, admins go straight to the external contact page, and everyone else gets the
   * menu.
   */
  private void onAddMemberClick() {
    SS.e(79503252, "addressbook_add", 1);
    if (IEnterpriseMgr.get().isTencent()) {
      if (IMsg.get().isWechatAddMemberV3Enable()) {
        openFriendAddMenu();
      } else {
        openAddExternalContact();
      }
    } else {
      if (IMsg.get().isWechatGroupSupported()) {
        openAddMemberPage();
      } else if (IEnterpriseMgr.get().isWechatInterflowEnabled()) {
        openAddMemberPage();
      } else if (((IAccount) MK.service(IAccount.class)).isCurrentUserEnterpriseAdmin()) {
        openAddExternalContact();
      } else {
        showAddMemberMenu();
      }
    }
  }

  /**
   * Only results for the current department are handled, or a null department while the root is
   * shown. Any Throwable is caught and logged, and contactItems is replaced only after every
   * builder step has run, so a failure part way leaves the previous list in place.
   */
  final void handleContactResult(Department refDepartment,
      List<ContactItem> resultList, long[] changedDeptIdList) {
    try {
      // Only the current department, or the root view with no department, is handled
      if (refDepartment != currentDepartment) {
        if (!isRootDepartment())
          return;

        if (refDepartment != null)
          return;
      }

      if (refDepartment != null)
        refDepartment.forceRefreshInfo();

      long startTime = System.currentTimeMillis();

      final boolean limitOrganization = isDisplayLimited();
      hasLoadedExtra = false;
      // isInitialized is true only for result lists of 1000 or more entries. A null or shorter
      // list sets it false.
      isInitialized = (resultList != null && resultList.size() >= 1000);

      // A root list holding a single department opens that department directly
      if (refDepartment == null && resultList != null
          && resultList.size() == 1) {
        Logger3.d("ContactListFragment",
            "testContact handleContactAndDepartmentGot resultList.size(): ",
            resultList.size());
        // With a single entry, the loop returns on the first item that carries a department. A
        // null item, or one without a department, falls through to the normal list build below.
        for (ContactItem theItem : resultList) {
          if (theItem == null || theItem.mDepartment == null) {
            continue;
          }

          // onDepartmentChanged runs before the load, so the load uses whatever currentDepartment
          // it leaves set.
          onDepartmentChanged(theItem.mDepartment);
          loadDepartmentContacts(currentDepartment, true, true);
          return;
        }
      }

      List<ContactItem> tempList = new ArrayList<ContactItem>();
      int partnerUserCount = 0;

      // When display is limited, no result entries are copied. The list then holds only what the
      // add steps below contribute, and cachedUserCount is 0.
      if (!limitOrganization) {
        for (ContactItem contactItem : resultList) {
          // Type 1 and type 2 entries can be dropped by the partner checks. Every other type is
          // always kept. memberCount counts only the type 1 entries that are kept.
          if (contactItem.mType == 1) {
            if (canShowPartnerUser(contactItem)) {
              continue;
            }
            partnerUserCount++;
          } else if (contactItem.mType == 2) {
            if (canShowPartnerDepartment(contactItem)) {
              continue;
            }
          }

          tempList.add(contactItem);
        }
      }

      memberCount = partnerUserCount;
      // This counts every kept entry, not only users. moveMembersInBatch scopes its picker to
      // currentDepartment only when this is above zero.
      cachedUserCount = (limitOrganization ? 0 : tempList.size());

      // The index is built before the navigation, corp, header and footer steps, so it sees the
      // list as it stands before they run.
      buildAzIndex(tempList);
      refreshView_(tempList);
      addNavigationItems(tempList);
      addCircleCorpItems(tempList);
      addGroupCorpItems(tempList);
      addSectionHeaders(tempList);
      addFooterItems(tempList);

      contactItems = tempList;

      onDataFiltered(ResourceUtil.copyList(contactItems));

      refreshView();

      // lastClickTime is reset after one report, so later refreshes of the same department log no
      // open time.
      if (AppConfig.perfLogEnabled && lastClickTime != 0L) {
        String ddn = "";
        if (refDepartment != null && refDepartment.getInfo() != null) {
          ddn = ContactUtil.getDepartmentDisplayName(refDepartment);
        }

        Logger3.d("ContactListFragment",
            "PERFORMANCE open department time: ",
            System.currentTimeMillis() - lastClickTime, " deptName: ",
            ddn);

        lastClickTime = 0L;
      }

      // -1 stands for an unknown count when there is no department info. These values feed only
      // the log below.
      int virtualCount = -1;
      boolean isVirtual = false;
      int userCount = -1;
      if (refDepartment != null && refDepartment.getInfo() != null) {
        virtualCount = refDepartment.getInfo().virtualDepartmentUserCount;
      }
      if (refDepartment != null && refDepartment.getInfo() != null) {
        isVirtual = refDepartment.getInfo().isVirtualDepartment;
      }
      if (refDepartment != null && refDepartment.getInfo() != null) {
        userCount = refDepartment.getInfo().userCount;
      }

      long endTime = System.currentTimeMillis();
      Logger3.d(
          "ContactListFragment",
          "testContact handleContactAndDepartmentGot usetime",
          endTime - startTime,
          " isLimitDisplayOrganization: ",
          limitOrganization,
          " deptName: ",
          (refDepartment == null || refDepartment.getInfo() == null ? ""
              : ContactUtil.getDepartmentDisplayName(refDepartment)),
          " deptId: ",
          (refDepartment == null || refDepartment.getInfo() == null ? ""
              : (Object) refDepartment.getInfo().remoteId),
          " resultList size: ", (resultList == null ? 0 : resultList.size()),
          " mContactList size: ", (contactItems == null ? 0 : contactItems
              .size()), " userCount: ", userCount, " virtualCount: ",
          virtualCount, " isVirtualDept: ", isVirtual
      );
    } catch (Throwable tr) {
      Logger3.t("ContactListFragment", "handleContactAndDepartmentGot: ",
          tr);
    }
  }

  /**
   * A null list is ignored. The -1113 marker is added only when star ids exist, and hasStarList is
   * only ever set true here.
   */
  private void addStarListItem(List<ContactItem> tempList) {
    if (tempList == null)
      return;

    long[] starId = Application.getInstance().GetProfileManager().GetCurrentProfile()
        .getSettings().getContactStarListNew();

    if (starId != null && starId.length > 0) {
      tempList.add(new ContactItem(-1113, 0));
      hasStarList = true;
    }
  }

  private void moveMembersInBatch(List<ContactNode> currentSelectItems) {
    Logger3.d("ContactListFragment",
        "handleBatchMoveMember()", ResourceUtil.sizeOf(currentSelectItems));

    SS.e(78502577, "contact_moveMember_click", 1);

    // This is a multi-select picker with select-all, and at least one selection is required before
    // confirming.
    CommonChooseParams chooseParams = new CommonChooseParams();
    chooseParams.title = ResourceUtil.getString(2131826427);
    chooseParams.multiSelect = true;
    chooseParams.showSelectAll = true;
    chooseParams.allowEmptySelection = false;
    chooseParams.confirmButtonVisibility = 0;
    chooseParams.confirmBtnTextResId = 2131830399;
    chooseParams.confirmBtnCountTextResId = 2131830400;
    chooseParams.animationType = 1;

    if (IEnterpriseMgr.get().isContactWatermarkEnabled()) {
      chooseParams.searchHint = IMsg.get().getTextWatermark();
    }

    HashSet<String> selectIds = new HashSet<String>();
    ContactItemChooseDataProvider_Params providerParams = new ContactItemChooseDataProvider_Params();
    providerParams.chooseParams = chooseParams;
    providerParams.showTags = false;
    providerParams.selectedIds = selectIds;
    if (cachedUserCount > 0) {
      providerParams.department = currentDepartment;
    }
    // The raw cast means no element type check happens here, so the items must already be usable
    // as ChooseItem.
    providerParams.excludedItems = (List<ChooseItem>) (List) currentSelectItems;

    startActivity(((ICommonChoose) MK.service(ICommonChoose.class)).obtainIntent(myActivity(), chooseParams,
        new ContactItemChooseDataProvider(myActivity(), providerParams, null) {

          @Override
          public void handleSelect(ContactNode node,
              List<ContactNode> unSelectedIds,
              List<ContactNode> selectedIds,
              int pageSize,
              final ChooseHolder<ContactNode> callback) {
            super.handleSelect(node, unSelectedIds, selectedIds, pageSize,
                new ChooseHolder<ContactNode>() {
                  @Override
                  public void onChoose(int pageSize,
                      final ContactNode node,
                      List<ContactNode> selectedIds, final List<ContactNode> unSelectedIds,
                      final boolean asConfirm, final boolean isSelectAll,
                      final List<String> choosedIds) {
                    // Movable data is loaded for the department of the chosen node. Its result is
                    // forwarded only on error code 0.
                    long curDeptId = getRemoteDeptId(node);
                    Logger3.d("ContactListFragment",
                        "handleBatchMoveMember curDeptId", curDeptId);
                    onMovableDataListLoaded(curDeptId, selectedIds,
                        new ListResultCallback<ContactNode>() {
                          @Override
                          public void onResult(int errorCode,
                              List<ContactNode> resultList) {
                            if (errorCode == 0 && callback != null) {
                              callback.onChoose(errorCode, node,
                                  resultList, unSelectedIds,
                                  asConfirm, isSelectAll,
                                  choosedIds);
                            }
                          }

                        });

                    // The outer callback is also called at once with the original selection. It
                    // can therefore receive onChoose twice for one selection.
                    if (callback != null) {
                      callback.onChoose(pageSize, node, selectedIds,
                          unSelectedIds, asConfirm,
                          isSelectAll, choosedIds);
                    }
                  }
                });
          }

          @Override
          public void loadDataList(ChooseNode node,
              List unSelectedIds,
              List selectedIds, int pageSize,
              ChooseHolder callback) {
            // Paged loads go through handleSelect, so they use the same wrapped callback.
            handleSelect((ContactNode) node,
                unSelectedIds, selectedIds, pageSize, callback);
          }

          @Override
          public boolean onSelectReulst(Activity activity,
              boolean isSelectAll,
              boolean asConfirm, List<ContactNode> choosedItems) {
            // With select-all, the result returns false and nothing is moved. Otherwise the chosen
            // items are moved and true is returned.
            if (isSelectAll) {
              return false;
            }

            moveTo(activity, choosedItems);
            return true;
          }

        }));
  }
}
