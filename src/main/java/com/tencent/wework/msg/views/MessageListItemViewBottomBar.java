/*
 * Draws a bar at the bottom of a message list item, made of a content view and a text view with an
 * optional left icon. initData reads the XML attributes for text, background, horizontal margin
 * and icon. initLayout applies the background, and initView applies the margins, icon and text.
 * initLayout uses backgroundResId and initView uses the fields bound in bindView, so each depends
 * on those steps having run first. The setContent overloads later replace the text and icon at run
 * time.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.AttrIds;
import unnamed.TextViewUtil;
import unnamed.ResourceUtil;

public class MessageListItemViewBottomBar extends BaseRelativeLayout {
    private View contentView;
    private int iconResId;
    private int backgroundResId;
    private CharSequence mText;
    private TextView mTextView;
    private int horizontalMargin;

    public MessageListItemViewBottomBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void bindView() {
        super.bindView();
        this.contentView = findViewById(2131301541);
        this.mTextView = ((TextView) findViewById(2131301542));
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // This is the 10dp default, used when the XML does not set the margin attribute.
        horizontalMargin = ResourceUtil.dip2px(10);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, AttrIds.bottomBarAttrs);

        int count = typedArray.length();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            // The index values are positions in AttrIds.bottomBarAttrs: 0 is the background, 1 the
            // text, 2 the margin and 3 the icon.
            if (index == 1) {
                mText = typedArray.getString(index);
            } else if (index == 0) {
                // The fallback drawable is used only if the attribute is present but does not
                // resolve to a resource id. If the attribute is absent, backgroundResId stays 0.
                backgroundResId = typedArray.getResourceId(index, 2131234864);
            } else if (index == 2) {
                horizontalMargin = typedArray.getDimensionPixelSize(
                        index, horizontalMargin);
            } else if (index == 3) {
                iconResId = typedArray.getResourceId(index, iconResId);
            }
        }
        if (typedArray != null) {
            typedArray.recycle();
        }
    }

    public View initLayout(LayoutInflater inflater)
    {
        View view = inflater.inflate(2131494972, this);
        setBackgroundResource(this.backgroundResId);
        return view;
    }

    @Override
    public void initView()
    {
        super.initView();
        // The margins are applied only if the content view's params support margins. Otherwise the
        // horizontal margin is ignored.
        if ((this.contentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams))
        {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)this.contentView.getLayoutParams();
            layoutParams.rightMargin = this.horizontalMargin;
            layoutParams.leftMargin = this.horizontalMargin;
            this.contentView.setLayoutParams(layoutParams);
        }
        // An iconResId of 0 sets no left drawable.
        this.mTextView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        this.mTextView.setText(mText);
    }

    /**
     * Each overload stores the text in mText as well, so that field always holds the last text
     * set.
     */
    public void setContent(int drawableRes, CharSequence text)
    {
        this.mText = text;
        TextViewUtil.setIconResource(this.mTextView, drawableRes, 0);
        TextViewUtil.setText(this.mTextView, this.mText);
    }

    public void setContent(Drawable drawable, CharSequence text)
    {
        this.mText = text;
        TextViewUtil.setIconDrawable(this.mTextView, drawable, 0, true);
        TextViewUtil.setText(this.mTextView, this.mText);
    }

    public void setContent(CharSequence text)
    {
        this.mText = text;
        TextViewUtil.setText(this.mTextView, this.mText);
    }
}
