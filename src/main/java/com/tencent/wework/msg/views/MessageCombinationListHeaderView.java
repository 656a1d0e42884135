/*
 * Header for a combined message list with an always-present content text and an optional title
 * block held in a ViewStub. The title block, its title text and its subtitle text are created
 * lazily. Getters called with immediate=true inflate the stub on first use and cache the views,
 * while immediate=false only returns what already exists. The title text is laid out against its
 * measured width, so it is refreshed whenever the header's size changes.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.ConfigurableTextView;

import unnamed.Logger;
import unnamed.ViewUtils;

public class MessageCombinationListHeaderView extends BaseLinearLayout {

    private TextView subTitleView;
    private View titleContainer;
    private TextView titleView;
    private ConfigurableTextView titleText;

    public MessageCombinationListHeaderView(Context context) {
        this(context, null);
    }

    public MessageCombinationListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView() {
        // Only the content text is looked up here; the stub-backed views are resolved on demand.
        titleView = findViewById(2131301275);
    }

    public void setDefaultBackground() {
        setBackgroundResource(2131101677);
    }

    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(2131494856, this);
    }

    @Override
    public void initView() {
        super.initView();
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Passing false checks the title without inflating the stub just to test its visibility.
        if (ViewUtils.isVisible(getTitleText(false))) {
            // setTitle fits the text to the measured width, which can change after layout;
            // refreshing here reflows it for the new width.
            getTitleText(true).refreshWithWidth(getTitleText(true).getMeasuredWidth());
        }
    }

    private TextView getSubTitleTV() {
        if (subTitleView == null) {
            // Asking for the subtitle always inflates the title block, because the subtitle lives
            // inside it.
            subTitleView = (TextView) ViewUtils.findById(getTitleContainer(true), 2131304081);
        }
        return subTitleView;
    }

    private View getTitleContainer(boolean immediate) {
        if (titleContainer == null && immediate) {
            // The stub is inflated at most once; later calls return the cached container even when
            // immediate is false.
            titleContainer = ViewUtils.inflateViewStub(this, 2131305386, 2131304523);
        }
        return titleContainer;
    }

    private ConfigurableTextView getTitleText(boolean immediate) {
        if (titleText == null && immediate) {
            titleText = (ConfigurableTextView) ViewUtils.findById(getTitleContainer(immediate), 2131304535);
        }
        return titleText;
    }

    public void setConent(CharSequence content) {
        titleView.setText(content);
    }

    public void setSubTitle(CharSequence subTitle) {
        Logger.d("MessageCombinationListHeaderView", new Object[]{"setSubTitle", subTitle});
        getSubTitleTV().setText(subTitle);
    }

    public void setTitle(CharSequence title, int maxLine) {
        Logger.d("MessageCombinationListHeaderView", new Object[]{"setTitle", title});
        // The text is fitted to maxLine lines within the title view's current measured width.
        getTitleText(true).setText(title, maxLine, getTitleText(true).getMeasuredWidth());
    }

    public void setTitleBold(boolean bold) {
        ConfigurableTextView view = getTitleText(true);
        Typeface typeface = bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        view.setTypeface(typeface);
    }

    public void setSubTitleVisible(boolean visible) {
        // Hiding passes false, so a block that was never inflated stays uninflated; showing
        // inflates it first.
        ViewUtils.setVisible(getTitleContainer(visible), visible);
    }
}
