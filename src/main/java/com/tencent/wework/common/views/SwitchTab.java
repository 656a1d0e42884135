/*
 * Horizontal tab bar that lays out an array of TabItemView views in equal-width columns, with
 * optional vertical dividers between them and optional horizontal dividers at the top and bottom.
 * XML attributes read in the constructor set the divider sizes and colour, the default height and
 * the initial tab. setTabView then stores the tabs and builds the child views, so those settings
 * must be in place before that call. A tab click and a call to setSelectedTab go through one path:
 * it records selectedTab, tells every OnTabChangeListener and marks the matching tab selected.
 * Tabs are matched by their own getTabIndex, while getTab, setTabSelected and setTabPressed work
 * by array position.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Iterator;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StyleableAttrs;
import unnamed.TabItemView;

public class SwitchTab extends ViewGroup implements OnClickListener {
    /**
     * Background colour of every divider view; the XML attribute read in initData or
     * setDividerColor overrides it, and it must be set before setTabView.
     */
    private int                            mDividerColor = Color.parseColor("#E0E0E0");
    /**
     * Height of each of the two horizontal dividers; 0 or less means none are created.
     */
    private int                            dividerHeight;
    private TabItemView[]                      tabs;
    /**
     * Tab index, as reported by getTabIndex, of the selected tab; -1 until the first successful
     * selection.
     */
    private int                            selectedTab   = -1;
    /**
     * Tab index that initView selects; it comes from XML or from the last setTabView(tabs, index)
     * call.
     */
    private int                            defaultTabIndex;
    /**
     * One view per gap between tabs, created only when vDividerWidth is above 0; three tabs give
     * two dividers.
     */
    private View[]                         vDividers;
    private int                            vDividerWidth;
    private View[]                         hDividers;
    /**
     * The set drops duplicate listeners, and its iteration order, which is also the notification
     * order, is unspecified.
     */
    private HashSet<OnTabChangeListener>   tabChangeListeners;
    /**
     * When false, initView makes each tab copy this bar's pressed state instead of showing its
     * own.
     */
    private boolean                        hasPressedState;
    /**
     * Inset kept above and below each vertical divider, so a divider is the bar's height less
     * twice this value.
     */
    private int                            verticalDividerPadding;
    /**
     * Height cap used while no tabs are set; 51dp unless the XML attribute overrides it.
     */
    private float                          defaultHeight;

    /**
     * Only onTabChanged must be implemented; the other callbacks default to doing nothing.
     */
    public interface OnTabChangeListener {
        void onTabChanged(int oldTab, int newTab);

        /**
         * Called when setSelectedTab is asked for the already selected index, or is called before
         * any tabs are set.
         */
        default void onTabSelectFailed(int tab) {
        }

        /**
         * Receives the array position of a CommonTabView that reported a double tap, not its tab
         * index.
         */
        default void onTabDoubleTapped(int pos) {
        }

        default void onTabReselected(int index) {
        }

        default void onTabSelectedQuietly(int index) {
        }
    }

    public SwitchTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tabChangeListeners = new HashSet<OnTabChangeListener>();
        this.tabs = null;
        this.vDividers = null;
        this.hDividers = null;
        this.vDividerWidth = 0;
        this.dividerHeight = 0;
        this.verticalDividerPadding = 0;
        this.hasPressedState = false;
        // Defaults are set before initData, so any XML attribute it finds overrides them.
        this.defaultHeight = ResourceUtil.dpToPx(51.0F);
        initData(context, attrs);
    }

    public int getSelectedTab() {
        return this.selectedTab;
    }

    public void setSelectedTab(int index) {
        // Reselecting the current tab, or selecting before setTabView, reports failure to every
        // listener and changes nothing.
        if ((index == this.selectedTab) || (this.tabs == null)) {
            for (OnTabChangeListener l : this.tabChangeListeners) {
                l.onTabSelectFailed(index);
            }
            return;
        }
        // An index past the end of the array returns silently, without the failure callback.
        if (index >= this.tabs.length) {
            return;
        }

        int oldIndex = this.selectedTab;
        this.selectedTab = index;

        // Listeners run before the tab views change state, so a listener reading getSelectedTab
        // already sees the new index while the tabs still show the old one.
        for (OnTabChangeListener l : this.tabChangeListeners) {
            l.onTabChanged(oldIndex, index);
        }

        for (int i = 0; i < this.tabs.length; i++) {
            // Matches on each tab's getTabIndex: if the tabs report 0, 1 and 2, selecting 2 marks
            // only the third tab and clears the other two.
            this.tabs[i].setSelected(index == this.tabs[i].getTabIndex());
        }
    }

    public void setTabView(TabItemView[] tabs) {
        // Reuses defaultTabIndex, which holds the XML value or the index given to the last
        // two-argument call.
        setTabView(tabs, defaultTabIndex);
    }

    public void setTabView(TabItemView[] tabs, int initialSelectedTab) {
        this.tabs = tabs;
        this.defaultTabIndex = initialSelectedTab;
        // Rebuilds all child views and then selects initialSelectedTab.
        initView();
        return;
    }

    public TabItemView getTab(int position)
    {
      // Looks up by array position; returns null when tabs is empty or position is not below its
      // length.
      if ((ResourceUtil.getLength(this.tabs) > 0) && (ResourceUtil.getLength(this.tabs) > position)) {
        return this.tabs[position];
      }
      return null;
    }

    public TabItemView findTabByIndex(int index)
    {
      if (this.tabs == null) {
        return null;
      }

      int i;
      // The empty-bodied loop stops at the first non-null tab whose getTabIndex equals index; with
      // tabs reporting 5 and 7, index 7 stops it at i = 1.
      for (i = 0; (i < this.tabs.length) && (
        (this.tabs[i] == null) || (index != this.tabs[i].getTabIndex())); i++);

      // If i reaches the length, no tab matched.
      if (i >= this.tabs.length) {
        return null;
      }
      return this.tabs[i];
    }

    public int getUnreadNumber(int index)
    {
      // Returns 0 when there are fewer than two tabs, when index falls outside the array's
      // position range, or when no tab reports that index.
      if ((this.tabs == null) || (this.tabs.length < 2) || (index < 0) || (index >= this.tabs.length) || (findTabByIndex(index) == null)) {
        return 0;
      }

      return findTabByIndex(index).getUnreadNumberCnt();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
      // Events for which FirstTouchTargetChecker.hasMorePointersThan returns true never reach the
      // tabs.
      if (FirstTouchTargetChecker.hasMorePointersThan(ev)) {
        return false;
      }
      return super.dispatchTouchEvent(ev);
    }

    public void setUnreadNumber(int index, int number)
    {
      // Same guards as getUnreadNumber; when they fail, the number is dropped without notice.
      if ((this.tabs == null) || (this.tabs.length < 2) || (index < 0) || (index >= this.tabs.length) || (findTabByIndex(index) == null)) {
        return;
      }

      findTabByIndex(index).setUnreadNumber(number);
    }

    public void initData(Context context, AttributeSet attrs) {
        // Walks only the attributes actually set in XML; each index of StyleableAttrs.SwitchTab
        // maps to one field, and unset attributes keep the constructor defaults.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.SwitchTab);
        try {
            for (int i = 0; i < ta.getIndexCount(); ++i) {
                int attr = ta.getIndex(i);
                if (attr == 1) {
                    this.defaultTabIndex = ta.getInteger(attr, 0);
                    Logger.debug("SwitchTab",new Object[] { "initData","SwitchTab_defaultTabIndex", this.defaultTabIndex});
                }else if (attr == 2) {
                    this.mDividerColor = ta.getColor(attr, this.mDividerColor);
                    Logger.debug("SwitchTab",new Object[] { "initData","SwitchTab_dividerColor", this.mDividerColor});
                } else if (attr == 5) {
                    this.vDividerWidth = ((int) ta.getDimension(attr, this.vDividerWidth));
                    Logger.debug("SwitchTab",new Object[] { "initData","SwitchTab_vDividerWidth", this.vDividerWidth});
                } else if (attr == 3) {
                    this.dividerHeight = ((int) ta.getDimension(attr, this.dividerHeight));
                    Logger.debug("SwitchTab",new Object[] { "initData","SwitchTab_hDividerWidth", this.dividerHeight});
                } else if (attr == 6) {
                    // Unlike the other attributes, this one falls back to 0 rather than to the
                    // current value.
                    this.verticalDividerPadding = ((int) ta.getDimension(attr, 0.0f));
                    Logger.debug("SwitchTab",new Object[] { "initData","SwitchTab_verticalDividerPadding", this.verticalDividerPadding});
                } else if (attr == 4) {
                    this.hasPressedState = ta.getBoolean(attr, this.hasPressedState);
                    Logger.debug("SwitchTab",new Object[] { "initData","SwitchTab_hasPressedState", this.hasPressedState});
                } else if (attr == 0) {
                    this.defaultHeight = ta.getDimension(attr, this.defaultHeight);
                    Logger.debug("SwitchTab",new Object[] { "initData","SwitchTab_defaultHeight", this.defaultHeight});
                }

            }

        } catch (Exception e) {
            // An exception stops the walk: fields read so far keep their new values and the rest
            // keep their defaults.
            Logger.error("SwitchTab",new Object[] { "initData", e });
        }
        // Outside the try, so the array is recycled after an exception as well.
        ta.recycle();
    }

    public void initView() {
        Logger.debug("SwitchTab",new Object[] { "initView" });
        // Throws when no tabs are set, so setTabView must be given at least one tab.
        if ((this.tabs == null) || (this.tabs.length < 1)) {
            throw new NullPointerException("tab is null");
        }

        // A later setTabView replaces the tabs and dividers of the one before.
        removeAllViews();
        for (int i = 0; i < this.tabs.length; i++) {
            // Each tab must also be a View, because it is added as a child and receives clicks.
            if (!(this.tabs[i] instanceof View)) {
                throw new NullPointerException("invalid tab");
            }
            ((View) this.tabs[i]).setOnClickListener(this);

            if ((this.tabs[i] instanceof CommonTabView)) {
                // Captures the array position for the double-tap callback.
                final int index = i;
                ((CommonTabView) this.tabs[i]).setOnDoubleTapedListener(new CommonTabView.OnDoubleTapListener()
                {
                    @Override
                    public void onDoubleTap() {
                        for (Iterator iterator = SwitchTab.this.tabChangeListeners.iterator(); iterator.hasNext();) { SwitchTab.OnTabChangeListener l = (SwitchTab.OnTabChangeListener)iterator.next();
                          l.onTabDoubleTapped(index);
                        }
                    }
                });
            }
            ((View) this.tabs[i]).setDuplicateParentStateEnabled(!this.hasPressedState);
            // The layout params matter only through measureChild in onMeasure, where the
            // MATCH_PARENT width lets each tab take the exact column width passed there.
            addView((View) this.tabs[i], ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (this.vDividerWidth > 0) {
            // One divider per gap: n tabs give n - 1, so a single tab gives an empty array.
            this.vDividers = new View[this.tabs.length - 1];
            for (int index = 0; index < this.vDividers.length; index++) {
                this.vDividers[index] = new View(getContext());
                this.vDividers[index].setBackgroundColor(this.mDividerColor);
                // -1 is MATCH_PARENT; onMeasure sets the real height.
                addView(this.vDividers[index], this.vDividerWidth, -1);
            }
        }
        if (this.dividerHeight > 0) {
            // onLayout puts index 0 on the top edge and index 1 on the bottom edge.
            this.hDividers = new View[2];
            for (int index = 0; index < this.hDividers.length; index++) {
                this.hDividers[index] = new View(getContext());
                this.hDividers[index].setBackgroundColor(this.mDividerColor);

                addView(this.hDividers[index], -1, this.dividerHeight);
            }
        }

        // Runs after the children exist, so listeners and setSelected act on the new tabs.
        setSelectedTab(this.defaultTabIndex);
    }

    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ResourceUtil.isEmpty(this.tabs)) {
            // Without tabs the bar measures to at most defaultHeight, which is 51dp unless XML
            // changed it.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Math.round(this.defaultHeight),
                    View.MeasureSpec.AT_MOST));
            return;
        }
        // Column width is the space left after n - 1 dividers, split evenly with integer division:
        // 1080 px, three tabs and 2 px dividers give (1080 - 4) / 3 = 358, leaving 2 px unused.
        int width = (View.MeasureSpec.getSize(widthMeasureSpec) - (this.tabs.length - 1) * this.vDividerWidth)
                / this.tabs.length;
        int height = 0;
        for (int i = 0; i < this.tabs.length; ++i) {
            if (this.tabs[i] != null) {
                // An exact height is passed on to each tab; otherwise tabs are measured against a
                // large AT_MOST bound and the bar takes the tallest.
                boolean isExactMeasure = View.MeasureSpec.EXACTLY == View.MeasureSpec.getMode(heightMeasureSpec);
                View child = (View) this.tabs[i];
                if (isExactMeasure) {
                    this.measureChild(child, View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            heightMeasureSpec);
                    height = View.MeasureSpec.getSize(heightMeasureSpec);
                } else {
                    // Integer.MIN_VALUE is the AT_MOST mode bit, and Short.MAX_VALUE serves only
                    // as a large bound.
                    this.measureChild(child, View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(Short.MAX_VALUE, Integer.MIN_VALUE));
                    height = Math.max(child.getMeasuredHeight(), height);
                }
            }
        }

        int i = 0;
        if (this.vDividers != null) {
            for (i = 0; i < this.vDividers.length; i++) {
                // Vertical dividers are shorter than the bar by the padding at each end: a 100 px
                // bar with 10 px padding gives 80 px dividers.
                this.measureChild(
                        this.vDividers[i],
                        View.MeasureSpec.makeMeasureSpec(this.vDividerWidth, MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height - this.verticalDividerPadding * 2,
                                View.MeasureSpec.EXACTLY));
            }
        }

        i = 0;
        if (this.hDividers != null) {
            for (i = 0; i < this.hDividers.length; i++) {
                // Horizontal dividers span the full incoming width, not one column.
                this.measureChild(
                        this.hDividers[i],
                        View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(this.dividerHeight, MeasureSpec.EXACTLY));
            }
        }

        // View.onMeasure takes the size of an AT_MOST spec as it is, so the bar's measured height
        // becomes exactly height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
    }

    @Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (this.tabs == null) {
            return;
        }

        // Positions are relative to this view, starting at its left edge.
        int curLeft = 0;
        int curRight = 0;

        for (int i = 0; i < this.tabs.length; i++) {
            if (this.tabs[i] != null) {
                // Each tab takes its measured column width, and a divider follows every tab that
                // has one at the same index, which is every tab but the last.
                curRight = curLeft + ((View) this.tabs[i]).getMeasuredWidth();

                // only the first laid-out tab subtracts the top offset; later tabs reuse that bottom
                b -= t;
                ((View) this.tabs[i]).layout(curLeft, 0, curRight, b);
                curLeft = curRight;
                if ((this.vDividers != null) && (i < this.vDividers.length)) {
                    curRight += this.vDividerWidth;
                    // The divider sits verticalDividerPadding below the top, with the height that
                    // onMeasure gave it.
                    this.vDividers[i].layout(curLeft, this.verticalDividerPadding, curRight,
                            this.verticalDividerPadding + this.vDividers[i].getMeasuredHeight());

                    curLeft = curRight;
                }

                t = 0;
            }
        }

        if (this.hDividers != null) {
            if (this.hDividers.length > 0) {
                // The first horizontal divider sits on the top edge.
                this.hDividers[0].layout(0, 0, this.hDividers[0].getMeasuredWidth(),
                        this.hDividers[0].getMeasuredHeight());
            }
            if (this.hDividers.length > 1) {
                // curLeft is reused here as the top of the second divider, placing it flush with
                // the bottom edge.
                curLeft = getMeasuredHeight() - this.hDividers[1].getMeasuredHeight();
                this.hDividers[1].layout(0, curLeft, this.hDividers[1].getMeasuredWidth(), curLeft
                        + this.hDividers[1].getMeasuredHeight());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ignored when the bar is disabled or the clicked view is not a tab.
        if ((!isEnabled()) || (!(v instanceof TabItemView))) {
            return;
        }

        TabItemView tab = (TabItemView) v;

        int index = tab.getTabIndex();
        // Clicking the tab that is already selected goes to onTabSelectFailed, not onTabChanged.
        setSelectedTab(index);
    }

    public void addTabChangeListener(OnTabChangeListener l) {
        // Null listeners are ignored, and adding the same listener twice keeps one entry.
        if (l == null) {
            return;
        }

        this.tabChangeListeners.add(l);
    }

    /**
     * Sets the visual state by array position only, leaving selectedTab and the listeners
     * untouched; tabs must already be set.
     */
    public void setTabSelected(int index) {
        for (int i = 0; i < this.tabs.length; i++) {
            this.tabs[i].setSelected(i == index);
        }
    }

    public void setTabPressed(int index, boolean isPressed) {
        // Only the tab at array position index changes; the other tabs keep their pressed state.
        for (int i = 0; i < this.tabs.length; i++)
            if (i == index)
                this.tabs[i].setPressed(isPressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Reaches two levels down, to each ViewGroup child and its direct children; children that
        // are plain Views, such as the dividers, are left as they are.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            if (child instanceof ViewGroup) {
                ViewGroup childGroup = (ViewGroup) child;
                childGroup.setEnabled(enabled);
                for (int j = 0, c = childGroup.getChildCount(); j < c; ++j) {
                    childGroup.getChildAt(j).setEnabled(enabled);
                }

            }
        }

        super.setEnabled(enabled);
    }

    /**
     * Only stored: dividers are created in initView and measured in onMeasure, so call this before
     * setTabView.
     */
    public void setVDividerWidth(int vDividerWidth) {
        this.vDividerWidth = vDividerWidth;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setDividerColor(int dividerColor) {
        this.mDividerColor = dividerColor;
    }
}
