/*
 * A clickable banner. Its title is the caller's text followed by a space and a coloured string
 * resource, and a click on it reports code 1 to a BannerCallback. bindView must run before
 * initView, because initView attaches the listener to bannerView. With no callback set, clicks are
 * ignored.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class IllegalConversationBannerView
  extends BaseRelativeLayout
  implements View.OnClickListener
{
  private View bannerView;
  private BannerCallback callback;
  private TextView mTitleView;
  
  public IllegalConversationBannerView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }
  
  @Override
  public void bindView()
  {
    super.bindView();
    this.mTitleView = ((TextView)findViewById(2131300436));
    this.bannerView = findViewById(2131300435);
  }
  
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131494662, this);
  }
  
  @Override
  public void initView()
  {
    this.bannerView.setOnClickListener(this);
    // Sets this view's own background, not the banner child's.
    setBackgroundResource(2131101760);
  }
  
  @Override
  public void onClick(View view)
  {
    if ((view.getId() == 2131300435) && (this.callback != null)) {
      // This view always reports the fixed code 1 to the callback.
      this.callback.onBannerClick(1);
    }
  }
  
  public void setCallback(BannerCallback callback)
  {
    this.callback = callback;
  }
  
  public void setTitle(String title)
  {
    // TextUtils.concat keeps the span from toColoredSpan, so only the appended resource string is
    // coloured. The caller's title keeps the default colour of the TextView.
    CharSequence titleText = TextUtils.concat(new CharSequence[] { title, " ", StringUtil.toColoredSpan(ResourceUtil.getString(2131823792), ResourceUtil.getColor(2131100770)) });
    this.mTitleView.setText(titleText);
  }
  
  public static abstract interface BannerCallback
  {
    public abstract void onBannerClick(int code);
  }
}
