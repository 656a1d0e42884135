/*
 * Builds the header block of a red-envelope detail screen. The constructor inflates one layout
 * into this LinearLayout, then bindView caches its child views and initView rounds the avatar
 * corners. Every setter after that writes straight into those cached views. bindView has to run
 * first, because each setter dereferences a field that stays null until then. Callers fill in the
 * sender avatar, name, praise text, received sum and receiver summary, and they toggle the sum
 * group and the arrow beside the name.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class LishiDetailHeadView extends LinearLayout {

	private Context mContext;
	private PhotoImageView senderAvatar;
	private TextView senderName;
	private TextView receiveSumText;
	private TextView receiveSumLabel;
	private TextView receiveSumTipsView;
	private TextView receiverSummaryView;
	private TextView senderPraiseView;
	private View bottomDivider;//底部的线

	private TextView shareBar = null;

	public LishiDetailHeadView(Context context) {
		this(context, null);
	}

	public LishiDetailHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// Inflating with a null root means the layout's own root params are ignored; the addView
		// call below supplies full width and wrap-content height instead.
		View view = LayoutInflater.from(context).inflate(R.layout.common_hongbao_detail_item, null);
		addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bindView();
		initView();
	}

	private void bindView() {
		senderAvatar = (PhotoImageView) findViewById(R.id.rb_sender_avatar);
		senderName = (TextView) findViewById(R.id.rb_sender_name);
		receiveSumText = (TextView) findViewById(R.id.rb_money_sum_val);
		receiveSumLabel = (TextView) findViewById(R.id.rb_money_sum_rmb_label);
		receiveSumTipsView = (TextView) findViewById(R.id.rb_money_sum_tips);
		receiverSummaryView = (TextView) findViewById(R.id.rb_receiver_summary);
		senderPraiseView = (TextView) findViewById(R.id.rb_sender_practice_word);
		bottomDivider = findViewById(R.id.rb_receiver_summary_divider);
		shareBar = (TextView) findViewById(R.id.rb_sharebar_txt);
	}

	private void initView() {
		// Uses the corner radius constant of RedEnvelopeDetailHeaderView, so both headers round
		// the avatar by the same 4dp converted to pixels.
		this.senderAvatar.setRoundedCornerMode(true, RedEnvelopeDetailHeaderView.CORNER_RADIUS);
	}

	/**
	 * The share bar may be absent from the layout, hence the null check; the statistics call after
	 * it runs either way.
	 */
	public void hideShareBar() {
		if (this.shareBar != null) {
			this.shareBar.setVisibility(View.GONE);
		}
		SS.e(78502492, "c_hb_hbdetail_closesharebar", 1);
	}

	/**
	 * true puts the grey arrow drawable at the right end of the sender name; false clears all four
	 * compound drawables.
	 */
	public void showSenderNameArrow(boolean is) {
		if (is) {
			this.senderName.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtil.getDrawable(R.drawable.ts_grey_arrow), null);
		}else {
			this.senderName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}

	public void setReceiveSumView(String sum) {
		// The sum string is inserted into a localized format resource, so the caller passes only
		// the amount text.
		this.receiveSumText.setText(String.format(ResourceUtil.getString(R.string.rb_lishi_detail_receivee_sum_total), sum));
	}
	public void setReceiveSumViewVisible(boolean isShow){
		this.receiveSumText.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}
	
	/**领取总额相关视图是否可见*/
	public void setReceiveSumVisible(boolean isShow){
		this.receiveSumText.setVisibility(isShow?View.VISIBLE:View.GONE);
		this.receiveSumLabel.setVisibility(isShow?View.VISIBLE:View.GONE);
		this.receiveSumTipsView.setVisibility(isShow?View.VISIBLE:View.GONE);
	}

	public void setReceiverSummaryView(String summary) {
		this.receiverSummaryView.setText(summary);
	}
	public void setReceiverSummaryViewVisible(boolean isShow){
		this.receiverSummaryView.setVisibility(isShow ?View.VISIBLE: View.GONE);
	}

	public void setSenderAvatar(String vid) {
		this.senderAvatar.setContact(vid);
	}

	/**
	 * The width is handed to PhotoImageView.setContact together with the contact id.
	 */
	public void setSenderAvatar(String vid, int width) {
		this.senderAvatar.setContact(vid, width);
	}

	public void setSenderName(String name) {
		// The name is passed through StringUtil.truncate with a limit of 20 before it goes into
		// the format string.
		this.senderName.setText(String.format(ResourceUtil.getString(R.string.rb_lishi_detail_sender_name), StringUtil.truncate(name, 20)));
	}

	public void setSenderPraiseWordView(String word) {
		this.senderPraiseView.setText(word);
	}
	
}
