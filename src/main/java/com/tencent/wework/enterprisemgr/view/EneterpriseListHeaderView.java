/*
 * Header view for an enterprise list. It shows the logo, the full and short names, the admin name,
 * a status badge, a manage button, a claim button and a name-edit icon. The constructor inflates
 * the layout into itself and binds the child views, so the setters can be called right after
 * construction. Text setters hide their view when the value is empty. Each listener setter wraps
 * the caller's listener so it is called with the matching child view.
 */
package com.tencent.wework.enterprisemgr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import unnamed.StringUtil;

public class EneterpriseListHeaderView extends RelativeLayout
{
  private View mgrButton = null;

  private View adminRow = null;
  private TextView adminNameView = null;
  private TextView statView = null;

  private TextView shortNameView = null;

  private ImageView nameEditIcon = null;
  private View nameEditIconContainer = null;
  private TextView claimButton = null;

  private PhotoImageView logoView = null;
  private TextView fullNameView = null;

  public EneterpriseListHeaderView(Context context)
  {
    this(context, null);
  }

  /**
   * bindView must follow initLayout, because findViewById only finds the children once the layout
   * is inflated into this view.
   */
  public EneterpriseListHeaderView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);

    initData(context, attributeSet);
    initLayout(null);
    bindView();
    initView();
  }

  public void initData(Context context, AttributeSet attributeSet)
  {
  }

  /**
   * Inflates with this view as parent and attaches the result, so the returned null is never used.
   */
  public View initLayout(LayoutInflater layoutInflater)
  {
    LayoutInflater.from(getContext()).inflate(2131495626, this);
    return null;
  }

  public void bindView()
  {
    mgrButton = findViewById(2131298347);
    adminRow = findViewById(2131298219);
    adminNameView = (TextView) findViewById(2131298220);
    statView = (TextView) findViewById(2131298345);

    shortNameView = (TextView) findViewById(2131298342);

    nameEditIcon = (ImageView) findViewById(2131298229);
    nameEditIconContainer = findViewById(2131298228);
    claimButton = (TextView)findViewById(2131298221);

    logoView = (PhotoImageView) findViewById(2131298343);
    fullNameView = (TextView) findViewById(2131298344);
  }

  public void initView()
  {
  }

  /**
   * A null TextView is ignored; a null or zero-length text hides the view, and any other text
   * shows it.
   */
  private static void setText(TextView textView, String text)
  {
    if (textView != null)
    {
      textView.setText(text);
      if (text != null && text.length() > 0)
      {
        textView.setVisibility(View.VISIBLE);
      }
      else
      {
        textView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Visibility of the whole admin row follows the name, and the name text is set only when it is
   * non-empty.
   */
  public void setEnterAdminName(String name)
  {
    if (!StringUtil.isEmpty(name))
    {
      adminRow.setVisibility(View.VISIBLE);
      if (adminNameView != null)
      {
        setText(adminNameView, name);
      }
    }
    else
    {
      adminRow.setVisibility(View.GONE);
    }
  }

  /**
   * The caller's listener receives claimButton as its view argument.
   */
  public void setEnterpriseClaimBtnListener(final View.OnClickListener listener)
  {
    claimButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        listener.onClick(claimButton);
      }
    });
  }

  public void setEnterpriseFullName(String name)
  {
    if (fullNameView != null)
    {
      setText(fullNameView, name);
    }
  }

  /**
   * All three resource ids must be positive, or the badge is hidden; e.g. a background id of 0
   * with valid string and color ids hides it.
   */
  public void setEnterpriseHeaderStat(int iStringId, int iResId, int iColorId)
  {
    if (iStringId > 0 && iResId > 0 && iColorId > 0)
    {
      statView.setBackgroundResource(iResId);
      statView.setTextColor(this.getResources().getColor(iColorId));
      statView.setText(iStringId);
      statView.setVisibility(View.VISIBLE);
    }
    else
    {
      statView.setVisibility(View.GONE);
    }
  }

  /**
   * Loads the image through PhotoImageView.setImage with a fixed default resource.
   */
  public void setEnterpriseLogo(String image)
  {
    logoView.setImage(image, 2131236470, true, null);
  }

  public void setEnterpriseLogoVisible(boolean visible)
  {
    logoView.setVisibility(visible ? VISIBLE : GONE);
  }

  /**
   * Setting the listener also shows the button; setEnterpriseMgrBtnVisible can hide it again
   * afterwards.
   */
  public void setEnterpriseMgrBtnListener(final View.OnClickListener listener)
  {
    mgrButton.setVisibility(View.VISIBLE);
    mgrButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        listener.onClick(mgrButton);
      }
    });
  }

  public void setEnterpriseMgrBtnVisible(boolean visible)
    {
      mgrButton.setVisibility(visible ? VISIBLE : GONE);
    }

  public void setEnterpriseShortName(String name)
  {
    if (shortNameView != null)
    {
      setText(shortNameView, name);
    }
  }

  /**
   * Only the icon itself gets the listener; its container view is left untouched.
   */
  public void setNameEditIconListener(final View.OnClickListener listener)
  {
    nameEditIcon.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        listener.onClick(nameEditIcon);
      }
    });

  }
}
