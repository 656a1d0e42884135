/*
 * Builds the launch intents for chat screens, chooses which chat screen class a conversation opens
 * in, and hosts the chat message list. The static helpers turn a conversation id, a message or a
 * set of users into an intent. When users are given, they first create or find the conversation
 * asynchronously through ConversationManager and open it from the result callback. Every intent is
 * built by createIntent(StartParams), which picks the screen class, records the message in a
 * static field and writes the extras. The activity reads those extras back in initData, hosts one
 * MessageListFragment, and forwards back-key, result and finish events to it through a
 * CallbackManager.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mm.api.IWxApp$_CC;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.controller.base.PopupFrame;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.drawer.controller.DrawerBottom;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.fuli.api.IFuli$_CC;
import com.tencent.wework.launch.api.ILaunch$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.MessageListActivity_LocatePositionAction;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.ISilkPlayer$_CC;
import com.tencent.wework.voip.api.IVoip$_CC;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import unnamed.ActivityTaskManager;
import unnamed.ResourceUtil;
import unnamed.ConversationCallback;
import unnamed.ConversationHolder;
import unnamed.ConversationInfo;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DebugFlags;
import unnamed.InnerCustomerServiceManager;
import unnamed.ChatIntentFactory;
import unnamed.LifecycleData;
import unnamed.Logger;
import unnamed.CallbackManager;
import unnamed.MessageUtil;
import unnamed.PerfTracer;
import unnamed.UserInfo;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.EventCenter;
import unnamed.TpfEventListener;

public class MessageListActivity extends SuperActivity
    implements ConversationHolder, TpfEventListener {
  /**
   * Topics this activity registers for in initData and unregisters in doFinish; onTPFEvent
   * compares against element 0.
   */
  private static final String[] TOPICS = {"topic_message_list_message_revoke"};
  /**
   * Id read from the launch intent in initData, 0 when the extra is absent; getConversationItem
   * and getOrCreateFragment look it up in ConversationManager.
   */
  protected long conversationId;
  /**
   * Static and shared by every instance; each createIntent call overwrites it, with null when no
   * message is passed.
   */
  private static Message currentMessage;
  private LifecycleData lifecycleData = new LifecycleData();
  /**
   * Guards the dispatch of action 100, so the fragment is told once even though doFinish runs from
   * both finish and onDestroy.
   */
  private boolean finished = false;
  protected MessageListFragment messageListFragment = null;
  /**
   * Created in initData with the fragment as its only listener; stays null until then, so doFinish
   * checks it.
   */
  private CallbackManager mCallbacks = null;
  /**
   * Defaults to true when the intent lacks the extra; initView reports feedback only when this is
   * false or the launch came from search.
   */
  private boolean isFromConvListClick = true;
  /**
   * True only when the intent asked to go back to the conversation list and this task was not
   * already in ActivityTaskManager's list; drives finish and onStart.
   */
  private boolean shouldReturnToConvList = false;

  /**
   * Short form that treats the launch as a conversation-list click; source 0 and no forced
   * keyboard follow from the overload it calls.
   */
  public static Intent createIntent(
      long conversationId,
      long messageId,
      long messageRemoteId,
      Message message,
      final boolean backToConvList,
      final boolean clearTop) {
    return createIntent(
        conversationId, messageId, messageRemoteId, message, backToConvList, clearTop, true);
  }

  public static Intent createIntent(
      long conversationId,
      long messageId,
      long messageRemoteId,
      Message msg,
      final boolean backToConvList,
      final boolean clearTop,
      final boolean fromConvListClick) {
    // Fills the remaining launch settings with source 0 and forceShowKeyboard false.
    return getStartIntent(
        conversationId,
        messageId,
        messageRemoteId,
        msg,
        backToConvList,
        clearTop,
        fromConvListClick,
        0,
        false);
  }

  public static Intent createIntent(
      long conversationId,
      long messageId,
      long messageRemoteId,
      Message msg,
      final boolean backToConvList,
      final boolean clearTop,
      final boolean fromConvListClick,
      int source) {
    // Same as the overload above, except that the caller-supplied source is stored under
    // extra_key_rtx_start_resource for reportFeedback.
    return getStartIntent(
        conversationId,
        messageId,
        messageRemoteId,
        msg,
        backToConvList,
        clearTop,
        fromConvListClick,
        source,
        false);
  }

  public static Intent createIntent(
      long conversationId,
      long messageId,
      long messageRemoteId,
      Message msg,
      final boolean backToConvList,
      final boolean clearTop,
      final boolean fromConvListClick,
      final boolean forceShowIME) {
    // Keeps source 0 but lets the caller force the soft keyboard; startActivityById uses this
    // path.
    return getStartIntent(
        conversationId,
        messageId,
        messageRemoteId,
        msg,
        backToConvList,
        clearTop,
        fromConvListClick,
        0,
        forceShowIME);
  }

  public static Intent createIntent(
      long conversationId,
      long messageId,
      Message message,
      final boolean backToConvList,
      final boolean clearTop) {
    // Message remote id 0 means no remote position is given; the call ends up treating the launch
    // as a conversation-list click.
    return createIntent(conversationId, messageId, 0, message, backToConvList, clearTop);
  }

  public static Intent createIntent(
      long conversationId,
      long messageId,
      final boolean backToConvList,
      final boolean clearTop) {
    // Opens at messageId with no Message object, so setCurrentMessage will store null.
    return createIntent(conversationId, messageId, null, backToConvList, clearTop);
  }

  /**
   * Picks the screen class from the cached conversation: the first matching branch wins, so order
   * matters, e.g. a single external chat that also passes isWechat opens the isWechat branch's
   * class. An unknown conversation, or one matching no branch, keeps MessageListActivity.
   */
  public static Intent createIntent(StartParams params) {
    Intent intent = new Intent(ResourceUtil.appContext, MessageListActivity.class);
    ConversationItem conversation = ConversationManager.getInstance().findConversation(params.conversationId);

    if (conversation != null) {
      if (conversation.isInnerCustomerService()) {
        // Inner customer service conversations open an admin variant when the login user manages
        // inner customer service, otherwise the ordinary variant.
        if (InnerCustomerServiceManager.isSelfInnerCustomerServiceManager())
          intent.setClass(
              ResourceUtil.appContext, InnerCustomerServiceAdminMessageListActivity.class);
        else intent.setClass(ResourceUtil.appContext, InnerCustomerServiceMessageListActivity.class);
      } else if (conversation.isInnerCustomerServiceStaffer()) {
        intent.setClass(
            ResourceUtil.appContext, InnerCustomerServiceStafferMessageListActivity.class);
      } else if (conversation.isExternalCustomerService()) {
        intent.setClass(ResourceUtil.appContext, ExternalCustomerServiceMessageListActivity.class);
      } else if (conversation.isRtxSms()) {
        intent.setClass(ResourceUtil.appContext, RtxSmsMessageListActivity.class);
      } else if (isMyCustomerServiceConversation(conversation)) {
        intent.setClass(ResourceUtil.appContext, MyCustomerServiceMessageListActivity.class);
      } else if (conversation.isWechat()) {
        intent.setClass(ResourceUtil.appContext, ExternalWechatUserMessageListActivity.class);
      } else if (conversation.isJobSummary()) {
        intent.setClass(ResourceUtil.appContext, MessageListJobSummaryActivity.class);
      } else if (conversation.isWeAppNotification()) {
        intent.setClass(ResourceUtil.appContext, MessageListWeAppNotificationActivity.class);
      } else if (conversation.isExternalGroup()) {
        intent.setClass(ResourceUtil.appContext, ExternalGroupMessageListActivity.class);
      } else if (conversation.isSingleChat() && conversation.isExternalContact()) {
        intent.setClass(ResourceUtil.appContext, ExternalContactMessageListActivity.class);
      } else if (conversation.isSelfConversation()) {
        intent.setClass(ResourceUtil.appContext, SelfMessageListActivity.class);
      } else if (conversation.isFileAssistant()) {
        intent.setClass(ResourceUtil.appContext, FileAssistantMessageListActivity.class);
      } else if (conversation.isEnterpriseCustomer()) {
        intent.setClass(ResourceUtil.appContext, EnterpriseCustomerMessageListActivity.class);
      } else if (conversation.isCommonAppConversation()) {
        intent.setClass(ResourceUtil.appContext, CommonAppConversationMessageListActivity.class);
      } else if (conversation.isWeChatFileBackup()) {
        intent.setClass(ResourceUtil.appContext, WeChatFileBackupMessageListActivity.class);
      } else if (conversation.isWechatAppNotification()) {
        intent.setClass(ResourceUtil.appContext, WechatAppNotificationMessageListActivity.class);
      } else if (conversation.isEmergency()) { // 紧急通知
        // Emergency conversations hand this intent to FragmentMessageListActivity with the
        // fragment class instead of calling setClass here.
        FragmentMessageListActivity.startWithFragment(
            ResourceUtil.appContext, intent, EmergencyMessageListFragment.class);
      }
    }

    Logger.d("MessageListActivity", "getStartIntent", MessageUtil.toLogString(intent));

    // Side effect of building an intent: the static current message is replaced even if the intent
    // is never started.
    setCurrentMessage(params.message);

    intent.putExtra("extra_key_conversation_id", params.conversationId);
    intent.putExtra("extra_key_message_id", params.messageId);
    intent.putExtra("extra_key_message_remote_id", params.messageRemoteId);
    intent.putExtra("extra_key_is_from_convlist_click", params.fromConvListClick);
    intent.putExtra("extra_key_rtx_start_resource", params.source);
    intent.putExtra("extra_key_force_show_keyboard", params.forceShowKeyboard);
    // NEW_TASK is always added here, so callers that must not start a new task (startActivityById)
    // have to clear it afterwards.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (params.clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("extra_key_back_conv_list", params.backToConvList);
    return intent;
  }

  /**
   * Opens a conversation at its default position with CLEAR_TOP; fromNewMessageAlert doubles as
   * the back-to-conversation-list request.
   */
  public static void startActivityByConversationWithType(
      long convsationId,
      int openType,
      boolean fromNewMessageAlert,
      boolean isFromConvListClick,
      int source) {
    try {
      Intent intent =
          createIntent(
              convsationId, 0, 0, null, fromNewMessageAlert, true, isFromConvListClick, source);
      intent.putExtra("extra_key_open_type", openType);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // Starts from the application context, which is why NEW_TASK is required; any exception is
      // only logged.
      ResourceUtil.appContext.startActivity(intent);
      Logger.d(
          "MessageListActivity",
          "startActivityByConversation conversationId: ",
          convsationId,
          openType,
          fromNewMessageAlert);

    } catch (Exception ex) {
      Logger.t("MessageListActivity", "startActivityByConversation: ", ex);
    }
  }

  /**
   * Opens without CLEAR_TOP and carries a position action for the list to apply on entry;
   * NO_CONVERSATION_ID is stored as extra_key_from_conversation_id.
   */
  public static void startActivityWithLocatePosition(
      long convsationId,
      long messageId,
      long messageRemoteId,
      int openType,
      boolean fromNewMessageAlert,
      MessageListActivity_LocatePositionAction locatePosition,
      long NO_CONVERSATION_ID) {
    try {
      Intent intent =
          createIntent(
              convsationId,
              messageId,
              messageRemoteId,
              null,
              fromNewMessageAlert,
              false);
      intent.putExtra("extra_key_open_type", openType);
      // The action must be Serializable for the cast; a failing cast throws inside the try and is
      // only logged, so nothing opens.
      intent.putExtra("extra_key_init_postion_action", (Serializable) locatePosition);
      intent.putExtra("extra_key_from_conversation_id", NO_CONVERSATION_ID);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      ResourceUtil.appContext.startActivity(intent);
      Logger.d("MessageListActivity", "startActivityByConversation conversationId: ", convsationId, messageId);

    } catch (Exception ex) {
      Logger.t("MessageListActivity", "startActivityByConversation: ", ex);
    }
  }

  /** Locates the conversation's last message (none for a conversation without messages). */
  public static void startActivityWithLocatePosition(
      long convsationId,
      long messageId,
      Conversation conversation,
      int openType,
      boolean fromNewMessageAlert,
      MessageListActivity_LocatePositionAction locatePosition,
      long NO_CONVERSATION_ID) {
    // Example: a conversation whose last message has remoteId 42 opens with messageRemoteId 42; a
    // null conversation or one without a last message passes 0.
    WwMessage.Message last = conversation == null ? null : conversation.getLastMessage();
    startActivityWithLocatePosition(convsationId, messageId, last == null ? 0 : last.remoteId, openType,
        fromNewMessageAlert, locatePosition, NO_CONVERSATION_ID);
  }

  /**
   * Fixed open type 1, no position action, and -1 as the source conversation id.
   */
  public static void startActivityByConversation(
      long convsationId, long messageId, long messageRemoteId, boolean fromNewMessageAlert) {
    startActivityWithLocatePosition(convsationId, messageId, messageRemoteId, 1, fromNewMessageAlert, null, -1L);
  }

  /**
   * Same defaults as startActivityByConversation (open type 1 and -1) but keeps the caller's
   * position action.
   */
  public static void startActivityWithLocatePosition(
      long convsationId,
      long messageId,
      long messageRemoteId,
      boolean fromNewMessageAlert,
      MessageListActivity_LocatePositionAction locatePosition) {
    startActivityWithLocatePosition(convsationId, messageId, messageRemoteId, 1, fromNewMessageAlert, locatePosition, -1L);
  }

  /**
   * Passes fromNewMessageAlert both as the back-to-list flag and as the conversation-list-click
   * flag, and always uses CLEAR_TOP.
   */
  public static void startActivityByMessage(
      long convsationId,
      long messageId,
      Message message,
      boolean fromNewMessageAlert,
      int source) {
    try {
      Intent intent =
          createIntent(
              convsationId,
              messageId,
              0,
              message,
              fromNewMessageAlert,
              true,
              fromNewMessageAlert,
              source);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      ResourceUtil.appContext.startActivity(intent);
      Logger.d("MessageListActivity", "startActivityByConversation conversationId: ", convsationId, messageId);

    } catch (Exception ex) {
      Logger.t("MessageListActivity", "startActivityByConversation: ", ex);
    }
  }

  /**
   * Defaults: a conversation-list click, CLEAR_TOP, no forced keyboard, open type 1 and no request
   * code, so the activity is started without expecting a result.
   */
  public static void startActivityByMessage(
      Context context,
      long convsationId,
      long messageId,
      Message message,
      boolean fromNewMessageAlert) {
    startActivityByMessage(
        context,
        convsationId,
        messageId,
        message,
        fromNewMessageAlert,
        true,
        true,
        false,
        1,
        null);
  }

  /**
   * Always asks for a new task; startActivityById may still drop it for a DrawerBottom context.
   */
  public static void startActivityByMessage(
      Context context,
      long convsationId,
      long messageId,
      Message message,
      boolean fromNewMessageAlert,
      final boolean isFromConvListClick,
      final boolean clearTop,
      final boolean forceShowIME,
      Integer openType,
      Integer startActivityRequestCode) {
    startActivityById(
        context,
        convsationId,
        messageId,
        message,
        fromNewMessageAlert,
        isFromConvListClick,
        clearTop,
        true,
        forceShowIME,
        openType,
        startActivityRequestCode);
  }

  /**
   * Thin alias with the same parameter order as startActivityByMessage.
   */
  public static void startMessageListActivity(
      Context context,
      long convsationId,
      long messageId,
      Message message,
      boolean fromNewMessageAlert,
      final boolean isFromConvListClick,
      final boolean clearTop,
      final boolean forceShowIME,
      Integer openType,
      Integer startActivityRequestCode) {
    startActivityByMessage(context, convsationId, messageId, message, fromNewMessageAlert,
        isFromConvListClick, clearTop, forceShowIME, openType, startActivityRequestCode);
  }

  /**
   * Starts from the caller's context; the new-task decision, open type and request code are
   * applied after createIntent has set its flags.
   */
  public static void startActivityById(
      Context context,
      long convsationId,
      long messageId,
      Message message,
      boolean fromNewMessageAlert,
      final boolean isFromConvListClick,
      final boolean clearTop,
      final boolean needNewTask,
      final boolean forceShowIME,
      Integer openType,
      Integer startActivityRequestCode) {
    try {
      Intent intent =
          createIntent(
              convsationId,
              messageId,
              0,
              message,
              fromNewMessageAlert,
              clearTop,
              isFromConvListClick,
              forceShowIME);

      boolean needNewTaskNew = needNewTask;
      // A DrawerBottom context never gets a new task, whatever needNewTask says.
      if (context instanceof DrawerBottom) {
        needNewTaskNew = false;
      }

      if (!needNewTaskNew) {
        // Clears only the NEW_TASK bit that createIntent added, keeping CLEAR_TOP and any other
        // flags.
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);
      }

      if (openType != null) {
        intent.putExtra("extra_key_open_type", openType);
      }

      // A null context falls back to the application context, logged as an error, so the launch
      // still happens.
      if (context == null) {
        context = ResourceUtil.appContext;
        Logger.e("MessageListActivity", "startActivityById not activity context");
      }

      // A result is expected only when the context is an Activity and the request code is
      // positive; a null, zero or negative code, or a non-Activity context, uses a plain start.
      if ((context instanceof Activity)
          && startActivityRequestCode != null
          && startActivityRequestCode > 0) {
        ((Activity) context).startActivityForResult(intent, startActivityRequestCode);
      } else {
        context.startActivity(intent);
      }

      Logger.d("MessageListActivity", "startActivityByConversation conversationId: ", convsationId, messageId);

    } catch (Exception ex) {
      Logger.t("MessageListActivity", "startActivityByConversation: ", ex);
    }
  }

  /**
   * Opens the conversation at its default position through the five-argument
   * startActivityByMessage defaults.
   */
  public static void startActivityByConversation(
      Context context, long convsationId, boolean fromNewMessageAlert) {
    startActivityByMessage(context, convsationId, 0, null, fromNewMessageAlert);
  }

  /**
   * Launches from the application context, not from the context argument; marks the launch as
   * coming from search so initView reports feedback.
   */
  public static void startActivityFromSearch(
      Context context, long convsationId, int openType, boolean fromNewMessageAlert) {
    try {
      Intent intent = createIntent(convsationId, 0, fromNewMessageAlert, true);
      intent.putExtra("extra_key_open_type", openType);
      intent.putExtra("extra_key_is_from_search", true);
      // For the login user's own customer service conversation, source 25 overrides the 0 that
      // createIntent stored, so reportFeedback reports 25.
      if (isMyCustomerServiceConversation(
          ConversationManager.getInstance().findConversation(convsationId))) {
        intent.putExtra("extra_key_rtx_start_resource", 25);
      }
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      ResourceUtil.appContext.startActivity(intent);
      Logger.d("MessageListActivity", "startActivityByConversation conversationId: ", convsationId, openType, fromNewMessageAlert);
    } catch (Exception ex) {
      Logger.t("MessageListActivity", "startActivityByConversation: ", ex);
    }
  }

  /**
   * Uses the given context, or the application context when null; no extra NEW_TASK is added
   * because createIntent already set it.
   */
  public static void startActivityFromSearchByMessage(
      Context context,
      long convsationId,
      long messageId,
      Message message,
      boolean fromNewMessageAlert) {
    try {
      Intent intent = createIntent(convsationId, messageId, message, fromNewMessageAlert, true);
      intent.putExtra("extra_key_is_from_search", true);
      if (context == null) context = ResourceUtil.appContext;
      context.startActivity(intent);
      Logger.d("MessageListActivity", "startActivityByConversation conversationId: ", convsationId, messageId);
    } catch (Exception ex) {
      Logger.t("MessageListActivity", "startActivityByConversation: ", ex);
    }
  }

  /**
   * Opens with CLEAR_TOP, then tells ConversationManager the conversation was opened; the callers
   * in this class call onConversationOpened again after it returns.
   */
  public static void startActivityForConversation(
      long convsationId, int openType, boolean fromNewMessageAlert) {
    try {
      Intent intent = createIntent(convsationId, 0, fromNewMessageAlert, true);
      intent.putExtra("extra_key_open_type", openType);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      ResourceUtil.appContext.startActivity(intent);
      ConversationManager.getInstance().onConversationOpened(convsationId);
      Logger.d("MessageListActivity", "startActivityByConversation conversationId: ", convsationId, openType, fromNewMessageAlert);
    } catch (Exception ex) {
      Logger.t("MessageListActivity", "startActivityByConversation: ", ex);
    }
  }

  /**
   * Opens a one-to-one chat with user, or the login user's own conversation when user or its info
   * is null, creating it through ConversationManager first.
   */
  public static void startActivityByUser3(
      SuperFragment superFragment,
      User user,
      ConversationCallback callback,
      boolean fromNewMessageAlert,
      int openType) {
    User[] conversationUsers;

    // Member list: only the login user for a missing user, only the user when it is the login
    // user, else the user plus the login user.
    if (user == null || user.getInfo() == null)
      conversationUsers = new User[] {MK.service(IAccount.class).getLoginUser()};
    else if (ConversationInfo.isSelf(user)) conversationUsers = new User[] {user};
    else
      conversationUsers =
          new User[] {user, MK.service(IAccount.class).getLoginUser()};

    if (superFragment != null) {
      // Shown before the asynchronous request and dismissed first thing in the callback, whatever
      // the result.
      superFragment.showProgress(ResourceUtil.getString(2131824120));
    }

    ConversationManager.createConversationByUsers(
        "",
        conversationUsers,
        0,
        new ICommonConversationOperateCallback() {
          @Override
          public void onResult(int errorCode, Conversation conv, String errorMsg) {
            Logger.t("MessageListActivity", "create conv erro:", errorCode);
            if (superFragment != null) {
              superFragment.dismissProgress();
            }

            // Error codes 0 and 6 both take the success path; a success with a null conversation
            // opens nothing but still reaches the callback.
            if (errorCode == 0 || errorCode == 6) {
              if (conv != null) {
                // The fragment's activity is passed, but startActivityFromSearch launches from the
                // application context.
                startActivityFromSearch(
                    (superFragment == null) ? null : superFragment.getActivity(),
                    ConversationItem.getConvsationId(conv),
                    openType,
                    fromNewMessageAlert);
              }
            } else {
              // With a fragment the error is handed to checkConversationErrorCode; without one
              // only a non-empty message is shown as a toast of type 3.
              if (superFragment != null) {
                IConversation$_CC.get()
                    .checkConversationErrorCode(superFragment.getActivity(), errorCode, errorMsg, true);
              } else {
                if (!TextUtils.isEmpty(errorMsg)) {
                  ToastUtil.showWithType(errorMsg, 3);
                }
              }
            }

            // The caller's callback runs after the result handling, on both success and failure.
            if (callback != null) {
              callback.onResult(errorCode, errorMsg);
            }

          }
        });
  }

  /**
   * Shorthand with an empty bind info and no staffer extension data.
   */
  public static boolean startActivityByUsers(
      final Context context,
      String biz,
      User[] users,
      long groupReadReceipt,
      ConversationCallback callback,
      int openType) {
    return startActivityByUsers(context, biz, "", users, groupReadReceipt, null, callback, openType);
  }

  /**
   * Returns false only for a null or empty array; otherwise true, even though group creation
   * finishes later and may fail.
   */
  public static boolean startActivityByUsers(
      final Context context,
      String biz,
      String bindInfo,
      User[] users,
      long groupReadReceipt,
      byte[] logic_new_create_chat_ext_stafferInfo,
      final ConversationCallback callback,
      int openType) {
    if (users == null || users.length < 1) {
      return false;
    }

    final long _begin = System.currentTimeMillis();

    Set<User> set = new HashSet<User>();
    long loginID = MK.service(IAccount.class).getLoginUserId();

    // Drops null entries and the login user; duplicates collapse only as far as User's equals and
    // hashCode treat them as equal.
    for (User user : users) {
      if (user != null && loginID != user.getInfo().remoteId) {
        set.add(user);
      }
    }

    Logger.d("MessageListActivity", "startActivityByUser userList size", set.size());
    // Example: [login user] leaves an empty set, so the login user's own conversation opens; [A,
    // login user] leaves {A} and opens a one-to-one chat with A; three distinct others create a
    // group.
    if (set.size() < 1) {
      return startActivityByUser4(biz, null, callback, false, openType);
    } else if (1 == set.size()) {
      User[] setUsers = new User[set.size()];
      set.toArray(setUsers);
      return startActivityByUser4(biz, setUsers[0], callback, false, openType);
    } else {
      // A group needs the login user as a member, so it is added back after the filter removed it.
      set.add(MK.service(IAccount.class).getLoginUser());
      final User[] _users = new User[set.size()];
      set.toArray(_users);

      ConversationManager.createConversationWithBindInfo(
          biz,
          bindInfo,
          _users,
          groupReadReceipt,
          logic_new_create_chat_ext_stafferInfo,
          new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errorCode, Conversation conv, String errorMsg) {
              Logger.t("MessageListActivity", "startActivityByUser() users create conv erro:", errorCode);
              if (errorCode == 0 || errorCode == 6) {
                if (conv != null) {
                  long convId = ConversationItem.getConvsationId(conv);
                  startActivityForConversation(convId, openType, false);
                  // Reported again here, after startActivityForConversation already did so.
                  ConversationManager.getInstance().onConversationOpened(convId);

                  if (DebugFlags.PERF_LOG_ENABLED) {
                    // Measures from the start of startActivityByUsers to the success callback, so
                    // it covers the server round trip.
                    long delta = System.currentTimeMillis() - _begin;
                    Logger.d("MessageListActivity", "startActivityByUser() PERFORMANCE create group time: ",
                        delta, " user size: ", _users.length);
                  }
                }
              } else {
                // The toast and error log happen only when checkConversationErrorCode returns
                // true.
                if (ConversationManager.checkConversationErrorCode(
                    context, errorCode, errorMsg, true, _users)) {
                  Logger.e("MessageListActivity", "startActivityByUser()" + " new conv err " + errorCode);
                  ToastUtil.showRes(2131833034, 1);
                }
              }

              if (callback != null) {
                callback.onResult(errorCode, ConversationItem.getConvsationId(conv), errorMsg);
              }
            }
          });

      return true;
    }
  }

  /**
   * Like startActivityByUsers but also takes users passed separately as wechatFriend; returns
   * false only when both arrays are empty.
   */
  public static boolean startActivityByUsersMergeWxFriend(
      final Context context,
      String biz,
      User[] users,
      final User[] wechatFriend,
      long groupReadReceipt,
      byte[] logic_new_create_chat_ext_stafferInfo,
      final ConversationCallback callback,
      final int openType) {
    if (ResourceUtil.isEmpty(users) && ResourceUtil.isEmpty(wechatFriend)) {
      return false;
    }

    final long _begin = System.currentTimeMillis();
    User[] _users = users;

    Set<User> set = new HashSet<User>();
    long loginID = MK.service(IAccount.class).getLoginUserId();
    // 添加群聊成员
    if (ResourceUtil.lengthOf(users) > 0) {
      for (User user : users) {
        if (user == null) {
          continue;
        }
        if (loginID != user.getInfo().remoteId) {
          set.add(user);
        }
      }
    }

    Logger.d("MessageListActivity", "startActivityByUserMergeWxFriend userList size", set.size(), ResourceUtil.lengthOf(wechatFriend));
    if (set.size() < 1 && ResourceUtil.lengthOf(wechatFriend) < 1) {
      return startActivityByUser4(biz, null, callback, false, openType);
    } else if (1 == ResourceUtil.sizeOf(set) + ResourceUtil.lengthOf(wechatFriend)) {
      // 只有一个成员, 直接按照这个成员打开会话
      User[] setUsers = new User[1];
      if (ResourceUtil.lengthOf(wechatFriend) == 1) {
        // Reuses the caller's array, so setUsers[0] is that single friend.
        setUsers = wechatFriend;
      } else {
        set.toArray(setUsers);
      }
      return startActivityByUserWithWechat(
          biz,
          setUsers[0],
          callback,
          false,
          openType,
          true,
          0,
          ResourceUtil.lengthOf(wechatFriend) > 0);
    } else {
      // 创建聊天添加自己
      set.add(MK.service(IAccount.class).getLoginUser());
      // After the login user is added the set is never empty, so _users always becomes the
      // filtered set here; friendCount therefore includes the login user.
      if (ResourceUtil.sizeOf(set) > 0) {
        _users = new User[set.size()];
        set.toArray(_users);
      }
      final int friendCount = _users == null ? 0 : _users.length;
      final User[] groupUsers = _users;

      ConversationManager.createConversationWithWechatUsers(
          biz,
          _users,
          wechatFriend,
          groupReadReceipt,
          logic_new_create_chat_ext_stafferInfo,
          new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errorCode, Conversation conv, String errorMsg) {
              Logger.t("MessageListActivity", "startActivityByUserMergeWxFriend() users create conv erro:", errorCode);
              if (errorCode == 0 || errorCode == 6) {
                if (conv != null) {
                  long convId = ConversationItem.getConvsationId(conv);
                  startActivityForConversation(convId, openType, false);
                  ConversationManager.getInstance().onConversationOpened(convId);

                  if (DebugFlags.PERF_LOG_ENABLED) {
                    long delta = System.currentTimeMillis() - _begin;
                    Logger.d("MessageListActivity", "PERFORMANCE create group time: ", delta, " user size: ", friendCount);
                  }
                }
              } else {
                // Error checks see only the filtered members, not the separately passed users.
                if (ConversationManager.checkConversationErrorCode(
                    context, errorCode, errorMsg, true, groupUsers)) {
                  Logger.e("MessageListActivity", "startActivityByUserMergeWxFriend()" + " new conv err " + errorCode);
                  ToastUtil.showRes(2131833034, 1);
                }
              }

              if (callback != null) {
                callback.onResult(errorCode, ConversationItem.getConvsationId(conv), errorMsg);
              }
            }
          });

      return true;
    }
  }

  /**
   * Shorthand with an empty biz string.
   */
  public static boolean startActivityByUser2(
      User user,
      ConversationCallback callback,
      final boolean fromNewMesaageAlert,
      int openType) {
    return startActivityByUser4("", user, callback, fromNewMesaageAlert, openType);
  }

  /**
   * Treats the launch as a conversation-list click with source 0, and never merges a user passing
   * hasWechatInfo into the separate user list.
   */
  public static boolean startActivityByUser4(
      String biz,
      User user,
      ConversationCallback callback,
      final boolean fromNewMesaageAlert,
      int openType) {
    return startActivityByUserWithWechat(
        biz,
        user,
        callback,
        fromNewMesaageAlert,
        openType,
        true,
        0,
        false);
  }

  /**
   * Same as startActivityByUserWithWechat with merging always on, except that failures show no
   * toast here.
   */
  public static boolean startActivityByUserWithSource(
      String biz,
      User user,
      ConversationCallback callback,
      final boolean fromNewMesaageAlert,
      int openType,
      final boolean isFromConvListClick,
      int source) {
    User[] conversationUsers;
    User[] wechatUsers = null;

    // Example: a user passing hasWechatInfo becomes the only entry of the second list, with the
    // login user alone in the member list.
    if (user == null || user.getInfo() == null) {
      conversationUsers = new User[] {MK.service(IAccount.class).getLoginUser()};
    } else if (ConversationInfo.isSelf(user)) {
      conversationUsers = new User[] {user};
    } else if (user.hasWechatInfo()) {
      conversationUsers = new User[] {MK.service(IAccount.class).getLoginUser()};
      wechatUsers = new User[] {user};
    } else {
      conversationUsers = new User[] {user, MK.service(IAccount.class).getLoginUser()};
    }

    final ICommonConversationOperateCallback o =
        new ICommonConversationOperateCallback() {
          @Override
          public void onResult(int errorCode, Conversation conv, String errorMsg) {
            Logger.t("MessageListActivity", "startActivityByUser onResult create conv erro:", errorCode);
            if (errorCode == 0 || errorCode == 6) {
              if (conv != null) {
                // Caches the new conversation before opening it, because createIntent looks the
                // conversation up in ConversationManager to choose the screen class.
                ConversationManager.getInstance()
                    .updateConversationCache(new Conversation[] {conv});
                startActivityByConversationWithType(
                    ConversationItem.getConvsationId(conv),
                    openType,
                    fromNewMesaageAlert,
                    isFromConvListClick,
                    source);
              }
            }

            if (callback != null) {
              callback.onResult(errorCode, ConversationItem.getConvsationId(conv), errorMsg);
            }
          }
        };

    // Inner customer service ids go through createConversationByUsers, which never receives the
    // second user list.
    if (InnerCustomerServiceManager.isInnerCustomerServiceId(UserInfo.getUserRemoteId(user))) {
      ConversationManager.createConversationByUsers(biz, conversationUsers, 0, o);

    } else {
      ConversationManager.createConversationWithWechatUsers(
          biz,
          conversationUsers,
          wechatUsers,
          0,
          null,
          o);
    }
    // Always true: the result arrives only through the callback.
    return true;
  }

  /**
   * Resolves the member lists like startActivityByUserWithSource, but moves a user into the second
   * list only when needMergeWechatInOne is set; without it that user is added as an ordinary
   * member beside the login user.
   */
  public static boolean startActivityByUserWithWechat(
      String biz,
      User user,
      ConversationCallback callback,
      final boolean fromNewMesaageAlert,
      int openType,
      final boolean isFromConvListClick,
      int source,
      boolean needMergeWechatInOne) {
    User[] conversationUsers;
    User[] wechatUsers = null;

    if (user == null || user.getInfo() == null) {
      conversationUsers = new User[] {MK.service(IAccount.class).getLoginUser()};
    } else if (ConversationInfo.isSelf(user)) {
      conversationUsers = new User[] {user};
    } else if (user.hasWechatInfo() && needMergeWechatInOne) {
      conversationUsers = new User[] {MK.service(IAccount.class).getLoginUser()};
      wechatUsers = new User[] {user};
    } else {
      conversationUsers = new User[] {user, MK.service(IAccount.class).getLoginUser()};
    }

    Logger.d("MessageListActivity", "startActivityByUser()", ResourceUtil.lengthOf(conversationUsers),
        ResourceUtil.lengthOf(wechatUsers), biz, openType, isFromConvListClick, source, needMergeWechatInOne);

    final ICommonConversationOperateCallback o =
        new ICommonConversationOperateCallback() {
          @Override
          public void onResult(int errorCode, Conversation conv, String errorMsg) {
            Logger.t("MessageListActivity", "startActivityByUser onResult create conv erro:", errorCode);
            if (errorCode == 0 || errorCode == 6) {
              if (conv != null) {
                ConversationManager.getInstance()
                    .updateConversationCache(new Conversation[] {conv});
                startActivityByConversationWithType(
                    ConversationItem.getConvsationId(conv),
                    openType,
                    fromNewMesaageAlert,
                    isFromConvListClick,
                    source);
              }
            } else {
              // Failures show the server message as a toast only when it is non-empty.
              if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.show(errorMsg);
              }
            }

            if (callback != null) {
              callback.onResult(errorCode, ConversationItem.getConvsationId(conv), errorMsg);
            }
          }
        };

    if (InnerCustomerServiceManager.isInnerCustomerServiceId(UserInfo.getUserRemoteId(user))) {
      ConversationManager.createConversationByUsers(biz, conversationUsers, 0, o);

    } else {
      ConversationManager.createConversationWithWechatUsers(
          biz,
          conversationUsers,
          wechatUsers,
          0,
          null,
          o);
    }
    return true;
  }

  /**
   * No context, empty biz and no read-receipt flag; remind_type is passed on as the open type.
   */
  public static boolean startActivityByUsers(
      User[] users, ConversationCallback callback, int remind_type) {
    return startActivityByUsers(null, "", users, 0L, callback, remind_type);
  }

  /**
   * Same as above with a biz and bind info; remind_type again becomes the open type.
   */
  public static boolean startActivityByUsers(
      User[] users, String biz, String bindInfo, ConversationCallback callback,
      int remind_type) {
    return startActivityByUsers(null, biz, bindInfo, users, 0, null, callback, remind_type);
  }

  /**
   * True only for a user conversation whose remote id InnerCustomerServiceManager recognises as
   * the login user's customer service; null gives false.
   */
  public static boolean isMyCustomerServiceConversation(final ConversationItem conversation) {
    return (conversation != null
        && conversation.isUserConversation()
        && InnerCustomerServiceManager.isMyCustomerServiceId(conversation.getRemoteId()));
  }

  public static Intent createConversationIntent(long conversationId) {

    // Opens at the default position with both the back-to-conversation-list request and CLEAR_TOP
    // set.
    return createIntent(conversationId, 0, true, true);
  }

  /**
   * Runs from both finish and onDestroy; the finished flag limits only the dispatch, so the
   * notification cancel and topic unregister repeat on each call.
   */
  private void doFinish() {
    if (!finished) {
      if (mCallbacks != null) {
        mCallbacks.dispatch(100, 0, 0, null, null);
      }
    }
    finished = true;

    // The long conversation id is cast to int, keeping its low 32 bits, to match a notification
    // id; it uses ConversationManager's current conversation, not this activity's field.
    ResourceUtil.getNotificationManager().cancel((int) ConversationManager.getInstance().getCurrentConversationId());

    ResourceUtil.getTopicCenter().unregister(TOPICS, this);
  }

  public static void placeholder() {
  }

  /** Opens the login user's own conversation, through which files pass to and from the desktop. */
  public static void startDesktopEntry() {
    startActivityByUser4("", null, null, false, 0);
  }

  /**
   * Null until initData has run.
   */
  private MessageListFragment getFragment() {
    return messageListFragment;
  }

  /**
   * Does nothing without a current profile. A negative source is replaced by the intent's source
   * extra, default 0, and only a positive result is reported. Example: initView passes -1 with an
   * intent holding 25, so 25 is reported; a missing extra gives 0, so nothing is reported.
   */
  public static void reportFeedback(Intent intent, int source) {
    if (Application.getInstance().GetProfileManager().GetCurrentProfile() != null) {
      Logger.d("MessageListActivity", "reportFeedback source1", source);
      if (source < 0 && intent != null) {
        source = intent.getIntExtra("extra_key_rtx_start_resource", 0);
      }
      Logger.d("MessageListActivity", "reportFeedback source2", source);
      if (source > 0) {
        if (DebugFlags.SOURCE_TOAST_ENABLED) {
          ToastUtil.show("source:" + source);
        }
        Application.getInstance()
            .GetProfileManager()
            .GetCurrentProfile()
            .getServiceManager()
            .GetConversationService()
            .ReportEnterFeedbackConversation(source);
      }
    }
  }

  @Override
  public LifecycleData getLifecycleData() {
    return this.lifecycleData;
  }

  /**
   * Keeps one fragment per activity: a second call returns the instance already created.
   */
  protected MessageListFragment getOrCreateFragment() {
    ConversationManager.getInstance().findConversation(conversationId);

    if (this.messageListFragment == null) {
      this.messageListFragment = new MessageListFragment();
    }

    return this.messageListFragment;
  }

  @Override
  public void finish() {
    // Runs before super.finish so the fragment is notified and the topic is unregistered while the
    // activity is still finishing.
    doFinish();
    // Starts the main screen only when the launch asked to return to the conversation list and the
    // main activity class is not in the launch stack (index below 0).
    if (shouldReturnToConvList
        && ILaunch$_CC.get().indexOfActivityClass(ILaunch$_CC.get().getWwMainActivityClass())
            < 0) {
      ResourceUtil.startActivity(this, ChatIntentFactory.getMainIntent(false));
    }
    super.finish();
  }

  public ConversationItem getConversationItem() {
    return ConversationManager.getInstance().findConversation(this.conversationId);
  }

  @Override
  public long getReportSenceId() {
    // Any failure, including a null fragment, falls back to the superclass value.
    try {
      return getFragment().getConversationRemoteId();
    } catch (Throwable ex) {
      return super.getReportSenceId();
    }
  }

  @Override
  public int getReportSenceType() {
    return 1;
  }

  @Override
  public int getWindowBackgroundColor() {
    return ResourceUtil.getColor(2131101250);
  }

  @Override
  public void initData(Context context, AttributeSet attrs) {
    super.initData(context, attrs);

    // Must be read first: the statistics, the fragment and the rest of the activity depend on this
    // id.
    this.conversationId = getIntent().getLongExtra("extra_key_conversation_id", 0);
    ConversationItem conversation =
        ConversationManager.getInstance().findConversation(conversationId);
    if (conversation != null) {
      // Conversation types 0 and 1 record an entry event; other types, or an uncached
      // conversation, record nothing.
      if (conversation.getConversationType() == 0
          || conversation.getConversationType() == 1) {
        SS.e(78502618, "enter_conversation", 1);
      }
    }
    boolean inTaskList = ActivityTaskManager.instance.inTaskList(getTaskId());

    Logger.d("MessageListActivity", "inTaskList", inTaskList);
    shouldReturnToConvList =
        getIntent().getBooleanExtra("extra_key_back_conv_list", false) && !inTaskList;
    this.isFromConvListClick = getIntent().getBooleanExtra("extra_key_is_from_convlist_click", true);

    // The fragment must exist before it is added to mCallbacks below, or back-key and finish
    // dispatches would reach no one.
    this.messageListFragment = getOrCreateFragment();

    this.mCallbacks = new CallbackManager();
    this.mCallbacks.add(this.messageListFragment);

    // Paired with the unregister in doFinish.
    ResourceUtil.getTopicCenter().register(this, TOPICS);
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    // The layout must be set before findViewById, which looks up the status-bar view below.
    setContentView(2131494441);

    adjustSystemStatusBar(true, findViewById(2131299883), null, null);
    setIgnoreStatusBar(2131299883);

    return super.initLayout(inflater);
  }

  @Override
  public void initView() {
    super.initView();

    // Conversation-list clicks skip the report unless they came from search; -1 makes
    // reportFeedback take the source from the intent.
    if (!isFromConvListClick || getIntent().getBooleanExtra("extra_key_is_from_search", false)) {
      reportFeedback(getIntent(), -1);
    }
    // Hands the same launch intent to the fragment, which reads the message and position extras.
    changeToFragment(this.messageListFragment, getIntent());
  }

  @Override
  public boolean isSwipeBackEnabled() {
    // The current fragment decides when one is shown; otherwise the superclass rule applies.
    return mCurrentFragment == null
        ? super.isSwipeBackEnabled()
        : mCurrentFragment.isSwipeBackEnabled();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Forwards every result to the list fragment, which is expected to exist because initData
    // created it.
    MessageListFragment fragment = getFragment();
    fragment.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Paired with clearSystemConfig in onDestroy.
    ISetting$_CC.get().prepareSystemConfig();
    IFuli$_CC.get().markAccuConvEntry();
  }

  @Override
  public void onDestroy() {
    // Also run by finish; the finished flag keeps the fragment from being told twice.
    doFinish();
    ISetting$_CC.get().clearSystemConfig();
    IWxApp$_CC.get()
        .clear_AppBrandInMsgAttachmentUtil(MessageListActivity.this);

    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean isConsumed = false;

    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // Back is consumed and sent to the fragment as action 101 unless a popup is showing; the
        // activity never finishes itself here, and with a popup up the key falls through to super.
        if (!PopupFrame.isPopupShowing(MessageListActivity.this)) {
          mCallbacks.dispatch(101, 0, 0, null, null);
          isConsumed = true;
        }
        break;

      case KeyEvent.KEYCODE_VOLUME_DOWN:
        // Volume keys change the volume of the audio player's stream only while it is playing;
        // otherwise they reach super and act normally.
        if (ISilkPlayer$_CC.get().isPlaying()) {
          IVoip$_CC.get()
              .getAudioManager()
              .volumDown(ISilkPlayer$_CC.get().getStreamType());
          isConsumed = true;
        }
        break;

      case KeyEvent.KEYCODE_VOLUME_UP:
        if (ISilkPlayer$_CC.get().isPlaying()) {
          IVoip$_CC.get()
              .getAudioManager()
              .volumUp(ISilkPlayer$_CC.get().getStreamType());
          isConsumed = true;
        }
        break;

      default:
        break;
    }

    // Unconsumed keys go to the superclass.
    return isConsumed || super.onKeyDown(keyCode, event);
  }

  @Override
  public void onStart() {
    super.onStart();

    PerfTracer.trace(PerfTracer.PERF_TAG, "MessageListActivity onStart start");

    // Runs on every onStart while the flag holds, not only the first.
    if (shouldReturnToConvList) {
      EventCenter.getInstance().publish(
          "topic_message_list_display", 114, 0, 0, null);
      // Delayed by the integer resource plus 200 ms. If this activity is not found in the launch
      // stack, the main activity class is removed; otherwise the entries from the main activity's
      // index up to this activity's index are removed.
      ThreadUtil.postDelayed(new Runnable() {
        @Override
        public void run() {
          int convListIndex = ILaunch$_CC.get().indexOfActivity(MessageListActivity.this);
          if (convListIndex < 0) {
            ILaunch$_CC.get().removeActivity(ILaunch$_CC.get().getWwMainActivityClass(), false, false, false);
          } else {
            ILaunch$_CC.get().removeActivity(
                ILaunch$_CC.get().indexOfActivityClass(ILaunch$_CC.get().getWwMainActivityClass()), convListIndex,
                false, false);
          }
        }
      }, ResourceUtil.getInteger(2131361794) + 200);
    }

    PerfTracer.trace(PerfTracer.PERF_TAG, "MessageListActivity onStart end");
  }

  @Override
  public void onTPFEvent(String topic, int action, int param0, int param1, Object object) {
    super.onTPFEvent(topic, action, param0, param1, object);
    if (TextUtils.equals(
        topic, TOPICS[0])) { // revoking a message: show or dismiss progress
      // Action 102 shows progress and 103 dismisses it; other actions on the topic are ignored.
      switch (action) {
        case 102:
          {
            showProgress(ResourceUtil.getString(2131829976));
          }
          break;
        case 103:
          {
            dismissProgress();
          }
          break;

        default:
          break;
      }
    }
  }

  /**
   * Packs the positional arguments into StartParams so every createIntent overload ends in the
   * same builder.
   */
  public static Intent getStartIntent(
      long conversationId,
      long messageId,
      long messageRemoteId,
      Message message,
      final boolean backToConvList,
      final boolean clearTop,
      final boolean isFromConvListClick,
      int source,
      boolean forceShowIME) {
    StartParams params = new StartParams();
    params.conversationId = conversationId;
    params.messageId = messageId;
    params.messageRemoteId = messageRemoteId;
    params.message = message;
    params.backToConvList = backToConvList;
    params.clearTop = clearTop;
    params.fromConvListClick = isFromConvListClick;
    params.source = source;
    params.forceShowKeyboard = forceShowIME;
    return MessageListActivity.createIntent(params);
  }

  /**
   * Writes the static field that createIntent sets on every call; it belongs to the class, not to
   * any one activity.
   */
  public static void setCurrentMessage(Message msg) {
    MessageListActivity.currentMessage = msg;
  }

  /**
   * Opens the cached conversation directly with the given source. Without one, the user is fetched
   * by id, and the first returned user with that remote id opens a one-to-one chat: open type 1,
   * not a conversation-list click, no merging.
   */
  public static void startWexinWorkCustomerServiceConversation(final int source) {
    // 1688850522843493L: 客服用户的 remoteId
    ConversationItem conv = ConversationManager.getInstance().findConversationByRemoteId(1688850522843493L);
    if (conv == null) {
      Logger.t("MessageListActivity", "startWexinWorkCustomerServiceConversation ConversationItem is null");

      IUserManager um = IUserManager$_CC.get();
      IGetUserByIdCallback cb =
          new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
              Logger.d("MessageListActivity", "startWexinWorkCustomerServiceConversation GetUserById errorCode: ", errorCode, " users.length: ", (users == null ? 0 : users.length));

              // A null result ends here without opening anything or reporting to anyone; an array
              // with no matching user does the same after the loop.
              if (users == null) {
                return;
              }

              for (User user : users) {

                if (user == null || user.getInfo() == null || user.getInfo().remoteId != 1688850522843493L) {
                  continue;
                }

                startActivityByUserWithWechat(
                    "", user, null, false, 1, false, source, false);
                return;
              }
            }
          };
      um.getUserByIdWithScene(new long[] {1688850522843493L}, 10, 0, cb);

    } else {
      MessageListActivity.startActivityByMessage(conv.getId(), 0, null, false, source);
    }
  }


  // 跳转到微信工作号，并设置跳转路径
  public static void startWexinWorkCustomerServiceConversationWithAction(final int openType,
                                                                         final MessageListActivity_LocatePositionAction locatePositionAction
  ) {
    // Cached conversation: opens positioned at its last message's remote id with the given action.
    // The openType argument is not used on either path.
    ConversationItem conv = ConversationManager.getInstance().findConversationByRemoteId(1688850522843493L);
    if (conv == null) {
      Logger.t("MessageListActivity", "startWexinWorkCustomerServiceConversation ConversationItem is null");

      IUserManager um = IUserManager$_CC.get();
      IGetUserByIdCallback cb =
          new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
              Logger.d("MessageListActivity", "startWexinWorkCustomerServiceConversation GetUserById errorCode: ", errorCode, " users.length: ", (users == null ? 0 : users.length));

              // Null or empty results open nothing.
              if (users == null || users.length < 1) {
                return;
              }

              User user =
                  (users[0] == null || users[0].getInfo() == null)
                      ? MK.service(IAccount.class).getLoginUser()
                      : ConversationInfo.isSelf(users[0])
                          ? users[0]
                          : MK.service(IAccount.class).getLoginUser();
              User selectedUser = users[0];

              ICommonConversationOperateCallback o =
                  new ICommonConversationOperateCallback() {
                    @Override
                    public void onResult(int errorCode, Conversation conv, String errorMsg) {
                      Logger.t("MessageListActivity", "startActivityByUser onResult create conv erro:", errorCode);

                      if (errorCode == 0 || errorCode == 6) {
                        // The item comes from converting the new conversation after caching it; a
                        // null item opens nothing.
                        if (conv != null) {
                          ConversationManager.getInstance()
                              .updateConversationCache(new Conversation[] {conv});
                          ConversationItem item = ConversationManager.getInstance().toConversationItem(conv);
                          if (item != null) {
                            startActivityWithLocatePosition(
                                item.getId(), 0, item.getLastMessageRemoteId(),
                                false,
                                locatePositionAction);
                          }
                        }
                      } else {
                        // Failures show a non-empty server message as a toast of type 3; no
                        // callback is reported.
                        if (!TextUtils.isEmpty(errorMsg)) {
                          ToastUtil.showWithType(errorMsg, 3);
                        }
                      }

                    }
                  };
              // Creates the conversation from the fetched users exactly as returned, without
              // adding the login user.
              ConversationManager.getInstance().createConversation(
                  "",
                  users,
                  0,
                  o);
            }
          };
      um.getUserByIdWithScene(new long[] {1688850522843493L}, 10, 0, cb);

    } else {
      MessageListActivity.startActivityWithLocatePosition(
          conv.getId(), 0, conv.getLastMessageRemoteId(), false, locatePositionAction);
    }
  }


  /**
   * Plain holder filled by getStartIntent; fields left unset keep Java defaults (0, false, null).
   */
  public static class StartParams {
    public long conversationId;
    public long messageId;
    /**
     * Becomes the static current message when the intent is built.
     */
    public Message message;
    public boolean backToConvList;
    public boolean clearTop;
    public boolean fromConvListClick;
    public int source;
    public long messageRemoteId;
    public boolean forceShowKeyboard;
  }
}
