/*
 * Displays an icon and a line of text inside a content layout, plus a bottom layout, all inflated
 * into this view. Callers show or hide these four parts together and can change the text by string
 * resource id.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RelaxWordingView extends RelativeLayout {

    /**
     * 底部布局
     */
    private RelativeLayout bottomLayout = null;
    /**
     * 文字信息层
     */
    private LinearLayout contentLayout = null;
    /**
     * 图标
     */
    private ImageView iconView = null;
    /**
     * 内容文字
     */
    private TextView contentText = null;

    public RelaxWordingView(Context context) {
        // Delegates so that both constructors inflate the layout and bind the children.
        this(context, null);
    }

    public RelaxWordingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Attaches the inflated content to this view, so the ids in bindView are found among its
        // children.
        mInflater.inflate(2131495997, this);
        bindView();
    }

    private void bindView() {
        // An id missing from the layout leaves its field null, which is why every method checks
        // each field before use.
        iconView = (ImageView) findViewById(2131303025);
        contentText = (TextView) findViewById(2131303026);
        contentLayout = (LinearLayout) findViewById(2131303023);
        bottomLayout = (RelativeLayout) findViewById(2131303022);
    }

    /**
     * 隐藏内容信息
     */
    public void hideContentView() {
        // Children are hidden along with their containers, and showContentView sets all four back
        // to VISIBLE, so hiding and then showing restores the original look only if all four
        // started visible.
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }

        if (iconView != null) {
            iconView.setVisibility(View.GONE);
        }

        if (contentText != null) {
            contentText.setVisibility(View.GONE);
        }

        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示内容信息
     */
    public void showContentView() {
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }

        if (iconView != null) {
            iconView.setVisibility(View.VISIBLE);
        }

        if (contentText != null) {
            contentText.setVisibility(View.VISIBLE);
        }

        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置内容文本
     *
     * @param resId 文本资源 id，不大于 0 时忽略
     */
    public void setContentText(int resId) {
        // A missing text view also makes this call do nothing.
        if (contentText != null && resId > 0) {
            contentText.setText(resId);
        }
    }
}
