package com.tencent.wework.enterprise.todo.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wecomponent.MK;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.base.PopupFrame;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprise.api.ToDoDetailParam;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.callback.IToDoRecordListCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.IToDoService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwTodo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.MessageListActivity_LocatePositionAction;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.ChooseDataCallback;
import unnamed.ContactChooseCallback;
import unnamed.ContactChooseItem;
import unnamed.ContactConverters;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.DropdownMenu;
import unnamed.MessageItem;
import unnamed.Logger;
import unnamed.OptionItem;
import unnamed.ResourceUtil;
import unnamed.ConversationCallback;
import unnamed.StringUtil;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import unnamed.TodoRemindPicker;
import unnamed.ActionSheetBuilder;
import unnamed.DropdownMenuItem;

/**
 * Owns the decoded record and the change flags shared by the header holder, the follower rows, the
 * pickers and the save path. remindChanged and followerChanged are cleared only after a save
 * request carrying them has been issued, so a blocked save keeps them pending for the next
 * attempt.
 */
public class ToDoDetailActivity extends SuperActivity {
  private View mRootView;
  private TopBarView topBarView;
  private RecyclerView recyclerView;
  private View followerContainer;

  private TodoRemindPicker datePicker;

  /**
   * Decoded from the intent's extraData in parseIntentParam. Edits change this object directly
   * (content bytes, remindTimeStamp, follower status and array), and the whole object is what
   * OperateTodo receives, so anything written here is sent with the next save.
   */
  private WwTodo.TodoRecord todoRecord;

  private String creatorHeadUrl;
  private String creatorName;

  /**
   * Set by the content editor's text watcher. It adds bit 2 to the save mask and turns on the
   * empty and length checks in saveTodoChanges.
   */
  private boolean contentChanged = false;
  /**
   * Set by follower removal or reselection. It adds bit 4 to the save mask and is cleared once a
   * save carrying it has been issued.
   */
  private boolean followerChanged = false;
  /**
   * Set by setRemindTime when the stored seconds actually change. It adds bit 0x20 to the save
   * mask.
   */
  private boolean remindChanged = false;
  /**
   * Set by saveTodoChanges when empty or over-long content blocks the save. saveAndExit reads it
   * to keep the screen open instead of finishing.
   */
  private boolean contentRejected = false;

  /**
   * Created once in setupRecyclerView. Its followers list is the filtered, sorted view that every
   * adapter position and menu count refers to.
   */
  private FollowerAdapter followerAdapter;

  private IContactItem[] selectedContactItems = null;

  /**
   * Holds the User objects for the current followers. loadFollowerUsers fills it asynchronously,
   * and filterOutUser replaces it. Row binding, contact-detail taps and the executor picker's
   * preselection all read it.
   */
  private final ToDoSelectUserHelper selectUserHelper = new ToDoSelectUserHelper();

  /**
   * Copied from the intent. Value 1 selects the alternate styling and icons, 4 makes the screen
   * read-only with the alternate styling, and any other value uses the default styling.
   */
  private int fromType = 0;

  /**
   * Stays -1 until the source-message lookup resolves a conversation, then holds that
   * conversation's local id.
   */
  private long linkedConversationId = -1;
  /**
   * Bound to the main looper in initData. It delays the close after a successful save and moves
   * source-message lookup results onto the UI thread.
   */
  private Handler mHandler;

  /**
   * The extra key must match the one parseIntentParam reads.
   */
  public static Intent newIntent(Context context, ToDoDetailParam todoDetailParam) {
    // The class is set explicitly so the intent always targets this activity. The param travels as
    // a Parcelable extra and is added only when it is non-null.
    Intent intent = new Intent();
    intent.setClass(context, ToDoDetailActivity.class);
    if (todoDetailParam != null) {
      intent.putExtra("todo_content_detail_key", todoDetailParam);
    }
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void bindView() {
    // The lookups search mRootView, which initLayout assigns, so initLayout has to run before this
    // binding.
    this.topBarView = (TopBarView) findViewById(mRootView, 2131304652);
    this.recyclerView = (RecyclerView) findViewById(mRootView, 2131304549);
    this.followerContainer = (View) findViewById(mRootView, 2131297206);
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    // Inflated without a parent and installed with setContentView right here, which is why null is
    // returned instead of the view.
    mRootView = inflater.inflate(2131493223, null);

    setContentView(mRootView);
    return null;
  }

  @Override
  public void initData(Context context, AttributeSet attributeSet) {
    super.initData(context, attributeSet);

    this.parseIntentParam();
    // Records the baseline follower vids and starts the asynchronous user lookup before the
    // adapter exists. The lookup's callback checks the adapter for null before rebinding.
    this.loadFollowerUsers();

    this.setupRecyclerView();
    this.initDatePicker();
    this.updateFollowerVisibility();

    // Created last in initData. Both postDelayed in saveAndExit and the posts from the
    // source-message lookup depend on this handler.
    this.mHandler = new Handler(Looper.getMainLooper());
    IMsg.get().recordDrawerActivityReportId(10050L, getTaskId());
  }

  @Override
  public void initView() {
    super.initView();
    this.initTopBarView();
    // Logs the screen-entry statistic each time initView runs.
    SS.e(78503084, "enter_todo_info", 1);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onBackClick() {
    // Back behaves exactly like the save button: pending edits are sent, and the screen closes
    // unless the content check rejected them.
    saveAndExit();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 1000 is the request code forwardTodo passes to the selector.
    if (1000 == requestCode) {
      onForwardResult(resultCode, data);
    }
  }

  /**
   * Repaints only buttons 1, 8 and 2. The colours, backgrounds and click listener set by
   * initTopBarView are left unchanged.
   */
  private void updateTopBarButtons() {
    // Called on editor focus changes. Unlike initTopBarView, the more button here does not depend
    // on isCurrentUserFollower.
    topBarView.setButton(1, (this.fromType != 1 && this.fromType != 4) ? 2131236417 : 2131236366, 0);

    // In read-only mode the more icon is cleared and button 2 switches to the read-only text
    // resource. Editable modes use the fromType-specific more icon.
    if (isReadOnly()) {
      topBarView.setButton(8, 0, 0);
      topBarView.setButton(2, 0, 2131833068);
    } else {
      topBarView.setButton(8, this.fromType == 1 ? 2131234374 : 2131236421, 0);
      topBarView.setButton(2, 0, 2131833071);
    }
  }

  /**
   * fromType 1 and 4 share the alternate colours and status-bar tint. The more button shows only
   * to followers, the creator included, and never in read-only mode.
   */
  private void initTopBarView() {
    // Computed once. The more button's visibility reflects follower membership at init and is not
    // refreshed when followers change later.
    boolean isFollower = this.isCurrentUserFollower();
    if (this.fromType != 1 && this.fromType != 4) {
      this.topBarView.setButton(1, 2131236417, 0);
      this.topBarView.setTitleColor(ResourceUtil.getResources().getColor(2131101671));
      this.topBarView.setLeftButtonBackground(2131236425);
      this.topBarView.setRightButtonBackground(2131236425);
      this.topBarView.setButton(8, isFollower ? 2131236421 : 0, 0);
      this.topBarView.setButton(2, 0, 2131833071);
      this.topBarView.setBackgroundColor(ResourceUtil.getColor(2131101669));
    } else {
      this.topBarView.setButton(1, 2131236366, 0);
      this.topBarView.setTitleColor(ResourceUtil.getResources().getColor(2131100331));
      this.topBarView.setLeftButtonBackground(2131236365);
      this.topBarView.setRightButtonBackground(2131236365);
      this.topBarView.setBackgroundColor(ResourceUtil.getColor(2131101760));

      if (isReadOnly()) {
        this.topBarView.setButton(2, 0, 2131833068);
      } else {
        this.topBarView.setButton(2, 0, 2131833071);
      }
      this.topBarView.setButton(8, isFollower ? 2131234374 : 0, 0);
      // Only the alternate style also tints the system status bar, using the same colour as the
      // bar background.
      this.adjustSystemStatusBar(null, ResourceUtil.getColor(2131101760));
    }

    if (this.isReadOnly()) {
      this.topBarView.setButton(8, 0, 0);
    }

    // Button 1 saves and exits, and button 8 opens the dropdown menu. Other ids, including 2, are
    // ignored by this listener.
    this.topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
      @Override
      public void onTopBarViewButtonClicked(View view, int id) {
        switch (id) {
          case 1:
            ToDoDetailActivity.this.onSaveClicked();
            break;
          case 8:
            ToDoDetailActivity.this.onMoreClicked(view);
            break;
        }
      }
    });
  }

  /**
   * The creator always counts as a follower. Status is ignored, so a follower with status 8 still
   * matches.
   */
  private boolean isCurrentUserFollower() {
    long curVid = MK.service(IAccount.class).getCurrentVid();

    if (this.isCreator()) {
      return true;
    }

    // A record with no follower list or an empty array falls through to false for anyone who is
    // not the creator.
    if (this.todoRecord != null &&
        this.todoRecord.followerList != null &&
        this.todoRecord.followerList.followers != null &&
        this.todoRecord.followerList.followers.length > 0) {
      for (WwTodo.Follower follower : this.todoRecord.followerList.followers) {
        if (follower.vid == curVid) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Returns null for the creator even when the creator also appears in the follower list.
   */
  private WwTodo.Follower findCurrentFollower() {
    long curVid = MK.service(IAccount.class).getCurrentVid();

    if (this.isCreator()) {
      return null;
    }

    if (this.todoRecord != null &&
        this.todoRecord.followerList != null &&
        this.todoRecord.followerList.followers != null &&
        this.todoRecord.followerList.followers.length > 0) {
      for (WwTodo.Follower follower : this.todoRecord.followerList.followers) {
        if (follower.vid == curVid) {
          return follower;
        }
      }
    }
    return null;
  }

  /**
   * Hidden only in read-only mode with an empty follower array. Status is not considered here.
   */
  private void updateFollowerVisibility() {
    if (this.isReadOnly() &&
      (todoRecord.followerList == null || todoRecord.followerList.followers == null || todoRecord.followerList.followers.length <= 0)
    ) {
      followerContainer.setVisibility(View.GONE);
    } else {
      followerContainer.setVisibility(View.VISIBLE);
    }
  }

  /**
   * remindTime is in milliseconds and 0 means "clear", which is why 0 skips the validity check. It
   * is stored as whole seconds in an int, so 1,700,000,000,123 ms becomes 1,700,000,000. Picking a
   * time in the same second as the current one sends nothing.
   */
  private void setRemindTime(long remindTime) {
    if (!TodoRemindPicker.isValidTime(remindTime) && remindTime != 0) return;

    int oldRemindTime = todoRecord.remindTimeStamp;
    int newRemindTime = (int) (remindTime / 1000);
    if (oldRemindTime == newRemindTime) return;

    this.todoRecord.remindTimeStamp = newRemindTime;
    this.remindChanged = true;

    // remindChanged stays set if the save was not issued, so the next save still carries the
    // reminder bit.
    if (this.saveChangesQuietly()) { // success
      remindChanged = false;
    }

    // Rebinding lets the header's update() refresh the reminder text whether or not the save was
    // issued.
    this.followerAdapter.notifyDataSetChanged();
  }

  /**
   * Linear scan of the helper's loaded users by remote id. It returns null until
   * loadFollowerUsers' callback has filled the helper, or when the vid was never loaded.
   */
  private User findUserByVid(long vid) {
    List<User> users = selectUserHelper.getSelectedUsers();
    if (users == null || users.size() <= 0) return null;
    for (User u : users) {
      if (u.getRemoteId() == vid) return u;
    }
    return null;
  }

  /**
   * Same scan as findUserByVid. Row binding uses this one, so rows whose user is missing stay
   * unbound.
   */
  private User getUser(long vid) {
    List<User> users = selectUserHelper.getSelectedUsers();
    if (users == null || users.size() <= 0) return null;
    for (User u : users) {
      if (u.getRemoteId() == vid) return u;
    }
    return null;
  }

  private IToDoService getToDoService() {
    // Resolved through the current profile on every call, so each save goes to whichever profile
    // is current at that moment.
    return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetToDoService();
  }

  private void setupRecyclerView() {
    // The adapter is created only once. Repeated calls only reattach a new layout manager and the
    // existing adapter.
    if (followerAdapter == null) {
      followerAdapter = new FollowerAdapter();
      followerAdapter.setRecord(this.todoRecord);
    }
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    this.recyclerView.setAdapter(this.followerAdapter);
  }

  private boolean isCreator() {
    return MK.service(IAccount.class).getCurrentVid() == this.todoRecord.creator;
  }

  /**
   * Only fromType 4 is read-only.
   */
  private boolean isReadOnly() {
    return (this.fromType == 4);
  }

  protected String getForwardTitle() {
    // Title for the forward selector, formatted with the creator name.
    return ResourceUtil.getString(2131833114, new Object[]{creatorName});
  }

  /**
   * Reached from top-bar button 1. It follows the same path as the back button.
   */
  private void onSaveClicked() {
    saveAndExit();
  }

  /**
   * A false return covers both "nothing changed" and rejected content, and only the former
   * closes the screen here. After a successful save, the result bytes are published first and the
   * close is delayed 200 ms. On error the progress is dismissed and the screen stays open.
   */
  private void saveAndExit() {
    // The callback runs only when a request was actually issued. A false return means no request
    // and no callback.
    boolean saving = saveTodoChanges(new IToDoRecordListCallback() {
      @Override
      public void onResult(int errCode, byte[] bytes) {
        if (errCode != 0) {
          ToDoDetailActivity.this.dismissProgress();
          Logger.error("ToDoDetailActivity", new Object[]{"OperateTodo err", Integer.valueOf(errCode)});
          ToastUtil.show(ResourceUtil.getString(2131833093), 3);
        } else {
          // Publishes the service's result bytes on the to-do modify topic before the delayed
          // close is scheduled.
          ResourceUtil.getEventCenter().publish("topic_todo_content_modify_right", 0, 0, 0, bytes);
          Runnable exit = new Runnable() {
            @Override
            public void run() {
              ToDoDetailActivity.this.dismissProgress();
              ToDoDetailActivity.this.finish();
            }
          };
          ToDoDetailActivity.this.mHandler.postDelayed(exit, 200L);
        }
      }
    });
    if (saving) {
      // Shown only after a request is issued. The callback dismisses it on both success and
      // failure.
      showProgress("", 10, 2000);
    } else if (!contentRejected) {
      finish();
    }
    // The soft keyboard is hidden on every path, including the rejected case where the screen
    // stays open.
    ResourceUtil.hideSoftInput(this);
  }

  private void onMoreClicked(View menuView) {
    showMoreMenu(menuView);
  }

  /**
   * Built lazily by prepareMoreMenu. Below Android O it is reused across opens, and from O up it
   * is replaced on every open.
   */
  private DropdownMenu mDropdownMenu;
  private void prepareMoreMenu() {
    if (isReadOnly()) return;

    // fromType 1 picks the styled menu constructor and the alternate icons for both items.
    boolean isNewLayout = this.fromType == 1;

    // On Android O and above the menu is rebuilt on every open. Below O it is built once, and only
    // its items are reset.
    if (mDropdownMenu == null || ResourceUtil.getSdkInt() >= Build.VERSION_CODES.O) {
      if (isNewLayout) {
        mDropdownMenu = new DropdownMenu(this, getResources().getDimensionPixelSize(2131167003), 2131236338, 2131236337, 2131100331);
      } else {
        mDropdownMenu = new DropdownMenu(this, getResources().getDimensionPixelSize(2131167003));
      }

      mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          Logger.info("ToDoDetailActivity", "onItemClick", position, id);

          // Ids 0 and 1 match the item ids passed to DropdownMenuItem below.
          switch ((int) id) {
            case 0:
              forwardTodo();
              break;
            case 1:
              chooseFollowers();
              break;
          }
        }
      });
    }

    // The item list is rebuilt on every open, so the choose-followers entry tracks the current
    // visible follower count.
    List<DropdownMenuItem> menuItemList = new ArrayList();
    menuItemList.add(new DropdownMenuItem(isNewLayout ? 2131234308 : 2131232243, ResourceUtil.getString(2131833083),
        0));
    // The choose-followers item appears only when at least one visible follower exists.
    if (followerAdapter.followers.size() >= 1) {
      menuItemList.add(new DropdownMenuItem(isNewLayout ? 2131234306 : 2131234307, ResourceUtil.getString(2131833123),
          1));
    }
    mDropdownMenu.setData(menuItemList);
  }

  private void showMoreMenu(View parentView) {
    prepareMoreMenu();
    mDropdownMenu.showAsDropDown(parentView);
  }

  /**
   * Opens a multi-select contact picker over the visible followers plus the creator, then starts a
   * conversation with the users picked. Data loading and the selection result both arrive through
   * the callback object.
   */
  private void chooseFollowers() {
    final CommonChooseParams chooseParams = new CommonChooseParams();
    chooseParams.title = ResourceUtil.getString(2131824352);
    chooseParams.multiSelect = true;
    chooseParams.showIndexBar = true;
    chooseParams.confirmBtnTextResId = 2131823994;
    chooseParams.confirmBtnCountTextResId = 2131823995;

    ContactChooseCallback<ContactChooseItem> contactChooseCallback = new ContactChooseCallback<ContactChooseItem>() {
      @Override
      public void loadDataList(final ContactChooseItem parentItem, List<ContactChooseItem> filterList,
                               List<ContactChooseItem> previousSelectedList, int deptId,
                               final ChooseDataCallback<ContactChooseItem> chooseData) {

        // Uses the adapter's filtered list, so followers marked 8 are left out of the picker.
        ArrayList<WwTodo.Follower> followers = followerAdapter.followers;
        // One extra slot holds the creator when the viewer is not the creator. Example: 3 visible
        // followers seen by a non-creator gives 4 ids.
        long[] remoteIdList = new long[isCreator() ? followers.size() : followers.size() + 1];
        int i = 0;
        for (WwTodo.Follower follower : followers) {
          remoteIdList[i++] = follower.vid;
        }

        if (!isCreator()) {
          remoteIdList[i++] = todoRecord.creator;
        }

        // Users are fetched on each load. Data reaches the picker only through chooseData inside
        // this callback, and on error the picker receives no data at all.
        IUserManager.get().getUserByIdWithScene(remoteIdList, 4, 0L, new IGetUserByIdCallback() {
          @Override
          public void onResult(int errorCode, User[] users) {
            if (errorCode != 0 || users == null || users.length < 1) {
              Logger.error("ToDoDetailActivity", new Object[]{"getUserByIdWithScene startGrpConv error", Integer.valueOf(errorCode)});
            } else {
              ArrayList<User> userList = new ArrayList<>();
              for (User user : users) {
                userList.add(user);
              }

              // Users are converted to contact items and then to an array before being wrapped as
              // choose items.
              ArrayList uCis = IContact.get().toArray_ContactItem(userList, ContactConverters.USER_TO_CONTACT_ITEM);
              IContactItem[] items = (IContactItem[]) uCis.toArray(new IContactItem[uCis.size()]);

              List<ContactChooseItem> enableItemList = new ArrayList();
              ContactChooseItem item = null;

              for (IContactItem contactItem : items) {
                item = new ContactChooseItem(contactItem);
                item.setViewType(0);
                // The current account's own entry is preselected and cannot be unchecked.
                if ((contactItem.getType() == 1) && (contactItem.getItemId() == MK.service(IAccount.class).getVid())) {
                  item.setSelected(true);
                  item.setFixed(true);
                }
                enableItemList.add(item);
              }

              // Sorted A to Z, with index titles built from the sorted list to match showIndexBar.
              List<ContactChooseItem> list = MK.service(ICommonChoose.class).sortByAZComparator(enableItemList);
              List<String> indexList = MK.service(ICommonChoose.class).buildIndexTitles(list);
              chooseData.onDataLoaded(0, parentItem, list, null, false, chooseParams.showIndexBar, indexList);
            }
          }
        });
      }

      @Override
      public boolean onSelectReulst(Activity activity, boolean isCanceled, boolean exitCompleted, List<ContactChooseItem> selectedItems) {
        Logger.debug("ToDoDetailActivity", new Object[]{"onSelectReulst()", Boolean.valueOf(isCanceled), Boolean.valueOf(exitCompleted), ResourceUtil.sizeOf(selectedItems)});

        if (ResourceUtil.sizeOf(selectedItems) <= 0) {
          Logger.error("ToDoDetailActivity", new Object[]{"startGrpConv2 select null item"});
        }

        // Only type-1 contact items with a non-null contact item become users for the
        // conversation.
        List<User> users = new ArrayList<>();

        for (ContactChooseItem item : selectedItems) {
          IContactItem contactItem = item.getContactItem();
          // Only type-1 contact items are turned into users for the message list.
          if (contactItem == null || contactItem.getType() != 1) continue;

          users.add(contactItem.getUser());
        }

        Logger.debug("ToDoDetailActivity", new Object[]{"startGrpConv2 begin. ", ResourceUtil.sizeOf(users)});
        if (ResourceUtil.sizeOf(users) > 0) {
          final User[] cKp = users.toArray(new User[users.size()]);
          if (cKp != null) {
            // Opens a message list for the chosen users. Any error code from starting the
            // conversation is passed to checkConversationErrorCode together with the user array.
            IMsg.get().startActivityByUser_MessageListActivity(cKp, new ConversationCallback() {
              @Override
              public void onResult(int errorCode, String extra) {
                IConversation.get().checkConversationErrorCode(ToDoDetailActivity.this, errorCode, extra, new Object[]{Boolean.valueOf(true), cKp});
              }
            }, 1);
          }
        }
        return false;
      }

      @Override
      public boolean onPreItemSelected(Activity activity, ContactChooseItem selectedItem, boolean addOrRemove, List<ContactChooseItem> selectedList) {
        return false;
      }
    };

    // The picker runs as its own activity. Its results arrive through the callback object, not
    // through onActivityResult.
    Intent nextIntent = MK.service(ICommonChoose.class).obtainIntent(this, chooseParams, contactChooseCallback);
    this.startActivity(nextIntent);
  }

  private void forwardTodo() {
    // The card is staged with IMsg before the selector opens. Request code 1000 routes the
    // selector's result to onForwardResult.
    IMsg.get().setForwardMessage(buildTodoCardMessage());

    ISelectFactory.get().openSelectForMsgForwardSurpportMulti(this,
    1000, 1, 0l, 0l, null, null, getForwardTitle(), null);
  }

  /**
   * The card is rebuilt from the current record here. send is passed as false.
   */
  private void onForwardResult(int resultCode, Intent backData) {
    // Only RESULT_OK forwards. A cancel or any other result code does nothing.
    switch (resultCode) {
      case Activity.RESULT_OK:
        SS.e(78503084, "forward_chat_indeed", 1);
        final MessageItem receiptMessage = this.buildTodoCardMessage();
        // The operation type chosen in the selector is read back from the result intent and passed
        // through unchanged.
        int opType = ISelectFactory.get().getForwardOpTypeFromIntent(backData);
        boolean send = false;
        // Success and failure each show their own toast text and icon.
        if (IMsg.get().forwardMessageSingle(this, backData, receiptMessage, send, opType)) {
          ToastUtil.showWithIcon(ResourceUtil.getString(2131833117), 2131234364);
        } else {
          ToastUtil.showWithIcon(ResourceUtil.getString(2131833115), 2131234278);
        }
        break;
      default:
        break;
    }
  }

  /**
   * The card carries a title formatted with creatorName, plus the record's content, creator and
   * storeid, as message type 70.
   */
  private MessageItem buildTodoCardMessage() {
    WwRichmessage.TodoCardMessage message = new WwRichmessage.TodoCardMessage();
    message.title = StringUtil.stringToBytes(ResourceUtil.getString(2131833116, new Object[]{creatorName}));
    message.content = this.todoRecord.content;
    message.creator = this.todoRecord.creator;
    message.storeid = this.todoRecord.storeid;

    // The built message is wrapped as a temporary message item for the forward APIs.
    Message msg = IMsg.get().buildMessage(70, message);
    return IMsg.get().buildTemp(msg);
  }

  private void initDatePicker() {

    // The date listener and the button listener both call back into this activity, so confirming
    // or clearing reaches setRemindTime.
    this.datePicker = new TodoRemindPicker(this, new DatePickerViewGroup.OnDatePickListener() {
      @Override
      public void onDaySelected(int year, int month, int day, Calendar calendar) {
        // Picking a day moves the picker to page 1, where the time is then chosen.
        datePicker.switchPage(1);
      }

      @Override
      public void onDateConfirmed(Calendar calendar) {
        // The confirmed Calendar is passed in milliseconds, and setRemindTime validates it, stores
        // it and saves.
        ToDoDetailActivity.this.setRemindTime(calendar.getTimeInMillis());
      }

      @Override
      public void onDateCanceled(Calendar calendar) {

      }

      @Override
      public void onMonthSelected(int year, int month, Calendar calendar) {

      }
    }, new PopupFrame.OnButtonClickListener() {
      @Override
      public void onButtonClick(int buttonIndex) {
        // Button 0 clears the reminder by passing 0. Button 2 confirms, which reaches
        // onDateConfirmed.
        switch (buttonIndex) {
          case 0:
            ToDoDetailActivity.this.setRemindTime(0);
            datePicker.dismiss();
            break;
          case 2:
            datePicker.doConfirm();
            break;
        }
      }
    });
  }

  private void showDatePicker(boolean showClear) {
    // fromType 1 gets the alternate background with text colour 0. Every other type gets the
    // default background and the literal colour below.
    int bgColor = ResourceUtil.getColor((this.fromType == 1) ? 2131101760 : 2131101669);
    // 0xFF1D2C40 is an opaque ARGB colour.
    int textColor = (this.fromType == 1) ? 0 : (0xFF1D2C40);
    // The picker is null only if initDatePicker has not run yet, in which case nothing is shown.
    if (datePicker != null) {
      datePicker.show(showClear, bgColor, textColor, 0);
    }
  }

  /**
   * position is an adapter position, so follower index is position - 1: position 3 removes
   * followers.get(2). Positions outside 1..size, including -1 from a detached holder, do nothing.
   */
  private void showRemoveFollowerDialog(final int position) {

    // A single-item sheet. performItem runs the removal runnable for the tapped index.
    final ActionSheetBuilder sheet = new ActionSheetBuilder();
    sheet.addItem(ResourceUtil.getString(2131825339) , new Runnable() {
      @Override
      public void run() {
        if (position < 1 || position >= (followerAdapter.followers.size() + 1)) {
          return;
        }

        WwTodo.Follower follower = followerAdapter.followers.get(position - 1);
        // The follower is marked 8 rather than deleted so the save reports the removal. setRecord
        // then drops it from the visible list.
        follower.status = 8;
        // Logs the follower-removal statistic before the change flag is set.
        SS.e(78503084, "remove_excutor", 1);
        followerChanged = true;
        if (saveChangesQuietly()) {
          followerChanged = false;
        }
        followerAdapter.setRecord(todoRecord);
        followerAdapter.notifyDataSetChanged();

        // filterOutUser replaces the helper's selected users with the copy minus this vid. Its
        // return value is not needed here.
        ArrayList<User> users = new ArrayList<>();
        // Works on a copy, because filterOutUser iterates its argument while replacing the
        // helper's list.
        users.addAll(selectUserHelper.getSelectedUsers());
        filterOutUser(users, follower.vid);
      }
    });

    // The sheet's clicked index is forwarded to performItem, which runs the matching runnable.
    DialogUtil.showActionSheet(this, null, sheet.getItems(), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int position) {
        sheet.performItem(position);
      }
    });
  }

  /**
   * Views for one follower row. The listeners read getAdapterPosition at event time rather than
   * capturing a position, so they follow inserts, removals and reordering.
   */
  class FollowerViewHolder extends RecyclerView.ViewHolder {
    View mRoot;
    PhotoImageView avatar;
    ConfigurableTextView nameText;
    ConfigurableTextView statusText;
    View topDivider;
    View bottomDivider;

    public FollowerViewHolder(View itemView) {
      super(itemView);
      if (itemView == null) return;
      this.mRoot = itemView;
      this.avatar = (PhotoImageView) SuperActivity.findViewById(itemView, 2131304550);
      this.nameText = (ConfigurableTextView) SuperActivity.findViewById(itemView, 2131304551);

      this.statusText = (ConfigurableTextView) SuperActivity.findViewById(itemView, 2131304552);
      this.topDivider = (View) SuperActivity.findViewById(itemView, 2131296539);
      this.bottomDivider = (View) SuperActivity.findViewById(itemView, 2131296540);

      this.mRoot.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          int adapterPosition = getAdapterPosition();
          // Rejects the header (0), a detached holder (-1) and positions past the last follower.
          if (followerAdapter.followers == null || followerAdapter.followers.size() + 1 <= adapterPosition || adapterPosition < 1) {
            return;
          }
          WwTodo.Follower follower = followerAdapter.followers.get(adapterPosition - 1);
          long vid = follower.vid;

          // The User comes from the helper, so taps do nothing until the asynchronous user load
          // has finished.
          User user = findUserByVid(vid);
          if (user == null) return;
          try {
            // Opens contact details with scene type 4. Any throwable is logged, so a failing
            // navigation does not crash the tap.
            IContact.get().startContactDetailActivity(ToDoDetailActivity.this, user,
            new UserSceneType(4, 0L));
          } catch (Throwable e) {
            Logger.error("ToDoDetailActivity", new Object[]{"navToCustomerServiceProfile err:", e});
          }
        }
      });

      // The long-press removal is wired once, at holder creation, and only for the creator in an
      // editable mode.
      if (isCreator() && !isReadOnly()) {
        this.mRoot.setOnLongClickListener(new View.OnLongClickListener() {
          @Override
          public boolean onLongClick(View v) {
            if (followerAdapter.followers == null) {
              return false;
            }

            // The position is not checked here. The dialog's runnable checks it against the
            // current list when the user confirms.
            showRemoveFollowerDialog(getAdapterPosition());

            return true;
          }
        });
      }
    }
  }

  /**
   * Header row holding the content, source message, reminder and follower summary. Full binding
   * runs once, in the constructor. Later rebinds through update() refresh only the follower
   * summary and the reminder text.
   */
  class DetailViewHolder extends RecyclerView.ViewHolder {
    public View contentEmptyView;
    public View creatorRow;
    public PhotoImageView creatorAvatar;
    public TextView creatorNameText;
    public MessageItemTextView contentText;
    /**
     * Shown only to the creator of an open record. In read-only mode it is made non-focusable and
     * the placeholder stays in front.
     */
    public EmojiconEditText contentEdit;
    /**
     * Linkified copy of the content, shown inside the placeholder while the editor is hidden.
     */
    public MessageItemTextView contentReadonlyText;
    public View contentEditPlaceholder;
    public View contentEditContainer;

    /**
     * Container for the source-message row. It is hidden unless bindLocateMessage reveals it.
     */
    public View locateContainer;
    public CommonItemView locateItem;
    public View remindContainer;
    public CommonItemView remindItem;
    public CommonItemView followerItem;
    public View followerDivider;

    public DetailViewHolder(View itemView) {
      super(itemView);

      if (itemView == null) return;

      this.contentEmptyView = itemView.findViewById(2131304558);
      this.creatorRow = itemView.findViewById(2131304563);
      this.creatorAvatar = (PhotoImageView) itemView.findViewById(2131304564);
      this.creatorNameText = (TextView) itemView.findViewById(2131304562);
      this.contentText = (MessageItemTextView) itemView.findViewById(2131304554);
      this.contentEdit = (EmojiconEditText) itemView.findViewById(2131304555);
      this.contentReadonlyText = (MessageItemTextView) itemView.findViewById(2131304556);
      this.contentEditPlaceholder = itemView.findViewById(2131304557);
      this.contentEditContainer = itemView.findViewById(2131301860);

      this.locateContainer = itemView.findViewById(2131301075);
      this.locateItem = (CommonItemView) itemView.findViewById(2131304570);
      // Container for the reminder row. bindRemind decides its visibility on every full bind.
      this.remindContainer = itemView.findViewById(2131296498);
      this.remindItem = (CommonItemView) itemView.findViewById(2131304544);
      this.followerItem = (CommonItemView) itemView.findViewById(2131304547);
      // The arrow is hidden on the follower summary row from the start.
      this.followerItem.setArrowVisible(false);
      this.followerDivider = itemView.findViewById(2131297914);
      bindContent();
      bindLocateMessage();
      bindFollowerSection();
      // A new header holder replaces the activity's datePicker with a fresh instance.
      initDatePicker();
      bindRemind();
      // Reads followerAdapter.followers, which exists because setupRecyclerView runs before the
      // adapter creates any holder.
      bindFollowerInfo();
      // Runs again after bindRemind, so the reminder text is set even when bindRemind returned
      // early and hid the row.
      bindRemindText();
    }
    /**
     * Returns true when there are no entries, or when no follower has bit 1, 2 or 4 set. Followers
     * with only bit 8 or 0x10 count as inactive.
     */
    private boolean hasNoActiveFollowers(WwTodo.FollowerList followerList) {
      if (followerList == null) return true;
      if (followerList.followers == null || followerList.followers.length <= 0) {
        return true;
      }
      boolean b = false;
      for (WwTodo.Follower follower : followerList.followers) {
        // The three bit tests are combined with OR, so statuses such as 3 or 6 count as active,
        // and 8 alone does not.
        if ((follower.status & 2) > 0 || (follower.status & 1) > 0 || (follower.status & 4) > 0) {
          b = true;
          break;
        }
      }
      return !b;
    }
    private void bindContent() {
      if (!isCreator() || todoRecord.todoStatus == 1) {
        this.contentEmptyView.setVisibility(View.VISIBLE);
        this.contentEditContainer.setVisibility(View.GONE);
        // Only non-creators see the creator row. An empty creator name falls back to a default
        // string resource.
        if (!isCreator()) {
          this.creatorRow.setVisibility(View.VISIBLE);
          this.creatorAvatar.setContact(creatorHeadUrl);
          this.creatorNameText.setText(StringUtil.isEmpty(creatorName) ?
          ResourceUtil.getString(2131824109) : creatorName);
        } else {
          this.creatorRow.setVisibility(View.GONE);
        }
        contentText.setAutoLinkMaskCompat(7);
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append(StringUtil.bytesToString(todoRecord.content));
        contentText.setText(sp);
        return;
      }

      // The starting text is captured before the editor is filled.
      editedContent = StringUtil.bytesToString(todoRecord.content);
      this.contentEmptyView.setVisibility(View.GONE);
      this.contentEditContainer.setVisibility(View.VISIBLE);
      // The IME action gets a label. The editor-action listener below returns false, so the
      // keyboard's default handling still runs.
      this.contentEdit.setImeActionLabel("ok", EditorInfo.IME_ACTION_DONE);
      this.contentEdit.setText(StringUtil.bytesToString(todoRecord.content));
      // Places the cursor at the end of the decoded text.
      this.contentEdit.setSelection(StringUtil.bytesToString(todoRecord.content).length());

      // Read-only returns before any listener is attached, so the editor can never change the
      // record in this mode.
      if (isReadOnly()) {
        this.contentEdit.setFocusable(false);
        this.contentEditPlaceholder.setVisibility(View.VISIBLE);
        contentReadonlyText.setAutoLinkMaskCompat(7);
        SpannableStringBuilder spContent = new SpannableStringBuilder();
        spContent.append(StringUtil.bytesToString(todoRecord.content));
        contentReadonlyText.setText(spContent);
        return;
      }

      this.contentEdit.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
          // Every change re-encodes the whole text into the record, so a later save sends the
          // latest text without reading the view.
          contentEditing = true;
          contentChanged = true;
          todoRecord.content = StringUtil.stringToBytes(s.toString());
          showSoftInput();
        }
      });

      this.contentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
          return false;
        }
      });

      this.contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
          // contentEditing follows focus, and updateTopBarButtons then repaints the bar for the
          // current mode.
          ToDoDetailActivity.this.contentEditing = hasFocus;
          ToDoDetailActivity.this.updateTopBarButtons();

          if (hasFocus) {
            showSoftInput();
          }
        }
      });

      // The editor starts hidden behind the placeholder. Tapping the placeholder or text swaps it
      // in and requests focus, and the focus listener then shows the keyboard and refreshes the
      // top bar.
      this.contentEdit.setVisibility(View.GONE);
      this.contentEditPlaceholder.setVisibility(View.VISIBLE);
      contentReadonlyText.setAutoLinkMaskCompat(7);
      SpannableStringBuilder spContent = new SpannableStringBuilder();
      spContent.append(StringUtil.bytesToString(todoRecord.content));
      contentReadonlyText.setText(spContent);

      View.OnClickListener contentPlaceholderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          contentEdit.setVisibility(View.VISIBLE);
          contentEditPlaceholder.setVisibility(View.GONE);
          contentEdit.requestFocus();
        }
      };

      this.contentEditPlaceholder.setOnClickListener(contentPlaceholderListener);
      this.contentReadonlyText.setOnClickListener(contentPlaceholderListener);
    }

    /**
     * Creators get an add icon, unless in read-only mode, plus a count or an empty-state text.
     * Non-creators get a tip string with the count appended when any follower is visible.
     */
    private void bindFollowerInfo() {
      if (isCreator()) {
        if (isReadOnly()) {
          this.followerItem.setButtonOne(null);
        } else {
          this.followerItem.setButtonOne(getResources().getDrawable(2131236057));
        }

        this.followerItem.setButtonTwo("");
        // With no visible followers, only the empty-state content info is set and button two stays
        // blank.
        if (followerAdapter.followers == null || followerAdapter.followers.size() <= 0) {
          this.followerItem.setContentInfo(ResourceUtil.getString(2131833045));
          return;
        }
        if (followerAdapter.followers.size() > 0) {
          // The count is the visible list size, so removed followers are not counted. For example,
          // 4 entries with one marked 8 shows 3.
          this.followerItem.setButtonTwo(ResourceUtil.getString(2131833046, new Object[]{followerAdapter.followers.size()}));
          followerItem.setArrowVisible(false);
        }
        this.followerItem.setContentInfo(ResourceUtil.getString(2131833044));
        return;
      }

      // Non-creators start from a base tip. The count text is appended only when at least one
      // follower is visible.
      String tipText = ResourceUtil.getString(2131833051);
      if (followerAdapter.followers != null && followerAdapter.followers.size() > 0) {
        tipText += ResourceUtil.getString(2131833052, new Object[]{followerAdapter.followers.size()});
        followerItem.setArrowVisible(false);
      }
      this.followerItem.setContentInfo(tipText);
    }

    /**
     * Hidden for non-followers. In read-only mode it is also hidden for a follower whose status
     * has bit 8, 0x10 or 1, and when no reminder is set. The click listener is attached only when
     * editable.
     */
    private void bindRemind() {
      if (!isCurrentUserFollower()) {
        remindContainer.setVisibility(View.GONE);
        return;
      }

      // findCurrentFollower returns null for the creator, so the status checks below never hide
      // the row from the creator.
      WwTodo.Follower theFollower = findCurrentFollower();
      if (theFollower != null && fromType == 4
          && ((theFollower.status & 8) > 0
          || (theFollower.status & 0x10) > 0
          || (theFollower.status & 1) > 0)) {
        remindContainer.setVisibility(View.GONE);
        return;
      }

      remindContainer.setVisibility(View.VISIBLE);
      bindRemindText();

      if (isReadOnly()) {
        this.remindItem.setButtonOne(null);
        // Read-only with no reminder hides the row after its text has already been bound.
        if (todoRecord.remindTimeStamp <= 0) {
          remindContainer.setVisibility(View.GONE);
          return;
        }
        return;
      }

      this.remindItem.setButtonOne(ResourceUtil.getDrawable(2131236057));
      // The click listener is attached only in editable modes. It opens either the picker or the
      // preset list.
      this.remindItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onRemindClicked();
        }
      });
    }

    /**
     * The title is the same in both branches. Only the right-hand time text changes.
     */
    private void bindRemindText() {
      this.remindItem.setTitleColor(ResourceUtil.getColor(2131101639));
      if (todoRecord.remindTimeStamp > 0) {
        // The int seconds are widened to long before multiplying. 1,700,000,000 × 1000 does not
        // fit in an int.
        String remindTime = TimeFormatter.format((((long) todoRecord.remindTimeStamp) * 1000), false, true, true, false);

        this.remindItem.setRightText(remindTime);
        this.remindItem.setTitle(ResourceUtil.getString(2131833041));
      } else {
        this.remindItem.setRightText("");
        this.remindItem.setTitle(ResourceUtil.getString(2131833041));
      }
    }

    private void bindFollowerSection() {
      // In editable modes the follower section always shows. In read-only mode it shows only when
      // at least one active follower exists.
      if (!isReadOnly()
          || (todoRecord.followerList != null && todoRecord.followerList.followers != null && todoRecord.followerList.followers.length > 0
              && !hasNoActiveFollowers(todoRecord.followerList))) {
        followerItem.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        this.followerItem.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Checked again at tap time, even though read-only mode with visible followers leaves
            // this row shown.
            if (isReadOnly()) return;

            if (todoRecord.todoStatus == 1) {
              ToastUtil.show(ResourceUtil.getString(2131833069), 3);
              return;
            }

            // For non-creators the tap does nothing beyond the checks above.
            if (isCreator()) {
              selectExecutors();
            }
          }
        });
        return;
      }

      this.followerItem.setVisibility(View.GONE);
      this.followerDivider.setVisibility(View.GONE);
    }

    /**
     * Shown only to the creator. With a msgid, the source message is looked up asynchronously. If
     * the lookup fails, the row falls back to fromInfo's name when one exists. Without a msgid,
     * createSource 1 gives a static, non-clickable row.
     */
    private void bindLocateMessage() {
      // Hidden first, so every early return below leaves the row hidden.
      this.locateContainer.setVisibility(View.GONE);
      if (!isCreator()) {
        return;
      }

      if (todoRecord.msgid > 0) {
        this.locateContainer.setVisibility(View.VISIBLE);
        if (isReadOnly()) {
          this.locateItem.setButtonOne(null);
        } else {
          this.locateItem.setButtonOne(getResources().getDrawable(2131236057));
        }

        try {
          // The lookup passes conversation id 0 together with the record's message id.
          IMsg.get().pickMessage(0L, todoRecord.msgid, new IPickMessageCallback() {
            @Override
            public void onResult(final int errCode, final Message message) {
              Runnable run = new Runnable() {
                @Override
                public void run() {
                  if (errCode != 0) {
                    Logger.error("ToDoDetailActivity", new Object[]{"initLocateMsg onResult", Integer.valueOf(errCode)});
                    // The fallback is shown only when fromInfo has a non-empty name. The fallback
                    // row has no icon and no click listener.
                    if (todoRecord.fromInfo != null && todoRecord.fromInfo.name.length > 0) {
                      locateItem.setButtonOne(null);
                      locateItem.setContentInfo(ResourceUtil.getString(2131833089));
                      locateItem.setButtonTwoMaxWidth(ResourceUtil.dip2px(200.0f));
                      locateItem.setButtonTwo(StringUtil.bytesToString(todoRecord.fromInfo.name));
                    }
                    return;
                  }

                  // The conversation is found from the message's conversation id. If it is not
                  // known locally, the row keeps its icon but gets no texts or listener.
                  final ConversationItem conversation = IConversation.get().getConversationItemByRemoteId(message.getInfo().conversationId);
                  if (conversation != null) {

                    // A one-to-one conversation gets its own label. Every other conversation shows
                    // its title, capped at 200dp.
                    if ((conversation.getConversationType() == 1 && conversation.isPersonalChat())) {
                      locateItem.setContentInfo(ResourceUtil.getString(2131833090));
                      locateItem.setButtonTwo(ResourceUtil.getString(2131833091));
                    } else {
                      locateItem.setContentInfo(ResourceUtil.getString(2131833089));
                      locateItem.setButtonTwoMaxWidth(ResourceUtil.dip2px(200.0f));

                      locateItem.setButtonTwo(conversation.getDisplayTitle());
                    }

                    // Set only when a conversation resolves. Otherwise the field keeps -1.
                    linkedConversationId = conversation.getLocalId();

                    locateItem.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                        if (isReadOnly()) return;

                        // Navigation is refused with an alert when the user has not joined an
                        // external or group conversation.
                        if (!conversation.isJoined() && (conversation.isExternal() || conversation.isGroup())) {
                          DialogUtil.showAlertDialog(ToDoDetailActivity.this, null, ResourceUtil.getString(2131833128), ResourceUtil.getString(2131823994), null);
                          return;
                        }

                        SS.e(78503084, "back_to_chat", 1);
                        // The locate action values are passed as they stand, together with the
                        // record's msgid, to the message-list screen.
                        MessageListActivity_LocatePositionAction action = new MessageListActivity_LocatePositionAction();
                        action.setAction(2);
                        action.setExtraAction(65536);
                        IMsg.get().startActivityByIdWithoutClearTop_MessageListActivity(
                            conversation.getId(), 0l, todoRecord.msgid, false, action);
                      }
                    });
                  }
                }
              };
              // The lookup callback may arrive off the main thread, and the runnable touches
              // views, so it is posted to the main-looper handler.
              mHandler.post(run);
            }
          });
        } catch (Throwable e) {
          // Only exceptions thrown by the pickMessage call itself land here. The row stays visible
          // with its icon.
          Logger.error("ToDoDetailActivity", new Object[]{"initLocateMsg pickmessage err", e.getMessage()});
        }
        return;
      }

      // Reached only without a msgid.
      if (todoRecord.createSource == 1L) {
        this.locateContainer.setVisibility(View.VISIBLE);
        this.locateItem.setContentInfo(ResourceUtil.getString(2131833090));
        this.locateItem.setButtonTwo(ResourceUtil.getString(2131833070));
        this.locateItem.setButtonOne(null);
        this.locateItem.setClickable(false);
      }
    }

    private void showSoftInput() {
      if (this.contentEdit != null) {
        ResourceUtil.showSoftInput(this.contentEdit);
      }
    }

    public void update() {
      bindFollowerInfo();
      bindRemindText();
    }
  }

  /**
   * Position 0 is always the DetailViewHolder header, and positions 1..n map to
   * followers.get(position - 1). The list leaves out status-8 followers. It puts replied (bit 4)
   * first, then waiting (bit 2), then the rest, each group newest updatetime first.
   */
  class FollowerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Distinct ints for the two row types. getItemViewType maps position 0 to the header and every
     * other position to a follower.
     */
    private int viewTypeHeader = 1;
    private int viewTypeFollower = 2;

    /**
     * Null until setRecord first runs. setRecord always replaces it with a new list, even for a
     * record with no followers.
     */
    ArrayList<WwTodo.Follower> followers = null;

    public void setRecord(WwTodo.TodoRecord todoRecord) {
      // The list is replaced rather than cleared, so code holding the old list keeps the old
      // contents.
      this.followers = new ArrayList<>();
      if (todoRecord.followerList == null || todoRecord.followerList.followers == null || todoRecord.followerList.followers.length <= 0) {
        return;
      }
      ArrayList<Pair<WwTodo.Follower, Integer>> repliedFollower = new ArrayList<>();
      ArrayList<Pair<WwTodo.Follower, Integer>> waitingFollower = new ArrayList<>();
      ArrayList<Pair<WwTodo.Follower, Integer>> otherFollower = new ArrayList<>();
      for (int i = 0; i < todoRecord.followerList.followers.length; i++) {
        // This is an exact match, so a status combining 8 with another bit is not skipped here,
        // unlike the bit tests elsewhere.
        if (todoRecord.followerList.followers[i].status == 8) {
          continue;
        }

        // Bit 4 is tested before bit 2, so a status with both lands in the replied group.
        if ((todoRecord.followerList.followers[i].status & 4) > 0) {
          // Each pair keeps the follower's updatetime as its sort key.
          repliedFollower.add(Pair.create(todoRecord.followerList.followers[i], todoRecord.followerList.followers[i].updatetime));
        } else if ((todoRecord.followerList.followers[i].status & 2) > 0) {
          waitingFollower.add(Pair.create(todoRecord.followerList.followers[i], todoRecord.followerList.followers[i].updatetime));
        } else {
          otherFollower.add(Pair.create(todoRecord.followerList.followers[i], todoRecord.followerList.followers[i].updatetime));
        }
      }

      // newest update time first
      Comparator<Pair<WwTodo.Follower, Integer>> sortFunc = new Comparator<Pair<WwTodo.Follower, Integer>>() {
        @Override
        public int compare(Pair<WwTodo.Follower, Integer> o1, Pair<WwTodo.Follower, Integer> o2) {
          // This orders by descending updatetime. Equal times return 0, and Collections.sort is
          // stable, so ties keep their array order.
          if (o1 == o2 || o1.second.intValue() == o2.second.intValue()) {
            return 0;
          }
          return o1.second.intValue() > o2.second.intValue() ? -1 : 1;
        }
      };
      Collections.sort(repliedFollower, sortFunc);
      Collections.sort(waitingFollower, sortFunc);
      Collections.sort(otherFollower, sortFunc);

      for (Pair<WwTodo.Follower, Integer> replied : repliedFollower) {
        followers.add(replied.first);
      }

      for (Pair<WwTodo.Follower, Integer> waiting : waitingFollower) {
        followers.add(waiting.first);
      }

      for (Pair<WwTodo.Follower, Integer> other : otherFollower) {
        followers.add(other.first);
      }
    }

    @Override
    public int getItemCount() {
      // The header row always exists, so the count is at least 1 even with no followers.
      if (followers == null) return 1;
      return followers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
      if (position == 0) {
        return viewTypeHeader;
      }
      return viewTypeFollower;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Casting position 0 to the header holder depends on getItemViewType returning the header
      // type there.
      if (position == 0) {
        updateHeader((DetailViewHolder) holder);
      } else {
        bindFollower((FollowerViewHolder) holder, position);
      }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (viewType == viewTypeFollower) {
        // Rows are inflated with no parent, and each type has its own layout.
        View itemView = LayoutInflater.from(ToDoDetailActivity.this).inflate(2131495826, null);
        return new FollowerViewHolder(itemView);
      }

      if (viewType == viewTypeHeader) {
        View itemView = LayoutInflater.from(ToDoDetailActivity.this).inflate(2131495827, null);
        return new DetailViewHolder(itemView);
      }

      // getItemViewType produces only the two types, so this null is not reached from it.
      return null;
    }

    public void updateHeader(DetailViewHolder holder) {
      if (holder == null) return;
      holder.update();
    }

    public void bindFollower(FollowerViewHolder holder, int position) {
      // Follower rows occupy positions 1 to size. Anything outside that range is ignored.
      if (position < 0 || position >= followers.size() + 1) {
        return;
      }
      if (holder == null) return;

      if (position > 0 && position < followers.size() + 1) {
        WwTodo.Follower follower = followers.get(position - 1);
        // The last row hides its top divider. The first row shows a bottom divider only when the
        // viewer is the creator.
        bindFollowerItem(holder, follower, position == getItemCount() - 1, position == 1 && isCreator());
      } else {
        onHeaderClicked();
      }
    }
  }

  /**
   * Preselects the helper's users and drops the current user from the result. The merged followers
   * are saved immediately, and the result bytes are published whatever errCode is.
   */
  private void selectExecutors() {
    // The helper's users are the preselection, and -1L is passed as given to the default select
    // params. The callback runs after the picker closes.
    Intent intent = ISelectFactory.get().obtainIntent(this, ToDoSelectUserHelper.buildDefaultSelectParams(-1L, selectUserHelper.getSelectedUsers()), new SelectFactoryConstant.SelectCallback() {
      @Override
      public void onSelectReulst(Activity activity, boolean canceled, IContactItem[] selectedItems) {
        if (canceled) return;

        selectedContactItems = selectedItems;
        // Picking fewer users than the original active followers counts as a change even before
        // the merge.
        if (selectedItems != null && selectedItems.length < originalFollowerVids.size()) {
          followerChanged = true;
        }

        ArrayList<User> selectedUserList = new ArrayList<>();
        // An empty or null selection clears the helper and leaves the new list empty, so
        // updateFollowers marks every old follower 8.
        if (selectedItems != null && selectedItems.length != 0) {
          ArrayList uciList = IContact.get().toArray_ContactItem(selectedItems, ContactConverters.CONTACT_ITEM_TO_USER);
          // A null conversion clears the helper and leaves selectedUserList empty, which again
          // removes every old follower.
          if (uciList == null) {
            selectUserHelper.setSelectedUsers(new ArrayList());
          } else {
            long currentUserVid = MK.service(IAccount.class).getCurrentVid();
            // filterOutUser also sets the helper's users to this filtered list.
            selectedUserList = filterOutUser(uciList, currentUserVid);
          }
        } else {
          selectUserHelper.setSelectedUsers(new ArrayList());
          selectedUserList = new ArrayList<>();
        }

        // updateFollowers rewrites the record's follower array. The adapter then rebuilds its
        // sorted, filtered view from that array.
        updateFollowers(selectedUserList);
        followerAdapter.setRecord(todoRecord);
        followerAdapter.notifyDataSetChanged();

        boolean saved = saveTodoChanges(new IToDoRecordListCallback() {
          @Override
          public void onResult(int errCode, byte[] bytes) {
            ResourceUtil.getEventCenter().publish("topic_todo_content_modify_right", 0, 0, 0, bytes);
          }
        });
        // If the content check blocks the save, followerChanged stays set and the next save still
        // carries bit 4.
        if (saved) {
          followerChanged = false;
        }
      }
    });
    this.startActivity(intent);
  }

  /**
   * Has a side effect: the helper's selected users become the filtered list.
   */
  private ArrayList<User> filterOutUser(ArrayList<User> users, long filterOut) {
    // For example, removing vid 7 from users [5, 7, 9] leaves [5, 9] in both the returned list and
    // the helper.
    ArrayList<User> userList = new ArrayList<>();
    for (User user : users) {
      if (user.getRemoteId() == filterOut) {
        continue;
      }
      userList.add(user);
    }
    selectUserHelper.setSelectedUsers(userList);
    return userList;
  }

  /**
   * Merges the chosen users into the record: old followers not chosen are marked 8, chosen old
   * followers are kept, and new vids are added with status 2. For example, old {a:2, b:4} and
   * chosen {b, c} gives b and c kept and a marked 8.
   */
  private void updateFollowers(ArrayList<User> newFollowerUsers) {
    // Chosen vids go into a set, so duplicate users in the selection collapse to one follower.
    HashSet<Long> vids = new HashSet<Long>();

    for (User user : newFollowerUsers) {
      vids.add(user.getRemoteId());
    }

    ArrayList<WwTodo.Follower> removedFollowers = new ArrayList<>();
    HashMap<Long, WwTodo.Follower> keepFollowers = new HashMap<>();
    WwTodo.Follower[] oldFollowers = null;

    if (todoRecord !=null &&
        todoRecord.followerList != null &&
        todoRecord.followerList.followers != null) {
      oldFollowers = todoRecord.followerList.followers;
    }
    if (oldFollowers != null) {
      for (WwTodo.Follower follower : oldFollowers) {
        // Followers that were not chosen again are kept in the array with status 8, so the save
        // sends their removal.
        if (!vids.contains(follower.vid)) {
          follower.status = 8;
          removedFollowers.add(follower);
          followerChanged = true;
          SS.e(78503084, "remove_excutor", 1);
        } else {
          // A re-chosen follower carrying bit 8 is reset to 2. Any other status, such as 4, is
          // kept as it is.
          if ((follower.status & 8) > 0) {
            follower.status = 2;
          }
          keepFollowers.put(follower.vid, follower);
        }
        // Removing every old vid leaves only brand-new vids in the set for the loop below. A vid
        // listed twice in the old array is kept on its first pass and marked removed on its
        // second.
        vids.remove(follower.vid);
      }
    }

    // Only vids not present in the old array remain, and each becomes a new follower with status
    // 2.
    for (Long vid : vids) {
      WwTodo.Follower follower = new WwTodo.Follower();
      follower.vid = vid;
      follower.status = 2;
      keepFollowers.put(follower.vid, follower);
    }

    if (todoRecord.followerList == null) {
      todoRecord.followerList = new WwTodo.FollowerList();
    }

    // Sized for kept plus removed followers. HashMap values come in no fixed order, and the
    // adapter sorts the array for display.
    todoRecord.followerList.followers = new WwTodo.Follower[keepFollowers.size() + removedFollowers.size()];

    int i = 0;
    for (WwTodo.Follower follower : keepFollowers.values()) {
      todoRecord.followerList.followers[i++] = follower;
      // A kept vid outside the baseline also counts as a change. This covers new vids and ones
      // re-added after an earlier removal.
      if (!originalFollowerVids.contains(follower.vid)) {
        followerChanged = true;
      }
    }

    if (removedFollowers.size() > 0) {
      for (WwTodo.Follower removeFollower : removedFollowers) {
        removeFollower.status = 8;
        todoRecord.followerList.followers[i++] = removeFollower;
      }
      followerChanged = true;
    }
  }

  private HashSet<Long> originalFollowerVids;

  /**
   * originalFollowerVids is the baseline of followers without status 8, and selectExecutors and
   * updateFollowers compare against it. The vids array is sized to the full list, so skipped
   * status-8 entries leave trailing zeros: 3 followers with one removed gives [a, b, 0].
   */
  private void loadFollowerUsers() {
    this.originalFollowerVids = new HashSet<>();

    if (todoRecord.followerList == null ||
        todoRecord.followerList.followers == null ||
        todoRecord.followerList.followers.length <= 0) {
      return;
    }

    long vids[] = new long[todoRecord.followerList.followers.length];
    int i = 0;

    for (WwTodo.Follower follower : todoRecord.followerList.followers) {
      if (follower.status != 8) {
        vids[i++] = follower.vid;
        originalFollowerVids.add(follower.vid);
      }
    }

    // Users arrive asynchronously. Until they do, follower rows stay unbound because getUser finds
    // nothing.
    IUserManager.get().getUserByIdWithScene(vids, 4, 0L, new IGetUserByIdCallback() {
      @Override
      public void onResult(int errorCode, User[] users) {
        // On error, the helper keeps whatever users it had and follower rows stay unbound.
        if (errorCode != 0 || users == null || users.length < 1) {
          Logger.error("ToDoDetailActivity", new Object[]{"getUserByIdWithScene error", Integer.valueOf(errorCode)});
        } else {
          ArrayList<User> retList = new ArrayList<>();
          for (User user : users) {
            retList.add(user);
          }

          // The helper is replaced with the fetched users and the adapter rebinds, so follower
          // rows can now find their User.
          selectUserHelper.setSelectedUsers(retList);
          if (followerAdapter != null) {
            followerAdapter.notifyDataSetChanged();
          }
        }
      }
    });
  }

  /**
   * Content is validated only when it was edited. Empty content is rejected with a toast, and more
   * than 4000 characters with a dialog; either rejection returns false and sends nothing. Flag
   * bits are 1 always, 2 for content, 4 for followers and 0x20 for the reminder, so a content and
   * reminder edit sends 0x23. True means the request was issued, not that the server accepted it.
   */
  private boolean saveTodoChanges(IToDoRecordListCallback callback) {
    // Reset on every call, so a previous rejection does not keep blocking exit once the content is
    // valid.
    contentRejected = false;
    if (this.contentChanged) {
      if (todoRecord.content == null || todoRecord.content.length <= 0) {
        ToastUtil.show(ResourceUtil.getString(2131833092), 3);
        contentRejected = true;
        return false;
      }

      String contentString = StringUtil.bytesToString(todoRecord.content);
      // The limit counts UTF-16 chars of the decoded text, not stored bytes.
      if (contentString != null && contentString.length() > 4000) {
        String t = ResourceUtil.getString(2131833072, new Object[]{Integer.valueOf(4000)});

        DialogUtil.showTipDialog(this, null, t,
            ResourceUtil.getString(2131824089), null, null);
        contentRejected = true;
        return false;
      }
    }

    // With nothing pending no request is made. contentRejected is still false here, so saveAndExit
    // simply closes.
    if ((!this.contentChanged && !this.followerChanged && !this.remindChanged)) {
      return false;
    }

    int flag = 0;
    if (followerChanged) {
      flag |= 4;
    }

    if (contentChanged) {
      flag |= 2;
    }

    if (remindChanged) {
      flag |= 0x20;
    }

    flag |= 1;
    // The whole record is sent with the assembled mask.
    operateTodo(flag, callback);
    return true;
  }

  /**
   * Passes no callback, so operateTodo substitutes one that only logs errors. True still means
   * only that the request was issued.
   */
  private boolean saveChangesQuietly() {
    boolean saved = saveTodoChanges(null);
    return saved;
  }

  private void onRemindClicked() {
    if (isLocalRemindSupported()) {
      // The clear button is offered only when a reminder exists. For example, remindTimeStamp 0
      // shows the picker without it.
      boolean showClear = (todoRecord.remindTimeStamp > 0);
      showDatePicker(showClear);
    } else {
      // Settings shows the preset options, and the chosen item comes back through
      // onRemindOptionSelected.
      ISetting.get().onAddRemind_todoDetailActivity(this, (item) -> this.onRemindOptionSelected(item));
    }
  }

  private void onHeaderClicked() {
  }

  private boolean isLocalRemindSupported() {
    return true;
  }

  /**
   * Tags 1 to 3 use preset times from settings. Tag 4 opens the picker without a clear button.
   */
  void onRemindOptionSelected(unnamed.ListItem item) {
    switch (item.tagId) {
      case 1:
        long atimeStamp;
        // Preset time in milliseconds from settings. setRemindTime still validates it and skips
        // the save when it is unchanged.
        atimeStamp = ISetting.get().getRemindConfigActionTimeInMillis(1);
        setRemindTime(atimeStamp);
        break;
      case 2:
        atimeStamp = ISetting.get().getRemindConfigActionTimeInMillis(2);
        setRemindTime(atimeStamp);
        break;
      case 3:
        atimeStamp = ISetting.get().getRemindConfigActionTimeInMillis(3);
        setRemindTime(atimeStamp);
        break;
      case 4:
        showDatePicker(false);
        break;
      default:
        break;
    }
  }

  /**
   * Runs synchronously on the caller's thread. With no callback, errors are only logged.
   */
  private void operateTodo(final int flag, final IToDoRecordListCallback callback) {
    // The branch only chooses the callback. Both branches send the same flag and record.
    Runnable op = new Runnable() {
      @Override
      public void run() {
        if (callback == null) {
          getToDoService().OperateTodo(flag, todoRecord, new IToDoRecordListCallback() {
            @Override
            public void onResult(int errCode, byte[] resultPair) {
              if (errCode != 0) {
                Logger.error("ToDoDetailActivity", new Object[]{"OperateTodo err", Integer.valueOf(errCode)});
              }
            }
          });
        } else {
          getToDoService().OperateTodo(flag, todoRecord, callback);
        }
      }
    };
    op.run();
  }

  /**
   * Rows whose user has not loaded yet are left unbound. Only statuses 1, 2, 4 and 8 are matched
   * exactly, and any other value leaves statusText as previously bound.
   */
  private void bindFollowerItem(FollowerViewHolder holder, WwTodo.Follower follower, boolean isLast, boolean isCreator) {
    User user = getUser(follower.vid);
    if (user == null) return;

    holder.avatar.setContact(user.getHeadUrl());
    // The row name comes from IConversation's display name for this user.
    holder.nameText.setText(IConversation.get().getTemp(user).getDisplayName(true));
    holder.topDivider.setVisibility(isLast ? View.GONE : View.VISIBLE);
    holder.bottomDivider.setVisibility(isCreator ? View.VISIBLE : View.GONE);

    switch (follower.status) {
      case 1:
        holder.statusText.setVisibility(View.VISIBLE);
        holder.statusText.setText(ResourceUtil.getString(2131833050));
        break;
      case 2:
        holder.statusText.setVisibility(View.INVISIBLE);
        break;
      case 4:
        holder.statusText.setVisibility(View.VISIBLE);
        holder.statusText.setText(ResourceUtil.getString(2131833048));
        break;
      case 8:
        holder.statusText.setVisibility(View.VISIBLE);
        holder.statusText.setText(ResourceUtil.getString(2131833049));
        break;
      default:
        break;
    }
  }

  private void parseIntentParam() {
    Intent intent = this.getIntent();

    // The key matches the one newIntent writes.
    ToDoDetailParam todoDetailParam = intent.getParcelableExtra("todo_content_detail_key");
    creatorName = todoDetailParam.todoId;
    creatorHeadUrl = todoDetailParam.todoKey;
    this.fromType = todoDetailParam.fromType;

    if (todoDetailParam != null) {
      try {
        todoRecord = WwTodo.TodoRecord.parseFrom(todoDetailParam.extraData);
      } catch (Throwable r) {
        Logger.error("ToDoDetailActivity", new Object[]{r});
      }
    }
  }

  /**
   * Set true on any text change and then tracks the editor's focus.
   */
  private boolean contentEditing = false;
  /**
   * The content text as decoded when the editor was first filled in bindContent.
   */
  private String editedContent;
}
