/*
 * Shows one list of suggested or applying contacts, picked by the source type in the launch
 * parameters, and lets the user open, verify, accept or delete entries. initData reads the
 * parameters, builds the adapter, registers the contact-service observer and calls updateData;
 * updateData reloads through loadMatchedContacts, and mMatchedContactListCallback then replaces
 * mContactList and refills the adapter. An item action goes through mOnItemOperateListener into
 * doContinueUserOperation, which opens a verify page or a detail page from the fields
 * mUserOperationType and mCurrentUser. mHandler debounces phone-contact syncs, reloads and delayed
 * operations with message codes 100 to 103. The accept-application view calls back into
 * onAnimationStarted, which sends the request, and into onAnimationFinish, which reports a result
 * held back while the animation ran.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.observer.IContactServiceObserver;
import com.tencent.wework.friends.api.FriendAddMenu3rdActivity_Params;
import com.tencent.wework.friends.api.FriendAddMenuNewActivity_Params;
import com.tencent.wework.friends.api.FriendsAddActivity_Params;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.friends.views.FriendsAddAcceptApplicationAnimationView;
import com.tencent.wework.friends.views.FriendsAddListSingleSplitHeaderView;
import com.tencent.wework.friends.views.FriendsAddListTwoSplitHeaderView;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AcceptApplicationCallback;
import unnamed.AddFriendRouter;
import unnamed.AnimationCallback;
import unnamed.ContactActions;
import unnamed.ContactDataListener;
import unnamed.ContactDataManager;
import unnamed.ContactEntry;
import unnamed.ContactGroupHelper;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.ActionSheetBuilder;
import unnamed.EventCenter;
import unnamed.BaseContactAdapter;
import unnamed.BaseContactAdapter.OnItemOperateListener;
import unnamed.Logger;
import unnamed.MatchedContactListener;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.ViewUtils;

/**
 * The activity is its own list click, editor action, contact-data, top-bar, animation and
 * user-info listener, so each of those callbacks below runs on this instance and shares its
 * fields.
 */
public class FriendsAddActivity extends SuperActivity implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener, ContactDataListener, TopBarView.OnTopBarButtonClickListener, AnimationCallback, UserInfo.UserInfoCallback
{
  /**
   * Tag filter handed to ContactActions.arrangeContactList whenever the list is reordered.
   */
  private String[] mFilterTags = null;
  /**
   * While true, results for a search key other than mSearchKey are dropped, list reordering is
   * skipped and the top bar gets no search button outside source type 5.
   */
  protected boolean mIsSearchMode = false;
  /**
   * Source type copied from the parameters in initData; nearly every branch in the class switches
   * on it (1, 2, 3, 5, 7, 20, 1000).
   */
  protected int mSourceType = 0;
  private UserInfo mLoginUserInfo = null;
  IContactServiceObserver mContactServiceObserver;
  protected MatchedContactListener mMatchedContactListCallback;
  /**
   * Rows currently shown. Null until the first matched-list result or a failed load replaces it,
   * which is why size checks go through ResourceUtil helpers.
   */
  private List<IContactItem> mContactList = null;
  protected EmptyView mEmptyView;
  protected SuperListView mListView;
  protected BaseContactAdapter mAdapter = null;
  protected FriendsAddListTwoSplitHeaderView mTwoSplitHeaderView;
  protected FriendsAddListSingleSplitHeaderView mSingleSplitHeaderView;
  /**
   * For source type 2, updateData and refreshListData return at once while this is false; initData
   * sets it to true before its first load.
   */
  private boolean mNeedRefresh = true;
  private FriendsAddAcceptApplicationAnimationView mAcceptApplicationAnimationView;
  /**
   * Result of the accept request kept while the accept animation is on screen. Null means no
   * result is waiting; the value is cleared when the animation starts and after onAnimationFinish
   * reports it.
   */
  private Integer mOperateErrorCode = null;
  private String mOperateErrorMsg = null;
  /**
   * Copied from params.addType. A value of 2 opens detail pages read-only, and the value doubles
   * as the network-search scene type.
   */
  private Integer mFriendType = Integer.valueOf(0);
  /**
   * The empty view can only replace the list while this count is zero.
   */
  private int mPendingCount = 0;
  protected FriendsAddActivity_Params mParams = new FriendsAddActivity_Params();
  private View.OnClickListener mLeftItemClickListener;
  private View.OnClickListener mRightItemClickListener;
  private MatchedContactListener mWechatFriendListCallback;
  private User mCurrentUser = null;
  private UserInfo.UserInfoCallback mUserInfoCallback;
  OnItemOperateListener mOnItemOperateListener;
  private View.OnClickListener mBindWeixinClickListener;
  /**
   * Topics registered in onStart and unregistered in onStop; onTPFEvent reacts to a single code on
   * each.
   */
  private String[] mEventTopics = { "wework.login.event", "event_topic_conversation_list_updata" };
  /**
   * Operation type from the adapter's last item action, read later by doContinueUserOperation: 1
   * or 3 opens the verify page and 100 opens a detail page.
   */
  private int mUserOperationType = 0;
  private Context mContext = null;
  private EventCenter mEventCenter = null;
  /**
   * Bound to the looper of the thread that constructs the activity. The message codes are 100
   * phone sync, 101 reload plus list refresh, 102 continue an item operation with the item in obj,
   * and 103 reload.
   */
  private Handler mHandler;
  /**
   * Key that late search results are compared against in mMatchedContactListCallback.
   */
  protected String mSearchKey = "";
  protected String mTitle = "";
  protected TopBarView mTopBarView;
  
  /**
   * All listeners are built here, before initData runs, so the adapter, observer and handler can
   * be wired to them at once.
   */
  public FriendsAddActivity()
  {
    this.mHandler = new Handler()
    {
      @Override
      public void handleMessage(Message message)
      {
        switch (message.what)
        {
        case 100: 
          FriendsAddActivity.this.syncPhoneContact();
          break;
        case 101: 
          FriendsAddActivity.this.updateData();
          FriendsAddActivity activity = FriendsAddActivity.this;
          boolean withPhoneContactMap;
          // Only source type 2 shows phone-contact data, so only that type asks refreshListData
          // for the phone contact map.
          if (activity.mSourceType == 2) {
            withPhoneContactMap = true;
          } else {
            withPhoneContactMap = false;
          }
          activity.refreshListData(withPhoneContactMap);
          break;
        case 102: 
          // The object must be an IContactItem, which sendContinueOperation places in obj.
          IContactItem contactItem = (IContactItem)message.obj;
          FriendsAddActivity.this.doContinueUserOperation(contactItem);
          break;
        case 103: 
          FriendsAddActivity.this.updateData();
          break;
        default: 
          break;
        }
      }
    };
    this.mLeftItemClickListener = new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        FriendsAddActivity.this.navNewCustomerToMeFolder();
      }
    };
    this.mRightItemClickListener = new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        FriendsAddActivity.this.navNewRecommendPage();
      }
    };
    // Receives the source-type 1 list that loadWechatFriendList requests for source type 5. It
    // only logs the error code and size; the shown list stays as it is.
    this.mWechatFriendListCallback = new MatchedContactListener()
    {
      @Override
      public void onGetMatchedContactList(int errorCode, String key, List<IContactItem> contactList, int contactType, String searchKey, boolean isHavePhoneContact)
      {
        Logger.d("FriendsAddActivity", new Object[] { "mWechatFriendListCallback", "onGetMatchedContactList", "errorCode", Integer.valueOf(errorCode), "mSourceType", Integer.valueOf(FriendsAddActivity.this.mSourceType), "contactList sizes", ResourceUtil.getSize(contactList) });
      }
    };
    // Main result path for loadMatchedContacts: it hides the spinner, drops stale search results,
    // rebuilds mContactList and refreshes adapter, top bar, list and empty view in that order.
    this.mMatchedContactListCallback = new MatchedContactListener()
    {
      @Override
      public void onGetMatchedContactList(int errorCode, String key, List<IContactItem> contactList, int contactType, String searchKey, boolean isHavePhoneContact)
      {
        int listSize;
        if (contactList == null) {
          listSize = 0;
        } else {
          listSize = contactList.size();
        }
        Logger.d("FriendsAddActivity", new Object[] { "mMatchedContactListCallback -> onGetMatchedContactList:", Integer.valueOf(errorCode), Integer.valueOf(listSize), " contact_type: ", Integer.valueOf(contactType), Integer.valueOf(FriendsAddActivity.this.mSourceType), " searchKey: ", searchKey, " isSearchMode: ", Boolean.valueOf(FriendsAddActivity.this.mIsSearchMode), " isHavePhoneContact: ", Boolean.valueOf(isHavePhoneContact) });
        FriendsAddActivity activity = FriendsAddActivity.this;
        boolean hasContacts;
        if ((contactList != null) && (contactList.size() > 0)) {
          hasContacts = true;
        } else {
          hasContacts = false;
        }
        // A non-empty result forces the spinner closed even while recommendations are still being
        // calculated; an empty one closes it only once calculation has stopped.
        activity.hideLoadingProgress(hasContacts);
        try
        {
          // Results for a key the user has already changed are ignored in search mode. For
          // example, results for "ab" that arrive after mSearchKey became "abc" return here and
          // leave the list untouched.
          if ((FriendsAddActivity.this.mIsSearchMode) && (!StringUtil.isEqual(searchKey, FriendsAddActivity.this.mSearchKey)))
          {
            Logger.i("FriendsAddActivity", new Object[] { "onGetMatchedContactList searchKey is not same searchKey", searchKey, " mSearchKey: ", FriendsAddActivity.this.mSearchKey });
            return;
          }
          // On a nonzero error code or an empty result this yields a new empty list, so the
          // adapter is cleared instead of keeping old rows.
          FriendsAddActivity.this.mContactList = FriendsAddActivity.this.rebuildMatchedContactList(errorCode, contactList);
          FriendsAddActivity.this.mAdapter.setData(ContactItem.toContactItems(FriendsAddActivity.this.mContactList));
          FriendsAddActivity.this.initTopBarButtons();
          // For source types other than 2, isHavePhoneContact decides whether the adapter also
          // gets the current phone contact map.
          FriendsAddActivity.this.refreshListData(isHavePhoneContact);
          FriendsAddActivity.this.refreshView();
          // Passing false lets updateEmptyState keep the empty view hidden for types 1 to 3 while
          // recommendations are still being calculated.
          FriendsAddActivity.this.updateEmptyView(false);
        }
        catch (Exception e)
        {
          // A failure is only logged, so the adapter may keep whatever was set before the
          // exception.
          Logger.i("FriendsAddActivity", new Object[] { "onGetMatchedContactList: ", e });
        }
      }
    };
    this.mContactServiceObserver = new IContactServiceObserver()
    {
      @Override
      public void OnApplyUnReadCountChanged(int count)
      {
        Logger.d("FriendsAddActivity", new Object[] { "mContactServiceObserver -> OnApplyUnReadCountChanged:", Integer.valueOf(count) });
      }
      
      @Override
      public void OnContactListUnradCountChanged(int contactType, int unreadCount, int ownerCorpId)
      {
        Logger.d("FriendsAddActivity", new Object[] { "mContactServiceObserver -> OnContactListUnradCountChanged:", Integer.valueOf(contactType), Integer.valueOf(unreadCount), Integer.valueOf(ownerCorpId) });
        // List type 20 feeds the unread counts shown in the recommend headers, so only its changes
        // trigger a header update.
        if (contactType == 20) {
          FriendsAddActivity.this.updateRecommendHeader();
        }
      }
      
      @Override
      public void OnSyncContactFinish(int contactType, boolean success)
      {
        Logger.d("FriendsAddActivity", new Object[] { "mContactServiceObserver -> OnSyncContactFinish:", Integer.valueOf(contactType), Boolean.valueOf(success) });
        // Only syncs of this page's own list count, plus a type-1 sync when the page shows type 5.
        // With mSourceType 5, contactType 1 continues and contactType 2 returns.
        if ((FriendsAddActivity.this.mSourceType != contactType) && ((contactType != 1) || (FriendsAddActivity.this.mSourceType != 5))) {
          return;
        }
        // For source type 1, an auth state of 2 shows the phone-contact permission guide instead
        // of reloading.
        if ((FriendsAddActivity.this.mSourceType == 1) && (2 == ContactActions.getPhoneContactAuthState()))
        {
          ContactActions.showPhoneContactAuthGuide(FriendsAddActivity.this);
          return;
        }
        // A successful sync reloads the list and asks for the type-1 list, which
        // loadWechatFriendList requests only for source type 5.
        if (success)
        {
          FriendsAddActivity.this.refreshSearchList();
          FriendsAddActivity.this.loadWechatFriendList();
          return;
        }
        // On a failed sync the spinner is closed only if no recommendation calculation is still
        // running.
        FriendsAddActivity.this.hideLoadingProgress(false);
      }
    };
    this.mUserInfoCallback = new UserInfo.UserInfoCallback()
    {
      public void onUserInfoUpdate(User user, UserInfo info) {}
    };
    this.mOnItemOperateListener = new OnItemOperateListener()
    {
      @Override
      public void onItemOperate(int id, int type, final IContactItem contactItem)
      {
        // Type and user go into fields first because doContinueUserOperation reads them from
        // there, not from its argument.
        FriendsAddActivity.this.mUserOperationType = type;
        FriendsAddActivity.this.mCurrentUser = contactItem.getUser();
        if ((FriendsAddActivity.this.mSourceType == 5) || (FriendsAddActivity.this.mSourceType == 1) || (FriendsAddActivity.this.mSourceType == 2) || (FriendsAddActivity.this.mSourceType == 20)) {
          SS.reportEvent(78502730, "ExternalContact_new_list_add", 1);
        }
        // Types other than 5 and 20 continue at once. Types 5 and 20 first fetch fresh user info
        // behind a progress dialog, then continue through a delayed handler message.
        if ((FriendsAddActivity.this.mSourceType != 5) && (FriendsAddActivity.this.mSourceType != 20))
        {
          FriendsAddActivity.this.doContinueUserOperation(contactItem);
          return;
        }
        FriendsAddActivity.this.showProgress(ResourceUtil.getString(2131824120), 800);
        UserInfo.requestUserInfo(contactItem.getUser(), new UserInfo.UserInfoCallback()
        {
          public void onUserInfoUpdate(User user, UserInfo info)
          {
            FriendsAddActivity.this.dismissProgress();
            // The fetched user replaces the one from the row; if it is null,
            // doContinueUserOperation later logs and returns without acting.
            FriendsAddActivity.this.mCurrentUser = user;
            FriendsAddActivity.this.sendContinueOperation(contactItem);
          }
        }, new UserSceneType(11, 0L));
      }
    };
    this.mBindWeixinClickListener = new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        FriendsAddActivity activity = FriendsAddActivity.this;
        activity.showBindWeixinDialog(activity);
      }
    };
  }
  
  /**
   * Runs user, external-friend, corp-permission and contact-count checks in order, each of which
   * may show its own dialog, and returns false at the first that fails. True only means the
   * request was started, or skipped when no profile exists; the outcome arrives in the callback.
   */
  private boolean checkAndApplyFriend(final User user)
  {
    if (!ContactActions.checkUserValidity(this, user, null)) {
      return false;
    }
    if (!ContactActions.checkOutFriendValidity(this, user, null)) {
      return false;
    }
    if (!IEnterpriseMgr.get().isCorpAllowOutFriend())
    {
      ContactActions.showNotAllowAddOutFriendDialog2(this);
      return false;
    }
    Logger.d("FriendsAddActivity", new Object[] { "doPassFriendApply", "user id:", IConversation.get().getUserId(user) });
    if (!IContactManager.get().checkExternalContactCount(this)) {
      return false;
    }
    if (MK.service(IAccount.class).isProfileExist()) {
      // Operation code 2 is the accept operation; handleDeleteItemClicked uses getDeleteSceneType
      // for the same call.
      ContactService.getService().OperateContact(2, "", user, 0, 0, new ICommonStringCallback()
      {
        @Override
        public void onResult(int errorCode, String errMsg)
        {
          Logger.d("FriendsAddActivity", new Object[] { "doPassFriendApply()->onResult:", Integer.valueOf(errorCode), errMsg });
          FriendsAddActivity.this.dismissProgress();
          if (ViewUtils.isVisible(FriendsAddActivity.this.getAcceptApplicationView(false)))
          {
            // Keep the result until the accept animation has finished.
            FriendsAddActivity.this.mOperateErrorCode = Integer.valueOf(errorCode);
            FriendsAddActivity.this.mOperateErrorMsg = errMsg;
            return;
          }
          // The accept view is already gone, so the error is reported now and the view is asked to
          // close. When offline, showAcceptApplicationView shows a toast instead of closing.
          FriendsAddActivity.this.handlePassApplyException(errorCode, errMsg, user);
          FriendsAddActivity.this.showAcceptApplicationView(false, null);
        }
      });
    }
    return true;
  }
  
  /**
   * Same intent as getStartIntent; kept as a second entry point alongside buildIntent.
   */
  public static Intent createIntent(Context context, FriendsAddActivity_Params params)
  {
    return getStartIntent(context, params);
  }

  public static Intent buildIntent(Context context, FriendsAddActivity_Params params) { return createIntent(context, params); }

  /**
   * The parameters go in under the key initData reads with getParcelableExtra, so
   * FriendsAddActivity_Params has to be Parcelable.
   */
  public static Intent getStartIntent(Context context, FriendsAddActivity_Params params)
  {
    Intent intent = new Intent(context, FriendsAddActivity.class);
    intent.putExtra("extra_key_intent_data_params", params);
    return intent;
  }
  
  /**
   * Error code 0 is silent; any other code is passed to ContactActions, which shows the matching
   * feedback.
   */
  private void handlePassApplyException(int errorCode, String errorMsg, User user)
  {
    if (errorCode != 0)
    {
      if (errorCode != 203) {
        ContactActions.onPassApplyFriendAddException(this, errorCode, errorMsg, user);
      } else {
        ContactActions.onPassApplyFriendAddException(this, errorCode, errorMsg, user);
      }
    }
  }
  
  /**
   * Detail types 1 and 113 open the apply page or, when the user's extra attribute is 3, the add
   * page; a null user opens nothing for them. Any other type opens the general detail page. Each
   * page is read-only when mFriendType is 2.
   */
  private void openContactDetail(User user, int type, UserSceneType sceneType)
  {
    if ((type != 1) && (type != 113))
    {
      IContact contactApi = IContact.get();
      boolean readOnly;
      if (2 == this.mFriendType.intValue()) {
        readOnly = true;
      } else {
        readOnly = false;
      }
      contactApi.startByFriendType_ContactDetailActivity(this, user, type, 4, readOnly, sceneType);
    }
    else if (user != null)
    {
      if (user.getExtraAttr() != 3)
      {
        IContact contactApi = IContact.get();
        boolean readOnly;
        if (2 == this.mFriendType.intValue()) {
          readOnly = true;
        } else {
          readOnly = false;
        }
        contactApi.startByFriendType_ExternalApplyContactDetailActivity(this, user, type, 4, readOnly, sceneType);
      }
      else
      {
        IContact contactApi = IContact.get();
        boolean readOnly;
        if (2 == this.mFriendType.intValue()) {
          readOnly = true;
        } else {
          readOnly = false;
        }
        contactApi.startByFriendType_ExternalAddContactDetailActivity(this, user, type, 4, readOnly, sceneType);
      }
    }
  }
  
  private void preLoadContactsList()
  {
    Logger.d("FriendsAddActivity", new Object[] { "preLoadContactsList()" });
    // Preload request with no callback; results come back through onLoadContactFinished once
    // updateData has registered this activity as a listener.
    ContactDataManager.getInstance().loadContacts(ContactDataManager.LOAD_TYPE_PRELOAD, null);
  }
  
  /**
   * When offline it only shows a toast, even when asked to hide. Showing inflates the view if
   * needed, then binds the login user and mCurrentUser before starting it; otherwise an already
   * inflated view is closed.
   */
  private void showAcceptApplicationView(boolean show, User user)
  {
    if (!NetworkUtil.isNetworkConnected())
    {
      ToastUtil.showToast(2131834023, 0);
      return;
    }
    if (ViewUtils.setVisible(getAcceptApplicationView(show), show))
    {
      FriendsAddAcceptApplicationAnimationView acceptView = getAcceptApplicationView(show);
      acceptView.setCallback(this);
      UserInfo loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(null);
      boolean isXidUser;
      // Hide calls pass a null user, so the Xid flag defaults to false.
      if (user == null) {
        isXidUser = false;
      } else {
        isXidUser = user.isWeixinXidUser();
      }
      acceptView.bindUserInfo(loginUserInfo, isXidUser);
      acceptView.bindApplicantCard(UserInfo.getUserInfo(this.mCurrentUser, null));
      acceptView.show();
    }
    else if (getAcceptApplicationView(false) != null)
    {
      getAcceptApplicationView(false).close();
    }
  }
  
  private void initListView()
  {
    this.mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
    {
      public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
      {
        // List positions include header rows. With one header, position 0 gives index -1 and the
        // press is consumed without action.
        int index = position - FriendsAddActivity.this.mListView.getHeaderViewsCount();
        if (index < 0) {
          return true;
        }
        IContactItem contactItem = FriendsAddActivity.this.mAdapter.getContactItem(index);
        if ((contactItem != null) && (contactItem.getUser() != null))
        {
          FriendsAddActivity.this.showDeleteConfirm(contactItem.getUser());
          // Every long press returns true, so a normal click never follows it, even when the row
          // has no user.
          return true;
        }
        return true;
      }
    });
    // The adapter is attached only once; after that, data changes go through mAdapter.setData.
    if (this.mListView.getAdapter() == null) {
      this.mListView.setAdapter(this.mAdapter);
    }
  }
  
  private void openAddMenuNew()
  {
    FriendAddMenuNewActivity_Params params = new FriendAddMenuNewActivity_Params();
    params.fromType = 2;
    String pageTitle = ResourceUtil.getString(2131827394);
    // Add type 4 uses its own page title, with a separate wording for education-industry corps;
    // other types keep the default title.
    if (this.mParams.addType == 4)
    {
      if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
        pageTitle = ResourceUtil.getString(2131828178);
      } else {
        pageTitle = ResourceUtil.getString(2131827379);
      }
    }
    params.pageTitle = pageTitle;
    startActivity(FriendAddMenuNewActivity.createIntent(this, params));
  }
  
  private void openAddMenu3rd()
  {
    FriendAddMenu3rdActivity_Params params = new FriendAddMenu3rdActivity_Params();
    params.fromType = 2;
    String pageTitle = ResourceUtil.getString(2131827394);
    if (this.mParams.addType == 4)
    {
      if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
        pageTitle = ResourceUtil.getString(2131828178);
      } else {
        pageTitle = ResourceUtil.getString(2131827379);
      }
    }
    params.pageTitle = pageTitle;
    startActivity(FriendAddMenu3rdActivity.createIntent(this, params));
  }
  
  /**
   * Same menu page as openAddMenuNew but with fromType 0, and with no separate education-industry
   * title.
   */
  private void openAddMenuNewForEnterprise()
  {
    FriendAddMenuNewActivity_Params params = new FriendAddMenuNewActivity_Params();
    params.fromType = 0;
    int titleRes;
    if (this.mParams.addType == 4) {
      titleRes = 2131827379;
    } else {
      titleRes = 2131827394;
    }
    params.pageTitle = ResourceUtil.getString(titleRes);
    startActivity(FriendAddMenuNewActivity.createIntent(this, params));
  }
  
  private void searchNetworkContact()
  {
    // The search starts only when the enterprise interceptor returns true; otherwise the
    // interceptor deals with the tap itself.
    if (IEnterpriseMgr.get().networkSearchFriendInterceptor(this)) {
      AddFriendRouter.searchNetWorkContact(this, this.mSearchKey, false, getSearchSceneType());
    }
  }
  
  /**
   * Chooses one of four header layouts. The first uses both items, when the two-item header
   * exists, contacts are available, list 20 exists and recommended customers are supported. The
   * second is a single item linking to the new-customer folder, when list 20 exists. The third is
   * a single item linking to the recommend page, when recommended customers are supported.
   * Otherwise both headers are hidden.
   */
  private void updateRecommendHeader()
  {
    if ((this.mTwoSplitHeaderView != null) && (checkContactAvailable()) && (ContactService.getService().HasContactList(20)) && (IFriends.get().isSupportRecommendedCustomer()))
    {
      int unreadCount = ContactService.getService().getNewRecommendNum(20);
      this.mTwoSplitHeaderView.setLeftItemUnreadCount(unreadCount);
      this.mTwoSplitHeaderView.setLeftItemOnClickListener(this.mLeftItemClickListener);
      // The right item counts unread messages in the recommend-notify conversation, not entries of
      // contact list 20.
      int notifyUnreadCount = IConversation.get().getNewRecommendNotifyConversationUnreadCount();
      this.mTwoSplitHeaderView.setRightItemUnreadCount(notifyUnreadCount);
      this.mTwoSplitHeaderView.setRightItemOnClickListener(this.mRightItemClickListener);
      String title = ResourceUtil.getString(2131827450);
      if (this.mParams.addType == 4)
      {
        title = ResourceUtil.getString(2131830597);
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
          title = ResourceUtil.getString(2131830598);
        }
      }
      this.mTwoSplitHeaderView.setRightItemTitle(title);
      this.mTwoSplitHeaderView.setVisibility(View.VISIBLE);
      // No null check is needed: the two-item header exists only for add type 4, and the single
      // header is also created for that type.
      this.mSingleSplitHeaderView.setVisibility(View.GONE);
    }
    else if ((this.mSingleSplitHeaderView != null) && (checkContactAvailable()) && (ContactService.getService().HasContactList(20)))
    {
      this.mSingleSplitHeaderView.setLeftIcon("", 2131232088);
      String title = ResourceUtil.getString(2131830593);
      if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
        title = ResourceUtil.getString(2131830595);
      }
      this.mSingleSplitHeaderView.setTitle(title);
      this.mSingleSplitHeaderView.setOnClickListener(this.mLeftItemClickListener);
      int unreadCount = ContactService.getService().getNewRecommendNum(20);
      this.mSingleSplitHeaderView.setUnreadCount(unreadCount);
      if (this.mTwoSplitHeaderView != null) {
        this.mTwoSplitHeaderView.setVisibility(View.GONE);
      }
      this.mSingleSplitHeaderView.setVisibility(View.VISIBLE);
    }
    else if ((this.mSingleSplitHeaderView != null) && (IFriends.get().isSupportRecommendedCustomer()))
    {
      this.mSingleSplitHeaderView.setLeftIcon("", 2131232015);
      String title = ResourceUtil.getString(2131827450);
      if (this.mParams.addType == 4)
      {
        title = ResourceUtil.getString(2131830597);
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
          title = ResourceUtil.getString(2131830598);
        }
      }
      this.mSingleSplitHeaderView.setTitle(title);
      this.mSingleSplitHeaderView.setOnClickListener(this.mRightItemClickListener);
      int unreadCount = IConversation.get().getNewRecommendNotifyConversationUnreadCount();
      this.mSingleSplitHeaderView.setUnreadCount(unreadCount);
      if (this.mTwoSplitHeaderView != null) {
        this.mTwoSplitHeaderView.setVisibility(View.GONE);
      }
      this.mSingleSplitHeaderView.setVisibility(View.VISIBLE);
    }
    else
    {
      if (this.mTwoSplitHeaderView != null) {
        this.mTwoSplitHeaderView.setVisibility(View.GONE);
      }
      if (this.mSingleSplitHeaderView != null) {
        this.mSingleSplitHeaderView.setVisibility(View.GONE);
      }
    }
  }
  
  private void initTwoSplitHeader()
  {
    if (this.mParams.addType == 4)
    {
      // Only add type 4 gets the two-item header. It goes into a list header inside a wrapping
      // LinearLayout with null data, so onItemClick returns early for that row.
      this.mTwoSplitHeaderView = new FriendsAddListTwoSplitHeaderView(this);
      this.mTwoSplitHeaderView.setBackgroundColor(getResources().getColor(2131100759));
      this.mTwoSplitHeaderView.setLeftItemIcon("", 2131232088);
      String leftTitle = ResourceUtil.getString(2131830593);
      if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
        leftTitle = ResourceUtil.getString(2131830595);
      }
      this.mTwoSplitHeaderView.setLeftItemTitle(leftTitle);
      this.mTwoSplitHeaderView.setRightItemIcon("", 2131232015);
      String rightTitle = ResourceUtil.getString(2131830597);
      if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
        rightTitle = ResourceUtil.getString(2131830598);
      }
      this.mTwoSplitHeaderView.setRightItemTitle(rightTitle);
      // Leaves the header hidden; updateRecommendHeader decides later whether it shows.
      updateTwoSplitHeaderDivider();
      LinearLayout headerContainer = new LinearLayout(this);
      headerContainer.addView(this.mTwoSplitHeaderView);
      this.mListView.addHeaderView(headerContainer, null, true);
    }
  }
  
  private void updateTwoSplitHeaderDivider()
  {
    if (this.mTwoSplitHeaderView == null) {
      return;
    }
    // A bottom divider margin is used only when rows follow the header.
    if (ResourceUtil.getSize(this.mContactList) > 0) {
      this.mTwoSplitHeaderView.setBottomDividerMargin(true);
    } else {
      this.mTwoSplitHeaderView.setBottomDividerMargin(false);
    }
    this.mTwoSplitHeaderView.setVisibility(View.GONE);
  }
  
  private void initSingleSplitHeader()
  {
    // Add types 4 and 5 get the single header. Its list row carries a contact item, so onItemClick
    // gets that item for the row instead of null.
    if ((this.mParams.addType == 4) || (this.mParams.addType == 5))
    {
      this.mSingleSplitHeaderView = new FriendsAddListSingleSplitHeaderView(this);
      this.mSingleSplitHeaderView.setBackgroundColor(getResources().getColor(2131100759));
      this.mSingleSplitHeaderView.setLeftIcon("", 2131232088);
      String title = ResourceUtil.getString(2131827450);
      if (this.mParams.addType == 4)
      {
        title = ResourceUtil.getString(2131830597);
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
          title = ResourceUtil.getString(2131830598);
        }
      }
      this.mSingleSplitHeaderView.setTitle(title);
      this.mSingleSplitHeaderView.setRightIcon("", 2131236057);
      updateSingleSplitHeaderDivider();
      IContactItem contactItem = IContact.get().initContactItem(-200032, 0);
      LinearLayout headerContainer = new LinearLayout(this);
      headerContainer.addView(this.mSingleSplitHeaderView);
      this.mListView.addHeaderView(headerContainer, contactItem, true);
    }
  }
  
  private void updateSingleSplitHeaderDivider()
  {
    if (this.mSingleSplitHeaderView == null) {
      return;
    }
    if (ResourceUtil.getSize(this.mContactList) > 0) {
      this.mSingleSplitHeaderView.setBottomDividerMargin(false);
    } else {
      this.mSingleSplitHeaderView.setBottomDividerMargin(false);
    }
    // Hidden until updateRecommendHeader decides which header to show.
    this.mSingleSplitHeaderView.setVisibility(View.GONE);
  }
  
  private boolean checkContactAvailable()
  {
    return ContactActions.checkContactAvailable();
  }
  
  private void navDepartmentSearch()
  {
    Intent intent = new Intent(this, IContact.get().getDepartmentSearchActivityClass());
    intent.putExtra("popupAnimation", true);
    startActivity(intent);
  }
  
  private void postSyncPhoneContact()
  {
    // Debounce: a pending sync is dropped and a new one is scheduled 500 ms out, so several
    // triggers close together cause a single sync.
    this.mHandler.removeMessages(100);
    this.mHandler.sendEmptyMessageDelayed(100, 500L);
  }
  
  private void refreshSearchList()
  {
    // loadMatchedContacts answers through mMatchedContactListCallback, which is where mContactList
    // changes.
    loadMatchedContacts(this.mSearchKey, false);
  }
  
  /**
   * Offline, it shows the rows already held, forces the empty state and returns false, so initData
   * shows no spinner. Online, it only returns true.
   */
  private boolean checkNetworkAndShowList()
  {
    if (!NetworkUtil.isNetworkConnected())
    {
      initTopBarButtons();
      this.mAdapter.setData(ContactItem.toContactItems(this.mContactList));
      boolean withPhoneContactMap;
      if ((this.mNeedRefresh) && (this.mSourceType == 2)) {
        withPhoneContactMap = true;
      } else {
        withPhoneContactMap = false;
      }
      refreshListData(withPhoneContactMap);
      updateEmptyView(true);
      return false;
    }
    return true;
  }
  
  private void syncPhoneContact()
  {
    boolean withPhoneContactMap = true;
    Logger.d("FriendsAddActivity", new Object[] { "syncPhoneContact()" });
    // The sync call runs first so that refreshListData reads the updated phone contact map for
    // source type 2.
    ContactDataManager.getInstance().syncPhoneContact();
    if (this.mSourceType != 2) {
      withPhoneContactMap = false;
    }
    refreshListData(withPhoneContactMap);
  }
  
  /**
   * Waits 500 ms, then closes the page when its data is gone: type 20 without list 20, or type 5
   * with neither list 5 nor list 20. For example, type 5 with list 20 still present stays open.
   */
  private void autoCheckFinishPage()
  {
    Logger.d("FriendsAddActivity", new Object[] { "autoCheckFinishPageWithEmptyData()" });
    ThreadUtil.postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        boolean hasContactList20 = ContactService.getService().HasContactList(20);
        boolean hasContactList5 = ContactService.getService().HasContactList(5);
        Logger.d("FriendsAddActivity", new Object[] { "autoCheckFinishPageWithEmptyData()", Integer.valueOf(FriendsAddActivity.this.mSourceType), Boolean.valueOf(hasContactList20), Boolean.valueOf(hasContactList5) });
        if ((FriendsAddActivity.this.mSourceType == 20) && (!hasContactList20)) {
          FriendsAddActivity.this.finish();
        } else if ((FriendsAddActivity.this.mSourceType == 5) && (!hasContactList5) && (!hasContactList20)) {
          FriendsAddActivity.this.finish();
        }
      }
    }, 500L);
  }
  
  private void seeWxFriend()
  {
    SS.reportEvent(78502730, "ExternalContact_new_weixin_enter", 1);
    ContactActions.seeWxFriend(this, false, 2);
  }
  
  private void navNewCustomerToMeFolder()
  {
    Logger.d("FriendsAddActivity", new Object[] { "navNewCustomerToMeFolder()" });
    SS.reportEvent(79505336, "share_to_me", 1);
    FriendsAddActivity_Params params = new FriendsAddActivity_Params();
    params.sourceType = 20;
    // Request code 3 makes onActivityResult run autoCheckFinishPage on return.
    startActivityForResult(NewCustomerAddListActivity.getStartIntent(this, params), 3);
  }
  
  private void navNewRecommendPage()
  {
    Logger.d("FriendsAddActivity", new Object[] { "navNewRecommendPage()" });
    SS.reportEvent(79503252, "new_contacts", 1);
    ConversationItem conversationItem = IConversation.get().getConversationItem(new ConversationID(3, 10062L));
    // Without that conversation nothing opens. Otherwise its unread count is cleared first, and
    // request code 5 makes the return refresh the headers.
    if (conversationItem == null) {
      return;
    }
    IConversation.get().clearAllUnread(conversationItem.getLocalId());
    Intent intent = new Intent(this, FriendsAddList3rdActivity.class);
    intent.putExtra("extra_key_friend_type", 15);
    ResourceUtil.startActivityForResult(this, 5, intent);
  }
  
  private void openVerifyPage(User user)
  {
    if (user == null) {
      return;
    }
    // Each source type passes its own scene value to the verify page; types not listed use 0.
    switch (this.mSourceType)
    {
    case 1: 
      FriendAddVerifyActivity.startWithExtras(this.mContext, user, 2, 0, 1, this.mFriendType.intValue());
      break;
    case 2: 
      FriendAddVerifyActivity.start(this.mContext, user, 3, 1);
      break;
    case 5: 
      FriendAddVerifyActivity.start(this.mContext, user, 1, 1);
      break;
    case 7: 
      FriendAddVerifyActivity.start(this.mContext, user, 5, 1);
      break;
    case 20: 
      FriendAddVerifyActivity.start(this.mContext, user, 113, 1);
      break;
    default: 
      FriendAddVerifyActivity.start(this.mContext, user, 0, 1);
      break;
    }
    // About two seconds later the adapter redraws, so rows reflect any state the verify page
    // changed.
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        FriendsAddActivity.this.mAdapter.notifyDataSetChanged();
      }
    }, 2000L);
  }
  
  /**
   * With inflate false this only returns the cached view, which may be null; callers check
   * visibility or null before using it.
   */
  private FriendsAddAcceptApplicationAnimationView getAcceptApplicationView(boolean inflate)
  {
    if ((this.mAcceptApplicationAnimationView == null) && (inflate))
    {
      this.mAcceptApplicationAnimationView = ((FriendsAddAcceptApplicationAnimationView)ViewUtils.inflateViewStub(getWindow().getDecorView(), 2131305310, 2131299911));
      this.mAcceptApplicationAnimationView.setActivity(this);
    }
    return this.mAcceptApplicationAnimationView;
  }
  
  /**
   * For source type 2 the same list object is reordered in place, outside search mode, and handed
   * to the adapter with the phone map. Other types optionally update the phone map and set a
   * converted copy of mContactList.
   */
  private void refreshListData(boolean withPhoneContactMap)
  {
    if (this.mSourceType == 2)
    {
      if (!this.mNeedRefresh) {
        return;
      }
      List contactList = this.mContactList;
      HashMap phoneContactMap = ContactDataManager.getInstance().getPhoneContactMap();
      if (!this.mIsSearchMode) {
        ContactActions.arrangeContactList(contactList, this.mSourceType, phoneContactMap, this.mFilterTags);
      }
      this.mAdapter.setPhoneContactMap(phoneContactMap);
      this.mAdapter.setData(contactList);
    }
    else
    {
      if (withPhoneContactMap)
      {
        HashMap phoneContactMap = ContactDataManager.getInstance().getPhoneContactMap();
        this.mAdapter.setPhoneContactMap(phoneContactMap);
      }
      this.mAdapter.setData(ContactItem.toContactItems(this.mContactList));
    }
  }
  
  /**
   * Reads mUserOperationType and mCurrentUser, not the item, and does nothing without a current
   * user. Types 1 and 3 open the verify page and type 100 leads to a detail page; other types do
   * nothing.
   */
  private void doContinueUserOperation(final IContactItem contactItem)
  {
    boolean noCurrentUser = false;
    int operationType = this.mUserOperationType;
    if (this.mCurrentUser == null) {
      noCurrentUser = true;
    }
    Logger.d("FriendsAddActivity", new Object[] { "doContinueUserOperation()", Integer.valueOf(operationType), Boolean.valueOf(noCurrentUser) });
    if (this.mCurrentUser == null) {
      return;
    }
    int type = this.mUserOperationType;
    if ((type != 1) && (type != 3))
    {
      if (type == 100)
      {
        // Corps not verified for interflow go straight to the detail page. Verified corps must
        // allow external friends and pass an asynchronous validity check; results 0 and 202 open
        // the page and any other result stops.
        if (!IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow())
        {
          handleItemOperation(contactItem);
        }
        else
        {
          if (!IEnterpriseMgr.get().isCorpAllowOutFriend())
          {
            ContactActions.showNotAllowAddOutFriendDialog2(this);
            return;
          }
          ContactActions.checkAcceptApplicationValidity(this, this.mCurrentUser, new AcceptApplicationCallback()
          {
            public void onValidityChecked(int result)
            {
              if ((result == 0) || (result == 202)) {
                FriendsAddActivity.this.handleItemOperation(contactItem);
              }
            }
          });
        }
      }
    }
    else {
      openVerifyPage(this.mCurrentUser);
    }
  }
  
  private void sendContinueOperation(IContactItem contactItem)
  {
    Logger.d("FriendsAddActivity", new Object[] { "continueUserOperation" });
    // Only the latest pending continuation survives, and it runs 500 ms later through handler
    // message 102.
    this.mHandler.removeMessages(102);
    Message message = new Message();
    message.what = 102;
    message.obj = contactItem;
    this.mHandler.sendMessageDelayed(message, 500L);
  }
  
  private void handleItemOperation(IContactItem contactItem)
  {
    // Maps the item's source type to a detail type and scene. For type 5, a recommend source of 1
    // keeps detail type 3, source 2 gives 2, and anything else gives 1.
    int sourceType = contactItem.getContactSourceType();
    int detailType = 3;
    switch (sourceType)
    {
    case 1: 
      openContactDetail(contactItem.getUser(), 2, new UserSceneType(6, 0L));
      break;
    case 2: 
      openContactDetail(contactItem.getUser(), 3, new UserSceneType(5, 0L));
      break;
    case 5: 
      if (1 != contactItem.getRecommendSource())
      {
        if (2 == contactItem.getRecommendSource()) {
          detailType = 2;
        } else {
          detailType = 1;
        }
      }
      openContactDetail(contactItem.getUser(), detailType, new UserSceneType(11, 0L));
      break;
    case 7: 
      openContactDetail(contactItem.getUser(), 5, new UserSceneType(4, 0L));
      break;
    case 20: 
      openContactDetail(contactItem.getUser(), 113, new UserSceneType(11, 0L));
      break;
    default: 
      openContactDetail(contactItem.getUser(), 0, null);
      break;
    }
  }
  
  /**
   * Runs only when a login user is known. mLoginUserInfo takes the request's return value at once
   * and the callback's value later; afterRefresh runs even when that value is null.
   */
  private void forceRefreshUserInfo(final Runnable afterRefresh)
  {
    UserInfo loginUserInfo = this.mLoginUserInfo;
    if ((loginUserInfo != null) && (loginUserInfo.mUser != null)) {
      this.mLoginUserInfo = UserInfo.requestUserInfo(this.mLoginUserInfo.mUser, new UserInfo.UserInfoCallback()
      {
        public void onUserInfoUpdate(User user, UserInfo info)
        {
          FriendsAddActivity.this.mLoginUserInfo = info;
          if (info != null) {
            Logger.i("FriendsAddActivity", new Object[] { "forceRefreshUserInfo()", info });
          }
          if (afterRefresh != null) {
            afterRefresh.run();

          }
        }
      }, new UserSceneType(7, 0L));
    }
  }
  
  protected void updateEmptyState(boolean forceShowEmpty, boolean showErrorImage)
  {
    // The empty branch needs a source type other than 5, no pending items and an empty list. Type
    // 5 with no rows keeps the list visible unless the offline error case below applies.
    if ((this.mSourceType != 5) && (this.mPendingCount == 0) && (ResourceUtil.isEmpty(this.mContactList)))
    {
      this.mEmptyView.setVisibility(View.INVISIBLE);
      int sourceType = this.mSourceType;
      // Types 1, 2 and 3 show the empty view only once recommendation calculation has stopped or
      // forceShowEmpty is set; other types show it at once.
      if ((sourceType != 2) && (sourceType != 3) && (sourceType != 1))
      {
        this.mEmptyView.setVisibility(View.VISIBLE);
      }
      else
      {
        if (this.mSourceType == 1) {
          this.mEmptyView.setDescText(ResourceUtil.getString(2131827398));
        }
        if ((!ContactService.getService().isRecommendCalculating(this.mSourceType)) || (forceShowEmpty)) {
          this.mEmptyView.setVisibility(View.VISIBLE);
        }
      }
      this.mListView.setVisibility(View.GONE);
    }
    else
    {
      this.mListView.setVisibility(View.VISIBLE);
      this.mEmptyView.setVisibility(View.GONE);
    }
    // The error image replaces the normal empty content only when the empty view is already
    // visible.
    if ((ViewUtils.isVisible(this.mEmptyView)) && (showErrorImage))
    {
      this.mEmptyView.setEmptyImage(ResourceUtil.getDrawable(2131234191));
      this.mEmptyView.setDescText(ResourceUtil.getString(2131824056));
    }
    // Offline with showErrorImage, the offline image is shown and the list hidden, whatever the
    // list holds.
    if ((showErrorImage) && (ILaunch.get().isOffline()))
    {
      this.mEmptyView.setEmptyImage(ResourceUtil.getDrawable(2131233945));
      this.mEmptyView.setDescText(ResourceUtil.getString(2131824057));
      ViewUtils.setVisible(this.mEmptyView, true);
      this.mListView.setVisibility(View.GONE);
    }
  }
  
  protected void handleDeleteItemClicked(User user)
  {
    // The scene comes from getDeleteSceneType, so subclasses can send a different operation code
    // through the same OperateContact call.
    int sceneType = getDeleteSceneType();
    Logger.d("FriendsAddActivity", new Object[] { "handleDeleteItemClicked()", Integer.valueOf(sceneType) });
    if (user == null) {
      return;
    }
    if (MK.service(IAccount.class).isProfileExist()) {
      ContactService.getService().OperateContact(sceneType, "", user, 0, 0, new ICommonStringCallback()
      {
        @Override
        public void onResult(int errorCode, String errMsg)
        {
          // Only success reloads the list and checks whether the page should close; failures are
          // logged.
          if (errorCode == 0)
          {
            FriendsAddActivity.this.refreshSearchList();
            FriendsAddActivity.this.autoCheckFinishPage();
            return;
          }
          Logger.d("FriendsAddActivity", new Object[] { "do delete friend->onResult:", Integer.valueOf(errorCode), errMsg });
        }
      });
    }
  }
  
  public void onUserInfoUpdate(User user, UserInfo info)
  {
    if (info != null) {
      Logger.i("FriendsAddActivity", new Object[] { "onUserInfoUpdate", info });
    }
    // Stored even when null, which makes initTitle fall back to the default title for source type
    // 7.
    this.mLoginUserInfo = info;
  }
  
  protected void loadMatchedContacts(String searchKey, boolean isForce)
  {
    // The request uses only mSourceType; the answer arrives in mMatchedContactListCallback, which
    // checks mSearchKey itself.
    ContactGroupHelper.getMatchedContactList(this.mSourceType, this.mMatchedContactListCallback);
  }
  
  public void onLoadContactFinished(int type, List<ContactEntry> contacts, boolean fromCache)
  {
    Object listSize;
    if (contacts == null) {
      listSize = "null";
    } else {
      listSize = Integer.valueOf(contacts.size());
    }
    Logger.d("FriendsAddActivity", new Object[] { "onLoadContacFinished: ", Integer.valueOf(type), Boolean.valueOf(fromCache), listSize });
    boolean isEmpty = false;
    if ((contacts == null) || (contacts.size() <= 0)) {
      isEmpty = true;
    }
    // An empty cached result forces the spinner closed, and the method then goes on to the sync
    // check below.
    if ((fromCache) && (isEmpty)) {
      hideLoadingProgress(true);
    }
    // An empty fresh result stops here, so no phone sync is scheduled.
    if ((!fromCache) && (isEmpty)) {
      return;
    }
    // Only reload and preload results schedule the debounced phone-contact sync.
    if ((type == ContactDataManager.LOAD_TYPE_RELOAD) || (type == ContactDataManager.LOAD_TYPE_PRELOAD)) {
      postSyncPhoneContact();
    }
  }
  
  @Override
  public void bindView()
  {
    // initData and initView use these views, so they need this binding to have happened first.
    this.mTopBarView = ((TopBarView)findViewById(2131304652));
    this.mListView = ((SuperListView)findViewById(2131299942));
    this.mEmptyView = ((EmptyView)findViewById(2131299151));
  }
  
  @Override
  public void onEditFinished()
  {
    // Rebinds both cards only while the accept view is on screen, using the latest login info and
    // mCurrentUser.
    if (ViewUtils.isVisible(getAcceptApplicationView(false)))
    {
      FriendsAddAcceptApplicationAnimationView acceptView = getAcceptApplicationView(false);
      acceptView.bindSelfCard(MK.service(IAccount.class).getLoginUserInfo(null));
      acceptView.bindApplicantCard(UserInfo.getUserInfo(this.mCurrentUser, null));
    }
  }
  
  @Override
  public boolean interceptAccept()
  {
    // Returns true, blocking the accept, when the external-contact count check fails; that check
    // may show its own message.
    return !IContactManager.get().checkExternalContactCount(this);
  }
  
  @Override
  public void onAnimationStarted()
  {
    // Clears any older result first, so onAnimationFinish reports only this attempt.
    this.mOperateErrorCode = null;
    this.mOperateErrorMsg = null;
    // If a check fails before anything is sent, the accept view is closed right away.
    if (!checkAndApplyFriend(this.mCurrentUser)) {
      showAcceptApplicationView(false, null);
    }
  }
  
  @Override
  public void onAnimationFinish()
  {
    // A code is stored only when the request returned while the animation was running; it is
    // reported now, then cleared.
    Integer errorCode = this.mOperateErrorCode;
    if (errorCode != null) {
      handlePassApplyException(errorCode.intValue(), this.mOperateErrorMsg, this.mCurrentUser);
    }
    this.mOperateErrorCode = null;
    this.mOperateErrorMsg = null;
  }
  
  protected BaseContactAdapter createAdapter()
  {
    // Subclasses override this hook; initData calls it once and wires the result to the
    // item-operation listener.
    return new BaseContactAdapter(this.mContext);
  }
  
  protected final void loadWechatFriendList()
  {
    if (this.mSourceType == 5) {
      // Source type 5 also loads the type-1 list, whose result mWechatFriendListCallback only
      // logs.
      ContactGroupHelper.getMatchedContactList(1, this.mWechatFriendListCallback);
    }
  }
  
  protected void showLoadingProgress()
  {
    Logger.d("FriendsAddActivity", new Object[] { "showLoadingProgress isRecommendCalculating", Boolean.valueOf(ContactService.getService().isRecommendCalculating(this.mSourceType)) });
    int sourceType = this.mSourceType;
    // Only types 1, 2 and 3 show a spinner, and only while their recommendations are still being
    // calculated; the user can cancel it.
    if (((sourceType == 2) || (sourceType == 3) || (sourceType == 1)) && (ContactService.getService().isRecommendCalculating(this.mSourceType))) {
      showProgress(ResourceUtil.getString(2131829421)).setCancelable(true);
    }
  }
  
  protected void initTitle()
  {
    // A greeting in the parameters overrides every per-type title.
    if (!StringUtil.isEmpty(this.mParams.greeting))
    {
      this.mTitle = this.mParams.greeting;
      return;
    }
    switch (this.mSourceType)
    {
    case 1: 
      this.mTitle = ResourceUtil.getString(2131827477);
      break;
    case 2: 
      this.mTitle = ResourceUtil.getString(2131827446);
      break;
    case 3: 
      this.mTitle = ResourceUtil.getString(2131827444);
      break;
    case 5: 
      if (this.mParams.addType == 4) {
        this.mTitle = ResourceUtil.getString(2131824294);
      } else {
        this.mTitle = ResourceUtil.getString(2131827395);
      }
      break;
    case 7: 
      // Type 7 shows the masked short corp name of the login user and falls back to a fixed title
      // when that name is empty or no user is known. Types not listed keep the empty title.
      if (this.mLoginUserInfo != null) {
        this.mTitle = IEnterpriseMgr.get().getMaskedCorpShortName(this.mLoginUserInfo.mUser);
      }
      if (StringUtil.isEmpty(this.mTitle)) {
        this.mTitle = ResourceUtil.getString(2131824307);
      }
      break;
    case 1000: 
      this.mTitle = ResourceUtil.getString(2131827439);
      break;
    default: 
      break;
    }
  }
  
  protected void initTopBarButtons()
  {
    // Button id 1 is the back button, handled in onTopBarViewButtonClicked, which closes the page.
    this.mTopBarView.setButton(1, 2131236417, null);
    if (this.mSourceType == 5)
    {
      // The add button (id 128) appears only when the corp allows external friends or has
      // interflow enabled.
      if ((IEnterpriseMgr.get().isCorpAllowOutFriend()) || (IEnterpriseMgr.get().isWechatInterflowEnabled())) {
        this.mTopBarView.setButton(128, 0, ResourceUtil.getString(2131823749));
      }
      // Type 5 always gets the search button, id 16. Other types get it only outside search mode.
      this.mTopBarView.setButton(16, 0, null);
      this.mTopBarView.setButton(16, 2131236457, null);
    }
    else if (!this.mIsSearchMode)
    {
      this.mTopBarView.setButton(16, 2131236457, null);
    }
    // Title slot 2 shows mTitle, so initTitle must run first, as initView does.
    this.mTopBarView.setButton(2, 0, this.mTitle);
    this.mTopBarView.setOnButtonClickedListener(this);
  }
  
  protected void exitSearchMode()
  {
    // Only the adapter leaves search mode; mIsSearchMode itself does not change here.
    BaseContactAdapter adapter = this.mAdapter;
    if (adapter != null) {
      adapter.updateSearchMode(false);
    }
  }
  
  protected int getDeleteSceneType()
  {
    // Operation code sent by handleDeleteItemClicked; subclasses may return another.
    return 5;
  }
  
  protected void onSearchButtonClicked()
  {
    int sourceType = this.mSourceType;
    // Type 7 opens the department search, type 5 opens the new-contact search, and other types
    // open the generic search with an empty key.
    if (sourceType == 7)
    {
      navDepartmentSearch();
    }
    else if (sourceType == 5)
    {
      SS.reportEvent(79503252, "search_from_newcontact", 1);
      AddFriendRouter.startNewContactSearch(this);
    }
    else
    {
      AddFriendRouter.startSearch(this, "", sourceType, 0, true);
    }
  }
  
  protected int getSearchSceneType()
  {
    return this.mFriendType.intValue();
  }
  
  public void showBindWeixinDialog(final Context context)
  {
    DialogUtil.showConfirmDialog(context, ResourceUtil.getString(2131822827), ResourceUtil.getString(2131822826), ResourceUtil.getString(2131823778), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        // Only the positive button starts binding. On success a toast is shown and the account's
        // Weixin info is refreshed; failures are only logged.
        if (which == DialogInterface.BUTTON_POSITIVE) {
          IEnterpriseMgr.get().doBindWeixin(context, false, new ILoginCallback()
          {
            @Override
            public void onLogin(int errorCode, int vid, int extra)
            {
              Logger.d("FriendsAddActivity", new Object[] { "doBindWeixin()...", Integer.valueOf(errorCode), Integer.valueOf(extra) });
              if (errorCode == 0)
              {
                ToastUtil.showTextToast(ResourceUtil.getString(2131829384));
                MK.service(IAccount.class).updateWxInfo();
              }
            }
          });
        }
      }
    });
  }
  
  @Override
  public void finish()
  {
    super.finish();
    Logger.d("FriendsAddActivity", new Object[] { "finish" });
    // Runs on every finish call, whether from the back button, the top bar or autoCheckFinishPage,
    // and clears the new-recommend count for this source type.
    ContactGroupHelper.clearNewRecommendNum(this.mSourceType);
  }
  
  @Override
  public void initData(Context context, AttributeSet attributeSet)
  {
    super.initData(context, attributeSet);
    this.mContext = context;
    if (getIntent() != null) {
      // A missing extra or intent falls back to default parameters, so the fields below always
      // read a non-null object.
      this.mParams = ((FriendsAddActivity_Params)getIntent().getParcelableExtra("extra_key_intent_data_params"));
    }
    if (this.mParams == null) {
      this.mParams = new FriendsAddActivity_Params();
    }
    this.mSourceType = this.mParams.sourceType;
    this.mFriendType = Integer.valueOf(this.mParams.addType);
    this.mLoginUserInfo = MK.service(IAccount.class).getLoginUserInfo(this, true);
    this.mAdapter = createAdapter();
    this.mAdapter.setFriendType(this.mFriendType.intValue());
    this.mAdapter.setOnItemOperateListener(this.mOnItemOperateListener);
    this.mNeedRefresh = true;
    exitSearchMode();
    this.mListView.setOnItemClickListener(this);
    if (MK.service(IAccount.class).isProfileExist())
    {
      // Removing before adding keeps a second initData call from registering the observer twice.
      ContactService.getService().removeContactServiceObserver(this.mContactServiceObserver);
      ContactService.getService().addContactServiceObserver(this.mContactServiceObserver);
    }
    updateData();
    Logger.d("FriendsAddActivity", new Object[] { "initData mSourceType", Integer.valueOf(this.mSourceType) });
    int sourceType = this.mSourceType;
    // mNeedRefresh was just set, so the condition comes down to checkNetworkAndShowList. Online,
    // the spinner is shown after the load started by updateData; offline, cached rows and the
    // empty state are shown instead.
    if (((sourceType != 2) || ((this.mNeedRefresh) && (sourceType == 2))) && (checkNetworkAndShowList())) {
      showLoadingProgress();
    }
  }
  
  @Override
  public View initLayout(LayoutInflater layoutInflater)
  {
    // The layout is set here directly, so the method returns null instead of a view.
    setContentView(2131494462);
    return null;
  }
  
  @Override
  public void initView()
  {
    initTitle();
    initTopBarButtons();
    // Both headers are added before initListView attaches the adapter; updateRecommendHeader then
    // decides which one is visible.
    initSingleSplitHeader();
    initTwoSplitHeader();
    initListView();
    updateRecommendHeader();
    refreshView();
    this.mTopBarView.setOnEditorActionListener(this);
  }
  
  protected void hideLoadingProgress(boolean force)
  {
    Logger.d("FriendsAddActivity", new Object[] { "hideLoadingProgress isRecommendCalculating", Boolean.valueOf(ContactService.getService().isRecommendCalculating(this.mSourceType)), Boolean.valueOf(force) });
    int sourceType = this.mSourceType;
    // Only types 1, 2 and 3 show a spinner, and a forced call closes it even while recommendations
    // are still calculated.
    if (((sourceType == 2) || (sourceType == 3) || (sourceType == 1)) && ((force) || (!ContactService.getService().isRecommendCalculating(this.mSourceType))))
    {
      Logger.d("FriendsAddActivity", new Object[] { "hideLoadingProgress" });
      dismissProgress();
    }
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    Logger.d("FriendsAddActivity", new Object[] { "onActivityResult", "requestCode", Integer.valueOf(requestCode), "resultCode", Integer.valueOf(resultCode) });
    // Returning from the new-customer folder (3) or request 4 checks whether this page's data is
    // gone.
    if ((requestCode == 4) || (requestCode == 3)) {
      autoCheckFinishPage();
    }
    if (requestCode == 1)
    {
      if (resultCode == Activity.RESULT_OK)
      {
        int verifyResult = FriendAddVerifyActivity.getVerifyResultFromIntent(data);
        long userId = FriendAddVerifyActivity.getUserIdFromIntent(data);
        switch (verifyResult)
        {
        case 203: 
          // The verify page's own error message replaces the default text when it is not empty.
          String message = ResourceUtil.getString(2131830798);
          if (!StringUtil.isEmpty(FriendAddVerifyActivity.getVerifyErrorMsgFromIntent(data))) {
            message = FriendAddVerifyActivity.getVerifyErrorMsgFromIntent(data);
          }
          ContactActions.showOtherSideAddPermissionDialog(this.mContext, message);
          break;
        case 204: 
          ContactActions.showOtherSideRemovedDialog(this, userId);
          break;
        default: 
          break;
        }
      }
    }
    else if (requestCode == 5)
    {
      // Returning from the recommend page refreshes the header unread counts.
      updateRecommendHeader();
    }
    else if ((requestCode == 100001) && (data != null))
    {
      // Login info is reloaded only when the result carries data.
      this.mLoginUserInfo = MK.service(IAccount.class).getLoginUserInfo(this, true);
    }
  }
  
  @Override
  public void onBackClick()
  {
    // Back first closes an open accept view and stays on the page.
    if (ViewUtils.isVisible(getAcceptApplicationView(false)))
    {
      getAcceptApplicationView(false).close();
      return;
    }
    super.onBackClick();
  }
  
  @Override
  public void onDestroy()
  {
    // Cleanup follows the same profile check that guarded the observer registration in initData.
    if (MK.service(IAccount.class).isProfileExist())
    {
      ContactService.getService().removeContactServiceObserver(this.mContactServiceObserver);
      ContactDataManager.getInstance().removeListener(this);
    }
    super.onDestroy();
  }
  
  /**
   * Actions other than search return false, so the text view keeps its default handling.
   */
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
  {
    boolean handled = false;
    Logger.d("FriendsAddActivity", new Object[] { "onEditorAction ", Integer.valueOf(actionId), "getAction" });
    // IME_ACTION_SEARCH is always consumed. A network search starts only
    // when the sole list entry is the search item.
    if (actionId == EditorInfo.IME_ACTION_SEARCH)
    {
      if ((1 == this.mAdapter.getCount()) && (IContact.get().isSearchItem(this.mAdapter.getContactItem(0)))) {
        searchNetworkContact();
      }
      handled = true;
    }
    return handled;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The item comes from the parent's adapter, where header rows count in the position, so header
    // rows reach here with their own data or null.
    IContactItem contactItem = (IContactItem)parent.getAdapter().getItem(position);
    if (contactItem == null) {
      return;
    }
    // Type 1 rows open details. Type 4 rows are special action rows told apart by item id: network
    // search, bind dialog and Weixin friend entry.
    if (contactItem.getType() == 1)
    {
      handleItemOperation(contactItem);
    }
    else if ((contactItem.getType() == 4) && (contactItem.getItemId() == -200008L))
    {
      searchNetworkContact();
    }
    else if ((contactItem.getType() == 4) && (contactItem.getItemId() == -200011L))
    {
      showBindWeixinDialog(this);
    }
    else if ((contactItem.getType() == 4) && (contactItem.getItemId() == -200012L))
    {
      Logger.d("FriendsAddActivity", new Object[] { "onItemClick", "CONTACT_SPECIAL_USER_ACTION_ITEM_ID_ADD_WX_FRIEND" });
      seeWxFriend();
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    ResourceUtil.hideSoftInput(this);
    boolean withPhoneContactMap;
    // Only source type 2 with mNeedRefresh set reloads the phone contact map when the page comes
    // back.
    if ((this.mNeedRefresh) && (this.mSourceType == 2)) {
      withPhoneContactMap = true;
    } else {
      withPhoneContactMap = false;
    }
    refreshListData(withPhoneContactMap);
    forceRefreshUserInfo(null);
    // Rebinding happens only once the accept view exists, and is posted to the main looper before
    // the card is touched.
    if (this.mAcceptApplicationAnimationView != null) {
      MK.service(IAccount.class).getLoginUserInfo(new UserInfo.UserInfoCallback()
      {
        public void onUserInfoUpdate(User user, final UserInfo info)
        {
          new Handler(Looper.getMainLooper()).post(new Runnable()
          {
            @Override
            public void run()
            {
              FriendsAddActivity.this.mLoginUserInfo = info;
              FriendsAddActivity.this.mAcceptApplicationAnimationView.bindSelfCard(info);
            }
          });
        }
      }, true);
    }
    loadWechatFriendList();
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    // The event center is looked up once and reused; the same topics are unregistered in onStop.
    if (this.mEventCenter == null) {
      this.mEventCenter = ResourceUtil.getEventCenter();
    }
    this.mEventCenter.register(this, this.mEventTopics);
  }
  
  @Override
  public void onStop()
  {
    super.onStop();
    EventCenter eventCenter = this.mEventCenter;
    if (eventCenter != null) {
      eventCenter.unregister(this.mEventTopics, this);
    }
  }
  
  @Override
  public void onTPFEvent(String topic, int what, int arg1, int arg2, Object data)
  {
    super.onTPFEvent(topic, what, arg1, arg2, data);
    Logger.d("FriendsAddActivity", new Object[] { "onTPFEvent()", topic, Integer.valueOf(what), Integer.valueOf(arg1), Integer.valueOf(arg2) });
    if (TextUtils.equals("wework.login.event", topic))
    {
      // Login code 15 schedules a reload 500 ms out through handler message 103, dropping any
      // reload still pending.
      if (what == 15)
      {
        this.mHandler.removeMessages(103);
        this.mHandler.sendEmptyMessageDelayed(103, 500L);
      }
    }
    else if ((TextUtils.equals(topic, "event_topic_conversation_list_updata")) && (what == 100)) {
      updateRecommendHeader();
    }
  }
  
  public void onTopBarViewButtonClicked(View view, int buttonId)
  {
    if (buttonId == 1)
    {
      ResourceUtil.hideSoftInput(this);
      finish();
    }
    else if (buttonId == 16)
    {
      onSearchButtonClicked();
    }
    else if (buttonId == 128)
    {
      // One branch of the if chain (isTencent true) picks the third menu when V3 is on and the
      // enterprise menu otherwise. Other corps also prefer V3, use the old menu when neither
      // interflow nor group support is on, and use the new menu otherwise.
      if (IEnterpriseMgr.get().isTencent())
      {
        if (IMsg.get().isWechatAddMemberV3Enable()) {
          openAddMenu3rd();
        } else {
          openAddMenuNewForEnterprise();
        }
      }
      else if (IMsg.get().isWechatAddMemberV3Enable()) {
        openAddMenu3rd();
      } else if ((!IEnterpriseMgr.get().isWechatInterflowEnabled()) && (!IMsg.get().isWechatGroupSupported())) {
        startActivity(new Intent(this, FriendsAddMenuActivity.class));
      } else {
        openAddMenuNew();
      }
      SS.reportEvent(78502730, "ExternalContact_add_enter", 1);
      if (this.mSourceType == 5) {
        SS.reportEvent(79503252, "new_apply_add", 1);
      }
    }
  }
  
  @Override
  public void refreshView()
  {
    super.refreshView();
  }
  
  @Override
  public void updateData()
  {
    super.updateData();
    // For source type 2 a cleared mNeedRefresh stops reloads and syncs here.
    if ((!this.mNeedRefresh) && (this.mSourceType == 2)) {
      return;
    }
    refreshSearchList();
    int sourceType = this.mSourceType;
    // Type 2 syncs its own recommendation list, preloads contacts, listens for load results and
    // schedules a phone sync. Types 1 and 5 sync list 1, type 7 syncs its own list, and other
    // types only reload.
    if (sourceType == 2)
    {
      ContactService.getService().syncRecommendList(this.mSourceType);
      preLoadContactsList();
      ContactDataManager.getInstance().addListener(this);
      postSyncPhoneContact();
    }
    else if ((sourceType == 1) || (sourceType == 5))
    {
      ContactService.getService().syncRecommendList(1);
    }
    else if (sourceType == 7)
    {
      ContactService.getService().syncRecommendList(this.mSourceType);
    }
  }
  
  protected void updateEmptyView(boolean forceShowEmpty)
  {
    // Never shows the error image; callers only choose whether the empty view is forced.
    updateEmptyState(forceShowEmpty, false);
  }
  
  protected void showDeleteConfirm(final User user)
  {
    int sourceType = this.mSourceType;
    // Only types 5 and 20 offer deletion; other long presses do nothing.
    if ((sourceType != 5) && (sourceType != 20)) {
      return;
    }
    final ActionSheetBuilder actionSheetBuilder = new ActionSheetBuilder();
    actionSheetBuilder.addItem(ResourceUtil.getString(2131825339), new Runnable()
    {
      @Override
      public void run()
      {
        FriendsAddActivity.this.handleDeleteItemClicked(user);
      }
    });
    DialogUtil.showActionSheet(this, null, actionSheetBuilder.getItemTitles(), new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        // The sheet has one item, and the tapped index runs its Runnable, which starts the delete.
        actionSheetBuilder.performItemClick(which);
      }
    });
  }
  
  protected List<IContactItem> rebuildMatchedContactList(int errorCode, List<IContactItem> contactList)
  {
    Logger.d("FriendsAddActivity", new Object[] { "rebuildMatchedContactList()", Integer.valueOf(errorCode), ResourceUtil.getSize(contactList) });
    // A nonzero code or an empty list gives a new empty list. Otherwise the same list is reordered
    // in place, except for type 5 or in search mode, and then returned.
    if ((errorCode == 0) && (ResourceUtil.getSize(contactList) > 0))
    {
      int sourceType = this.mSourceType;
      if ((sourceType != 5) && (!this.mIsSearchMode)) {
        ContactActions.arrangeContactList(contactList, sourceType, null, this.mFilterTags);
      }
      return contactList;
    }
    return new ArrayList<>();
  }
}
