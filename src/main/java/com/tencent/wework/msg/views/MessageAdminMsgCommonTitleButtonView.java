/*
 * Admin card row that, for extra content type 1019, becomes a picture-and-button card. It sets the
 * button text and colours the button from the card message, or from fixed resources when that
 * message is null. It then hides the title and either applies the card layout or crops the picture
 * into a 16:9 box. Long clicks are disabled. The height helper is static and needs only the view,
 * whose layout params must be margin params.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.wework.foundation.model.pb.TeamCommon;

import unnamed.ByteUtils;
import unnamed.DebugFlags;
import unnamed.ResourceUtil;
import unnamed.Logger;
import unnamed.ViewUtils;

public class MessageAdminMsgCommonTitleButtonView extends MessageListAppAdminCardItemView {

	public MessageAdminMsgCommonTitleButtonView(Context context) {
		super(context);
	}

	@Override
	protected boolean isLongClickEnabled() {
		return false;
	}

	@Override
	public int getType() {
		return 21;
	}

	/**
	 * Height is 9/16 of the width left after the screen width loses the view's left and right
	 * margins and twice a dimension resource. For example, a 1080 px screen with 24 px margins and
	 * a 16 px dimension leaves 1080-48-32=1000, which gives 562 after truncation.
	 */
	public static void adjustPictureHeight(View view) {
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

		ViewUtils.setAspectHeight(view,
				(int) (1.0f * 9f / 16f * (ResourceUtil.getScreenWidth() - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin - ResourceUtil.getDimenPx(2131166559) * 2)));
	}

	@Override
	public void setAppAdminContent(TeamCommon.ApplicationRecord appRecord, CharSequence subTitle,
								   String avatar, boolean showRedSign, CharSequence accessary,
								   CharSequence content, String imageUrl,
								   CharSequence buttonText, String pictureUrl) {
		super.setAppAdminContent(appRecord, subTitle, avatar, showRedSign, accessary, content,
				imageUrl, buttonText, pictureUrl);

		// Other content types keep exactly what the parent set up.
		if (extraContentType == 1019) {
			Logger.d("MessageAdminMsgCommonTitleButtonView",
					"mCommonTitleImgBtnCardMessage != null",
					this.commonTitleImgBtnCardMessage != null
			);

			getButton().setText(buttonText);

			// Without the card message, the button falls back to a text colour and a background
			// drawable from resources.
			if (this.commonTitleImgBtnCardMessage != null) {
				setButtonBackgroundColor(
						ByteUtils.toSafeString(this.commonTitleImgBtnCardMessage.btnBgColor),
						ByteUtils.toSafeString(this.commonTitleImgBtnCardMessage.btnBghlColor)
				);

				setButtonTextColor(ByteUtils.toSafeString(this.commonTitleImgBtnCardMessage.btnTextColor));
			} else {
				getButton().setTextColor(ResourceUtil.getColor(2131100853));

				getButtonLayout().setBackground(ResourceUtil.getDrawable(2131231319));
			}

			getTitleTextView().setVisibility(View.GONE);

			if (DebugFlags.cardLayoutEnabled) {
				applyCardLayout();
			} else {
				getPictureImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
				getDescriptionTextView().setVisibility(View.GONE);

				adjustPictureHeight(getPictureImageViewContainer());
			}
		}
	}
}
