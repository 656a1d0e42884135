/*
 * Shows a card with two parallel content groups. Each group has a title, content text, sub-content
 * text and its own clickable container, and the card also holds an icon and an arrow. Every setter
 * looks up its one target child by id on each call and touches nothing else, so setters can run in
 * any order after construction.
 */
package com.tencent.wework.homeschool.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;

import unnamed.ViewUtils;

public final class HomeSchoolStudentEditCardView extends RelativeLayout {
    public HomeSchoolStudentEditCardView(Context context) {
        super(context);
        init();
    }

    public HomeSchoolStudentEditCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /**
     * All three constructors run the same inflation, so the child views exist whichever
     * constructor the layout system or a caller uses.
     */
    public HomeSchoolStudentEditCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private final void init() {
        // Inflating with this card as the root attaches the layout's children to it, which the id
        // lookups in the setters depend on.
        View.inflate(getContext(), R.layout.u_, this);
    }

    public final void setArrowVisibility(boolean visible) {
        ViewUtils.setVisible((ImageView) findViewById(R.id.bq6), visible);
    }

    /**
     * Only the first container becomes clickable here. The second container and the icon each take
     * their own listener through separate setters.
     */
    public final void setContainer1OnClickListener(View.OnClickListener onClickListener) {
        ((RelativeLayout) findViewById(R.id.dfq)).setOnClickListener(onClickListener);
    }

    public final void setContainer2OnClickListener(View.OnClickListener onClickListener) {
        ((RelativeLayout) findViewById(R.id.dfr)).setOnClickListener(onClickListener);
    }

    public final void setContent1(CharSequence text) {
        ((ConfigurableTextView) findViewById(R.id.a88)).setText(text);
    }

    public final void setContent2(CharSequence text) {
        ((ConfigurableTextView) findViewById(R.id.a8a)).setText(text);
    }

    public final void setIconOnClickListener(View.OnClickListener onClickListener) {
        ((ImageView) findViewById(R.id.cn1)).setOnClickListener(onClickListener);
    }

    public final void setIconRes(int resId) {
        ((ImageView) findViewById(R.id.cn1)).setImageResource(resId);
    }

    public final void setIconVisibility(boolean visible) {
        ViewUtils.setVisible((ImageView) findViewById(R.id.cn1), visible);
    }

    public final void setSubContent1(CharSequence text) {
        ((ConfigurableTextView) findViewById(R.id.epg)).setText(text);
    }

    /**
     * The visibility setters leave the text as it is, so text can be set while a field is hidden
     * and shown later.
     */
    public final void setSubContent1Visibility(boolean visible) {
        ViewUtils.setVisible((ConfigurableTextView) findViewById(R.id.epg), visible);
    }

    public final void setSubContent2(CharSequence text) {
        ((ConfigurableTextView) findViewById(R.id.eph)).setText(text);
    }

    public final void setSubContent2Visibility(boolean visible) {
        ViewUtils.setVisible((ConfigurableTextView) findViewById(R.id.eph), visible);
    }

    public final void setTitle1(CharSequence text) {
        ((ConfigurableTextView) findViewById(R.id.erb)).setText(text);
    }

    public final void setTitle2(CharSequence text) {
        ((ConfigurableTextView) findViewById(R.id.erd)).setText(text);
    }
}
