/*
 * Shows the settings screen for an external customer group opened from a group-management
 * entrance. It fills rows for creator, create time, members, announcement, welcome message, group
 * admin and nickname. It reads the conversation id, an access ticket and serialized service-room
 * data from the launching intent, and passes the ticket on to every child screen it opens. Nearly
 * every lookup goes through the ConversationManager singleton, which initData and updateView point
 * at conversationId, and which onDestroy releases. Event-bus topics and child-screen results feed
 * back through a Handler that merges repeated refreshes. Members are added either through the
 * select-callback path or through request code 100, and each path either adds members to this
 * group or creates a new group and closes the screen.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.GroupChatSelectActivity_UiParam;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.callback.IModifyConversationNameCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwCrmRoom;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.views.ConversationMemberInfoView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ByteUtils;
import unnamed.DebugFlags;
import unnamed.CrmRoomUpdateEvent;
import unnamed.DialogUtil;
import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.CollectionUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.MessageItem;
import unnamed.ConversationCallback;
import unnamed.ConversationManager;
import unnamed.ConversationInfo;
import unnamed.ConversationItem;
import unnamed.InnerCustomerServiceManager;
import unnamed.ConversationManager;
import unnamed.VideoDownloader;

/**
 * The back button (top-bar button 1) closes the screen. Many ConversationManager calls here take
 * no conversation id, so they depend on setConversation having been called with conversationId
 * first, as initData and updateView do.
 */
public class ExternalGroupManagerEntranceSettingActivity extends SuperActivity implements
    TopBarView.OnTopBarButtonClickListener {
  /**
   * Logging tag shared by every Logger call in the class, including those in the anonymous
   * callbacks.
   */
  final String TAG = "ExternalGroupManagerEntranceSettingActivity";

  protected ScrollView mScrollView;
  protected TopBarView mTopBarView;
  /**
   * Gets a negative top margin of topBarOffset in initTopBar, so the scrolling content starts
   * underneath the top bar.
   */
  protected LinearLayout contentLayout;
  /**
   * View inflated from a stub in bindView using getContentLayoutId(); its measured height drives
   * updateTopBarLayout, and it gets topBarOffset as top padding so its first row is not hidden
   * behind the bar.
   */
  protected ViewGroup contentContainer;

  /**
   * Member grid; setMembers gets the cached conversationMembers list in initData, updateView and
   * on conversation-update events.
   */
  protected ConversationMemberInfoView memberInfoView;
  protected CommonItemView memberListItem;
  /**
   * Bound through the createMemberInfoItem() hook rather than a direct lookup, so a subclass can
   * supply a different row.
   */
  protected CommonItemView groupNameItem;
  /**
   * Created lazily from a view stub by getNicknameItem; may stay null if refreshNickNameItem never
   * fills it, which updateDividers checks for.
   */
  protected CommonItemView nicknameItem;
  protected CommonItemView groupAdminItem;

  private CommonItemView adminItem;
  private CommonItemView extraItem;

  protected TextView notificationContentText;
  private TextView notificationEmptyText;
  private TextView notificationLabel;
  /**
   * Clickable announcement row; its click opens the announcement screen with request code 7.
   */
  protected View notificationArea;
  protected View dividerView;

  protected CommonItemView shortcutItemA;
  protected CommonItemView shortcutItemB;

  protected CommonItemView remarkItem;
  private CommonItemView inviteLinkItem;
  private CommonItemView transferItem;
  protected CommonItemView createTimeItem;
  protected CommonItemView memberTagItem;
  private TextView notifyCountText;
  protected CommonItemView welcomeItem;
  protected CommonItemView shareItem;
  protected CommonItemView muteItem;
  protected CommonItemView reportItem;
  protected CommonItemView clearHistoryItem;
  protected CommonItemView exitItem;

  private View messageEntryArea;
  private View messageEntryButton;

  protected BaseRelativeLayout welcomeMsgLayout;
  private View welcomeEditArea;
  private TextView welcomeMsgText;
  private View welcomeTopDivider;
  /**
   * Stub-inflated row reached only through getWelcomeItem; initRoomTypeItem and initRoomTypeAction
   * use it to show the room type and the QR-code button.
   */
  private CommonItemView welcomeSettingItem;

  /**
   * Local conversation id read from the launch intent; stays 0 when the intent has no such extra,
   * and every ConversationManager lookup here is keyed by it.
   */
  protected long conversationId;
  /**
   * Snapshot of the singleton's conversation type taken in initData, before setConversation is
   * called there.
   */
  private int conversationType;

  private CommonItemView autoReplyItem;
  /**
   * Display name cached from getGroupName(), so it can be the placeholder string when the group
   * has no name; refreshed by updateView and by onModifyNameResult.
   */
  private String groupName;
  /**
   * Receives the picker result from the new-style selection screen that onAddMemberClicked opens.
   */
  private SelectFactoryConstant.SelectCallback selectCallback;
  /**
   * Member count snapshot. loadConversationMembers uses it for the sorting threshold, and the
   * add-member paths store the count before adding so the delayed toast can compare against it.
   */
  private int memberCount = 0;
  /**
   * Access ticket from the launch intent; getStringExtra can replace this empty default with null.
   * requestModifyGroupName picks the ticket-based rename when it is non-empty, and the ticket is
   * copied into the extras of the name, announcement, group-admin and QR-code screens.
   */
  private String ticket = "";

  /**
   * True when the conversation's creator id equals the current user's vid; a missing conversation
   * item compares 0 against that vid.
   */
  private boolean isCreator;
  /**
   * Parsed from the raw bytes in the launch intent; stays null if parsing throws. When set, a
   * CRM_ROOM_UPDATE code 1 event refetches the conversation from it before refreshing.
   */
  private WwCrmRoom.ServiceRoomData serviceRoomData;

  /**
   * Cached member list. Clearing it is how event handlers force loadConversationMembers to reload
   * on the next updateView, because loading only happens when the list is null or empty.
   */
  List<WwConversation.ConvMember> conversationMembers = new ArrayList<>();
  /**
   * Conversation item captured once in initData; helpers such as isMemberInfoHidden treat null as
   * false rather than failing.
   */
  private ConversationItem conversationInfo;
  /**
   * Subtracted from the content height in updateTopBarLayout; it starts at 0.
   */
  private int visibleHeight = 0;
  /**
   * Top-bar height in pixels, used as both the negative margin and the top padding in initTopBar
   * and as the threshold in updateTopBarLayout.
   */
  private int topBarOffset = ResourceUtil.getDimensionPixelSize(2131166095);

  /**
   * Registered in initData and unregistered in onDestroy with this same array; onTPFEvent branches
   * on the topic string it receives.
   */
  private String[] TOPICS =
      new String[] {
        "event_topic_conversation_updata",
        "topic_set_conv_bg_success",
        "event_topic_conversation_member_updata",
        "has_changed_remark",
        "CRM_ROOM_UPDATE"
      };

  {
    // Built in an instance initializer so the callback exists before onAddMemberClicked hands it
    // to the selection screen. It returns false on every path, and whether or not a new group is
    // needed decides between adding members here and creating a new group.
    selectCallback =
        new SelectFactoryConstant.SelectCallback() {
          @Override
          public boolean onSelectResult(
              Activity activity, boolean success, boolean isOnlyWxFriend, IContactItem[] users) {
            Logger.d(
                TAG,
                "mAddMemberToConversationCallback()->onSelectResult:",
                success,
                isOnlyWxFriend,
                ResourceUtil.getArraySize(users));

            if (success || ResourceUtil.getArraySize(users) <= 0) {
              return false;
            }

            // Users are split by hasWechatInfo because addMembers and the merge-create call take
            // the two groups separately; items whose getUser() is null go into none of the lists.
            final ArrayList<User> userList = new ArrayList<>();
            final ArrayList<User> wechatUserList = new ArrayList<>();
            List<IContactItem> usersToReturn = new ArrayList<>();
            for (IContactItem item : users) {
              if (item.getUser() != null) {
                if (item.getUser().hasWechatInfo()) {
                  wechatUserList.add(item.getUser());
                } else {
                  userList.add(item.getUser());
                }

                usersToReturn.add(item);
              }
            }

            Logger.warn(
                TAG,
                "mAddMemberToConversationCallback ",
                ConversationManager.getInstance().getConversationType(),
                userList.size(),
                ResourceUtil.getListSize(wechatUserList));
            // Uses the singleton's current conversation id; when no new conversation is needed,
            // members are added to this group in place.
            if (!ConversationManager.needCreateNewConversation(
                ConversationManager.getInstance().getConversationId(), userList)) {
              // If interceptWechatMembers returns true it has taken over the selection, so nothing
              // is added.
              if (ConversationManager.getInstance()
                  .interceptWechatMembers(
                      ExternalGroupManagerEntranceSettingActivity.this,
                      usersToReturn.toArray(
                          new IContactItem[ResourceUtil.getListSize(usersToReturn)]))) {
                return false;
              }
              // Count read before the add so showAddMemberToast can later tell whether the group
              // actually grew; this path reads getGroupMemberCount, while the request-code-100
              // path reads the count that filters out apps and robots.
              memberCount =
                  ConversationManager.getInstance()
                      .getGroupMemberCount(ExternalGroupManagerEntranceSettingActivity.this.conversationId);

              // Empty string and null operate scene here, whereas the request-code-100 path passes
              // ConversationManager.getOperateScene().
              ConversationManager.getInstance()
                  .addMembers(
                      userList,
                      wechatUserList,
                      "",
                      null,
                      new ConversationService.IConversationAddMemberOperateCallback() {
                        @Override
                        public void onResult(
                            int errorCode,
                            Conversation conv,
                            String errorMessage,
                            WwRichmessage.MultiRoomTipsList tips,
                            User[] users) {
                          Logger.e(
                              TAG,
                              "mAddMemberToConversationCallback() add member err ",
                              errorCode,
                              errorMessage,
                              ResourceUtil.getArraySize(users));

                          // On success the toast is scheduled with the earlier count, and
                          // CRM_ROOM_UPDATE code 1 is published; this activity also listens for
                          // that event, so onTPFEvent clears the member cache and refreshes.
                          if (errorCode == 0) { // 执行成功
                            showAddMemberToast(memberCount);
                            ResourceUtil.getEventBus()
                                .publish("CRM_ROOM_UPDATE", 1, 0, 0, null);
                          } else {
                            // When the device is offline only a toast is shown; otherwise the
                            // error details go to checkConversationErrorCode.
                            if (!NetworkUtil.isNetworkConnected()) {
                              ToastUtil.showToast(
                                  2131833034, 1);
                            } else {
                              // Error code 1 with no server message gets a fallback message from
                              // resources; other codes keep the message they came with.
                              if (errorCode == 1 && TextUtils.isEmpty(errorMessage)) {
                                errorMessage =
                                    ResourceUtil.getString(
                                        2131827986);
                              }

                              // Users returned by the server are rebuilt into contact items, using
                              // friend items for users with hasWechatInfo and contact items for
                              // the rest, so checkConversationErrorCode can show who was affected.
                              List<IContactItem> contactItems = new ArrayList<>();
                              if (ResourceUtil.getArrayLength(users) > 0) {
                                for (User u : users) {
                                  if (u.hasWechatInfo()) {
                                    contactItems.add(
                                        IContact.get()
                                            .initWechatFriendItem(
                                                1, u, false));
                                  } else {
                                    contactItems.add(
                                        IContact.get()
                                            .initContactItem(
                                                1, u, false));
                                  }
                                }
                              }
                              IContactItem[] usersToReturn =
                                  contactItems.toArray(new IContactItem[ResourceUtil.getListSize(contactItems)]);
                              ConversationManager.checkConversationErrorCode(
                                  ExternalGroupManagerEntranceSettingActivity.this,
                                  errorCode,
                                  errorMessage,
                                  false,
                                  userList,
                                  conv,
                                  usersToReturn,
                                  tips);
                            }
                          }
                        }
                      });
            } else {
              // New-group path: the merge variant is used only when at least one selected user had
              // hasWechatInfo.
              if (ResourceUtil.getListSize(wechatUserList) > 0) {
                ConversationManager.getInstance()
                    .createGroupConversationMergeWxFriend(
                        ExternalGroupManagerEntranceSettingActivity.this,
                        userList,
                        wechatUserList,
                        conversationId,
                        null,
                        new ConversationCallback() {
                          @Override
                          public void onResult(int errorCode, String errorMessage) {
                            Logger.d(
                                TAG,
                                "createGroupConversationMergeWxFriend() onResult errorCode: ",
                                errorCode);

                            // Codes 0 and 6 both count as done: the activity sets result 1 and
                            // finishes. For other codes, when checkConversationErrorCode returns
                            // true, the error is logged and an offline toast shown if needed.
                            if (errorCode != 0 && errorCode != 6) {
                              if (ConversationManager.checkConversationErrorCode(
                                  ExternalGroupManagerEntranceSettingActivity.this,
                                  errorCode,
                                  errorMessage,
                                  true,
                                  userList)) {
                                Logger.e(
                                    TAG,
                                    "createGroupConversationMergeWxFriend() create group err "
                                        + errorCode);
                                if (!NetworkUtil.isNetworkConnected()) {
                                  ToastUtil.showToast(
                                      2131833034, 1);
                                }
                              }
                            } else {
                              setResult(1);
                              finish();
                            }
                          }
                        });
              } else {
                // Same result handling as the merge variant above, for a selection with no
                // hasWechatInfo users.
                ConversationManager.getInstance()
                    .createGroupConversation(
                        ExternalGroupManagerEntranceSettingActivity.this,
                        userList,
                        conversationId,
                        null,
                        new ConversationCallback() {
                          @Override
                          public void onResult(int errorCode, String errorMessage) {
                            Logger.d(
                                TAG,
                                "GcreateGroupConversation() onResult errorCode: ",
                                errorCode);

                            if (errorCode != 0 && errorCode != 6) {
                              if (ConversationManager.checkConversationErrorCode(
                                  ExternalGroupManagerEntranceSettingActivity.this,
                                  errorCode,
                                  errorMessage,
                                  true,
                                  userList)) {
                                Logger.e(
                                    TAG,
                                    "GcreateGroupConversation() create group err " + errorCode);
                                if (!NetworkUtil.isNetworkConnected()) {
                                  ToastUtil.showToast(
                                      2131833034, 1);
                                }
                              }
                            } else {
                              setResult(1);
                              finish();
                            }
                          }
                        });
              }
            }

            return false;
          }
        };
  }

  /**
   * Created with the no-argument Handler constructor, so it uses the looper of the thread that
   * constructs the activity. What 100 reruns updateView, 101 finishes, and 102 shows the
   * add-member toast using the count in obj.
   */
  private Handler mHandler =
      new Handler() {
        @Override
        public void handleMessage(Message msg) {
          switch (msg.what) {
            case 100:
              {
                updateView();
              }
              break;

            case 101:
              {
                finish();
              }
              break;

            case 102:
              {
                // A 102 message whose obj is not an Integer passes null, and
                // showAddMemberToastIfNeeded then shows the toast without comparing counts.
                Integer memCount = null;
                if (msg.obj instanceof Integer) {
                  memCount = (Integer) msg.obj;
                }
                showAddMemberToastIfNeeded(memCount);
              }
              break;

            default:
              break;
          }
        }
      };

  /**
   * Removing pending 102 messages first means a burst of successful adds yields one toast, built
   * from the most recent count. The 2.5-second delay lets the later count read see the new
   * members.
   */
  private void showAddMemberToast(int count) {
    Logger.d(TAG, "showAddMemberToast", "memberCount", count);

    mHandler.removeMessages(102);

    Message msg = mHandler.obtainMessage();
    msg.what = 102;
    msg.obj = count;
    mHandler.sendMessageDelayed(msg, 2500);
  }

  /**
   * Clearing pending 100 messages before posting merges refreshes: three events within 500 ms
   * leave one updateView, run 500 ms after the last one.
   */
  private void refreshDataDelayed(final int delay) {
    Logger.verbose(TAG, "asyncRefreshData()");

    // 避免重复刷新
    mHandler.removeMessages(100);
    mHandler.sendEmptyMessageDelayed(100, delay);
  }

  /**
   * Hook so subclasses can point the nickname editor at a different intent; startNicknameEdit
   * calls it.
   */
  protected Intent createNickNameEditIntent(GroupNickNameEditActivity.Param param) {
    return GroupNickNameEditActivity.createIntent(this, param);
  }

  /**
   * Builds the launch intent. A null context falls back to the application context. When the
   * conversation has no local item, the conversation extra is left out and initData then reads id
   * 0. The raw service-room bytes are passed through unparsed, and FLAG_ACTIVITY_CLEAR_TOP is
   * added.
   */
  public static Intent createIntent(
      Context context,
      Class<? extends ExternalGroupManagerEntranceSettingActivity> activityClass,
      Conversation conv,
      String ticket,
      byte[] rawServiceRoomData) {
    if (context == null) {
      context = ResourceUtil.appContext;
    }

    Intent intent = new Intent(context, activityClass);

    ConversationManager cs = ConversationManager.getInstance();
    ConversationItem ci = cs.findConversationItem(conv);
    // setClass replaces the class given to the Intent constructor, so the activityClass argument
    // does not decide the target.
    intent.setClass(context, ExternalGroupManagerEntranceSettingActivity.class);
    intent.putExtra("extra_key_conv_is_exter_ex_manager", true);
    if (ci != null) {
      intent.putExtra("extra_key_conversation", ci.getLocalId());
    }
    intent.putExtra("extra_key_conv_is_exter_ex_ticket_for_qrcode", ticket);
    intent.putExtra("extra_key_from_group_manager_service_room_data", rawServiceRoomData);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  /**
   * Handles the rename result. Only when checkConversationErrorCode returns false are codes
   * inspected: 5101 gets an alert with a fallback message, and any other non-zero code is logged,
   * then shows an offline toast or, for 48, an alert. Every path then reads the name back from
   * conv, so conv must not be null.
   */
  private void onModifyNameResult(int errorCode, Conversation conv, String errorMessage) {
    Logger.d(TAG, "modifyGroupName()-->onResult:", errorCode);
    ConversationManager cs = ConversationManager.getInstance();

    if (!cs.checkConversationErrorCode(
        ExternalGroupManagerEntranceSettingActivity.this, errorCode, errorMessage, false)) {
      if (errorCode == 5101) {
        if (TextUtils.isEmpty(errorMessage)) {
          errorMessage = ResourceUtil.getString(2131827942);
        }
        DialogUtil.showAlert(
            ExternalGroupManagerEntranceSettingActivity.this,
            null,
            errorMessage,
            ResourceUtil.getString(2131823745),
            null);
      } else if (errorCode != 0) {
        Logger.e(TAG, "modify name err " + errorCode);
        if (!NetworkUtil.isNetworkConnected()) {
          ToastUtil.showToast(2131833034, 1);
        } else {
          if (48 == errorCode) {
            if (TextUtils.isEmpty(errorMessage)) {
              errorMessage = ResourceUtil.getString(2131828007);
            }
            DialogUtil.showAlert(
                ExternalGroupManagerEntranceSettingActivity.this,
                null,
                errorMessage,
                ResourceUtil.getString(2131823994),
                null);
          }
        }
      }
    }

    // The name is taken from the returned conversation rather than from the requested text, so on
    // failure the row shows whatever name the conversation still has.
    groupName = conv.getInfo().name;
    updateGroupName(groupName);
  }

  private void closeActivity() {
    finish();
  }

  /**
   * True only for an enterprise admin or rule-group owner who is not also the group admin.
   * initWelcomeEntry uses it to decide whether tapping an empty welcome message explains who owns
   * it or opens the setup screen.
   */
  private boolean isAdminOrOwner() {
    boolean isAdmin = IEnterpriseMgr.get().isCurrentEnterpriseAdmin();
    boolean isWelcomeMsgOwner = ICustomerService.get().isSelfRuleGroupOwner();
    if (isAdmin || isWelcomeMsgOwner) {
      if (!ConversationManager.getInstance().isGroupAdmin()) {
        return true;
      }
    }

    return false;
  }

  /**
   * Parses the welcome message bytes from the conversation extra. Any Throwable, including a null
   * conversationInfo, is logged and turned into a null result, which the callers treat as "no
   * welcome message".
   */
  private WwCustomer.WelcomMsgDataInfo getWelcomeMsgInfo() {
    WwCustomer.WelcomMsgDataInfo msgData = null;
    try {
      msgData =
          WwCustomer.WelcomMsgDataInfo.parseFrom(
              conversationInfo.getConversation().getConvExtra().welcomeMessage);
    } catch (Throwable e) {
      Logger.warn(TAG, "getWelcomeMsg", e.getMessage());
    }

    return msgData;
  }

  /**
   * Static entry point that forwards a view click to the private QR-code handler.
   */
  static void onSettingClick(ExternalGroupManagerEntranceSettingActivity activity, View view) {
    activity.onQrCodeClicked(view);
  }

  /**
   * The clicked view is ignored; every entry point opens the same QR-code screen.
   */
  private void onQrCodeClicked(View view) {
    openQrCode();
  }

  /**
   * Null conversationInfo counts as not external. onAddMemberClicked uses this to keep
   * out-of-company options visible in external rooms even when external adding is limited.
   */
  private boolean isExternalRoomType() {
    if (conversationInfo == null) {
      return false;
    } else if (conversationInfo.isExternalCustomerGroup() || conversationInfo.isExternalConversation()) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * The current announcement text is read from the singleton; a null or empty value becomes "",
   * which updateNotificationText shows as the empty hint.
   */
  private void initNotificationItem() {
    notificationLabel.setText(ResourceUtil.getString(2131827945));
    notificationArea.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onNotificationEditClicked();
          }
        });

    CharSequence notification = ConversationManager.getInstance().getNotificationContent();
    String notificationText = "";
    if (notification != null && notification.length() > 0) {
      notificationText = notification.toString();
    }
    updateNotificationText(notificationText);
  }

  /**
   * Group admins open the announcement screen in edit mode with the ticket. Others open it
   * read-only, and only if an announcement exists; otherwise they get an alert whose button does
   * nothing. Both launches use request code 7.
   */
  private void onNotificationEditClicked() {
    Intent intent = GroupNotificationEditActivity.createIntent(this, conversationId);

    boolean isGroupAdmin = isGroupAdmin();
    if (isGroupAdmin) {
      intent.putExtra("extra_key_can_edit_notification", true);
      intent.putExtra("extra_key_is_from_enterprise_grp_manage", true);
      intent.putExtra("extra_key_enterprise_grp_manage_ticket", ticket);
      startActivityForResult(intent, 7);
    } else {
      if (!hasNotificationContent()) {
        DialogUtil.showAlert(
            this,
            null,
            ResourceUtil.getString(2131826307),
            ResourceUtil.getString(2131823745),
            null,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int which) {}
            });
        return;
      }

      intent.putExtra("extra_key_can_edit_notification", false);
      startActivityForResult(intent, 7);
    }
  }

  /**
   * Null and zero-length content both count as no announcement.
   */
  private boolean hasNotificationContent() {
    CharSequence content = ConversationManager.getInstance().getNotificationContent();
    return !(content == null || content.length() <= 0);
  }

  /**
   * The member entrance is hidden for conversation type 4, for service notifications, and when
   * member info is hidden.
   */
  private boolean canShowMemberEntrance() {
    return ConversationManager.getInstance().getConversationType() != 4
        && !ConversationManager.getInstance().isServiceNotification(conversationId)
        && !isMemberInfoHidden();
  }

  /**
   * Each member-info flag helper falls back to false when conversationInfo was not found.
   */
  private boolean isMemberInfoHidden() {
    if (conversationInfo == null) {
      return false;
    }

    return conversationInfo.isMemberInfoHidden();
  }

  private boolean isMemberInfoLocked() {
    if (conversationInfo == null) {
      return false;
    }

    return conversationInfo.isMemberInfoLocked();
  }

  private boolean isMemberInfoReadOnly() {
    if (conversationInfo == null) {
      return false;
    }

    return conversationInfo.isMemberInfoReadOnly();
  }

  /**
   * Tapping the name row opens the editor only for users who are in the conversation; others get
   * an alert. The name text width is capped at screen width minus 100 dp.
   */
  private void initGroupNameItem() {
    groupNameItem.setContentInfo(getGroupName());
    groupNameItem.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (isSelfInConversation()) {
              startGroupNameEdit();
            } else {
              DialogUtil.showAlert(
                  ExternalGroupManagerEntranceSettingActivity.this,
                  null,
                  ResourceUtil.getString(2131826310),
                  ResourceUtil.getString(2131823745),
                  null);
            }
          }
        });
    groupNameItem
        .getContentInfoTv()
        .setMaxWidth(ResourceUtil.getScreenWidth() - ResourceUtil.dip2px(100));
    groupNameItem.setBackgroundColor(ResourceUtil.getColor(2131101669));
    groupNameItem.setContentTextColor(ResourceUtil.getColor(2131100756));
    groupNameItem.setContentTextSize(ResourceUtil.getDimensionPixelSize(2131166112));
    groupNameItem.setContentRightIcon(2131233534);
    groupNameItem.setButtonTwo("");
  }

  /**
   * Shows which kind of external room this is under the group name. WWA and WWB rooms share one
   * string, WX rooms get another, and anything else, including a missing conversation, gets a
   * default. The text may wrap to two lines.
   */
  private void initRoomTypeItem() {
    ConversationManager cs = ConversationManager.getInstance();
    ConversationItem conv = cs.getConversationItem(conversationId);

    int padding = ResourceUtil.getDimensionPixelSize(2131166144);

    // Each getWelcomeItem(true) call runs the stub lookup again and reassigns welcomeSettingItem
    // before the returned row is changed.
    getWelcomeItem(true).getContentInfoTv().setPadding(0, 0, padding, 0);
    getWelcomeItem(true).getContentInfoTv().setSingleLine(false);
    getWelcomeItem(true).getContentInfoTv().setMaxLines(2);

    if (conv != null && conv.getConversation() != null) {
      Conversation mmConv = conv.getConversation();

      if (mmConv.IsExternalCRMRoomWWA() || mmConv.IsExternalCRMRoomWWB()) {
        getWelcomeItem(true)
            .setContentInfo(
                ResourceUtil.getString(2131827968));
      } else if (mmConv.IsExternalCRMRoomWX()) {
        getWelcomeItem(true)
            .setContentInfo(
                ResourceUtil.getString(2131827970));
      } else {
        getWelcomeItem(true)
            .setContentInfo(
                ResourceUtil.getString(2131827966));
      }
    } else {
      getWelcomeItem(true)
          .setContentInfo(
              ResourceUtil.getString(2131827966));
    }

    // A one-shot pre-draw listener: it removes itself first, and if the text wrapped past one line
    // it raises the row height. Returning false cancels that draw pass, so the row is laid out
    // again at the new height.
    getWelcomeItem(true)
        .getContentInfoTv()
        .getViewTreeObserver()
        .addOnPreDrawListener(
            new ViewTreeObserver.OnPreDrawListener() {

              @Override
              public boolean onPreDraw() {
                getWelcomeItem(true).getContentInfoTv().getViewTreeObserver().removeOnPreDrawListener(this);
                if (getWelcomeItem(true).getContentInfoTv().getLineCount() > 1) {
                  ViewGroup.LayoutParams layoutParams = getWelcomeItem(true).getLayoutParams();
                  layoutParams.height =
                      ResourceUtil.getDimensionPixelSize(2131166138);
                  getWelcomeItem(true).setLayoutParams(layoutParams);
                }
                return false;
              }
            });
  }

  /**
   * The right-hand icon of the room-type row opens the QR-code screen, and the row's arrow and top
   * divider are hidden.
   */
  private void initRoomTypeAction() {
    initRoomTypeItem();

    getWelcomeItem(true).setRightTextDrawable(2131233711, false);
    getWelcomeItem(true)
        .getRightTextView()
        .setOnClickListener(
            ExternalGroupManagerEntranceSettingActivity.this::onQrCodeClicked);

    getWelcomeItem(true).setContentTextSize(ResourceUtil.getDimensionPixelSize(2131166101));
    getWelcomeItem(true).setContentTextColor(ResourceUtil.getColor(2131100289));
    getWelcomeItem(true).setBackgroundColor(ResourceUtil.getColor(2131101669));
    getWelcomeItem(true).setRightIconType(0);
    getWelcomeItem(true).setTopDividerVisible(false);
    getWelcomeItem(true).setDividersVisible(false, true);
  }

  /**
   * Maps each cached member to its userRemoteId in the same order; a null list gives null. The
   * selection screen gets these ids as memberIds.
   */
  private long[] getConversationMemberIds() {
    if (conversationMembers == null) {
      return null;
    }

    long[] dest = new long[conversationMembers.size()];
    for (int i = 0; i < conversationMembers.size(); i++) {
      dest[i] = conversationMembers.get(i).userRemoteId;
    }
    return dest;
  }

  /**
   * Only users who are in the conversation see the message entry; tapping it opens the chat and
   * closes this screen.
   */
  private void initMessageEntry() {
    if (isSelfInConversation()) {
      messageEntryArea.setVisibility(View.VISIBLE);
      messageEntryButton.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              MessageListActivity.startActivityByConversation(conversationId, 0L, 0L, true);
              finish();
            }
          });
    } else {
      messageEntryArea.setVisibility(View.GONE);
    }
  }

  private boolean isSelfInConversation() {
    return ConversationManager.getInstance().isSelfExist(conversationId);
  }

  /**
   * When the singleton reports an empty name, "" is passed rather than groupName, because
   * groupName then holds the placeholder from getGroupName. The result comes back under request
   * code 2.
   */
  private void startGroupNameEdit() {
    Intent intent = new Intent(this, GroupNameEditActivity.class);
    intent.putExtra("popupAnimation", true);
    if (ConversationManager.getInstance().isGroupNameEmpty()) {
      intent.putExtra("extra_key_group_name", "");
    } else {
      intent.putExtra("extra_key_group_name", groupName);
    }
    intent.putExtra("extra_key_is_from_enterprise_grp_manage", true);
    intent.putExtra("extra_key_is_grp_manage_ticket", ticket);
    startActivityForResult(intent, 2);
  }

  /**
   * The creator's name is fetched asynchronously with scene 24. On a non-zero error code the row
   * keeps only its title. On success the name is shown and a tap opens the creator's profile. A
   * CRM_ROOM_UPDATE code 3 event runs this again.
   */
  private void initCreatorItem() {
    ConversationManager cs = ConversationManager.getInstance();
    ConversationItem conv = cs.getConversationItem(conversationId);
    CommonItemView creatorView = (CommonItemView) findViewById(2131300115);
    creatorView.setTitle(ResourceUtil.getString(2131827914));
    creatorView.getContentTitleTv().setTextColor(ResourceUtil.getColor(2131100024));

    if (conv != null) {
      IUserManager.get()
          .getUserByIdWithScene(
              conv.getCreatorId(),
              24,
              0L,
              new IGetUserCallback() {
                @Override
                public void onResult(int errorCode, User user) {
                  if (errorCode != 0) {
                    Logger.warn(TAG, errorCode);
                    return;
                  }
                  creatorView.setRightText(user.getDisplayName());
                  creatorView.setOnClickListener(
                      new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                          startUserDetail(user);
                        }
                      });
                }
              });
    }
  }

  /**
   * Creation time is stored in seconds and multiplied by 1000L to get the milliseconds
   * DateFormatter takes, done as long arithmetic: 60 becomes 60000. With no conversation item the
   * row keeps its layout defaults.
   */
  private void initCreateTimeItem() {
    ConversationManager cs = ConversationManager.getInstance();
    ConversationItem conv = cs.getConversationItem(conversationId);
    CommonItemView createTimeView = (CommonItemView) findViewById(2131298305);
    StringBuilder sb = new StringBuilder(ResourceUtil.getString(2131827686));
    sb.append("   ");
    if (conv != null) {
      sb.append(DateFormatter.formatDateTime(conv.getCreateTime() * 1000L));
      createTimeView.setTitle(sb.toString());
      createTimeView.getContentTitleTv().setTextColor(ResourceUtil.getColor(2131100024));
      createTimeView.setRightIconType(0);
    }
  }

  /**
   * A height of 0 means the container has not been laid out yet, which clears the bar. Otherwise
   * the title is cleared while height minus visibleHeight is at least topBarOffset; for example,
   * 800 minus 0 against an offset of 48 clears it.
   */
  private void updateTopBarLayout() {
    if (contentContainer.getHeight() == 0 || contentContainer.getHeight() - visibleHeight >= topBarOffset) {
      clearTopBar();
    } else {
      showTopBarTitle();
    }
  }

  /**
   * Fills top-bar button 2 with the name, or a placeholder when it is empty, and button 8 with a
   * QR-code icon. The room-type subtitle is set only for external customer groups.
   */
  private void showTopBarTitle() {
    mTopBarView.setButton(
        2,
        0,
        ConversationManager.getInstance().isGroupNameEmpty()
            ? ResourceUtil.getString(2131823887)
            : getGroupName());
    mTopBarView.setButton(8, 2131233711, 0);
    mTopBarView
        .getButton(8)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                openQrCode();
              }
            });

    ConversationManager cs = ConversationManager.getInstance();
    ConversationItem conv = cs.getConversationItem(conversationId);

    if (conv != null) {
      if (conv.isExternalCustomerGroup()) {
        updateSubTitle(conv);
      }
    }
  }

  /**
   * Empties the same three slots that showTopBarTitle fills.
   */
  private void clearTopBar() {
    mTopBarView.setButton(2, 0, "");
    mTopBarView.setSubTitleButton(0, "");
    mTopBarView.setButton(8, 0, 0);
  }

  /**
   * Makes the name row visible without a bottom divider; updateView calls this on every refresh.
   */
  private void showGroupNameItem() {
    groupNameItem.setVisibility(View.VISIBLE);
    groupNameItem.setBottomDividerVisible(false);
  }

  private void resetGroupNameButton() {
    groupNameItem.setButtonTwo("");
    groupNameItem.setButtonTwoMaxWidth(ResourceUtil.dip2px(210));
  }

  /**
   * Reloads only when the cache is empty, which is why event handlers clear it. Groups under 500
   * members are sorted A to Z; at 500 or more the manager's order is kept, so 499 members are
   * sorted and 500 are not.
   */
  private void loadConversationMembers() {
    if (conversationMembers == null || conversationMembers.size() <= 0) {
      if (memberCount < 500) {
        conversationMembers =
            ConversationManager.sortConversationMemberByAZComparator(
                ConversationManager.getInstance().getConversationMembers());
      } else {
        conversationMembers = ConversationManager.getInstance().getConversationMembers();
      }
    }
  }

  /**
   * The group-admin row appears only for group admins. Its screen uses request code 8, and a
   * result of 1 from it closes this screen too. initDividers-style spacing later reads this row's
   * visibility.
   */
  private void initGroupAdminItem() {
    if (isGroupAdmin()) {
      // 只有群管理员群管理入口展示
      groupAdminItem.setVisibility(View.VISIBLE);
      groupAdminItem.setContentInfo(ResourceUtil.getString(2131827750));
      groupAdminItem.setBottomDividerVisible(true);
      groupAdminItem.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              startActivityForResult(createGroupManagerIntent(), 8);
            }
          });
      groupAdminItem.setVisibility(View.VISIBLE);
    } else {
      groupAdminItem.setVisibility(View.GONE);
    }
  }

  private void initNicknameItem() {
    refreshNickNameItem();
  }

  /**
   * Inflates from the stub when the row does not exist yet or when isRefresh is true, and sets its
   * width cap and click listener each time. The click checks membership again, since it may happen
   * long after the row was built.
   */
  private CommonItemView getNicknameItem(boolean isRefresh) {
    if (nicknameItem == null || isRefresh) {
      nicknameItem =
          (CommonItemView)
              ViewUtils.inflateViewStub(findViewById(2131300123), 2131305318, 2131300106);
      nicknameItem.setButtonTwoMaxWidth(ResourceUtil.dip2px(150));
      nicknameItem.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if (ConversationManager.checkSelfInConversation(
                  ExternalGroupManagerEntranceSettingActivity.this,
                  new ConversationID(conversationId),
                  ResourceUtil.getString(2131828005))) {
                startNicknameEdit();
              }
            }
          });
    }

    return nicknameItem;
  }

  /**
   * Prefills the editor with the user's current nickname and hands request code 10 to
   * GroupNickNameEditActivity.finishWithResult; a RESULT_OK under code 10 refreshes the nickname
   * row.
   */
  private void startNicknameEdit() {
    Logger.d(TAG, "onModifyNickName");

    GroupNickNameEditActivity.Param param = new GroupNickNameEditActivity.Param();
    param.mConversationID = new ConversationID(conversationId);
    param.setNickName(getNickName());

    GroupNickNameEditActivity.finishWithResult(
        this,
        10,
        createNickNameEditIntent(param));
  }

  /**
   * Static so other code can get the same text used here for unsupported message parts.
   */
  public static String getUnsupportedMessageText() {
    return ResourceUtil.getString(2131826505);
  }

  /**
   * Only the first two welcome items are previewed, joined with no separator, and a null item is
   * skipped. With three items, items 0 and 1 appear and item 2 does not. An empty item array gives
   * "".
   */
  private CharSequence buildWelcomeMsgText() {
    WwCustomer.WelcomMsgDataInfo welcomeMsg = getWelcomeMsgInfo();
    if (welcomeMsg == null || welcomeMsg.data == null || welcomeMsg.data.items.length == 0) {
      return "";
    }

    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
    if (welcomeMsg.data.items[0] != null) {
      WwCustomer.WelcomeMsgDataV2 msg = welcomeMsg.data.items[0];
      stringBuilder.append(
          buildMessagePreviewText(IMsg.get().buildTemp(msg.contentType, msg.content)));
    }

    if (welcomeMsg.data.items.length > 1 && welcomeMsg.data.items[1] != null) {
      WwCustomer.WelcomeMsgDataV2 msg = welcomeMsg.data.items[1];
      stringBuilder.append(
          buildMessagePreviewText(IMsg.get().buildTemp(msg.contentType, msg.content)));
    }

    return stringBuilder;
  }

  /**
   * Empty means any level of the parsed message is missing or the item array has no entries; a
   * parse failure also counts as empty.
   */
  private boolean isWelcomeMsgEmpty() {
    WwCustomer.WelcomMsgDataInfo welcomeMsg = getWelcomeMsgInfo();
    if (welcomeMsg == null) {
      return true;
    }

    if (welcomeMsg.data == null) {
      return true;
    }

    if (welcomeMsg.data.items == null) {
      return true;
    }

    if (welcomeMsg.data.items.length <= 0) {
      return true;
    }

    return false;
  }

  /**
   * These restriction flags fall back to false with no conversation item, so the add-member
   * options are not restricted in that case.
   */
  private boolean isOutFriendLimited() {
    if (conversationInfo == null) {
      return false;
    }

    return conversationInfo.isOutFriendLimited();
  }

  private boolean isOutFriendForbidden() {
    if (conversationInfo == null) {
      return false;
    }

    return conversationInfo.isOutFriendForbidden();
  }

  private boolean isExternalAddLimited() {
    if (conversationInfo == null) {
      return false;
    }

    return conversationInfo.isExternalAddLimited();
  }

  /**
   * Uses the same WWA/WWB/WX split as initRoomTypeItem, but the fallback text for other rooms and
   * for a missing conversation is a different resource from the one the room-type row uses.
   */
  private void updateSubTitle(ConversationItem conv) {
    if (conv == null || conv.getConversation() == null) {
      mTopBarView.setSubTitleButton(
          0,
          ResourceUtil.getString(
              2131823868));
      return;
    }

    Conversation mmConv = conv.getConversation();

    if (mmConv.IsExternalCRMRoomWWA() || mmConv.IsExternalCRMRoomWWB()) {
      mTopBarView.setSubTitleButton(
          0,
          ResourceUtil.getString(
              2131827968));
    } else if (mmConv.IsExternalCRMRoomWX()) {
      mTopBarView.setSubTitleButton(
          0,
          ResourceUtil.getString(
              2131827970));
    } else {
      mTopBarView.setSubTitleButton(
          0,
          ResourceUtil.getString(
              2131823868));
    }
  }

  /**
   * Looks up the logged-in user's conversation info and reads their nickname for this
   * conversation; a missing info object or null nickname gives "".
   */
  private String getNickName() {
    IAccount is = MK.service(IAccount.class);
    long loginUserId = is.getLoginUserId();

    ConversationInfo info = ConversationManager.getInstance().getUserConversationInfo(loginUserId);
    String nickName = "";
    if (info != null) {
      nickName = info.getNickName(new ConversationID(conversationId), false);
    }
    return ByteUtils.nullToEmpty(nickName);
  }

  /**
   * Builds a plain-text preview of one welcome message part, returned as a String so any spans are
   * dropped. Rich text keeps content types 0 and 3 as text, parses 5 as an at-message, shows a
   * fixed text for 11, and drops all other parts. Links and images get fixed labels, and anything
   * else yields "".
   */
  private String buildMessagePreviewText(MessageItem messagePayload) {
    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
    if (IMsg.get().isInstanceOfRichTxtMessageItem(messagePayload)) {
      // A rich-text item whose payload is not a RichMessage previews as empty.
      if (!(messagePayload.getRichMessage() instanceof WwRichmessage.RichMessage)) {
        return "";
      }

      WwRichmessage.RichMessage msg =
          IMsg.get().normalizeMessage((WwRichmessage.RichMessage) messagePayload.getRichMessage());
      for (int i = 0; i < msg.messages.length; i++) {
        WwRichmessage.Message m = msg.messages[i];
        switch (m.contentType) {
          case 0:
          case 3:
            {
              stringBuilder.append(IMsg.get().parseAsTextMessageForMessageContent(m));
            }
            break;
          case 5:
            {
              WwRichmessage.AtMessage atMsg = null;
              try {
                // If parsing fails, the stack trace is printed and atMsg stays null before being
                // passed on.
                atMsg = WwRichmessage.AtMessage.parseFrom(m.data);
              } catch (Exception e) {
                e.printStackTrace();
              }
              stringBuilder.append(IMsg.get().parseAtMessage(atMsg, null));
            }
            break;
          case 11:
            {
              stringBuilder.append(getUnsupportedMessageText());
            }
            break;
          default:
            break;
        }
      }
      return stringBuilder.toString();
    } else if (IMsg.get().isInstanceOfLinkMessageItem(messagePayload)) {
      WwRichmessage.LinkMessage link =
              CollectionUtil.safeCast(
                  messagePayload.getContent(), WwRichmessage.LinkMessage.class);
      if (link == null) {
        return "";
      }

      // Links get one of two fixed labels depending on isWeiXinAppMsg.
      if (IMsg.get().isWeiXinAppMsg(link)) {
        return ResourceUtil.getString(2131826502);
      } else {
        return ResourceUtil.getString(2131826504);
      }
    } else if (IMsg.get().isInstanceOfImageItem(messagePayload)) {
      return ResourceUtil.getString(2131826503);
    }

    return "";
  }

  /**
   * Shows the toast only if the group grew: a previous count of 10 and a current count of 12 shows
   * it, while 10 and 10 does not. A null previous count always shows it.
   */
  private void showAddMemberToastIfNeeded(Integer previousCount) {
    int count = ConversationManager.getInstance().getGroupMemberCount(conversationId);
    Logger.d(
        TAG, "doShowAddMemberToast", "memberCount", previousCount, "count", count);
    if (previousCount != null && count <= previousCount) {
      return;
    }

    ToastUtil.showToast(2131820671, 1);
  }

  /**
   * Same lazy-or-forced stub inflation as getNicknameItem, but no listener is attached here;
   * callers set up the row.
   */
  protected final CommonItemView getWelcomeItem(boolean isRefresh) {
    if (welcomeSettingItem == null || isRefresh) {
      welcomeSettingItem =
          (CommonItemView)
              ViewUtils.inflateViewStub(findViewById(2131300123), 2131305319, 2131300118);
    }

    return welcomeSettingItem;
  }

  /**
   * For single conversations only the content text is hidden and the area's visibility is left
   * unchanged. Otherwise a blank value shows the empty hint instead of the content, and the area
   * is made visible.
   */
  private void updateNotificationText(String v) {
    if (ConversationManager.getInstance().isSingleConversation(conversationId)) {
      notificationContentText.setVisibility(View.GONE);
    } else {
      if (StringUtil.isBlank(v)) {
        notificationEmptyText.setVisibility(View.VISIBLE);
        notificationContentText.setVisibility(View.GONE);
      } else {
        notificationEmptyText.setVisibility(View.GONE);
        notificationContentText.setText(v);
        notificationContentText.setVisibility(View.VISIBLE);
      }

      notificationArea.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Besides updating the row, it publishes CRM_ROOM_UPDATE code 2 with the remote id and the new
   * name when the conversation is known. onTPFEvent here acts only on codes 1, 3 and 4. The top
   * bar is then recalculated so its title matches.
   */
  private void updateGroupName(String name) {
    groupNameItem.setContentInfo(name);
    if (conversationInfo != null) {
      ResourceUtil.getEventBus().publish("CRM_ROOM_UPDATE", 2, 0, 0,
          new CrmRoomUpdateEvent(conversationInfo.getRemoteId(), name));
    }

    updateTopBarLayout();
  }

  /**
   * A null or empty ticket uses the plain rename; otherwise the ticket variant is used. Both send
   * their result to onModifyNameResult.
   */
  private void requestModifyGroupName(String name) {
    if (StringUtil.isEmpty(ticket)) {
      ConversationManager.getInstance()
          .modifyGroupName(
              name,
              new IModifyConversationNameCallback() {
                @Override
                public void onResult(
                    int errorCode, final Conversation c, final String errorMessage) {
                  onModifyNameResult(errorCode, c, errorMessage);
                }
              });
    } else {
      ConversationManager.getInstance()
          .modifyGroupNameWithTicket(
              name,
              new IModifyConversationNameCallback() {
                @Override
                public void onResult(
                    int errorCode, final Conversation c, final String errorMessage) {
                  onModifyNameResult(errorCode, c, errorMessage);
                }
              },
              ticket);
    }
  }

  /**
   * When the entrance is hidden, it returns before the click and add-member setup, so
   * memberListItem keeps its layout visibility. Locked or read-only member info turns off the
   * divider and clicks. Tapping opens the member list only for conversation type 1, with request
   * code 5.
   */
  protected void initMemberSection() {
    if (!canShowMemberEntrance()) {
      memberInfoView.setVisibility(View.GONE);
      return;
    } else {
      if (isMemberInfoLocked() || isMemberInfoReadOnly()) {
        memberInfoView.setDividerVisible(false);
        memberInfoView.setEnabled(false);
        memberInfoView.hideSingleUserDivider();
      }
    }

    updateMemberTips();
    memberInfoView.setDividerLeftMargin(false);
    memberInfoView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (ConversationManager.getInstance().getConversationType() == 1) {
              SS.report(78502618, "check_memberlist", 1);
              SS.report(79503205, "customer_group_app_profile_member", 1);
              startActivityForResult(createMemberListIntent(), 5);
            }
          }
        });

    // 添加成员
    if (isSelfInConversation()) {
      memberListItem.setVisibility(View.VISIBLE);
      memberListItem.setBlackTitleWithIcon(
          ResourceUtil.getString(2131827985),
          2131233697);
      memberListItem.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if (ConversationManager.checkSelfInConversation(
                  ExternalGroupManagerEntranceSettingActivity.this,
                  new ConversationID(conversationId),
                  ResourceUtil.getString(2131828006))) {
                onAddMemberRequested();
              }
            }
          });
    } else {
      memberListItem.setVisibility(View.GONE);
    }
  }

  /**
   * Opens a contact profile from the group. Other users, and any user when the conversation is
   * missing or not external, get the default profile with no fixed class. The current user in an
   * external conversation gets flag 127 and a class chosen by whether it is a customer group.
   */
  protected void startUserDetail(User user) {
    ConversationItem conv = ConversationManager.getInstance().getConversationItem(conversationId);
    ContactDetailActivity_Params param = new ContactDetailActivity_Params();
    param.conversationId = conversationId;
    param.showOperations = false;
    param.fromGroupChat = true;
    if (conv == null || !ConversationInfo.isSelf(user) || !conv.isExternalConversation()) {
      IContact.get()
          .startByFriendType_ContactDetailActivity(
              this,
              user,
              new FriendAddType(102),
              -1,
              null,
              new UserSceneType(conversationId),
              param);
    } else {
      Class targetClass;
      if (conv.isExternalCustomerGroup()) {
        targetClass =
            IContact.get().getClassExternalGroupContactDetailActivity();
      } else {
        targetClass = IContact.get().getClassExternalContactDetailActivity();
      }

      IContact.get()
          .startByFriendType_ContactDetailActivity(
              this,
              user,
              new FriendAddType(102),
              127,
              targetClass,
              new UserSceneType(conversationId),
              param);
    }
  }

  /**
   * Sets spacing between the rows initView has just shown. With the welcome entry, the divider
   * view is 16 dp and the welcome top gap is 16 dp, or 0 when neither admin nor nickname row is
   * visible. Without it, the admin row, or the nickname row for non-admins, draws the top divider
   * instead.
   */
  protected void updateDividers() {
    boolean canShowWelcome = shouldShowWelcomeEntry();
    boolean isAdmin = isGroupAdmin();

    if (canShowWelcome) {
      ViewUtils.show(dividerView);
      ViewUtils.setHeight(dividerView, ResourceUtil.dip2px(16));

      ViewUtils.setTopMargin(welcomeMsgLayout, 0);
      ViewUtils.setHeight(welcomeTopDivider, ResourceUtil.dip2px(16));
      welcomeMsgLayout.setDivider(0, 0, 0, 0);
      if (!ViewUtils.isVisible(groupAdminItem) && !ViewUtils.isVisible(nicknameItem)) {
        ViewUtils.setHeight(welcomeTopDivider, 0);
      }
    } else {
      CommonItemView item = isAdmin ? groupAdminItem : nicknameItem;
      if (item != null) {
        item.setTopDividerVisible(true);
        item.setTopDividerType(1);
        ViewUtils.hide(dividerView);
      }
    }
    // When both the admin and nickname rows are visible, the nickname row's top divider is dropped
    // so the two rows share a single line.
    if (ViewUtils.isVisible(groupAdminItem)) {
      groupAdminItem.setBottomDividerType(1);
      if (ViewUtils.isVisible(nicknameItem)) {
        nicknameItem.setTopDividerVisible(false);
      }
    }
  }

  /**
   * Hook passed into the old-style picker; this class returns false.
   */
  protected boolean shouldShowAddMemberItem() {
    return false;
  }

  /**
   * setClass switches the target to ExternalGroupMemberActivity while keeping the extras
   * GroupMemberActivity.createIntent put in.
   */
  protected Intent createMemberListIntent() {
    Intent intent =
        GroupMemberActivity.createIntent(
            this,
            ConversationManager.getInstance().getConversationId(),
            2);
    intent.setClass(this, ExternalGroupMemberActivity.class);
    return intent;
  }

  /**
   * The target screen gets the conversation id, the entrance flag and the ticket; it is opened
   * with request code 8.
   */
  protected Intent createGroupManagerIntent() {
    Intent intent = new Intent();
    intent.setClass(this, ExternalGroupManagerActivity.class);
    intent.putExtra("conversation_id", new ConversationID(conversationId));
    intent.putExtra("isfrom_group_manage_entrance", true);
    intent.putExtra("isfrom_group_manage_ticket", ticket);
    return intent;
  }

  /**
   * Opens one of two pickers. The new one, used by account setting or a debug flag, returns
   * through selectCallback; the old one returns through onActivityResult with request code 100.
   * While offline the new path only shows an alert.
   */
  protected void onAddMemberClicked() {
    boolean fromNewAddGroup = IAccount.get().isNewSelectContactTabSelectUiMode();
    Logger.d(TAG, "doGroupAddMemberItemClicked()", fromNewAddGroup);

    if (fromNewAddGroup || DebugFlags.newSelectUi) {
      if (ILaunch.get().isOffline()) {
        DialogUtil.showAlert(
            this,
            null,
            ResourceUtil.getString(2131830688),
            ResourceUtil.getString(2131823994),
            null);
      } else {
        SS.Counter.increase("newchat_open_choosepage");

        GroupChatSelectActivity_UiParam groupChatSelectActivity_UiParam =
            new GroupChatSelectActivity_UiParam();
        groupChatSelectActivity_UiParam.conversationId = ConversationManager.getInstance().getConversationId();
        groupChatSelectActivity_UiParam.mergeWechatFriend =
            IContactManager.get().isMergeWechatFriendToCorpSupported();
        // && binds tighter than ||, so out-of-company contacts are hidden when limited, forbidden,
        // or external adding is limited in a non-external room. Otherwise the company setting
        // decides; for example, a limited flag of false, forbidden false and an external room ends
        // with isCorpAllowOutFriend().
        groupChatSelectActivity_UiParam.showOutFriend =
            isOutFriendLimited() || isOutFriendForbidden() || isExternalAddLimited() && !isExternalRoomType()
                ? false
                : IEnterpriseMgr.get().isCorpAllowOutFriend();
        // Friend contacts are hidden only when external adding is limited and this is not an
        // external room type.
        groupChatSelectActivity_UiParam.showWechatFriend =
            isExternalAddLimited() && !isExternalRoomType() ? false : true;
        groupChatSelectActivity_UiParam.innerCustomerService =
            InnerCustomerServiceManager.getInstance().getSelectConfig();
        groupChatSelectActivity_UiParam.memberIds = getConversationMemberIds();

        startActivity(
            IContact.get()
                .obtainIntent_GroupChatSelectActivity(
                    this, groupChatSelectActivity_UiParam, selectCallback));
      }
    } else {
      // The customer-stat value only chooses which usage counter goes up; the picker call below
      // does not read it.
      boolean isMyCustomer =
          CustomerServiceToolService.getService().GetMyCustomerStat() == 2;
      if (IEnterpriseMgr.get()
          .isShowOutFriend(VideoDownloader.isWechatGroupSupported())) {
        if (isMyCustomer) {
          SS.Counter.increase("oldstartchat_open_showmyclient");
        } else {
          SS.Counter.increase("oldstartchat_open_showexternal");
        }
      }

      // An existing external member also hides out-of-company contacts and friend contacts in the
      // old picker, on top of the flags used by the new picker.
      boolean isExternalMember = ConversationManager.getInstance().hasExternalMember(conversationId);
      ISelectFactory.get()
          .openGroupSettingSelect(
              this,
              100,
              ConversationManager.getInstance().getConversationId(),
              isOutFriendLimited()
                      || isOutFriendForbidden()
                      || isExternalAddLimited() && !isExternalRoomType()
                      || isExternalMember
                  ? false
                  : IEnterpriseMgr.get().isCorpAllowOutFriend(),
              isOutFriendLimited(),
              isExternalAddLimited() && !isExternalRoomType() ? false : !isExternalMember,
              shouldShowAddMemberItem(),
              InnerCustomerServiceManager.getInstance().getSelectConfig());
    }
  }

  /**
   * Hook returning the row used as groupNameItem; subclasses can return a different view.
   */
  protected CommonItemView createMemberInfoItem() {
    return (CommonItemView) findViewById(2131300098);
  }

  /**
   * Layout inflated into the content stub by bindView; overriding it changes the whole content
   * area.
   */
  protected int getContentLayoutId() {
    return 2131494313;
  }

  /**
   * Returns a placeholder resource string when the singleton reports an empty name, so callers
   * cannot tell an unnamed group from its placeholder; startGroupNameEdit checks isGroupNameEmpty
   * itself for that reason.
   */
  protected String getGroupName() {
    return ConversationManager.getInstance().isGroupNameEmpty()
        ? ResourceUtil.getString(2131823888)
        : ConversationManager.getInstance().getGroupName();
  }

  protected boolean isGroupAdmin() {
    return ConversationManager.getInstance().isGroupAdmin();
  }

  /**
   * Fills the nickname row only for members of an external customer group and reports whether it
   * did. Each getNicknameItem(true) call re-inflates and re-attaches the listener before setting
   * one property.
   */
  protected boolean refreshNickNameItem() {
    if (!isSelfInConversation()) {
      return false;
    }
    ConversationManager cs = ConversationManager.getInstance();
    ConversationItem conv = cs.getConversationItem(conversationId);
    if (conv != null && conv.isExternalCustomerGroup()) {
      Logger.d(TAG, "refreshNickNameItem");
      getNicknameItem(true).setContentInfo(ResourceUtil.getString(2131826640));
      getNicknameItem(true).setButtonTwo(getNickName());
      getNicknameItem(true).setButtonTwoMaxWidth(ResourceUtil.dip2px(235));
      getNicknameItem(true).setRightIconType(1);
      return true;
    }
    return false;
  }

  /**
   * The welcome entry needs the open-API app check for the id passed here to pass, the user to be
   * a group admin, enterprise admin or rule-group owner, and the room to be a WWA room. Any
   * Throwable while checking the room counts as not enabled.
   */
  protected boolean shouldShowWelcomeEntry() {
    if (!OpenApiService.getService().isShouldShowApp(10088L)) {
      Logger.warn(TAG, "isShowGroupWelcomeMsgSetEntrance enableGroupManagement isShouldShowApp crmroom");
      return false;
    }

    boolean isEnterpriseAdmin = IEnterpriseMgr.get().isCurrentEnterpriseAdmin();
    boolean isRuleGroupOwner = ICustomerService.get().isSelfRuleGroupOwner();
    boolean isAdmin =
        ConversationManager.getInstance().isGroupAdmin() || isEnterpriseAdmin || isRuleGroupOwner;

    boolean isWelcomeEnabled = false;
    try {
      ConversationItem ci = ConversationManager.getInstance().getConversationItem(conversationId);
      if (ci != null && ci.getConversation().IsExternalCRMRoomWWA()) {
        isWelcomeEnabled = true;
      }
    } catch (Throwable e) {
      Logger.warn(TAG, "isShowGroupWelcomeMsgSetEntrance", e.getMessage());
    }

    return isAdmin && isWelcomeEnabled;
  }

  /**
   * Hides the welcome section unless shouldShowWelcomeEntry allows it. With no message, an
   * enterprise admin or owner who is not the group admin gets an alert naming the creator, and
   * everyone else opens the setup screen. With a message, the preview is shown and a tap opens the
   * setup screen. CRM_ROOM_UPDATE code 4 reruns this.
   */
  protected void initWelcomeEntry() {
    if (!shouldShowWelcomeEntry()) {
      welcomeMsgLayout.setVisibility(View.GONE);
      return;
    }

    welcomeMsgLayout.setVisibility(View.VISIBLE);
    if (isWelcomeMsgEmpty()) {
      welcomeEditArea.setVisibility(View.VISIBLE);
      welcomeMsgText.setVisibility(View.GONE);
      if (isAdminOrOwner()) {
        welcomeMsgLayout.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                String owner = "";
                if (conversationInfo != null) {
                  // Creator name is resolved in the context of this conversation; with no
                  // conversation item the alert uses "".
                  owner = ConversationManager.getInstance().getUserName(conversationInfo.getCreatorId(), conversationId);
                }
                DialogUtil.showAlert(
                    ExternalGroupManagerEntranceSettingActivity.this,
                    null,
                    ResourceUtil.getString(
                        2131826308, owner),
                    ResourceUtil.getString(2131823745),
                    null,
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialogInterface, int which) {}
                    });
              }
            });
      } else {
        welcomeMsgLayout.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                if (conversationInfo != null && conversationInfo.getConversation() != null) {
                  // Request code 11 is not handled in onActivityResult here; the welcome section
                  // is refreshed instead when a CRM_ROOM_UPDATE code 4 event arrives.
                  ICustomerService.get()
                      .startEnterpriseGrpWelcomeMsgConfirmActivity(
                          ExternalGroupManagerEntranceSettingActivity.this,
                          11,
                          conversationInfo.getId());
                }
              }
            });
      }
    } else {
      welcomeEditArea.setVisibility(View.GONE);
      welcomeMsgText.setVisibility(View.VISIBLE);
      welcomeMsgText.setText(buildWelcomeMsgText());
      welcomeMsgLayout.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if (conversationInfo != null && conversationInfo.getConversation() != null) {
                ICustomerService.get()
                    .startEnterpriseGrpWelcomeMsgConfirmActivity(
                        ExternalGroupManagerEntranceSettingActivity.this,
                        11,
                        conversationInfo.getId());
              }
            }
          });
    }
  }

  /**
   * Reports the tap, then opens the QR-code screen with the entrance flag and ticket so it knows
   * where it was opened from.
   */
  protected void openQrCode() {
    SS.report(79503205, "customer_group_app_profile_qr", 1);
    Intent intent = ExternalGroupQrCodeActivity.createIntent(conversationId);
    intent.putExtra("from_group_manager_entrance_setting", true);
    intent.putExtra("from_group_manager_ticket_for_qr_code", ticket);
    ResourceUtil.launchActivity(intent);
  }

  /**
   * Two gates in order: whether this conversation can take more members, then a general add-member
   * check with its message resource; the picker opens only if both pass.
   */
  protected void onAddMemberRequested() {
    if (!ConversationManager.getInstance().checkCanAddMember(this, conversationId)) {
      return;
    }

    if (ConversationManager.getInstance()
        .checkAddMember(
            this,
            2131827894)) {
      onAddMemberClicked();
    }
  }

  /**
   * Big WWA or WWB rooms get a different member-count format. updateView runs whenever the view
   * exists, so other rooms refresh with their current format.
   */
  protected void updateMemberTips() {
    if (memberInfoView != null) {
      ConversationItem conv = ConversationManager.getInstance().getConversationItem(conversationId);
      if (conv != null && conv.getConversation() != null) {
        Conversation mmConv = conv.getConversation();
        if (mmConv.IsBigExternalCRMRoom()
            && (mmConv.IsExternalCRMRoomWWA() || mmConv.IsExternalCRMRoomWWB())) {
          memberInfoView.setmMemberTipsFormator(
              ResourceUtil.getString(2131827969));
        }
      }

      memberInfoView.updateView();
    }
  }

  /**
   * Finds every view once. contentContainer comes from a stub inflated with getContentLayoutId(),
   * and groupNameItem comes from the createMemberInfoItem() hook, so both can change in
   * subclasses.
   */
  @Override
  public void bindView() {
    mScrollView = (ScrollView) findViewById(2131303708);
    contentLayout = (LinearLayout) findViewById(2131303286);
    mTopBarView = (TopBarView) findViewById(2131304652);

    contentContainer =
        (ViewGroup)
            ViewUtils.inflateViewStubWithLayout(
                findViewById(2131300123),
                2131300122,
                2131300047,
                getContentLayoutId());
    memberInfoView = (ConversationMemberInfoView) findViewById(2131301409);
    memberListItem = (CommonItemView) findViewById(2131300026);
    extraItem = (CommonItemView) findViewById(2131300027);
    groupNameItem = createMemberInfoItem();
    groupAdminItem = (CommonItemView) findViewById(2131300073);
    notificationLabel = (TextView) findViewById(2131300112);
    notificationEmptyText = (TextView) findViewById(2131300111);
    notificationContentText = (TextView) findViewById(2131304816);
    notificationArea = findViewById(2131300113);
    dividerView = findViewById(2131300108);
    shortcutItemA = (CommonItemView) findViewById(2131303604);
    shortcutItemB = (CommonItemView) findViewById(2131302082);
    remarkItem = (CommonItemView) findViewById(2131300035);
    inviteLinkItem = (CommonItemView) findViewById(2131304405);
    transferItem = (CommonItemView) findViewById(2131300044);
    createTimeItem = (CommonItemView) findViewById(2131300063);
    memberTagItem = (CommonItemView) findViewById(2131302663);
    adminItem = (CommonItemView) findViewById(2131303354);
    notifyCountText = (TextView) findViewById(2131301545);
    welcomeItem = (CommonItemView) findViewById(2131298191);
    autoReplyItem = (CommonItemView) findViewById(2131298192);
    shareItem = (CommonItemView) findViewById(2131303187);
    muteItem = (CommonItemView) findViewById(2131298924);
    reportItem = (CommonItemView) findViewById(2131305251);
    clearHistoryItem = (CommonItemView) findViewById(2131297843);
    exitItem = (CommonItemView) findViewById(2131301364);
    messageEntryArea = findViewById(2131299197);
    messageEntryButton = findViewById(2131300043);
    welcomeMsgLayout = (BaseRelativeLayout) findViewById(2131300128);
    welcomeMsgText = (TextView) findViewById(2131304843);
    welcomeTopDivider = findViewById(2131305524);
    welcomeEditArea = findViewById(2131305525);
  }

  /**
   * Registers for events first, then points the singleton at the intent's conversation before
   * reading counts, members, name and item, because those calls read the singleton's current
   * conversation. The base initData runs last, after all fields are set.
   */
  @Override
  public void initData(Context context, AttributeSet attributeSet) {
    ResourceUtil.getEventBus().register(this, TOPICS);

    conversationType = ConversationManager.getInstance().getConversationType();

    Intent intent = getIntent();
    if (intent != null) {
      // 0 when the extra is missing, which happens when createIntent could not find a conversation
      // item.
      conversationId = intent.getLongExtra("extra_key_conversation", 0);
      ConversationManager.getInstance().setConversation(conversationId);
      memberCount =
          ConversationManager.getInstance()
              .getGroupMemberCountFilterAppAndRobot(conversationId);
      loadConversationMembers();

      groupName = getGroupName();

      conversationInfo = ConversationManager.getInstance().getConversationItem(conversationId);

      ticket = getIntent().getStringExtra("extra_key_conv_is_exter_ex_ticket_for_qrcode");
      // A missing or corrupt byte extra is only logged; serviceRoomData then stays null and room
      // updates fall back to a plain refresh.
      try {
        serviceRoomData =
            WwCrmRoom.ServiceRoomData.parseFrom(
                getIntent().getByteArrayExtra("extra_key_from_group_manager_service_room_data"));
      } catch (Throwable e) {
        Logger.warn(TAG, "rawServiceRoomData parse err", e.getMessage());
      }
    }

    // Called even without an intent, in which case the initially empty list is set.
    memberInfoView.setMembers(conversationMembers);

    ConversationItem conversation = ConversationManager.getInstance().getConversationItem(conversationId);
    long selfUserId = IAccount.get().getCurrentVid();
    isCreator = (conversation != null ? conversation.getCreatorId() : 0) == selfUserId;

    super.initData(context, attributeSet);
  }

  /**
   * The content view is set here directly; the method returns null.
   */
  @Override
  public View initLayout(LayoutInflater layoutInflater) {
    setContentView(2131494291);
    return null;
  }

  /**
   * updateDividers runs last because it reads the visibility that initWelcomeEntry,
   * initGroupAdminItem and initNicknameItem have just set. initTopBar runs before the member
   * section so the name and room-type rows exist first.
   */
  @Override
  public void initView() {
    initMessageEntry();
    initCreatorItem();
    initCreateTimeItem();
    initTopBar();
    initMemberSection();
    initNotificationItem();
    initWelcomeEntry();
    initGroupAdminItem();
    initNicknameItem();
    updateDividers();
  }

  /**
   * The negative top margin and equal top padding make the content start under the top bar while
   * its first row stays below the bar's height.
   */
  protected void initTopBar() {
    mTopBarView.setButton(1, 2131236417, 0);
    mTopBarView.setOnButtonClickedListener(this);

    FrameLayout.LayoutParams contentParams =
        (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
    contentParams.topMargin = -topBarOffset;
    contentLayout.setLayoutParams(contentParams);

    contentContainer.setPadding(
        0, topBarOffset, 0, 0);

    initGroupNameItem();
    initRoomTypeAction();
  }

  /**
   * Handles child-screen results: 2 renames the group, 100 adds members from the old picker, 7
   * updates the announcement, 8 closes with the admin screen, and 10 refreshes the nickname. The
   * base class is called afterward, except on the early returns under 100.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 2:
        {
          if (data != null) {
            String name = data.getStringExtra("name");
            requestModifyGroupName(name);
          }
          // The refresh is scheduled even without result data, so the screen reloads after the
          // editor closes either way.
          refreshDataDelayed(500);
        }
        break;

      case 100:
        {
          if ((data != null)) {
            IContactItem[] selectedUsers =
                ISelectFactory.get().getSelectedResultFromIntent(data);
            // A null or empty selection ends the method here, before the base class is called.
            if (ResourceUtil.isArrayEmpty(selectedUsers)) {
              return;
            }

            final ArrayList<User> userList = new ArrayList<>();
            final ArrayList<User> wechatUserList = new ArrayList<>();
            for (IContactItem item : selectedUsers) {
              userList.add(item.getUser());
            }
            Logger.warn(
                TAG,
                "onActivityResult ",
                ConversationManager.getInstance().getConversationType(),
                userList.size(),
                ResourceUtil.getListSize(wechatUserList));
            if (!ConversationManager.needCreateNewConversation(
                ConversationManager.getInstance().getConversationId(), userList)) {
              // When interceptWechatMembers returns true it has taken over the selection, and
              // nothing else happens.
              if (ConversationManager.getInstance().interceptWechatMembers(this, selectedUsers)) {
                return;
              }
              // This path stores the count that excludes apps and robots, the same count initData
              // and updateView use.
              memberCount =
                  ConversationManager.getInstance()
                      .getGroupMemberCountFilterAppAndRobot(conversationId);

              ConversationManager.getInstance()
                  .addMembers(
                      userList,
                      wechatUserList,
                      "",
                      ConversationManager.getOperateScene(),
                      new ConversationService
                          .IConversationAddMemberOperateCallback() {
                        @Override
                        public void onResult(
                            int errorCode,
                            Conversation conv,
                            String errorMessage,
                            WwRichmessage.MultiRoomTipsList tips,
                            User[] users) {
                          Logger.e(
                              TAG,
                              "add member err ",
                              errorCode,
                              errorMessage);

                          // Same success handling as selectCallback: delayed toast plus a
                          // CRM_ROOM_UPDATE code 1 that triggers this screen's own member refresh.
                          if (errorCode == 0) { // 执行成功
                            showAddMemberToast(memberCount);
                            ResourceUtil.getEventBus()
                                .publish("CRM_ROOM_UPDATE", 1, 0, 0, null);
                          } else {
                            if (!NetworkUtil.isNetworkConnected()) {
                              ToastUtil.showToast(
                                  2131833034, 1);
                            } else {
                              if (errorCode == 1 && TextUtils.isEmpty(errorMessage)) {
                                errorMessage =
                                    ResourceUtil.getString(
                                        2131827986);
                              }

                              List<IContactItem> contactItems = new ArrayList<>();
                              if (ResourceUtil.getArrayLength(users) > 0) {
                                for (User u : users) {
                                  if (u.hasWechatInfo()) {
                                    contactItems.add(
                                        IContact.get()
                                            .initWechatFriendItem(
                                                1, u, false));
                                  } else {
                                    contactItems.add(
                                        IContact.get()
                                            .initContactItem(
                                                1, u, false));
                                  }
                                }
                              }
                              IContactItem[] usersToReturn =
                                  contactItems.toArray(new IContactItem[ResourceUtil.getListSize(contactItems)]);
                              ConversationManager.checkConversationErrorCode(
                                  ExternalGroupManagerEntranceSettingActivity.this,
                                  errorCode,
                                  errorMessage,
                                  false,
                                  userList,
                                  conv,
                                  usersToReturn,
                                  tips);
                            }
                          }
                        }
                      });
            } else {
              if (ResourceUtil.getListSize(wechatUserList) > 0) {
                ConversationManager.getInstance()
                    .createGroupConversationMergeWxFriend(
                        this,
                        userList,
                        wechatUserList,
                        conversationId,
                        ConversationManager.getOperateScene(),
                        new ConversationCallback() {
                          @Override
                          public void onResult(int errorCode, String errorMessage) {
                            Logger.d(
                                TAG,
                                "createGroupConversationMergeWxFriend() onResult errorCode: ",
                                errorCode);

                            if (errorCode != 0 && errorCode != 6) {
                              if (ConversationManager.checkConversationErrorCode(
                                  ExternalGroupManagerEntranceSettingActivity.this,
                                  errorCode,
                                  errorMessage,
                                  true,
                                  userList)) {
                                Logger.e(
                                    TAG,
                                    "createGroupConversationMergeWxFriend() create group err "
                                        + errorCode);
                                if (!NetworkUtil.isNetworkConnected()) {
                                  ToastUtil.showToast(
                                      2131833034, 1);
                                }
                              }
                            } else {
                              setResult(1);

                              // Unlike the other create paths, this one invalidates the cached
                              // conversation item before finishing.
                              if (conversationInfo != null) {
                                conversationInfo.invalidate();
                              }
                              finish();
                            }
                          }
                        });
              } else {
                ConversationManager.getInstance()
                    .createGroupConversation(
                        this,
                        userList,
                        conversationId,
                        ConversationManager.getOperateScene(),
                        new ConversationCallback() {
                          @Override
                          public void onResult(int errorCode, String errorMessage) {
                            Logger.d(
                                TAG,
                                "GcreateGroupConversation() onResult errorCode: ",
                                errorCode);

                            if (errorCode != 0 && errorCode != 6) {
                              if (ConversationManager.checkConversationErrorCode(
                                  ExternalGroupManagerEntranceSettingActivity.this,
                                  errorCode,
                                  errorMessage,
                                  true,
                                  userList)) {
                                Logger.e(
                                    TAG,
                                    "GcreateGroupConversation() create group err " + errorCode);
                                if (!NetworkUtil.isNetworkConnected()) {
                                  ToastUtil.showToast(
                                      2131833034, 1);
                                }
                              }
                            } else {
                              setResult(1);
                              finish();
                            }
                          }
                        });
              }
            }
          }
        }
        break;

      case 7:
        {
          // Only RESULT_OK updates the announcement text; any other result leaves the row
          // unchanged.
          if (resultCode == Activity.RESULT_OK) {
            String v = data.getStringExtra("extra_key_group_notification");
            updateNotificationText(v);
          }
        }

        break;

      case 8:
        {
          // A result of 1 from the group-admin screen also closes this screen.
          if (resultCode == 1) {
            finish();
          }
        }
        break;

      case 10:
        {
          // A nickname edit confirmed with RESULT_OK rebuilds the nickname row from the account's
          // current nickname.
          if (resultCode == Activity.RESULT_OK) {
            refreshNickNameItem();
          }
        }
        break;

      default:
        break;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Unregisters with the same TOPICS array, then releases the shared ConversationManager before the
   * base teardown.
   */
  @Override
  public void onDestroy() {
    ResourceUtil.getEventBus().unregister(this.TOPICS, this);
    ConversationManager.getInstance().release();
    super.onDestroy();
  }

  /**
   * All handling runs inside a catch-all that logs the topic and code. For conversation updates,
   * 100 pushes cached members or schedules a reload, and 104 and 116 clear and reload. A
   * background change closes the screen, and a remark change reloads. CRM_ROOM_UPDATE 1 reloads,
   * first refetching from serviceRoomData when present; 3 rebuilds the creator and admin rows, and
   * 4 rebuilds the welcome entry.
   */
  @Override
  public void onTPFEvent(String event, int msgCode, int type, int intent, Object options) {
    try {
      if (TextUtils.equals(event, "event_topic_conversation_updata")) {
        Logger.info(
            TAG, new Object[] {"onTPFEvent topic", event, "msgCode", msgCode});
        switch (msgCode) {
          case 100:
            {
              // When members are already cached they are pushed to the view directly; only an
              // empty cache needs the delayed reload.
              if ((conversationMembers != null) && (conversationMembers.size() > 0)) {
                memberInfoView.setMembers(conversationMembers);
                updateMemberTips();
              } else {
                refreshDataDelayed(500);
              }
            }
            break;

          case 104:
          case 116:
            {
              // Clearing the cache is what makes loadConversationMembers fetch again when
              // updateView runs 500 ms later.
              conversationMembers.clear();
              refreshDataDelayed(500);
            }
            break;

          default:
            break;
        }
      } else if (event.equals("topic_set_conv_bg_success")) {
        finish();
      } else if (event.equals("has_changed_remark")) {
        conversationMembers.clear();
        refreshDataDelayed(500);
      } else if (event.equals("CRM_ROOM_UPDATE")) {
        if (msgCode == 1) {
          if (serviceRoomData != null) {
            // The refetched conversation is copied into the cached item before the reload. A
            // non-zero error code, or a missing item, skips both the update and the reload.
            ICustomerService.get()
                .FetchConversationByRoomInfo(
                    serviceRoomData,
                    new ICreateConversationCallback() {
                      @Override
                      public void onResult(int errorCode, Conversation resultConv) {
                        if (errorCode == 0) {
                          ConversationItem conv =
                              ConversationManager.getInstance().getConversationItem(conversationId);
                          if (conv != null) {
                            conv.updateConversation(resultConv);

                            conversationMembers.clear();
                            refreshDataDelayed(500);
                          }
                        }
                      }
                    });
          } else {
            conversationMembers.clear();
            refreshDataDelayed(500);
          }
        } else if (msgCode == 3) {
          initCreatorItem();
          initGroupAdminItem();
        } else if (msgCode == 4) {
          initWelcomeEntry();
        }
      }

    } catch (final Throwable e) {
      Logger.warn(TAG, "onTPFEvent throwable", event, msgCode, e.getMessage());
    }
  }

  /**
   * Rebuilds the screen from the singleton: re-sets the conversation, recounts, reloads members
   * only if the cache was cleared, and updates the member view and top bar. updateTopBarLayout
   * runs last, and both of its branches set buttons 2 and 8 again, so its choice is what stays
   * visible.
   */
  protected void updateView() {
    ConversationManager.getInstance().setConversation(conversationId);
    memberCount =
        ConversationManager.getInstance()
            .getGroupMemberCountFilterAppAndRobot(conversationId);
    loadConversationMembers();

    groupName = getGroupName();

    memberInfoView.setMembers(conversationMembers);
    updateMemberTips();

    Logger.d(
        TAG,
        "updateView",
        "mGroupName",
        groupName,
        "mGroupMemberNumber",
        memberCount);
    // For conversation type 1 the title is a format string filled with the member count, for
    // example "12"; other types get a fixed string.
    mTopBarView.setButton(
        2,
        0,
        ConversationManager.getInstance().getConversationType() == 1
            ? String.format(
                ResourceUtil.getString(2131824484), "" + memberCount)
            : ResourceUtil.getString(2131824485));
    if (!VideoDownloader.isWechatGroupSupported()) {
      mTopBarView.setButton(8, 2131235565, 0);
    } else {
      mTopBarView.setButton(8, 0, 0);
    }

    resetGroupNameButton();
    showGroupNameItem();

    updateTopBarLayout();
  }

  /**
   * Only button 1, the back button set up in initTopBar, is handled; other buttons do nothing
   * here.
   */
  @Override
  public void onTopBarViewButtonClicked(View view, int button) {
    if (button == 1) {
      closeActivity();
    }
  }
}
