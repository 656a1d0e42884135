package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprise.api.CalendarCreateActivity_Params;
import com.tencent.wework.enterprise.api.CalendarCreateFragment_Params;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.api.ToDoCreateFragment_ToDoCreateParam;
import com.tencent.wework.enterprise.api.ToDoCreateParam;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.meeting.api.CreateMeetingActivity_Param;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.io.Serializable;
import java.util.Date;

import unnamed.ActivityConfig;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DebugFlags;
import unnamed.EmojiSpan;
import unnamed.IntentSpanListener;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.MessageItemImpl;
import unnamed.MessageLinkClickListener;
import unnamed.MessageManager;
import unnamed.MessageTextLinkifier;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

@ActivityConfig(1)
public class ShowBigTextActivity extends SuperActivity
{
  /**
   * Intent extra keys; the text itself is not sent as an extra but kept in mText.
   */
  public static String bigTextKey = "extra_key_big_text_string";
  public static String messageIdKey = "extra_key_message_id";
  public static String showCreateButtonKey = "extra_key_show_create_button";
  // Text to show, handed over statically because it may be too large for an intent extra
  private static CharSequence mText = null;
  private MessageItemTextView messageTextView = null;

  private View todoButton = null;

  private View calendarButton = null;

  private View meetingButton = null;
  private RelativeLayout contentLayout = null;
  private ScrollView mScrollView = null;

  private ViewGroup todoContainer = null;
  private ViewGroup calendarContainer = null;
  private ViewGroup meetingContainer = null;

  private MessageID messageId = null;
  private boolean showCreateButton = true;

  /**
   * Last non-empty selection, kept so that menu actions still get text after the live selection is
   * cleared.
   */
  private String selectedText;
  private View.OnClickListener mClickListener = null;
  private int mScreenHeight;
  private int mScreenWidth;
  /**
   * Length of the window after each resume in which mClickListener ignores clicks; despite the
   * name it only sets clickBlockUntil.
   */
  private long scrollDelayMillis = 400L;
  /**
   * Uptime in milliseconds before which mClickListener ignores clicks; set in onResume.
   */
  private long clickBlockUntil = 0L;

  /**
   * Overload that leaves the create buttons enabled.
   */
  public static void start(Context context, CharSequence text, int requestCode, MessageID messageId)
  {
    start(context, text, requestCode, messageId, true);
  }

  public static void start(Context context, CharSequence text, int requestCode, MessageID messageId, boolean showCreateButton)
  {
    // A null context falls back to the application context so the launch can still go ahead.
    Context startContext = context;
    if (context == null)
      startContext = ResourceUtil.appContext;
    // The text must be stored before launch, because initView reads it from the static field
    // rather than from the intent.
    setBigText(text);
    Intent intent = new Intent(startContext, ShowBigTextActivity.class);
    intent.putExtra(messageIdKey, (Serializable)messageId);
    intent.putExtra(showCreateButtonKey, showCreateButton);
    // A result is only requested when the context is an Activity and requestCode is zero or more,
    // so a negative code forces a plain startActivity.
    if ((startContext instanceof Activity) && (requestCode >= 0))
      ((Activity)startContext).startActivityForResult(intent, requestCode);
    else
      startContext.startActivity(intent);
  }

  public static void setBigText(CharSequence text)
  {
    mText = text;
  }

  /**
   * Rebuilds the text from its plain string, which drops every span, and then puts back only the
   * emoji as ImageSpans scaled to 1.25 times a dimension resource. For example, a 40 px dimension
   * gives 50 by 50 px emoji bitmaps.
   */
  private CharSequence scaleImageSpans(CharSequence text)
  {
    int emojiSize = (int)(ResourceUtil.getDimensionPixelSize(2131165727) * 1.25F);

    SpannableStringBuilder source = SpannableStringBuilder.valueOf(text);
    SpannableStringBuilder result = new SpannableStringBuilder(text.toString());

    int i = 0;
    EmojiSpan[] emojiSpans = source.getSpans(0, source.length(), EmojiSpan.class);
    int count;
    if (emojiSpans == null)
      count = 0;
    else
      count = emojiSpans.length;
    for (; i < count; i++)
    {
      int start = source.getSpanStart(emojiSpans[i]);
      int end = source.getSpanEnd(emojiSpans[i]);
      // Each emoji span's drawable must be a BitmapDrawable for this cast and rescale to work.
      Bitmap bitmap = Bitmap.createScaledBitmap(((BitmapDrawable)emojiSpans[i].getDrawable()).getBitmap(), emojiSize, emojiSize, true);
      // The span covers exactly the characters the emoji covered.
      result.setSpan(new ImageSpan(ResourceUtil.appContext, bitmap), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    return result;
  }

  /**
   * Handles request 101. If the selector returned no selection, it does nothing. Otherwise it
   * wraps the selected text in a new text message and forwards it.
   */
  private void handleForwardResult(Intent data)
  {
    if (ISelectFactory.get().getSelectedResultFromIntent(data) == null)
      return;
    MessageItem messageItem = MessageItem.create(2, MessageManager.buildTextualMessage(getSelectedText()));
    int opType = data.getIntExtra("select_extra_key_forward_op_type", 0);
    // An op type of 0 or -1, including a missing extra, takes the plain forward path; any other
    // value uses the op-type forward. Both paths show the same success or failure toast.
    if ((opType != 0) && (opType != -1))
    {
      if (MessageManager.forwardMessageWithOpType(this, data, ResourceUtil.asList(messageItem), false))
        ToastUtil.showToast(2131832096);
      else
        ToastUtil.showToast(2131832092);
    }
    else if (MessageManager.forwardMessage(this, data, ResourceUtil.asList(messageItem), false, -1))
      ToastUtil.showToast(2131832096);
    else
      ToastUtil.showToast(2131832092);
  }

  /**
   * Clears the message ID set in initData before finishing, then overrides the exit animation.
   */
  private void doFinish()
  {
    ILaunch.get().clearReleativeMessageID(this);
    finish();
    overridePendingTransition(2130772063, 2130771989);
  }

  /**
   * Needs the conversation, its conversation object and the original message item; if any is
   * missing, it shows the failure toast and stops.
   */
  private void addToFavorites()
  {
    ConversationItem conversation = ConversationManager.getInstance().findConversation(this.messageId.getConversationID());
    MessageItem messageItem = MessageManager.getInstance().findMessage(this.messageId);
    if ((conversation == null) || (conversation.getConversation() == null) || (messageItem == null))
    {
      ToastUtil.showToast(2131826862);
      return;
    }
    // The favorite holds only the selected text, but fillRealMessage is given the original's raw
    // message so the new message can be based on it.
    Message message = MessageManager.buildMessage(2, MessageManager.buildTextualMessage(getSelectedText()));
    MessageManager.fillRealMessage(messageItem.getRawMessage(), message);
    MessageItem favoriteItem = (MessageItem)ResourceUtil.castOrNull(MessageItem.createFrom((MessageItem)new MessageItemImpl(), conversation.getConversation().getInfo(), message));
    // castOrNull yields null when the created item is not a MessageItem, and that case ends in the
    // same failure toast.
    if (favoriteItem != null)
    {
      ICollectionFile.get().addSingleFavoriteItem(favoriteItem, 0, this);
      return;
    }
    ToastUtil.showToast(2131826862);
  }

  /**
   * Reads the current selection range. If it is non-empty, the text is cached in selectedText. If
   * it is empty or reading it throws, the cached earlier selection is returned instead.
   */
  private String getSelectedText()
  {
    String text;
    try
    {
      int start = this.messageTextView.getSelectionStart();
      int end = this.messageTextView.getSelectionEnd();
      text = StringUtil.toSafeString(TextUtils.substring(this.messageTextView.getText(), start, end));
    }
    catch (Exception e)
    {
      text = "";
    }
    if (!(TextUtils.isEmpty(text)))
      this.selectedText = text;
    return StringUtil.toSafeString(this.selectedText);
  }

  private void openCalendarCreate()
  {
    SS.report(78503084, "double_click_bubble_create", 1);
    try
    {
      ConversationItem conversation = ConversationManager.getInstance().findConversation(this.messageId.getConversationID());
      String conversationName = "";
      if (conversation != null)
        conversationName = conversation.getDisplayName();
      ToDoCreateFragment_ToDoCreateParam.ConvType convType;
      // Conversation type 1 maps to a room; every other type, and a conversation that was not
      // found, maps to a single chat.
      if ((conversation != null) && (conversation.getConversationType() == 1))
        convType = ToDoCreateFragment_ToDoCreateParam.ConvType.Conv_Room;
      else
        convType = ToDoCreateFragment_ToDoCreateParam.ConvType.Conv_Single;
      CalendarCreateActivity_Params params = new CalendarCreateActivity_Params();
      params.switchPage = "calendar_create_page";
      params.fragmentParams = new CalendarCreateFragment_Params(null, false, new Date().getTime(), true, getMessageText(), 2);
      params.todoParams = new ToDoCreateFragment_ToDoCreateParam(getMessageText(), this.messageId.getRemoteId(), null, this.messageId.getConversationLocalId(), -1L, false, conversationName, convType, false);
      IEnterprise.get().start_CalendarCreateActivity(this, params);
      finish();
    }
    catch (Throwable t)
    {
      // opening the editor is best effort
    }
  }

  private void openTodoCreate()
  {
    SS.report(78503084, "double_click_bubble_create", 1);
    try
    {
      ConversationItem conversation = ConversationManager.getInstance().findConversation(this.messageId.getConversationID());
      String conversationName = "";
      if (conversation != null)
        conversationName = conversation.getDisplayName();
      if (ISetting.get().calendarEnabled())
      {
        ToDoCreateFragment_ToDoCreateParam.ConvType convType;
        if ((conversation != null) && (conversation.getConversationType() == 1))
          convType = ToDoCreateFragment_ToDoCreateParam.ConvType.Conv_Room;
        else
          convType = ToDoCreateFragment_ToDoCreateParam.ConvType.Conv_Single;
        CalendarCreateActivity_Params params = new CalendarCreateActivity_Params();
        params.switchPage = "todo_create_page";
        params.todoParams = new ToDoCreateFragment_ToDoCreateParam(getMessageText(), this.messageId.getRemoteId(), null, this.messageId.getConversationLocalId(), -1L, false, conversationName, convType, true);
        IEnterprise.get().start_CalendarCreateActivity(this, params);
        finish();
      }
      else
      {
        ToDoCreateParam.ConvType convType;
        if ((conversation != null) && (conversation.getConversationType() == 1))
          convType = ToDoCreateParam.ConvType.Conv_Room;
        else
          convType = ToDoCreateParam.ConvType.Conv_Single;
        ToDoCreateParam todoParam = new ToDoCreateParam(getMessageText(), this.messageId.getRemoteId(), null, this.messageId.getConversationLocalId(), -1L, false, conversationName, convType, true);
        Intent intent = IEnterprise.get().obtainIntent_ToDoConfirmActivity(this, todoParam);
        startActivityForResult(intent, 100);
      }
    }
    catch (Throwable t)
    {
      // opening the editor is best effort
    }
  }

  private void openMeetingCreate()
  {
    ConversationItem conversation = ConversationManager.getInstance().findConversation(this.messageId.getConversationID());
    SS.instance.reportEvent("cal_doubleclickmsg_newmeeting");
    CreateMeetingActivity_Param param = new CreateMeetingActivity_Param();
    if (conversation != null)
    {
      param.conversationType = conversation.getConversationType();
      param.conversationId = conversation.getId();
      param.conversationRemoteId = conversation.getRemoteId();
    }
    param.fromType = 2;
    param.remark = getMessageText();
    Intent intent = IEnterprise.get().obtainIntent_GroupCreateMeetingActivity(param, this);
    // Finishes after the launch attempt whether or not the activity started.
    ResourceUtil.safeStartActivity(this, intent);
    finish();
  }

  /**
   * Uses the whole message text, not the selection. The linkifier runs on a spannable copy, and
   * only the builder's plain string is returned.
   */
  private String getMessageText()
  {
    CharSequence text = StringUtil.nullToEmpty(mText);
    SpannableStringBuilder builder = SpannableStringBuilder.valueOf(text);
    MessageTextLinkifier.DEFAULT.applyLinkify(builder);
    return builder.toString();
  }

  private void onMeetingLabelClick(View view)
  {
    openMeetingCreate();
  }

  private void onMeetingButtonClick(View view)
  {
    openMeetingCreate();
  }

  private void onCalendarLabelClick(View view)
  {
    openCalendarCreate();
  }

  private void onCalendarButtonClick(View view)
  {
    openCalendarCreate();
  }

  private void onTodoLabelClick(View view)
  {
    openTodoCreate();
  }

  private void onTodoButtonClick(View view)
  {
    openTodoCreate();
  }

  /**
   * Static forwarders, one per clickable view, each calling the matching private click handler on
   * the given activity.
   */
  static void onClickOne(ShowBigTextActivity activity, View view)
  {
    activity.onTodoButtonClick(view);
  }

  static void onClickTwo(ShowBigTextActivity activity, View view)
  {
    activity.onTodoLabelClick(view);
  }

  static void onClickThree(ShowBigTextActivity activity, View view)
  {
    activity.onCalendarButtonClick(view);
  }

  static void onClickFour(ShowBigTextActivity activity, View view)
  {
    activity.onCalendarLabelClick(view);
  }

  static void onClickFive(ShowBigTextActivity activity, View view)
  {
    activity.onMeetingButtonClick(view);
  }

  static void onClickSix(ShowBigTextActivity activity, View view)
  {
    activity.onMeetingLabelClick(view);
  }

  /**
   * Waits for the first layout pass so the scroll view has a real height, then sets the text
   * padding. The listener removes itself on its first call, so it runs once per call to this
   * method.
   */
  private void adjustTextPadding()
  {
    this.mScreenHeight = ResourceUtil.getScreenHeight();
    this.mScreenWidth = ResourceUtil.getScreenWidth();
    ViewTreeObserver observer = this.mScrollView.getViewTreeObserver();
    observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
    {
      public void onGlobalLayout()
      {
        ShowBigTextActivity.this.mScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        Logger.d("ShowBigTextActivity", new Object[] { "scroll height: ", Integer.valueOf(ShowBigTextActivity.this.mScrollView.getHeight() + ViewUtils.roundPixels(ResourceUtil.dip2px(20.0F))), "scroll width: ", Integer.valueOf(ShowBigTextActivity.this.mScrollView.getWidth()) });
        Logger.d("ShowBigTextActivity", new Object[] { "screen height: ", Integer.valueOf(ShowBigTextActivity.this.mScreenHeight), "screen width: ", Integer.valueOf(ShowBigTextActivity.this.mScreenWidth) });
        // The bottom padding is one tenth of the screen height, plus the top padding size when the
        // screen is taller than the scroll view plus 20 dp plus that size. For example, with a
        // 2000 px screen, a 1600 px scroll view, 60 px for 20 dp and a size of 30, 2000 is greater
        // than 1690, so the bottom padding is 200 + 30 = 230.
        if (ShowBigTextActivity.this.mScreenHeight > ShowBigTextActivity.this.mScrollView.getHeight() + ViewUtils.roundPixels(ResourceUtil.dip2px(20.0F)) + ResourceUtil.getDimensionPixelSize(2131165726))
        {
          ShowBigTextActivity.this.messageTextView.setPadding(ResourceUtil.getDimensionPixelSize(2131165725), ResourceUtil.getDimensionPixelSize(2131165726), ResourceUtil.getDimensionPixelSize(2131165725), ShowBigTextActivity.this.mScreenHeight / 10 + ResourceUtil.getDimensionPixelSize(2131165726));
          return;
        }
        ShowBigTextActivity.this.messageTextView.setPadding(ResourceUtil.getDimensionPixelSize(2131165725), ResourceUtil.getDimensionPixelSize(2131165726), ResourceUtil.getDimensionPixelSize(2131165725), ShowBigTextActivity.this.mScreenHeight / 10);
      }
    });
  }

  /**
   * Opens the forward selector for this message under request 101; handleForwardResult processes
   * what it returns.
   */
  private void forwardText(String text)
  {
    ResourceUtil.safeStartActivityForResult(this, 101, ISelectFactory.get().obtainSelectForMsgForward(this, 1, this.messageId.getConversationLocalId(), this.messageId.getLocalId(), String.valueOf(this.messageId.getSubId()), "", text, new Intent(), 0));
  }

  public void bindView()
  {
    this.contentLayout = ((RelativeLayout)findViewById(2131297092));
    this.mScrollView = ((ScrollView)findViewById(2131303287));
    this.messageTextView = ((MessageItemTextView)findViewById(2131297093));
    this.todoButton = findViewById(2131304559);
    this.todoContainer = ((ViewGroup)findViewById(2131304561));
    this.calendarButton = findViewById(2131297440);
    this.calendarContainer = ((ViewGroup)findViewById(2131297444));
    this.meetingButton = findViewById(2131305151);
    this.meetingContainer = ((ViewGroup)findViewById(2131305153));
    // Hidden containers use GONE, so they take no space.
    if (!(ISetting.get().calendarEnabled()))
      this.calendarContainer.setVisibility(View.GONE);
    if (!(ISetting.get().voipConferenceEnable()))
    {
      this.meetingContainer.setVisibility(View.GONE);
      ViewUtils.setMargins(this.calendarContainer, ResourceUtil.getDimensionPixelSize(2131166128), -1, -1, -1);
      ViewUtils.setMargins(this.todoContainer, -1, -1, ResourceUtil.getDimensionPixelSize(2131166128), -1);
    }
    // Each button and its label open the same editor.
    this.todoButton.setOnClickListener(this::onTodoButtonClick);

    findViewById(2131304560).setOnClickListener(this::onTodoLabelClick);

    this.calendarButton.setOnClickListener(this::onCalendarButtonClick);

    findViewById(2131297442).setOnClickListener(this::onCalendarLabelClick);

    this.meetingButton.setOnClickListener(this::onMeetingButtonClick);

    findViewById(2131305152).setOnClickListener(this::onMeetingLabelClick);

    SS.report(78503084, "double_click_bubble", 1);
  }

  /**
   * Closes the viewer whenever the base class reports a revoked message.
   */
  public void doWhenMessageRevoked(long localId)
  {
    super.doWhenMessageRevoked(localId);
    finish();
  }

  public void initData(Context context, AttributeSet attributeSet)
  {
    super.initData(context, attributeSet);
    this.mClickListener = new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // Clicks inside the window that onResume sets are dropped, so a leftover tap right after
        // returning does not close the screen.
        if (SystemClock.uptimeMillis() < ShowBigTextActivity.this.clickBlockUntil)
          return;
        Logger.log("ShowBigTextActivity", new Object[] { "onClick finish" });
        switch (view.getId())
        {
        // Only clicks on the content layout or the text view close the screen; clicks on other
        // views are ignored.
        case 2131297092:
        case 2131297093:
          ShowBigTextActivity.this.doFinish();
          break;
        default:
          break;
        }
      }
    };
    if (getIntent() != null)
    {
      this.messageId = ((MessageID)getIntent().getSerializableExtra(messageIdKey));
      this.showCreateButton = getIntent().getBooleanExtra(showCreateButtonKey, true);
      // Registers the message ID with the launch module; doFinish clears it again.
      ILaunch.get().setRelativeMessageID(this, this.messageId.getLocalId(), this.messageId.getSubId());
    }
  }

  /**
   * Sets the content view itself and returns null, after setting the enter transition.
   */
  public View initLayout(LayoutInflater inflater)
  {
    overridePendingTransition(2130771986, 2130772063);
    setContentView(2131495733);
    return null;
  }

  public void initView()
  {
    // Without stored text, none of the text view setup below runs.
    if (mText == null)
      return;
    mText = scaleImageSpans(mText);
    int menuRes = 2131558401;
    // If the text contains this character, the alternate menu resource is used for the selection
    // menu.
    if (TextUtils.indexOf(mText, "\ufff5") >= 0)
      menuRes = 2131558400;
    int finalMenuRes = menuRes;
    this.messageTextView.setCustomSelectionActionModeCallback(new ActionMode.Callback()
    {
      Menu menu;

      public boolean onActionItemClicked(ActionMode mode, MenuItem item)
      {
        boolean handled = false;
        String selected = ShowBigTextActivity.this.getSelectedText();
        Logger.d("ShowBigTextActivity", new Object[] { "onActionItemClicked", selected });
        // copy and select-all are left to the text view
        switch (item.getItemId())
        {
        case 2131303515:
          ShowBigTextActivity.this.forwardText(selected);
          handled = true;
          break;
        case 2131303514:
          ShowBigTextActivity.this.addToFavorites();
          handled = true;
          break;
        default:
          break;
        }
        // Only forward and favorites close the action mode; for other items it returns false so
        // the text view handles them.
        if (handled)
          mode.finish();
        return handled;
      }

      public boolean onCreateActionMode(ActionMode mode, Menu menu)
      {
        return true;
      }

      public void onDestroyActionMode(ActionMode mode)
      {
      }

      // The menu is cleared and re-inflated on each prepare, so a select-all item removed earlier
      // comes back once the selection shrinks.
      public boolean onPrepareActionMode(ActionMode mode, Menu menu)
      {
        MenuInflater inflater = mode.getMenuInflater();
        menu.clear();
        inflater.inflate(finalMenuRes, menu);
        // Select-all is removed when the whole text is already selected.
        if (ShowBigTextActivity.this.messageTextView.getSelectionEnd() - ShowBigTextActivity.this.messageTextView.getSelectionStart() >= StringUtil.length(ShowBigTextActivity.this.messageTextView.getText()))
          menu.removeItem(android.R.id.selectAll);
        this.menu = menu;
        return true;
      }
    });
    // Automatic linking is turned off on both paths, and the link listener below has empty
    // methods, so tapping a detected link does nothing.
    this.messageTextView.setAutoLinkMaskCompat(0);
    this.messageTextView.setAutoLinkMask(0);
    this.messageTextView.setIOnMessageLinkClickListener(new MessageLinkClickListener()
    {
      public void setUserSceneType(UserSceneType type)
      {
      }

      public void setVid(long vid, boolean isAttempt)
      {
      }

      public void onLinkClick(String url)
      {
      }

      public void onPhoneNumberClick(String number)
      {
      }

      public void onEmailClick(String address)
      {
      }

      public void onSchemeClick(String link)
      {
      }
    });
    messageTextView.setOnMessageIntentSpanLisener(new IntentSpanListener()
    {
      // Returning true marks intent span clicks as handled without acting on them.
      public boolean onIntentSpanClick(Intent intent, String url)
      {
        return true;
      }
    });
    this.messageTextView.setOnTouchListener(new View.OnTouchListener()
    {
      // Closes on a confirmed single tap only, so double taps and long presses for selection do
      // not close the screen.
      GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener()
      {
        public boolean onSingleTapConfirmed(MotionEvent event)
        {
          if (!(ShowBigTextActivity.this.isFinishing()))
            ShowBigTextActivity.this.doFinish();
          return true;
        }
      };
      GestureDetector mDetector;

      public boolean onTouch(View view, MotionEvent event)
      {
        // The detector is created on the first touch and then reused. Its result is returned, so
        // touches it does not consume still reach the text view for selection.
        if (this.mDetector == null)
          this.mDetector = new GestureDetector(ShowBigTextActivity.this, this.gestureListener);
        return this.mDetector.onTouchEvent(event);
      }
    });
    // The linkifier puts the scaled text into the text view.
    new MessageTextLinkifier(null, messageTextView, null, true).setText(mText);
    this.contentLayout.setOnClickListener(this.mClickListener);
    adjustTextPadding();
    adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101760)));
    if ((!(DebugFlags.IS_TODO_VISIBLE)) || (!(this.showCreateButton)))
      this.todoButton.setVisibility(View.GONE);
  }

  /**
   * URL span whose click only writes a log line instead of opening the URL.
   */
  class LocalUrlSpan extends URLSpan
  {
    LocalUrlSpan(String url)
    {
      super(url);
    }

    public void onClick(View widget)
    {
      Logger.log("ShowBigTextActivity", new Object[] { "on click local url" });
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 100:
        if (resultCode == RESULT_OK) {
          doFinish();
        }
        break;
      // The forward selector's result is handled whatever the result code; handleForwardResult
      // returns early when no selection came back.
      case 101:
        handleForwardResult(data);
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Each resume starts a new click-block window of scrollDelayMillis, 400 ms by default.
    this.clickBlockUntil = (SystemClock.uptimeMillis() + this.scrollDelayMillis);
  }
}
