/*
 * A multi-message item view used in collection lists. It keeps the bound conversation item and
 * message so that it can compare messages and rebind later. It turns off highlighting and the
 * pic-text expand mask, and it sizes content against its parent's measured width through the IMsg
 * service. Long presses are not registered on the view; they are held as a delegate that
 * onLongClick forwards to. A layout change while an item is bound posts a rebind, so sizing can
 * use the new parent width.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewParent;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.api.IMsg$_CC;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;

public final class CollectionMultipleMessageView extends MessageListMultipleMessageBaseItemView {
  public static final CollectionMultipleMessageView.Companion Companion = new CollectionMultipleMessageView.Companion();
  private int fromType;
  private OnLongClickListener longClickDelegate;
  private ConversationItem msgInfo;
  private MessageItem<? extends MessageNano> msgContent;

  @Override
  protected boolean isSameMessage(MessageItem<?> item) {
    // Compares the given item with the message last passed to bindConversationItem.
    return MessageManager.isSameMessage(this.getContext(), this.msgContent, item);
  }

  @Override
  protected void setupHighlight(BaseRelativeLayout messageBoxGroup) {
    // Clearing the background and the touch listener removes pressed-state highlighting from the
    // message box.
    if (messageBoxGroup != null) {
      messageBoxGroup.setBackgroundResource(0);
    }

    if (messageBoxGroup != null) {
      messageBoxGroup.setOnTouchListener(null);
    }

  }

  @Override
  protected void setupPicTxtContent(MessageListPicTxtMessageContentView img) {
    ViewUtils.setMargins((View)img, 0, -1, 0, -1);
    if (img != null) {
      // Collection items show the full pic-text content without the expand mask.
      img.setHasExpandMask(false);
    }

  }

  @Override
  public void bindConversationItem(ConversationItem msgInfo, MessageItem msgContent) {
    // The fields are stored before calling super, so isSameMessage and the onLayout rebind see
    // this item.
    this.msgInfo = msgInfo;
    this.msgContent = (MessageItem<? extends MessageNano>) msgContent;
    super.bindConversationItem(msgInfo, msgContent);
  }

  @Override
  protected void setupPhotoView(PhotoImageView img) {
    if (img != null) {
      img.setMaskType(3);
    }

  }

  @Override
  protected boolean shouldFullWidth() {
    return true;
  }

  @Override
  protected int getWidthLimit() {
    // 280 dp converted to pixels for the current screen density.
    return ResourceUtil.dpToPx(280.0F);
  }

  @Override
  protected int getLayoutRes() {
    return MessageListBaseItemView.ViewIds.secondaryLayoutRes;
  }

  @Override
  protected Point calcContentSize(int contentWidth, int contentHeight) {
    // When the parent is a View, its measured width serves as the maximum, and the IMsg service's
    // scaled size, when non-null, overrides the base class result. Without a View parent, the base
    // result is returned unchanged.
    ViewParent viewParent = this.getParent();
    if (!(viewParent instanceof View)) {
      viewParent = null;
    }

    View parent = (View)viewParent;
    if (parent != null) {
      int maxWidth = parent.getMeasuredWidth();
      Logger.info("CollectionMultipleMessageView", new Object[]{"calculateContentMaxOrMinWith contentWidth", contentWidth, "contentHeight", contentHeight});
      Point point = super.calcContentSize(contentWidth, contentHeight);
      Point scaledPoint = IMsg$_CC.get().calculateContentScalSize(contentWidth, contentHeight, maxWidth, true);
      if (scaledPoint != null) {
        point.set(scaledPoint.x, scaledPoint.y);
      }

      Logger.info("CollectionMultipleMessageView", new Object[]{"calculateContentMaxOrMinWith x", point.x, "y", point.y});
      if (point != null) {
        return point;
      }
    }

    Point defaultPoint = super.calcContentSize(contentWidth, contentHeight);
    return defaultPoint;
  }

  public final int getFromType() {
    // Returns the constant 7 whatever setFromType stored, so the check in onLongClick always
    // passes.
    return 7;
  }

  @Override
  public int getType() {
    return 0;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    // Only a changed layout with both fields bound triggers this; posting the rebind runs it after
    // the current layout pass instead of inside it.
    if (changed && this.msgInfo != null && this.msgContent != null) {
      Logger.info("CollectionMultipleMessageView", new Object[]{"onLayout"});
      // Re-binds the bound item shortly after a layout change.
      ThreadUtil.postDelayed(new Runnable() {
        @Override
        public final void run() {
          CollectionMultipleMessageView.this.bindConversationItem(CollectionMultipleMessageView.this.msgInfo, CollectionMultipleMessageView.this.msgContent);
        }
      }, 1L);
    }

  }

  @Override
  public boolean onLongClick(View v) {
    // Stays false when no delegate is set, leaving the long press unhandled.
    boolean handled = false;
    if (this.getFromType() == 7) {
      OnLongClickListener delegate = this.longClickDelegate;
      if (delegate != null) {
        handled = delegate.onLongClick(v);
      }
    }

    return handled;
  }

  public final void setFromType(int fromType) {
    this.fromType = fromType;
  }

  @Override
  public void setOnLongClickListener(OnLongClickListener delegate) {
    this.longClickDelegate = delegate;
  }

  public CollectionMultipleMessageView(Context context) {
    super(context);
    // fromType starts at 7, the same value getFromType returns.
    this.fromType = 7;
  }

  public static final class Companion {
    private Companion() {
    }
  }

}
