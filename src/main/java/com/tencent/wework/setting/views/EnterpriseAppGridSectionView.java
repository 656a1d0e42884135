/*
 * Lays out a section header made of three child views: a blank spacer, a divider and a title.
 * bindView looks them up once, then each style setter sets all three visibilities and setTitle
 * fills in the title text. Each setter touches every view, so after binding they can be called in
 * any order and the last call wins.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;

public class EnterpriseAppGridSectionView extends BaseLinearLayout {
    private View blankView;
    private View divider;
    private TextView mTitle;

    public EnterpriseAppGridSectionView(Context context) {
        super(context);
    }

    /**
     * This must run before any style setter or setTitle, because those dereference these views.
     */
    @Override
    public void bindView() {
        super.bindView();
        this.blankView = findViewById(2131297139);
        this.divider = findViewById(2131298794);
        this.mTitle = (TextView) findViewById(2131304482);
    }

    /**
     * The layout inflated here must contain the three ids that bindView looks up.
     */
    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(2131494210, this);
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Shows only the blank view.
     */
    public void setBlankDividerStyle() {
        this.blankView.setVisibility(View.VISIBLE);
        this.divider.setVisibility(View.GONE);
        this.mTitle.setVisibility(View.GONE);
    }

    /**
     * Gives the same visibility as setBlankDividerStyle: blank view shown, divider and title gone.
     */
    public void setBlankStyle() {
        this.blankView.setVisibility(View.VISIBLE);
        this.divider.setVisibility(View.GONE);
        this.mTitle.setVisibility(View.GONE);
    }

    /**
     * Shows the blank view, the divider and the title.
     */
    public void setBlankTitleStyle() {
        this.blankView.setVisibility(View.VISIBLE);
        this.divider.setVisibility(View.VISIBLE);
        this.mTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Gives the same visibility as setBlankTitleStyle, with all three views shown.
     */
    public void setDividerTitleStyle() {
        this.blankView.setVisibility(View.VISIBLE);
        this.divider.setVisibility(View.VISIBLE);
        this.mTitle.setVisibility(View.VISIBLE);
    }

    /**
     * The text is set even while the title is gone, so it appears once a style shows the title.
     */
    public void setTitle(CharSequence title) {
        this.mTitle.setText(title);
    }

    /**
     * Hides all three child views.
     */
    public void setVoidStyle() {
        this.blankView.setVisibility(View.GONE);
        this.divider.setVisibility(View.GONE);
        this.mTitle.setVisibility(View.GONE);
    }
}
