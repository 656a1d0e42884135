/*
 * Vertical, horizontally centred card that inflates its own layout, keeps references to its title,
 * detail, two description texts, button and avatar row, and exposes setters that write into them.
 * initLayout inflates the children into this view, bindView looks them up, and each setter
 * dereferences a field that bindView fills.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;

import java.util.Collection;
import java.util.Iterator;

import unnamed.ResourceUtil;

public class MessageListRedEnvelopeDynamicView extends BaseLinearLayout {
  private TextView buttonView;
  private TextView detailView;
  private TextView leftDescriptionView;
  private TextView mTitleTextView;
  private LinearLayout photoContainer;
  private TextView rightDescriptionView;

  public MessageListRedEnvelopeDynamicView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void bindView() {
    super.bindView();
    this.mTitleTextView = ((TextView)findViewById(2131301639));
    this.photoContainer = ((LinearLayout)findViewById(2131301637));
    this.detailView = ((TextView)findViewById(2131301634));
    this.leftDescriptionView = ((TextView)findViewById(2131301636));
    this.rightDescriptionView = ((TextView)findViewById(2131301638));
    this.buttonView = ((TextView)findViewById(2131301635));
  }

  public View initLayout(LayoutInflater inflater) {
    // Inflating with this as the root attaches the children to this layout, which is why bindView
    // can find them with findViewById.
    return inflater.inflate(2131495036, this);
  }

  @Override
  public void initView() {
    super.initView();

    // Stacks the inflated children top to bottom and centres them horizontally.
    setOrientation(LinearLayout.VERTICAL);
    setGravity(Gravity.CENTER_HORIZONTAL);
  }

  public void setButtonClickListener(View.OnClickListener listener) {
    this.buttonView.setOnClickListener(listener);
  }

  public void setButtonText(CharSequence text) {
    this.buttonView.setText(text);
  }

  public void setDetail(CharSequence text) {
    this.detailView.setText(text);
  }

  public void setLeftDescription(CharSequence text) {
    this.leftDescriptionView.setText(text);
  }

  /**
   * Rebuilds the avatar row on every call. It removes all avatars, then adds one 40 dp square
   * PhotoImageView with mask type 1 for each string, in the collection's iteration order. A null
   * or empty collection just clears the row. Three URLs take 40 + (12 + 40) + (12 + 40) = 144 dp.
   */
  public void setPhoto(Collection<String> contacts) {
    this.photoContainer.removeAllViews();
    if (contacts != null) {
      Iterator<String> contact = contacts.iterator();
      while(contact.hasNext()) {
        PhotoImageView phImgV = new PhotoImageView(this.getContext());
        phImgV.setMaskType(1);
        phImgV.setContact(contact.next());
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ResourceUtil.dipToPx(40.0F), ResourceUtil.dipToPx(40.0F));
        // The child count is read before the new avatar is added, so only the first avatar has no
        // left margin.
        if(this.photoContainer.getChildCount() > 0) {
          ll.setMargins(ResourceUtil.dipToPx(12.0F), 0, 0, 0);
        }
        this.photoContainer.addView(phImgV, ll);
      }
    }
  }

  public void setRightDescription(CharSequence text) {
    this.rightDescriptionView.setText(text);
  }

  public void setTitle(CharSequence text) {
    this.mTitleTextView.setText(text);
  }
}
