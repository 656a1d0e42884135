/*
 * Shows a large preview of one emoji: while it is not yet a decoded GIF, a lazily inflated
 * progress view is shown in place of the GIF view, and a successful load result for that same
 * emoji swaps them back. setEmojiInfo picks the starting state and hands the info to the
 * EmojiGifView, and initView registers this view as that view's callback. Results are matched by
 * MD5 against the current emoji, so a late result for an emoji shown earlier leaves the display
 * alone. Search results take their own branch, which reaches the same visible outcome.
 */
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

public class ExpressionPanelPreviewView extends RelativeLayout
  implements EmojiFileLoadListener
{
  private static final String TAG = "ExpressionPanelPreviewView";
  private EmojiGifView gifView;
  private EmojiInfo emojiInfo;
  private View mProgressBar;

  public ExpressionPanelPreviewView(Context context)
  {
    this(context, null);
  }
  
  public ExpressionPanelPreviewView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initData(context, attrs);
    initLayout(LayoutInflater.from(context));
    bindView();
    initView();
  }
  
  private void setEmojiInfoFromSearch(EmojiInfo info)
  {
    // A placeholder resource is set first so the previous emoji does not stay on screen while the
    // new one loads.
    this.gifView.setImageResource(2131236470);
    this.emojiInfo = info;
    if (this.emojiInfo == null)
    {
      Logger.d(TAG, new Object[] { "setEmojiInfo", "null == emojiInfo" });
      return;
    }
    Logger.d(TAG, new Object[] { "setEmojiInfo", info });
    if ((info.isDecoded()) && (info.isGif()))
    {
      // Passing false avoids inflating the stub only in order to hide it.
      ViewUtils.hide(getProgressBar(false));
      ViewUtils.show(this.gifView);
    }
    else
    {
      ViewUtils.show(getProgressBar(true));
      ViewUtils.hide(this.gifView);
    }
    this.gifView.setEmojiInfo(info);
  }
  
  private View getProgressBar(boolean create)
  {
    if ((this.mProgressBar == null) && (create)) {
      // Inflated once on first need; later calls return the same view whatever create is.
      this.mProgressBar = ViewUtils.inflateViewStub(this, 2131305305, 2131299395);
    }
    return this.mProgressBar;
  }
  
  public void onProgress(EmojiInfo info, int current, int total) {}
  
  public void onResult(EmojiInfo info, boolean success)
  {
    Logger.d(TAG, new Object[] { "onResult", info, Boolean.valueOf(success) });
    // All three must hold: a non-null info, an MD5 equal to the current emoji's, and success. A
    // failed load keeps the progress view up, and a result for an emoji that was since replaced is
    // ignored.
    if ((info != null) && (TextUtils.equals(EmojiInfo.getMd5(info), EmojiInfo.getMd5(this.emojiInfo))) && (success))
    {
      ViewUtils.hide(getProgressBar(false));
      ViewUtils.show(this.gifView);
    }
  }
  
  public void bindView()
  {
    this.gifView = ((EmojiGifView)ViewUtils.findView(this, 2131299396));
  }
  
  public void initData(Context context, AttributeSet attrs) {}
  
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131494295, this);
  }
  
  public void initView()
  {
    // Registers this view for load results from the GIF view, which onResult handles.
    this.gifView.setCallback(this);
  }
  
  public void setEmojiInfo(EmojiInfo info)
  {
    if ((info != null) && (info.isFromSearch()))
    {
      setEmojiInfoFromSearch(info);
      return;
    }
    // Same placeholder step as the search branch, so each new emoji starts from a blank look.
    this.gifView.setImageResource(2131236470);
    this.emojiInfo = info;
    if (this.emojiInfo == null)
    {
      Logger.d(TAG, new Object[] { "setEmojiInfo", "null == emojiInfo" });
      return;
    }
    Logger.d(TAG, new Object[] { "setEmojiInfo", info });
    // Not decoded or not a GIF means the file still needs work, so progress is shown; only a
    // decoded GIF shows the GIF view directly.
    if ((info != null) && ((!info.isDecoded()) || (!info.isGif())))
    {
      ViewUtils.show(getProgressBar(true));
      ViewUtils.hide(this.gifView);
    }
    else
    {
      ViewUtils.hide(getProgressBar(false));
      ViewUtils.show(this.gifView);
    }
    this.gifView.setEmojiInfo(info);
  }
}
