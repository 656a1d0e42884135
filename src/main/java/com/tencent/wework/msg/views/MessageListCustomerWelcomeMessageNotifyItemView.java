/*
 * Welcome-message notification row. It shows the notify title, a one-line description and a
 * preview strip for the message wrapped inside the WelcomeMessageItem. For a link it shows either
 * the mini-program icon and name or the link's image and title, and for an image it shows the
 * picture. bindView finds the child views and wires the preview click, so it has to run before
 * bindConversationItem fills them. A tap on the preview opens a preview of the wrapped message,
 * while a tap on the row content does nothing.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.ViewGroup;

import com.tencent.wework.R;
import com.tencent.wework.customerservice.api.ICustomerService$_CC;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.ImageLoader;
import unnamed.ImageMessageItem;
import unnamed.LinkMessageItem;
import unnamed.ResourceUtil;
import unnamed.MessageItem;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.AppBrandUtil;
import unnamed.WelcomeMessageItem;
import unnamed.ConversationItem;

/**
 * Full-width row with view type 159. The view fields stay null until bindView runs.
 */
public class MessageListCustomerWelcomeMessageNotifyItemView extends MessageListBaseItemView<WelcomeMessageItem> {
    private TextView titleText;
    private ImageView iconImage;
    private TextView appNameText;
    private ViewGroup previewContainer;
    private TextView descriptionText;

    public MessageListCustomerWelcomeMessageNotifyItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.secondaryLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.customer_services_custom_welcome_msg_notify_view;
    }

    @Override
    public int getType() {
        return 159;
    }

    @Override
    protected boolean shouldFullWidth() {
        return true;
    }

    @Override
    protected void onContentClick() {

    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem item) {
        super.bindConversationItem(conversationItem, item);

        // Items of any other class leave every child view unchanged.
        if (item instanceof WelcomeMessageItem) {
            final WelcomeMessageItem messageItem = ResourceUtil.cast(item);

            this.titleText.setText(messageItem.getNotifyTitle());

            // Empty content hides the description. Otherwise newline characters become spaces, so
            // "Hi\nthere" shows as "Hi there".
            if (StringUtil.isEmpty(item.getContent().toString())) {
                this.descriptionText.setVisibility(View.GONE);
            } else {
                String text = item.getContent().toString().replace("\n", " ");
                this.descriptionText.setText(text);
                this.descriptionText.setVisibility(View.VISIBLE);
            }

            // The icon, app name and preview are cleared before being refilled, so values from an
            // earlier bind do not linger when the new message has no preview.
            this.iconImage.setImageDrawable(null);
            this.appNameText.setText("");
            this.previewContainer.setVisibility(View.GONE);

            final MessageItem msg = messageItem.getMessageItem();
            if (msg instanceof LinkMessageItem) {
                WwRichmessage.LinkMessage linkMsg = (WwRichmessage.LinkMessage) ((LinkMessageItem) msg).getProtoMessage();
                // For app-message links, a null WeAppMessage leaves the icon and name cleared, but
                // the preview strip is still made visible below.
                if (MessageItem.isWeiXinAppMsg(linkMsg)) {
                    WwRichmessage.WeAppMessage appMsg = AppBrandUtil.getWeAppMessage(linkMsg);
                    if (appMsg != null) {
                        ImageLoader.loadImage(iconImage, appMsg.weappIconUrl, ResourceUtil.getDrawable(R.drawable.moments_notify_default),
                                null);
                        // The app name is shown with a small icon appended after it.
                        SpannableStringBuilder appName = ViewUtils.appendIcon(appMsg.appName, R.drawable.wechat_pay_normal_icon);
                        appNameText.setText(appName);
                    }

                } else {
                    // A null image URL or title is replaced by an empty string, so the default
                    // icon and an empty name are shown.
                    ImageLoader.loadImage(iconImage, StringUtil.nullToEmpty(linkMsg.imageUrl),
                            ResourceUtil.getDrawable(R.drawable.moment_app_no_icon), null);
                    appNameText.setText(StringUtil.nullToEmpty(linkMsg.title));
                }
                this.previewContainer.setVisibility(View.VISIBLE);

            } else if (msg instanceof ImageMessageItem) {
                WwRichmessage.FileMessage imageMsg = msg.getFileMessage();
                ImageLoader.loadImage(iconImage, StringUtil.nullToEmpty(imageMsg.url), ResourceUtil.getDrawable(R.drawable.default_pic), null);
                this.previewContainer.setVisibility(View.VISIBLE);

            } else {
                // Message types other than link and image keep the preview hidden.
                this.previewContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindView() {
        super.bindView();

        titleText = findViewById(R.id.title_text);
        descriptionText = findViewById(R.id.desc_text);
        previewContainer = findViewById(R.id.det_layout);
        iconImage = findViewById(R.id.icon_image);
        appNameText = findViewById(R.id.app_name_text);

        // The listener reads the bound item when clicked rather than capturing it, so after a
        // rebind it previews the newest wrapped message.
        previewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageItem msgItem = ((WelcomeMessageItem) ResourceUtil.cast(getMessageItem())).getMessageItem();
                ICustomerService$_CC.get().previewMessageItem_CustomerServiceCreateGroupSendMsgActivity(getContext(), msgItem, true);
            }
        });
    }
}
