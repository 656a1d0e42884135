/*
 * Base row for code-snippet messages; incoming and outgoing subclasses supply only the layouts and
 * type codes. bindView finds the syntax-highlighting editor and disables it. bindConversationItem
 * stores the raw code and language code, shows a formatted, height-limited preview, registers for
 * message-operation events and starts the highlight animation. A content tap opens
 * ShowHighLightCodeActivity with the stored code, copy hands the raw code to StringUtil.copy, and
 * a matching event for this context and message restarts the animation.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.common.primitives.Ints;
import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.common.views.codeview.CodeLanguage;
import com.tencent.wework.common.views.codeview.SyntaxHighlightEditor;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.msg.controller.ShowHighLightCodeActivity;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ConversationItem;
import unnamed.FeatureFlags;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.StringUtil;
import unnamed.TpfEventListener;
import unnamed.ToastUtil;

public abstract class MessageListHighLightCodeBaseItemView
  extends MessageListCommonItemView
  implements TpfEventListener
{
  /**
   * The single topic registered on each bind and checked first in onTPFEvent.
   */
  private static final String[] TOPICS = { "event_topic_message_item_operation" };
  private SyntaxHighlightEditor codeEditor;
  /**
   * Raw code as received; only the preview uses a formatted copy, while the viewer and copy use
   * this.
   */
  private String codeContent = "";
  /**
   * Used as the key into CodeLanguage's map when opening the viewer.
   */
  private int codeLanguage = 0;
  /**
   * Filled lazily by getHighlightView and then cached.
   */
  private View highlightView = null;
  
  public MessageListHighLightCodeBaseItemView(Context context)
  {
    super(context);
  }
  
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem)
  {
    super.bindConversationItem(conversationItem, messageItem);
    this.codeContent = messageItem.getContent().toString();
    this.codeLanguage = messageItem.getCodeLanguage();
    // Only the preview text goes through formatCode, so codeContent keeps the code unchanged.
    String formattedCode = StringUtil.formatCode(this.codeContent, 7);
    this.codeEditor.setMaxHeight(300);
    this.codeEditor.setTextAndHighlight(formattedCode);
    this.codeEditor.setVisibility(View.VISIBLE);
    this.codeEditor.previewMode = true;
    ResourceUtil.getEventCenter().register(this, TOPICS);
    startHighlightAnimation(true);
  }
  
  public void bindView()
  {
    super.bindView();
    this.codeEditor = ((SyntaxHighlightEditor)getContentView2().findViewById(2131304188));
    this.codeEditor.setEnabled(false);
  }
  
  protected View getHighlightView()
  {
    // Looked up once and cached; if the lookup returns null it is tried again on the next call.
    if (this.highlightView == null) {
      this.highlightView = findViewById(2131301453);
    }
    return this.highlightView;
  }
  
  public int[] getMoreOperationTypes()
  {
    // Appends four codes to the base operations; base {a, b} gives {a, b, 100, 101, 102, 105}.
    int[] operationTypes = Ints.concat(new int[][] { super.getMoreOperationTypes(), { 100, 101, 102, 105 } });
    // Code 108 is added only when the row is in failed status and the feature flag is on.
    if ((isFailedStatus()) && (FeatureFlags.extraOperationEnabled)) {
      return Ints.concat(new int[][] { operationTypes, { 108 } });
    }
    return operationTypes;
  }
  
  public int getType()
  {
    return 0;
  }
  
  public void onClick(View view)
  {
    // For the photo view in a conversation matching app item 10041, CommonAppConvMenuActivity
    // opens instead of the base handling; every other tap goes to super.onClick.
    if (view.getId() == MessageListBaseItemView.ViewIds.photoViewId)
    {
      if (ConversationItem.isConvAppItem(this.conversationType, this.conversationRemoteId, 10041L))
      {
        CommonAppConvMenuActivity.start((Activity)view.getContext(), 10041L, 100);
        return;
      }
      super.onClick(view);
      return;
    }
    super.onClick(view);
  }
  
  protected void onContentClick()
  {
    SS.reportKv(78503128, "code_msg_mobile_view", 1);
    ShowHighLightCodeActivity.ExtraParams extraParams = new ShowHighLightCodeActivity.ExtraParams();
    extraParams.codeString = this.codeContent;
    // A language code that has no entry in the map gives a null language.
    extraParams.language = CodeLanguage.getCodeLanguageMap().get(this.codeLanguage);
    ResourceUtil.startActivity(ShowHighLightCodeActivity.createIntent(ResourceUtil.appContext, extraParams));
  }
  
  protected void onCopy()
  {
    // doCopy runs first, then the raw code is copied and a toast is shown.
    doCopy();
    StringUtil.copy(this.codeContent);
    ToastUtil.show(2131828129, 1);
  }
  
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    // Restarts the highlight animation on every layout pass, including after size changes.
    startHighlightAnimation(true);
  }
  
  public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data)
  {
    if (TextUtils.equals(topic, "event_topic_message_item_operation"))
    {
      // ignore events posted for another context
      if (getContext().hashCode() != arg2) {
        return;
      }
      // Only event 104 is handled, and data must be a MessageID with this row's remote ID, so
      // other rows on the same screen ignore it.
      if (event == 104)
      {
        Logger.debug("MessageListHighLightCodeBaseItemView", new Object[] { "onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", Long.valueOf(this.mRemoteId), data });
        if (((data instanceof MessageID)) && (((MessageID)data).getRemoteId() == this.mRemoteId)) {
          startHighlightAnimation(true);
        }
      }
    }
  }
}
