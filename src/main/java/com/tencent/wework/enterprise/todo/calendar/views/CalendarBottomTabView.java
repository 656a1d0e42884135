/*
 * Renders a bottom tab with a title, an unread red-point badge and today's to-do count, and slides
 * side decorations while a swipe is in progress. The constructor runs initData, initLayout,
 * bindView and initView in that order. The layout must be inflated before bindView looks up the
 * child views, and initView then pushes the stored image, title and unread number into those
 * views. setState takes a signed swipe value and delegates the geometry to translateTabs for one
 * side while resetting the other side.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonTabView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.RedPoint;

import unnamed.CalendarDateUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class CalendarBottomTabView extends CommonTabView {
  /**
   * Both constants are 2dp converted to pixels once, when the class loads. swipeOffset is the
   * shift reached at magnitude 1, and swipeStep is the extra foreground shift per unit beyond 1.
   */
  private static final int swipeOffset = ResourceUtil.dip2px(2.0f);
  private static final int swipeStep = ResourceUtil.dip2px(2.0f);

  private int image = 0;
  private int unreadNumber = 0;
  private TextView countView;
  private RedPoint redPoint = null;
  private String mTitle = null;
  private ConfigurableTextView titleView = null;
  private View leftBg;
  private View leftFg;
  private View rightBg;
  private View rightFg;
  /**
   * Signed swipe progress: a positive value moves the left pair of views and a negative one moves
   * the right pair. getState returns it as stored.
   */
  private float state;
  /**
   * When false, setState treats every value like zero and keeps all four side views hidden.
   */
  private boolean stateEnabled = true;

  public CalendarBottomTabView(Context context) {
    super(context);
    initData(context, null);
    initLayout(null);
    bindView();
    initView();
  }

  // Shifts the background and foreground views sideways in proportion to the swipe state.
  private void translateTabs(View bg, View fg, float state) {
    bg.setVisibility(View.VISIBLE);
    fg.setVisibility(View.VISIBLE);
    // bgScale limits the magnitude to 1 for the background, and fgScale limits it to 2 for the foreground.
    // If 2dp is 4px, a state of 1.5 gives a background offset of -4 and a foreground offset of -4
    // - 4 * 0.5 = -6.
    float magnitude = Math.abs(state);
    float bgScale = magnitude;
    if (magnitude > 1.0F) {
      bgScale = 1.0F;
    }
    float fgScale = magnitude;
    if (magnitude > 2.0F) {
      fgScale = 2.0F;
    }
    float fgOffset = fgScale;
    if (fgScale > 1.0F) {
      fgOffset = -swipeOffset - swipeStep * (fgScale - 1.0F);
    } else {
      fgOffset = -swipeOffset * fgScale;
    }
    if (state > 0.0F) {
      bg.setTranslationX((-swipeOffset * bgScale));
      fg.setTranslationX(fgOffset);
      return;
    }
    bg.setTranslationX((swipeOffset * bgScale));
    fg.setTranslationX(-fgOffset);
  }

  private void setTabTxt(boolean showCount) {
    if (showCount) {
      // Looks up the day info for today through the shared CalendarDateUtil instance and shows its
      // to-do count as plain digits, so 3 items appear as "3".
      int todoSize = CalendarDateUtil.INSTANCE.getDayInfo(CalendarDateUtil.INSTANCE.getToday()).getTodoSize();
      countView.setText(String.valueOf(todoSize));
    } else {
      countView.setText("");
    }
  }

  public void bindView() {
    this.titleView = ((ConfigurableTextView) findViewById(R.id.cc7));
    this.redPoint = ((RedPoint) findViewById(R.id.eke));
    this.countView = ((TextView) findViewById(R.id.go3));
    this.leftBg = findViewById(R.id.bie);
    this.leftFg = findViewById(R.id.bib);
    this.rightBg = findViewById(R.id.eb2);
    this.rightFg = findViewById(R.id.eay);
  }

  public void setTabSelected(boolean selected) {
    if (titleView != null) {
      titleView.setSelected(selected);
      countView.setSelected(selected);
    }
  }

  public float getState() {
    return state;
  }

  public int getUnreadNumberCnt() {
    return unreadNumber;
  }

  public void initData(Context context, AttributeSet attrs) {
  }

  public View initLayout(LayoutInflater inflater) {
    // Inflates directly into this view as the parent and returns null, so callers get no separate
    // root; bindView only finds children after this has run.
    LayoutInflater.from(getContext()).inflate(R.layout.c20, this);
    return null;
  }

  public void initView() {
    setImage(image);
    setTitle(mTitle);
    if (redPoint != null)
      redPoint.setmUnreadMaxCount(99);
    setUnreadNumber(unreadNumber);
    setTabTxt(true);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    // Puts the red point just right of the horizontal centre while keeping its top and measured
    // size: a 200px-wide tab with 7dp equal to 14px gives a left edge of 100 + 14 = 114.
    int left = (r - l) / 2 + ResourceUtil.dip2px(7.0F);
    redPoint.layout(left, redPoint.getTop(), left + redPoint.getMeasuredWidth(), redPoint.getTop() + redPoint.getMeasuredHeight());
  }

  @Override
  public void setImage(int resId) {
    this.image = resId;
    // The image is applied as the background of the count text, and the id is stored so that
    // setState can reapply it when a swipe ends.
    countView.setBackgroundResource(resId);
  }

  public void setState(float state) {
    this.state = state;
    // Magnitudes under 0.1 count as no swipe, so 0.05 or -0.05 hides the side views while 0.2
    // shows the left pair.
    if (Math.abs(state) < 0.1D || !stateEnabled) {
      setImage(image);
      leftBg.setVisibility(View.GONE);
      leftFg.setVisibility(View.GONE);
      rightFg.setVisibility(View.GONE);
      rightBg.setVisibility(View.GONE);
      // Calls setSelected with the value the tab already has, so its selection handling runs again
      // once the side views are hidden.
      setSelected(isSelected());
    } else if (state > 0.0D) {
      translateTabs(leftBg, leftFg, state);
      // Only one side moves at a time, so the opposite pair is returned to no offset.
      rightBg.setTranslationX(0.0F);
      rightFg.setTranslationX(0.0F);
    } else {
      // A negative state reaches translateTabs unchanged, and its sign there mirrors the offsets
      // so that the right pair moves the other way.
      translateTabs(rightBg, rightFg, state);
      leftBg.setTranslationX(0.0F);
      leftFg.setTranslationX(0.0F);
    }
  }

  public void setStateEnabled(boolean stateEnabled) {
    this.stateEnabled = stateEnabled;
  }

  @Override
  public void setTitle(String title) {
    mTitle = title;
    if (titleView != null) {
      titleView.setText(mTitle);
    }
  }

  public void setUnreadNumber(int number) {
    int oldNumber = unreadNumber;
    unreadNumber = number;
    // Logs only when the value changes, but the red point still receives the value on every call.
    if (oldNumber != unreadNumber) {
      Logger.log("MainBottomTabView", new Object[]{"setUnreadNumber", Integer.valueOf(getTabIndex()), Integer.valueOf(unreadNumber)});
    }
    if (redPoint != null)
      redPoint.setUnreadNumber(unreadNumber);
  }
}
