package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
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

  private String selectedText;
  private View.OnClickListener mClickListener = null;
  private int mScreenHeight;
  private int mScreenWidth;
  private long scrollDelayMillis = 400L;
  private long clickBlockUntil = 0L;

  public static void start(Context paramContext, CharSequence paramCharSequence, int paramInt, MessageID paramMessageID)
  {
    start(paramContext, paramCharSequence, paramInt, paramMessageID, true);
  }

  public static void start(Context paramContext, CharSequence paramCharSequence, int paramInt, MessageID paramMessageID, boolean paramBoolean)
  {
    Context localContext = paramContext;
    if (paramContext == null)
      localContext = ResourceUtil.appContext;
    // initView reads this static, so it must be set before the activity is created; if it is null,
    // initView shows nothing.
    setBigText(paramCharSequence);
    Intent localIntent = new Intent(localContext, ShowBigTextActivity.class);
    localIntent.putExtra(messageIdKey, (Serializable)paramMessageID);
    localIntent.putExtra(showCreateButtonKey, paramBoolean);
    // A result is requested only from an Activity context with a non-negative request code;
    // otherwise the activity is started without one.
    if ((localContext instanceof Activity) && (paramInt >= 0))
      ((Activity)localContext).startActivityForResult(localIntent, paramInt);
    else
      localContext.startActivity(localIntent);
  }

  public static void setBigText(CharSequence paramCharSequence)
  {
    mText = paramCharSequence;
  }

  private CharSequence scaleImageSpans(CharSequence paramCharSequence)
  {
    // Emoji images are drawn 1.25 times the dimension and truncated to whole pixels, so 40 px
    // gives 50 px and 33 px gives 41 px.
    int j = (int)(ResourceUtil.getDimensionPixelSize(2131165727) * 1.25F);

    SpannableStringBuilder localSpannableStringBuilder1 = SpannableStringBuilder.valueOf(paramCharSequence);
    // The result is rebuilt from the plain string, so only the new ImageSpans survive here; links
    // are added again later by MessageTextLinkifier.setText.
    SpannableStringBuilder localSpannableStringBuilder2 = new SpannableStringBuilder(paramCharSequence.toString());

    int i = 0;
    EmojiSpan[] arrayOfEmojiSpan = (EmojiSpan[])localSpannableStringBuilder1.getSpans(0, localSpannableStringBuilder1.length(), EmojiSpan.class);
    int k;
    if (arrayOfEmojiSpan == null)
      k = 0;
    else
      k = arrayOfEmojiSpan.length;
    for (; i < k; i++)
    {
      int m = localSpannableStringBuilder1.getSpanStart(arrayOfEmojiSpan[i]);
      int n = localSpannableStringBuilder1.getSpanEnd(arrayOfEmojiSpan[i]);
      // Each EmojiSpan drawable must be a BitmapDrawable, or this cast throws.
      Bitmap localBitmap = Bitmap.createScaledBitmap(((BitmapDrawable)arrayOfEmojiSpan[i].getDrawable()).getBitmap(), j, j, true);
      // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE, and the span covers exactly the characters the emoji
      // covered.
      localSpannableStringBuilder2.setSpan(new ImageSpan(ResourceUtil.appContext, localBitmap), m, n, 17);
    }
    return localSpannableStringBuilder2;
  }

  private void handleForwardResult(Intent paramIntent)
  {
    // A null selection result means nothing was picked, so no toast is shown.
    if (ISelectFactory.get().getSelectedResultFromIntent(paramIntent) == null)
      return;
    // The selection has usually been cleared by now, so this relies on the value cached by
    // getSelectedText.
    MessageItem localMessageItem = MessageItem.create(2, MessageManager.buildTextualMessage(getSelectedText()));
    int i = paramIntent.getIntExtra("select_extra_key_forward_op_type", 0);
    // An op type of 0 or -1 means plain forwarding; any other value goes through the op-type path.
    if ((i != 0) && (i != -1))
    {
      if (MessageManager.forwardMessageWithOpType(this, paramIntent, ResourceUtil.asList(localMessageItem), false))
        ToastUtil.showToast(2131832096);
      else
        ToastUtil.showToast(2131832092);
    }
    else if (MessageManager.forwardMessage(this, paramIntent, ResourceUtil.asList(localMessageItem), false, -1))
      ToastUtil.showToast(2131832096);
    else
      ToastUtil.showToast(2131832092);
  }

  private void doFinish()
  {
    // This clears the id registered in initData; revoke and the editors call finish() directly and
    // skip it.
    ILaunch.get().clearReleativeMessageID(this);
    finish();
    // overridePendingTransition must follow finish() to apply to this close.
    overridePendingTransition(2130772063, 2130771989);
  }

  private void addToFavorites()
  {
    ConversationItem localConversationItem = ConversationManager.getInstance().findConversation(this.messageId.getConversationID());
    MessageItem localMessageItem1 = MessageManager.getInstance().findMessage(this.messageId);
    if ((localConversationItem == null) || (localConversationItem.getConversation() == null) || (localMessageItem1 == null))
    {
      ToastUtil.showToast(2131826862);
      return;
    }
    Message localMessage1 = MessageManager.buildMessage(2, MessageManager.buildTextualMessage(getSelectedText()));
    MessageManager.fillRealMessage(localMessageItem1.getRawMessage(), localMessage1);
    // A null from castOrNull ends in the same failure toast as a missing conversation or message.
    MessageItem localMessageItem2 = (MessageItem)ResourceUtil.castOrNull(MessageItem.createFrom((MessageItem)new MessageItemImpl(), localConversationItem.getConversation().getInfo(), localMessage1));
    if (localMessageItem2 != null)
    {
      ICollectionFile.get().addSingleFavoriteItem(localMessageItem2, 0, this);
      return;
    }
    ToastUtil.showToast(2131826862);
  }

  private String getSelectedText()
  {
    String str;
    try
    {
      int i = this.messageTextView.getSelectionStart();
      int j = this.messageTextView.getSelectionEnd();
      str = StringUtil.toSafeString(TextUtils.substring(this.messageTextView.getText(), i, j));
    }
    catch (Exception localException)
    {
      str = "";
    }
    // Only a non-empty selection replaces the cache, so an empty or failed read returns the last
    // non-empty selection.
    if (!(TextUtils.isEmpty(str)))
      this.selectedText = str;
    return StringUtil.toSafeString(this.selectedText);
  }

  private void openCalendarCreate()
  {
    SS.report(78503084, "double_click_bubble_create", 1);
    try
    {
      ConversationItem localConversationItem = ConversationManager.getInstance().findConversation(this.messageId.getConversationID());
      String str = "";
      if (localConversationItem != null)
        str = localConversationItem.getDisplayName();
      ToDoCreateFragment_ToDoCreateParam.ConvType localConvType;
      // Conversation type 1 maps to a room; any other type, or no conversation found, maps to
      // single.
      if ((localConversationItem != null) && (localConversationItem.getConversationType() == 1))
        localConvType = ToDoCreateFragment_ToDoCreateParam.ConvType.Conv_Room;
      else
        localConvType = ToDoCreateFragment_ToDoCreateParam.ConvType.Conv_Single;
      CalendarCreateActivity_Params localCalendarCreateActivityParams = new CalendarCreateActivity_Params();
      localCalendarCreateActivityParams.switchPage = "calendar_create_page";
      // The calendar draft starts at the current time and holds the whole message text, not the
      // selection.
      localCalendarCreateActivityParams.fragmentParams = new CalendarCreateFragment_Params(null, false, new Date().getTime(), true, getMessageText(), 2);
      localCalendarCreateActivityParams.todoParams = new ToDoCreateFragment_ToDoCreateParam(getMessageText(), this.messageId.getRemoteId(), null, this.messageId.getConversationLocalId(), -1L, false, str, localConvType, false);
      IEnterprise.get().start_CalendarCreateActivity(this, localCalendarCreateActivityParams);
      finish();
    }
    catch (Throwable localThrowable)
    {
      // opening the editor is best effort
    }
  }

  private void openTodoCreate()
  {
    SS.report(78503084, "double_click_bubble_create", 1);
    try
    {
      ConversationItem localConversationItem = ConversationManager.getInstance().findConversation(this.messageId.getConversationID());
      String str = "";
      if (localConversationItem != null)
        str = localConversationItem.getDisplayName();
      if (ISetting.get().calendarEnabled())
      {
        ToDoCreateFragment_ToDoCreateParam.ConvType localConvType1;
        if ((localConversationItem != null) && (localConversationItem.getConversationType() == 1))
          localConvType1 = ToDoCreateFragment_ToDoCreateParam.ConvType.Conv_Room;
        else
          localConvType1 = ToDoCreateFragment_ToDoCreateParam.ConvType.Conv_Single;
        CalendarCreateActivity_Params localCalendarCreateActivityParams = new CalendarCreateActivity_Params();
        localCalendarCreateActivityParams.switchPage = "todo_create_page";
        localCalendarCreateActivityParams.todoParams = new ToDoCreateFragment_ToDoCreateParam(getMessageText(), this.messageId.getRemoteId(), null, this.messageId.getConversationLocalId(), -1L, false, str, localConvType1, true);
        IEnterprise.get().start_CalendarCreateActivity(this, localCalendarCreateActivityParams);
        finish();
      }
      else
      {
        ToDoCreateParam.ConvType localConvType2;
        if ((localConversationItem != null) && (localConversationItem.getConversationType() == 1))
          localConvType2 = ToDoCreateParam.ConvType.Conv_Room;
        else
          localConvType2 = ToDoCreateParam.ConvType.Conv_Single;
        ToDoCreateParam localToDoCreateParam = new ToDoCreateParam(getMessageText(), this.messageId.getRemoteId(), null, this.messageId.getConversationLocalId(), -1L, false, str, localConvType2, true);
        Intent localIntent = IEnterprise.get().obtainIntent_ToDoConfirmActivity(this, localToDoCreateParam);
        startActivityForResult(localIntent, 100);
      }
    }
    catch (Throwable localThrowable)
    {
      // opening the editor is best effort
    }
  }

  private void openMeetingCreate()
  {
    ConversationItem localConversationItem = ConversationManager.getInstance().findConversation(this.messageId.getConversationID());
    SS.instance.reportEvent("cal_doubleclickmsg_newmeeting");
    CreateMeetingActivity_Param localParam = new CreateMeetingActivity_Param();
    if (localConversationItem != null)
    {
      localParam.conversationType = localConversationItem.getConversationType();
      localParam.conversationId = localConversationItem.getId();
      localParam.conversationRemoteId = localConversationItem.getRemoteId();
    }
    localParam.fromType = 2;
    localParam.remark = getMessageText();
    Intent localIntent = IEnterprise.get().obtainIntent_GroupCreateMeetingActivity(localParam, this);
    ResourceUtil.safeStartActivity(this, localIntent);
    finish();
  }

  private String getMessageText()
  {
    // This returns plain text of the whole message, or empty when no text was set; the toString
    // drops the link spans.
    CharSequence localCharSequence = StringUtil.nullToEmpty(mText);
    SpannableStringBuilder localSpannableStringBuilder = SpannableStringBuilder.valueOf(localCharSequence);
    MessageTextLinkifier.DEFAULT.applyLinkify(localSpannableStringBuilder);
    return localSpannableStringBuilder.toString();
  }

  private void onMeetingLabelClick(View paramView)
  {
    openMeetingCreate();
  }

  private void onMeetingButtonClick(View paramView)
  {
    openMeetingCreate();
  }

  private void onCalendarLabelClick(View paramView)
  {
    openCalendarCreate();
  }

  private void onCalendarButtonClick(View paramView)
  {
    openCalendarCreate();
  }

  private void onTodoLabelClick(View paramView)
  {
    openTodoCreate();
  }

  private void onTodoButtonClick(View paramView)
  {
    openTodoCreate();
  }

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

  private void adjustTextPadding()
  {
    this.mScreenHeight = ResourceUtil.getScreenHeight();
    this.mScreenWidth = ResourceUtil.getScreenWidth();
    ViewTreeObserver localViewTreeObserver = this.mScrollView.getViewTreeObserver();
    localViewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
    {
      public void onGlobalLayout()
      {
        // The listener is removed first so that the relayout caused by setPadding does not run it
        // again.
        ShowBigTextActivity.this.mScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        Logger.d("ShowBigTextActivity", new Object[] { "scroll height: ", Integer.valueOf(ShowBigTextActivity.this.mScrollView.getHeight() + ViewUtils.roundPixels(ResourceUtil.dip2px(20.0F))), "scroll width: ", Integer.valueOf(ShowBigTextActivity.this.mScrollView.getWidth()) });
        Logger.d("ShowBigTextActivity", new Object[] { "screen height: ", Integer.valueOf(ShowBigTextActivity.this.mScreenHeight), "screen width: ", Integer.valueOf(ShowBigTextActivity.this.mScreenWidth) });
        // Bottom padding is a tenth of the screen height, plus the top padding when the screen is
        // taller than the scroll view plus 20 dp and that top padding; for example, a 2000 px
        // screen gives 200 px.
        if (ShowBigTextActivity.this.mScreenHeight > ShowBigTextActivity.this.mScrollView.getHeight() + ViewUtils.roundPixels(ResourceUtil.dip2px(20.0F)) + ResourceUtil.getDimensionPixelSize(2131165726))
        {
          ShowBigTextActivity.this.messageTextView.setPadding(ResourceUtil.getDimensionPixelSize(2131165725), ResourceUtil.getDimensionPixelSize(2131165726), ResourceUtil.getDimensionPixelSize(2131165725), ShowBigTextActivity.this.mScreenHeight / 10 + ResourceUtil.getDimensionPixelSize(2131165726));
          return;
        }
        ShowBigTextActivity.this.messageTextView.setPadding(ResourceUtil.getDimensionPixelSize(2131165725), ResourceUtil.getDimensionPixelSize(2131165726), ResourceUtil.getDimensionPixelSize(2131165725), ShowBigTextActivity.this.mScreenHeight / 10);
      }
    });
  }

  private void forwardText(String paramString)
  {
    // Request code 101 is routed to handleForwardResult in onActivityResult.
    ResourceUtil.safeStartActivityForResult(this, 101, ISelectFactory.get().obtainSelectForMsgForward(this, 1, this.messageId.getConversationLocalId(), this.messageId.getLocalId(), String.valueOf(this.messageId.getSubId()), "", paramString, new Intent(), 0));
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
      // With the meeting entry gone, the remaining two containers get new outer margins.
      ViewUtils.setMargins(this.calendarContainer, ResourceUtil.getDimensionPixelSize(2131166128), -1, -1, -1);
      ViewUtils.setMargins(this.todoContainer, -1, -1, ResourceUtil.getDimensionPixelSize(2131166128), -1);
    }
    this.todoButton.setOnClickListener(this::onTodoButtonClick);

    findViewById(2131304560).setOnClickListener(this::onTodoLabelClick);

    this.calendarButton.setOnClickListener(this::onCalendarButtonClick);

    findViewById(2131297442).setOnClickListener(this::onCalendarLabelClick);

    this.meetingButton.setOnClickListener(this::onMeetingButtonClick);

    findViewById(2131305152).setOnClickListener(this::onMeetingLabelClick);

    SS.report(78503084, "double_click_bubble", 1);
  }

  public void doWhenMessageRevoked(long paramLong)
  {
    // A revoked message closes the viewer.
    super.doWhenMessageRevoked(paramLong);
    finish();
  }

  public void initData(Context paramContext, AttributeSet paramAttributeSet)
  {
    super.initData(paramContext, paramAttributeSet);
    this.mClickListener = new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        // Taps are ignored until scrollDelayMillis after onResume; for example, a resume at uptime
        // 10000 blocks taps before 10400.
        if (SystemClock.uptimeMillis() < ShowBigTextActivity.this.clickBlockUntil)
          return;
        Logger.log("ShowBigTextActivity", new Object[] { "onClick finish" });
        // Only the content layout and the text view close the screen; the text view closes through
        // its own touch listener.
        switch (paramView.getId())
        {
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
      // This registration is cleared again only in doFinish.
      ILaunch.get().setRelativeMessageID(this, this.messageId.getLocalId(), this.messageId.getSubId());
    }
  }

  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    overridePendingTransition(2130771986, 2130772063);
    setContentView(2131495733);
    return null;
  }

  public void initView()
  {
    if (mText == null)
      return;
    // The static text is replaced by the scaled copy, which getMessageText and the linkifier then
    // read.
    mText = scaleImageSpans(mText);
    int i = 2131558401;
    // Text containing U+FFF5 gets the other menu resource.
    if (TextUtils.indexOf(mText, "\ufff5") >= 0)
      i = 2131558400;
    // This copy can be captured by the anonymous callback.
    int j = i;
    this.messageTextView.setCustomSelectionActionModeCallback(new ActionMode.Callback()
    {
      Menu menu;

      public boolean onActionItemClicked(ActionMode paramActionMode, MenuItem paramMenuItem)
      {
        boolean bool = false;
        String str = ShowBigTextActivity.this.getSelectedText();
        Logger.d("ShowBigTextActivity", new Object[] { "onActionItemClicked", str });
        // copy and select-all are left to the text view
        switch (paramMenuItem.getItemId())
        {
        case 2131303515:
          ShowBigTextActivity.this.forwardText(str);
          bool = true;
          break;
        case 2131303514:
          ShowBigTextActivity.this.addToFavorites();
          bool = true;
          break;
        default:
          break;
        }
        // Only the items handled here close the action mode and report the click as consumed.
        if (bool)
          paramActionMode.finish();
        return bool;
      }

      public boolean onCreateActionMode(ActionMode paramActionMode, Menu paramMenu)
      {
        // Returning true keeps the action mode; its items are built in onPrepareActionMode.
        return true;
      }

      public void onDestroyActionMode(ActionMode paramActionMode)
      {
      }

      public boolean onPrepareActionMode(ActionMode paramActionMode, Menu paramMenu)
      {
        MenuInflater localMenuInflater = paramActionMode.getMenuInflater();
        // onPrepareActionMode can run more than once, and clearing first prevents duplicate items.
        paramMenu.clear();
        localMenuInflater.inflate(j, paramMenu);
        // Item 16908319 is android.R.id.selectAll, removed when the whole text is already
        // selected.
        if (ShowBigTextActivity.this.messageTextView.getSelectionEnd() - ShowBigTextActivity.this.messageTextView.getSelectionStart() >= StringUtil.length(ShowBigTextActivity.this.messageTextView.getText()))
          paramMenu.removeItem(16908319);
        this.menu = paramMenu;
        return true;
      }
    });
    // Autolinking is off because links come only from MessageTextLinkifier.
    this.messageTextView.setAutoLinkMaskCompat(0);
    this.messageTextView.setAutoLinkMask(0);
    // Every link callback is empty, so tapping a link opens nothing.
    this.messageTextView.setIOnMessageLinkClickListener(new MessageLinkClickListener()
    {
      public void setUserSceneType(UserSceneType paramUserSceneType)
      {
      }

      public void setVid(long paramLong, boolean paramBoolean)
      {
      }

      public void onLinkClick(String paramString)
      {
      }

      public void onPhoneNumberClick(String paramString)
      {
      }

      public void onEmailClick(String paramString)
      {
      }

      public void onSchemeClick(String paramString)
      {
      }
    });
    messageTextView.setOnMessageIntentSpanLisener(new IntentSpanListener()
    {
      // Returning true consumes intent span clicks without launching them.
      public boolean onIntentSpanClick(Intent paramIntent, String paramString)
      {
        return true;
      }
    });
    this.messageTextView.setOnTouchListener(new View.OnTouchListener()
    {
      GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener()
      {
        public boolean onSingleTapConfirmed(MotionEvent paramMotionEvent)
        {
          // Only a confirmed single tap closes the screen, so double taps and selection gestures
          // leave it open; the isFinishing check stops a second close.
          if (!(ShowBigTextActivity.this.isFinishing()))
            ShowBigTextActivity.this.doFinish();
          return true;
        }
      };
      GestureDetector mDetector;

      public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
      {
        // The detector is created on the first touch.
        if (this.mDetector == null)
          this.mDetector = new GestureDetector(ShowBigTextActivity.this, this.gestureListener);
        // When the detector does not consume an event, the text view handles it itself, which
        // keeps text selection working.
        return this.mDetector.onTouchEvent(paramMotionEvent);
      }
    });
    new MessageTextLinkifier(null, messageTextView, null, true).setText(mText);
    this.contentLayout.setOnClickListener(this.mClickListener);
    adjustTextPadding();
    adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101760)));
    if ((!(DebugFlags.IS_TODO_VISIBLE)) || (!(this.showCreateButton)))
      this.todoButton.setVisibility(View.GONE);
  }

  class LocalUrlSpan extends URLSpan
  {
    LocalUrlSpan(String paramString)
    {
      super(paramString);
    }

    /**
     * Clicking only logs, and the URL is never opened.
     */
    public void onClick(View paramView)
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
    // uptimeMillis is not affected by wall clock changes, so the block always lasts
    // scrollDelayMillis.
    this.clickBlockUntil = (SystemClock.uptimeMillis() + this.scrollDelayMillis);
  }
}
