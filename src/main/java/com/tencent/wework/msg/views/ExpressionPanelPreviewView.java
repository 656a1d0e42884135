package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.ui.EmojiGifView;

import unnamed.EmojiFileLoadListener;
import unnamed.Logger;
import unnamed.ViewUtils;

/**
 * Shows one emoji as a GIF. A lazily inflated progress bar is shown while the emoji is not yet a
 * decoded GIF.
 */
public class ExpressionPanelPreviewView extends RelativeLayout
  implements EmojiFileLoadListener
{
  private static final String TAG = "ExpressionPanelPreviewView";
  private EmojiGifView gifView;
  private EmojiInfo emojiInfo;
  private View mProgressBar;

  public ExpressionPanelPreviewView(Context paramContext)
  {
    this(paramContext, null);
  }
  
  public ExpressionPanelPreviewView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initData(paramContext, paramAttributeSet);
    initLayout(LayoutInflater.from(paramContext));
    bindView();
    initView();
  }
  
  private void setEmojiInfoFromSearch(EmojiInfo paramEmojiInfo)
  {
    // The placeholder is set first so that the previous emoji never stays visible, including when
    // null is passed.
    this.gifView.setImageResource(2131236470);
    this.emojiInfo = paramEmojiInfo;
    if (this.emojiInfo == null)
    {
      Logger.d(TAG, new Object[] { "setEmojiInfo", "null == emojiInfo" });
      return;
    }
    Logger.d(TAG, new Object[] { "setEmojiInfo", paramEmojiInfo });
    // Only a decoded GIF is shown directly. Anything else shows the progress bar until onResult
    // reports success.
    if ((paramEmojiInfo.isDecoded()) && (paramEmojiInfo.isGif()))
    {
      ViewUtils.hide(getProgressBar(false));
      ViewUtils.show(this.gifView);
    }
    else
    {
      ViewUtils.show(getProgressBar(true));
      ViewUtils.hide(this.gifView);
    }
    this.gifView.setEmojiInfo(paramEmojiInfo);
  }
  
  /**
   * Inflates the progress bar stub only when asked. With false it returns null until the stub has
   * been inflated.
   */
  private View getProgressBar(boolean paramBoolean)
  {
    if ((this.mProgressBar == null) && (paramBoolean)) {
      this.mProgressBar = ViewUtils.inflateViewStub(this, 2131305305, 2131299395);
    }
    return this.mProgressBar;
  }
  
  public void onProgress(EmojiInfo paramEmojiInfo, int paramInt1, int paramInt2) {}
  
  public void onResult(EmojiInfo paramEmojiInfo, boolean paramBoolean)
  {
    Logger.d(TAG, new Object[] { "onResult", paramEmojiInfo, Boolean.valueOf(paramBoolean) });
    // Failed loads and results for any emoji other than the current one, compared by MD5, are
    // ignored. A late load therefore cannot reveal the GIF of an emoji that has been replaced.
    if ((paramEmojiInfo != null) && (TextUtils.equals(EmojiInfo.getMd5(paramEmojiInfo), EmojiInfo.getMd5(this.emojiInfo))) && (paramBoolean))
    {
      ViewUtils.hide(getProgressBar(false));
      ViewUtils.show(this.gifView);
    }
  }
  
  public void bindView()
  {
    this.gifView = ((EmojiGifView)ViewUtils.findView(this, 2131299396));
  }
  
  public void initData(Context paramContext, AttributeSet paramAttributeSet) {}
  
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(2131494295, this);
  }
  
  public void initView()
  {
    // Registers this view to receive load progress and results from the GIF view.
    this.gifView.setCallback(this);
  }
  
  public void setEmojiInfo(EmojiInfo paramEmojiInfo)
  {
    // Search results take a separate path that follows the same display rules.
    if ((paramEmojiInfo != null) && (paramEmojiInfo.isFromSearch()))
    {
      setEmojiInfoFromSearch(paramEmojiInfo);
      return;
    }
    this.gifView.setImageResource(2131236470);
    this.emojiInfo = paramEmojiInfo;
    if (this.emojiInfo == null)
    {
      Logger.d(TAG, new Object[] { "setEmojiInfo", "null == emojiInfo" });
      return;
    }
    Logger.d(TAG, new Object[] { "setEmojiInfo", paramEmojiInfo });
    if ((paramEmojiInfo != null) && ((!paramEmojiInfo.isDecoded()) || (!paramEmojiInfo.isGif())))
    {
      ViewUtils.show(getProgressBar(true));
      ViewUtils.hide(this.gifView);
    }
    else
    {
      ViewUtils.hide(getProgressBar(false));
      ViewUtils.show(this.gifView);
    }
    this.gifView.setEmojiInfo(paramEmojiInfo);
  }
}
