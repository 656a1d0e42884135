/*
 * Builds a configurable header for a red-envelope detail screen. The constructor inflates the
 * header layout, bindView caches its child views, and initView rounds the avatar. Setters then
 * change text, visibility, margins, text size, avatar source and style, and click listeners on
 * those cached views. The share bar, detail link and invite text are null-checked before use; the
 * other views are used without checks. Some setters couple views: for example, showing the
 * receiver summary hides the bottom divider.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class RedEnvelopeDetailHeaderView extends LinearLayout {

	private Context mContext;
	private LinearLayout mRoot;
	private PhotoImageView senderAvatar;
	private TextView senderName;
	private TextView receiveSumText;
	private TextView receiveSumLabel;
	private TextView receiveSumTipsView;
	private TextView receiverSummaryView;
	private TextView senderPraiseView;
	private TextView randomItilInviteView;
	private View bottomDivider;//底部的线
	private View receiveSumContainer;

	private TextView shareBar = null;
	private TextView detailLink = null;

	/**
	 * Converted from 4dp to pixels once, when the class is initialized; LishiDetailHeadView reads
	 * it as well.
	 */
	public static final int CORNER_RADIUS = ResourceUtil.dip2px(4.0F);

	public RedEnvelopeDetailHeaderView(Context context) {
		this(context, null);
	}

	public RedEnvelopeDetailHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Cleared before bindView looks the view up; that lookup can also yield null, which
		// setRandomItilInviteTv checks for.
		randomItilInviteView = null;
		mContext = context;
		// Inflating with a null root discards the layout's root params; the addView call below
		// supplies full width and wrap-content height.
		View view = LayoutInflater.from(context).inflate(R.layout.common_red_envelope_detail_header, null);
		addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bindView();
		initView();
	}

	private void bindView() {
		mRoot = (LinearLayout) findViewById(R.id.rb_detail_root);
		senderAvatar = (PhotoImageView) findViewById(R.id.rb_sender_avatar);
		senderName = (TextView) findViewById(R.id.rb_sender_name);
		receiveSumText = (TextView) findViewById(R.id.rb_money_sum_val);
		receiveSumLabel = (TextView) findViewById(R.id.rb_money_sum_rmb_label);
		receiveSumTipsView = (TextView) findViewById(R.id.rb_money_sum_tips);
		receiverSummaryView = (TextView) findViewById(R.id.rb_receiver_summary);
		senderPraiseView = (TextView) findViewById(R.id.rb_sender_practice_word);
		bottomDivider = findViewById(R.id.rb_receiver_summary_divider);
		receiveSumContainer = findViewById(R.id.rb_money_sum_and_tips_container);
		shareBar = (TextView) findViewById(R.id.rb_sharebar_txt);
		detailLink = (TextView) findViewById(R.id.rb_link_detail);
		randomItilInviteView = (TextView) findViewById(R.id.rb_random_itil_txt);
	}

	private void initView() {
		this.senderAvatar.setRoundedCornerMode(true, CORNER_RADIUS);
	}

	public void hideDetailLink() {
		if (this.detailLink != null) {
			this.detailLink.setVisibility(View.GONE);
		}
	}

	public void hideShareBar() {
		if (this.shareBar != null) {
			this.shareBar.setVisibility(View.GONE);
		}
		// The statistics event fires even when the layout has no share bar.
		SS.e(78502492, "c_hb_hbdetail_closesharebar", 1);
	}

	/**
	 * When the layout has no detail link, this does nothing, and the listener is not registered
	 * either.
	 */
	public void showDetailLink(OnClickListener clickLinster) {
		if (this.detailLink != null) {
			this.detailLink.setVisibility(View.VISIBLE);
			this.detailLink.setOnClickListener(clickLinster);
		}
	}
	
	/**
	 * Returns the cached view itself, so text set on it directly bypasses the truncation done by
	 * setSenderName.
	 */
	public TextView getSenderNameTv(){
		return this.senderName;
	}

	public void showSenderNameArrow(boolean is) {
		if (is) {
			this.senderName.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtil.getDrawable(R.drawable.ts_grey_arrow), null);
		}else {
			this.senderName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}

	public void setSenderAvatarVisible(boolean isShow){
		this.senderAvatar.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	public void setBottomDividerVisible(boolean isShow){
		this.bottomDivider.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * The argument goes to setBackgroundColor, so it must be a resolved color value, not a
	 * resource id.
	 */
	public void setHeaderBackgroundColor(int colorId){
		this.mRoot.setBackgroundColor(colorId);
	}

	/**
	 * The text and listener are applied even when isShow is false; in that case the view is only
	 * hidden.
	 */
	public void setRandomItilInviteTv(boolean isShow, String text, OnClickListener clickListner) {
		if (this.randomItilInviteView != null) {
			this.randomItilInviteView.setText(text);
			this.randomItilInviteView.setOnClickListener(clickListner);
			this.randomItilInviteView.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}

	public void setReceiveSumContainerVisible(boolean isShow){
		this.receiveSumContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * The margins are written into the tips view's existing MarginLayoutParams. A params object of
	 * another type, or a null one, throws, and the exception is caught and logged.
	 */
	public void setReceiveSumTipMargin(int left, int top, int right, int bottom){
		try {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.receiveSumTipsView.getLayoutParams();
			params.leftMargin = left;
			params.topMargin = top;
			params.rightMargin = right;
			params.bottomMargin = bottom;
		} catch (Exception e) {
			Logger.error("RedEnvelopeDetailHeaderView", "setSenderPraiseWordMargin error", e);
		}
	}

	public void setReceiveSumTipsContent(String tips){
		// When StringUtil.isEmpty reports the tips as empty, the previous text stays.
		if (!StringUtil.isEmpty(tips)) {
			this.receiveSumTipsView.setText(tips);
		}
	}

	public void setReceiveSumTipsVisible(boolean isShow){
		this.receiveSumTipsView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	public void setReceiveSumView(String sum) {
		this.receiveSumText.setText(String.format(ResourceUtil.getString(R.string.rb_lishi_detail_receivee_sum_total), sum));
	}

	public void setReceiveSumViewVisible(boolean isShow){
		this.receiveSumText.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**领取总额相关视图是否可见*/
	public void setReceiveSumVisible(boolean isShow){
		this.receiveSumText.setVisibility(isShow ? View.VISIBLE : View.GONE);
		this.receiveSumLabel.setVisibility(isShow ? View.VISIBLE : View.GONE);
		this.receiveSumTipsView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	public void setReceiverSummaryView(String summary) {
		this.receiverSummaryView.setText(summary);
	}

	/**
	 * The divider is always set opposite to the summary, which overrides any earlier
	 * setBottomDividerVisible call.
	 */
	public void setReceiverSummaryViewVisible(boolean isShow){
		this.receiverSummaryView.setVisibility(isShow ? View.VISIBLE : View.GONE);
		this.bottomDivider.setVisibility(isShow ? View.GONE : View.VISIBLE);
	}

	public void setSenderAvatar(int drawableResId) {
		this.senderAvatar.setImageResource(drawableResId);
	}

	public void setSenderAvatar(String vid) {
		this.senderAvatar.setContact(vid);
	}

	public void setSenderAvatar(String vid, int width) {
		this.senderAvatar.setContact(vid, width);
	}

	/**
	 * INVISIBLE keeps the avatar's space in the layout, unlike setSenderAvatarVisible(false),
	 * which uses GONE.
	 */
	public void setSenderAvatarInvisible(){
		this.senderAvatar.setVisibility(View.INVISIBLE);
	}

	/**
	 * true applies the shared 4dp rounded corners; false switches the avatar to circular mode.
	 */
	public void setSenderAvatarStyle(boolean isRound){
		if(isRound){
			this.senderAvatar.setRoundedCornerMode(true, CORNER_RADIUS);
		}else{
			this.senderAvatar.setCircularMode(true);
		}
	}

	/**
	 * The name is cut by StringUtil.truncate with a limit of 20 and then inserted into the
	 * localized sender-name format; setSenderNameText applies the same cut without the format.
	 */
	public void setSenderName(String name) {
		this.senderName.setText(String.format(ResourceUtil.getString(R.string.rb_lishi_detail_sender_name), StringUtil.truncate(name, 20)));
	}

	/**
	 * Same approach as setReceiveSumTipMargin: the fields of the existing params are changed in
	 * place, and a failure is logged.
	 */
	public void setSenderNameMargin(int left, int top, int right, int bottom){
		try {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.senderName.getLayoutParams();
			params.leftMargin = left;
			params.topMargin = top;
			params.rightMargin = right;
			params.bottomMargin = bottom;
		} catch (Exception e) {
			Logger.error("RedEnvelopeDetailHeaderView", "setSenderNameMargin error", e);
		}
	}

	public void setSenderNameSize(float size){
		// TextView.setTextSize(float) reads the value in sp units.
		this.senderName.setTextSize(size);
	}

	public void setSenderNameText(String name){
		this.senderName.setText(StringUtil.truncate(name, 20));
	}

	public void setSenderPraiseWordMargin(int left, int top, int right, int bottom){
		try {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.senderPraiseView.getLayoutParams();
			params.leftMargin = left;
			params.topMargin = top;
			params.rightMargin = right;
			params.bottomMargin = bottom;
		} catch (Exception e) {
			Logger.error("RedEnvelopeDetailHeaderView", "setSenderPraiseWordMargin error", e);
		}
	}

	public void setSenderPraiseWordView(String word) {
		this.senderPraiseView.setText(word);
	}

	/**
	 * Takes a raw View visibility constant (VISIBLE, INVISIBLE or GONE) instead of a boolean.
	 */
	public void setSenderPraiseWordVisibility(int visibility) {
		this.senderPraiseView.setVisibility(visibility);
	}
}
