/*
 * Renders an app-admin message as a card with a title, a picture sized from the screen width, a
 * description and an action button with an optional icon. Each child view is looked up once by id
 * and then cached, so later calls reuse the same view. initView wires the button area to
 * onContentClick, and setAppAdminContent fills every part after the superclass has stored the
 * record. Button colours are applied through setButtonBackgroundColor and setButtonTextColor, and
 * a wider picture layout is applied by applyCardLayout.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.os.Build;

import com.tencent.wework.R;
import com.tencent.wework.common.views.EnterpriseImageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.model.pb.TeamCommon.ApplicationRecord;

import unnamed.ResourceUtil;
import unnamed.ColorUtil;
import unnamed.DebugFlags;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;

abstract public class MessageListAppAdminCardItemView extends MessageListAppAdminBaseItemView {
    private TextView buttonText = null;
    private EnterpriseImageView pictureImageView = null;
    private TextView descriptionTextView = null;
    private View buttonLayout = null;
    private ImageView buttonIcon = null;
    private RelativeLayout pictureImageViewContainer = null;
    private TextView mTitleTextView = null;

    public MessageListAppAdminCardItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.a2y;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.a2i;
    }

    protected final TextView getButton() {
        if (buttonText == null) {
            buttonText = (TextView) findViewById(AdminItemConstants.adminButtonResId);
        }

        return buttonText;
    }

    /**
     * Looks up the view under AdminItemConstants.adminDescResId once and returns the same cached
     * ImageView on every later call.
     */
    protected final ImageView getButtonIcon() {
        if (buttonIcon == null) {
            buttonIcon = (ImageView) findViewById(AdminItemConstants.adminDescResId);
        }

        return buttonIcon;
    }

    protected final View getButtonLayout() {
        if (buttonLayout == null) {
            buttonLayout = findViewById(AdminItemConstants.adminTitleResId);
        }

        return buttonLayout;
    }

    protected final TextView getDescriptionTextView() {
        if (descriptionTextView == null) {
            descriptionTextView = (TextView) findViewById(R.id.eb9);
        }
        return descriptionTextView;
    }

    /**
     * The first lookup also turns off adjustViewBounds on API level M and above; later calls
     * return the cached view without changing it again.
     */
    protected final EnterpriseImageView getPictureImageView() {
        if (pictureImageView == null) {
            pictureImageView = (EnterpriseImageView) findViewById(R.id.eb_);
            if (ResourceUtil.getSdkVersion() >= Build.VERSION_CODES.M) {
                pictureImageView.setAdjustViewBounds(false);
            }
        }
        return pictureImageView;
    }

    protected final RelativeLayout getPictureImageViewContainer() {
        if (pictureImageViewContainer == null) {
            pictureImageViewContainer = (RelativeLayout) findViewById(R.id.eba);
        }
        return pictureImageViewContainer;
    }

    protected final TextView getTitleTextView() {
        if (mTitleTextView == null) {
            mTitleTextView = (TextView) findViewById(R.id.ebd);
        }

        return mTitleTextView;
    }

    /**
     * This attaches the click listener only when buttonLayout is still null, so getButtonLayout
     * must not run before initView. Otherwise the field is already cached and the button area gets
     * no listener.
     */
    @Override
    public void initView() {
        super.initView();

        if (buttonLayout == null) {
            buttonLayout = findViewById(AdminItemConstants.adminTitleResId);
            buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContentClick();
                }
            });
        }
    }

    @Override
    public void setAppAdminContent(ApplicationRecord data, CharSequence title, String titleIconUrl, boolean titleIconSquare, CharSequence subject, CharSequence description, String appLogoUrl, CharSequence btnName, String buyUrl) {
        super.setAppAdminContent(data, title, titleIconUrl, titleIconSquare, subject, description, appLogoUrl, btnName, buyUrl);

        // The superclass call must come first, because the fields read below
        // (commonTitleImgBtnCardMessage and extraContentType) are read after it.
        getButton().setText(btnName);

        String btnIcon = "";
        if (commonTitleImgBtnCardMessage != null) {
            btnIcon = StringUtil.nullToEmpty(commonTitleImgBtnCardMessage.btnIconUrl);
        }
        // When extraContentType is 1005, a fixed drawable takes precedence over any icon URL. With
        // no URL and no such type, the icon is hidden.
        if (extraContentType == 1005) {
            getButtonIcon().setImageResource(R.drawable.bk0);
            getButtonIcon().setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(btnIcon)) {
            ImageLoader2 imageLoader = ImageLoader2.getInstance();
            // loadImage can hand back a drawable right away, shown just below, and also reports
            // later through the callback. The callback ignores a non-zero errCode or a null
            // drawable, so a failed load leaves the icon as it was.
            BitmapDrawable drawable = imageLoader.loadImage(btnIcon, null, new ImageLoadCallback() {
                @Override
                public void onCallBack(Object token, int errCode, BitmapDrawable drawable) {
                    if (errCode != 0 || drawable == null) {
                        return;
                    }
                    getButtonIcon().setImageDrawable(drawable);
                }
            });
            if (drawable != null) {
                getButtonIcon().setImageDrawable(drawable);
            }
            // The icon is made visible even while its image is still loading.
            getButtonIcon().setVisibility(View.VISIBLE);
        } else {
            getButtonIcon().setVisibility(View.GONE);
        }

        getTitleTextView().setText(title);
        // titleIconUrl must be non-null here, because equals is called on it. Only when it matches
        // the current corp logo URL is the picture's height capped at 61dp.
        if (titleIconUrl.equals(IEnterpriseMgr$_CC.get().getCurrentCorpLogoUrl())) {
            getPictureImageView().setMaxHeight(ResourceUtil.dpToPx(61));
        }
        MarginLayoutParams contentViewLayoutParams = (MarginLayoutParams) getPictureImageViewContainer().getLayoutParams();
        int marginLeft = contentViewLayoutParams.leftMargin;
        int marginRight = contentViewLayoutParams.rightMargin;
        int padding = ResourceUtil.getDimenPx(R.dimen.me);
        // The container height is half the usable screen width. For example, with a screen width
        // of 1080, margins of 30 and 30, and padding of 24: (1080 - 60 - 48) / 2 = 486.
        getPictureImageViewContainer().getLayoutParams().height = (ResourceUtil.getScreenWidth() - marginLeft - marginRight - padding * 2) / 2;
        getPictureImageView().setContact(titleIconUrl, R.drawable.bkg, true);


        getDescriptionTextView().setText(description);

    }

    protected void setButtonBackgroundColor(String beginColor, String endColor) {
        setViewBackgroundColor(getButtonLayout(), beginColor, endColor);
    }

    protected void setButtonTextColor(String textColor) {
        if (!StringUtil.isEmpty(textColor)) {
            getButton().setTextColor(ColorUtil.parseColor(textColor));
        }
    }

    /**
     * Both colours give a pressed and enabled state list; a begin colour alone gives a flat
     * colour; with no begin colour the background is left unchanged.
     */
    public static void setViewBackgroundColor(View view, String beginColor, String endColor) {
        Logger.verbose("MessageListAppAdminCardItemView", new Object[]{"MessageListAppAdminCardItemView.setViewBackgroundColor", beginColor, endColor});
        if (!StringUtil.isEmpty(beginColor) && !StringUtil.isEmpty(endColor)) {
            // A StateListDrawable uses the first entry whose states match, so pressed must be
            // added before enabled. Otherwise a pressed view would still match the enabled entry
            // and show beginColor.
            final StateListDrawable stateListDrawable = new StateListDrawable();
            Drawable grayColor = ColorUtil.createDrawable(ColorUtil.parseColor(endColor), 2);
            stateListDrawable.addState(new int[]{
                android.R.attr.state_pressed
            }, grayColor);
            Drawable lightColor = ColorUtil.createDrawable(ColorUtil.parseColor(beginColor), 2);
            stateListDrawable.addState(new int[]{
                android.R.attr.state_enabled
            }, lightColor);
            view.setBackground(stateListDrawable);
        } else if (!StringUtil.isEmpty(beginColor) && StringUtil.isEmpty(endColor)) {
            view.setBackgroundColor(ColorUtil.parseColor(beginColor));
        }
    }

    /**
     * Does nothing unless DebugFlags.debugEnabled is set. Any Throwable thrown inside is caught
     * and dropped, so steps that ran before it remain applied.
     */
    protected void applyCardLayout() {
        if (!DebugFlags.debugEnabled) {
            return;
        }
        try {
            //container
            MarginLayoutParams contentViewLayoutParams = (MarginLayoutParams) getPictureImageViewContainer().getLayoutParams();
            contentViewLayoutParams.leftMargin = 0;
            contentViewLayoutParams.rightMargin = 0;
            contentViewLayoutParams.topMargin = 0;
            getPictureImageViewContainer().setBackground(null);

            //iv
            getPictureImageView().setCornerRadiiDP(2, 2, 0, 0);
            getPictureImageView().setScaleType(ScaleType.CENTER_CROP);

            // The margins were just set to zero, so these reads give 0 and only the padding is
            // subtracted.
            int marginLeft = contentViewLayoutParams.leftMargin;
            int marginRight = contentViewLayoutParams.rightMargin;
            int padding = ResourceUtil.getDimenPx(R.dimen.me);
            double aspectRatio = 2.35;
            // This fits the picture to a 2.35:1 ratio. For example, with a screen width of 1080
            // and padding of 24: 1080 - 48 = 1032, and 1032 / 2.35 ≈ 439.1, truncated to 439.
            int widthUseful = (int) ((ResourceUtil.getScreenWidth() - marginLeft - marginRight - padding * 2) * 1.0f);
            double holdHeight = (widthUseful / aspectRatio);
            int loadHeight = (int) holdHeight;

            ViewUtils.setViewHeight(getPictureImageViewContainer(), loadHeight);
            getPictureImageView().setMaxHeight(loadHeight);
            MarginLayoutParams pictureImageLayoutParams = (MarginLayoutParams) getPictureImageView().getLayoutParams();
            pictureImageLayoutParams.leftMargin = 0;
            pictureImageLayoutParams.rightMargin = 0;
            pictureImageLayoutParams.topMargin = 0;
            pictureImageLayoutParams.bottomMargin = 0;

            //content
            getDescriptionTextView().setVisibility(View.GONE);

            //button
            MarginLayoutParams actionLayoutParams = (MarginLayoutParams) getButtonLayout().getLayoutParams();
            actionLayoutParams.topMargin = ResourceUtil.dpToPx(12);
            actionLayoutParams.rightMargin = ResourceUtil.dpToPx(12);
            actionLayoutParams.leftMargin = ResourceUtil.dpToPx(12);
            ViewUtils.setViewHeight(getButtonLayout(), ResourceUtil.dpToPx(44));

        } catch (Throwable e) {
        }
    }
}
