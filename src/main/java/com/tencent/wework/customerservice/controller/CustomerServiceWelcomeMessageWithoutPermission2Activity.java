/*
 * Shows a read-only preview of a group welcome message that arrives in the launch Param as a
 * protobuf GroupWelcomeMsgData. The start methods put the Param into the launch intent, initData
 * reads it back, and bindView caches the views. initView then sets up the top bar and calls
 * initUI, so initUI needs the param from initData and the views from bindView. initUI renders up
 * to two welcome items through showMessage and builds the title from the group identity. It also
 * makes the link/image card open a preview of the messageItem that showMessage last stored.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;

import unnamed.ArrayUtil;
import unnamed.ImageMessageItem;
import unnamed.LinkMessageItem;
import unnamed.MessageItem;
import unnamed.ProtobufUtil;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TextMessageItem;

public class CustomerServiceWelcomeMessageWithoutPermission2Activity extends CommonActivity
{
  private View divider;
  private TextView educationHintText;
  /**
   * Set in initData from the launch intent; initUI reads it without a null check.
   */
  private Param param;
  private PhotoImageView iconImage;
  private TextView linkSubtitleText;
  private ViewGroup linkContainer;
  private TextView linkTitleText;
  /**
   * Last link or image item shown, read by the card's click listener; it stays null when only text
   * items are shown.
   */
  private MessageItem messageItem;
  private TextView messageText;
  private TextView titleText;
  
  public static void start(Context context, int requestCode, Param param)
  {
    // A null param becomes an empty Param so the activity always gets one; with
    // groupWelcomeMsgData null, initUI then renders nothing.
    Param launchParam = param;
    if (param == null) {
      launchParam = new Param();
    }
    ResourceUtil.startActivityForResult(context, requestCode, CommonActivity.obtainIntent(context, CustomerServiceWelcomeMessageWithoutPermission2Activity.class, launchParam));
  }
  
  public static void start(Context context, Param param)
  {
    // Launches with request code 0.
    start(context, 0, param);
  }
  
  /**
   * Text items replace messageText's text, while link and image items fill the one shared card, so
   * a later link or image item overwrites the card and messageItem of an earlier one; other item
   * kinds are ignored.
   */
  private void showMessage(MessageItem item)
  {
    boolean isText = item instanceof TextMessageItem;
    int index = 0;
    Object content;
    if (isText)
    {
      // Only rich-message content is rendered; any other text content leaves messageText
      // unchanged.
      if ((item.getMessageContent() instanceof WwRichmessage.RichMessage))
      {
        content = (WwRichmessage.RichMessage)item.getMessageContent();
        content = IMsg.get().normalizeMessage((WwRichmessage.RichMessage)content);
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Segments are appended in order, so a text segment followed by a mention yields the text
        // and then the mention string in one spannable.
        while (index < ((WwRichmessage.RichMessage)content).messages.length)
        {
          WwRichmessage.Message message = ((WwRichmessage.RichMessage)content).messages[index];
          int contentType = message.contentType;
          // types 0 and 3 are shown as plain text, type 5 is an @-mention
          if ((contentType != 0) && (contentType != 3)) {
            // Content types other than 0, 3 and 5 append nothing.
            if (contentType == 5)
            {
              Object atMessage = null;
              try
              {
                // Parse exceptions are caught and printed, so one bad segment does not stop the
                // loop.
                WwRichmessage.AtMessage parsed = WwRichmessage.AtMessage.parseFrom(message.data);
                atMessage = parsed;
              }
              catch (Exception e)
              {
                e.printStackTrace();
              }
              text.append(IMsg.get().parseAtMessage((WwRichmessage.AtMessage)atMessage, null));
            }
          } else {
            text.append(IMsg.get().parseAsTextMessageForMessageContent(message));
          }
          index += 1;
        }
        this.messageText.setText(text);
      }
    }
    else if ((item instanceof LinkMessageItem))
    {
      // The card and divider become visible before the cast check, so a link item whose content is
      // not a LinkMessage still shows the card but leaves its old contents and messageItem
      // untouched.
      this.linkContainer.setVisibility(View.VISIBLE);
      this.divider.setVisibility(View.VISIBLE);
      content = ArrayUtil.safeCast(item.getMessageContent(), WwRichmessage.LinkMessage.class);
      if (content == null) {
        return;
      }
      if (IMsg.get().isWeiXinAppMsg((WwRichmessage.LinkMessage)content))
      {
        // If no WeAppMessage can be derived, the card keeps whatever text it had before.
        content = IMsg.get().getWeAppMessage((WwRichmessage.LinkMessage)content);
        if (content != null)
        {
          this.iconImage.setContact(((WwRichmessage.WeAppMessage)content).weappIconUrl, 2131234577);
          this.linkTitleText.setText(((WwRichmessage.WeAppMessage)content).title);
          this.linkSubtitleText.setText(((WwRichmessage.WeAppMessage)content).appName);
        }
      }
      else
      {
        WwRichmessage.LinkMessage linkMessage = item.getLinkMessage();
        // Title, description and image URL map null to empty and are trimmed, so missing fields
        // render as empty text.
        content = StringUtil.nullToEmpty(linkMessage.title).trim();
        String description = StringUtil.nullToEmpty(linkMessage.description).trim();
        String imageUrl = StringUtil.nullToEmpty(linkMessage.imageUrl).trim();
        StringUtil.nullToEmpty(linkMessage.linkUrl);
        this.iconImage.setContact(imageUrl, 2131234577);
        this.linkTitleText.setText((CharSequence)content);
        this.linkSubtitleText.setText(description);
      }
      this.messageItem = item;
    }
    else if ((item instanceof ImageMessageItem))
    {
      this.linkContainer.setVisibility(View.VISIBLE);
      this.divider.setVisibility(View.VISIBLE);
      // The image item's picture is drawn into the card's icon view.
      IMsg.get().setMessageListBaseItemViewImageContent(this.iconImage, item, 0);
      this.messageItem = item;
    }
  }
  
  @Override
  public int baseContentLayout()
  {
    return 2131494021;
  }
  
  @Override
  public void bindView()
  {
    super.bindView();
    // These views must be bound before initUI runs, because it writes to them.
    this.messageText = ((TextView)findViewById(2131298177));
    this.linkContainer = ((ViewGroup)findViewById(2131296928));
    this.iconImage = ((PhotoImageView)findViewById(2131296924));
    this.linkTitleText = ((TextView)findViewById(2131304530));
    this.linkSubtitleText = ((TextView)findViewById(2131304078));
    this.titleText = ((TextView)findViewById(2131302785));
    this.divider = findViewById(2131301737);
    this.educationHintText = ((TextView)findViewById(2131300310));
  }
  
  @Override
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    this.param = ((Param)getParam());
  }
  
  private void initTopBar()
  {
    getTopBar().setButton(1, 2131236417, 0);
    getTopBar().setButton(2, 0, 2131823831);
  }
  
  private void initUI()
  {
    // The hint is set only for education-industry corps; otherwise it keeps the layout's text.
    if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
      this.educationHintText.setText(ResourceUtil.getString(2131828483));
    }
    Object firstItemOrTitle;
    Object secondItemOrTitleView;
    Object groupName;
    // If any level of the chain is null or the item list is empty, nothing is shown, the title
    // keeps the layout's text and the card gets no click listener.
    if ((this.param.groupWelcomeMsgData != null) && (this.param.groupWelcomeMsgData.data != null) && (this.param.groupWelcomeMsgData.data.data != null) && (this.param.groupWelcomeMsgData.data.data.items.length != 0))
    {
      // Only indexes 0 and 1 are read, and null entries are skipped; items past index 1 are
      // ignored.
      if (this.param.groupWelcomeMsgData.data.data.items[0] != null)
      {
        firstItemOrTitle = this.param.groupWelcomeMsgData.data.data.items[0];
        showMessage(IMsg.get().buildTemp(((WwCustomer.WelcomeMsgDataV2)firstItemOrTitle).contentType, ((WwCustomer.WelcomeMsgDataV2)firstItemOrTitle).content));
      }
      if ((this.param.groupWelcomeMsgData.data.data.items.length > 1) && (this.param.groupWelcomeMsgData.data.data.items[1] != null))
      {
        secondItemOrTitleView = this.param.groupWelcomeMsgData.data.data.items[1];
        showMessage(IMsg.get().buildTemp(((WwCustomer.WelcomeMsgDataV2)secondItemOrTitleView).contentType, ((WwCustomer.WelcomeMsgDataV2)secondItemOrTitleView).content));
      }
      // If the group id equals the current corp id, one of two fixed strings is used, chosen by
      // education industry; otherwise the message title is used, with null becoming empty. The
      // title is built as prefix, full-width colon, name, so a null title gives just the prefix
      // followed by "：".
      if (this.param.groupWelcomeMsgData.groupId == MK.service(IAccount.class).getCorpId())
      {
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
          groupName = ResourceUtil.getString(2131825096);
        } else {
          groupName = ResourceUtil.getString(2131825095);
        }
      }
      else {
        groupName = StringUtil.nullToEmpty(this.param.groupWelcomeMsgData.title);
      }
      secondItemOrTitleView = this.titleText;
      firstItemOrTitle = new StringBuilder();
      ((StringBuilder)firstItemOrTitle).append(ResourceUtil.getString(2131825112));
      ((StringBuilder)firstItemOrTitle).append("：");
      ((StringBuilder)firstItemOrTitle).append((String)groupName);
      ((TextView)secondItemOrTitleView).setText(((StringBuilder)firstItemOrTitle).toString());
      // Clicking previews the stored messageItem, which is the last link or image item shown.
      this.linkContainer.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          CustomerServiceWelcomeMessageWithoutPermission2Activity activity = CustomerServiceWelcomeMessageWithoutPermission2Activity.this;
          CustomerServiceCreateGroupSendMsgActivity.previewMessageItem(activity, activity.messageItem, true);
        }
      });
      return;
    }
  }
  
  @Override
  public void initView()
  {
    super.initView();
    // The top bar is set before initUI fills in the content.
    initTopBar();
    initUI();
  }
  
  @Override
  public String logTag()
  {
    return "CustomerServiceWelcomeMessageWithoutPermission2Activity";
  }
  
  /**
   * Carries one GroupWelcomeMsgData, written and read as a single protobuf message, so
   * writeToParcel and Param(Parcel) must stay in step.
   */
  public static class Param
    implements Parcelable
  {
    /**
     * newArray and createFromParcel delegate to createArray and createParam.
     */
    public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>()
    {
      public CustomerServiceWelcomeMessageWithoutPermission2Activity.Param[] createArray(int size)
      {
        return new CustomerServiceWelcomeMessageWithoutPermission2Activity.Param[size];
      }
      
      @Override
      public CustomerServiceWelcomeMessageWithoutPermission2Activity.Param createFromParcel(Parcel source)
      {
        return createParam(source);
      }
      
      public CustomerServiceWelcomeMessageWithoutPermission2Activity.Param createParam(Parcel source)
      {
        return new CustomerServiceWelcomeMessageWithoutPermission2Activity.Param(source);
      }
      
      @Override
      public CustomerServiceWelcomeMessageWithoutPermission2Activity.Param[] newArray(int size)
      {
        return createArray(size);
      }
    };
    public WwCustomer.GroupWelcomeMsgData groupWelcomeMsgData;
    
    public Param() {}
    
    public Param(Parcel in)
    {
      this.groupWelcomeMsgData = ProtobufUtil.readMessage(in, WwCustomer.GroupWelcomeMsgData.class);
    }
    
    public int describeContents()
    {
      return 0;
    }
    
    @Override
    public void writeToParcel(Parcel in, int flags)
    {
      ProtobufUtil.writeMessage(in, this.groupWelcomeMsgData);
    }
  }
}
