/*
 * Header for personal statistics. It shows an info line built from an account string, total sum
 * and count texts, and a bind button. The account setters share the bind button, so whichever was
 * called last decides whether it is visible. The layout is inflated and bound in the constructor,
 * so every setter can be called right after construction.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class RedEnvelopePersonalHeaderView extends LinearLayout {

  private TextView infoTv;
  private TextView totalSumTv;
  private TextView totalNumTv;
  private TextView bindButtonTv;

  private Context mContext;

  public RedEnvelopePersonalHeaderView(Context context) {
    this(context, null);
  }

  public RedEnvelopePersonalHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;

    LayoutInflater layoutInflater = LayoutInflater.from(context);
    // Inflating with no parent drops the root's layout params from the XML. addView then gives it
    // MATCH_PARENT width (-1) and WRAP_CONTENT height (-2).
    View rootView = layoutInflater.inflate(R.layout.fp, null);
    addView(rootView, -1, -2);

    bindView();
    initView();
  }

  private void bindView() {
    infoTv = (TextView) findViewById(R.id.bc4);
    totalSumTv = (TextView) findViewById(R.id.bfj);
    totalNumTv = (TextView) findViewById(R.id.bff);
    bindButtonTv = (TextView) findViewById(R.id.bi);
  }

  /**
   * Left empty, so the layout's own defaults apply until a setter runs.
   */
  private void initView() {

  }

  /**
   * 设置绑定按钮是否可见
   */
  public void setBindButtonVisible(boolean show) {
    bindButtonTv.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /**
   * 设置绑定信息，并显示绑定按钮
   */
  public void setBindInfo(String wxNo) {
    bindButtonTv.setVisibility(View.VISIBLE);
    bindButtonTv.setText(R.string.bjh);
    // The account string goes through StringUtil.truncate with a limit of 20 before it is placed
    // into the bind message format.
    infoTv.setText(String.format(ResourceUtil.getString(R.string.bjf),
        StringUtil.truncate(wxNo, 20)));
  }

  /**
   * 设置发送信息，并隐藏绑定按钮
   */
  public void setSendInfo(String wxNo) {
    bindButtonTv.setVisibility(View.GONE);
    // Uses the same truncation as setBindInfo but a different format string, and hides the button
    // instead of showing it.
    infoTv.setText(String.format(ResourceUtil.getString(R.string.bjg),
        StringUtil.truncate(wxNo, 20)));
  }

  /**
   * 设置领取、发送总金额以及领取、发送总个数文本
   */
  public void setTotalSumAndNumText(String totalSumText, String totalNumText) {
    totalSumTv.setText(totalSumText);
    // Only the count text is parsed as HTML, so markup in it renders, while the sum text is shown
    // literally.
    totalNumTv.setText(Html.fromHtml(totalNumText));
  }
}
