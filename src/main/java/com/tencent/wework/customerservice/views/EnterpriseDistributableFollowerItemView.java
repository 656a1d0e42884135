/*
 * List row for a customer whose follower can be reassigned. setData builds the main line from the
 * customer title and a role line from the follower's display name and original name, both looked
 * up by vid, while setMainText takes the same values from the caller. When both names are known,
 * the role shows the display name in full-width parentheses, and an info icon, shown only when the
 * two names differ, opens an alert with both. The DataItemView callback and position members do
 * nothing.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.CommonListCheckBox;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.setting.views.CommonItemTextView;

import unnamed.CustomerServiceManager;
import unnamed.DataItemView;
import unnamed.DialogUtil;
import unnamed.ItemCallback;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class EnterpriseDistributableFollowerItemView
  extends BaseLinearLayout
  implements DataItemView<CustomerManageDefine_Customer>
{
  private CommonListCheckBox checkBox;
  private CommonItemTextView itemText;
  private View mainTextLine;
  private TextView roleTv;
  /**
   * Only stored and returned; nothing in this class reads it.
   */
  private int mViewType;
  private ImageView infoIcon;
  private TextView suffixTv;
  
  public EnterpriseDistributableFollowerItemView(Context context)
  {
    super(context);
  }
  
  @Override
  public void bindView()
  {
    super.bindView();
    checkBox = ((CommonListCheckBox)findViewById(2131299285));
    itemText = ((CommonItemTextView)findViewById(2131299290));
    mainTextLine = findViewById(2131299289);
    roleTv = ((TextView)findViewById(2131299286));
    infoIcon = ((ImageView)findViewById(2131299287));
    suffixTv = ((TextView)findViewById(2131299288));
  }
  
  /**
   * No callback is kept, so this always returns null, and setCallback below discards its argument.
   */
  public ItemCallback getCallback()
  {
    return null;
  }
  
  public CommonListCheckBox getCheckBox()
  {
    return checkBox;
  }
  
  /**
   * Always 0, since setPosition ignores its value.
   */
  public int getPostion()
  {
    return 0;
  }
  
  public int getViewType()
  {
    return mViewType;
  }
  
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131494258, this);
  }
  
  /**
   * Uses itemText, which bindView finds, so bindView must run first.
   */
  @Override
  public void initView()
  {
    super.initView();
    itemText.setCenterStyle();
    setBackgroundResource(2131100725);
    setOrientation(LinearLayout.HORIZONTAL);
  }
  
  public void setCallback(ItemCallback callback) {}
  
  public void setChecked(boolean checked)
  {
    checkBox.setChecked(checked);
  }
  
  @Override
  public void setData(CustomerManageDefine_Customer customer)
  {
    if (customer != null)
    {
      CharSequence title = customer.getTitle();
      // An empty title is only logged with the customer key; the row is still filled from the
      // formatted resource string.
      if (StringUtil.isEmpty(title)) {
        Logger.log("EnterpriseDistributableFollowerItemView", new Object[] { "setData customer key", customer.getKey() });
      }
      itemText.setText(ResourceUtil.getString(2131831685, new Object[] { title }));
      mainTextLine.setVisibility(View.VISIBLE);
      final String displayName = CustomerServiceManager.getInstance().getUserDisplayNameByVid(customer.getFollowerVid());
      final String originalName = CustomerServiceManager.getInstance().getOriginalName(customer.getFollowerVid());
      // The name branch needs hasDisplayName to be true and both names non-empty; otherwise the
      // generic role text below is used and the suffix is cleared.
      if ((CustomerServiceManager.getInstance().hasDisplayName(customer.getFollowerVid())) && (!StringUtil.isNullOrEmpty(displayName)) && (!StringUtil.isNullOrEmpty(originalName)))
      {
        final boolean sameName = StringUtil.isEqual(displayName, originalName);
        // Example: display name D with original name O gives "（D" then "）" with the icon shown,
        // and the alert lists O before D; if both names are D, the icon is hidden.
        roleTv.setText("（" + displayName);
        infoIcon.setImageResource(2131234292);
        suffixTv.setText("）");
        // The info icon is only shown when the two names differ
        if (!sameName)
        {
          infoIcon.setVisibility(View.VISIBLE);
          infoIcon.setImageResource(2131234292);
          infoIcon.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View view)
            {
              DialogUtil.showAlert(getContext(), ResourceUtil.getString(2131823920, new Object[] { originalName, displayName }), null, ResourceUtil.getString(2131823994), null);
            }
          });
          // Returning here keeps the icon visible with its listener and skips the hide below.
          return;
        }
        infoIcon.setVisibility(View.GONE);
        return;
      }
      roleTv.setText(ResourceUtil.getString(2131823781, new Object[] { ResourceUtil.getString(2131825009) }));
      infoIcon.setVisibility(View.GONE);
      suffixTv.setText("");
      return;
    }
    // A null customer is only logged; the views keep whatever an earlier bind put in them.
    Logger.log("EnterpriseDistributableFollowerItemView", new Object[] { "setData customer is null" });
  }
  
  /**
   * Works like setData with names supplied by the caller. displayName takes the display-name role
   * and is shown in the parentheses, and originalName takes the original-name role and comes first
   * in the alert.
   */
  public void setMainText(String mainText, final String displayName, final String originalName)
  {
    itemText.setText(mainText);
    mainTextLine.setVisibility(View.VISIBLE);
    // Unlike setData, there is no hasDisplayName check here, so only the two strings decide the
    // branch.
    if ((StringUtil.isNullOrEmpty(displayName)) || (StringUtil.isNullOrEmpty(originalName)))
    {
      roleTv.setText(ResourceUtil.getString(2131823781, new Object[] { ResourceUtil.getString(2131825009) }));
      infoIcon.setVisibility(View.GONE);
      suffixTv.setText("");
      return;
    }
    boolean sameName = StringUtil.isEqual(displayName, originalName);
    roleTv.setText("（" + displayName);
    infoIcon.setImageResource(2131234292);
    suffixTv.setText("）");
    if (!sameName)
    {
      infoIcon.setVisibility(View.VISIBLE);
      infoIcon.setImageResource(2131234292);
      infoIcon.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DialogUtil.showAlert(getContext(), ResourceUtil.getString(2131823920, new Object[] { originalName, displayName }), null, ResourceUtil.getString(2131823994), null);
        }
      });
      return;
    }
    infoIcon.setVisibility(View.GONE);
  }
  
  /**
   * Ignored, in line with getPostion always returning 0.
   */
  public void setPosition(int position) {}
  
  public void setViewType(int viewType)
  {
    mViewType = viewType;
  }
}
