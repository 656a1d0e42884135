/*
 * Footer cell for the emoji search list. It inflates its layout into itself and exposes the
 * spinner and hint text as public fields. The search bar's view holder toggles those fields to
 * show either loading or the no-more-results text.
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

public class ExpressionSearchEditBarFooterView extends LinearLayout {
    public TextView hintText;
    public ProgressBar progressBar;

    public ExpressionSearchEditBarFooterView(Context context) {
        super(context);
        initView();
    }

    public ExpressionSearchEditBarFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_expression_search_bar_footer, this);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        hintText = (TextView) view.findViewById(R.id.footer_text);
    }
}
