/*
 * Inflates the search footer layout into this LinearLayout and keeps its hint text and spinner in
 * public fields. Code that owns the footer can then switch between a loading indicator and a hint
 * without looking up the child views itself.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.wework.R;

public class ExpressionSearchFooterView extends LinearLayout {
    public TextView hintText;
    public ProgressBar progressBar;

    public ExpressionSearchFooterView(Context context) {
        super(context);
        initView();
    }

    public ExpressionSearchFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_expression_search_footer, this);
        hintText = (TextView) view.findViewById(R.id.hint_text);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
    }
}
