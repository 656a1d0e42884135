/*
 * Base for mini-program message rows; the incoming and outgoing subclasses supply render.
 * bindConversationItem resets cached state when the message's link message changes, renders, and
 * subscribes to item-operation events that replay a highlight animation. Mini-program data is
 * derived from the link message lazily. The screenshot is cached as a soft reference and loaded
 * from a remote or local thumbnail, or by file id. When an asynchronous load finishes, the
 * callback stores the bitmap and calls render again on the UI thread. Tapping the content launches
 * the mini program, with the link URL as the fallback.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.primitives.Ints;
import com.tencent.mm.api.AppBrandVisitScene;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.statistics.SS;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

import unnamed.StringUtil;
import unnamed.TpfEventListener;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.AppBrandUtil;
import unnamed.MessageItem;
import unnamed.BusinessUtils;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public abstract class MessageListAppBrandBaseItemView extends MessageListCommonItemView
  implements TpfEventListener
{
  /**
   * This is the only topic the row subscribes to; onTPFEvent filters on the same string.
   */
  private static final String[] TOPICS = { "event_topic_message_item_operation" };
  private View footerView2 = null;
  private WwRichmessage.LinkMessage linkMessage;
  private WwRichmessage.WeAppMessage weAppMessage;
  /**
   * A soft reference lets the bitmap be reclaimed under memory pressure; getScreenshot then loads
   * it again.
   */
  private SoftReference<Bitmap> screenshotRef;

  /**
   * Records which message and source string the cached screenshot came from. renderScreenshot
   * compares its msgid with the current message.
   */
  private final ScreenshotKey screenshotKey = new ScreenshotKey(0L, "");
  /**
   * Updated in bindConversationItem from the mini program's username. It keeps its previous value
   * when no mini-program data can be derived.
   */
  private boolean hasContact = true;
  private boolean needsRefresh = false;

  public MessageListAppBrandBaseItemView(Context context)
  {
    super(context);
  }

  private void copyWeAppInfo()
  {
    WwRichmessage.WeAppMessage appMessage = getWeAppMessage();

    if (appMessage == null) return;

    try
    {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("appId", appMessage.appid);
      jsonObject.put("appName", appMessage.appName);
      // Uses an indent of 3 for readable output. Any JSON or clipboard error is swallowed, so the
      // debug action then does nothing.
      String jsonString = jsonObject.toString(3);
      ResourceUtil.copyToClipboard("dump", jsonString);
      ToastUtil.show("copy " + jsonString);
    } catch (Exception e) {
    }
  }

  private void openWeApp() {
    WwRichmessage.WeAppMessage appMessage = getWeAppMessage();
    if (appMessage == null) return;

    String pagePath = appMessage.pagepath;
    // this mini program also needs the conversation id appended to its page path
    if ("WEAPP_APP_ID_PLACEHOLDER".equals(appMessage.appid)) {
      pagePath = pagePath + "&esid=" + String.valueOf(conversationRemoteId);
    }
    try {
      // Scene 1007 is used for single conversations and 1008 otherwise. transformScene also
      // receives whether the page is the home page, checked against the unmodified pagepath.
      int scene = ConversationManager.getInstance().isSingleConversation(conversationLocalId) ? 1007 : 1008;
      // The fallback callback gets the link URL from getFailsafeUrl; any launch exception is
      // swallowed.
      IWxAppApi.get().AppBrandLauncher_launch(getActivity(), appMessage.username, appMessage.appid, pagePath, appMessage.pkginfoType, appMessage.version, AppBrandVisitScene.transformScene(AppBrandUtil.isHomePage(appMessage.appid, appMessage.pagepath), scene), IdKey_78503230.FromScene.CONVERSATION, IWxAppApi.get().new_WebUrlFutureCallback(getActivity(), getFailsafeUrl()));
    } catch (Exception e) {
    }
  }

  private long getLocalMsgId() {
    // Returns 0 when no message item is bound.
    if (getMessageItem() == null) return 0L;
    return getMessageItem().getLocalId();
  }

  private String getFailsafeUrl() {
    try {
      // Any exception, such as a null link message, yields the empty string.
      return StringUtil.asString(getLinkMessage().linkUrl);
    } catch (Exception e) {
    }
    return "";
  }

  protected abstract void render();

  protected void renderIconAndTitle(final ImageView icon, TextView titleView)
  {
    WwRichmessage.WeAppMessage appMessage = getWeAppMessage();
    if (appMessage == null) return;
    // The icon loads asynchronously; a failed load shows a fixed placeholder resource.
    if (icon != null)
      ImageLoader2.getInstance().loadImageAsync(appMessage.weappIconUrl, null, 3).done(new DoneCallback<BitmapDrawable>()
      {
        public void onDone(BitmapDrawable img) {
          icon.setImageDrawable(img);
        }
      }).fail(new FailCallback<Throwable>()
      {
        public void onFail(Throwable param)
        {
          icon.setImageResource(2131234460);
        }
      });
    if (titleView != null)
      titleView.setText(appMessage.appName);
  }

  protected void renderTitle(TextView titleView)
  {
    if (titleView == null) return;
    WwRichmessage.WeAppMessage appMessage = getWeAppMessage();
    if (appMessage == null) return;

    String text = appMessage.title;
    titleView.setText(text);
    // An empty title hides the view rather than leaving a blank line.
    titleView.setVisibility(StringUtil.isEmpty(text) ? View.GONE : View.VISIBLE);
  }

  private Bitmap getScreenshot()
  {
    // A live, unrecycled cached bitmap is returned without starting any load.
    if ((this.screenshotRef != null) && (this.screenshotRef.get() != null)) {
      Bitmap bitmap = this.screenshotRef.get();
      if (!bitmap.isRecycled()) {
        return bitmap;
      }
    }
    final WwRichmessage.WeAppMessage appMessage = getWeAppMessage();
    if (appMessage == null) return null;

    // Holds the message and source string at request time, so the asynchronous callback can tell
    // whether this view still shows the same message. The array lets the anonymous class read the
    // source, which is assigned after the callback is built.
    final Object [] loadKeys = new Object[2];
    loadKeys[0] = appMessage;
    ImageLoadCallback loadCallback = new ImageLoadCallback()
    {
      public void onCallBack(Object imgLocalPath, int type, BitmapDrawable drawable) {
        final WwRichmessage.WeAppMessage tempMsg = MessageListAppBrandBaseItemView.this.getWeAppMessage();
        if (tempMsg == null) return;
        if (drawable == null) return;
        try {
          // Drops results for a different message object, or for a path that does not start with
          // the requested source, because the row may have been rebound meanwhile. A cast failure
          // here is swallowed.
          if ((loadKeys[0] != tempMsg) || (!((String)imgLocalPath).startsWith((String)loadKeys[1]))) {
            return;
          }

          MessageListAppBrandBaseItemView.this.screenshotRef = new SoftReference<Bitmap>(drawable.getBitmap());
          MessageListAppBrandBaseItemView.this.screenshotKey.msgid = MessageListAppBrandBaseItemView.this.getLocalMsgId();
          MessageListAppBrandBaseItemView.this.screenshotKey.localPath = ((String)loadKeys[1]);
          // Re-renders on the UI thread so the newly cached bitmap reaches the image view.
          ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              MessageListAppBrandBaseItemView.this.render();
            }
          });
        } catch (Exception e) {
        }
      }
    };
    try
    {
      BitmapDrawable drawable = null;
      if (!StringUtil.isEmpty(appMessage.thumbUrl)) {
        loadKeys[1] = appMessage.thumbUrl;

        if (appMessage.thumbUrl.substring(0, Math.min(5, appMessage.thumbUrl.length())).toLowerCase().startsWith("http")) {
          drawable = ImageLoader2.getInstance().loadImage(appMessage.thumbUrl, 3, null, loadCallback);
        }
        else if (FileUtil.isFileExist(appMessage.thumbUrl))
          drawable = ImageLoader2.getInstance().loadImage(appMessage.thumbUrl, 3, null, loadCallback);
      }

      // Falls back to the file id when thumbUrl is empty, is neither remote nor an existing file,
      // or returned no drawable synchronously.
      if ((drawable == null) && (!StringUtil.isNullOrEmpty(appMessage.thumbFileId))) {
        loadKeys[1] = appMessage.thumbFileId;
        drawable = ImageLoader2.getInstance().loadFileImage(appMessage.thumbFileId, appMessage.thumbSize, appMessage.thumbAESKey, 3, null, null, null, null, loadCallback);
      }

      // A synchronous hit is cached at once; otherwise the callback may fill the cache later.
      if ((drawable != null) && (drawable.getBitmap() != null)) {
        this.screenshotRef = new SoftReference<Bitmap>(drawable.getBitmap());
        this.screenshotKey.msgid = getLocalMsgId();
        this.screenshotKey.localPath = ((String)loadKeys[1]);
      }

      // Returns null while a load is still pending, and also when the soft reference has been
      // cleared.
      if (this.screenshotRef != null) {
        return this.screenshotRef.get();
      }
      return null;
    }
    catch (Exception e) {
      return null;
    }
  }

  protected void renderScreenshot(ImageView imageView)
  {
    if (imageView == null) return;
    if (getWeAppMessage() == null) return;

    Bitmap screenShot = getScreenshot();
    try {
      ScreenshotKey screenshotKey = (ScreenshotKey)imageView.getTag();
      // Keeps the current image, without resetting it, when the cached key belongs to this
      // message, the view already shows something and the source path exists as a local file. A
      // remote URL never passes the file check.
      if ((getLocalMsgId() == this.screenshotKey.msgid) && (imageView.getDrawable() != null) && (FileUtil.isFileExist(this.screenshotKey.localPath))) {
        Logger.t("MessageListAppBrandBaseItemView", new Object[] { "renderScreenshot use local path:", Long.valueOf(this.screenshotKey.msgid), this.screenshotKey.localPath });

        return;
      }
    } catch (Exception e) {
    }
    // A null screenshot clears the image, so a reused row shows no stale picture.
    if (screenShot == null) {
      imageView.setImageDrawable(null);
      return;
    }

    imageView.setImageBitmap(screenShot);
    // The tag gets a copy of the key only when the key belongs to the current message; otherwise
    // it is cleared.
    if (getLocalMsgId() == this.screenshotKey.msgid)
      imageView.setTag(new ScreenshotKey(this.screenshotKey.msgid, this.screenshotKey.localPath));
    else
      imageView.setTag(null);
  }

  protected void renderBottomBar(MessageListItemViewBottomBar bottomBar)
  {
    if (bottomBar == null) return;
    bottomBar.setContent(2131233948, ResourceUtil.getString(2131820905));
  }

  @Override
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem)
  {
    super.bindConversationItem(conversationItem, messageItem);

    WwRichmessage.LinkMessage linkMessage = messageItem.getLinkMessage();
    // The check is by reference: a different object clears the derived mini-program data and the
    // screenshot, so both are rebuilt for the new message.
    if (this.linkMessage != linkMessage) {
      this.weAppMessage = null;
      this.screenshotRef = null;
      this.linkMessage = linkMessage;
    }
    WwRichmessage.WeAppMessage appMessage = getWeAppMessage();
    if (appMessage != null) {
      this.hasContact = BusinessUtils.getInstance().hasContact(appMessage.username);
    }
    render();

    // Subscribes on every bind; the topic list is the TOPICS field above.
    ResourceUtil.getEventCenter().subscribe(this, TOPICS);
    startHighlightAnimation(true);
  }

  @Override
  protected boolean isTitleShown()
  {
    return true;
  }

  @Override
  protected void showDebugInfo()
  {
    copyWeAppInfo();
  }

  @Override
  protected boolean canFavorite()
  {
    // Favoriting is allowed for incoming messages, and for outgoing ones only when they failed.
    return (!isOutgoing()) || (isFailedStatus());
  }

  @Override
  protected void collectMessage()
  {
    SS.e(79503255, "collect_mini_program", 1);
    super.collectMessage();
  }

  @Override
  protected void onContentClick()
  {
    openWeApp();
  }

  protected WwRichmessage.LinkMessage getLinkMessage() {
    return this.linkMessage;
  }

  private WwRichmessage.WeAppMessage getWeAppMessage() {
    // Cached after the first successful derivation. A null result is not cached, so it is
    // recomputed on each call.
    if (this.weAppMessage != null) {
      return this.weAppMessage;
    }
    this.weAppMessage = AppBrandUtil.getWeAppMessage(getLinkMessage());
    return this.weAppMessage;
  }

  @Override
  public int[] getMoreOperationTypes()
  {
    // Appends four operation codes to the parent's list.
    return Ints.concat(new int[][] { super.getMoreOperationTypes(), { 101, 102, 108, 105 } });
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    startHighlightAnimation(true);
  }

  @Override
  public void onTPFEvent(String tpfTopic, int tpfEventCode, int param, int tpfSubscribeLifeId, Object tpfEventData)
  {
    if (TextUtils.equals(tpfTopic, "event_topic_message_item_operation"))
    {
      // Handles events only when the subscribe life id equals this view's context hash code, which
      // ignores events meant for other screens.
      if (getContext().hashCode() != tpfSubscribeLifeId) return;

      if (tpfEventCode == 104) {
        Logger.d("MessageListAppBrandBaseItemView", new Object[] { "onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", Long.valueOf(this.mRemoteId), tpfEventData });
        if ((tpfEventData instanceof MessageID))
        {
          // Highlights only when the event's remote id matches this row's message.
          if (((MessageID)tpfEventData).getRemoteId() == this.mRemoteId)
            startHighlightAnimation(true);
        }
      }
    }
  }

  /**
   * A mutable pair of message id and source string, used both as the screenshot cache key and as
   * an image view tag.
   */
  static class ScreenshotKey {
    public long msgid;
    public String localPath;

    public ScreenshotKey(long msgid, String localPath) {
      this.msgid = msgid;
      this.localPath = localPath;
    }
  }
}
