/*
 * A selectable item for a horizontal strip of expression groups: it shows a group image from a
 * resource or a URL and can toggle a divider and a highlight icon. Selection only sets the view's
 * selected state, so any visible change comes from drawables that respond to that state, such as
 * the background set in initView.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.CommonHorizontalScrollView;
import com.tencent.wework.common.views.PhotoImageView;

import java.util.List;

public class ExpressionPanelGroupIndicatorView extends RelativeLayout
  implements CommonHorizontalScrollView.SelectableItem
{
  private static final String TAG = "ExpressionPanelGroupIndicatorView";
  private ImageView mIconView;
  private View dividerView;
  private PhotoImageView imageView;
  
  public ExpressionPanelGroupIndicatorView(Context context)
  {
    super(context);
    initData(context, null);
    initLayout(LayoutInflater.from(context));
    bindView();
    initView();
  }
  
  public void bindView()
  {
    // The divider and the highlight icon may be absent from the inflated layout, which is why
    // their setters check for null.
    this.imageView = ((PhotoImageView)findViewById(2131299390));
    this.mIconView = ((ImageView)findViewById(2131304665));
    this.dividerView = findViewById(2131298794);
  }
  
  public PhotoImageView getImageView()
  {
    // Lets callers load into the image view directly instead of using the setters below.
    return this.imageView;
  }
  
  public void initData(Context context, AttributeSet attrs) {}
  
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131494293, this);
  }
  
  public void initView()
  {
    setBackgroundResource(2131233522);
  }
  
  public void setDividerShow(boolean show)
  {
    // Does nothing when the layout has no divider. GONE removes the divider
    // from the layout.
    if (this.dividerView != null)
    {
      if (show)
      {
        this.dividerView.setVisibility(View.VISIBLE);
        return;
      }
      this.dividerView.setVisibility(View.GONE);
      return;
    }
  }
  
  public void setImageResource(int resId)
  {
    this.imageView.setImageResource(resId);
  }
  
  public void setResourceUrl(String url)
  {
    this.imageView.setImage(url, 2131233521, true, null);
  }
  
  public void setResourceUrlList(List<String> urls) {}
  
  public void setSelectionState(boolean selected)
  {
    // setSelected on a ViewGroup also passes the state down to its children, so child drawables
    // can react as well.
    setSelected(selected);
  }
  
  public void setShowHightlightIcon(boolean show)
  {
    // Does nothing when the layout has no highlight icon. GONE removes it from the
    // layout.
    if (this.mIconView != null)
    {
      if (show)
      {
        this.mIconView.setVisibility(View.VISIBLE);
        return;
      }
      this.mIconView.setVisibility(View.GONE);
      return;
    }
  }
}
