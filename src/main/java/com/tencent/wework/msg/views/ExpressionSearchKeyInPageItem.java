/*
 * Inflates a search key item into this LinearLayout from each of its three constructors. Because
 * inflate attaches the layout to this view, mRoot refers to this view itself. keyText holds the
 * text view in which the key is shown.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;

public class ExpressionSearchKeyInPageItem extends LinearLayout {
    public View mRoot;
    public TextView keyText;

    public ExpressionSearchKeyInPageItem(Context context) {
        super(context);
        initView();
    }

    public ExpressionSearchKeyInPageItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public ExpressionSearchKeyInPageItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    private void initView() {
        mRoot = LayoutInflater.from(getContext()).inflate(R.layout.view_expression_search_key, this);
        keyText = (TextView) mRoot.findViewById(R.id.key_text);
    }
}
