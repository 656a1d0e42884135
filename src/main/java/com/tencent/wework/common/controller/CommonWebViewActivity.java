/*
 * Shows a web page in an in-app web view and lets the user forward, share, favorite or mail the
 * page or a long-pressed image. Callers start it through the static startWebActivity overloads,
 * which pack the URL, title, related message ids, source type and auth type into intent extras.
 * initData reads those extras back, and initView wires the web clients and then loads mUrl through
 * loadUrlChecked and checkAndRedirectUrl, which may authorize the URL before loading it. Actions
 * that need a contact picker open one with a request code, and onActivityResult finishes them by
 * dispatching on that code. When authType is 2 the page runs a Google mail sign-in: the code in
 * the page title goes to handleGmailAuthCode, which exchanges it for tokens, authenticates the
 * mail service and returns a result to the caller.
 */
package com.tencent.wework.common.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wecomponent.MK;
import com.tencent.wework.colleague.api.ColleagueNewPostActivity_Param;
import com.tencent.wework.colleague.api.IColleague;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.GoogleMailHelper;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.MailAuthCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.setting.views.FontSizeSettingView;
import com.tencent.wework.statistics.SS;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CollectionEntity;
import unnamed.ConfigFactory;
import unnamed.UserInfo;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.DocDriveAuthHelper;
import unnamed.DropdownMenu;
import unnamed.FileNameHelper;
import unnamed.FontSizeManager;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader;
import unnamed.ImageSaveUtil;
import unnamed.ListItem;
import unnamed.ListPopupDialog;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.ProxyHelper;
import unnamed.ProxyHost;
import unnamed.QrScanner;
import unnamed.ResourceUtil;
import unnamed.SelectResultCallback;
import unnamed.ShareManager;
import unnamed.StringUtil;
import unnamed.TempConversation;
import unnamed.TextHelper;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UploadManager;
import unnamed.UrlNormalizer;
import unnamed.UrlUtil;
import unnamed.DropdownMenuItem;

/**
 * Acts as its own long-click, download, top-bar and font-change listener. The overridden
 * initLayout, bindView, initData and initView hooks fill the fields below, and the view fields
 * stay null until bindView runs.
 */
public class CommonWebViewActivity extends SuperActivity implements View.OnLongClickListener, DownloadListener, TopBarView.OnTopBarButtonClickListener, FontSizeSettingView.FontChangeListener
{
  /**
   * Only these schemes load inside the web view from loadOrOpenUrl; any other scheme, such as
   * mailto or tel, is handed to an outside app as an ACTION_VIEW intent.
   */
  private static final String[] allowedSchemes = { "http", "https", "file" };
  /**
   * Filled by the description script that onPageLoaded injects; getShareDescription falls back to
   * it when the web view has no content description.
   */
  public String pageDescription;
  private View footerView;
  private TextView forwardButton;
  protected TopBarView topBarView = null;
  protected WwWebView webView = null;
  /**
   * Icon URL used for shared and favorited links; it comes from the intent extra and, when that is
   * empty, is set from the page by the icon script through onJsPrompt.
   */
  public String imageContentUrl;
  protected ProgressBar mProgressBar = null;
  protected FontSizeSettingView fontSizeSettingView;
  protected String mTitle = null;
  protected String mUrl = null;
  private String mailAttachmentPath = "";
  /**
   * These related ids name the chat message the page was opened from; forwardToMail looks the
   * message up with them and addToFavorites favorites it with them.
   */
  private int relatedMessageSubId = 0;
  private long relatedRemoteMessageId = 0L;
  private long relatedMessageId = 0L;
  /**
   * Path of the last image saved from the image menu; the picker result under request code 101
   * sends this file, so it must be set before the picker returns.
   */
  String mPath;
  /**
   * Filled by the QR scan in showImageMenu and read by recognizeQrCode when the user picks the QR
   * item.
   */
  String qrCodeUrl;
  String qrCodeText;
  private long relatedConvId = 0L;
  private Dialog progressDialog;
  private DropdownMenu mDropdownMenu = null;
  /**
   * Cookie from the intent extra; initView sets it for mUrl before the first load.
   */
  private String cookieString = "";
  /**
   * Callback recovered from the intent; finishWithCallbackOne reports 1 and handleFinish reports
   * -1 to it before finishing.
   */
  private SelectResultCallback resultCallback;
  /**
   * 0 by default. 1 makes checkAndRedirectUrl always authorize the start URL; 2 runs the Google
   * mail sign-in flow with cleared cookies, an optional proxy and a fixed user agent.
   */
  private int authType = 0;
  /**
   * Intent extra that must be true before initData sets showMoreButton from the page and message
   * state.
   */
  private boolean hasMoreOperations = true;
  /**
   * Source of the page, -1 by default. Values 1 and 2 get the plain top bar and the footer; 3 is
   * treated as opened from favorites by the menu, forwarding and favoriting code.
   */
  private int fromType = -1;
  /**
   * Mail whose attachment is shown; when set, forwardToMail sends the attachment file instead of
   * forwarding a message.
   */
  private Mail mail = null;
  /**
   * Index into the mail's attachList; -1 means none, and initData uses it only when it lies inside
   * the list.
   */
  private int mailAttachmentIndex = -1;
  /**
   * Set in initData; initTopBar adds the more button with id 32 only when this is true.
   */
  private boolean showMoreButton = false;
  private boolean initialLoadFlag = true;
  /**
   * Caps the sign-in reload in onReceivedError at one attempt per activity.
   */
  private int mRetryCount = 0;
  /**
   * Parsed once from the system proxy setting; it routes the sign-in flow and answers HTTP auth
   * challenges coming from that proxy host.
   */
  private ProxyHost proxyConfig = ProxyHelper.parseProxy(ISetting.get().getSystemconfig_Proxy());
  /**
   * From the intent extra, default true; decides whether the dropdown offers the favorite item.
   */
  public boolean canFavorite;
  /**
   * Set from the web view's received icon or from the image loaded for the injected icon script;
   * shareWebPage passes it as the thumbnail and it may still be null.
   */
  public Bitmap pageIcon;
  private View contentView;
  private TextView favoriteButton;
  private TextView finishButton;
  /**
   * Visual selected state of the footer favorite button, flipped by toggleFavoriteSelected.
   */
  private boolean menuItemSelected;
  /**
   * Shared by the three footer buttons; updateFooterVisibility attaches it after each page load.
   */
  View.OnClickListener mOnClickListener;
  /**
   * Created while the activity is constructed on the main thread, so runnables posted to it run on
   * the UI thread.
   */
  private Handler mHandler;
  
  /**
   * Sets field defaults and builds the footer click listener; no view exists yet, so nothing here
   * touches views.
   */
  public CommonWebViewActivity()
  {
    this.imageContentUrl = "";
    this.pageDescription = "";
    this.pageIcon = null;
    this.canFavorite = true;
    this.menuItemSelected = false;
    this.mOnClickListener = new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // These ids are the ones bindView uses for favoriteButton, finishButton and forwardButton,
        // so each footer button maps to one action: toggle favorite, finish with -1, and finish
        // with 1.
        int id = v.getId();
        if (id == 2131297259) {
          CommonWebViewActivity.this.toggleFavoriteSelected();
        } else if (id == 2131300908) {
          CommonWebViewActivity.this.handleFinish();
        } else if (id == 2131303134) {
          CommonWebViewActivity.this.finishWithCallbackOne();
        }
      }
    };
    this.mHandler = new Handler();
    this.mPath = null;
    this.qrCodeUrl = null;
    this.qrCodeText = null;
  }
  
  /**
   * Builds the image long-press menu and starts a QR scan of the same bitmap at the same time; the
   * QR item is appended to the already shown dialog only if the scan finds a URL. Item types map
   * to the cases of the click switch: 1 forward, 4 favorites, 2 save, 7 the Wx share and 6 QR
   * handling.
   */
  private void showImageMenu(final Bitmap bitmap)
  {
    ToastUtil.showDebugToast("on long press", 1);
    // Clears the previous saved path so that a picker result cannot send an older image.
    this.mPath = null;
    if (bitmap == null) {
      return;
    }
    final List<ListItem> items = new ArrayList<>(2);
    items.add(new ListItem(ResourceUtil.getString(2131827057), 1));
    items.add(new ListItem(ResourceUtil.getString(2131829754), 4));
    items.add(new ListItem(ResourceUtil.getString(2131829891), 2));
    if (ShareManager.getInstance().isWxInstalled()) {
      items.add(new ListItem(ResourceUtil.getString(2131824075), 7));
    }
    // items is final and shared with the QR callback below, which may add to it after the dialog
    // is on screen.
    final ListPopupDialog dialog = DialogUtil.showListDialog(this, null, items, new ListPopupDialog.ListItemClickListener()
    {
      public void onListItemClick(ListItem item)
      {
        switch (item.type)
        {
        // Forward: the bitmap is written to a file first, because the picker result under request
        // code 101 sends mPath, not the bitmap.
        case 1: 
          CommonWebViewActivity.this.showProgress("");
          ThreadUtil.runInBackground(new Runnable()
          {
            @Override
            public void run()
            {
              String path = ImageSaveUtil.saveBitmap(CommonWebViewActivity.this, bitmap);
              // When the save yields no path the picker never opens; the progress indicator is
              // dismissed in both cases.
              if (!TextUtils.isEmpty(path))
              {
                CommonWebViewActivity.this.mPath = path;
                ThreadUtil.runOnUiThread(new Runnable()
                {
                  @Override
                  public void run()
                  {
                    ISelectFactory.get().openSelectForMsgForward(CommonWebViewActivity.this, 101, 0L, ICollectionFile.get().get_COLLECTION_FORWARD_FLAG(), null);
                  }
                });
              }
              CommonWebViewActivity.this.dismissProgress();
            }
          });
          break;
        case 2: 
          CommonWebViewActivity.this.saveImage(bitmap);
          break;
        case 4: 
          CommonWebViewActivity.this.uploadImageToFavorites(bitmap);
          break;
        case 6: 
          CommonWebViewActivity.this.recognizeQrCode();
          break;
        case 7: 
          CommonWebViewActivity.this.shareImageToWx(bitmap);
          break;
        default: 
          break;
        }
      }
    });
    // Both fields are stored even when no URL is found, and recognizeQrCode reads them later.
    QrScanner.scan(bitmap, new QrScanner.QrScanCallback()
    {
      public void onQrCodeReady(String qrText, String qrUrl)
      {
        CommonWebViewActivity.this.qrCodeUrl = qrUrl;
        CommonWebViewActivity.this.qrCodeText = qrText;
        if (!TextHelper.isEmpty(qrUrl))
        {
          ListItem qrItem = new ListItem(ResourceUtil.getString(2131829889), 6);
          // The contains check keeps a repeated callback from adding a second QR item; it relies
          // on ListItem equality.
          if ((dialog != null) && (!items.contains(qrItem)))
          {
            items.add(qrItem);
            dialog.setItems(items);
          }
        }
      }
    });
  }
  
  /**
   * Writes the bitmap to a file off the UI thread, registers the file with the gallery and shows a
   * success or failure toast.
   */
  final void saveImage(final Bitmap bitmap)
  {
    if (bitmap == null) {
      return;
    }
    showProgress("");
    ThreadUtil.runInBackground(new Runnable()
    {
      @Override
      public void run()
      {
        String path = ImageSaveUtil.saveBitmap(CommonWebViewActivity.this, bitmap);
        if (TextUtils.isEmpty(path))
        {
          ToastUtil.showToast(ResourceUtil.getString(2131826798), 1);
        }
        else
        {
          ImageSaveUtil.addToGallery(CommonWebViewActivity.this, path);
          ToastUtil.showToast(ResourceUtil.getString(2131828948), 1);
        }
        CommonWebViewActivity.this.dismissProgress();
      }
    });
  }
  
  /**
   * Saves the bitmap to a file, uploads the file, then builds a file message from the upload
   * result and adds it to favorites; the save runs in the background and the upload is started on
   * the UI thread.
   */
  final void uploadImageToFavorites(final Bitmap bitmap)
  {
    if (bitmap == null) {
      return;
    }
    showProgress("");
    ThreadUtil.runInBackground(new Runnable()
    {
      @Override
      public void run()
      {
        final String path = ImageSaveUtil.saveBitmap(CommonWebViewActivity.this, bitmap);
        // mPath is replaced here as well, so a later image forward under request code 101 uses
        // this file.
        CommonWebViewActivity.this.mPath = path;
        if (!TextUtils.isEmpty(path)) {
          ThreadUtil.runOnUiThread(new Runnable()
          {
            @Override
            public void run()
            {
              UploadManager.getInstance().upload(UploadManager.getUploadOption(14), CommonWebViewActivity.this.mPath, new UploadManager.FileUploadListener()
              {
                public void onProgressChanged(int progress, int total) {}
                
                public void onUploadCompleted(int errorCode, String fileId, String aesKey, String md5)
                {
                  CommonWebViewActivity.this.dismissProgress();
                  // Any non-zero upload error shows a failure toast and adds nothing to favorites.
                  if (errorCode != 0)
                  {
                    ToastUtil.showIconToast(ResourceUtil.getString(2131829736), 2131234278);
                    return;
                  }
                  MessageItem messageItem = IMsg.get().initMsgItem();
                  messageItem.setSenderId(MK.service(IAccount.class).getLoginUserId());
                  // Send time is stored in whole seconds; for example 12,345,678 ms becomes
                  // 12,345.
                  messageItem.setSendTime((int)(System.currentTimeMillis() / 1000L));
                  messageItem.setContentType(14);
                  WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();
                  // The local file details are best effort; if reading them throws, the message
                  // still carries the upload's key, file id and hash.
                  try
                  {
                    fileMessage.url = StringUtil.utf8Bytes(path);
                    fileMessage.fileName = StringUtil.utf8Bytes(FileUtil.getFileName(path));
                    fileMessage.size = FileUtil.getFileSize(path);
                  }
                  catch (Throwable e) {}
                  fileMessage.aesKey = StringUtil.utf8Bytes(aesKey);
                  fileMessage.fileId = StringUtil.utf8Bytes(fileId);
                  fileMessage.md5 = StringUtil.utf8Bytes(md5);
                  messageItem.setFileMessage(fileMessage);
                  ICollectionFile.get().addSingleFavoriteItem(messageItem, CommonWebViewActivity.this, null);
                  ToastUtil.showResToast(2131826994, 3);
                }
              });
            }
          });
        }
      }
    });
  }
  
  /**
   * Shares the bitmap through ShareManager and only logs the returned value.
   */
  final void shareImageToWx(Bitmap bitmap)
  {
    if (bitmap == null) {
      return;
    }
    Logger.d("CommonWebViewActivity", new Object[] { "onShareImageToWx", ShareManager.getInstance().shareImage(this, bitmap, null, null, false, null) });
  }
  
  /**
   * Main entry point: every argument goes into the extras that initData reads back under the same
   * keys, and the intent is started from the application context through ResourceUtil.
   */
  public static void startWebActivity(String title, String url, long relatedMessageId, long relatedRemoteMessageId, int relatedMessageSubId, long relatedConvId, int fromType, int authType, String imageContentUrl)
  {
    Intent intent = new Intent(ResourceUtil.appContext, CommonWebViewActivity.class);
    intent.putExtra("extra_web_title", title);
    intent.putExtra("extra_web_url", url);
    intent.putExtra("extra_related_message_id", relatedMessageId);
    intent.putExtra("extra_related_message_sub_id", relatedMessageSubId);
    intent.putExtra("extra_related_conv_id", relatedConvId);
    intent.putExtra("extra_related_remote_message_id", relatedRemoteMessageId);
    intent.putExtra("extra_from_type", fromType);
    intent.putExtra("extra_auth_type", authType);
    intent.putExtra("extra_web_image_content_url", imageContentUrl);
    ResourceUtil.startActivity(intent);
  }
  
  /**
   * Collects display names and emails of the given users, skipping any user missing either one,
   * and opens a mail compose with the page title and URL; nothing opens when no user has both.
   */
  private void sendMailToUsers(User[] users)
  {
    if ((users == null) || (users.length <= 0)) {
      return;
    }
    List<String> names = new ArrayList<>();
    List<String> emails = new ArrayList<>();
    for (User user : users)
    {
      UserInfo userInfo = UserInfo.from(user, null);
      if ((userInfo.getDisplayName(false) != null) && (userInfo.email != null))
      {
        names.add(userInfo.getDisplayName(false));
        emails.add(userInfo.email);
      }
    }
    String title = getPageTitle();
    if ((emails.size() > 0) && (names.size() > 0)) {
      IMail.get().sendMail(this, title, getPageUrl(), names, emails, null, null);
    }
  }
  
  /**
   * fromType 1 and 2 get one style with no title and no more button. Every other value gets the
   * back button, the intent title and, when showMoreButton is set, the more button with id 32 that
   * onTopBarViewButtonClicked handles.
   */
  private void initTopBar()
  {
    if ((this.fromType != 2) && (this.fromType != 1))
    {
      this.topBarView.setButton(1, 2131236456, -1);
      this.topBarView.setButton(2, -1, this.mTitle);
      if (this.showMoreButton) {
        this.topBarView.setButton(32, 2131236441, 0, false);
      }
      this.topBarView.getButton(1).setBackgroundColor(ResourceUtil.getColor(2131101669));
      this.topBarView.setBackgroundColor(getResources().getColor(2131101669));
      adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101669)));
    }
    else
    {
      this.topBarView.setButton(1, 2131236414, 0);
      this.topBarView.setBackgroundColor(getResources().getColor(2131101760));
      this.topBarView.getButton(1).setBackgroundResource(0);
      adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101760)), Boolean.valueOf(true));
    }
    // Registered for both styles; button 1 finishes and button 32 opens the dropdown.
    this.topBarView.setOnButtonClickedListener(this);
  }
  
  /**
   * Builds a new-post request from the page: the current URL, the title with the share description
   * as fallback, and the icon URL.
   */
  private void postToColleague()
  {
    ColleagueNewPostActivity_Param postParam = new ColleagueNewPostActivity_Param();
    postParam.index = 1;
    String title = getPageTitle();
    String url = this.mUrl;
    // Prefers the URL the view is on now, which can differ from mUrl after a redirect or
    // navigation.
    if (!TextHelper.isEmpty(this.webView.getUrl())) {
      url = this.webView.getUrl();
    }
    String imageUrl = getImageUrl();
    String description = getShareDescription();
    postParam.content = url;
    if (TextHelper.isEmpty(title)) {
      title = description;
    }
    postParam.extra = title;
    postParam.topic = imageUrl;
    startActivity(IColleague.get().obtainIntent_ColleagueNewPostActivity(this, postParam));
  }
  
  /**
   * Never returns null: an empty string when there is no view or the view has no title.
   */
  private String getPageTitle()
  {
    if (this.webView != null)
    {
      String title;
      if (this.webView.getTitle() == null) {
        title = "";
      } else {
        title = this.webView.getTitle();
      }
      return title;
    }
    return "";
  }
  
  /**
   * Prefers the view's content description, then pageDescription, and cuts the result to at most
   * 50 characters; if both are empty the page URL is returned instead. Example: a 120-character
   * description yields its first 50 characters, while a 30-character one is kept whole.
   */
  private String getShareDescription()
  {
    StringBuilder builder = new StringBuilder();
    if ((this.webView != null) && (this.webView.getContentDescription() != null)) {
      builder.append(this.webView.getContentDescription());
    }
    if (TextHelper.isEmpty(builder.toString())) {
      builder.append(this.pageDescription);
    }
    int length = 50;
    if (builder.length() <= 50) {
      length = builder.length();
    }
    String description = builder.substring(0, length);
    // Only the empty case falls back, and the URL is returned uncut.
    if (TextHelper.isEmpty(description)) {
      description = getPageUrl();
    }
    return description;
  }
  
  /**
   * Returns the view's current URL as the web view reports it; an empty string only when there is
   * no view.
   */
  private String getPageUrl()
  {
    if (this.webView != null) {
      return this.webView.getUrl();
    }
    return "";
  }
  
  /**
   * Packs title, URL, icon URL and description as bytes for the link messages used by forwarding
   * and favorites; fields set before an exception keep their values and the rest stay unset.
   */
  private WwRichmessage.LinkMessage buildLinkMessage()
  {
    WwRichmessage.LinkMessage linkMessage = new WwRichmessage.LinkMessage();
    try
    {
      // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
      linkMessage.title = getPageTitle().getBytes();
      String url = this.mUrl;
      if (!TextHelper.isEmpty(this.webView.getUrl())) {
        url = this.webView.getUrl();
      }
      linkMessage.linkUrl = url.getBytes();
      linkMessage.imageUrl = getImageUrl().getBytes();
      linkMessage.description = getShareDescription().getBytes();
    }
    catch (Exception e)
    {
      Logger.e("CommonWebViewActivity", new Object[] { "linkMsgBuilder err", e });
    }
    return linkMessage;
  }
  
  /**
   * Runs after each page finishes; shows the footer only for fromType 1 or 2 and attaches the
   * shared click listener again each time.
   */
  private void updateFooterVisibility()
  {
    if (this.footerView == null) {
      return;
    }
    this.footerView.setVisibility(View.GONE);
    if (this.fromType == 1) {
      this.footerView.setVisibility(View.VISIBLE);
    } else if (this.fromType == 2) {
      this.footerView.setVisibility(View.VISIBLE);
    }
    this.favoriteButton.setOnClickListener(this.mOnClickListener);
    this.forwardButton.setOnClickListener(this.mOnClickListener);
    this.finishButton.setOnClickListener(this.mOnClickListener);
  }
  
  /**
   * Reports 1 to the caller's callback, as the footer forward button does, and then finishes.
   */
  private void finishWithCallbackOne()
  {
    if (this.resultCallback != null) {
      this.resultCallback.onCallback(this, new Integer[] { Integer.valueOf(1) });
    }
    finish();
  }
  
  /**
   * Only flips the button's selected look; nothing is saved.
   */
  private void toggleFavoriteSelected()
  {
    this.menuItemSelected = (!this.menuItemSelected);
    this.favoriteButton.setSelected(this.menuItemSelected);
  }
  
  /**
   * Hands the text and URL from the last scan in showImageMenu to the account service.
   */
  final void recognizeQrCode()
  {
    IAccount.get().handleQrRecognized(this.qrCodeUrl, this.qrCodeText, this, null, null);
  }
  
  /**
   * Handles the mail picker result from request code 114: all selected users share one compose,
   * and each selected conversation gets its own compose with its members. A conversation that
   * checkSelfExit rejects ends the method, so users collected so far are not mailed.
   */
  private void forwardToContacts(Intent data)
  {
    if (data == null) {
      return;
    }
    IContactItem[] items = ISelectFactory.get().getSelectedResultFromIntent(data);
    List<User> users = new ArrayList<>();
    for (IContactItem item : items)
    {
      int itemType = item.getType();
      // Type 1 items carry a user and type 3 items carry a conversation id; other types are
      // ignored.
      if (itemType != 1)
      {
        if (itemType == 3)
        {
          if (IMsg.get().checkSelfExit(this, item.getItemId())) {
            return;
          }
          sendMailToConversation(item.getItemId());
        }
      }
      else {
        users.add(item.getUser());
      }
    }
    if (!ResourceUtil.isEmpty(users)) {
      sendMailToUsers(users.toArray(new User[users.size()]));
    }
  }
  
  /**
   * Handles the picker result from request code 102. Without a mail it looks for the message in
   * the related ids, then in the favorites selection for fromType 3, then in the favorites image;
   * with a mail it sends the attachment file to the first selected item only.
   */
  private void forwardToMail(Intent data)
  {
    if (data == null) {
      return;
    }
    IContactItem[] items = ISelectFactory.get().getSelectedResultFromIntent(data);
    if (items == null) {
      return;
    }
    boolean sent = false;
    if (this.mail == null)
    {
      // Looks the message up by conversation, remote id, local id and sub id as received in the
      // intent.
      MessageItem messageItem = IMsg.get().getMessageItem(this.relatedConvId, this.relatedRemoteMessageId, this.relatedMessageId, this.relatedMessageSubId);
      if (messageItem == null)
      {
        // fromType 3 also records a statistics event before it reads the favorites selection.
        if (this.fromType == 3)
        {
          SS.e(78502182, "my_favorite_send", 1);
          CollectionEntity entity = ICollectionFile.get().getSelectedMessageEntity();
          if (entity != null) {
            messageItem = entity.getMessageItem();
          }
        }
        if (messageItem == null) {
          messageItem = ICollectionFile.get().getSelectedImageItem();
        }
      }
      if (messageItem != null) {
        sent = IMsg.get().forwardMessageSingle(this, data, messageItem, false, -1);
      } else {
        sent = IMsg.get().forwardMessage(this, data, null, false, -1);
      }
    }
    else if ((items != null) && (items.length > 0))
    {
      // The attachment path is looked up again from the mail service rather than taken from mUrl,
      // which initData replaced with a cached copy.
      String attachmentPath = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetMailAttachmentSavePath(this.mail.getInfo().attachList[this.mailAttachmentIndex]);
      sent = IMsg.get().sendFileMessage(this, items[0].getItemId(), attachmentPath, false, null);
    }
    // The toast shows only when the send call reports success.
    if (sent) {
      ToastUtil.showResToast(2131828134, 1);
    }
  }
  
  /**
   * Forwards the page as a link message with content type 13: each selected conversation gets its
   * own forward and toast, and all selected users share one forward call. The rich message parsed
   * from the picker result travels along in SendExtraInfo.
   */
  private void forwardLinkMessage(Intent data)
  {
    if (data == null) {
      return;
    }
    WwRichmessage.LinkMessage linkMessage = buildLinkMessage();
    IContactItem[] items = ISelectFactory.get().getSelectedResultFromIntent(data);
    MessageItem messageItem = IMsg.get().initMsgItem();
    messageItem.setContentType(13);
    messageItem.setLinkMessage(linkMessage);
    List<User> users = new ArrayList<>();
    if (this.fromType == 3) {
      SS.e(78502182, "my_favorite_send", 1);
    }
    SendExtraInfo extraInfo = new SendExtraInfo(IMsg.get().parseRichMessage(data));
    for (IContactItem item : items)
    {
      int itemType = item.getType();
      if (itemType != 1)
      {
        if (itemType == 3)
        {
          // A conversation that checkSelfExit rejects ends the whole forward, including the users
          // gathered so far.
          if (IMsg.get().checkSelfExit(this, item.getItemId())) {
            return;
          }
          IMsg.get().forwardMessage(this, item.getItemId(), messageItem, -1L, extraInfo, null);
          ToastUtil.showResToast(2131828134, 1);
        }
      }
      else {
        users.add(item.getUser());
      }
    }
    if (!ResourceUtil.isEmpty(users))
    {
      User[] userArray = users.toArray(new User[users.size()]);
      IMsg.get().forwardMessage(this, userArray, messageItem, extraInfo, null);
      ToastUtil.showResToast(2131828134, 1);
    }
  }
  
  /**
   * Turns the sign-in code into tokens, looks up the account's email, builds a mail config from
   * the server data or the default protocol info, and authenticates the mail service. Each step
   * nests in the previous callback, so the progress dialog stays up until Auth answers or the
   * first token request fails; success returns the result intent with RESULT_OK.
   */
  private void handleGmailAuthCode(final Intent resultIntent)
  {
    showProgressDialog();
    String proxyOption = ISetting.get().getConfigOption("enable_gmail_proxy");
    boolean useProxy;
    // The proxy is used only when the option is exactly "true" or "1"; any other value turns it
    // off.
    if ((!TextHelper.isEqual(proxyOption, "true")) && (!TextHelper.isEqual(proxyOption, "1"))) {
      useProxy = false;
    } else {
      useProxy = true;
    }
    GoogleMailHelper.INSTANCE.requestTokenFirst(resultIntent.getStringExtra("code"), useProxy, ProxyHelper.parseProxy(ISetting.get().getSystemconfig_Proxy()), new GoogleMailHelper.ResponseCallback()
    {
      @Override
      public void onResponse(int errorCode, final String refreshToken, final String accessToken)
      {
        Logger.important("CommonWebViewActivity", new Object[] { "onFirstTokenResponse" });
        if (errorCode != 0)
        {
          CommonWebViewActivity.this.hideProgressDialog();
          CommonWebViewActivity.this.finish();
          return;
        }
        // The option is read again here, so the email lookup follows the setting as it is at that
        // moment.
        String proxyOption = ISetting.get().getConfigOption("enable_gmail_proxy");
        boolean useProxy = true;
        if ((!TextHelper.isEqual(proxyOption, "true")) && (!TextHelper.isEqual(proxyOption, "1"))) {
          useProxy = false;
        }
        GoogleMailHelper.INSTANCE.requestEmailAccount(accessToken, useProxy, ProxyHelper.parseProxy(ISetting.get().getSystemconfig_Proxy()), new GoogleMailHelper.ResponseCallback()
        {
          @Override
          public void onResponse(int errorCode, String first, final String email)
          {
            Logger.important("CommonWebViewActivity", new Object[] { "onFirstTokenResponse requestEmailAccount", email });
            // The config is queried with a fixed address, not with the account's email.
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().QueryMailConfig("123@gmail.com", new ICommonCallback()
            {
              @Override
              public void call(int errorCode, long flag, long reserved, byte[] data)
              {
                Logger.d("CommonWebViewActivity", new Object[] { "QueryMailConfig result", Integer.valueOf(errorCode), Long.valueOf(flag), Long.valueOf(reserved) });
                // A one-element array lets the nested callbacks read a value that is reassigned
                // below, since anonymous classes may only capture effectively final locals.
                final MailConfig.MailConfigInfo[] mailConfig = new MailConfig.MailConfigInfo[1];
                mailConfig[0] = null;
                try
                {
                  mailConfig[0] = MailConfig.MailConfigInfo.parseFrom(data);
                }
                catch (Throwable e)
                {
                  Logger.d("CommonWebViewActivity", new Object[] { "QueryMailConfig", e });
                }
                // If the server data fails to parse, the service's default protocol info is used
                // instead.
                if (mailConfig[0] == null) {
                  mailConfig[0] = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetDefaultProtocolInfo("123@gmail.com");
                }
                // Email source order: the account lookup, then the login_hint query parameter of
                // mUrl, then the logged-in user's email.
                String mailAddress = email;
                if (TextUtils.isEmpty(mailAddress)) {
                  mailAddress = Uri.parse(CommonWebViewActivity.this.mUrl).getQueryParameter("login_hint");
                }
                if (TextUtils.isEmpty(mailAddress)) {
                  mailAddress = MK.service(IAccount.class).getLoginUserInfo(null).email;
                }
                resultIntent.putExtra("mailaddr", mailAddress);
                mailConfig[0].user = mailAddress;
                mailConfig[0].emailAddress = mailAddress;
                // The password field carries both tokens, access token first, separated by three
                // tabs; access token A and refresh token R give "A\t\t\tR".
                mailConfig[0].pwd = String.format("%1$s\t\t\t%2$s", accessToken, refreshToken);
                // The same flag goes back to the caller as clear and to Auth as its second
                // argument.
                boolean differentEmail = IMail.get().isDifferntEmail(mailAddress, null);
                resultIntent.putExtra("clear", differentEmail);
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().Auth(MessageNano.toByteArray(mailConfig[0]), differentEmail, 0, new MailAuthCallback()
                {
                  public void onResult(int errorCode)
                  {
                    CommonWebViewActivity.this.hideProgressDialog();
                    if (errorCode == 0)
                    {
                      CommonWebViewActivity.this.setResult(Activity.RESULT_OK, resultIntent);
                      CommonWebViewActivity.this.finish();
                      return;
                    }
                    // A generic message is used by default; error 2 picks a message by config type
                    // 1, 3 or 4, and other types keep the default.
                    int messageRes = 2131829534;
                    if (errorCode == 2)
                    {
                      if (mailConfig[0].type == 1) {
                        messageRes = 2131829532;
                      } else if (mailConfig[0].type == 3) {
                        messageRes = 2131829535;
                      } else if (mailConfig[0].type == 4) {
                        messageRes = 2131829531;
                      }
                    }
                    // For any failure, closing the dialog finishes the activity without setting a
                    // result.
                    DialogUtil.showMessageDialog(CommonWebViewActivity.this, ResourceUtil.getString(2131829538), ResourceUtil.getString(messageRes), CommonWebViewActivity.this.getString(2131823994), null, new DialogInterface.OnClickListener()
                    {
                      public void onClick(DialogInterface dialog, int which)
                      {
                        CommonWebViewActivity.this.finish();
                      }
                    });
                  }
                });
              }
            });
          }
          
          @Override
          public void onFailure(int errorCode, String first, String second) {}
        });
      }
      
      @Override
      public void onFailure(int errorCode, String first, String second) {}
    });
  }
  
  /** The chosen text size is kept for the app and applied to the page at once. */
  @Override
  public void onFontLevelChanged(int fontLevel)
  {
    FontSizeManager.getInstance().setFontLevel(fontLevel);
    if (this.webView != null) {
      // Example: a scale of 1.25 becomes a text zoom of 125 percent; the cast drops any fraction,
      // so 1.125 gives 112.
      this.webView.getSettings().setTextZoom((int) (FontSizeManager.getInstance().getScale(fontLevel) * 100));
    }
  }

  private void loadOrOpenUrl(WebView view, String url)
  {
    if (url == null) {
      return;
    }
    Uri uri = Uri.parse(url);
    if (uri.getScheme() == null) {
      return;
    }
    if (Arrays.asList(allowedSchemes).contains(uri.getScheme().toLowerCase()))
    {
      Logger.d("CommonWebViewActivity", new Object[] { "load :", url });
      loadUrlChecked(view, url);
      return;
    }
    Logger.d("CommonWebViewActivity", new Object[] { "load safety:", url });
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(uri);
    ResourceUtil.startActivity(intent);
  }
  
  /**
   * Single load path for the start URL, clicked links and injected scripts; any exception is
   * logged instead of thrown.
   */
  private void loadUrlChecked(WebView view, String url)
  {
    Logger.d("CommonWebViewActivity", new Object[] { "loadUrl", url });
    if (view != null) {
      try
      {
        // file URLs force UTF-8 so that local text without a declared charset is decoded as UTF-8.
        if (isFileUrl(url)) {
          view.getSettings().setDefaultTextEncodingName("UTF-8");
        }
        checkAndRedirectUrl(view, url);
      }
      catch (Throwable e)
      {
        Logger.important("CommonWebViewActivity", new Object[] { "loadUrl url: ", url, e });
      }
    }
  }
  
  /**
   * Builds the menu on first use and refreshes its items on every call before showing it under the
   * more button.
   */
  private void showDropdownMenu(View anchor)
  {
    initDropdownMenuOnce();
    this.mDropdownMenu.showAsDropDown(anchor);
  }
  
  /**
   * Every real load goes through UrlNormalizer; the log records the input URL.
   */
  private void doLoadUrl(WebView view, String url)
  {
    String normalizedUrl = UrlNormalizer.normalize(url);
    Logger.info("CommonWebViewActivity", new Object[] { "doLoadUrl transUrl", url });
    view.loadUrl(normalizedUrl);
  }
  
  private void checkAndRedirectUrl(final WebView view, String url)
  {
    // TextUtils.equals is exact, so a start URL in any other spelling takes the second branch.
    if (TextUtils.equals(url, this.mUrl))
    {
      switch (this.authType)
      {
      case 1: 
        DocDriveAuthHelper.authUrl(url, IAccount.get().getLoginUserId(), new DocDriveAuthHelper.UrlAuthCallback()
        {
          public void onUrlAuthed(String authedUrl, WwLoginKeys.LoginKeys loginKeys)
          {
            Logger.info("CommonWebViewActivity", new Object[] { "checkAndRedirectUrl", "AUTH_TYPE_ST", authedUrl });
            if (authedUrl != null) {
              CommonWebViewActivity.this.doLoadUrl(view, authedUrl);
            }
          }
        });
        break;
      case 2: 
        if (url != null) {
          doLoadUrl(view, url);
        }
        break;
      default: 
        Logger.info("CommonWebViewActivity", new Object[] { "checkAndRedirectUrl", "default", url });
        if (UrlUtil.needAuth(url))
        {
          DocDriveAuthHelper.authUrl(url, IAccount.get().getLoginUserId(), new DocDriveAuthHelper.UrlAuthCallback()
          {
            public void onUrlAuthed(String authedUrl, WwLoginKeys.LoginKeys loginKeys)
            {
              Logger.info("CommonWebViewActivity", new Object[] { "checkAndRedirectUrl", "AUTH_TYPE_ST", authedUrl });
              if (authedUrl != null) {
                CommonWebViewActivity.this.doLoadUrl(view, authedUrl);
              }
            }
          });
          break;
        }
        if (url != null) {
          doLoadUrl(view, url);
        }
        break;
      }
    }
    else if (this.authType == 2)
    {
      if (url != null) {
        doLoadUrl(view, url);
      }
    }
    else if (UrlUtil.needAuth(url))
    {
      DocDriveAuthHelper.authUrl(url, IAccount.get().getLoginUserId(), new DocDriveAuthHelper.UrlAuthCallback()
      {
        public void onUrlAuthed(String authedUrl, WwLoginKeys.LoginKeys loginKeys)
        {
          Logger.info("CommonWebViewActivity", new Object[] { "checkAndRedirectUrl", "AUTH_TYPE_ST", authedUrl });
          if (authedUrl != null) {
            CommonWebViewActivity.this.doLoadUrl(view, authedUrl);
          }
        }
      });
    }
    else
    {
      Logger.info("CommonWebViewActivity", new Object[] { "checkAndRedirectUrl", url });
      if (((url.startsWith("http://")) || (url.startsWith("https://"))) && (url != null)) {
        doLoadUrl(view, url);
      }
    }
  }
  
  /**
   * Opens a mail compose to the conversation's members, leaving out the current user and anyone
   * without both a display name and an email; member details come from the cache, so members
   * missing from it are skipped.
   */
  private void sendMailToConversation(long convId)
  {
    List<String> names = new ArrayList<>();
    List<String> emails = new ArrayList<>();
    ConversationItem conversationItem = IConversation.get().getConversationItem(convId);
    if (conversationItem != null)
    {
      WwConversation.ConvMember[] members = conversationItem.getConversation().getMembers();
      conversationItem.fillMembers(conversationItem.getConversation(), members);
      if (members != null) {
        for (WwConversation.ConvMember member : members)
        {
          TempConversation tempConversation = IConversation.get().getUserAbstractFromCache(member.userRemoteId);
          // Compares against the current user's vid so the sender is left out of the recipients.
          if ((tempConversation != null) && (tempConversation.getUserId() != MK.service(IAccount.class).getVid()))
          {
            UserInfo userInfo = UserInfo.from(tempConversation.getUser(), null);
            if ((!TextHelper.isEmpty(userInfo.getDisplayName(false))) && (!TextHelper.isEmpty(userInfo.email)))
            {
              names.add(userInfo.getDisplayName(false));
              emails.add(userInfo.email);
            }
          }
        }
      }
    }
    String title = getPageTitle();
    if ((emails.size() > 0) && (names.size() > 0)) {
      IMail.get().sendMail(this, title, getPageUrl(), names, emails, null, null);
    }
  }
  
  /**
   * Null-safe read of imageContentUrl that returns an empty string when it is unset.
   */
  private String getImageUrl()
  {
    String url = this.imageContentUrl;
    if (this.imageContentUrl == null) {
      url = "";
    }
    return url;
  }
  
  /**
   * Goes back in history only while the current URL does not contain mUrl; once on a page
   * containing the start URL, back closes the activity through handleFinish. Always returns true,
   * so the key is consumed.
   */
  private boolean handleBack()
  {
    if ((this.webView.canGoBack()) && (!this.webView.getUrl().contains(this.mUrl))) {
      this.webView.goBack();
    } else {
      handleFinish();
    }
    return true;
  }
  
  /**
   * Reports -1 to the caller's callback before finishing; back, the top-bar back button and the
   * footer finish button all end here.
   */
  private void handleFinish()
  {
    if (this.resultCallback != null) {
      this.resultCallback.onCallback(this, new Integer[] { Integer.valueOf(-1) });
    }
    finish();
  }
  
  /**
   * Creates the menu and its click handler once, choosing the handler by whether mUrl is an http
   * URL at that moment, but rebuilds the item list on every call so the favorite label and app
   * availability stay current.
   */
  private void initDropdownMenuOnce()
  {
    if (this.mDropdownMenu == null)
    {
      if (ResourceUtil.isHttpUrl(this.mUrl))
      {
        // The http menu is 12 dp wider than the base dimension.
        this.mDropdownMenu = new DropdownMenu(this, getResources().getDimensionPixelSize(2131167086) + ResourceUtil.dp2px(12.0F));
        this.mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id)
          {
            Logger.info("CommonWebViewActivity", new Object[] { "onItemClick", Integer.valueOf(position) });
            // The switch uses the id given as the third argument of each DropdownMenuItem below,
            // not the list position, so reordering the list needs no change here.
            switch ((int)id)
            {
            case 1: 
              CommonWebViewActivity.this.onForwardMsg();
              break;
            case 2: 
              CommonWebViewActivity.this.shareWebPage(false);
              break;
            case 3: 
              CommonWebViewActivity.this.openInBrowser();
              break;
            case 4: 
              CommonWebViewActivity.this.openMailForward();
              break;
            case 5: 
              CommonWebViewActivity.this.addToFavorites();
              break;
            case 6: 
              CommonWebViewActivity.this.copyUrl();
              break;
            case 7: 
              CommonWebViewActivity.this.showFontSizeSetting();
              break;
            case 8: 
              CommonWebViewActivity.this.onRefresh();
              break;
            case 9: 
              CommonWebViewActivity.this.shareWebPage(true);
              break;
            case 10: 
              CommonWebViewActivity.this.postToColleague();
              break;
            default: 
              break;
            }
          }
        });
      }
      else
      {
        this.mDropdownMenu = new DropdownMenu(this, getResources().getDimensionPixelSize(2131167086));
        this.mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id)
          {
            Logger.info("CommonWebViewActivity", new Object[] { "onItemClick", Integer.valueOf(position) });
            int itemId = (int)id;
            // Pages that are not http only offer forward (1) and favorites (5).
            if (itemId != 1)
            {
              if (itemId == 5) {
                CommonWebViewActivity.this.addToFavorites();
              }
            }
            else {
              CommonWebViewActivity.this.onForwardMsg();
            }
          }
        });
      }
    }
    List<DropdownMenuItem> menuItems = new ArrayList<>();
    boolean isHttpUrl = ResourceUtil.isHttpUrl(this.mUrl);
    int addTextId = 2131833851;
    if (isHttpUrl)
    {
      menuItems.add(new DropdownMenuItem(2131232242, ResourceUtil.getString(2131833852), 1));
      // The post-to-colleague item (10) appears only when the open API reports that app id as
      // available.
      if (IOpenApi.get().isAppAvailable(10034L)) {
        menuItems.add(new DropdownMenuItem(2131232206, ResourceUtil.getString(2131833848), 10));
      }
      if (this.canFavorite) {
        menuItems.add(new DropdownMenuItem(2131232235, ResourceUtil.getString(2131833851), 5));
      }
      menuItems.add(new DropdownMenuItem(2131232308, ResourceUtil.getString(2131833864), 2));
      menuItems.add(new DropdownMenuItem(2131232311, ResourceUtil.getString(2131833863), 9));
      menuItems.add(new DropdownMenuItem(2131232210, ResourceUtil.getString(2131833857), 3));
      menuItems.add(new DropdownMenuItem(2131232255, ResourceUtil.getString(2131833860), 4));
      menuItems.add(new DropdownMenuItem(2131232223, ResourceUtil.getString(2131833850), 6));
      menuItems.add(new DropdownMenuItem(2131232267, ResourceUtil.getString(2131833853), 7));
      menuItems.add(new DropdownMenuItem(2131232285, ResourceUtil.getString(2131833859), 8));
    }
    else
    {
      menuItems.add(new DropdownMenuItem(2131232242, ResourceUtil.getString(2131833852), 1));
      if (this.canFavorite)
      {
        // The label follows the saved favorite state of the related message, not the footer
        // button's selected state.
        boolean isFavorited = ICollectionFile.get().checkSelectMessageFavoriteState(this.relatedMessageId);
        boolean fromFavorites = this.fromType == 3;
        int favoriteTextId = addTextId;
        // an already favorited item opened from the favorites list offers removal instead
        if ((isFavorited) && (fromFavorites)) {
          favoriteTextId = 2131833849;
        }
        menuItems.add(new DropdownMenuItem(2131232235, ResourceUtil.getString(favoriteTextId), 5));
      }
    }
    this.mDropdownMenu.setData(menuItems);
  }
  
  private void formatUrl(String url)
  {
    Logger.d("CommonWebViewActivity", new Object[] { "formatUrl", url });
    if (TextUtils.isEmpty(url)) {
      return;
    }
    if (url.startsWith("/"))
    {
      this.mUrl = "".concat("file://").concat(url);
      this.mTitle = FileUtil.getFileName(TextHelper.urlDecode(this.mUrl).toString());
    }
  }
  
  private static boolean isFileUrl(String url)
  {
    return (!TextUtils.isEmpty(url)) && (url.startsWith("file://"));
  }
  
  /**
   * True when the start URL is a file URL and the given URL equals it either raw or after
   * UrlNormalizer, the form doLoadUrl actually loads.
   */
  private boolean isStartFileUrl(String url)
  {
    if (!isFileUrl(this.mUrl)) {
      return false;
    }
    return (TextUtils.equals(url, this.mUrl)) || (TextUtils.equals(url, UrlNormalizer.normalize(this.mUrl)));
  }
  
  /**
   * Opens a mail attachment: initData uses the attachment at attachmentIndex when it lies inside
   * the mail's list, otherwise attachmentPath; favoriting and more operations are forced on.
   */
  public static void startWebActivity(String title, Mail mail, int attachmentIndex, String attachmentPath)
  {
    Intent intent = new Intent(ResourceUtil.appContext, CommonWebViewActivity.class);
    intent.putExtra("extra_web_title", title);
    intent.putExtra("extra_is_can_fav", true);
    intent.putExtra("extra_has_do_more_op", true);
    intent.putExtra("extra_mail", mail);
    intent.putExtra("extra_mail_attachment_index", attachmentIndex);
    intent.putExtra("extra_mail_attachment_path", attachmentPath);
    ResourceUtil.startActivity(intent);
  }
  
  /**
   * Plain page with no related message, fromType -1 and authType 0.
   */
  public static void startWebActivity(String title, String url, String imageContentUrl)
  {
    startWebActivity(title, url, 0L, 0L, 0, 0L, -1, 0, imageContentUrl);
  }
  
  /**
   * Looks up every view; initView later uses the web view and the font panel directly, so these
   * must be found before it runs.
   */
  @Override
  public void bindView()
  {
    this.topBarView = ((TopBarView)findViewById(2131304652));
    this.webView = ((WwWebView)findViewById(2131305460));
    this.mProgressBar = ((ProgressBar)findViewById(2131302619));
    this.fontSizeSettingView = ((FontSizeSettingView)findViewById(2131299832));
    this.footerView = findViewById(2131296332);
    this.contentView = findViewById(2131297190);
    this.favoriteButton = ((TextView)findViewById(2131297259));
    this.forwardButton = ((TextView)findViewById(2131303134));
    this.finishButton = ((TextView)findViewById(2131300908));
    this.fontSizeSettingView.setFontChangeListener(this);
  }
  
  /**
   * Closes the page once the base class has handled the revoke.
   */
  @Override
  public void doWhenMessageRevoked(long revokeInfo)
  {
    super.doWhenMessageRevoked(revokeInfo);
    finish();
  }
  
  /**
   * Clears any proxy applied for the sign-in flow on every finish path, since initView may have
   * set one for this context.
   */
  @Override
  public void finish()
  {
    super.finish();
    ProxyHelper.clearProxy(this);
  }
  
  /**
   * Dismiss errors are ignored and the field is always cleared, so the next showProgressDialog
   * creates a new dialog.
   */
  public void hideProgressDialog()
  {
    if (this.progressDialog != null) {
      try
      {
        this.progressDialog.dismiss();
      }
      catch (Exception e) {}
      finally
      {
        this.progressDialog = null;
      }
    }
  }
  
  /**
   * Reads every extra. The mail extras are handled after formatUrl and showMoreButton, so a valid
   * mail attachment replaces mUrl with a cached local copy and forces the more button and
   * favoriting on.
   */
  @Override
  public void initData(Context context, AttributeSet attrs)
  {
    this.mUrl = getIntent().getStringExtra("extra_web_url");
    this.mTitle = getIntent().getStringExtra("extra_web_title");
    this.imageContentUrl = getIntent().getStringExtra("extra_web_image_content_url");
    this.relatedMessageId = getIntent().getLongExtra("extra_related_message_id", 0L);
    // If reading the sub id as an int throws, it is read as a long and cast to int; if that also
    // throws, it stays 0.
    try
    {
      this.relatedMessageSubId = getIntent().getIntExtra("extra_related_message_sub_id", 0);
    }
    catch (Exception e)
    {
      try
      {
        this.relatedMessageSubId = ((int)getIntent().getLongExtra("extra_related_message_sub_id", 0L));
      }
      catch (Exception ignored) {}
    }
    this.relatedConvId = getIntent().getLongExtra("extra_related_conv_id", 0L);
    this.canFavorite = getIntent().getBooleanExtra("extra_is_can_fav", true);
    this.hasMoreOperations = getIntent().getBooleanExtra("extra_has_do_more_op", true);
    this.fromType = getIntent().getIntExtra("extra_from_type", -1);
    this.authType = getIntent().getIntExtra("extra_auth_type", 0);
    ILaunch.get().setRelativeMessageID(this, this.relatedMessageId, this.relatedMessageSubId);
    formatUrl(this.mUrl);
    // The more button needs the extra to allow it plus an http URL, a related message or fromType
    // 3. Example: a file page with no message id and fromType -1 gets no button here, unless a
    // mail attachment sets it below.
    if ((this.hasMoreOperations) && ((ResourceUtil.isHttpUrl(this.mUrl)) || (this.relatedMessageId > 0L) || (this.fromType == 3))) {
      this.showMoreButton = true;
    }
    this.relatedRemoteMessageId = getIntent().getLongExtra("extra_related_remote_message_id", 0L);
    this.mail = ((Mail)getIntent().getParcelableExtra("extra_mail"));
    this.mailAttachmentIndex = getIntent().getIntExtra("extra_mail_attachment_index", -1);
    this.mailAttachmentPath = getIntent().getStringExtra("extra_mail_attachment_path");
    if ((this.mail != null) && (this.mail.getInfo() != null))
    {
      // Only an index inside attachList is used; otherwise the explicit attachment path, when
      // given, is opened.
      if ((this.mail.getInfo().attachList != null) && (this.mailAttachmentIndex >= 0) && (this.mailAttachmentIndex < this.mail.getInfo().attachList.length))
      {
        this.showMoreButton = true;
        this.canFavorite = true;
        this.mUrl = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetMailAttachmentSavePath(this.mail.getInfo().attachList[this.mailAttachmentIndex]);
        this.mUrl = IFileDownload.get().copyFileToFileCache(this.mUrl);
        formatUrl(this.mUrl);
      }
      else if (!TextHelper.isEmpty(this.mailAttachmentPath))
      {
        this.mUrl = this.mailAttachmentPath;
        this.mUrl = IFileDownload.get().copyFileToFileCache(this.mUrl);
        formatUrl(this.mUrl);
      }
    }
    this.cookieString = getIntent().getStringExtra("extra_web_view_cookie");
    // The caller's callback is recovered from the intent under this key.
    this.resultCallback = PendingMethod.getCallbackFromIntent(getIntent(), "extra_key_callback_activity");
    if (this.webView != null) {
      // Long presses on the web view reach onLongClick, which decides whether to show the image
      // menu.
      this.webView.setOnLongClickListener(this);
    }
  }
  
  /**
   * Sets the content view directly and returns null; views are looked up later in bindView.
   */
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    setContentView(2131493880);
    return null;
  }
  
  /**
   * Prepares the web view and loads the start URL; everything that affects the first load, such as
   * proxy, cookies and clients, is set before the final loadUrlChecked call.
   */
  @Override
  public void initView()
  {
    initTopBar();
    // Sign-in mode applies the proxy when enabled, clears all cookies before the sign-in page
    // loads and sets a fixed user agent string.
    if (this.authType == 2)
    {
      String proxyOption = ISetting.get().getConfigOption("enable_gmail_proxy");
      int useProxy;
      if ((!TextHelper.isEqual(proxyOption, "true")) && (!TextHelper.isEqual(proxyOption, "1"))) {
        useProxy = 0;
      } else {
        useProxy = 1;
      }
      if (useProxy != 0) {
        ProxyHelper.applyProxy(this, this.proxyConfig.host, this.proxyConfig.port);
      }
      CookieSyncManager.createInstance(ResourceUtil.appContext);
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.removeAllCookie();
      cookieManager.flush();
      CookieSyncManager.getInstance().sync();
      this.webView.getSettings().setUserAgent("Chrome/18.0.1025.133");
    }
    // App cache is capped at 8388608 bytes, which is 8 MiB, in the app's cache directory.
    this.webView.getSettings().setAppCacheMaxSize(8388608L);
    String cachePath = getApplicationContext().getCacheDir().getAbsolutePath();
    this.webView.getSettings().setAppCachePath(cachePath);
    this.webView.getSettings().setSupportMultipleWindows(false);
    this.webView.setDownloadListener(this);
    this.webView.setWebChromeClient(new WebChromeClient()
    {
      @Override
      public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
      {
        // results of the scripts injected in onPageLoaded come back through prompt()
        if (message.startsWith("parsecontenticon:"))
        {
          // 17 is the length of "parsecontenticon:", so the rest of the message is the icon URL;
          // the image load runs on the UI thread through mHandler.
          final String iconUrl = message.substring(17);
          Logger.d("CommonWebViewActivity", new Object[] { "onJsPrompt parsecontenticon", iconUrl });
          CommonWebViewActivity.this.mHandler.post(new Runnable()
          {
            @Override
            public void run()
            {
              CommonWebViewActivity.this.imageContentUrl = iconUrl;
              ImageLoader.getInstance().loadImage(CommonWebViewActivity.this.imageContentUrl, null, new ImageLoadCallback()
              {
                @Override
                public void onCallBack(Object key, int status, BitmapDrawable drawable)
                {
                  // pageIcon is replaced only when the image loads; a failed load keeps whatever
                  // icon was set before.
                  boolean isNull = false;
                  String imageUrl = CommonWebViewActivity.this.imageContentUrl;
                  if (drawable == null) {
                    isNull = true;
                  }
                  Logger.d("CommonWebViewActivity", new Object[] { "onJsPrompt drawable null:", imageUrl, Boolean.valueOf(isNull) });
                  if (drawable != null) {
                    CommonWebViewActivity.this.pageIcon = drawable.getBitmap();
                  }
                }
              });
            }
          });
          // Cancelling the prompt and returning true keeps any prompt dialog from showing for
          // these internal messages.
          result.cancel();
          return true;
        }
        if (message.startsWith("parsecontentdesp:"))
        {
          // Same 17-character prefix length, here for "parsecontentdesp:".
          final String description = message.substring(17);
          Logger.d("CommonWebViewActivity", new Object[] { "onJsPrompt parsecontentdesp", description });
          CommonWebViewActivity.this.mHandler.post(new Runnable()
          {
            @Override
            public void run()
            {
              CommonWebViewActivity.this.pageDescription = description;
            }
          });
          result.cancel();
          return true;
        }
        // Prompts from the page itself get the default handling.
        return super.onJsPrompt(view, url, message, defaultValue, result);
      }
      
      @Override
      public void onProgressChanged(WebView view, int newProgress)
      {
        // The bar hides at 100 and shows the current value below it.
        if (newProgress >= 100)
        {
          CommonWebViewActivity.this.mProgressBar.setVisibility(View.GONE);
        }
        else
        {
          CommonWebViewActivity.this.mProgressBar.setVisibility(View.VISIBLE);
          CommonWebViewActivity.this.mProgressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
      }
      
      @Override
      public void onReceivedIcon(WebView view, Bitmap icon)
      {
        super.onReceivedIcon(view, icon);
        if (icon != null) {
          CommonWebViewActivity.this.pageIcon = icon;
        }
      }
      
      @Override
      public void onReceivedTitle(WebView view, String title)
      {
        super.onReceivedTitle(view, title);
        Logger.d("CommonWebViewActivity", new Object[] { "onReceivedTitle urlTile: ", title, " mTitle: ", CommonWebViewActivity.this.mTitle });
        // In sign-in mode the title carries the result: "Success code=" is 13 characters, so a
        // title "Success code=xyz" yields the code xyz, and a title containing access_denied
        // closes the page; other titles are ignored.
        if ((CommonWebViewActivity.this.authType == 2) && (!TextUtils.isEmpty(title)))
        {
          if (title.startsWith("Success code="))
          {
            // Steps back off the result page, then starts the token exchange with the code in a
            // new intent that later becomes the activity result.
            CommonWebViewActivity.this.webView.goBack();
            Intent intent = new Intent();
            intent.putExtra("code", title.substring(13));
            CommonWebViewActivity.this.handleGmailAuthCode(intent);
          }
          else if (title.contains("access_denied"))
          {
            CommonWebViewActivity.this.finish();
          }
          return;
        }
        // Outside sign-in, the page title shows only when the caller gave no title.
        if ((TextUtils.isEmpty(CommonWebViewActivity.this.mTitle)) && (CommonWebViewActivity.this.topBarView != null)) {
          CommonWebViewActivity.this.topBarView.setButton(2, -1, title);
        }
      }
    });
    // Cache and history are cleared before the first load.
    this.webView.clearCache(true);
    this.webView.clearHistory();
    this.webView.setWebViewClient(new WebViewClient()
    {
      @Override
      public void onPageFinished(final WebView view, final String url)
      {
        Logger.d("CommonWebViewActivity", new Object[] { "onPageFinished ", url });
        super.onPageFinished(view, url);
        // The footer is refreshed after every finished page, reloads included.
        CommonWebViewActivity.this.updateFooterVisibility();
        // onPageLoaded runs one second later, and then waits a further 300 ms for the description
        // script.
        ThreadUtil.postDelayed(new Runnable()
        {
          @Override
          public void run()
          {
            CommonWebViewActivity.this.onPageLoaded(view, url);
          }
        }, 1000L);
      }
      
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon)
      {
        Logger.important("CommonWebViewActivity", new Object[] { "onPageStarted url is: ", url });
        super.onPageStarted(view, url, favicon);
      }
      
      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
      {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Sign-in mode reloads once after the first load error; mRetryCount keeps it to one reload
        // per activity.
        if ((CommonWebViewActivity.this.mRetryCount < 1) && (CommonWebViewActivity.this.authType == 2))
        {
          CommonWebViewActivity.this.mRetryCount += 1;
          CommonWebViewActivity.this.onRefresh();
          Logger.important("CommonWebViewActivity", new Object[] { "onReceivedError ERR_TUNNEL_CONNECTION_FAILED? mAuthType == AuthType.AUTH_TYPE_GM, try refresh" });
        }
        Logger.d("CommonWebViewActivity", new Object[] { "onReceivedError ", failingUrl });
        if ((CommonWebViewActivity.isFileUrl(failingUrl)) && (CommonWebViewActivity.this.isStartFileUrl(failingUrl))) {
          view.loadDataWithBaseURL(null, FileUtil.readFileContent(failingUrl.substring(failingUrl.indexOf("file://") + 7, failingUrl.length())), "text/html", "UTF-8", null);
        }
      }
      
      @Override
      public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm)
      {
        Logger.d("CommonWebViewActivity", new Object[] { "onReceivedHttpAuthRequest ", host, realm });
        // Answers an HTTP auth challenge with the configured proxy credentials only when the host
        // equals the proxy host; other hosts get the default handling.
        if ((CommonWebViewActivity.this.proxyConfig != null) && (TextUtils.equals(host, CommonWebViewActivity.this.proxyConfig.host))) {
          handler.proceed(CommonWebViewActivity.this.proxyConfig.user, CommonWebViewActivity.this.proxyConfig.passwd);
        } else {
          super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
      }
      
      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
      {
        try
        {
          String pageUrl = view.getUrl();
          String errorUrl;
          // the failing URL is read from the error text, else from the wrapped platform SslError
          try
          {
            String errorText = error.toString();
            if (errorText.indexOf("on URL:") != -1)
            {
              String textUrl = errorText.substring(errorText.indexOf("on URL:") + 7 + 1);
              if ((textUrl.startsWith("http")) && (textUrl.indexOf(" ") == -1)) {
                errorUrl = textUrl;
              } else {
                errorUrl = pageUrl;
              }
            }
            else
            {
              errorUrl = pageUrl;
              // Reads the URL from the first declared field whose type is the platform SslError;
              // without such a field the page URL stays.
              for (Field field : error.getClass().getDeclaredFields()) {
                if (field.getType().getName().equals("android.net.http.SslError"))
                {
                  field.setAccessible(true);
                  errorUrl = ((android.net.http.SslError)field.get(error)).getUrl();
                  break;
                }
              }
            }
          }
          catch (Throwable e)
          {
            Logger.important("CommonWebViewActivity", new Object[] { "onReceivedSslError exception", pageUrl, e });
            errorUrl = pageUrl;
          }
          Logger.d("CommonWebViewActivity", new Object[] { "onReceivedSslError SslErrorHandler: ", handler, " SslError: ", error, errorUrl });
          String host = Uri.parse(errorUrl).getHost();
          // In sign-in mode, a certificate error on google.com or any of its subdomains cancels
          // the load; every other case reaches the default handler, as does a null host, which
          // throws into the outer catch.
          if ((CommonWebViewActivity.this.authType == 2) && ((host.equals("google.com")) || (host.endsWith(".google.com"))))
          {
            handler.cancel();
            return;
          }
        }
        catch (Throwable e)
        {
          Logger.important("CommonWebViewActivity", new Object[] { e.toString() });
        }
        super.onReceivedSslError(view, handler, error);
      }
      
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url)
      {
        // Sign-in mode leaves navigation to the default client so the flow runs inside the view.
        if (CommonWebViewActivity.this.authType == 2)
        {
          Logger.important("CommonWebViewActivity", new Object[] { "shouldOverrideUrlLoading mAuthType is: ", Integer.valueOf(CommonWebViewActivity.this.authType) });
          return super.shouldOverrideUrlLoading(view, url);
        }
        // Otherwise the launcher gets the first try and unhandled URLs go through loadOrOpenUrl;
        // true is returned either way, so the view never navigates on its own.
        boolean handled = ILaunch.get().handleUrlAction(CommonWebViewActivity.this, url);
        Logger.d("CommonWebViewActivity", new Object[] { "shouldOverrideUrlLoading url: ", url, "handleFilePreview ret: ", Boolean.valueOf(handled) });
        if (!handled) {
          CommonWebViewActivity.this.loadOrOpenUrl(view, url);
        }
        return true;
      }
    });
    this.webView.setDownloadListener(new DownloadListener()
    {
      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
      {
        Logger.d("CommonWebViewActivity", new Object[] { "onDownloadStart ", url });
        // Downloads are handed to whichever app handles ACTION_VIEW for the URL.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        ResourceUtil.startActivity(intent);
      }
    });
    this.webView.setOnTouchListener(new View.OnTouchListener()
    {
      @Override
      public boolean onTouch(View v, MotionEvent event)
      {
        // Any touch on the page hides the font panel; returning false lets the view handle the
        // touch as usual.
        if (CommonWebViewActivity.this.fontSizeSettingView != null) {
          CommonWebViewActivity.this.fontSizeSettingView.setVisibility(View.GONE);
        }
        return false;
      }
    });
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      // Removes the searchBoxJavaBridge_ object that older system web views exposed to page
      // scripts.
      this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
    }
    // The font panel starts on the app's saved font level.
    this.fontSizeSettingView.setSelectedItem(FontSizeManager.getInstance().getFontLevel());
    // A cookie from the caller is set for the start URL before the first load.
    if (!TextHelper.isEmpty(this.cookieString)) {
      DocDriveAuthHelper.setCookie(this.mUrl, this.cookieString);
    }
    loadUrlChecked(this.webView, this.mUrl);
  }
  
  /**
   * Returns true only when mUrl exactly equals one of four fixed URLs; any change, even in the
   * query, gives false.
   */
  @Override
  public boolean isLoginActivity()
  {
    if ((!TextHelper.isEmpty(this.mUrl)) && ((this.mUrl.equals("https://work.app.example/eula?mobile=true")) || (this.mUrl.equals("https://work.app.example/privacy?mobile=true")) || (this.mUrl.equals("https://support.app.example/touch/faq/160708nABv2q160708YFVv22.html?platform=15")) || (this.mUrl.equals("https://work.app.example/help?person_id=0&doc_id=13129")))) {
      return true;
    }
    return false;
  }
  
  @Override
  public boolean needCheckProfileSoc()
  {
    return false;
  }
  
  /**
   * Dispatches picker results by request code: 101 sends the saved image, 102 forwards the related
   * message or attachment, 113 forwards the page link and 114 mails it. 101 runs whenever data and
   * mPath are present, whatever the result code.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode)
    {
    case 101: 
      if ((data != null) && (!TextUtils.isEmpty(this.mPath)))
      {
        IContactItem[] items = ISelectFactory.get().getSelectedResultFromIntent(data);
        List<User> users = new ArrayList<>();
        final SendExtraInfo extraInfo = new SendExtraInfo(IMsg.get().parseRichMessage(data));
        // Conversations (type 3) get the image and then the picker's rich text directly; users
        // (type 1) are grouped into one new conversation.
        for (IContactItem item : items)
        {
          int itemType = item.getType();
          if (itemType != 1)
          {
            if (itemType == 3)
            {
              IMsg.get().sendImageMessage(this, item.getItemId(), this.mPath, null);
              IMsg.get().sendTextualMessage(null, item.getItemId(), extraInfo.getRichMessage(), extraInfo, null);
            }
          }
          else {
            users.add(item.getUser());
          }
        }
        if (!ResourceUtil.isEmpty(users))
        {
          User[] userArray = users.toArray(new User[users.size()]);
          IConversation.get().createConversation(userArray, new ICommonConversationOperateCallback()
          {
            public void onResult(int errorCode, Conversation conversation, String errorMsg)
            {
              Logger.important("CommonWebViewActivity", new Object[] { "users create conv erro:", Integer.valueOf(errorCode), errorMsg });
              // Error 6 is handled like success: the image and text go to the returned
              // conversation when there is one.
              if ((errorCode != 0) && (errorCode != 6))
              {
                IConversation.get().checkConversationErrorCode(CommonWebViewActivity.this, errorCode, errorMsg, new Object[] { Boolean.valueOf(true) });
              }
              else if (conversation != null)
              {
                IMsg.get().sendImageMessage(CommonWebViewActivity.this, IConversation.get().getConvsationId(conversation), CommonWebViewActivity.this.mPath, null);
                IMsg.get().sendTextualMessage(null, IConversation.get().getConvsationId(conversation), extraInfo.getRichMessage(), extraInfo, null);
                ToastUtil.showResToast(2131828134, 1);
              }
            }
          });
        }
      }
      break;
    case 102: 
      if ((data != null) && (resultCode == Activity.RESULT_OK)) {
        forwardToMail(data);
      }
      break;
    case 113: 
      if ((data != null) && (resultCode == Activity.RESULT_OK)) {
        forwardLinkMessage(data);
      }
      break;
    case 114: 
      if ((data != null) && (resultCode == Activity.RESULT_OK)) {
        forwardToContacts(data);
      }
      break;
    default: 
      break;
    }
  }
  
  /**
   * mUrl is read before super.onCreate, so anything the base onCreate consults can already see the
   * start URL.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    this.mUrl = getIntent().getStringExtra("extra_web_url");
    super.onCreate(savedInstanceState);
  }
  
  /**
   * Destroys the web view before the base class tears the activity down.
   */
  @Override
  public void onDestroy()
  {
    if (this.webView != null) {
      this.webView.destroy();
    }
    super.onDestroy();
  }
  
  /**
   * Opens a file preview with a name guessed from the URL, the content disposition and the MIME
   * type, passing the current page URL along.
   */
  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
  {
    Logger.d("CommonWebViewActivity", new Object[] { "onDownloadStart", url, "contentDisposition", contentDisposition, " mimeType ", mimeType, " contentLength: ", Long.valueOf(contentLength), " userAgent: ", userAgent });
    String pageUrl;
    if (this.webView == null) {
      pageUrl = null;
    } else {
      pageUrl = this.webView.getUrl();
    }
    ILaunch.get().startFilePreview(this, FileNameHelper.guessFileName(url, contentDisposition, mimeType), url, contentLength, url, pageUrl);
  }
  
  /**
   * http pages forward as a link through request 113; otherwise a related message or a mail
   * forwards through 102, and a local page with neither does nothing.
   */
  protected void onForwardMsg()
  {
    if (ResourceUtil.isHttpUrl(this.mUrl)) {
      ISelectFactory.get().openSelectForMsgForward(this, 113, 0L, ICollectionFile.get().get_COLLECTION_FORWARD_FLAG(), null);
    } else if ((this.relatedMessageId > 0L) || (this.mail != null)) {
      ISelectFactory.get().openSelectForMsgForward(this, 102, this.relatedConvId, this.relatedMessageId, String.valueOf(this.relatedMessageSubId));
    }
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only the first event of a back press is handled, so holding the key does not walk back
    // several pages.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      return handleBack();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  /**
   * Shows the image menu when the press lands on an image. For an IX5WebViewBase view the bitmap
   * comes with the hit test; for a system web view the image is loaded by URL and the menu shows
   * at once if a drawable is returned, or later from the loader callback. Returns false on every
   * path.
   */
  @Override
  public boolean onLongClick(View view)
  {
    boolean isX5WebView = view instanceof IX5WebViewBase;
    Bitmap bitmap = null;
    if (isX5WebView)
    {
      IX5WebViewBase.HitTestResult hitTestResult;
      try
      {
        hitTestResult = ((IX5WebViewBase)view).getHitTestResult();
      }
      catch (Throwable e)
      {
        hitTestResult = null;
      }
      if (hitTestResult != null)
      {
        String imageUrl = "";
        try
        {
          if ((hitTestResult.getData() instanceof IX5WebViewBase.HitTestResult.ImageAnchorData))
          {
            IX5WebViewBase.HitTestResult.ImageAnchorData anchorData = (IX5WebViewBase.HitTestResult.ImageAnchorData)hitTestResult.getData();
            imageUrl = anchorData.mPicUrl;
            bitmap = anchorData.getBitmap();
          }
          else if ((hitTestResult.getData() instanceof IX5WebViewBase.HitTestResult.ImageData))
          {
            IX5WebViewBase.HitTestResult.ImageData imageData = (IX5WebViewBase.HitTestResult.ImageData)hitTestResult.getData();
            imageUrl = imageData.mPicUrl;
            bitmap = imageData.getBitmap();
          }
          // An image hit without a URL is ignored even when a bitmap is present.
          if (TextHelper.isEmpty(imageUrl)) {
            return false;
          }
          if (bitmap != null)
          {
            Logger.d("CommonWebViewActivity", new Object[] { "onLongClick image", imageUrl });
            showImageMenu(bitmap);
            return false;
          }
          return false;
        }
        catch (Exception e)
        {
          Logger.e("CommonWebViewActivity", new Object[] { "onLongClick : %s", e.getMessage() });
          return false;
        }
      }
    }
    else if ((view instanceof android.webkit.WebView))
    {
      android.webkit.WebView.HitTestResult hitTestResult;
      try
      {
        hitTestResult = ((android.webkit.WebView)view).getHitTestResult();
      }
      catch (Throwable e)
      {
        hitTestResult = null;
      }
      try
      {
        if ((hitTestResult != null) && ((hitTestResult.getType() == android.webkit.WebView.HitTestResult.IMAGE_TYPE) || (hitTestResult.getType() == android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)))
        {
          String imageUrl = "";
          if ((hitTestResult.getType() == android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) || (hitTestResult.getType() == android.webkit.WebView.HitTestResult.IMAGE_TYPE)) {
            imageUrl = hitTestResult.getExtra();
          }
          if (imageUrl != null)
          {
            // The callback path shows nothing once the activity is finishing.
            BitmapDrawable drawable = ImageLoader.getInstance().loadDrawable(imageUrl, 3, null, new ImageLoadCallback()
            {
              @Override
              public void onCallBack(Object key, int status, BitmapDrawable drawable)
              {
                if ((drawable != null) && (!CommonWebViewActivity.this.isFinishing())) {
                  CommonWebViewActivity.this.showImageMenu(drawable.getBitmap());
                }
              }
            });
            if (drawable != null) {
              showImageMenu(drawable.getBitmap());
            }
          }
          Logger.d("CommonWebViewActivity", new Object[] { "android.webkit.WebView|onLongClick image", imageUrl });
        }
      }
      catch (Exception e)
      {
        Logger.e("CommonWebViewActivity", new Object[] { "android.webkit.WebView|onLongClick : %s", e.getMessage() });
      }
    }
    return false;
  }
  
  /**
   * The icon script runs only when no icon URL is known yet, while the description script always
   * runs 300 ms later; both report back through onJsPrompt.
   */
  public void onPageLoaded(final WebView view, String url)
  {
    Logger.d("CommonWebViewActivity", new Object[] { "onPageFinished " });
    // injected scripts report the page icon and description back through prompt()
    if (TextHelper.isEmpty(this.imageContentUrl)) {
      this.mHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          // The script takes the first link whose rel marks an icon, else an img whose src
          // mentions logo, and resolves it to an absolute URL through a temporary img element.
          CommonWebViewActivity.this.loadUrlChecked(view, "javascript:function qualifyURL() {\tvar url = '';\tvar img = document.createElement('img');\tvar nodeList = document.getElementsByTagName('link');\tvar imgListItem = document.getElementsByTagName('img');\tfor (var i = 0; i < nodeList.length; i++) {\t\tif ((nodeList[i].getAttribute('rel') == 'apple-touch-icon') ||\t\t\t(nodeList[i].getAttribute('rel') == 'apple-touch-icon-precomposed') ||\t\t\t(nodeList[i].getAttribute('rel') == 'icon') ||\t\t\t(nodeList[i].getAttribute('rel') == 'Bookmark') ||\t\t\t(nodeList[i].getAttribute('rel') == 'shortcut icon')) {\t\t\turl = nodeList[i].getAttribute('href');\t\t\tbreak;\t\t};\t};\tif (url == '') {\t\tfor (var i = 0; i < imgListItem.length; i++) {\t\t\turl = imgListItem[i].getAttribute('src');\t\t\tif(url.match('logo')){               if(imgListItem[i].width <= imgListItem[0].width) {                   url = imgListItem[0].getAttribute('src');\t            }\t\t\t\tbreak;\t\t\t}\t\t}\t};\timg.src = url;\turl = img.src;\timg.removeAttribute('src');\treturn url;};javascript:window.window.prompt('parsecontenticon:'+ qualifyURL());");
        }
      });
    }
    this.mHandler.postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        // Sends the description meta content, or the whole page text when there is none;
        // getShareDescription later cuts it to 50 characters.
        CommonWebViewActivity.this.loadUrlChecked(view, "javascript:var getDescription = function(){var nodeList = document.getElementsByName(\"description\"); if(nodeList.length > 0) return nodeList[0].getAttribute(\"content\");  else return   document.documentElement.innerText;};;javascript:window.window.prompt('parsecontentdesp:'+ getDescription());");
      }
    }, 300L);
  }
  
  /**
   * Reloads the current page; the menu and the sign-in error retry both use it.
   */
  protected void onRefresh()
  {
    if (this.webView != null) {
      this.webView.reload();
    }
  }
  
  /**
   * Button 1 is the back button and 32 the more button set up in initTopBar.
   */
  @Override
  public void onTopBarViewButtonClicked(View view, int buttonId)
  {
    if (buttonId == 1) {
      handleFinish();
    } else if (buttonId == 32) {
      showDropdownMenu(view);
    }
  }
  
  /**
   * Opens the current page URL, not mUrl, in an outside app.
   */
  protected void openInBrowser()
  {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(getPageUrl()));
    startActivity(intent);
  }
  
  /**
   * timeline is false for menu item 2 and true for item 9.
   */
  protected void shareWebPage(boolean timeline)
  {
    ShareManager.getInstance().shareLink(getPageUrl(), getPageTitle(), getShareDescription(), this.pageIcon, timeline, null);
  }
  
  /**
   * Shows the font panel above other views with the font engine's saved size selected.
   */
  protected void showFontSizeSetting()
  {
    if (this.fontSizeSettingView != null)
    {
      this.fontSizeSettingView.setVisibility(View.GONE);
      this.fontSizeSettingView.setVisibility(View.VISIBLE);
      this.fontSizeSettingView.setSelectedItem(ISetting.get().getFontEngineFontSize());
      this.fontSizeSettingView.bringToFront();
      this.fontSizeSettingView.invalidate();
    }
  }
  
  /**
   * Reuses one dialog until hideProgressDialog clears it; errors from show are logged.
   */
  public void showProgressDialog()
  {
    if (this.progressDialog == null)
    {
      this.progressDialog = DialogUtil.createProgressDialog(this);
      this.progressDialog.setCanceledOnTouchOutside(false);
    }
    try
    {
      this.progressDialog.show();
    }
    catch (Exception e)
    {
      Logger.important("CommonWebViewActivity", new Object[] { "checkAndShowProgress", e });
    }
  }
  
  /**
   * Maps levels 1 to 5 onto the web view text sizes, with 4 and 5 both LARGEST, while other values
   * keep the current size. The enum ordinal is saved under web_view_font_config, then the page
   * reloads and the font panel hides; for example level 2 stores the ordinal of NORMAL.
   */
  public void setFontSize(int fontSize)
  {
    WebSettings settings = this.webView.getSettings();
    WebSettings.TextSize textSize = settings.getTextSize();
    if (fontSize == 1) {
      textSize = WebSettings.TextSize.SMALLER;
    } else if (fontSize == 2) {
      textSize = WebSettings.TextSize.NORMAL;
    } else if (fontSize == 3) {
      textSize = WebSettings.TextSize.LARGER;
    } else if ((fontSize == 4) || (fontSize == 5)) {
      textSize = WebSettings.TextSize.LARGEST;
    }
    ConfigFactory.getInstance().getPreference().setInt("web_view_font_config", textSize.ordinal());
    settings.setTextSize(textSize);
    this.webView.reload();
    if (this.fontSizeSettingView != null) {
      this.fontSizeSettingView.setVisibility(View.GONE);
    }
  }
  
  /**
   * http pages are saved as a link message. A related message opened from favorites and already
   * favorited is removed and the page closes; otherwise it is added when its conversation id is
   * known. A mail attachment goes to the mail service.
   */
  protected void addToFavorites()
  {
    if (ResourceUtil.isHttpUrl(this.mUrl))
    {
      MessageItem messageItem = IMsg.get().initMsgItem();
      messageItem.setSenderId(MK.service(IAccount.class).getLoginUserId());
      messageItem.setSendTime((int)(System.currentTimeMillis() / 1000L));
      messageItem.setContentType(13);
      messageItem.setLinkMessage(buildLinkMessage());
      ICollectionFile.get().addSingleFavoriteItem(messageItem, this, null);
    }
    else if (this.relatedMessageId > 0L)
    {
      boolean isFavorited = ICollectionFile.get().checkSelectMessageFavoriteState(this.relatedMessageId);
      boolean fromFavorites = this.fromType == 3;
      CollectionEntity entity = ICollectionFile.get().getSelectedMessageEntity();
      if ((isFavorited) && (entity != null) && (fromFavorites))
      {
        // The entity's local id is cast to int before the cancel call.
        ICollectionFile.get().cancelFavoriteByLocalId((int)entity.getLocalId());
        finish();
      }
      else if (this.relatedConvId > 0L)
      {
        ICollectionFile.get().addSingleFavoriteItem(this.relatedConvId, this.relatedMessageId, this.relatedMessageSubId, this);
      }
    }
    else if (this.mail != null)
    {
      IMail.get().collectMailAttach(this, this.mail, this.mailAttachmentIndex);
    }
  }
  
  /**
   * Copies the current page URL, which may differ from mUrl.
   */
  protected void copyUrl()
  {
    ResourceUtil.copyToClipboard("weblinkurl", getPageUrl());
    ToastUtil.showTextToast(ResourceUtil.getString(2131828129), 1);
  }
  
  /**
   * Without a mail app the install dialog shows instead of the picker; the picker result comes
   * back under request code 114.
   */
  protected void openMailForward()
  {
    if (!IMail.get().isMailAvailable()) {
      IMail.get().showMailAppInstallDialog(this);
    } else {
      ISelectFactory.get().openSelectForMsgForward(this, 114, 0L, ICollectionFile.get().get_COLLECTION_FORWARD_FLAG(), null);
    }
  }
}
