/*
 * Shows a shared business card and opens it when tapped. setData stores the card id from the link
 * message's card-share extension, fills the title and description, and loads the card image.
 * onClick asks INameCard for the card by that id, and onResult opens the first card returned.
 * Opening records a statistic, then either shows the deleted-card tip or starts the detail
 * activity with the cardStack flag.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.namecard.api.INameCard;
import com.tencent.wework.statistics.SS;

import java.util.List;
import java.util.Locale;

import unnamed.ResourceUtil;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.NameCardConfig;
import unnamed.NameCardDetailParams;
import unnamed.StringUtil;

public class MessageListNameCardContentItemView extends BaseRelativeLayout implements View.OnClickListener {
  private ConfigurableTextView titleView;

  private ConfigurableTextView descriptionView;

  private PhotoImageView photoView;

  private boolean cardStack = false;

  public MessageListNameCardContentItemView(
      Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Set by setData. It stays null until a message with a card-share extension is bound, and keeps
   * its old value when a later message has no extension.
   */
  WwBusinesscard.BusinessCardId businessCardId = null;

  private void openNameCard(BusinessCard businessCard) {
    if (businessCard == null) {
      Logger.t("MessageListNameCardContentItemView:tavi", new Object[] { "MessageListNameCardContentItemView.clickNameCard businessCard is null" });
      return;
    }
    // A non-null shared-card info counts the view under one statistic name, and null counts it
    // under the other.
    if (businessCard.requestSharedBusinessCardInfo() != null) {
      SS.e(78502870, "card_mobile_view_msg_crop", 1);
    } else {
      SS.e(78502870, "card_mobile_view_msg_foreign", 1);
    }
    // The settings flag forces the delete tip even for cards that are not deleted.
    if (NameCardConfig.NameCardSettings.forceDeleteTip ? true : businessCard.isDelete()) {
      getContext().startActivity(new Intent(getContext(), INameCard.get().getNameCardDeleteTipActivityClass()));
      return;
    }
    NameCardDetailParams nameCardDetailParams = new NameCardDetailParams();
    nameCardDetailParams.businessCard = businessCard;
    nameCardDetailParams.cardStack = this.cardStack;
    if (this.cardStack) {
      SS.e(78502870, "card_me_open_msg", 1);
    }
    getContext().startActivity(INameCard.get().obtainIntent_NameCardDetailActivity(getContext(), nameCardDetailParams));
  }

  /**
   * Callback for getNameCardById. Both codes are always logged, but the card opens only when both
   * are 0 and the list is non-empty, and only the first card is used.
   */
  void onResult(int localCode, int syncCode, List<BusinessCard> cards) {
    Logger.v("MessageListNameCardContentItemView:tavi", new Object[] { String.format(Locale.CHINA, "MessageListNameCardContentItemView.onResult lc: %s sc: %s", new Object[] { Integer.valueOf(localCode), Integer.valueOf(syncCode) }) });
    if (localCode == 0 && syncCode == 0 && cards != null && !cards.isEmpty()) {
      openNameCard(cards.get(0));
    }
  }

  @Override
  public void bindView() {
    // Must run before setData, which writes into these three views.
    this.titleView = (ConfigurableTextView)findViewById(2131301986);
    this.descriptionView = (ConfigurableTextView)findViewById(2131304482);
    this.photoView = (PhotoImageView)findViewById(2131297577);
    this.photoView.setBackgroundResource(2131235244);
  }

  public View initLayout(LayoutInflater inflater) {
    return inflater.inflate(2131494998, this);
  }

  @Override
  public void initView() {
    super.initView();
  }

  @Override
  public void onClick(View view) {
    // Passes the current businessCardId, which is null if no extension was ever bound. The answer
    // comes back through onResult.
    INameCard.get().getNameCardById(businessCardId, cardStack, (localCode, syncCode, cards) -> this.onResult(localCode,syncCode,cards));
  }

  @Override
  public void refreshView() {
  }

  public void setCardStack(boolean cardStack) {
    this.cardStack = cardStack;
  }

  public void setData(WwRichmessage.LinkMessage linkMessage) {
    if (linkMessage == null) {
      return;
    }
    final WwRichmessage.BusinessCardShareMessage extension = linkMessage.getExtension(WwRichmessage.cARDSHAREDMESSAGE);
    if (extension == null) {
      return;
    }
    // A new id object is built on each bind rather than changing the one a pending request may
    // hold.
    this.businessCardId = new WwBusinesscard.BusinessCardId();
    this.businessCardId.gid = extension.gid;
    this.businessCardId.id = extension.cardId;
    this.titleView.setText(StringUtil.nullToEmpty(linkMessage.title));
    this.descriptionView.setText(StringUtil.nullToEmpty(linkMessage.description));
    // The placeholder stays visible until a bitmap is decoded below or in the callback.
    this.photoView.setImageResource(2131235244);
    this.photoView.setBorderColor(ResourceUtil.getColor(2131101348));
    this.photoView.setBorderWidth(1);
    // The image URL prefers the extension's imageUrl and falls back to the link message's URL when
    // that one is empty.
    String cardImageUrl = StringUtil.nullToEmpty(extension.imageUrl);
    String imageUrl = cardImageUrl;
    if (cardImageUrl.length() == 0) {
      imageUrl = StringUtil.nullToEmpty(linkMessage.imageUrl);
    }
    int angle = extension.imageAngle;
    // loadImage may return a drawable at once, and it also reports through the callback; both
    // paths apply the same rotation rule.
    BitmapDrawable bitmapDrawable = ImageLoader2.getInstance().loadImage(imageUrl, 0L, null, 0, null, null, null, null, new ImageLoadCallback() {
          public void onCallBack(final Object tag, final int flag, final BitmapDrawable drawable) {
            Logger.v("MessageListNameCardContentItemView:tavi", new Object[] { "MessageListNameCardContentItemView.onCallBack async image " });
            // The image is rotated by 360 - angle, and a result taller than it is wide is rotated
            // another 90. For example, angle 90 first gives 270; a portrait result then retries
            // with 360.
            Bitmap bitmap = INameCard.get().handleCardImage(drawable, 360 - angle);
            if (bitmap != null)
              if (bitmap.getWidth() < bitmap.getHeight()) {
                bitmap = INameCard.get().handleCardImage(drawable, 360 - angle + 90);
                if (bitmap != null)
                  MessageListNameCardContentItemView.this.photoView.setImageBitmap(bitmap);
              } else {
                MessageListNameCardContentItemView.this.photoView.setImageBitmap(bitmap);
              }
          }
        });
    if (bitmapDrawable != null) {
      Logger.v("MessageListNameCardContentItemView:tavi", new Object[] { "MessageListNameCardContentItemView.setData sync image is not null" });
      Bitmap bitmap = INameCard.get().handleCardImage(bitmapDrawable, 360 - angle);
      if (bitmap != null)
        if (bitmap.getWidth() < bitmap.getHeight()) {
          bitmap = INameCard.get().handleCardImage(bitmapDrawable, 360 - angle + 90);
          if (bitmap != null)
            this.photoView.setImageBitmap(bitmap);
        } else {
          this.photoView.setImageBitmap(bitmap);
        }
    } else {
      // Only logged; photoView keeps the placeholder until the callback sets a bitmap.
      Logger.v("MessageListNameCardContentItemView:tavi", new Object[] { "MessageListNameCardContentItemView.setData sync image is null" });
    }
  }
}
