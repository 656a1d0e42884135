/*
 * Shows a preview of an emoji found by search, with an optional add button, a row linking to where
 * the emoji came from, and a way to forward it to chats. initData reads the is-from-add flag and
 * the search key from the activity intent. initView then calls setupViews, which uses those values
 * and emojiInfo to decide whether the add button and the source row appear. addExpression collects
 * the emoji asynchronously, reports the add source against the recommendation list, and locks the
 * button on success. forwardExpression queues a built message in ForwardCache and opens the
 * contact selector, and forwardIntent later forwards whatever that cache holds.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.api.FutureCallback;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;

import unnamed.EmotionMessageHelper;
import unnamed.EmojiCollectListener;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.EmojiUtil;
import unnamed.ForwardCache;
import unnamed.MessageItem;
import unnamed.MessageManager;

public class ExpressionSearchedPreviewPopularzationFragment extends ExpressionPreviewPopularizationFragment
{
  private TextView addButton;
  /**
   * Set from the "extra_key_is_from_add" intent extra in initData; it stays false when the extra
   * is absent or reading the intent throws.
   */
  private boolean isFromAdd;
  protected Handler mHandler;
  /**
   * Set from the "extra_key_search_key" extra; when it is null or empty, reportEmotionAddSource
   * returns without reporting anything.
   */
  private String searchKey;
  private CommonItemView sourceItem;
  
  public ExpressionSearchedPreviewPopularzationFragment()
  {
    this.isFromAdd = false;
  }
  
  /**
   * The source row in setupViews and the extra menu item from hasExtraMenuItem both use this test,
   * so they appear or disappear together.
   */
  private boolean hasFromSource()
  {
    return (!StringUtil.isEmpty(this.emojiInfo.getFromDesc())) && (!StringUtil.isEmpty(this.emojiInfo.getFromUrl()));
  }
  
  private void setupViews()
  {
    // The handler runs on the main thread and handles only what == 100, clearing the loading state
    // and showing a failure toast; any other message returns false and is left unhandled.
    this.mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback()
    {
      public boolean handleMessage(Message message)
      {
        boolean handled = false;
        if (message.what == 100)
        {
          ExpressionSearchedPreviewPopularzationFragment.this.setLoading(false);
          ToastUtil.showToast(ResourceUtil.getString(2131823667), 2131234278);
          handled = true;
        }
        return handled;
      }
    });
    // The add button shows only when the page was opened for adding and no emoji with this md5
    // exists locally. Otherwise it is GONE.
    if ((EmojiUtil.getInstance().isEmojiExist(this.emojiInfo.getMd5())) || (!this.isFromAdd))
    {
      this.addButton.setVisibility(View.GONE);
    }
    else
    {
      this.addButton.setVisibility(View.VISIBLE);
      this.addButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ExpressionSearchedPreviewPopularzationFragment.this.addExpression();
        }
      });
    }
    if (hasFromSource())
    {
      this.sourceItem.setVisibility(View.VISIBLE);
      this.sourceItem.setBlackTitle(ResourceUtil.getString(2131831937));
      this.sourceItem.setRightIconType(1);
      this.sourceItem.setRightText(this.emojiInfo.getFromDesc());
      this.sourceItem.setTopDividerType(0);
      this.sourceItem.setBottomDividerVisible(true);
      this.sourceItem.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SS.report(SS.EmCountReportItem.CHECK_EMOTION_SOURCE, 1);
          // A URL with no scheme does nothing on tap.
          Uri uri = Uri.parse(ExpressionSearchedPreviewPopularzationFragment.this.emojiInfo.getFromUrl());
          String scheme = uri.getScheme();
          if (StringUtil.isEmpty(scheme)) {
            return;
          }
          // A scheme starting with "weapp" opens a mini-app profile for the "username" query
          // parameter; the callback ignores both completion and errors.
          if (scheme.startsWith("weapp"))
          {
            String userName = uri.getQueryParameter("username");
            Integer.parseInt(uri.getQueryParameter("version"));
            IWxAppApi.get().AppBrandLauncher_showProfile(ExpressionSearchedPreviewPopularzationFragment.this.getActivity(), userName, "", 0, new FutureCallback()
            {
              public void onComplete() {}
              
              public void onError(int errorCode, String errorMessage) {}
            });
          }
          else if (scheme.startsWith("http"))
          {
            // Because the test is startsWith("http"), https URLs also open here in the web
            // launcher with an empty title; other schemes do nothing.
            JsWebLauncher.launch(ExpressionSearchedPreviewPopularzationFragment.this.getActivity(), "", ExpressionSearchedPreviewPopularzationFragment.this.emojiInfo.getFromUrl());
          }
        }
      });
    }
    else
    {
      this.sourceItem.setVisibility(View.GONE);
    }
  }
  
  /**
   * Returns null when emojiInfo cannot be converted to an EmotionMessage, and forwardExpression
   * then stops before anything is added to ForwardCache.
   */
  private MessageItem buildForwardMessage()
  {
    WwRichmessage.EmotionMessage emotionMessage = EmotionMessageHelper.toEmotionMessage(this.emojiInfo);
    if (emotionMessage == null) {
      return null;
    }
    return MessageItem.fromMessage(MessageManager.buildMessage(29, emotionMessage));
  }
  
  @Override
  public void bindView()
  {
    super.bindView();
    // Both views are looked up here, and this must happen before setupViews, which uses them
    // without null checks.
    this.addButton = (TextView) getRootView().findViewById(2131296416);
    this.sourceItem = (CommonItemView) getRootView().findViewById(2131299944);
  }
  
  @Override
  protected boolean forwardIntent(Intent intent)
  {
    // Forwards the items that forwardExpression placed in ForwardCache, using the operation type
    // read from the selector's result intent.
    int forwardOpType = ISelectFactory.get().getForwardOpTypeFromIntent(intent);
    return MessageManager.forwardMessage(getActivity(), intent, ForwardCache.getInstance().getForwardMessageItemList(), false, forwardOpType);
  }
  
  @Override
  protected int getBackgroundResId()
  {
    return 2131101760;
  }
  
  @Override
  protected boolean hasExtraMenuItem()
  {
    return hasFromSource();
  }
  
  @Override
  public void initData(Context context, AttributeSet attributeSet)
  {
    super.initData(context, attributeSet);
    // Throwable is caught, so a missing activity or intent leaves isFromAdd false and searchKey
    // null instead of stopping initialisation.
    try
    {
      this.isFromAdd = getActivity().getIntent().getBooleanExtra("extra_key_is_from_add", false);
      this.searchKey = getActivity().getIntent().getStringExtra("extra_key_search_key");
      return;
    }
    catch (Throwable e) {}
  }
  
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131494307, null);
  }
  
  @Override
  public void initView()
  {
    super.initView();
    setupViews();
    // The loading view stays visible while the full-format file is missing; onEmojiProgress hides
    // it on the first progress callback.
    if (!FileUtil.isFileExist(this.emojiInfo.getFullFormatedPath())) {
      ViewUtils.setVisibility(this.mLoadingView, View.VISIBLE);
    } else {
      ViewUtils.setVisibility(this.mLoadingView, View.GONE);
    }
  }
  
  @Override
  public void onEmojiDecoded(EmojiInfo info, boolean success) {}
  
  @Override
  public void onEmojiProgress(EmojiInfo info, int progress, int total)
  {
    ViewUtils.setVisibility(this.mLoadingView, View.GONE);
  }
  
  @Override
  protected void onExtraMenuItemClick()
  {
    // Opens a fixed complaint page in the web launcher, titled with a resource string.
    JsWebLauncher.launch(getActivity(), ResourceUtil.getString(2131831948), "https://portal.example/wework_admin/do?for=promote&t=wxsticker_complain");
  }
  
  @Override
  protected void addExpression()
  {
    // Loading is turned on before the asynchronous collect, and the callback turns it off on both
    // success and failure.
    setLoading(true);
    EmojiUtil.collectEmoji(this.emojiInfo, new EmojiCollectListener()
    {
      public void onEmojiItemCollected(boolean success, int code, EmojiInfo info)
      {
        // The source is reported before success is checked, so failed adds are counted too.
        ExpressionSearchedPreviewPopularzationFragment.this.reportEmotionAddSource(ExpressionSearchedPreviewPopularzationFragment.this.searchKey);
        ExpressionSearchedPreviewPopularzationFragment.this.setLoading(false);
        if (success)
        {
          // On success the button is disabled, its listener is removed and it is restyled so a
          // second add cannot start; an "event_topic_expression_update" event of type 100 is then
          // broadcast.
          ExpressionSearchedPreviewPopularzationFragment.this.addButton.setEnabled(false);
          ExpressionSearchedPreviewPopularzationFragment.this.addButton.setOnClickListener(null);
          ExpressionSearchedPreviewPopularzationFragment.this.addButton.setBackground(ResourceUtil.getDrawable(2131233775));
          ExpressionSearchedPreviewPopularzationFragment.this.addButton.setText(ResourceUtil.getString(2131831947));
          ExpressionSearchedPreviewPopularzationFragment.this.addButton.setTextColor(ResourceUtil.getColor(2131101642));
          ToastUtil.showToastById(2131831936);
          ResourceUtil.getEventManager().sendEvent("event_topic_expression_update", 100, 0, 0, null);
          return;
        }
        ToastUtil.showToast(ResourceUtil.getString(2131823667), 2131234278);
      }
    });
  }
  
  @Override
  protected void forwardExpression()
  {
    String title;
    // The title fills a format string with the emoji name, or with a fallback string when the name
    // is empty; it is empty only when emojiInfo is null.
    if (this.emojiInfo != null)
    {
      String name = this.emojiInfo.getName();
      if (TextUtils.isEmpty(name)) {
        title = ResourceUtil.getString(2131824086, new Object[] { ResourceUtil.getString(2131825470) });
      } else {
        title = ResourceUtil.getString(2131824086, new Object[] { name });
      }
    }
    else
    {
      title = "";
    }
    MessageItem messageItem = buildForwardMessage();
    if (messageItem == null) {
      return;
    }
    // The message is queued before the selector opens (request code 102) because forwardIntent
    // reads the queued items when the selection comes back.
    ForwardCache.getInstance().add(messageItem);
    ISelectFactory.get().openSelectForMsgForwardSurpportMulti(getActivity(), 102, 1, 0L, 0L, null, null, title, null);
  }
  
  // Reports the position of the search key in the recommendation list, or a plain search when it is not listed.
  public void reportEmotionAddSource(String keyword)
  {
    ArrayList recommendList = EmojiUtil.getRecommendList();
    if ((recommendList == null) || (StringUtil.isEmpty(keyword))) {
      return;
    }
    // Example: a keyword at index 2 reports RECOMMEND_THREE, while a keyword at index 9, or one
    // not in the list (index -1), reports ADD_EMOTION_FROM_SEARCH.
    int index = recommendList.indexOf(keyword);
    if (index < 0) {
      SS.report(SS.EmCountReportItem.ADD_EMOTION_FROM_SEARCH, 1);
    } else if (index == 0) {
      SS.report(SS.EmCountReportItem.ADD_EMOTION_ONLINE_RECOMMEND_ONE, 1);
    } else if (index == 1) {
      SS.report(SS.EmCountReportItem.ADD_EMOTION_ONLINE_RECOMMEND_TWO, 1);
    } else if (index == 2) {
      SS.report(SS.EmCountReportItem.ADD_EMOTION_ONLINE_RECOMMEND_THREE, 1);
    } else if (index == 3) {
      SS.report(SS.EmCountReportItem.ADD_EMOTION_ONLINE_RECOMMEND_FOUR, 1);
    } else if (index == 4) {
      SS.report(SS.EmCountReportItem.ADD_EMOTION_ONLINE_RECOMMEND_FIVE, 1);
    } else if (index == 5) {
      SS.report(SS.EmCountReportItem.ADD_EMOTION_ONLINE_RECOMMEND_SIX, 1);
    } else if (index == 6) {
      SS.report(SS.EmCountReportItem.ADD_EMOTION_ONLINE_RECOMMEND_SEVEN, 1);
    } else if (index == 7) {
      SS.report(SS.EmCountReportItem.ADD_EMOTION_ONLINE_RECOMMEND_EIGHT, 1);
    } else {
      SS.report(SS.EmCountReportItem.ADD_EMOTION_FROM_SEARCH, 1);
    }
  }
}
