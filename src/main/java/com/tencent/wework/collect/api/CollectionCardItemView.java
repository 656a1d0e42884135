/*
 * A LinearLayout row whose children are inflated by the ICollect service rather than here. The
 * service attaches them to this view and returns them in a CardViews holder, which the setters
 * then use. Only the one- and two-argument constructors run that inflation; after the
 * three-argument constructor the three fields stay null.
 */
package com.tencent.wework.collect.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;

public class CollectionCardItemView extends LinearLayout {
  private View topDivider;
  private View bottomDivider;
  private TextView questionView;

  public CollectionCardItemView(Context context) {
    this(context, null);
  }

  public CollectionCardItemView(Context context, AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // this is passed as the parent, so the service adds the inflated children to this row.
    CardViews views = MK.service(ICollect.class).inflateCollectionCardItemView(this, inflater);

    this.topDivider = views.topDivider;
    this.bottomDivider = views.bottomDivider;
    this.questionView = views.questionView;
  }

  public CollectionCardItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setQuestionText(String questionText) {
    this.questionView.setText(questionText);
  }

  public void setTopDividerVisibility(int visibility) {
    this.topDivider.setVisibility(visibility);
  }

  public void setBottomDividerVisibility(int visibility) {
    this.bottomDivider.setVisibility(visibility);
  }

  /**
   * Plain holder that lets the service hand back the three inflated views in one return value.
   */
  public static class CardViews {
    public View topDivider;
    public View bottomDivider;
    public TextView questionView;
  }
}
