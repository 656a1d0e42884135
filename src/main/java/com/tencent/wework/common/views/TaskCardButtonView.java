/*
 * Clickable vertical linear layout used as one button of a task card. initLayout inflates the
 * content into the layout itself, bindView finds the title text view, and initView makes the
 * layout its own click handler. setTaskButton must run after bindView, since it writes the title
 * and colour into that view. It also records the index that a click hands to
 * OnTaskButtonClickListener. TaskButtonData and TaskButton only hold button state.
 */
package com.tencent.wework.common.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.TextView;

import unnamed.ResourceUtil;

public class TaskCardButtonView extends BaseLinearLayout
  implements View.OnClickListener, View.OnLongClickListener
{
  /**
   * Value reported on click; 0 until setTaskButton sets it.
   */
  private int mIndex;
  private OnTaskButtonClickListener listener = null;
  private TextView titleView;

  public TaskCardButtonView(Context context)
  {
    this(context, null);
  }

  public TaskCardButtonView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void bindView()
  {
    titleView = ((TextView)findViewById(R.id.qm));
  }

  public View initLayout(LayoutInflater inflater)
  {
    // Inflates with this as the attached parent, then returns the layout itself.
    inflater.inflate(R.layout.hn, this);

    return this;
  }

  public void initView()
  {
    setOnClickListener(this);
    setOnLongClickListener(this);
    setBackgroundResource(R.drawable.ul);
    setOrientation(VERTICAL);
  }

  public void onClick(View v)
  {
    // Clicks that arrive before a listener is set are dropped.
    if (this.listener != null)
      this.listener.onButtonClick(this.mIndex);
  }

  public boolean onLongClick(View v)
  {
    // Returns false so the long press is not consumed.
    return false;
  }

  public void setTaskButton(int index, String title, int type)
  {
    mIndex = index;
    titleView.setText(title);
    // Types 2 and 3 have their own colours; any other value, such as 1, takes the default branch.
    switch (type) {
        default:
            titleView.setTextColor(ResourceUtil.getColor(2131101636));

            break;
        case 2:
            titleView.setTextColor(ResourceUtil.getColor(2131101635));

            break;
        case 3:
            titleView.setTextColor(ResourceUtil.getColor(2131101637));
    }
    return;
  }

  public void setTaskButtonListener(OnTaskButtonClickListener l)
  {
    this.listener = l;
  }

  public static class TaskButtonData
  {
    public boolean selected;
    public String text;
    public String title;
    public String description;
    /**
     * Defaults to 1, which, passed to setTaskButton, lands in the default colour branch.
     */
    public int type = 1;
    public int iconResId;
    public int actionId;
  }

  /**
   * State of one button of a task card message: its type (1 a callback button, else a link), the
   * names and colours shown before and after it is clicked, its url, and whether it was clicked.
   */
  public static class TaskButton
  {
    public int type;
    public String buttonName;
    public int buttonNameColour;
    public String displaceName;
    public int displaceNameColour;
    public String url;
    public boolean clicked;
  }

public abstract interface OnTaskButtonClickListener
{
  public abstract void onButtonClick(int index);
}
}
