/*
 * An abstract activity shown as a dialog: initData reads a Param from getParam and builds a
 * main-thread handler, bindView looks up the icon, title, message and two button views, and
 * initView fills them from the Param, hiding the icon, message and buttons when they have no
 * content. The pressed button is kept in resultData and reported in onPause once the activity is
 * finishing, first to the static resultCallback and then to the static buttonCallback;
 * resultCallback is cleared on every pause and buttonCallback once it is called. Back and an
 * outside touch report cancel (-2) to resultCallback at once. Param carries the dialog's text,
 * targets and a Bundle of options through a Parcel.
 */
package com.tencent.wework.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonInputPanelActivity;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.foundation.logic.LocalEncryptUtil;
import com.tencent.wework.msg.api.ConversationID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.DialogButtonListener;
import unnamed.DialogEvent;
import unnamed.LaunchMode;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ViewUtils;

@LaunchMode(1)
public abstract class CommonDialogUtil
  extends CommonInputPanelActivity
  implements View.OnClickListener, View.OnTouchListener
{
  /**
   * Shared by all instances and set before the dialog starts. It hears cancel at once from back or
   * an outside touch, and the stored button from onPause, which sets it to null on every pause,
   * finishing or not.
   */
  private static DialogButtonListener resultCallback;
  /**
   * The button pressed in this dialog, -1 for confirm and -2 for cancel; null until a button is
   * clicked. onPause and fillMessage read it.
   */
  private DialogEvent resultData;
  /**
   * Set in initData; initView and onTouch read it, so initData has to run before them.
   */
  public Param param;
  private TextView cancelButton;
  private TextView confirmButton;
  /**
   * Hides the soft input; onTouch reposts it 300 ms after each touch.
   */
  private Runnable dismissTask;
  /**
   * Runs on the main looper; finish clears all its pending tasks, so finish also needs initData to
   * have run.
   */
  private Handler mHandler;
  private TextView mTitleTextView;
  private ImageView topImage;
  private TextView messageView;
  
  public static void setResultCallback(DialogButtonListener callback)
  {
    resultCallback = callback;
  }
  
  /**
   * The forward callback of the dialog shown next (static like resultCallback): it hears the
   * button with what the dialog collected (fillMessage) once the dialog closes.
   */
  private static unnamed.ForwardCallback buttonCallback;
  
  public static void setButtonCallback(unnamed.ForwardCallback callback)
  {
    buttonCallback = callback;
  }

  /**
   * Same as setButtonCallback.
   */
  public static void setForwardCallback(unnamed.ForwardCallback callback) { setButtonCallback(callback); }
  
  public static unnamed.ForwardCallback getButtonCallback()
  {
    return buttonCallback;
  }
  
  /** Fills what the forward callback hears: the button pressed (-2, cancel, when none was). */
  public unnamed.ForwardResultData fillMessage(unnamed.ForwardResultData outBound)
  {
    outBound.setButton(this.resultData == null ? -2 : this.resultData.buttonId);
    return outBound;
  }
  
  /** A common dialog has no input panel unless a subclass gives one (0: none). */
  protected int getInputPanelLayoutId()
  {
    return 0;
  }
  
  /** The dialog's style; 0 is the plain one. */
  public int getDialogStyle()
  {
    return 0;
  }
  
  /** Shows text as the dialog's message (an empty text hides it). */
  public void setContent(CharSequence text)
  {
    if (ViewUtils.setVisible(this.messageView, !TextUtils.isEmpty(text))) {
      this.messageView.setText(text);
    }
  }
  
  /**
   * Reports cancel (-2) to resultCallback directly, without storing it in resultData. When no
   * button was pressed, resultData stays null, so onPause sends no second result for the same
   * close.
   */
  private void sendCancelResult()
  {
    if (resultCallback != null)
    {
      DialogEvent event = new DialogEvent();
      event.buttonId = -2;
      resultCallback.onDialogButtonClick(event);
    }
  }
  
  /**
   * Called by onTouch for a touch on a cancelable dialog: cancel is reported before finish, so the
   * listener hears it ahead of the activity closing.
   */
  private void onCancel()
  {
    sendCancelResult();
    finish();
  }
  
  /**
   * Hook for the confirm button: the base version finishes the activity and returns the event as
   * given. onClick sets buttonId to -1 on what it returns, so a subclass may add data to the
   * event, but any buttonId it sets is replaced.
   */
  protected DialogEvent buildResult(DialogEvent event)
  {
    finish();
    return event;
  }
  
  protected DialogButtonListener getResultCallback()
  {
    return resultCallback;
  }
  
  /**
   * The resource id of the dialog body's layout, handed to the base activity.
   */
  public int baseContentLayout()
  {
    return 2131493787;
  }
  
  /**
   * Runs after super.bindView; initView reads these fields, so bindView has to run before it.
   */
  public void bindView()
  {
    super.bindView();
    this.topImage = ((ImageView)findViewById(2131300402));
    this.mTitleTextView = ((TextView)findViewById(2131298388));
    this.messageView = ((TextView)findViewById(2131298383));
    this.confirmButton = ((TextView)findViewById(2131298386));
    this.cancelButton = ((TextView)findViewById(2131298384));
  }
  
  /**
   * Clears every pending handler task, including a queued dismissTask, before the activity
   * finishes. It then hides the soft input and passes 0, 0 to turn off the exit animation.
   */
  public void finish()
  {
    this.mHandler.removeCallbacksAndMessages(null);
    super.finish();
    ResourceUtil.hideSoftInput(this);
    overridePendingTransition(0, 0);
  }
  
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    this.param = ((Param)getParam());
    this.dismissTask = new Runnable()
    {
      public void run()
      {
        ResourceUtil.hideSoftInput(CommonDialogUtil.this);
      }
    };
    // The main looper makes dismissTask run on the UI thread, where the soft input is hidden.
    this.mHandler = new Handler(Looper.getMainLooper());
  }
  
  public void initView()
  {
    super.initView();
    // Touches that reach the content view go to onTouch, which cancels a cancelable dialog.
    getBaseContentView().setOnTouchListener(this);
    // Making this view clickable lets it take the touches inside it, so only touches outside it
    // reach onTouch on the content view.
    findViewById(2131298378).setClickable(true);
    ViewUtils.hide(getTopBar());
    // The icon shows only for a resource id above 0; the default 0 hides it.
    if (ViewUtils.setVisible(this.topImage, this.param.iconResId > 0)) {
      this.topImage.setImageResource(this.param.iconResId);
    }
    // The title is set whether or not it is empty; it is never hidden here.
    this.mTitleTextView.setText(this.param.mTitle);
    // isEmpty(...) ^ true is a negation: the message shows only when it is non-empty.
    if (ViewUtils.setVisible(this.messageView, TextUtils.isEmpty(this.param.message) ^ true)) {
      this.messageView.setText(this.param.message);
    }
    // Each button is shown and given this click listener only when its text is non-empty; a hidden
    // button gets no listener.
    if (ViewUtils.setVisible(this.confirmButton, TextUtils.isEmpty(this.param.confirmText) ^ true))
    {
      this.confirmButton.setText(this.param.confirmText);
      this.confirmButton.setOnClickListener(this);
    }
    if (ViewUtils.setVisible(this.cancelButton, TextUtils.isEmpty(this.param.cancelText) ^ true))
    {
      this.cancelButton.setText(this.param.cancelText);
      this.cancelButton.setOnClickListener(this);
    }
  }
  
  public String logTag()
  {
    return "CommonDialogUtil";
  }
  
  /**
   * Ignores empty titles and calls made before bindView, while the view is still null. It changes
   * only the view, not param.
   */
  public void setTitle(String title)
  {
    if ((this.mTitleTextView != null) && (!StringUtil.isEmpty(title))) {
      this.mTitleTextView.setText(title);
    }
  }
  
  /**
   * Reports cancel at once, then lets the base class handle back. resultData is not set, so
   * onPause adds no second result.
   */
  public void onBackClick()
  {
    sendCancelResult();
    super.onBackClick();
  }
  
  /**
   * The two button ids from bindView tell confirm from cancel; clicks from any other view do
   * nothing.
   */
  public void onClick(View view)
  {
    int id = view.getId();
    if (id == 2131298386)
    {
      // buildResult finishes the activity first, but onPause runs only after this method returns,
      // so it already sees buttonId -1.
      this.resultData = buildResult(new DialogEvent());
      this.resultData.buttonId = -1;
    }
    else if (id == 2131298384)
    {
      // Cancel stores -2 in resultData, and onPause reports it once the activity is finishing.
      this.resultData = new DialogEvent();
      this.resultData.buttonId = -2;
      finish();
    }
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Passing 0, 0 turns off the opening animation, matching finish.
    overridePendingTransition(0, 0);
  }
  
  public void onPause()
  {
    super.onPause();
    ResourceUtil.hideSoftInput(this);
    // A stored button reaches resultCallback only while the activity is finishing; an ordinary
    // pause reports nothing.
    if ((isFinished()) && (this.resultData != null) && (resultCallback != null))
    {
      Logger.i(this.TAG, new Object[] { "onPause mResultData", this.resultData });
      resultCallback.onDialogButtonClick(this.resultData);
    }
    // Cleared on every pause, after any report, so a later dialog needs the callback set again.
    resultCallback = null;
    // buttonCallback is cleared before it is called, so a callback that sets a new one during the
    // call keeps it. It hears -2 when no button was stored, as after back or an outside touch.
    if ((isFinished()) && (buttonCallback != null))
    {
      unnamed.ForwardCallback callback = buttonCallback;
      buttonCallback = null;
      callback.onDialogButtonClick(fillMessage(new unnamed.ForwardResultData()));
    }
  }
  
  /**
   * On a cancelable dialog not yet finished, any touch that reaches the content view cancels it
   * and is consumed. Otherwise the soft input is hidden 300 ms after the last touch: each touch
   * removes the queued dismissTask and posts it again, so touches at 0 and 100 ms hide it once, at
   * 400 ms. Returning false leaves the touch unconsumed.
   */
  public boolean onTouch(View view, MotionEvent event)
  {
    if ((this.param.cancelable) && (!isFinished()))
    {
      onCancel();
      return true;
    }
    this.mHandler.removeCallbacks(this.dismissTask);
    this.mHandler.postDelayed(this.dismissTask, 300L);
    return false;
  }
  
  /**
   * The dialog's settings as a Parcelable. Most setters return this for chaining. The Parcel
   * constructor and writeToParcel have to keep the same field order.
   */
  public static class Param
    implements Parcelable
  {
    public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>()
    {
      public CommonDialogUtil.Param createFromParcel(Parcel parcel)
      {
        return new CommonDialogUtil.Param(parcel);
      }
      
      public CommonDialogUtil.Param[] newArray(int size)
      {
        return new CommonDialogUtil.Param[size];
      }
    };
    private String cancelText;
    /**
     * False by default; when true, a touch that reaches the content view closes the dialog as a
     * cancel.
     */
    private boolean cancelable;
    private String confirmText;
    private String extraA;
    private String extraB;
    private String extraC;
    private String extraD;
    private String extraE;
    private String extraF;
    private String extraG;
    private int extraCount;
    private boolean extraFlag;
    /**
     * The icon's drawable resource id; 0 or below hides the icon.
     */
    private int iconResId;
    private String mInputText;
    private String mTitle;
    private String message;
    /**
     * The dialog's targets; getSize counts them and getPhotoImageKeys gives a read-only view of
     * them.
     */
    private List<PhotoImageKeys> photoImageKeys;
    private boolean multiSelect;
    private ResourceKey resourceKey;
    private int selectLimit;
    private boolean showSendButton;
    private String subMessage;
    private String tempPath;
    private long timestamp;
    /** The further choices of a share dialog (see the option setters), by name. */
    private Bundle options = new Bundle();
    
    /**
     * Defaults: the send button is shown, the target list is empty and ready for the add methods,
     * and the dialog is not cancelable.
     */
    public Param()
    {
      this.showSendButton = true;
      this.photoImageKeys = new ArrayList();
      this.cancelable = false;
    }
    
    /**
     * Reads fields in the exact order writeToParcel writes them; a field added to one must go in
     * the same place in the other, or every later read shifts. showSendButton is read as an int
     * and the other booleans as bytes, as they were written.
     */
    protected Param(Parcel parcel)
    {
      this.showSendButton = true;
      this.iconResId = parcel.readInt();
      this.cancelable = (parcel.readByte() != 0);
      this.mTitle = parcel.readString();
      this.photoImageKeys = parcel.createTypedArrayList(PhotoImageKeys.CREATOR);
      this.resourceKey = ((ResourceKey)parcel.readParcelable(ResourceKey.class.getClassLoader()));
      this.mInputText = parcel.readString();
      this.message = parcel.readString();
      this.subMessage = parcel.readString();
      this.confirmText = parcel.readString();
      this.cancelText = parcel.readString();
      this.selectLimit = parcel.readInt();
      this.multiSelect = (parcel.readByte() != 0);
      this.extraC = parcel.readString();
      this.extraD = parcel.readString();
      this.extraE = parcel.readString();
      this.timestamp = parcel.readLong();
      this.extraF = parcel.readString();
      this.showSendButton = (parcel.readInt() != 0);
      this.extraG = parcel.readString();
      this.extraCount = parcel.readInt();
      this.extraFlag = (parcel.readByte() != 0);
      this.extraA = parcel.readString();
      this.extraB = parcel.readString();
      setTempPath(parcel.readString());
      // Param's class loader is passed so the Parcelables inside the Bundle can be rebuilt.
      this.options = parcel.readBundle(Param.class.getClassLoader());
    }
    
    public Param addAllPhotoImageKeys(Collection<PhotoImageKeys> keys)
    {
      this.photoImageKeys.addAll(keys);
      return this;
    }
    
    /** The text the dialog shows under its title; an empty text hides it. */
    public Param setMessage(CharSequence text)
    {
      this.message = StringUtil.nullToEmpty(text);
      return this;
    }

    public Param setContent(CharSequence text) { return setMessage(text); }
    
    public void setSubMessage(CharSequence text)
    {
      this.subMessage = StringUtil.nullToEmpty(text);
    }
    
    public Param setConfirmText(CharSequence text)
    {
      this.confirmText = StringUtil.nullToEmpty(text);
      return this;
    }
    
    public Param setCancelText(CharSequence text)
    {
      this.cancelText = StringUtil.nullToEmpty(text);
      return this;
    }
    
    public Param setResourceKey(ResourceKey resourceKey)
    {
      this.resourceKey = resourceKey;
      return this;
    }
    
    public Param addPhotoImageKeys(PhotoImageKeys keys)
    {
      this.photoImageKeys.add(keys);
      return this;
    }

    /** Adds each user as a target of the dialog: its avatar, named by the user. */
    public Param setUsers(List<com.tencent.wework.foundation.model.User> users)
    {
      for (int i = 0; i < ResourceUtil.sizeOf(users); i++)
      {
        com.tencent.wework.foundation.model.User user = users.get(i);
        if (user != null)
        {
          // One key per user, from the head URL, with no group and default resource 0.
          PhotoImageKeys keys = new PhotoImageKeys(Collections.singletonList(user.getHeadUrl()), false, 0);
          keys.setDesc(user.getDisplayName());
          addPhotoImageKeys(keys);
        }
      }
      return this;
    }
    
    /** The further choices of a share dialog set below (share type, hint, mini program card, ...). */
    public Bundle getOptions()
    {
      return this.options;
    }
    
    // ---- what the forward dialog shows, read from the fields and options above
    
    public String getTitle()
    {
      // A non-empty wxa_title option wins: with wxa_title "A" and title "B" the result is "A";
      // without wxa_title it is "B".
      String wxaTitle = this.options.getString("wxa_title");
      return TextUtils.isEmpty(wxaTitle) ? StringUtil.nullToEmpty(this.mTitle) : wxaTitle;
    }
    
    /** The message shown as the forwarded text. */
    public String getText()
    {
      return StringUtil.nullToEmpty(this.message);
    }
    
    /** The words set apart (coloured) after the text. */
    public String getHighlightText()
    {
      return StringUtil.nullToEmpty(this.options.getString("extra_hint"));
    }
    
    /** The picture of a link card: its icon, else the mini program's thumbnail; null when none. */
    public String getThumbnailUrl()
    {
      // icon_url wins whenever it is set; wxa_thumb_url is used only when icon_url is absent.
      String url = this.options.getString("icon_url");
      return url != null ? url : this.options.getString("wxa_thumb_url");
    }
    
    /** The file id of the card's picture; null when none. */
    public String getThumbnailKey()
    {
      return this.options.getString("wxa_thumb_file_id");
    }
    
    public int getThumbnailWidth()
    {
      return this.options.getInt("thumb_width", 0);
    }
    
    public int getThumbnailHeight()
    {
      return this.options.getInt("thumb_height", 0);
    }
    
    /** The key of the forwarded message's picture or file. */
    public ResourceKey getMessageItem()
    {
      return this.resourceKey;
    }
    
    /** A note may be typed to go with the forward (unless setShowInput(false)). */
    public boolean isInputEnabled()
    {
      // True when show_input was never set.
      return this.options.getBoolean("show_input", true);
    }
    
    public String getHintText()
    {
      return this.options.getString("hint");
    }
    
    /** The forward is shown as a link card: it has a picture (by url or file id). */
    public boolean isLinkContent()
    {
      // Example: with only wxa_thumb_file_id set the result is true; with no icon_url,
      // wxa_thumb_url or file id it is false.
      return getThumbnailUrl() != null || getThumbnailKey() != null;
    }
    
    /** The header with the extra title and subtitle is shown. */
    public boolean isExtraVisible()
    {
      // False when show_header was never set.
      return this.options.getBoolean("show_header", false);
    }
    
    public String getExtraTitle()
    {
      return StringUtil.nullToEmpty(this.options.getString("extra_title"));
    }
    
    public String getExtraSubtitle()
    {
      return StringUtil.nullToEmpty(this.options.getString("extra_subtitle"));
    }
    
    /** The colour resource of the highlighted words (0: none). */
    public int getTextColorId()
    {
      return this.options.getInt("text_color", 0);
    }
    
    /** The drawable resource shown after the text (0: none). */
    public int getTextDrawable()
    {
      return this.options.getInt("text_drawable", 0);
    }
    
    /**
     * Each option setter stores one named entry in options and returns this. The getters above
     * read some of these names; the rest are reachable through getOptions and travel in the Parcel
     * with the Bundle.
     */
    public Param setShareType(String value)
    {
      this.options.putString("share_type", value);
      return this;
    }
    
    public Param setExtraHint(String value)
    {
      this.options.putString("extra_hint", value);
      return this;
    }
    
    public Param setAppId(long value)
    {
      this.options.putLong("app_id", value);
      return this;
    }
    
    public Param setAllowSelectTopic(boolean value)
    {
      this.options.putBoolean("allow_select_topic", value);
      return this;
    }
    
    public Param setShowInput(boolean value)
    {
      this.options.putBoolean("show_input", value);
      return this;
    }
    
    public Param setActionText(String value)
    {
      this.options.putString("action_text", value);
      return this;
    }
    
    public Param setHint(String value)
    {
      this.options.putString("hint", value);
      return this;
    }
    
    public Param setIconUrl(String value)
    {
      this.options.putString("icon_url", value);
      return this;
    }
    
    public Param setShowHeader(boolean value)
    {
      this.options.putBoolean("show_header", value);
      return this;
    }
    
    public Param setFileName(String value)
    {
      this.options.putString("file_name", value);
      return this;
    }
    
    public Param setTime(String value)
    {
      this.options.putString("time", value);
      return this;
    }
    
    public Param setDownloadFrom(String value)
    {
      this.options.putString("download_from", value);
      return this;
    }
    
    public Param setNotifyStr(String value)
    {
      this.options.putString("notify_str", value);
      return this;
    }
    
    public Param setSender(boolean value)
    {
      this.options.putBoolean("sender", value);
      return this;
    }
    
    public Param setWxa(boolean value)
    {
      this.options.putBoolean("wxa", value);
      return this;
    }
    
    public Param setWxaTitle(String value)
    {
      this.options.putString("wxa_title", value);
      return this;
    }
    
    public Param setWxaThumbUrl(String value)
    {
      this.options.putString("wxa_thumb_url", value);
      return this;
    }
    
    public Param setWxaThumbFileId(String value)
    {
      this.options.putString("wxa_thumb_file_id", value);
      return this;
    }
    
    public Param setWxaThumbSize(long value)
    {
      this.options.putLong("wxa_thumb_size", value);
      return this;
    }
    
    public Param setWxaThumbAesKey(String value)
    {
      this.options.putString("wxa_thumb_aes_key", value);
      return this;
    }
    
    public Param setDocDiscuss(boolean value)
    {
      this.options.putBoolean("doc_discuss", value);
      return this;
    }
    
    public Param setDocDiscussTitle(String value)
    {
      this.options.putString("doc_discuss_title", value);
      return this;
    }
    
    public Param setDocDiscussContent(String value)
    {
      this.options.putString("doc_discuss_content", value);
      return this;
    }
    
    public Param setForwardSource(int value)
    {
      this.options.putInt("forward_source", value);
      return this;
    }
    
    public Param setForwardExtra(String value)
    {
      this.options.putString("forward_extra", value);
      return this;
    }
    
    public Param setForwardMode(int value)
    {
      this.options.putInt("forward_mode", value);
      return this;
    }
    
    public int describeContents()
    {
      return 0;
    }
    
    public String getExtraA()
    {
      return this.extraA;
    }
    
    public String getExtraB()
    {
      return this.extraB;
    }
    
    public String getExtraC()
    {
      return this.extraC;
    }
    
    public int getExtraCount()
    {
      return this.extraCount;
    }
    
    public String getExtraD()
    {
      return this.extraD;
    }
    
    public String getExtraE()
    {
      return this.extraE;
    }
    
    public String getExtraF()
    {
      return this.extraF;
    }
    
    public String getExtraG()
    {
      return this.extraG;
    }
    
    /**
     * A read-only view of the live list: callers cannot add to it, but later addPhotoImageKeys
     * calls show through.
     */
    public List<PhotoImageKeys> getPhotoImageKeys()
    {
      return Collections.unmodifiableList(this.photoImageKeys);
    }
    
    /**
     * Decrypts the resource key's file to a temporary path. Any Throwable, including the one a
     * null resourceKey causes, gives an empty string.
     */
    public String getPath()
    {
      try
      {
        String path = LocalEncryptUtil.decryptLocalFileToTempPath(getResourceKey().mPath);
        return path;
      }
      catch (Throwable throwable) {}
      return "";
    }
    
    public ResourceKey getResourceKey()
    {
      return this.resourceKey;
    }
    
    /**
     * The number of targets, as counted by ResourceUtil.sizeOf.
     */
    public int getSize()
    {
      return ResourceUtil.sizeOf(this.photoImageKeys);
    }
    
    public String getSubMessage()
    {
      return StringUtil.nullToEmpty(this.subMessage);
    }
    
    public long getTimestamp()
    {
      return this.timestamp;
    }
    
    public void setExtraA(String value)
    {
      this.extraA = value;
    }
    
    public void setExtraB(String value)
    {
      this.extraB = value;
    }
    
    public Param setTitle(String title)
    {
      this.mTitle = StringUtil.nullToEmpty(title);
      return this;
    }
    
    public void setTimestamp(long timestamp)
    {
      this.timestamp = timestamp;
    }
    
    public void setExtraC(String value)
    {
      this.extraC = value;
    }
    
    public void setExtraD(String value)
    {
      this.extraD = value;
    }
    
    public void setExtraE(String value)
    {
      this.extraE = value;
    }
    
    public void setExtraF(String value)
    {
      this.extraF = value;
    }
    
    public void setExtraFlag(boolean extraFlag)
    {
      this.extraFlag = extraFlag;
    }
    
    public void setExtraG(String value)
    {
      this.extraG = value;
    }
    
    public void setTempPath(String tempPath)
    {
      this.tempPath = StringUtil.nullToEmpty(tempPath);
    }
    
    public Param setCancelable(boolean cancelable)
    {
      this.cancelable = cancelable;
      return this;
    }
    
    public String getInputText()
    {
      return StringUtil.nullToEmpty(this.mInputText);
    }
    
    public int getSelectLimit()
    {
      return this.selectLimit;
    }
    
    public String getTempPath()
    {
      return StringUtil.nullToEmpty(this.tempPath);
    }
    
    public boolean isExtraFlag()
    {
      return this.extraFlag;
    }
    
    public boolean isMultiSelect()
    {
      return this.multiSelect;
    }
    
    public boolean isShowSendButton()
    {
      return this.showSendButton;
    }
    
    public void setInputText(String inputText)
    {
      this.mInputText = inputText;
    }
    
    public void setMultiSelect(boolean multiSelect)
    {
      this.multiSelect = multiSelect;
    }
    
    public void setSelectLimit(int selectLimit)
    {
      this.selectLimit = selectLimit;
    }
    
    public void setShowSendButton(boolean showSendButton)
    {
      this.showSendButton = showSendButton;
    }
    
    public void setExtraCount(int extraCount)
    {
      this.extraCount = extraCount;
    }
    
    /**
     * Writes in the order the Parcel constructor reads, so a change here needs the same change
     * there. tempPath is written through getTempPath, and options go last.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
      parcel.writeInt(this.iconResId);
      parcel.writeByte((byte)(this.cancelable ? 1 : 0));
      parcel.writeString(this.mTitle);
      parcel.writeTypedList(this.photoImageKeys);
      parcel.writeParcelable(this.resourceKey, flags);
      parcel.writeString(this.mInputText);
      parcel.writeString(this.message);
      parcel.writeString(this.subMessage);
      parcel.writeString(this.confirmText);
      parcel.writeString(this.cancelText);
      parcel.writeInt(this.selectLimit);
      parcel.writeByte((byte)(this.multiSelect ? 1 : 0));
      parcel.writeString(this.extraC);
      parcel.writeString(this.extraD);
      parcel.writeString(this.extraE);
      parcel.writeLong(this.timestamp);
      parcel.writeString(this.extraF);
      parcel.writeInt(this.showSendButton ? 1 : 0);
      parcel.writeString(this.extraG);
      parcel.writeInt(this.extraCount);
      parcel.writeByte((byte)(this.extraFlag ? 1 : 0));
      parcel.writeString(this.extraA);
      parcel.writeString(this.extraB);
      parcel.writeString(getTempPath());
      parcel.writeBundle(this.options);
    }
    
    /**
     * One target shown in the dialog: its resource keys, a group flag, a description and a
     * conversation id. It is Parcelable so it travels inside Param.
     */
    public static class PhotoImageKeys
      implements Parcelable
    {
      public static final Parcelable.Creator<PhotoImageKeys> CREATOR = new Parcelable.Creator<PhotoImageKeys>()
      {
        public CommonDialogUtil.Param.PhotoImageKeys createFromParcel(Parcel parcel)
        {
          return new CommonDialogUtil.Param.PhotoImageKeys(parcel);
        }
        
        public CommonDialogUtil.Param.PhotoImageKeys[] newArray(int size)
        {
          return new CommonDialogUtil.Param.PhotoImageKeys[size];
        }
      };
      private boolean group;
      private ConversationID mConversationID;
      private String mDesc;
      private List<ResourceKey> resourceKeys;
      
      public PhotoImageKeys()
      {
        this.resourceKeys = new ArrayList();
      }
      
      /**
       * Reads in the order writeToParcel writes.
       */
      protected PhotoImageKeys(Parcel parcel)
      {
        this.resourceKeys = parcel.createTypedArrayList(ResourceKey.CREATOR);
        this.group = (parcel.readByte() != 0);
        this.mDesc = parcel.readString();
        this.mConversationID = ((ConversationID)parcel.readParcelable(ConversationID.class.getClassLoader()));
      }
      
      /**
       * Each value becomes a ResourceKey of type 7 with defaultResId as its default image. The
       * group flag is set only through addKey, so with no values no key is added and group stays
       * false.
       */
      public PhotoImageKeys(List<String> values, boolean group, int defaultResId)
      {
        this();
        for (int i = 0; i < ResourceUtil.sizeOf(values); i++)
        {
          ResourceKey resourceKey = new ResourceKey(7, (String)values.get(i));
          resourceKey.mDefaultResId = defaultResId;
          addKey(resourceKey, group);
        }
      }
      
      /**
       * Each call overwrites group, so the key added last decides it.
       */
      public PhotoImageKeys addKey(ResourceKey resourceKey, boolean group)
      {
        this.resourceKeys.add(resourceKey);
        this.group = group;
        return this;
      }
      
      public int describeContents()
      {
        return 0;
      }
      
      public String getDesc()
      {
        return StringUtil.nullToEmpty(this.mDesc);
      }
      
      /**
       * Returns the stored list itself, so changes to it change this object. A new empty list
       * stands in when resourceKeys is null, as after reading a null list from a Parcel.
       */
      public List<ResourceKey> getKeys()
      {
        List keys = null;
        if (this.resourceKeys == null) {
          keys = new ArrayList();
        } else {
          keys = this.resourceKeys;
        }
        return keys;
      }
      
      /**
       * Collects the mValue of each key, in key order, into a new list.
       */
      public List<String> getKeyValues()
      {
        ArrayList values = new ArrayList();
        Iterator iterator = getKeys().iterator();
        while (iterator.hasNext()) {
          values.add(StringUtil.nullToEmpty(((ResourceKey)iterator.next()).mValue));
        }
        return values;
      }
      
      public int getSize()
      {
        return ResourceUtil.sizeOf(this.resourceKeys);
      }
      
      public boolean isGroup()
      {
        return this.group;
      }
      
      public void setConversationID(ConversationID conversationID)
      {
        this.mConversationID = conversationID;
      }
      
      public void setDesc(String desc)
      {
        this.mDesc = StringUtil.nullToEmpty(desc);
      }
      
      /**
       * Writes in the order the Parcel constructor reads.
       */
      public void writeToParcel(Parcel parcel, int flags)
      {
        parcel.writeTypedList(this.resourceKeys);
        parcel.writeByte((byte)(this.group ? 1 : 0));
        parcel.writeString(this.mDesc);
        parcel.writeParcelable(this.mConversationID, flags);
      }
    }
  }
}
