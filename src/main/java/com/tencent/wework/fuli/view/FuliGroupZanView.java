/*
 * Shows one welfare card of type 6: a title with a trailing icon, status images, a description, an
 * action button and a horizontal row of friend avatars. setData parses the card's detail bytes
 * into the text, icon and friend fields, and updateView copies them into the views, loads the icon
 * and rebuilds the avatar list. The action button either opens the card's H5 page, refetching all
 * cards when that page returns, or shares a link or mini-program card through ShareManager.
 * Notifications also refetch, replacing data.cardUnion with the first type-6 card found.
 */
package com.tencent.wework.fuli.view;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.FuLiService;
import com.tencent.wework.foundation.model.pb.WwFuli;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ImageViewUtils;
import unnamed.ActivityCallbacks;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.ResultCallback2;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.DrawableSpan;
import unnamed.ListItem;
import unnamed.ItemAdapter;
import unnamed.ItemClickListener;
import unnamed.ViewHolder;
import unnamed.FuliAdapter.FuliItemClickListener;
import unnamed.FuliAdapter.ExtraCardItem;
import unnamed.ShareManager;
import unnamed.ShareManager.WxSdkRespListener;

public class FuliGroupZanView extends LinearLayout implements OnClickListener, ItemClickListener {
	/**
	 * Bound card. Status and avatar limit are read from data.cardUnion.carditem.txspinfo, so
	 * updateView, performAction and layoutRunnable need it set with a non-null cardUnion. setData
	 * stores it even when it then rejects the card.
	 */
	public ExtraCardItem data;
	/**
	 * Passed to listener.onAction on non-action clicks; set through setPosition.
	 */
	private int mPosition;
	private TextView mTitleTextView;
	private TextView messageTextView;
	private TextView subtitleTextView;
	private TextView descTextView;
	private TextView cardTitleTextView;
	private ImageView statusImageView;
	private TextView actionTextView;
	private View pendingView;
	private View actionButton;
	private ImageView iconImageView;
	private ViewGroup mContainer;
	private ViewGroup mRootView;
	private View cardBackgroundView;
	private View pendingBadgeView;
	/**
	 * Stays null with the one-argument constructor, and onClick then ignores every click except
	 * the action button.
	 */
	private FuliItemClickListener listener = null;
	/**
	 * Filled by setCardDetail from the parsed extra block; when empty, updateView falls back to
	 * resource strings or blank text.
	 */
	private String title;
	private String subtitle;
	private String actionTitle;
	private String cardTitle;

	/**
	 * Rebuilt on each updateList and bound to mAdapter.
	 */
	private List<ListItem> itemList = new ArrayList<ListItem>();
	private ItemAdapter mAdapter = new ItemAdapter();
	private RecyclerView friendRecyclerView;
	/**
	 * Friends from the last parsed detail; null until a detail parses, and updateList then returns
	 * early.
	 */
	private WwFuli.WxFriendInfo[] friendInfos = null;
	/**
	 * Friends padded with empty entries up to cntLimit.
	 */
	private List<WwFuli.WxFriendInfo> friendInfoList = new ArrayList<>();
	private String iconUrl;

	/**
	 * Lays the avatars out left to right; this view receives the adapter's item clicks.
	 */
	private void setupRecyclerView() {
		this.friendRecyclerView = (RecyclerView) this.findViewById(R.id.fqx);
		friendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		friendRecyclerView.setItemAnimator(new DefaultItemAnimator());
		friendRecyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(this);

		// Spacing before every item but the first; the list width is recomputed shortly after.
		friendRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				int itemPosition = parent.getChildAdapterPosition(view);
				int spaceRight = 0;
				// Item 0 gets no left gap and every later item gets 8.5dp, which matches
				// extraMargin in layoutRunnable.
				int spaceLeft = (itemPosition == 0) ? 0 : ResourceUtil.dip2px(8.5f);
				// Each offset query cancels and reposts layoutRunnable, so a burst of queries
				// within 5 ms ends in one width update.
				ThreadUtil.removeCallbacks(layoutRunnable);
				ThreadUtil.postDelayed(layoutRunnable, 5);
				outRect.set(spaceLeft, 0, spaceRight, 0);
			}
		});
	}

	// Sizes the friend list to hold cntLimit avatars with their spacing.
	private Runnable layoutRunnable = new Runnable() {
		@Override
		public void run() {
			int extraMargin = ResourceUtil.dip2px(8.5f);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) friendRecyclerView.getLayoutParams();
			// Width for exactly cntLimit avatars of 36dp with 8.5dp gaps; for cntLimit 5 that is
			// 5×36 + 4×8.5 = 214dp, each term converted to pixels separately.
			layoutParams.width = data.cardUnion.carditem.txspinfo.cntLimit * ResourceUtil.dip2px(36f) + extraMargin * (data.cardUnion.carditem.txspinfo.cntLimit - 1);
			friendRecyclerView.setLayoutParams(layoutParams);
		}
	};

	/**
	 * A non-null drawable returned by loadIcon is applied at once; the callback applies a drawable
	 * that loads with errid 0. Without an icon URL the plain title from updateView stays.
	 */
	private void loadIconImage() {
		if (StringUtil.isEmpty(this.iconUrl)) {
			return;
		}

		BitmapDrawable bitmap = ImageLoader2.getInstance().loadIcon(this.iconUrl, null, new ImageLoadCallback() {
			@Override
			public void onCallBack(Object tag, int errid, BitmapDrawable result) {
				if (errid == 0 && result != null) {
					setTitleWithIcon(result);
				}
			}
		});

		if (null != bitmap) {
			setTitleWithIcon(bitmap);
		}
	}

	/**
	 * Only errcode 0 is counted as a successful send; other codes are logged.
	 */
	private WxSdkRespListener shareCallback = new WxSdkRespListener() {

		@Override
		public void onWxSdkRespCallback(int errcode, String errmsg) {
			Logger.info("FuliMailHBView", "onWxSdkRespCallback", errcode, errmsg);
			if (errcode == 0) {
				// 发送成功
				SS.report(79505697, "tcv|app|bonus|cell|card|click|send|succ", 1);
			}
		}

	};

	/**
	 * Status 1 opens h5Url for request code 1004 and registers activityCallbacks so its result
	 * triggers a refetch. The context must be both an Activity and a SuperActivity. Any other
	 * status shares instead.
	 */
	private void performAction() {
		if (data.cardUnion.carditem.txspinfo.status == 1) {
			Intent intent = JsWebLauncher.createIntent(getContext(), "", data.cardUnion.carditem.h5Url);
			((Activity) getContext()).startActivityForResult(intent, 1004);
			((SuperActivity) getContext()).addActivityCallbacks(activityCallbacks);

			SS.report(79505697, "tcv|app|founder|bonus|cell|draw_btn|click", 1);

			return;
		}

		// xcxFlag 0 shares a plain link card; any other value shares a mini-program card.
		if (0 == data.cardUnion.carditem.txspinfo.xcxFlag) {
			// 1、分享普通卡片
			SS.report(79505697, "tcv|app|bonus|cell|card|click", 1);
			sendLinkMsgToWx(getContext(), data.cardUnion.carditem.txspinfo.shareUrl, StringUtil.toStr(data.cardUnion.carditem.txspinfo.shareTitile), StringUtil.toStr(data.cardUnion.carditem.txspinfo.shareDesc),
					data.cardUnion.carditem.txspinfo.shareImageUrl, shareCallback);
		} else {
			// 2、分享小程序卡片
			SS.report(79505697, "tcv|app|bonus|cell|card|click", 1);
			String username = StringUtil.toStr(data.cardUnion.carditem.txspinfo.xcxUsername);
			String path = data.cardUnion.carditem.txspinfo.xcxPath;
			String title = StringUtil.toStr(data.cardUnion.carditem.txspinfo.xcxTitle);
			String desc = StringUtil.toStr(data.cardUnion.carditem.txspinfo.xcxDesc);
			String imageurl = data.cardUnion.carditem.txspinfo.xcxImageUrl;
			String webpageurl = data.cardUnion.carditem.txspinfo.xcxWebpageurl;

			shareMiniProgram(getContext(), webpageurl, username, path, title, desc, imageurl, shareCallback);
		}
	}

	/**
	 * Fetches every card (first argument true) and takes the first union whose carddetail has
	 * cardtype 6, replacing data.cardUnion, reparsing and redrawing. The callback gets true
	 * whatever the codes or whether a match was found.
	 */
	private void requestCardDetail(final ResultCallback2<Boolean> callback) {
		Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetFuLiService().GetAllFuliCardsDetail(true, new FuLiService.FuLiAllCrardsCallback() {
			@Override
			public void onResult(int code, int subCode, WwFuli.WelfareCardDetailUnionList cardDetails) {
				Logger.info("FuliMailHBView", "requestNextWxFriends", code, subCode);
				if (code == 0 && subCode == 0) {
					WwFuli.WelfareCardDetailUnionList detailList = cardDetails;
					if (detailList != null) {
						for (WwFuli.WelfareCardDetailUnion detail : detailList.unionlist) {
							if (detail.carddetail != null && detail.carddetail.cardtype == 6) {
								// found
								WwFuli.WelfareCardDetail realDetail = detail.carddetail;
								data.cardUnion = detail;
								setCardDetail(realDetail);
								updateView();
								break;
							}
						}
					}
				}

				if (callback != null) {
					callback.onResult(true);
				}
			}
		});
	}

	/**
	 * Bounds are set to the drawable's minimum size so the span has a size to draw at.
	 */
	private void setTitleWithIcon(BitmapDrawable bm) {
		bm.setBounds(0, 0, bm.getMinimumWidth(), bm.getMinimumHeight());
		DrawableSpan dSpan = new DrawableSpan(bm);
		SpannableString span = new SpannableString("HONG_BAO");
		// The span covers all 8 characters of the placeholder, so they are drawn as the icon
		// instead of text.
		span.setSpan(dSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		SpannableStringBuilder spannable = new SpannableStringBuilder();
		String title_str;
		if (StringUtil.isEmpty(title)) {
			// Same fallback title as updateView, so the text reads the same with or without the
			// icon.
			title_str = ResourceUtil.getString(R.string.b_d);
		} else {
			title_str = title;
		}
		String from_str = ResourceUtil.getString(R.string.ail);
		spannable.append(title_str);
		spannable.append(from_str);
		spannable.append(span);
		messageTextView.setText(spannable);
	}

	private void initUI() {
		// Inflates into this view; every lookup below depends on it, including fqx in
		// setupRecyclerView.
		LayoutInflater.from(getContext()).inflate(R.layout.a2v, this);

		mTitleTextView = (TextView) this.findViewById(R.id.bfy);
		messageTextView = (TextView) this.findViewById(R.id.bdy);
		subtitleTextView = (TextView) this.findViewById(R.id.bak);
		descTextView = (TextView) this.findViewById(R.id.afe);
		cardTitleTextView = (TextView) this.findViewById(R.id.b5r);
		statusImageView = (ImageView) this.findViewById(R.id.bew);
		actionTextView = (TextView) this.findViewById(R.id.beu);
		pendingView = this.findViewById(R.id.bev);
		actionButton = this.findViewById(R.id.bex);
		actionButton.setOnClickListener(this);
		iconImageView = (ImageView) findViewById(R.id.bey);
		iconImageView.setOnClickListener(this);

		mContainer = (ViewGroup) this.findViewById(R.id.b2q);
		mRootView = (ViewGroup) this.findViewById(R.id.bqv);

		ImageViewUtils.setCornerRadius(iconImageView, ResourceUtil.dip2px(10f));

		cardBackgroundView = this.findViewById(R.id.fqy);
		pendingBadgeView = this.findViewById(R.id.afd);

		// Screens up to 600dp tall pull the button and description down: with a 48px status bar at
		// density 2, the button margin becomes 84 − 24 = 60px.
		if (ResourceUtil.getScreenHeight() <= ResourceUtil.dip2px(600f)) {
			// adjust for small screen
			RelativeLayout.LayoutParams actionLayoutParams = (RelativeLayout.LayoutParams) actionButton.getLayoutParams();
			actionLayoutParams.bottomMargin = ResourceUtil.dip2px(42F) - ResourceUtil.getStatusBarHeight(getContext()) / 2;
			actionButton.setLayoutParams(actionLayoutParams);

			RelativeLayout.LayoutParams descLayoutParams = (RelativeLayout.LayoutParams) descTextView.getLayoutParams();
			descLayoutParams.bottomMargin = ResourceUtil.dip2px(16F) - ResourceUtil.getStatusBarHeight(getContext()) / 2;
			descTextView.setLayoutParams(descLayoutParams);
		}

		// Runs after the other lookups, and the avatar list is ready before any setData call fills
		// it.
		setupRecyclerView();
		SS.report(79505697, "tcv|app|bonus|cell|pv", 1);
	}

	/**
	 * With cntLimit 4 and two friends, the list holds the two friends plus two empty WxFriendInfo
	 * entries drawn blank. A null friend array clears both lists and returns before rebinding.
	 */
	private void updateList() {
		itemList.clear();
		friendInfoList.clear();
		if (friendInfos == null) {
			Logger.warn("FuliMailHBView", "updateList mFriendInfos == null");
			return;
		}
		for (int i = 0; i < data.cardUnion.carditem.txspinfo.cntLimit; i++) {
			if (i < friendInfos.length) {
				friendInfoList.add(friendInfos[i]);
			} else {
				// fill not exist contact
				WwFuli.WxFriendInfo info = new WwFuli.WxFriendInfo();
				friendInfoList.add(info);
			}
		}

		for (WwFuli.WxFriendInfo friendInfo : friendInfoList) {
			itemList.add(new ListItem<WwFuli.WxFriendInfo>(friendInfo) {
				@Override
				public void onBindData(ViewHolder holder, ListItem<?> preItem, ListItem<?> curItem, ListItem<?> nextItem) {
					PhotoImageView view = (PhotoImageView) holder.itemView.findViewById(R.id.bel);
					WwFuli.WxFriendInfo info = (WwFuli.WxFriendInfo) curItem.getData();
					String url = StringUtil.toStr(info.headerImgUrl);
					// Empty padding entries have vid 0 and so show no picture; only a positive vid
					// loads the header image.
					if (info.vid <= 0) {
						view.setImageDrawable(null);
					} else {
						view.setContact(url);
					}
				}

				@Override
				public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
					View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.a2w, parent, false);
					ViewHolder viewHolder = new ViewHolder(view, viewType);
					viewHolder.cacheView(R.id.bel);
					return viewHolder;
				}
			});

			// The check follows the add, so the list stops at 7 items whatever cntLimit is.
			if (itemList.size() > 6) break;
		}

		mAdapter.bindData(itemList);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Copies parsed fields into the views, then sets the button and pending marks from the status.
	 */
	private void updateView() {
		if (!StringUtil.isEmpty(title)) {
			messageTextView.setText(title);
		} else {
			messageTextView.setText(ResourceUtil.getString(R.string.b_d));
		}
		if (!StringUtil.isEmpty(actionTitle)) {
			actionTextView.setText(actionTitle);
		} else {
			actionTextView.setText(ResourceUtil.getString(R.string.b_i));
		}

		if (!StringUtil.isEmpty(subtitle)) {
			subtitleTextView.setText(subtitle);
		} else {
			subtitleTextView.setText("");
		}

		if (!StringUtil.isEmpty(cardTitle)) {
			cardTitleTextView.setText(cardTitle);
		} else {
			cardTitleTextView.setText("");
		}

		View actionView = findViewById(R.id.bex);
		// The button stays enabled for status 0 or 1, and also for negative values; status 2 and
		// higher disables it.
		actionView.setEnabled(data.cardUnion.carditem.txspinfo.status <= 1); // 状态为0 or 1 都可点击

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) friendRecyclerView.getLayoutParams();

		// Status 0 shows both pending views. Other statuses hide them and clear
		// cardBackgroundView's background; status 2 uses image bp0, other values bp1.
		if (data.cardUnion.carditem.txspinfo.status == 0) {
			pendingView.setVisibility(VISIBLE);
			pendingBadgeView.setVisibility(VISIBLE);
			statusImageView.setImageResource(R.drawable.bp1);
		} else {
			pendingView.setVisibility(GONE);
			cardBackgroundView.setBackground(null);
			pendingBadgeView.setVisibility(GONE);
			if (data.cardUnion.carditem.txspinfo.status == 2) {
				statusImageView.setImageResource(R.drawable.bp0);
			} else {
				statusImageView.setImageResource(R.drawable.bp1);
			}
		}
		// Reapplies the unchanged params, which requests a new layout of the list.
		friendRecyclerView.setLayoutParams(layoutParams);
		descTextView.setText(StringUtil.toStr(data.cardUnion.carditem.desc));

		// Runs after the plain title is set, so a loaded icon replaces that text with the
		// title-plus-icon version.
		loadIconImage();
		// The avatar list is rebuilt last, after the status views.
		updateList();
	}

	public FuliGroupZanView(Context context) {
		super(context);
		initUI();
	}

	/**
	 * Keeps the listener that gets clicks on views other than the action button.
	 */
	public FuliGroupZanView(Context context, FuliItemClickListener l) {
		super(context);
		listener = l;
		initUI();
	}

	/**
	 * Ignores the event and its info; any notification refetches the card details.
	 */
	public void onNotification(int event, NotificationInfo info) {
		requestCardDetail(null);
	}

	public ViewGroup getmContainer() {
		return mContainer;
	}

	public ViewGroup getmRootView() {
		return mRootView;
	}

	// View has its own void onActivityResult, so the screen's results come in through activityCallbacks.
	private final ActivityCallbacks activityCallbacks = new ActivityCallbacks() {
		@Override
		public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
			return onCardActivityResult(requestCode, resultCode, data);
		}
	};

	/** Handed the screen's results through activityCallbacks. */
	public boolean onCardActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the H5 page opened by performAction uses 1004; every result returns false.
		if (requestCode == 1004) {
			requestCardDetail(null);
		}

		return false;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bex) {
			performAction();
		} else if (listener != null) {
			listener.onAction(7, v, mPosition, this, data);
		}
	}

	/**
	 * When ShareManager is unavailable, shows its notice and shares nothing. With an image URL, a
	 * drawable that is returned at once is shared immediately, and the load callback shares the
	 * loaded bitmap, or null if loading failed. Without an image the link goes out with a null
	 * listener, so httpcb never hears the result.
	 */
	public static void sendLinkMsgToWx(final Context context, final String inviteUrl, final String inviteTitle, final String inviteContent, final String imageUrl, final WxSdkRespListener httpcb) {
		if (ShareManager.getInstance().isAvailable()) {
		} else {
			ShareManager.getInstance().showNotAvailable(context);
			return;
		}

		if (!StringUtil.isNullOrEmpty(imageUrl)) {
			BitmapDrawable bm = ImageLoader2.getInstance().loadDrawable(imageUrl, 1, null, new ImageLoadCallback() {
				@Override
				public void onCallBack(Object tag, int errid, BitmapDrawable result) {

					ShareManager.getInstance()
							.shareLinkWithBitmap(inviteUrl, inviteTitle, inviteContent, (result != null) ? result.getBitmap() : null, false, httpcb);
				}
			});

			if (null != bm) {
				ShareManager.getInstance()
						.shareLinkWithBitmap(inviteUrl, inviteTitle, inviteContent, (bm != null) ? bm.getBitmap() : null, false, httpcb);
			}
		} else {
			ShareManager.getInstance().shareLink(inviteUrl, inviteTitle, inviteContent, null, false, null);
		}
	}

	/**
	 * Follows the same rules as sendLinkMsgToWx, but httpCLback is passed in the no-image case
	 * too.
	 */
	public static void shareMiniProgram(final Context context, final String url, final String username, final String path, final String title, final String desc, final String imageUrl, final WxSdkRespListener httpCLback) {

		if (ShareManager.getInstance().isAvailable()) {
		} else {
			ShareManager.getInstance().showNotAvailable(context);
			return;
		}

		if (!StringUtil.isNullOrEmpty(imageUrl)) {
			BitmapDrawable bm = ImageLoader2.getInstance().loadDrawable(imageUrl, 1, null, new ImageLoadCallback() {
				@Override
				public void onCallBack(Object tag, int errid, BitmapDrawable result) {

					ShareManager.getInstance()
							.shareMiniProgram(url, username, path, title, desc, (result != null) ? result.getBitmap() : null, httpCLback);
				}
			});

			if (null != bm) {
				ShareManager.getInstance()
						.shareMiniProgram(url, username, path, title, desc, (bm != null) ? bm.getBitmap() : null, httpCLback);
			}
		} else {
			ShareManager.getInstance().shareMiniProgram(url, username, path, title, desc, null, httpCLback);
		}
	}

	/**
	 * Parses detail.detail as WxFriendInfoObj; if parsing throws, the error is logged and every
	 * field keeps its old value.
	 */
	private void setCardDetail(WwFuli.WelfareCardDetail detail) {
		if (detail == null) {
			return;
		}

		WwFuli.WxFriendInfoObj detailData = null;
		try {
			detailData = WwFuli.WxFriendInfoObj.parseFrom(detail.detail);
		} catch (Exception e) {
			Logger.warn("FuliMailHBView", "WwFuli.WxFriendInfoObj parseFrom error", e.getMessage());
		}

		if (null != detailData) {
			// Replaced whenever parsing succeeds; the texts and iconUrl change only when the extra
			// block is present.
			friendInfos = detailData.friends;
			if (null != detailData.extra) {
				title = StringUtil.toStr(detailData.extra.title);
				subtitle = StringUtil.toStr(detailData.extra.subtitle);
				actionTitle = StringUtil.toStr(detailData.extra.actbtntitle);
				cardTitle = StringUtil.toStr(detailData.extra.cardtitle);
				iconUrl = detailData.iconUrl;
			}
		}
	}

	@Override
	public void onItemClick(int action, int position, View vg, View v, ViewHolder holder, ListItem item) {
		WwFuli.WxFriendInfo data = (WwFuli.WxFriendInfo) item.getData();
	}

	@Override
	public boolean onItemLongClick(int action, int position, View vg, View v, ViewHolder holder, ListItem item) {
		return false;
	}

	/**
	 * Accepts only a card whose carddetail has cardtype 6; anything else is logged and leaves the
	 * views as they were.
	 */
	public void setData(ExtraCardItem data) {
		this.data = data;
		if (this.data.cardUnion == null || this.data.cardUnion.carddetail == null || this.data.cardUnion.carddetail.cardtype != 6) {
			Logger.info("FuliMailHBView", "mData.union == null or empty");
			return;
		}

		WwFuli.WelfareCardDetail detail = this.data.cardUnion.carddetail;
		setCardDetail(detail);
		updateView();
	}

	public void setPosition(int position) {
		mPosition = position;
	}
}
