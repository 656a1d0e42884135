/*
 * A chip for a selected department, made of a head portrait, a name and a close icon that appears
 * only while the view is enabled. Both constructors lead to the two-argument one, which binds the
 * views the setters use.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

public class DepartmentSelectedItemView extends RelativeLayout
{
  private PhotoImageView headPortrait;
  private TextView itemNameView;
  private ImageView mCloseButton;

  public DepartmentSelectedItemView(Context context)
  {
    this(context, null);
  }

  /**
   * Both constructors come here: it inflates the layout and binds the child views that
   * setEnabled and the setters use.
   */
  public DepartmentSelectedItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(getContext()).inflate(2131495268, this, true);

    this.headPortrait = ((PhotoImageView)findViewById(2131298639));
    this.itemNameView = ((TextView)findViewById(2131298640));
    this.mCloseButton = ((ImageView)findViewById(2131301953));
  }

  /**
   * The close icon follows the enabled state: enabled sets the close image, and disabled sets
   * resource 0, which leaves the image view empty. The super call comes first so the view's own
   * enabled flag changes along with the icon.
   */
  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    this.mCloseButton.setImageResource(enabled ? 2131234314 : 0);
  }

  public void setHeadPortrait(String url, int defaultResId)
  {
    this.headPortrait.setContact(url, defaultResId);
  }

  public void setItemName(String name)
  {
    this.itemNameView.setText(name);
  }
}
