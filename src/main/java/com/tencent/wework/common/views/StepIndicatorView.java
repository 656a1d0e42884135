/*
 * Draws a horizontal step progress bar. setStepNames rebuilds a row of icons joined by thin line
 * views in indicatorContainer and a row of fixed-width labels in labelContainer. setStep then
 * recolours both rows up to a given step. Styling fields read once in initData feed both methods,
 * and the containers found in bindView must exist before either is called.
 */
package com.tencent.wework.common.views;

import com.tencent.wework.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.StyleableAttrs;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class StepIndicatorView extends BaseLinearLayout {
    private int defaultIconRes;
    private int activeLineColor;
    private int inactiveLineColor;
    private int defaultTextColor;
    private int selectedTextColor;
    private int unselectedTextColor;
    private int completedIconRes;
    private int currentIconRes;
    private int lineMargin;
    /**
     * Pixel width of every label; the connecting lines are sized from it, so it also sets the icon
     * spacing.
     */
    private int labelWidth;
    /**
     * Already in pixels, not sp.
     */
    private float mTextSize;
    private List<String> stepNames;
    private ViewGroup indicatorContainer;
    private ViewGroup labelContainer;

    public StepIndicatorView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public void bindView() {
        super.bindView();
        // setStepNames and setStep dereference both containers without checks, so these lookups
        // must succeed first.
        this.indicatorContainer = (ViewGroup) findViewById(R.id.boz);
        this.labelContainer = (ViewGroup) findViewById(R.id.c02);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // SUPPRESS CHECKSTYLE MagicNumber
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.STEP_INDICATOR_VIEW);
        // Only attributes present in the XML are visited, so an omitted one leaves its field at
        // zero; the fallbacks passed in below apply only when a present value cannot be read as
        // that type.
        for (int i = 0, count = a.getIndexCount(); i < count; ++i) {
            int attr = a.getIndex(i);
            // Each index matches at most one branch across the three if-chains, so the split does
            // not change which field is set.
            if (10 == attr) {
                this.defaultIconRes = a.getResourceId(attr, this.defaultIconRes);
            } else if (7 == attr) {
                this.completedIconRes = a.getResourceId(attr, this.completedIconRes);
            }

            if (5 == attr) {
                this.currentIconRes = a.getResourceId(attr, this.currentIconRes);
            } else if (3 == attr) {
                this.lineMargin = a.getDimensionPixelSize(attr, this.lineMargin);
            } else if (9 == attr) {
                this.defaultTextColor = a.getColor(attr, 0xffb3b3b3);
            } else if (6 == attr) {
                this.unselectedTextColor = a.getColor(attr, 0xff5077aa);
            }

            if (4 == attr) {
                this.selectedTextColor = a.getColor(attr, 0xff5077aa);
            } else if (0 == attr) {
                this.mTextSize = a.getDimension(attr, ResourceUtil.spToPx(12.0F));
            } else if (8 == attr) {
                this.labelWidth = a.getDimensionPixelSize(attr, 0);
            } else if (1 == attr) {
                this.inactiveLineColor = a.getColor(attr, 0xff98a9ba);
            } else if (2 == attr) {
                this.activeLineColor = a.getColor(attr, 0xff98a9ba);
            }
        }
        // No value may be read from a after it is recycled.
        a.recycle();

        this.stepNames = new ArrayList<>();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.a1a, this);
    }

    @Override
    public void initView() {
        super.initView();
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
    }

    public void setStep(int step, boolean completeAll) {
        int count = this.indicatorContainer.getChildCount();
        for (int iconIndex = 0, j = 0, i = 0; i < count; ++i) {
            View child = this.indicatorContainer.getChildAt(i);
            if (child instanceof ImageView) {
                ImageView img = (ImageView) child;
                // The icon at step gets the current icon unless completeAll is true; every earlier
                // icon gets the completed one.
                int iconRes = !(iconIndex == step && false == completeAll)
                        ? this.completedIconRes : this.currentIconRes;
                img.setImageResource(iconRes);
                // Stops after the icon at step, so later icons and lines keep whatever an earlier
                // call set.
                if (++iconIndex > step) {
                    break;
                }
            } else {
                // j numbers lines in order, with line j lying between icons j and j+1.
                int color = (j++ >= step) ? this.inactiveLineColor : this.activeLineColor;
                child.setBackgroundColor(color);
            }
        }

        count = this.labelContainer.getChildCount();
        for (int labelIndex = 0, i = 0; i < count; ++i) {
            View child = this.labelContainer.getChildAt(i);
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                // When completeAll is true, no label gets the selected colour.
                int color = (labelIndex == step && false == completeAll)
                        ? this.selectedTextColor : this.unselectedTextColor;
                tv.setTextColor(color);
                if (++labelIndex > step) {
                    break;
                }
            }
        }
    }

    public void setStepNames(String... names) {
        // Each call fully replaces the previous steps; no names leaves both rows empty.
        this.indicatorContainer.removeAllViews();
        this.labelContainer.removeAllViews();
        this.stepNames.clear();
        this.stepNames.addAll(Arrays.asList(names));
        for (int i = 0; i < this.stepNames.size(); ++i) {
            TextView tv = new ConfigurableTextView(getContext());
            tv.setText(this.stepNames.get(i));
            tv.setTextColor(this.defaultTextColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(mTextSize));
            tv.setGravity(Gravity.CENTER);
            this.labelContainer.addView(tv, new ViewGroup.LayoutParams(this.labelWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView img = new ImageView(getContext());
            img.setImageResource(this.defaultIconRes);
            this.indicatorContainer.addView(img);
            // Read right after setting the image, so defaultIconRes must name a drawable.
            int iconWidth = img.getDrawable().getIntrinsicWidth();
            // For n steps this is (n-1)*(labelWidth-iconWidth); dividing by n-1 leaves labelWidth
            // minus iconWidth, e.g. 120 and 24 give 96 px lines.
            int lineWidth = (this.stepNames.size() -1) * this.labelWidth - (this.stepNames.size() -1) * iconWidth;
            // a single step has no connecting line
            if (this.stepNames.size() > 1) {
                lineWidth /= (this.stepNames.size() - 1);
            }
            // n steps give n icons and n-1 lines, interleaved.
            if (i < this.stepNames.size() -1) {
                View line = new View(getContext());
                line.setBackgroundColor(this.inactiveLineColor);
                int lineHeight = ResourceUtil.dpToPx(2.0F);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(lineWidth, lineHeight);
                this.indicatorContainer.addView(line, lp);
                // The top margin centres the line on the icon, using the icon width as its height;
                // a 24 px icon and 4 px line give 10 px.
                ViewUtils.setMargins(line, this.lineMargin, (iconWidth -lineHeight)/2, this.lineMargin, -1);
            }
        }
    }
}
