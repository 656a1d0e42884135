package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.tencent.mm.api.IWxAppApi$_CC;
import com.tencent.mm.api.IdKey_78503230$FromScene;
import com.tencent.pb.pstn.api.IPstn$_CC;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SwipeBackStatBarActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.ContactListActivity_Params;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICancelInviteContactCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserDepartmentsCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.CorpService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.IFriends$_CC;
import com.tencent.wework.homeschool.api.IHomeSchool$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import unnamed.Callback3;
import unnamed.ContactAdapter;
import unnamed.ContactDetailFragment;
import unnamed.ContactDetailListener;
import unnamed.ContactListItem2;
import unnamed.ContactUserInfo;
import unnamed.ContactUtil;
import unnamed.DialogUtil;
import unnamed.InviteFriendCallback;
import unnamed.Logger3;
import unnamed.ResourceUtil;
import unnamed.StringUtil3;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class ContactDetailActivity extends SwipeBackStatBarActivity
  implements DialogInterface.OnDismissListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, TopBarView.OnTopBarButtonClickListener, ContactDetailListener
{
  private TextView nameTextView;
  private TextView deptTextView;
  private TextView positionTextView;

  protected CommonInfoCardView infoCardView;

  private View emptyView;

  private ContactDetailFragment detailFragment;
  View.OnClickListener clickListener;

  private boolean hasPendingResult;
  protected boolean isExternalContact;
  private String jobTitle;
  protected ContactUserInfo contactInfo;
  protected UserSceneType sceneType;
  protected ContactAdapter crmPresenter;
  protected ContactDetailActivity_Params params;
  private ContactUserInfo pendingUserInfo;

  protected void fillSettingParam(ContactDetailSettingActivity.Param param) {
    if(param == null)
      return;
    // The source tag is filled only for external contacts that have a non-empty real name.
    if(isExternalContact && !StringUtil3.isEmpty(params.realName))
      param.sourceTag = params.realName;
  }

  protected void fillSettingField(int type, User user) {
    // Only types 3 to 8 copy a field; any other type is ignored.
    if(user == null || user.getInfo() == null)
      return;
    switch(type) {
      case 3:
        crmPresenter.getEditInfo().alias = user.getInfo().alias;
        break;
      case 4:
        crmPresenter.getEditInfo().englishName = user.getEnglishName();
        break;
      case 5:
        // Type 5 also updates the phone held in contactInfo, so the shown detail matches the edit
        // info.
        crmPresenter.getEditInfo().phone = user.getInfo().phone;
        contactInfo.phoneNumber = user.getInfo().phone;
        break;
      case 6:
        crmPresenter.getEditInfo().job = user.getInfo().job;
        break;
      case 7:
        crmPresenter.getEditInfo().generalNumber = IConversation$_CC.get().getGeneralNumberUseComma(user);
        break;
      case 8:
        crmPresenter.getEditInfo().corpAddress = user.getUserCorpAddress();
        break;
    }
  }

  private void handleInvitorNameClick(int id) {
    SS.e(78502868, "profile_name_click", 1);
    if(contactInfo == null)
      return;
    long userId;
    // Id 0 opens the contact itself, but only when it has a positive user id. Any other id falls
    // through to the inviter list.
    if(id == 0 && contactInfo.getUserId() > 0L) {
      userId = contactInfo.getUserId();
      IGetUserByIdCallback iGetUserByIdCallback = new IGetUserByIdCallback() {

        @Override
        public void onResult(int errorCode, User[] users) {
          if (errorCode == 0 && users != null && users.length > 0)
            startWithUserId(ContactDetailActivity.this , users[0] , -1L , new UserSceneType(11, 0L));
        }
      };
      ContactUtil.getUserByIdWithScene(new long[]{ userId}, 4, 0L, iGetUserByIdCallback);
      return;
    } else {
      List<Long> list = contactInfo.getInviterIds();
      // The ids are read before the refresh, so the index below refers to the list as it was
      // before the refresh.
      contactInfo.refreshInviterIds();
      Logger3.d("ContactDetailActivity", "handleInvitorNameClicked()", list == null ? "null" : list.size());
      // Here id selects an inviter by position. An id past the end of the list does nothing, and
      // so does an inviter id that is not positive.
      if(list != null && list.size() > 0 && list.size() > id) {
        userId = list.get(id).longValue();
        if(userId > 0L) {
          IGetUserByIdCallback iGetUserByIdCallback = new IGetUserByIdCallback() {

            @Override
            public void onResult(int errorCode, User[] users) {
              // The array is read without a null check, unlike the callback for id 0.
              if (errorCode == 0 && users.length > 0) {
                startWithUserId(ContactDetailActivity.this, users[0], -1L, new UserSceneType(11, 0L));
              }
            }
          };

          ContactUtil.getUserByIdWithScene(new long[] { userId }, 4, 0L, iGetUserByIdCallback);
        }

      }
    }

  }

  private boolean handleInheritSwitch(int sceneType2) {
    UserSceneType userSceneType = sceneType;
    if(userSceneType == null)
      return false;

    // Scene type 22 or a pending result makes the inherit switch run. A true return tells the
    // caller the switch was handled.
    if(userSceneType.getSceneType() != 22 && !hasPendingResult)
      return false;
    IMsg$_CC.get().dealSwitchInherit(this, sceneType.getId(), contactInfo.mUser);
    return true;
  }

  private void refreshSelfUserInfo(final Runnable run) {
    if(pendingUserInfo == null || pendingUserInfo.mUser == null)
      return;
    ContactUserInfo.UserInfoCallback userInfoCallback = new ContactUserInfo.UserInfoCallback() {
      @Override
      public void onResult(User userCached, ContactUserInfo contactUserInfo) {
        // The result replaces the pending info even when it is null. The runnable still runs in
        // that case.
        pendingUserInfo = contactUserInfo;

        if(pendingUserInfo != null) {
          Logger3.t("ContactDetailActivity", "forceRefreshSelfUserInfo()", pendingUserInfo);

        }

        if(run != null)
          run.run();
      }
    };
    UserSceneType userSceneType = new UserSceneType(7, 0L);
    ContactUserInfo.refreshUserInfo(pendingUserInfo.mUser, userInfoCallback, userSceneType);
  }

  private void loadSelfUserInfo() {
    ((IAccount) MK.service(IAccount.class)).getLoginUserInfo(new ContactUserInfo.UserInfoCallback() {
      @Override
      public void onResult(User user, ContactUserInfo userInfo) {
        if(detailFragment != null) {
          pendingUserInfo = userInfo;
          if(detailFragment != null) {
            // The binding is posted to the current thread's looper, so the fragment is updated
            // after this callback returns. It reads whatever pending info is set at that moment.
            new Handler().post(new Runnable() {
              @Override
              public void run() {
                ContactDetailFragment fragment = detailFragment;
                ContactUserInfo loginUserInfo = pendingUserInfo;
                boolean isWeixinXidUser;
                if(contactInfo == null) {
                  isWeixinXidUser = false;
                } else {
                  isWeixinXidUser = contactInfo.isWeixinXidUser();
                }
                fragment.setLoginUserInfo(loginUserInfo, isWeixinXidUser);
              }
            });
          }
        }
      }
    }, true);
  }

  // Lazily inflates the detail view and binds the login user and the shown contact to it.
  private ContactDetailFragment getDetailFragment(boolean create) {
    // The stub is inflated at most once. With create false, this returns null until a caller asks
    // for creation.
    if(detailFragment == null && create) {
      detailFragment = (ContactDetailFragment) ViewUtils.inflateStub(getWindow().getDecorView(), 2131305310, 2131299911);
      detailFragment.setCallback(this);
      detailFragment.setActivity(this);
      ContactDetailFragment fragment = detailFragment;
      ContactUserInfo loginUserInfo = ((IAccount) MK.service(IAccount.class)).getLoginUserInfo(null);
      ContactUserInfo info = contactInfo;
      boolean isWeixinXidUser;
      if(info == null) {
        isWeixinXidUser = false;
      } else {
        isWeixinXidUser = info.isWeixinXidUser();
      }
      fragment.setLoginUserInfo(loginUserInfo, isWeixinXidUser);
      detailFragment.setContactInfo(contactInfo);
    }
    return detailFragment;
  }

  private void setInviteButtonVisible(boolean visible) {
    infoCardView.setInviteBtnVisibility(visible);
  }

  // A user attribute of 32768 marks the user; a missing user counts as marked.
  private boolean isUserFlagSet(User user) {
    if(user == null)
      return true;
    long bitset = user.getUserAttr();
    // A negative attribute value is never treated as flagged, even when bit 32768 is set. A
    // missing user has already returned true above.
    return bitset >= 0L && ResourceUtil.hasFlag(bitset, 32768L);
  }

  public static void showCallDialog(Activity activity, UserSceneType userSceneType, String phone) {
    // Mode 1 is the plain call dialog entry, without contact info.
    startCustomCall(activity, userSceneType, phone, 1, null);
  }

  private void addOutFriend(User user) {
    // A corp that disallows outside friends gets the refusal dialog. The request is sent only when
    // a profile exists.
    if(!IEnterpriseMgr$_CC.get().isCorpAllowOutFriend()) {
      IFriends$_CC.get().showNotAllowAddOutFriendDialog2(this);
      return;
    }

    if(((IAccount) MK.service(IAccount.class)).isProfileExist()) {
      ContactService.getService().OperateContact(2, "", user,
              getFooterCount(), false, true, 0,
              new ICommonStringCallback() {
                @Override
                public void onResult(int errorCode, String result) {
                  doPassFriendApply2(errorCode, result);
                }
              });
    }
  }

  private static boolean isCurrentUserCircleCorpUser(User user) {
    return ContactAdapter.isCurrentUserCircleCorpUser(user);
  }

  /**
   * The callback gets -1 only when no contact is loaded. If the user is not a circle corp user, or
   * neither lookup succeeds, the callback is never called.
   */
  private void updateCircleCorpInfo(final Callback3<Integer> callback) {

    if(contactInfo == null) {
      if(callback != null)
        callback.call(-1);
      return;
    }

    if(isCurrentUserCircleCorpUser2()) {
      final User userCached = contactInfo.mUser;
      Logger3.d("ContactDetailActivity", "updateCircleCorpInfoIfNeed()", CorpService.getService().IsExistInCircle(userCached), CorpGroupService.getService().IsExistInGroup(userCached));

      // The circle lookup and the group lookup are independent. When the user is in both, each one
      // may call loadParentDepartmentChains with the callback.
      if(CorpService.getService().IsExistInCircle(userCached)) {
        CorpService.getService().GetCircleDepartmentsForUser(contactInfo.mId, new IGetChildDepartmentsCallback() {
          @Override
          public void onResult(int errorCode, Department[] departments) {
            Logger3.d("ContactDetailActivity", "updateCircleCorpInfoIfNeed() --> GetCircleDepartmentsForUser()", errorCode, ResourceUtil.toLogString(departments));

            if(errorCode == 0 && departments != null && departments.length > 0) {
              long[] deptIds = new long[departments.length];
              for(int i = 0; i < departments.length; ++i) {
                deptIds[i] = departments[i].getInfo().remoteId;
              }
              loadParentDepartmentChains(departments, false, callback);

              return;
            }

          }
        });
      }

      if(CorpGroupService.getService().IsExistInGroup(userCached)) {
        DepartmentService.getDepartmentService().GetUserDepartments(userCached, new IGetUserDepartmentsCallback() {

          @Override
          public void onResult(int errorCode, Department[] departments) {
            Logger3.d("ContactDetailActivity", "updateCircleCorpInfoIfNeed() --> GetUserDepartments()", errorCode, ResourceUtil.toLogString(departments));

            if(errorCode == 0 && departments != null && departments.length > 0) {
              long[] deptIds = new long[departments.length];
              for(int i = 0; i < departments.length; ++i) {
                deptIds[i] = departments[i].getInfo().remoteId;
              }
              loadParentDepartmentChains(departments, true, callback);
              return;
            }
          }
        });
      }
    }
  }

  private void seeExternalUrl(ContactListItem2 item) {
    String urlString;
    String titleString;
    // A missing profile or URL info is logged and skipped. Null url and name fields become empty
    // strings.
    if(item.externalProfile == null || item.externalProfile.urlInfo == null) {
      Logger3.e("ContactDetailActivity", "onSeeExternalUrl info == null");
      return;
    }

    urlString = StringUtil3.nullToEmpty(item.externalProfile.urlInfo.url);
    titleString = StringUtil3.nullToEmpty(item.externalProfile.urlInfo.name);
    JsWebLauncher.startWebActivityDefault(this, titleString, urlString);
  }

  private void seeExternalApp(ContactListItem2 item2) {
    String userName;
    String param;
    String version;
    int pkgType = 0;

    // A missing app info is logged and the launch is skipped. Null fields are passed on as empty
    // strings.
    if (item2.externalProfile == null || item2.externalProfile.appInfo == null) {
      Logger3.e("ContactDetailActivity", "onSeeExternalApp info == null");
      return;
    }

    userName = StringUtil3.nullToEmpty(item2.externalProfile.appInfo.username);
    param = StringUtil3.nullToEmpty(item2.externalProfile.appInfo.appId);
    version = StringUtil3.nullToEmpty(item2.externalProfile.appInfo.pagePath);
    int scene = 1120;
    int flag = 0;

    IWxAppApi$_CC.get().AppBrandLauncher_launch(this, userName, param, version, pkgType, flag, scene, IdKey_78503230$FromScene.PROFILE, null);
  }

  private void bindContactInfo(String username, String companyName, int jobRole) {
    if(emptyView != null && nameTextView != null) {
      // An empty name hides the whole summary block and leaves the text views and listeners as
      // they were.
      if(StringUtil3.isEmpty(username)){
        emptyView.setVisibility(View.GONE);
      } else {
        nameTextView.setText(username);
        // The department line is shown only for a non-empty company name.
        if(!StringUtil3.isEmpty(companyName)) {
          deptTextView.setText(ResourceUtil.getString(2131833354, new Object[] {companyName}));
          deptTextView.setVisibility(View.VISIBLE);
        } else {
          deptTextView.setVisibility(View.GONE);
        }

        // Job role 2 and role 1 each get their own text, and every other value falls back to a
        // default.
        if(jobRole == 2) {
          positionTextView.setText(2131823980);
        } else if(jobRole == 1) {
          positionTextView.setText(2131824127);
        } else {
          positionTextView.setText(2131823911);
        }

        positionTextView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);

        nameTextView.setOnClickListener(clickListener);
        deptTextView.setOnClickListener(clickListener);
      }
    }
  }

  /**
   * Both contact states are cleared before the result is set and the screen closes.
   */
  private void onDelete() {
    setImportantContactState(false);
    setStarContactState(false);
    setResult(1);
    finish();
  }

  private void setImportantContactState(boolean state) {
    // The views refresh only when the setter reports success. The statistic is reported either
    // way.
    if(IFriends$_CC.get().setImportantContact(contactInfo.mId, state)) {
      refreshView();
      refreshDetailData();
    }

    if(state) {
      SS.e(78502137, "add_keyman", 1);
    } else {
      SS.e(78502137, "del_keyman", 1);
    }
  }

  private void setStarContactState(boolean state) {
    if(IFriends$_CC.get().setStarContact(contactInfo.mId, state)) {
      refreshView();
      refreshDetailData();
    }

    if(state) {
      SS.e(78503225, "set_star_people", 1);
    } else {
      SS.e(78503225, "remover_star_people", 1);
    }
  }

  private void toggleStarNew(Boolean state) {
    boolean isfriendStarNew = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().isContactStarNew(contactInfo.mId);
    // A null state flips the current value. Otherwise the setter runs only when the requested
    // value differs, so requesting true when it is already true does nothing.
    if(state == null || isfriendStarNew != state.booleanValue()) {
      setStarContactState(!isfriendStarNew);
    }
  }

  private void startPstnCall(ContactListItem2 item) {
    // The direct call needs the feature enabled and a loaded contact user. Every other case goes
    // to the custom call with mode 3.
    if(IEnterpriseMgr$_CC.get().isPstnDirectCallEnabled() && contactInfo != null && contactInfo.mUser != null) {
      IPstn$_CC.get().openPstnCallActivity(this, contactInfo.mUser.getDisplayName(false), contactInfo.mUser.getHeadUrl(), item.phoneNumber, contactInfo.mUser.getJob(), contactInfo.mUser.getRemoteId(), contactInfo.mUser.getInfo().attr, contactInfo.mUser.getExtraAttr2(), 2, sceneType, null);
      return;
    } else {
      startCustomCall(this, sceneType, item.phoneNumber, 3, contactInfo);
      return;
    }
  }

  private void handleDepartmentClick(Department dept) {
    if(dept == null)
      return;

    DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
    IGetParentDepartmentsChainCallback iGetParentDepartmentsChainCallback = new IGetParentDepartmentsChainCallback() {
      @Override
      public void onResult(int errorCode, Department[] departments) {
        Logger3.d("ContactDetailActivity", "handleDepartmentItemClickedForTencentPartener()-->GetParentDepartmentsChain()-->result:", errorCode, departments == null ? "null" : departments.length);
        if(errorCode == 0 && departments != null && departments.length > 0) {
          List<Department> parentDepartments = new ArrayList<>();
          for (Department department : departments) {
            parentDepartments.add(department);
            if (department.getRemoteId() == ((IAccount) MK.service(IAccount.class)).getRootDepartmentId()){
              IEnterpriseMgr$_CC.get().isTencent();
            }
            if (isLevelOneDepartment(department)) {
              isInDeptMapCache(department);
            }
          }

          ContactListActivity_Params params = new ContactListActivity_Params();
          params.mode = 7;
          params.scene = 0;
          // fromType is 0 only when display is allowed and the current login user is not a
          // partner. In every other case it is 2.
          params.fromType = (isDisplayAllowed() && !((IAccount) MK.service(IAccount.class)).isCurrentLoginUserTencentPartner()) ? 0 : 2;
          // maxCount is the length of the parent chain, counting the clicked department's whole
          // chain.
          params.maxCount = parentDepartments.size();
          Logger3.d("ContactDetailActivity", "handleDepartmentItemClickedForTencentPartener()-->GetParentDepartmentsChain()", params.fromType, params.maxCount);
          ContactDetailActivity activity = ContactDetailActivity.this;
          activity.startActivity(ContactListActivity.newIntent(activity, dept, params));
        }
      }
    };
    departmentService.GetParentDepartmentsChain(dept, iGetParentDepartmentsChainCallback);
  }

  private boolean isLevelOneDepartment(Department department) {
    return department != null && department.getInfo() != null && department.getInfo().extras != null && department.getInfo().extras.level == 1;
  }

  private boolean isInDeptMapCache(Department d) {
    // Every list in the cache is searched. A null map or a null department yields false.
    Map deptMap = IEnterpriseMgr$_CC.get().getLogicUserDeptMapCache(false);
    if(deptMap != null && d != null) {
      Iterator iterator = deptMap.keySet().iterator();
      while(iterator.hasNext()) {
        Object obj = iterator.next();
        List departments = (List)deptMap.get(obj);
        if(departments.contains(d)) {
          return true;
        }
      }
      return false;
    } else{
      return false;
    }
  }

  // Sizes the list view so that all of its items are shown without scrolling.
  public static void fixListViewHeight(ListView listView) {
    ListAdapter listAdapter = listView.getAdapter();
    View listItem = null;
    int totalHeight = 0;

    for(int i = 0; i < listAdapter.getCount(); ++i) {
      listItem = listAdapter.getView(i, null, listView);
      int currHeight=0;
      if(listItem != null) {
        // Both measure specs are UNSPECIFIED, so each row reports its natural height rather than
        // one bounded by the list. For example, three rows of 40 px with a 2 px divider give 120 +
        // 2 * (3 - 1) = 124 px.
        listItem.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        currHeight = listItem.getMeasuredHeight();
      }
      totalHeight += currHeight;
      Logger3.t("HEIGHT" + i, "currHeight: ", currHeight, "total:", String.valueOf(totalHeight));
    }

    ViewGroup.LayoutParams params = listView.getLayoutParams();
    if(params.height != totalHeight) {
      // Dividers sit only between rows, so there are count - 1 of them. The adapter and the layout
      // params must both be non-null before this method is called.
      params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
      listView.setLayoutParams(params);
      Logger3.v("ContactDetailActivity", "ContactDetailActivity.getTotalHeightofListView", "!!!!!!!! height changed! setLayoutParams !!!!!!!!");
    }
  }

  private void openSchoolParents(ContactListItem2 item) {
    SchoolNode schoolNode = SchoolNode.NewSchoolNode();
    schoolNode.setParty(item.party);
    ResourceUtil.startActivitySafely(this, IHomeSchool$_CC.get().obtainIntent_HomeSchoolStudentParentsListActivity(this, schoolNode));
  }

  private void sendInviteNotify(long[] uids) {
    // Nothing is reported or sent for a null or empty id array.
    if(uids == null || uids.length <= 0)
      return;
    SS.f(78502730, "contact_noJoin_profile_invite", 1);
    SS.f(78502730, "contact_singleInvite_profile_manage", 1);
    SS.f(78502730, "contact_singleInvite_profile", 1);

    ISuccessCallback iSuccessCallback = new ISuccessCallback() {
      @Override
      public void onResult(int errorCode) {
        Logger3.t("ContactDetailActivity", "doSendImportInviteNotify()-->onResult():", errorCode);
        ToastUtil.showWithIcon(ResourceUtil.getString(2131824184), 2131234364);
      }
    };

    ContactService.getService().SendNotifyToContacts(uids, 1, iSuccessCallback);
  }

  private void toggleContactStar(Boolean state) {
    boolean isStar = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().isContactStar(contactInfo.mId);
    // A null state flips the current value. Otherwise the setter runs only on a real change.
    if(state == null || isStar != state.booleanValue()) {
      setImportantContactState(!isStar);
    }
  }

  private void inviteFriendFromWx(User user) {
    if(user == null)
      return;
    InviteFriendCallback callback = new InviteFriendCallback() {
      @Override
      public void onResult(int errorCode, Object strUrl) {
        if(errorCode == 0) {
          ToastUtil.showWithIcon(ResourceUtil.getString(2131827302), 2131234364);
        }
      }
    };

    IFriends$_CC.get().InviteFriendFromWx(this, callback);
  }

  private void cancelInvite(User user) {
    ContactService.getService().CancelInviteContact(user.getRemoteId(), new ICancelInviteContactCallback() {
      @Override
      public void call(int errorCode, int result, String errorMessage, String inviteKey) {
        // Success requires both codes to be 0. On success the invite key's hash is removed, a
        // department update event is sent and the screen closes.
        if(errorCode == 0 && result == 0) {
          if(!StringUtil3.isEmpty(inviteKey)) {
            IRedenvelope$_CC.get().ItilDelInvitedMember(inviteKey.hashCode());
          }
          ToastUtil.show(ResourceUtil.getString(2131830786), 3);
          ResourceUtil.getEventCenter().notifyEvent("event_topic_department_updata", 110, 0, 0, null);
          ContactDetailActivity.this.finish();
        } else {
          // Any throwable raised while showing the failure toast is swallowed, so the callback
          // always returns normally.
          try {
            Logger3.t("ContactDetailActivity", "CancelInviteContact", errorCode, result);
            if(!StringUtil3.isEmpty(errorMessage)) {
              ToastUtil.show(errorMessage, 3);
            } else {
              ToastUtil.show(ResourceUtil.getString(2131830785), 3);
            }
          } catch (Throwable e) {}
        }
      }
    });
  }

  private void updateJobTitle(User user) {
    // The user and its info must be non-null here.
    jobTitle = user.getInfo().job;
    updateSummaryView2();
  }

  private boolean isMobileFilterOn(User user) {
    if(user == null)
      return false;
    return user.isUserMobileFilterModeOn();
  }

  private void showMobileAlert(String mobileProblem) {
    SS.a(SS.EmCountReportItem.MOBILE_CLICK2SEE_ALERT, 1);
    String content = mobileProblem;
    // An empty problem text falls back to the default alert message.
    if(StringUtil3.isEmpty(mobileProblem)) {
      content = ResourceUtil.getString(2131830105);
    }
    DialogUtil.showAlert(this, content, null, ResourceUtil.getString(2131824089), null);
  }
}
