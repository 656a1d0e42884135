/*
 * Panel for sending a red envelope. It picks a random per-envelope amount, shows the avatars of
 * the selected chat members, and reports the total for all of them when send is tapped. amount,
 * selectedCount and totalAmount are shared state that only refreshAmount writes. It runs at
 * construction, on the refresh icon, and whenever setSelectContactHeadUrl changes the member
 * count, so the displayed amount, the send label and the reported total always come from the same
 * draw.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.foundation.logic.RedEnvelopesService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

import unnamed.ContactHeadAdapter;
import unnamed.ResourceUtil;

public class RedEnvelopePayer extends RelativeLayout implements View.OnClickListener {

  private Context mContext;
  private PayerEventListener payerEventListener;

  // 选择的会话成员头像
  private ArrayList<String> selectedContactHeadUrls;
  // contact head gridview适配器
  private ContactHeadAdapter contactHeadAdapter;
  // 配置的金额列表
  private int[] amountList;
  // 红包金额
  private float amount = 0;
  // 多个红包的金额总和
  private float totalAmount = 0;
  // 选择的会话人数
  private int selectedCount = 1;

  private final Random rand = new Random();
  private final DecimalFormat decimalFormat = new DecimalFormat("0.00");

  private ImageView closeView;
  private TextView amountTv;
  private ImageView refreshView;
  private GridView headGridView;
  private TextView sendTv;

  public RedEnvelopePayer(Context context) {
    this(context, null);
  }

  public RedEnvelopePayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    init();
  }

  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.fi, this, true);
    closeView = (ImageView) findViewById(R.id.bbx);
    amountTv = (TextView) findViewById(R.id.bc1);
    refreshView = (ImageView) findViewById(R.id.bc2);
    headGridView = (GridView) findViewById(R.id.bbo);
    sendTv = (TextView) findViewById(R.id.bbb);

    closeView.setOnClickListener(this);
    refreshView.setOnClickListener(this);
    sendTv.setOnClickListener(this);

    // The configured amounts are in cents, since refreshAmount divides them by 100. They are read
    // once here, so later config changes are not seen by this panel.
    amountList = RedEnvelopesService.getService().getHongBaoConfig().amountList;
    // 默认红包金额大小在1.11~9.99元之间
    refreshAmount();
  }

  /**
   * Example: with a configured list {188, 520} the draw picks index 1, so amount = 5.20. With
   * selectedCount 3, totalAmount = 520 * 3 / 100 = 15.6, which is shown as "15.60".
   */
  private void refreshAmount() {
    if (amountList != null && amountList.length > 0) {
      int index = rand.nextInt(amountList.length);
      amount = 1.0f * amountList[index] / 100;
    } else {
      // With no configured list the amount is a whole number of cents from 1.11 to just
      // under 9.99.
      amount = (111 + rand.nextInt(888)) / 100f;
    }
    // Rounding to whole cents before multiplying keeps float error in amount (5.2f * 100 is not
    // exactly 520) out of the total.
    totalAmount = Math.round(amount * 100) * selectedCount / 100f;
    amountTv.setText(decimalFormat.format(amount));
    // More than one member shows a format string filled with the total. One member, or zero, shows
    // a fixed label instead.
    sendTv.setText(selectedCount > 1 ? String.format(
        ResourceUtil.getString(R.string.bor), decimalFormat.format(totalAmount))
        : ResourceUtil.getString(R.string.bdo));
  }

  @Override
  public void onClick(View v) {
    // Close and send do nothing until a listener is set, while refresh works without one.
    switch (v.getId()) {
      case R.id.bbx:
        if (payerEventListener != null) {
          payerEventListener.onCloseClick();
        }
        break;

      case R.id.bc2:
        refreshAmount();
        break;
      case R.id.bbb:
        if (payerEventListener != null) {
          // The listener gets the sum for all selected members, not the single amount shown in
          // amountTv.
          payerEventListener.onSend(totalAmount);
        }
        break;
      default:
        break;
    }
  }

  // 设置事件监听器
  public void setPayerEventListener(PayerEventListener listener) {
    this.payerEventListener = listener;
  }

  // 设置会话人员的头像 参数 head urls
  public void setSelectContactHeadUrl(ArrayList<String> headUrl) {
    // A null list keeps the previous members, count and amount unchanged.
    if (headUrl == null) {
      return;
    }
    selectedContactHeadUrls = headUrl;
    // An empty list makes selectedCount 0, so refreshAmount computes a totalAmount of 0.
    selectedCount = selectedContactHeadUrls.size();

    if (selectedContactHeadUrls != null) {
      headGridView.setVisibility(VISIBLE);
      // The width grows by 40dp per member while columns stop at 6, so 8 members give a 320dp-wide
      // grid of 6 columns.
      headGridView.getLayoutParams().width = ResourceUtil
          .dipToPx(selectedCount * 40);
      headGridView.setNumColumns(selectedCount > 6 ? 6 : selectedCount);

      // A new adapter is created on every call, so data from a previous list never carries over.
      contactHeadAdapter = new ContactHeadAdapter(mContext);
      headGridView.setAdapter(contactHeadAdapter);
      contactHeadAdapter.updateData(selectedContactHeadUrls);
    }
    // Recomputes the total for the new count. This also draws a fresh random amount, replacing the
    // one shown before.
    refreshAmount();
  }

  public static interface PayerEventListener {
    public void onSend(float totalAmount);

    public void onCloseClick();
  }

}
