/*
 * An editable emoji text view that turns text into clickable link spans and holds back each span
 * tap until it can tell a single tap from a double tap. Span taps come in through openSpanUrl or
 * onSpanIntentClick and both go to onSpanClick. That method checks the time since lastTapTime,
 * which onTouchEvent sets, and posts a delayed message 1000 carrying the URL or Intent.
 * singleTapHandler then sends tel, mailto and http URLs to messageLinkClickListener, and gives
 * Intents to intentSpanListener, starting them itself if the listener does not consume them. An
 * ACTION_DOWN that arrives while a message is pending cancels it. A long press on a selected email
 * address can show a one-item dialog instead.
 */
package com.tencent.wework.msg.views.span;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.WwLinkify;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLinkHandler;
import unnamed.ResourceUtil;
import unnamed.AttrIds;
import unnamed.DialogUtil;
import unnamed.IntentSpanListener;
import unnamed.IntentUtil;
import unnamed.LinkMovementHelper;
import unnamed.LinkStyle;
import unnamed.ListDialog.ListItemClickListener;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.MessageLinkClickListener;
import unnamed.SpanHost;

public class SpanEditText
  extends EmojiconEditText
  implements SpanHost {
  private static final String TAG = "SpanEditText";
  /**
   * Link and background colours handed to WwLinkify in linkify; both change only through
   * setLinkColor.
   */
  private int mBgColor = 0;
  /**
   * Uptime of the last ACTION_DOWN that found no pending tap. cancelPendingTap resets it to 0, so
   * durUp becomes the whole uptime, well above 180 ms, and any span click before the next down is
   * dropped.
   */
  private long lastTapTime = 0;
  private int mLinkColor = LinkStyle.LINK_COLOR;
  private int autoLinkMask;
  private MessageLinkClickListener messageLinkClickListener;
  private IntentSpanListener intentSpanListener;
  private boolean emailLinkEnabled;
  /**
   * When true, setText puts back the link movement method and turns off focus and click handling
   * after each text change.
   */
  private boolean forceEventToParent = false;
  /**
   * Runs on the main looper and handles only message 1000, whose obj is either a URL String or an
   * Intent.
   */
  private Handler singleTapHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1000:
          Logger.d(TAG, "handleMessage", msg.obj);
          if ((msg.obj instanceof String)) {
            String url = (String) msg.obj;
            if ((messageLinkClickListener != null) && !TextUtils.isEmpty(url)) {
              // The lowercased copy is used only to match prefixes; the mailto and http branches
              // still read the original msg.obj.
              url = url.toLowerCase();
              if (url.startsWith("tel:")) {
                // tel:
                final String tel = url.substring(4);
                messageLinkClickListener.onPhoneClick(tel);
              } else if (url.startsWith("mailto:")) {
                // mailto:
                Uri uri = Uri.parse((String) msg.obj);
                final String adress = uri.getSchemeSpecificPart();
                messageLinkClickListener.onMailClick(adress);
              } else if (url.startsWith("http")
                           || url.startsWith("https")) {
                // http/https
                messageLinkClickListener.onUrlClick((String) msg.obj);
              }
            }
          } else if ((msg.obj instanceof Intent)) {
            Intent intent = (Intent) msg.obj;
            // onSpanIntentClick() 的调用，会多带一个keyName
            String keyName = intent.getStringExtra("internal_extra_key_intent_span_name");
            boolean consumed = false;
            if (intentSpanListener != null) {
              consumed = intentSpanListener.onIntentSpanClick(intent, keyName);
            }
            // With no listener, or one that returns false, the Intent is started directly.
            if (!consumed) {
              IntentUtil.startActivity(getContext(), intent);
            }
          }
          break;

        default:
          break;
      }
    }

  };

  public SpanEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Adds LinkStyle.AUTO_LINK_MASK to whatever mask the base view read from XML.
    autoLinkMask = getAutoLinkMask() | LinkStyle.AUTO_LINK_MASK;
    setMovementMethod(LinkMovementHelper.getInstance());
    if (context instanceof Activity) {
      // A listener is set by default only for Activity contexts; otherwise URL, phone and mail
      // taps do nothing until setIOnMessageLinkClickListener is called.
      messageLinkClickListener = new ActivityLinkHandler((Activity) context);
    }
  }

  /**
   * The constructor does not call this, so emailLinkEnabled stays false unless a caller invokes
   * it. Only the styled attribute at index 2 is read.
   */
  public void initData(Context context, AttributeSet attrs) {
    if (attrs == null) {
      return;
    }
    if (context == null) {
      return;
    }
    TypedArray typedArray = null;
    typedArray = context.obtainStyledAttributes(attrs, AttrIds.SPAN_EDIT_TEXT);
    for (int i = 0; i < typedArray.getIndexCount(); i++) {
      int attr = typedArray.getIndex(i);
      if (attr == 2) {
        emailLinkEnabled = typedArray.getBoolean(attr, false);
      }
    }
    typedArray.recycle();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        // 当前处理策略，双击屏幕，不会响应 span 点击
        boolean hasSingleTap = singleTapHandler.hasMessages(1000);
        Logger.t(TAG,
                    "onTouchEvent hasSingleTap: ",
                    hasSingleTap);
        if (!hasSingleTap) {
          lastTapTime = SystemClock.uptimeMillis();
        } else {
          Logger.t(TAG,
                      "onTouchEvent disallow onSpanClick mSingleTapConfirmedHandler because of DOUBLE TAP");
          cancelPendingTap();
        }
        break;
      default:
        break;
    }
    // Exceptions from the base handler are swallowed, and the event is then reported as not
    // handled.
    try {
      return super.onTouchEvent(event);
    } catch (Exception e) {
    }
    return false;
  }

  @Override
  public boolean performLongClick() {
    int selectionEnd = getSelectionEnd();
    if (selectionEnd > 0) {
      CharSequence selection = getText().subSequence(getSelectionStart(), selectionEnd);
      // If the selection is an email address and the dialog opens, the normal long-click handling
      // is skipped.
      return handleMailLongClick(selection.toString()) || super.performLongClick();
    }
    return super.performLongClick();
  }

  public boolean handleMailLongClick(String adress) {
    if (emailLinkEnabled && ResourceUtil.isEmail(adress)) {
      List<ListItem> items = new ArrayList<ListItem>();
      items.add(new ListItem(ResourceUtil.getString(2131829933), 0));
      DialogUtil.showListDialog(getContext(), adress, items, new ListItemClickListener() {
        @Override
        public void onListItemClick(ListItem item) {
          // The dialog has a single item, so any pick sends the address to the "mail" action.
          ResourceUtil.handleAction("mail", adress);
        }

      });
      return true;
    }
    return false;
  }

  private boolean onSpanClick(String url, Intent intent) {
    // A null URL is consumed with no action. onSpanIntentClick passes "" rather than null, so
    // Intent clicks get past this check.
    if (null == url) {
      Logger.t(TAG, "onSpanClick interrupt null url");
      return true;
    }
    long durUp = SystemClock.uptimeMillis() - lastTapTime;
    if (singleTapHandler.hasMessages(1000)) {
      // double tap
      Logger.t(TAG,
                  "onSpanClick interrupted check DOUBLE_TAP_TIMEOUT#2: ",
                  LinkStyle.DOUBLE_TAP_TIMEOUT,
                  (LinkStyle.DOUBLE_TAP_TIMEOUT - durUp));
      // A second span click while the first is still waiting cancels both.
      cancelPendingTap();
      return true;
    } else {
      // Example: a down at 1000 ms and this call at 1120 ms gives durUp 120, which passes. A call
      // at 1200 ms gives 200, which exceeds 180, so the press counts as held too long and is
      // consumed.
      if (180L < durUp) {
        // up 事件等得太久了
        Logger.t(TAG,
                    "onSpanClick interrupted because of TAP_TIMEOUT: ",
                    180L,
                    durUp);
        return true;
      }
    }
    String scheme = Uri.parse(url).getScheme();
    if (scheme != null) {
      scheme = scheme.toLowerCase();
    }
    // 因为很多 span 都 linkify 所以这里这种特定的情况才拦截。
    // 只拦截特定 scheme 的URL或带 intent 的单击。其他URL的单击交给系统处理
    if (LinkStyle.INTERCEPT_SCHEMES.contains(scheme) || null != intent) {
      // Subtracting the time already passed makes the action fire DOUBLE_TAP_TIMEOUT after the
      // down, not after the click.
      long wait = (LinkStyle.DOUBLE_TAP_TIMEOUT - durUp);
      Logger.t(TAG,
                  "onSpanClick interrupted wait for check DOUBLE_TAP_TIMEOUT#1: ",
                  LinkStyle.DOUBLE_TAP_TIMEOUT,
                  wait);
      // 延迟是为了等待双击事件。
      singleTapHandler.removeMessages(1000);
      Message message = Message.obtain();
      message.what = 1000;
      // An empty URL marks an Intent click, so the Intent becomes the payload.
      message.obj = TextUtils.isEmpty(url) ? intent : url;
      singleTapHandler.sendMessageDelayed(message, wait);
    } else {
      Logger.d(TAG, "onSpanClick ret", false);
      // Returning false leaves the click to the default link handling.
      return false;
    }
    return true;
  }


  /**
   * Dropping the pending message and zeroing lastTapTime together make sure no delayed action
   * fires for the cancelled sequence.
   */
  private void cancelPendingTap() {
    singleTapHandler.removeMessages(1000);
    lastTapTime = 0;
  }


  public boolean onSpanIntentClick(Intent intent, String keyName) {
    if (intent != null) {
      intent.putExtra("internal_extra_key_intent_span_name", keyName);
    }
    // The key name travels inside the Intent, where the handler reads it back when the delayed
    // message runs.
    return onSpanClick("", intent);
  }

  @Override
  public boolean openSpanUrl(String url) {
    return onSpanClick(url, null);
  }

  public void setLinkColor(int linkColor, int bgColor) {
    mLinkColor = linkColor;
    mBgColor = bgColor;
  }

  public void setIOnMessageLinkClickListener(MessageLinkClickListener l) {
    messageLinkClickListener = l;
  }

  public void setOnMessageIntentSpanLisener(IntentSpanListener l) {
    this.intentSpanListener = l;
  }

  public void setAutoLinkMaskCompat(int mask) {
    autoLinkMask = mask;
  }

  public int getAutoLinkMaskCompat() {
    return autoLinkMask;
  }

  /**
   * With a zero mask nothing is linkified; otherwise only non-empty text is.
   */
  public boolean shouldLinkify(CharSequence text) {
    if (autoLinkMask == 0) {
      return false;
    } else {
      return text != null && text.length() > 0;
    }
  }

  @Override
  public void setText(CharSequence text, BufferType type) {
    // The base setText can replace the movement method, so it is restored below.
    super.setText(text, type);
    // 重新设置 movement, 因为 setText对movement有修改
    if (forceEventToParent && getLinksClickable()) {
      setMovementMethod(LinkMovementHelper.getInstance());
      setFocusable(false);
      setClickable(false);
      setLongClickable(false);
    }
  }

  @Override
  public void linkify(SpannableStringBuilder text) {
    setLinksClickable(true);
    // This view is passed as the SpanHost, together with the current mask and colours.
    WwLinkify.addLinks(text, autoLinkMask, mLinkColor, mBgColor, 0, this);
  }

  public void setNeedForceEventToParent(boolean force) {
    this.forceEventToParent = force;
  }

  public void setUserSceneType(UserSceneType userSceneType) {
    // Has no effect when no link listener is set.
    if (this.messageLinkClickListener != null) {
      this.messageLinkClickListener.setUserSceneType(userSceneType);
    }
  }
}
