/*
 * Renders an admin card whose payload carries app-market information, and opens the matching
 * app-store page from its button. bindConversationItem pulls the app-market extension out of the
 * admin message, then updateView decodes the nested app info and fills the shared image-and-button
 * view. The decoded appInfo is kept in a field so that onClick can branch on the same showType
 * that chose the layout, so a bind has to happen before any click.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.api.AppStoreVendorPageActivity_Params;
import com.tencent.wework.appstore.api.IAppStore$_CC;
import com.tencent.wework.common.views.CommonImageAndBtnView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.AdminCardMessage;
import unnamed.AppMarketAppInfo;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public class MessageAdminMsgImageAndBtnView extends MessageListBaseItemView<AdminCardMessage>{
  /**
   * Assigned only in bindConversationItem, and only for content type 1017; updateView decodes its
   * appinfo bytes.
   */
  private WwRichmessage.AppMarketInfoMessage appMarketInfoMessage = null;
  private CommonImageAndBtnView imageAndBtnView = null;
  /**
   * Last successfully decoded app info; onClick reads it to choose the destination page.
   */
  private AppMarketAppInfo appInfo = null;

  public MessageAdminMsgImageAndBtnView(Context context) {
    super(context);
  }

  public MessageAdminMsgImageAndBtnView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private void updateView() {
    // Clears content left by a previous bind, since an item view can be rebound to another
    // message; any showType other than 0 or 1 leaves the view in this reset state.
    this.imageAndBtnView.reset();
    try {
        // Assigned only when parsing succeeds, so after a parse failure the field keeps its
        // earlier value while the view stays reset.
        this.appInfo = AppMarketAppInfo.parseFrom(this.appMarketInfoMessage.appinfo);
        if (appInfo != null) {
          switch (appInfo.showType) {
            // Type 0 shows the brand text, the app name and the icon in the second slot; type 1
            // shows only the brand text and puts the icon in the first slot.
            case 0:
              imageAndBtnView.setText1(ResourceUtil.getString(2131821495, appInfo.brandName));
              imageAndBtnView.setText2(appInfo.appName);
              imageAndBtnView.setIcon2(appInfo.appiconUrl);
              break;
            case 1:
              imageAndBtnView.setText1(ResourceUtil.getString(2131821495, appInfo.brandName));
              imageAndBtnView.setIcon1(appInfo.appiconUrl);
              break;
          }
        }
    } catch (InvalidProtocolBufferNanoException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void bindConversationItem(ConversationItem conversation, MessageItem message) {
    super.bindConversationItem(conversation, message);
    imageAndBtnView = (CommonImageAndBtnView) this.getContentView2();
    // Button clicks are routed to this view's onClick, which filters them by the button id.
    imageAndBtnView.setOnButtonClickListener(this);
    if (message instanceof AdminCardMessage) {
      AdminCardMessage avMessage = (AdminCardMessage)message;
      WwRichmessage.AdminMessage adminMessage = (WwRichmessage.AdminMessage) ResourceUtil.parseMessage(avMessage.getMessageContent());
      if (adminMessage.contentType == 1017) {
          appMarketInfoMessage = adminMessage.getExtension(WwRichmessage.aPPMARKETINFOMESSAGE);
      }
    }
    updateView();
  }


  @Override
  protected int getLayoutRes() {
    return ViewIds.secondaryLayoutRes;
  }

  @Override
  protected boolean isRightMouseEnabled() {
      return false;
  }

  @Override
  protected int getContentLayoutRes() {
    return 2131494861;
  }

  @Override
  public int getType() {
    return 91;
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    if(v.getId() == 2131297290){
      // Uses the same showType that updateView used: 0 opens the detail page for appId, 1 opens
      // the vendor page, and other values do nothing.
      switch (appInfo.showType) {
        case 0:
          AppDetailActivity_Param param = new AppDetailActivity_Param();
          param.appId = appInfo.appId;
          // Tags the detail-page launch with source 3.
          param.scene.fromSource = 3;
          ResourceUtil.startActivity(IAppStore$_CC.get().obtainIntent_AppDetailActivity(ResourceUtil.appContext, param));
          break;
        case 1:
          AppStoreVendorPageActivity_Params params = new AppStoreVendorPageActivity_Params();
          params.vendorInfo = appInfo.vendorInfo;
          ResourceUtil.startActivity(IAppStore$_CC.get().obtainIntent_AppStoreVendorPageActivity(params));
          break;
      }
    }
  }
}
