/*
 * A like badge with an icon and a count, inflated from a layout in the constructor. Mode, clicked,
 * self and count are set separately; each setter stores its value and calls updateView, which
 * redraws from all four fields, so the setters can run in any order. Until the first setter runs,
 * the views show the layout as inflated.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ResourceUtil;

public class UserStatusLikeView extends FrameLayout {
    private View normalView;
    private View newView;
    private TextView countView;
    private TextView newLabelView;
    private ImageView mIcon;
    /**
     * NORMAL follows the clicked state; NEW uses one fixed icon and count color and sizes the
     * count by self.
     */
    private Mode mode = Mode.NORMAL;
    private boolean clicked = false;
    private boolean self = false;
    private int mCount = 0;

    public enum Mode {
        NORMAL,
        NEW
    }

    public UserStatusLikeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public UserStatusLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserStatusLikeView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(2131495863, this);
        this.normalView = findViewById(2131302266);
        this.mIcon = (ImageView) findViewById(2131300386);
        this.countView = (TextView) findViewById(2131298256);
        this.newView = findViewById(2131303520);
        this.newLabelView = (TextView) findViewById(2131298258);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        updateView();
    }

    public void setClicked(boolean isClicked) {
        this.clicked = isClicked;
        updateView();
    }

    public void setSelf(boolean self) {
        this.self = self;
        updateView();
    }

    /**
     * Both modes show normalView and hide newView; they differ only in icon, count color and count
     * text size.
     */
    private void updateView() {
        switch (this.mode) {
            case NORMAL:
                this.normalView.setVisibility(View.VISIBLE);
                this.newView.setVisibility(View.GONE);
                if (this.clicked) {
                    this.mIcon.setImageResource(2131236177);
                    this.countView.setTextColor(ResourceUtil.getColor(2131101786));
                } else {
                    this.mIcon.setImageResource(2131236176);
                    this.countView.setTextColor(ResourceUtil.getColor(2131101785));
                }
                this.countView.setText(String.valueOf(this.mCount));
                // Zero or negative counts are hidden with INVISIBLE, which keeps the space so
                // the icon does not shift. The text is still set.
                if (this.mCount > 0) {
                    this.countView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    this.countView.setVisibility(View.INVISIBLE);
                    return;
                }
            case NEW:
                this.normalView.setVisibility(View.VISIBLE);
                this.newView.setVisibility(View.GONE);
                this.mIcon.setImageResource(2131236167);
                this.countView.setTextColor(ResourceUtil.getColor(2131101786));
                // self picks 12sp for the count, otherwise 10sp.
                if (this.self) {
                    this.countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                } else {
                    this.countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                }
                this.countView.setText(String.valueOf(this.mCount));
                if (this.mCount > 0) {
                    this.countView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    this.countView.setVisibility(View.INVISIBLE);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * The value is stored as given and updateView decides its visibility, e.g. 3 shows "3" while 0
     * or -1 is written but hidden.
     */
    public void setCount(int count) {
        this.mCount = count;
        updateView();
    }

    public ImageView getIcon() {
        return this.mIcon;
    }
}
