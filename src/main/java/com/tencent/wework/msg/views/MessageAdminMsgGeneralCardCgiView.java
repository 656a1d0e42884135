/*
 * Admin card row for extra content type 1020 whose button sends the card's data in a service
 * request and then shows a done state. setAppAdminContent keeps the incoming button text as a
 * fallback and styles the button through updateButtonState. A click reaches onGeneralCardData,
 * which checks the network and sends the request; on any parsed response it marks the card and
 * message read and refreshes the button half a second later. Whether the card counts as done comes
 * from the stored read flag and the message's sent state, so the button look follows that state.
 * Report counters record views, clicks and successful clicks.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback2;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.ByteUtils;
import unnamed.ConfigFactory;
import unnamed.DebugFlags;
import unnamed.Logger;
import unnamed.MessageManager;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class MessageAdminMsgGeneralCardCgiView extends MessageListAppAdminCardItemView {

	/**
	 * Button text from the last setAppAdminContent, used when the card message has no text for the
	 * current state; empty until then.
	 */
	private CharSequence defaultButtonText = "";

	public MessageAdminMsgGeneralCardCgiView(Context context) {
		super(context);

		// Counted once per constructed view, so rebinding a reused row does not count again.
		SS.report(SS.EmCountReportItem.OPENHBCARD_VIEW, 1);
	}

	@Override
	protected void onGeneralCardData(byte[] data) {

		SS.report(SS.EmCountReportItem.OPENHBCARD_CLICK, 1);

		// Without a network connection only a toast is shown; the click has already been counted
		// above.
		if (!NetworkUtil.isNetworkConnected()) {
			ToastUtil.showToast(2131830580, 1);
			return;
		}

		Application.getInstance().GetProfileManager().GetCurrentProfile()
				.getServiceManager().GetFuLiService()
				.GeneralCardCgiRequest(data,
						new ICommonResultDataCallback2() {
							@Override
							public void onResult(int ret, int seq, byte[] result) {
								Logger.i("MessageAdminMsgGeneralCardCgiView", "onGeneralCardCgiClick",
										ret, seq, result != null);
								// A null result ends the callback after the log line, with no
								// toast, no read mark and no refresh.
								if (result == null) {
									return;
								}

								try {
									final WwRichmessage.GeneralCardCgiRsp generalCardCgiRsp =
											WwRichmessage.GeneralCardCgiRsp.parseFrom(result);

									Logger.i("MessageAdminMsgGeneralCardCgiView", "onGeneralCardCgiClick resp",
											generalCardCgiRsp.ret, ByteUtils.toSafeString(generalCardCgiRsp.errMsg));

									// Return code 0 counts a success and any other code shows the
									// server message; both paths then mark the card read and
									// schedule the refresh.
									if (generalCardCgiRsp.ret == 0) {
										SS.report(SS.EmCountReportItem.OPENHBCARD_CLICK_SUCC, 1);

									} else {
										ToastUtil.showToast(ByteUtils.toSafeString(generalCardCgiRsp.errMsg), 1);
									}

									markReadAfterClick();

									// The refresh runs 500 ms later through ThreadUtil and
									// re-reads the done state then.
									ThreadUtil.postDelayed(new Runnable() {
										@Override
										public void run() {
											updateButtonState();
										}
									}, 500L);
								} catch (Exception e) {
									// Parse and UI errors are only logged; the read mark and
									// refresh are skipped if the failure comes before them.
									Logger.e("MessageAdminMsgGeneralCardCgiView", e);
								}
							}
						});
	}

	/**
	 * Stores the read mark locally and tells the message manager, but only while connected; when
	 * offline the card stays not done.
	 */
	private void markReadAfterClick() {
		if (NetworkUtil.isNetworkConnected()) {
			ConfigFactory.markCardRead(messageLocalId);

			MessageManager.getInstance().markMsgRead(
					conversationLocalId, messageLocalId, 0);
		}
	}

	/**
	 * Chooses the success texts and colours when the card is done and the normal ones otherwise;
	 * an empty text from the card falls back to defaultButtonText.
	 */
	private void updateButtonState() {
		if (isCardDone()) {
			final String sucText = ByteUtils.toSafeString(generalCard2CgiMessage.btnTextSuc);

			getButton().setText(
					ByteUtils.isNullOrEmpty(sucText)
							? defaultButtonText
							: sucText
			);

			setButtonBackgroundColor(
					ByteUtils.toSafeString(generalCard2CgiMessage.btnBgColorSuc),
					ByteUtils.toSafeString(generalCard2CgiMessage.btnBgColorSuc)
			);

			setButtonTextColor(ByteUtils.toSafeString(generalCard2CgiMessage.btnTextColorSuc));

			getButton().setEnabled(false);

		} else {
			final String btnText = ByteUtils.toSafeString(generalCard2CgiMessage.btnText);

			getButton().setText(
					ByteUtils.isNullOrEmpty(btnText)
							? defaultButtonText
							: btnText
			);

			setButtonBackgroundColor(
					ByteUtils.toSafeString(generalCard2CgiMessage.btnBgColor),
					ByteUtils.toSafeString(generalCard2CgiMessage.btnBghlColor)
			);

			setButtonTextColor(ByteUtils.toSafeString(generalCard2CgiMessage.btnTextColor));

			getButton().setEnabled(false);
		}
	}

	/**
	 * Done means the read flag is stored for this message, or the bound message item reports not
	 * sent; with no message item only the flag counts.
	 */
	private boolean isCardDone() {
		boolean done = ConfigFactory.isCardRead(messageLocalId);

		if (getMessageItem() != null) {
			done |= getMessageItem().isSent() ? false : true;
		}

		return done;
	}

	/**
	 * Stores a shown flag for the message before the parent's long-click handling runs.
	 */
	@Override
	protected boolean onItemLongClick() {
		ConfigFactory.markCardShown(messageLocalId);

		return super.onItemLongClick();
	}

	/**
	 * Long click follows the feature-block flag: while features are blocked it is disabled.
	 */
	@Override
	protected boolean isLongClickEnabled() {
		return !DebugFlags.isFeatureBlocked();
	}

	@Override
	public int getType() {
		return 22;
	}

	@Override
	public void setAppAdminContent(TeamCommon.ApplicationRecord appRecord, CharSequence subTitle, String avatar, boolean showRedSign, CharSequence accessary, CharSequence content, String imageUrl, CharSequence buttonText, String pictureUrl) {
		super.setAppAdminContent(appRecord, subTitle, avatar, showRedSign, accessary, content, imageUrl, buttonText, pictureUrl);

		if (extraContentType == 1020) {
			Logger.d("MessageAdminMsgGeneralCardCgiView",
					"mGeneralCard2CgiMessage != null",
					this.generalCard2CgiMessage != null
			);

			getButton().setText(buttonText);
			// Kept so updateButtonState can restore it when the card supplies no text.
			defaultButtonText = buttonText;

			// With the card message present, the button is styled from it and the picture loads
			// from its url with a placeholder resource; otherwise fixed resource colours are used.
			if (this.generalCard2CgiMessage != null) {

				updateButtonState();

				getPictureImageView().setImage(ByteUtils.toSafeString(this.generalCard2CgiMessage.url),
						2131235809,
						true
				);
			} else {
				getButton().setTextColor(ResourceUtil.getColor(2131100853));

				getButtonLayout().setBackground(ResourceUtil.getDrawable(2131231319));
			}

			getTitleTextView().setVisibility(View.GONE);

			if (DebugFlags.cardLayoutEnabled) {
				applyCardLayout();
			} else {
				// Same 16:9 rule as the title-button card: 9/16 of the screen width minus both
				// margins and twice a dimension resource; this cast also needs margin layout
				// params.
				final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getPictureImageViewContainer().getLayoutParams();

				getPictureImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
				getDescriptionTextView().setVisibility(View.GONE);

				ViewUtils.setAspectHeight(getPictureImageViewContainer(),
						(int) (1.0f * 9f / 16f * (ResourceUtil.getScreenWidth() - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin - ResourceUtil.getDimenPx(2131166559) * 2)));
			}
		}
	}
}
