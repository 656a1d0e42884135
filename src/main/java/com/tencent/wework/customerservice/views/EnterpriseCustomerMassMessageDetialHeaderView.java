/*
 * Header view for a mass-message detail. It inflates its own layout and binds ten child views,
 * then the owning screen fills it through setters: top texts, a bottom text, collapsible content
 * and a detail entry. Text passed to setContentIntoWithToggle is cached in contentText beside the
 * collapsed flag, so a toggle tap can draw the same text again without the line limit. IMsg
 * decides whether a detail exists, handles taps on the entry and draws the info views; when IMsg
 * does not handle a tap, a generic preview opens instead.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.customerservice.controller.CustomerServiceCreateGroupSendMsgActivity;
import com.tencent.wework.msg.api.IMsg;

import unnamed.MessageItem;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ViewUtils;

public abstract class EnterpriseCustomerMassMessageDetialHeaderView extends BaseLinearLayout {
  private TextView bottomTv;
  /**
   * Only the toggle click clears this, and this class never sets it back to true, so after one
   * expansion every later content update draws without a line limit.
   */
  private boolean collapsed = true;
  private View arrowView;
  private View dividerView;
  private View iconView;
  /**
   * Last text drawn by setContentIntoWithToggle; new text is compared with it to skip drawing
   * again.
   */
  private CharSequence contentText;
  private TextView contentTv;
  private View detailEntryView;
  private MessageItem detail;
  private View infoView;
  private Context mContext;
  private View toggleView;
  private TextView topLeftTv;
  private TextView topRightTv;
  
  public EnterpriseCustomerMassMessageDetialHeaderView(Context context)
  {
    super(context);
    mContext = context;
  }
  
  /**
   * Reads the detail stored by setDetial at the moment of the call, so a call made before
   * setDetial sees the initial null.
   */
  private boolean hasDetail()
  {
    return IMsg.get().hasDetail_EnterpriseCustomerMassMessageDetialHeaderView(detail);
  }
  
  @Override
  public void bindView()
  {
    super.bindView();
    topLeftTv = ((TextView)findViewById(2131299272));
    topRightTv = ((TextView)findViewById(2131299273));
    contentTv = ((TextView)findViewById(2131299270));
    detailEntryView = findViewById(2131299271);
    bottomTv = ((TextView)findViewById(2131299269));
    toggleView = findViewById(2131298170);
    infoView = findViewById(2131297963);
    arrowView = findViewById(2131298474);
    iconView = findViewById(2131298445);
    dividerView = findViewById(2131298425);
  }
  
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131494246, this);
  }
  
  /**
   * Sets vertical orientation and padding (a dimension resource on both sides, 16dp on top, 8dp
   * below) and wires the two click listeners; it uses views found in bindView, so bindView must
   * run first.
   */
  @Override
  public void initView()
  {
    super.initView();
    setOrientation(LinearLayout.VERTICAL);
    int horizontalPadding = ResourceUtil.getDimensionPixelSize(2131166240);
    setPadding(horizontalPadding, ResourceUtil.dip2px(16.0F), horizontalPadding, ResourceUtil.dip2px(8.0F));
    toggleView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // Expands the collapsed content once; further clicks do nothing
        if (EnterpriseCustomerMassMessageDetialHeaderView.this.collapsed)
        {
          EnterpriseCustomerMassMessageDetialHeaderView.this.collapsed = false;
          // force is required here because contentText equals the text passed, so the equality
          // check alone would return without drawing.
          EnterpriseCustomerMassMessageDetialHeaderView.this.setContentIntoWithToggle(EnterpriseCustomerMassMessageDetialHeaderView.this.contentText, true);
        }
      }
    });
    detailEntryView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // IMsg gets the first chance at the tap, and only a false result opens the generic message
        // preview.
        if (!IMsg.get().onclick_EnterpriseCustomerMassMessageDetialHeaderView(mContext, detail)) {
          CustomerServiceCreateGroupSendMsgActivity.previewMessage(mContext, detail);
        }
      }
    });
  }
  
  /**
   * The entry shows only when the caller asks for it and a detail exists; for example, visible set
   * to true with no detail still hides it.
   */
  public void setDetailEntryVisible(boolean visible)
  {
    if ((visible) && (hasDetail()))
    {
      ViewUtils.show(detailEntryView);
      return;
    }
    ViewUtils.hide(detailEntryView);
  }
  
  public void setBottomText(CharSequence text)
  {
    // showIf gets the non-empty test, and the text is set only when it returns true.
    if (ViewUtils.showIf(bottomTv, !TextUtils.isEmpty(text))) {
      bottomTv.setText(text);
    }
  }
  
  /**
   * Leaves contentText, the collapsed flag and the toggle untouched; text must be non-null because
   * toString is called on it.
   */
  public void setContentInfoWithOutToggle(CharSequence text)
  {
    if (StringUtil.isNullOrEmpty(text.toString()))
    {
      contentTv.setVisibility(View.GONE);
      return;
    }
    contentTv.setVisibility(View.VISIBLE);
    contentTv.setText(text);
  }
  
  public void setContentIntoWithToggle(CharSequence text, boolean force)
  {
    // Empty text hides the content and offers the detail entry in its place, leaving contentText
    // as it was.
    if (StringUtil.isNullOrEmpty(text.toString()))
    {
      contentTv.setVisibility(View.GONE);
      setDetailEntryVisible(true);
      return;
    }
    contentTv.setVisibility(View.VISIBLE);
    // Draws only the first text, changed text or a forced call; equal text returns here with
    // visibility already set.
    if ((contentText == null) || (!text.toString().equals(contentText.toString())) || (force))
    {
      contentTv.setText(text);
      contentText = text;
      // Collapsed content is limited to two lines
      if (collapsed)
      {
        ViewUtils.setExpandableText(contentTv, toggleView, 2, text, new ViewUtils.ExpandListener()
        {
          public void onExpandChanged(boolean expanded) {}
        });
      }
      else
      {
        ViewUtils.setExpandableText(contentTv, toggleView, Integer.MAX_VALUE, text, new ViewUtils.ExpandListener()
        {
          public void onExpandChanged(boolean expanded) {}
        });
      }
      contentTv.requestLayout();
    }
  }
  
  public void setDetial(MessageItem messageItem)
  {
    detail = messageItem;
    // The item is stored first so that hasDetail and the tap handler use it, then IMsg draws the
    // info, icon, arrow and divider views with three resource ids.
    IMsg.get().setDetial_EnterpriseCustomerMassMessageDetialHeaderView(detail, infoView, iconView, arrowView, dividerView, 2131305596, 2131300458, 2131231557);
  }
  
  public void setTopLeftText(CharSequence text)
  {
    topLeftTv.setText(text);
  }
  
  public void setTopRightText(CharSequence text)
  {
    topRightTv.setText(text);
  }
  
  /**
   * Any resId of zero or below clears the background instead of setting a resource.
   */
  public void setTopRightTextBackgroudResource(int resId)
  {
    if (resId > 0)
    {
      topRightTv.setBackgroundResource(resId);
      return;
    }
    topRightTv.setBackground(null);
  }
  
  public void setTopRightTextColor(int color)
  {
    topRightTv.setTextColor(color);
  }
  
  public void setTopRightTextSize(int unit, float size)
  {
    topRightTv.setTextSize(unit, size);
  }
}
