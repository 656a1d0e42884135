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

/**
 * Read-only preview of a group welcome message. It shows up to two items, a text body plus one
 * link or image card, under a title naming who set it.
 */
public class CustomerServiceWelcomeMessageWithoutPermission2Activity extends CommonActivity
{
  private View divider;
  private TextView educationHintText;
  private Param param;
  private PhotoImageView iconImage;
  private TextView linkSubtitleText;
  private ViewGroup linkContainer;
  private TextView linkTitleText;
  private MessageItem messageItem;
  private TextView messageText;
  private TextView titleText;
  
  /**
   * A null param becomes an empty Param, so initUI finds no welcome data and leaves the layout
   * defaults.
   */
  public static void start(Context paramContext, int paramInt, Param paramParam)
  {
    Param localObject = paramParam;
    if (paramParam == null) {
      localObject = new Param();
    }
    ResourceUtil.startActivityForResult(paramContext, paramInt, CommonActivity.obtainIntent(paramContext, CustomerServiceWelcomeMessageWithoutPermission2Activity.class, localObject));
  }
  
  /**
   * Launches with request code 0.
   */
  public static void start(Context paramContext, Param paramParam)
  {
    start(paramContext, 0, paramParam);
  }
  
  /**
   * Text items fill messageText. Link and image items reveal the card and divider and become the
   * item opened on tap, so a second card item overwrites the first.
   */
  private void showMessage(MessageItem paramMessageItem)
  {
    boolean bool = paramMessageItem instanceof TextMessageItem;
    int j = 0;
    Object localObject;
    if (bool)
    {
      // Text content that is not a RichMessage leaves messageText unchanged.
      if ((paramMessageItem.getMessageContent() instanceof WwRichmessage.RichMessage))
      {
        localObject = (WwRichmessage.RichMessage)paramMessageItem.getMessageContent();
        // Segments are read from the normalized copy, not the raw content.
        localObject = IMsg.get().normalizeMessage((WwRichmessage.RichMessage)localObject);
        SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder();
        while (j < ((WwRichmessage.RichMessage)localObject).messages.length)
        {
          WwRichmessage.Message localMessage = ((WwRichmessage.RichMessage)localObject).messages[j];
          int i = localMessage.contentType;
          // types 0 and 3 are shown as plain text, type 5 is an @-mention
          if ((i != 0) && (i != 3)) {
            // Any other content type adds nothing to the text.
            if (i == 5)
            {
              Object localObject2 = null;
              try
              {
                WwRichmessage.AtMessage localAtMessage = WwRichmessage.AtMessage.parseFrom(localMessage.data);
                localObject2 = localAtMessage;
              }
              catch (Exception localException)
              {
                localException.printStackTrace();
              }
              localSpannableStringBuilder.append(IMsg.get().parseAtMessage((WwRichmessage.AtMessage)localObject2, null));
            }
          } else {
            localSpannableStringBuilder.append(IMsg.get().parseAsTextMessageForMessageContent(localMessage));
          }
          j += 1;
        }
        this.messageText.setText(localSpannableStringBuilder);
      }
    }
    else if ((paramMessageItem instanceof LinkMessageItem))
    {
      // The card and divider are shown before the cast. If the content is of another class, they
      // stay visible but empty and messageItem is not set.
      this.linkContainer.setVisibility(View.VISIBLE);
      this.divider.setVisibility(View.VISIBLE);
      localObject = ArrayUtil.safeCast(paramMessageItem.getMessageContent(), WwRichmessage.LinkMessage.class);
      if (localObject == null) {
        return;
      }
      // Mini-program links show the app icon, title and app name. If getWeAppMessage returns null,
      // the card stays blank.
      if (IMsg.get().isWeiXinAppMsg((WwRichmessage.LinkMessage)localObject))
      {
        localObject = IMsg.get().getWeAppMessage((WwRichmessage.LinkMessage)localObject);
        if (localObject != null)
        {
          this.iconImage.setContact(((WwRichmessage.WeAppMessage)localObject).weappIconUrl, 2131234577);
          this.linkTitleText.setText(((WwRichmessage.WeAppMessage)localObject).title);
          this.linkSubtitleText.setText(((WwRichmessage.WeAppMessage)localObject).appName);
        }
      }
      else
      {
        // Ordinary links take their fields from getLinkMessage(), not from the cast content. Null
        // fields become empty strings before trimming.
        WwRichmessage.LinkMessage localLinkMessage = paramMessageItem.getLinkMessage();
        localObject = StringUtil.nullToEmpty(localLinkMessage.title).trim();
        String str = StringUtil.nullToEmpty(localLinkMessage.description).trim();
        String str2 = StringUtil.nullToEmpty(localLinkMessage.imageUrl).trim();
        StringUtil.nullToEmpty(localLinkMessage.linkUrl);
        this.iconImage.setContact(str2, 2131234577);
        this.linkTitleText.setText((CharSequence)localObject);
        this.linkSubtitleText.setText(str);
      }
      this.messageItem = paramMessageItem;
    }
    else if ((paramMessageItem instanceof ImageMessageItem))
    {
      this.linkContainer.setVisibility(View.VISIBLE);
      this.divider.setVisibility(View.VISIBLE);
      IMsg.get().setMessageListBaseItemViewImageContent(this.iconImage, paramMessageItem, 0);
      this.messageItem = paramMessageItem;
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
  public void initData(Context paramContext, AttributeSet paramAttributeSet)
  {
    super.initData(paramContext, paramAttributeSet);
    // Param is the one passed to start(), carried in the launching intent.
    this.param = ((Param)getParam());
  }
  
  private void initTopBar()
  {
    getTopBar().setButton(1, 2131236417, 0);
    getTopBar().setButton(2, 0, 2131823831);
  }
  
  private void initUI()
  {
    // The hint text is replaced only for education-industry corps; otherwise the layout's own text
    // stays.
    if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
      this.educationHintText.setText(ResourceUtil.getString(2131828483));
    }
    Object localObject3;
    Object localObject2;
    Object localObject1;
    // Each level down to items must be non-null and items must be non-empty, or nothing below
    // runs.
    if ((this.param.groupWelcomeMsgData != null) && (this.param.groupWelcomeMsgData.data != null) && (this.param.groupWelcomeMsgData.data.data != null) && (this.param.groupWelcomeMsgData.data.data.items.length != 0))
    {
      // Items 0 and 1 are each shown only if non-null, and items past index 1 are ignored. A null
      // item 0 does not block item 1.
      if (this.param.groupWelcomeMsgData.data.data.items[0] != null)
      {
        localObject3 = this.param.groupWelcomeMsgData.data.data.items[0];
        showMessage(IMsg.get().buildTemp(((WwCustomer.WelcomeMsgDataV2)localObject3).contentType, ((WwCustomer.WelcomeMsgDataV2)localObject3).content));
      }
      if ((this.param.groupWelcomeMsgData.data.data.items.length > 1) && (this.param.groupWelcomeMsgData.data.data.items[1] != null))
      {
        localObject2 = this.param.groupWelcomeMsgData.data.data.items[1];
        showMessage(IMsg.get().buildTemp(((WwCustomer.WelcomeMsgDataV2)localObject2).contentType, ((WwCustomer.WelcomeMsgDataV2)localObject2).content));
      }
      // A groupId equal to the current corp id gets a fixed name, with an education variant. Any
      // other group uses its own title, with null becoming empty.
      if (this.param.groupWelcomeMsgData.groupId == ((IAccount)MK.service(IAccount.class)).getCorpId())
      {
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
          localObject1 = ResourceUtil.getString(2131825096);
        } else {
          localObject1 = ResourceUtil.getString(2131825095);
        }
      }
      else {
        localObject1 = StringUtil.nullToEmpty(this.param.groupWelcomeMsgData.title);
      }
      localObject2 = this.titleText;
      // Builds "<label>：<name>" with a full-width colon.
      localObject3 = new StringBuilder();
      ((StringBuilder)localObject3).append(ResourceUtil.getString(2131825112));
      ((StringBuilder)localObject3).append("：");
      ((StringBuilder)localObject3).append((String)localObject1);
      ((TextView)localObject2).setText(((StringBuilder)localObject3).toString());
      // Tapping the card opens CustomerServiceCreateGroupSendMsgActivity with the stored link or
      // image item.
      this.linkContainer.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          CustomerServiceWelcomeMessageWithoutPermission2Activity localCustomerServiceWelcomeMessageWithoutPermission2Activity = CustomerServiceWelcomeMessageWithoutPermission2Activity.this;
          CustomerServiceCreateGroupSendMsgActivity.previewMessageItem(localCustomerServiceWelcomeMessageWithoutPermission2Activity, localCustomerServiceWelcomeMessageWithoutPermission2Activity.messageItem, true);
        }
      });
      return;
    }
  }
  
  @Override
  public void initView()
  {
    super.initView();
    initTopBar();
    initUI();
  }
  
  @Override
  public String logTag()
  {
    return "CustomerServiceWelcomeMessageWithoutPermission2Activity";
  }
  
  /**
   * Carries the welcome data in the intent. The single protobuf field makes up the whole parcel.
   */
  public static class Param
    implements Parcelable
  {
    public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>()
    {
      public CustomerServiceWelcomeMessageWithoutPermission2Activity.Param[] createArray(int paramAnonymousInt)
      {
        return new CustomerServiceWelcomeMessageWithoutPermission2Activity.Param[paramAnonymousInt];
      }
      
      @Override
      public CustomerServiceWelcomeMessageWithoutPermission2Activity.Param createFromParcel(Parcel paramAnonymousParcel)
      {
        return createParam(paramAnonymousParcel);
      }
      
      public CustomerServiceWelcomeMessageWithoutPermission2Activity.Param createParam(Parcel paramAnonymousParcel)
      {
        return new CustomerServiceWelcomeMessageWithoutPermission2Activity.Param(paramAnonymousParcel);
      }
      
      @Override
      public CustomerServiceWelcomeMessageWithoutPermission2Activity.Param[] newArray(int paramAnonymousInt)
      {
        return createArray(paramAnonymousInt);
      }
    };
    public WwCustomer.GroupWelcomeMsgData groupWelcomeMsgData;
    
    public Param() {}
    
    public Param(Parcel paramParcel)
    {
      // Must read exactly what writeToParcel writes; the two have to change together.
      this.groupWelcomeMsgData = ((WwCustomer.GroupWelcomeMsgData)ProtobufUtil.readMessage(paramParcel, WwCustomer.GroupWelcomeMsgData.class));
    }
    
    public int describeContents()
    {
      return 0;
    }
    
    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt)
    {
      ProtobufUtil.writeMessage(paramParcel, this.groupWelcomeMsgData);
    }
  }
}
