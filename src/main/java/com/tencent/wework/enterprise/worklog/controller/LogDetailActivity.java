/*
 * Base screen that shows one work-log entry above its comment thread and lets the user comment,
 * share, edit or delete it. createIntent caches the entry and picks one of two subclasses.
 * onCreate reads the extras into LogDetailState before the base class runs; initData requests the
 * entry and each onResume loads it again. Entry callbacks update the shared state and post
 * bindContent to the UI thread. Comments reach the list only after both the fetch and the
 * subclass's enableCommentDelivery. Load errors are kept in mErrorCode and httpStatusCode, shown
 * in the empty view, and make comments read-only.
 */
package com.tencent.wework.enterprise.worklog.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.pb.emoji.ui.EmojiInputLayout;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.PostDetailEditor;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.comments.api.CommentViewAdapter_CommentState;
import com.tencent.wework.enterprise.worklog.model.JournalEntryId;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwComment;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.List;

import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.BiResultCallback;
import unnamed.ListJoiner;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.CommentInputHandler;
import unnamed.CommentLoader;
import unnamed.CommentListBuilder;
import unnamed.CommentUser;
import unnamed.CommentItem;
import unnamed.CommentListView;
import unnamed.CommentValueHolder;
import unnamed.CommentRequest;
import unnamed.CommentInputView;
import unnamed.TemplateManager;
import unnamed.WorkLogUtils;
import unnamed.JournalComment;
import unnamed.MessageItem;
import unnamed.ActionSheetBuilder;

public abstract class LogDetailActivity extends SuperActivity
{
  /**
   * Shared between the activity and its subclasses: intent options, the loaded entry with its
   * client data, and lookups of creator and reporters.
   */
  protected LogDetailState state = new LogDetailState();
  protected View mRootView;
  /**
   * Built by the subclass in createContentView and added as the comment list's header, so the
   * entry's content scrolls together with its comments.
   */
  protected View headerView;
  protected TopBarView mTopBarView;
  private EmptyView emptyView;
  private CommentListView commentList;
  /**
   * A fetched list waits here until deliverPendingComments finds the result holder set and
   * commentsReady true; then it is handed over and cleared.
   */
  private List<JournalComment> pendingComments;
  private CommentValueHolder<List<JournalComment>> pendingCommentResult;
  private boolean commentsReady = false;

  /**
   * Keeps the first nonzero error code only (see handleLogOpError). httpStatusCode keeps the last
   * nonzero HTTP status until clearRecoverableError resets it.
   */
  private int mErrorCode;
  private int httpStatusCode;
  /**
   * Run by the empty view's touch listener; replaced on every handleLogOpError call, including
   * with null.
   */
  private Runnable retryAction;

  public static Intent createIntent(WwJournal.JournalEntry entry, boolean forceLoading)
  {
    // A comment id of 0 means no comment is highlighted (see initCommentView).
    return createIntent(entry, 0L, forceLoading);
  }

  public static Intent createIntent(WwJournal.JournalEntry entry, long commentId, boolean forceLoading)
  {
    // A null entry yields a null intent, so callers must check before starting it.
    if (entry == null) {
      return null;
    }
    JournalEntryId journalId = JournalEntryId.fromEntry(entry);
    // The entry is stored in TemplateManager under its id before the screen opens.
    TemplateManager.getInstance().cacheEntry(journalId, entry);

    Class<?> activityClass;
    // The journal type alone decides which subclass shows the entry.
    if (WorkLogUtils.isDetailRichEdit(journalId.type)) {
      activityClass = LogDetailRichEditActivity.class;
    } else {
      activityClass = LogDetailTemplateActivity.class;
    }
    Intent intent = new Intent(ResourceUtil.appContext, activityClass);
    intent.putExtra("extra_id", journalId);
    intent.putExtra("extra_comment_id", commentId);
    intent.putExtra("extra_force_loading", forceLoading);
    intent.putExtra("extra_load_url", WorkLogUtils.getLoadUrl(entry));
    return intent;
  }

  /**
   * Builds the comment list once; repeat calls return at the guard. The builder wires loading,
   * input, an empty-text filter, sending, deleting and error handling, then adds the entry header
   * and the input limits.
   */
  private void initCommentView()
  {
    if (commentList != null) {
      return;
    }
    // These views come from the layout inflated in initLayout, so this must run after it.
    RecyclerView recyclerView = (RecyclerView)findViewById(2131303063);
    EmojiInputLayout emojiInputLayout = (EmojiInputLayout)findViewById(2131303211);
    PostDetailEditor editor = (PostDetailEditor)findViewById(2131299016);

    emojiInputLayout.setUserReportCallback(new EmojiInputLayout.UserReportCallback()
    {
      public void onEmojiClicked()
      {
        SS.e(78502885, "log_comment_emoji", 1);
      }
    });
    // Touches outside the emoji panel move focus to the editor, but touches inside the
    // RecyclerView are ignored so scrolling the list keeps focus.
    emojiInputLayout.setOnTouchFocusViewListener(new EmojiInputLayout.TouchFocusHelper(emojiInputLayout).setFocusView(editor).ignoreViewClass(RecyclerView.class));

    CommentListBuilder builder = CommentListBuilder.with(recyclerView).setLoader(new CommentLoader<Long, JournalComment>()
    {
      public void loadComments(CommentValueHolder<List<JournalComment>> result)
      {
        // The holder is kept so that deliverPendingComments can fill it later. The request asks
        // for up to 1024 comments in the DOWN direction, starting from 0.
        pendingCommentResult = result;
        WorkflowApplyService.getService().GetJournalCommentList(state.journalId, 0L, 0L, 1024, WorkflowApplyService.GetJournalCommentListDirection.DOWN, new WorkflowApplyService.IGetJournalCommentList()
        {
          public void onComplete(WwComment.CommentInfo[] infos, boolean flag, int value)
          {
            // The list is stored, not set directly, because delivery also waits for
            // enableCommentDelivery. Errors and start events are ignored here, so a failed fetch
            // never fills the holder.
            pendingComments = JournalComment.fromInfos(infos);
            deliverPendingComments();
          }

          public void onError(int errorCode) {}

          public void onStart() {}
        });
      }
    }).setInput(new CommentInputHandler(editor, new CommentInputView(this, emojiInputLayout)))
            .setFilter(new unnamed.CommentFilter()
            {
              public boolean isValid(String content)
              {
                // Empty content is rejected before onSend is reached.
                return !StringUtil.isEmpty(content);
              }
            })
            .setSendCallback(new unnamed.CommentSendCallback<Long, JournalComment>()
            {
              public void onSend(Long parentId, CommentUser replyTarget, CharSequence content, final unnamed.CommentSender<Long, JournalComment> callback)
              {
                JournalComment.Builder commentBuilder = new JournalComment.Builder();
                JournalComment.Builder itemBuilder = commentBuilder.setJournalId(state.journalId).setParentId(parentId).setReplyTarget(replyTarget);
                CharSequence text = content;
                // A null content is sent as an empty string.
                if (content == null) {
                  text = "";
                }
                itemBuilder.setContent(text);

                WorkflowApplyService.getService().AddJournalComment(commentBuilder.build(), new WorkflowApplyService.IAddJournalCommentCalblack()
                {
                  public void onComplete(WwComment.CommentInfo info, int result)
                  {
                    // The server's comment info is wrapped as a JournalComment before the list's
                    // sender gets it.
                    if (callback != null) {
                      callback.onComplete(new JournalComment(info), result);
                    }
                  }

                  public void onError(int errorCode)
                  {
                    if (callback != null) {
                      callback.onError(errorCode);
                    }
                  }

                  public void onStart()
                  {
                    if (callback != null) {
                      callback.onStart();
                    }
                  }
                });
              }
            }).setDeleteCallback(new unnamed.CommentRequestCallback<JournalComment, JournalComment>()
    {
      public void onDelete(final CommentRequest<JournalComment, JournalComment> promise, final JournalComment comment)
      {
        // The comment key is cast to Long for the service call. On success the promise resolves
        // with the same comment object; on failure it rejects with the error code.
        WorkflowApplyService.getService().DeleteJournalComment(state.journalId, (Long)comment.key, new WorkflowApplyService.IDeleteJournalComment()
        {
          public void onComplete(String result, long value)
          {
            promise.resolve(comment);
          }

          public void onError(int errorCode)
          {
            promise.reject(errorCode);
          }

          public void onStart() {}
        });
      }
    });

    // Returns true for the codes it handles and false for any other. Only the two codes registered
    // at build time are routed here.
    unnamed.CommentErrorHandler errorHandler = new unnamed.CommentErrorHandler()
    {
      public boolean handleError(int errorCode)
      {
        boolean handled = true;
        switch (errorCode)
        {
          default:
            handled = false;
            break;
          // The default branch comes first in the switch, but the two cases still match by value,
          // and both leave handled as true.
          case -120000003:
            dismissProgress();
            ToastUtil.showWithIcon(ResourceUtil.getString(2131834121), 2131234278);
            break;
          case -120000001:
            // The dialog's button closes the screen with result 1001, the same result onBackClick
            // sets after this code.
            DialogUtil.showDialog(LogDetailActivity.this, null, ResourceUtil.getString(2131834085), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener()
            {
              public void onClick(DialogInterface dialog, int which)
              {
                setResult(1001);
                finish();
              }
            });
        }

        return handled;
      }
    };

    commentList = builder
            .setErrorHandler(new int[] { -120000001, -120000003 }, errorHandler)
            .build();

    // Added after build so the entry content sits above the comments.
    commentList.addHeaderView(headerView);

    unnamed.CommentListOptions inputOptions = new unnamed.CommentListOptions();
    // Input over 200 characters is refused; the callback records a stat and shows a toast with 200
    // filled into the message.
    inputOptions.maxLength = 200;
    inputOptions.onExceedLimit = new Runnable()
    {
      public void run()
      {
        SS.e(78502885, "log_comment_content_limit", 1);
        ToastUtil.show(ResourceUtil.getString(2131823652, new Object[] { Integer.valueOf(200) }), 0);
      }
    };
    inputOptions.hintResId = 2131834069;
    commentList.setInputOptions(inputOptions);
    // A nonzero comment id from the intent marks that comment as highlighted.
    if (0L != state.commentId) {
      commentList.setCommentState(Long.valueOf(state.commentId), CommentViewAdapter_CommentState.HIGHLIGHT);
    }
  }

  private void showLogActionMenu()
  {
    // The creator gets an action sheet with edit, share and delete; anyone else goes straight to
    // sharing.
    if (state.isCreatedByMe())
    {
      ActionSheetBuilder sheetBuilder = new ActionSheetBuilder();
      sheetBuilder.addItem(ResourceUtil.getString(2131834088), new Runnable()
      {
        public void run()
        {
          // Editing is offered only once the entry is loaded; before that the tap does nothing.
          if (state.entry != null)
          {
            SS.e(78502885, "log_detail_self_edit", 1);
            onEditLog();
          }
        }
      });
      sheetBuilder.addItem(ResourceUtil.getString(2131834089), new Runnable()
      {
        public void run()
        {
          shareLog();
        }
      });
      sheetBuilder.addItem(ResourceUtil.getString(2131834087), new Runnable()
      {
        public void run()
        {
          confirmDeleteLog();
        }
      });
      DialogUtil.showActionSheet(this, null, sheetBuilder);
      return;
    }

    shareLog();
  }

  /**
   * Called from onCreate before super.onCreate, so the id and options are already set when the
   * base class starts creating the screen.
   */
  private void readIntentExtras()
  {
    Intent intent = getIntent();
    state.journalId = (JournalEntryId)intent.getParcelableExtra("extra_id");

    state.commentId = intent.getLongExtra("extra_comment_id", 0L);
    state.forceLoading = intent.getBooleanExtra("extra_force_loading", false);
  }

  /**
   * Records a stat by role, looks up the creator's name, and opens a multi-select forward picker
   * with request code 1000. The choice returns through onActivityResult to
   * handleShareByForwardMessage. With no entry loaded, fetchCreatorUser returns without calling
   * back, so no picker opens.
   */
  private void shareLog()
  {
    if (state.isCreatedByMe())
    {
      SS.e(78502885, "log_detail_self_forward", 1);
    } else if (state.isReporter())
    {
      SS.e(78502885, "log_detail_reporter_forward", 1);
    }
    state.fetchCreatorUser(new BiResultCallback<User, WwJournal.JournalEntryClientData>()
    {
      public boolean call(User user, WwJournal.JournalEntryClientData data)
      {
        String displayName;
        // Name order: the user's name, then the client data's creator display name, then an empty
        // string, which is logged.
        if (user != null) {
          displayName = user.getNameOrEngName();
        } else {
          displayName = null;
        }
        if (displayName == null)
        {
          if (state.clientData != null) {
            displayName = StringUtil.valueOf(state.clientData.creatorDisplayName);
          }
        }
        if (displayName == null)
        {
          Logger.log("LogDetailActivity", new Object[] { "handleShareByForwardMessage" + " null displayName" });
          displayName = "";
        }
        String title = ResourceUtil.getString(2131834215, new Object[] { displayName, getLogTitle() });
        ISelectFactory.get().openSelectForMsgForwardSurpportMulti(LogDetailActivity.this, 1000, 1, 0L, 0L, null, null, title, null);
        return true;
      }
    });
  }

  /**
   * Only the positive button deletes. Success needs error 0 and a non-null entry: the change is
   * posted to the event center, a toast shows and the screen closes. Any other result shows a
   * failure toast and the screen stays open.
   */
  private void confirmDeleteLog()
  {
    DialogUtil.showDialog(this, null, ResourceUtil.getString(2131834074), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        if (which == DialogInterface.BUTTON_POSITIVE)
        {
          SS.e(78502885, "log_detail_self_del_define", 1);
          showProgress(ResourceUtil.getString(2131834075));
          TemplateManager.getInstance().deleteEntry(state.journalId, new TemplateManager.DeleteCallback()
          {
            public void onResult(int opType, int error, WwJournal.JournalEntry entry)
            {
              Logger.log("LogDetailActivity", new Object[] { "onResult optype=", Integer.valueOf(opType), " error=", Integer.valueOf(error), " entry: ", WorkLogUtils.describe(entry) });

              dismissProgress();
              if ((error == 0) && (entry != null))
              {
                ResourceUtil.getEventCenter().post("tpf_has_change_log", 0, 0, 0, null);
                ToastUtil.showWithIcon(ResourceUtil.getString(2131834073), 2131234364);
                finish();
              } else {
                ToastUtil.showWithIcon(ResourceUtil.getString(2131834072), 2131234278);
              }
            }
          });
        }
      }
    });
  }

  /**
   * Runs after the forward picker. It gets the creator name the same way as shareLog, builds a
   * share link from it, then forwards the link as a message to the picked target.
   */
  private void handleShareByForwardMessage(int resultCode, final Intent data)
  {
    // A cancelled picker does nothing.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    state.fetchCreatorUser(new BiResultCallback<User, WwJournal.JournalEntryClientData>()
    {
      public boolean call(User user, WwJournal.JournalEntryClientData clientData)
      {
        String displayName;
        if (user != null) {
          displayName = user.getNameOrEngName();
        } else {
          displayName = null;
        }
        if (displayName == null)
        {
          if (state.clientData != null) {
            displayName = StringUtil.valueOf(state.clientData.creatorDisplayName);
          }
        }
        if (displayName == null)
        {
          Logger.log("LogDetailActivity", new Object[] { "handleShareByForwardMessage" + " null displayName" });
          displayName = "";
        }
        WorkLogUtils.createShareLink(displayName, getLogTitle(), state.entry, new WorkLogUtils.LinkCallback()
        {
          public void onComplete(WwRichmessage.LinkMessage linkMessage)
          {
            String linkUrl = StringUtil.valueOf(linkMessage.linkUrl);
            Logger.log("LogDetailActivity", new Object[] { "onSettingMenuShareClick" + " onComplete link=", linkUrl });
            // The link arrives asynchronously; if the activity is finishing or destroyed by then,
            // the result is only logged.
            if ((!isDestroyed()) && (!isFinishing()))
            {
              dismissProgress();
              if (data != null)
              {
                // Group and non-group stats are recorded only when the picker returned data with a
                // contact in it, split by creator or reporter.
                IContactItem contactItem = ResourceUtil.firstOf(ISelectFactory.get().getSelectedResultFromIntent(data));
                if (contactItem != null)
                {
                  boolean isGroup = IConversation.get().isGroupConversation(contactItem.getItemId());
                  if (state.isCreatedByMe()) {
                    if (isGroup) {
                      SS.e(78502885, "log_detail_self_forward_group", 1);
                    } else {
                      SS.e(78502885, "log_detail_self_forward_nogroup", 1);
                    }
                  } else if (state.isReporter()) {
                    if (isGroup) {
                      SS.e(78502885, "log_detail_reporter_forward_group", 1);
                    } else {
                      SS.e(78502885, "log_detail_reporter_forward_nogroup", 1);
                    }
                  }
                }
              }
              // Type 13 wraps the link message; it is then turned into a temporary item for
              // forwarding.
              Message message = IMsg.get().buildMessage(13, linkMessage);

              MessageItem forwardMessage = IMsg.get().buildTemp(message);
              // The forward operation type comes from the picker's result intent.
              int opType = ISelectFactory.get().getForwardOpTypeFromIntent(data);
              boolean forwarded = IMsg.get().forwardMessageSingle(LogDetailActivity.this, data, forwardMessage, false, opType);
              Logger.log("LogDetailActivity", new Object[] { "onSettingMenuShareClick" + " onComplete link=", linkUrl, " forwardMessage=", Boolean.valueOf(forwarded) });

              // The toast follows the boolean that forwardMessageSingle returns.
              if (forwarded) {
                ToastUtil.showWithIcon(ResourceUtil.getString(2131823662), 2131234364);
              } else {
                ToastUtil.showWithIcon(ResourceUtil.getString(2131823660), 2131234278);
              }
            }
            else
            {
              Logger.log("LogDetailActivity", new Object[] { "onSettingMenuShareClick" + " onComplete link=", linkUrl });
            }
          }

          public void onError(int errorCode)
          {
            Logger.log("LogDetailActivity", new Object[] { "onSettingMenuShareClick onError errorcode=", Integer.valueOf(errorCode) });
            dismissProgress();
            ToastUtil.showWithIcon(ResourceUtil.getString(2131823660), 2131234278);
          }
        });
        return true;
      }
    });
  }

  private void initTopBarView()
  {
    // Button 8 opens the action menu and button 1 goes back; updateTopBarView sets their icons and
    // enabled state.
    mTopBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener()
    {
      public void onTopBarViewButtonClicked(View view, int buttonId)
      {
        switch (buttonId)
        {
          case 8:
            showLogActionMenu();
            break;
          case 1:
            onBackClick();
            break;
        }
      }
    });
    updateTopBarView();
  }

  /**
   * Returns true when the error is considered handled. It returns false only when the empty view
   * is not bound yet, or the code is 0 and the stored HTTP status is outside 300 to 599. Example:
   * code 0 with HTTP 404 shows the empty view with the stored code and 404; a nonzero code with
   * the entry already loaded and no HTTP failure returns true but keeps the content visible.
   */
  protected boolean handleLogOpError(int errorCode, int httpStatCode, String reason, Runnable retry)
  {
    Logger.log("LogDetailActivity", new Object[] { "handleLogOpError" + "Code errorcode=", Integer.valueOf(errorCode), " httpStatCode=", Integer.valueOf(httpStatCode), " reason=", reason });
    // First error wins: later codes do not replace one already stored.
    if ((mErrorCode == 0) && (errorCode != 0)) {
      mErrorCode = errorCode;
    }
    if (httpStatCode != 0) {
      httpStatusCode = httpStatCode;
    }
    boolean httpFailed = false;
    // Because httpStatusCode is only overwritten by nonzero values, an earlier failing status
    // still counts here when a later call passes 0.
    if (httpStatusCode >= 300)
    {
      if (httpStatusCode < 600) {
        httpFailed = true;
      }
    }
    retryAction = retry;
    if (emptyView != null) {
      // This code gets its own message without numbers and, like the generic branch, disables the
      // menu and makes comments read-only.
      if (errorCode == -120000001)
      {
        mTopBarView.setButtonEnabled(8, false);
        emptyView.setDescText(ResourceUtil.getString(2131834085));
        emptyView.setVisibility(View.VISIBLE);
        updateCommentEnabled();
        return true;
      }
      if ((errorCode != 0) || (httpFailed))
      {
        // keep already loaded content unless the request itself failed
        if ((httpFailed) || (state.entry == null))
        {
          mTopBarView.setButtonEnabled(8, false);
          // The message shows the stored first code and last status, not this call's arguments.
          emptyView.setDescText(ResourceUtil.getString(2131834086, new Object[] { Integer.valueOf(mErrorCode), Integer.valueOf(httpStatusCode) }));

          emptyView.setVisibility(View.VISIBLE);
          updateCommentEnabled();
        }
        return true;
      }
    }
    return false;
  }

  /**
   * emptyView is assigned before initTopBarView, because updateTopBarView reads its visibility.
   * The comment view is built last.
   */
  public void bindView()
  {
    mTopBarView = ((TopBarView)findViewById(mRootView, 2131304652));
    emptyView = ((EmptyView)findViewById(mRootView, 2131299345));
    emptyView.setVisibility(View.GONE);
    emptyView.setOnTouchListener(new View.OnTouchListener()
    {
      public boolean onTouch(View view, MotionEvent event)
      {
        // Masking with ACTION_MASK gives the action without the pointer index.
        // Every touch is consumed. When the error came with a null retry, a tap does nothing.
        if (((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) && (retryAction != null)) {
          // When the error came with a null retry, a tap does nothing.
          retryAction.run();
        }
        return true;
      }
    });
    initTopBarView();
    initCommentView();
  }

  protected abstract View createContentView(LayoutInflater inflater);

  /**
   * Comments are read-only when the entry's corp differs from the account's corp, or when any
   * error code or HTTP status is stored. Example: same corp with both at 0 makes the list
   * writable.
   */
  protected void updateCommentEnabled()
  {
    if (commentList == null) {
      return;
    }
    long corpId = state.journalId.corpId;
    boolean otherCorp;
    if (corpId != MK.service(IAccount.class).getCorpId()) {
      otherCorp = true;
    } else {
      otherCorp = false;
    }
    boolean hasError = true;
    if ((mErrorCode == 0) && (httpStatusCode == 0)) {
      hasError = false;
    }
    commentList.setReadOnly(otherCorp || hasError);
  }

  protected abstract void bindContent();

  protected int getLogType()
  {
    // Type comes from the journal id, else from the entry's event type, else 0.
    if ((state.journalId != null) && (state.journalId.type != 0))
    {
      return state.journalId.type;
    }
    if ((state.entry != null) && (state.entry.eventType != 0))
    {
      return state.entry.eventType;
    }
    return 0;
  }

  /**
   * Needs all three: a fetched list, a result holder and the ready flag. Clearing the list
   * afterwards stops the same result from being delivered twice.
   */
  protected void deliverPendingComments()
  {
    if (pendingComments == null) {
      return;
    }
    if (pendingCommentResult == null) {
      return;
    }
    if (!commentsReady) {
      return;
    }
    pendingCommentResult.setValue(pendingComments);
    pendingComments = null;
  }

  /**
   * Only sets the flag; if the fetch has already finished, the caller must call
   * deliverPendingComments afterwards.
   */
  protected void enableCommentDelivery()
  {
    commentsReady = true;
  }

  protected abstract void onEditLog();

  protected abstract String getLogTitle();

  /**
   * Does nothing while a server error code is stored. Otherwise it clears the HTTP status and
   * retry and hides the empty view, so only HTTP failures can be cleared this way.
   */
  protected void clearRecoverableError()
  {
    if (mErrorCode != 0) {
      return;
    }
    httpStatusCode = 0;
    retryAction = null;
    if (emptyView != null) {
      emptyView.setVisibility(View.GONE);
    }
  }

  protected void refreshCommentList()
  {
    if (commentList != null) {
      commentList.refresh();
    }
  }

  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);

    // The first entry request goes out right after base initialisation; onResume then calls load.
    state.request();
  }

  public View initLayout(LayoutInflater inflater)
  {
    // The subclass header is created here so that it exists when initCommentView adds it to the
    // list. The content view is set directly and null is returned.
    mRootView = inflater.inflate(2131493126, null);
    headerView = createContentView(inflater);
    setContentView(mRootView);
    return null;
  }

  public void initView()
  {
    super.initView();
    if (mErrorCode != 0) {
      // An error recorded before the views existed is shown again now, with no retry.
      handleLogOpError(mErrorCode, 0, "initView", null);
    }
    bindContent();
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // 1000 is the request code shareLog passes to the forward picker.
    if (1000 == requestCode) {
      handleShareByForwardMessage(resultCode, data);
    }
  }

  public void onBackClick()
  {
    // Going back after this error returns result 1001, the same as the error dialog.
    if (mErrorCode == -120000001) {
      setResult(1001);
    }
    super.onBackClick();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    readIntentExtras();
    super.onCreate(savedInstanceState);
    overridePendingTransition(2130772016, 2130772063);
  }

  public void onPause()
  {
    super.onPause();
    if (commentList != null) {
      // Pauses the comment list and hides the keyboard so neither stays active in the background.
      commentList.onPause();
    }
    ResourceUtil.hideSoftInput(this);
  }

  public void onResume()
  {
    super.onResume();

    if (commentList != null) {
      commentList.onResume();
    }
    // Reloads the entry on every resume, so changes made elsewhere show up on return.
    state.load();
  }

  protected void updateTopBarView()
  {
    if (mTopBarView == null) {
      return;
    }
    // Button 8's icon depends on the state: none while no entry is loaded, one icon for the
    // creator, another for everyone else. It is disabled while the empty view shows or no entry is
    // loaded.
    mTopBarView.setButton(1, 2131236417, null);
    mTopBarView.setButton(2, -1, ResourceUtil.getString(2131834119));
    if (state.entry == null)
    {
      mTopBarView.setButton(8, 0, null);
    }
    else if (state.isCreatedByMe())
    {
      mTopBarView.setButton(8, 2131236421, null);
    }
    else
    {
      mTopBarView.setButton(8, 2131235910, null);
    }
    if (ViewUtils.isVisible(emptyView))
    {
      mTopBarView.setButtonEnabled(8, false);
    }
    else
    {
      boolean enabled;
      if (state.entry != null) {
        enabled = true;
      } else {
        enabled = false;
      }
      mTopBarView.setButtonEnabled(8, enabled);
    }
  }

  /**
   * An inner class, so its callbacks reach the activity's views and methods such as bindContent,
   * dismissProgress and handleLogOpError directly.
   */
  class LogDetailState
          implements TemplateManager.EntryObserver
  {
    public JournalEntryId journalId;
    public long commentId;
    private User cachedCreator = null;
    public WwJournal.JournalEntry entry;
    public WwJournal.JournalEntryClientData clientData;
    public boolean forceLoading;
    private User[] reporters = null;

    /**
     * Posting with zero delay runs bindContent on the UI thread, whatever thread delivered the
     * entry.
     */
    private void notifyContentChanged()
    {
      ThreadUtil.postOnUiThread(new Runnable()
      {
        public void run()
        {
          bindContent();
        }
      }, 0L);
    }

    /**
     * Expects reporters to be set. An empty array gives a fixed string with count 0; otherwise
     * names are joined and wrapped in a format string unless the join is empty.
     */
    private void resolveReporterNames(BiResultCallback<String, Integer> callback)
    {
      if (reporters.length == 0)
      {
        callback.call(ResourceUtil.getString(2131834065), reporters.length);
        return;
      }
      String names = new ListJoiner.Builder().setFormatter(new ListJoiner.Formatter<User>()
      {
        public String toString(User user)
        {
          return user.getNameOrEngName();
        }
      }).setSeparator(ListJoiner.DEFAULT_SEPARATOR).build().join(reporters);
      if (!StringUtil.isEmpty(names)) {
        names = ResourceUtil.getString(2131834067, new Object[] { names });
      }
      callback.call(names, reporters.length);
    }

    /**
     * Re-caches the loaded entry, clears forceLoading so later loads with an entry present skip
     * the progress dialog, then starts the comment load and rebinds the content.
     */
    public void onEntryLoaded(WwJournal.JournalEntry loadedEntry)
    {
      TemplateManager.getInstance().cacheEntry(JournalEntryId.fromEntry(loadedEntry), loadedEntry);
      forceLoading = false;
      entry = loadedEntry;
      clientData = WorkLogUtils.getClientData(loadedEntry);
      if (commentList != null) {
        commentList.load();
      }
      dismissProgress();
      notifyContentChanged();
    }

    public void onEntryUpdated(WwJournal.JournalEntry updatedEntry, boolean flag)
    {
      entry = updatedEntry;
      clientData = WorkLogUtils.getClientData(updatedEntry);
      notifyContentChanged();
    }

    /**
     * No entry means no callback at all. The creator is cached only after a successful lookup, so
     * a failed lookup passes a null user and is tried again next time.
     */
    public void fetchCreatorUser(final BiResultCallback<User, WwJournal.JournalEntryClientData> callback)
    {
      if (entry == null) {
        return;
      }
      if (cachedCreator != null) {
        callback.call(cachedCreator, clientData);
        return;
      }
      IUserManager.get().getUserByIdWithScene(new long[] { entry.createvid }, new UserSceneType(11, 0L), new IGetUserByIdCallback()
      {
        public void onResult(int errorCode, User[] users)
        {
          if ((errorCode == 0) && (users != null) && (users.length > 0))
          {
            cachedCreator = users[0];
            callback.call(cachedCreator, clientData);
          }
          else
          {
            callback.call(null, clientData);
          }
        }
      });
    }

    /**
     * Reads entry.reportvids, so the entry must be loaded. No report ids gives an empty array.
     * When the lookup fails, reporters stays null and the callback is not called.
     */
    public void fetchReporters(final BiResultCallback<String, Integer> callback)
    {
      if (reporters != null)
      {
        resolveReporterNames(callback);
        return;
      }
      if ((entry.reportvids == null) || (entry.reportvids.length <= 0))
      {
        reporters = new User[0];
        resolveReporterNames(callback);
        return;
      }
      IUserManager.get().getUserByIdWithScene(entry.reportvids, new UserSceneType(11, 0L), new IGetUserByIdCallback()
      {
        public void onResult(int errorCode, User[] users)
        {
          if ((errorCode == 0) && (users != null))
          {
            reporters = users;
            resolveReporterNames(callback);
          }
        }
      });
    }

    /**
     * Compares the creator id with the account's vid; false when no entry is loaded.
     */
    public boolean isOwnedByMe()
    {
      if (entry == null) {
        return false;
      }
      if (entry.createvid != MK.service(IAccount.class).getVid()) {
        return false;
      }
      return true;
    }

    public boolean isCreatedByMe()
    {
      if (entry == null) {
        return false;
      }
      if (entry.createvid == MK.service(IAccount.class).getVid()) {
        return true;
      }
      return false;
    }

    /**
     * Scans the report ids for the account's vid; false when no entry is loaded. state here is
     * this same instance.
     */
    public boolean isReporter() {
      if (state.entry != null) {
        long[] reportVids = state.entry.reportvids;
        int count = reportVids.length;
        for (int i = 0; i < count; i++) {
          if (reportVids[i] == MK.service(IAccount.class).getVid()) {
            return true;
          }
        }
        return false;
      }
      return false;
    }

    public void load() {
      // load goes through loadEntry with this object as the listener; request uses requestEntry.
      TemplateManager.getInstance().loadEntry(journalId, (TemplateManager.EntryListener) this);
    }

    public void onError(int errorCode) {
      Logger.log("LogDetailActivity", new Object[] { "onError errorcode=", Integer.valueOf(errorCode) });
      // A 0 code is only logged. Any other code hides progress and goes to handleLogOpError with
      // no retry. For a nonzero code that returns false only before bindView has set the empty
      // view, and then the screen finishes.
      if (errorCode == 0)
      {
        Logger.log("LogDetailActivity", new Object[] { "onError why callback?!!" });
        return;
      }
      dismissProgress();
      if (!handleLogOpError(errorCode, 0, "loader onError", null)) {
        finish();
      }
    }

    public void onStart() {
      // The progress dialog, with 750 passed along, shows only when no entry is loaded yet or a
      // reload was forced.
      if ((entry == null) || (forceLoading)) {
        showProgress(null, 750);
      }
    }

    public void request()
    {
      TemplateManager.getInstance().requestEntry(journalId, this);
    }
  }
}
