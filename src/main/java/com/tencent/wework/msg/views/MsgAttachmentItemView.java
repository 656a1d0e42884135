/*
 * Shows one attachment-panel entry whose icon and label are chosen in setAttachmentType by a
 * switch on the numeric type; a positive resource id from the type then replaces the icon. Type 7
 * also shows or hides a check mark that is inflated only when first needed. The type recorded
 * during that call is later read back by getAttachmentType, which the default click toast uses.
 * Pressing the item dims its icon.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import unnamed.ResourceUtil;
import unnamed.AttachmentAdapter.AttachmentType;
import unnamed.ChatSettings;
import unnamed.ConversationManager;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * One entry in the message attachment panel. Its icon and label come from the attachment type, and
 * mType records the type that was recognised.
 */
public class MsgAttachmentItemView extends RelativeLayout {
  /**
   * Its image is set per type, may then be replaced by the resource-id override, and has its alpha
   * changed in setPressed.
   */
  private ImageView iconView;
  
  private TextView mTextView;
  
  /**
   * Stays at the int default 0 until a non-null type is set; an unrecognised type also sets it
   * back to 0.
   */
  private int mType;
  
  /**
   * Null until getCheckImageView(true) inflates the stub; after that the same view is returned
   * without another lookup.
   */
  private ImageView checkImageView;
  
  public MsgAttachmentItemView(Context context) {
    this(context, null);
  }
  
  public MsgAttachmentItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Attaching to this view makes the inflated children its own, so the findViewById calls below
    // can find the icon and label.
    LayoutInflater.from(getContext()).inflate(2131495247, this, true);
    this.iconView = (ImageView)findViewById(2131296940);
    this.mTextView = (TextView)findViewById(2131296942);
  }
  
  /**
   * The check image is inflated only when asked with true. Until then the method returns null.
   */
  private ImageView getCheckImageView(boolean create) {
    // Calls with false never inflate, so they return either the view from an earlier true call or
    // null.
    if (this.checkImageView == null && create)
      this.checkImageView = (ImageView)ViewUtils.findOrInflateStub(this, 2131305270, 2131296943); 
    return this.checkImageView;
  }
  
  public int getAttachmentType() {
    return this.mType;
  }
  
  public void setAttachmentType(AttachmentType attachmentType) {
    // A null type leaves the view unchanged.
    if (attachmentType == null)
      return; 
    // The active flag is read for every type but only type 4 uses it.
    int type = attachmentType.getType();
    boolean active = attachmentType.isActive();
    // The cases are not in numeric order, which has no effect because the switch matches by value.
    // Every recognised case sets both an icon and a label and records the type.
    switch (type) {
      case 9:
        this.iconView.setImageResource(2131235145);
        this.mTextView.setText(2131833843);
        this.mType = type;
        break;
      case 8:
        this.iconView.setImageResource(2131235139);
        this.mTextView.setText(2131827778);
        this.mType = type;
        break;
      case 7:
        // Type 7 uses the same icon in every state. Only the label depends on selection and simple
        // continuous-receipt support.
        if (attachmentType.isSelected()) {
          // A selected item picks its label from simple continuous-receipt support; an unselected
          // item always uses label 2131829870.
          if (ConversationManager.isSupportSimpleContinuousReceipt()) {
            this.mTextView.setText(2131829870);
          } else {
            this.mTextView.setText(2131829868);
          } 
          this.iconView.setImageResource(2131235148);
        } else {
          this.mTextView.setText(2131829870);
          ImageView imageView = this.iconView;
          if (!IEnterpriseMgr.get().isSupportAttachmentContinuousReceipt()) {
            IEnterpriseMgr.get().isSupportMixContinuousReceipt();
          } 
          imageView.setImageResource(2131235148);
        } 
        this.mType = type;
        // The check mark is inflated only when receipt checks are shown.
        ViewUtils.setVisible(getCheckImageView(ChatSettings.shouldShowReceiptCheck()), ChatSettings.shouldShowReceiptCheck());
        break;
      case 6:
        this.iconView.setImageResource(2131235129);
        this.mTextView.setText(2131829871);
        this.mType = type;
        break;
      case 5:
        this.iconView.setImageResource(2131235894);
        this.mTextView.setText(2131829872);
        this.mType = type;
        break;
      case 4:
        // For type 4, the active state changes only the label.
        if (active) {
          this.mTextView.setText(2131829864);
          this.iconView.setImageResource(2131235103);
        } else {
          this.mTextView.setText(2131829865);
          this.iconView.setImageResource(2131235103);
        } 
        this.mType = type;
        break;
      case 3:
        this.iconView.setImageResource(2131235111);
        this.mTextView.setText(2131829858);
        this.mType = type;
        break;
      case 2:
        this.iconView.setImageResource(2131235101);
        this.mTextView.setText(2131829874);
        this.mType = type;
        break;
      // Type 17 is listed between 2 and 12; it sets its own icon and label like the other plain
      // cases.
      case 17:
        this.iconView.setImageResource(2131235107);
        this.mTextView.setText(2131823721);
        this.mType = type;
        break;
      case 12:
      case 23:
        // Types 12 and 23 share an icon that depends on highlighting, and each has its own label.
        this.iconView.setImageResource(attachmentType.isHighlighted() ? 2131235892 : 2131235890);
        // Only 12 and 23 reach this branch, so exactly one of the two labels is always set.
        if (type == 23) {
          this.mTextView.setText(2131826036);
        } else if (type == 12) {
          this.mTextView.setText(2131829857);
        } 
        this.mType = type;
        break;
      case 16:
        this.iconView.setImageResource(2131235143);
        this.mTextView.setText(2131833774);
        this.mType = type;
        break;
      case 15:
        this.iconView.setImageResource(2131235137);
        this.mTextView.setText(2131821467);
        this.mType = type;
        break;
      case 1:
        this.iconView.setImageResource(2131235117);
        this.mTextView.setText(2131829861);
        this.mType = type;
        break;
      case 14:
        // A positive resource id replaces the default icon.
        if (attachmentType.getResId() > 0) {
          this.iconView.setImageResource(attachmentType.getResId());
        } else {
          this.iconView.setImageResource(2131231555);
        } 
        // The only case whose label is a resolved string rather than a resource id passed straight
        // to setText.
        this.mTextView.setText(ResourceUtil.getString(2131829867));
        this.mType = type;
        break;
      case 29:
        this.iconView.setImageResource(2131235121);
        this.mTextView.setText(2131829863);
        this.mType = type;
        break;
      case 28:
        this.iconView.setImageResource(2131235887);
        this.mTextView.setText(2131829854);
        this.mType = type;
        break;
      case 27:
        // Types 8 and 27 share the 2131235139 icon but have different labels.
        this.iconView.setImageResource(2131235139);
        this.mTextView.setText(2131822889);
        this.mType = type;
        break;
      case 26:
        this.iconView.setImageResource(2131235886);
        this.mTextView.setText(2131829853);
        this.mType = type;
        break;
      case 25:
        this.iconView.setImageResource(2131235133);
        this.mTextView.setText(2131829873);
        this.mType = type;
        break;
      case 24:
        this.iconView.setImageResource(2131235116);
        this.mTextView.setText(2131829860);
        this.mType = type;
        break;
      // Types 21 and 22 set the same icon and label, so only the recorded mType tells them apart.
      case 22:
        this.iconView.setImageResource(2131235150);
        this.mTextView.setText(2131829856);
        this.mType = type;
        break;
      case 21:
        this.iconView.setImageResource(2131235150);
        this.mTextView.setText(2131829856);
        this.mType = type;
        break;
      case 20:
        this.iconView.setImageResource(2131235099);
        this.mTextView.setText(2131829855);
        this.mType = type;
        break;
      case 19:
        this.iconView.setImageResource(2131235123);
        this.mTextView.setText(2131829866);
        this.mType = type;
        break;
      case 18:
        this.iconView.setImageResource(2131235119);
        this.mTextView.setText(2131829862);
        this.mType = type;
        break;
      case 13:
        this.iconView.setImageResource(2131235112);
        this.mTextView.setText(2131829859);
        this.mType = type;
        break;
      // Types 9, 10 and 11 share the 2131235145 icon and differ only by label.
      case 11:
        this.iconView.setImageResource(2131235145);
        this.mTextView.setText(2131832858);
        this.mType = type;
        break;
      case 10:
        this.iconView.setImageResource(2131235145);
        this.mTextView.setText(2131833837);
        this.mType = type;
        break;
      default:
        // Unknown types record 0 but keep the icon and label from the previous type.
        this.mType = 0;
        break;
    } 
    // Any positive resource id overrides the per-type icon, including for unknown types.
    if (attachmentType.getResId() > 0)
      this.iconView.setImageResource(attachmentType.getResId()); 
  }
  
  /**
   * Each call replaces the view's current click listener, including any earlier fallback.
   */
  public void setItemClickListener(View.OnClickListener listener) {
    // Without a listener, a tap shows a toast with the item's type.
    if (listener == null)
      listener = new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The listener is set on this item, so the clicked view is always this class; for
            // example, after an unknown type the toast reads "item type 0", and after type 7 it
            // reads "item type 7".
            ToastUtil.show("item type " + ((MsgAttachmentItemView)view).getAttachmentType(), 1);
          }
        }; 
    setOnClickListener(listener);
  }
  
  @Override
  public void setPressed(boolean pressed) {
    // The superclass runs first so the default pressed-state handling still applies before the
    // icon alpha changes.
    super.setPressed(pressed);
    // The icon is dimmed to 40% opacity while the item is pressed.
    this.iconView.setAlpha(pressed ? 0.4F : 1.0F);
  }
}
