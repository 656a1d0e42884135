/*
 * A horizontally scrolling bar of up to four text tabs, with an indicator view kept under the
 * selected tab. Selecting a tab, by click or by index, resets the color of every tab still present
 * and highlights the chosen one. The indicator then moves under it: at once on the first draw,
 * otherwise over a 200 ms animation. The bar also scrolls the tab toward the screen center before
 * the listener hears of it. Removing the third or fourth tab, or changing the fourth tab's label,
 * recomputes equal left margins from the screen width.
 */
package com.tencent.wework.contact.groupchatselect.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.ResourceUtil;

public class ContactTabScrollView extends HorizontalScrollView implements View.OnClickListener {
  private TextView tabFirst;
  private TextView tabSecond;
  private TextView tabThird;
  private TextView tabFourth;
  private View indicator;
  private ViewGroup tabContainer;
  private TabSelectListener tabListener;
  private static final int DEFAULT_TEXT_COLOR = ResourceUtil.getColor(R.color.ad);

  public ContactTabScrollView(Context context) {
    this(context, null);
  }

  public ContactTabScrollView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ContactTabScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context,R.layout.aaq,this);
    setBackground(ResourceUtil.getDrawable(2131099843));
    setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    setFillViewport(true);
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    initTabs();
  }

  public static void scrollToView(HorizontalScrollView scrollView, View textView) {
    if ((scrollView == null) || (textView == null)) {
      return;
    }
    // Centers the view on the screen. For example, left 600, width 100 and screen 1080 give 600 +
    // 50 - 540 = 110. A negative result clamps to 0, so the first tabs never scroll past the
    // start.
    int lastLeftX =textView.getLeft();
    int textWidth = textView.getWidth();
    int screenWidth = ResourceUtil.getScreenWidth();
    int x = lastLeftX + textWidth / 2 - screenWidth / 2;
    if (x > 0) {
      scrollView.smoothScrollTo(x, 0);
    } else {
      scrollView.smoothScrollTo(0, 0);
    }
  }

  private void initTabs() {
    this.indicator = findViewById(R.id.vl);
    tabFirst = (TextView) findViewById(R.id.m9);
    tabFirst.setOnClickListener(this);
    // Tab positions are known only after layout, so the first tab is selected right before the
    // first draw. The listener removes itself so it runs once, and returning false skips that
    // frame so the next one draws the indicator in place.
    tabFirst.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      public boolean onPreDraw() {
        ContactTabScrollView.this.selectTab(tabFirst, true);
        tabFirst.getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
      }
    });
    tabSecond = (TextView) findViewById(R.id.m8);
    tabSecond.setOnClickListener(this);
    tabThird = (TextView) findViewById(R.id.m_);
    tabThird.setOnClickListener(this);
    tabFourth = (TextView) findViewById(R.id.s1);
    tabFourth.setOnClickListener(this);
    tabContainer = (ViewGroup) findViewById(R.id.ba3);
  }

  private float calcIndicatorX(View view, int visibleX) {
    // visibleX is the indicator width as passed by callers. Tab x 100, width 80 and indicator 60
    // give 100 + 40 - 30 = 110, which centers the indicator under the tab.
    return view.getX() + view.getWidth() / 2 - visibleX / 2;
  }

  private void updateTabMargins() {
    int margin = calcTabMargin();
    for (int i = 0; i < tabContainer.getChildCount(); ++i) {
      View view = tabContainer.getChildAt(i);
      ((LinearLayout.LayoutParams) view.getLayoutParams()).leftMargin = margin;
      view.requestLayout();
    }
  }

  // Spreads the free screen width evenly around the tab texts
  private int calcTabMargin() {
    int screenWidth = ResourceUtil.getScreenWidth();
    int totalWidth = 0;
    for (int i = 0; i < tabContainer.getChildCount(); ++i) {
      TextView textView = (TextView)tabContainer.getChildAt(i);
      if (textView.getText() != null) {
        totalWidth += textView.getPaint().measureText(textView.getText().toString());
      }
    }
    // For example, screen 1080 and text widths 200, 240, 200 and 240 (880) across 4 tabs give
    // (1080 - 880) / 5 = 40 px per left margin. Every child must be a TextView for the cast above.
    return (screenWidth - totalWidth) / (1 + tabContainer.getChildCount());
  }

  private void updateIndicatorX(ValueAnimator animator) {
    this.indicator.setX((Float)animator.getAnimatedValue());
  }

  private int tabIndexOf(View view) {
    // Maps ids to the tab's fixed position, not its place in the container. After removeThirdTab,
    // the fourth tab is container index 2 but maps to 3. An unknown id maps to 0.
    int chosedTab = 0;
    switch (view.getId()) {
      case R.id.m9:
        chosedTab = 0;
        break;
      case R.id.m8:
        chosedTab = 1;
        break;
      case R.id.m_:
        chosedTab = 2;
        break;
      case R.id.s1:
        chosedTab = 3;
    }

    return chosedTab;
  }

  private void selectTab(TextView tab, boolean immediate) {
    tabFirst.setTextColor(DEFAULT_TEXT_COLOR);
    tabSecond.setTextColor(DEFAULT_TEXT_COLOR);
    // The presence checks skip removed tabs, so only tabs still in the container are reset.
    if (tabContainer.indexOfChild(this.tabThird) >= 0) {
      tabThird.setTextColor(DEFAULT_TEXT_COLOR);
    }
    if (tabContainer.indexOfChild(this.tabFourth) >= 0) {
      tabFourth.setTextColor(DEFAULT_TEXT_COLOR);
    }
    tab.setTextColor(ResourceUtil.getColor(R.color.fh));

    if (immediate) {
      this.indicator.setX(calcIndicatorX(tab, getIndicatorWidth()));
    } else {
      moveIndicatorTo(tab);
    }
  }

  private int getIndicatorWidth() {
    return ResourceUtil.dip2px(20.0F);
  }

  public void removeThirdTab() {
    tabContainer.removeView(this.tabThird);
    updateTabMargins();
  }

  public void removeFourthTab() {
    tabContainer.removeView(this.tabFourth);
    updateTabMargins();
  }

  protected void moveIndicatorTo(View v) {
    if ((this.indicator == null) || (v == null)) {
      return;
    }
    int indicatorWidth = getIndicatorWidth();
    float oldX = indicator.getX();
    float newX = calcIndicatorX(v, indicatorWidth);
    // The animation runs only when the position changes, but the scroll happens either way.
    if (oldX != newX) {
      ValueAnimator anim = ValueAnimator.ofFloat(new float[] { oldX, newX });
      anim.addUpdateListener(animation -> ContactTabScrollView.this.updateIndicatorX(animation));
      anim.setInterpolator(new LinearInterpolator());
      anim.setDuration(200L);
      anim.start();
    }
    ContactTabScrollView.scrollToView(this, v);
  }

  @Override
  public void onClick(View v) {
    selectTab((TextView) v, false);
    if (this.tabListener != null) {
      this.tabListener.onClick(tabContainer.indexOfChild(v));
    }
  }

  public void setCurrentChosed(int tabIndex) {
    // An index past the last child is ignored. This method expects a listener already set through
    // setTabListener, and it reports the fixed tab position from tabIndexOf.
    if (tabIndex >= tabContainer.getChildCount()) {
      return;
    }
    View tabView = tabContainer.getChildAt(tabIndex);
    selectTab((TextView) tabView, false);
    this.tabListener.onTabSelected(tabIndexOf(tabContainer.getChildAt(tabIndex)));
  }

  public void setOtherTabMode(int mode) {
    if (tabContainer.indexOfChild(tabFourth) < 0) {
      return;
    }
    // Modes 0, 1 and 2 choose the label. Any other mode keeps the current text but still
    // recomputes the margins.
    switch (mode) {
      case 0:
        tabFourth.setText(R.string.c7h);
        break;
      case 1:
        tabFourth.setText(R.string.v0);
        break;
      case 2:
        tabFourth.setText(R.string.c7g);
    }
    updateTabMargins();
  }

  public void setTabListener(TabSelectListener listener) {
    this.tabListener = listener;
  }

  public interface TabSelectListener {
    public abstract void onClick(int index);

    public abstract void onTabSelected(int index);
  }

  /** A step of the indicator animation, for the animator listener class beside this one. */
  static void updateIndicatorX(ContactTabScrollView view, ValueAnimator animator) {
    view.updateIndicatorX(animator);
  }
}
