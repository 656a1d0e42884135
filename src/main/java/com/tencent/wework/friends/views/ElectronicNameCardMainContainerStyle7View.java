/*
 * Builds the style 7 electronic name card. initLayout inflates the layout into this view, and
 * bindView then looks up each child view by id into the fields that the setters and getters use.
 * initLayout must run before bindView, and bindView before any setter. The position, mobile, email
 * and address setters each re-check a divider's visibility after writing their text. A full-size
 * background image view also supplies the drawable and image view that the zoom base class asks
 * for.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class ElectronicNameCardMainContainerStyle7View extends IElectronicNameCardMainContainerZoomView implements View.OnClickListener {
    private View mRootView;
    private TextView addressView;

    private View realNameContainer;

    private TextView userNameView;

    private TextView positionView;

    private TextView mobileView;

    private TextView emailView;

    private View userInfoContainer;

    private TextView corpNameView;
    private ImageView corpNameIconView;

    private TextView nickNameView;

    private ImageView mBackgroundView;

    private View infoDividerView;

    private PhotoImageView photoView;

    private View detailMarginView;

    private View corpRow;

    private View nameRow;

    private View mailRow;

    private View addressRow;

    private View userNameContainer;

    public ElectronicNameCardMainContainerStyle7View(Context context) {
        this(context, null);
    }

    public ElectronicNameCardMainContainerStyle7View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflating with this view as the root attaches the layout here and returns this view. So
        // mRootView is the container itself, and the later findViewById calls on mRootView and on
        // this search the same tree.
        View view = inflater.inflate(2131494159, this);
        // Turning off child and padding clipping lets child views draw past this container's
        // bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
        mRootView = view;
        return mRootView;
    }

    @Override
    public int getCardStyleId() {
        return 7;
    }

    @Override
    public Drawable getBgZoomDrawable() {
        // mBackgroundView is filled only by bindView, so before that there is no image view and
        // this returns null instead of throwing.
        if (null == mBackgroundView) return null;
        return mBackgroundView.getDrawable();
    }

    @Override
    public ImageView getOriginalImageView() {
        // This is the same image view whose drawable getBgZoomDrawable returns, and it is null
        // until bindView has run.
        return mBackgroundView;
    }

    @Override
    public void bindView() {
        super.bindView();
        // mRootView is set only by initLayout, so that must run first or every lookup here throws
        // a NullPointerException. Every setter and getter below reads the fields assigned in this
        // method.
        mBackgroundView = mRootView.findViewById(2131297055);
        userNameView = mRootView.findViewById(2131299098);
        photoView = mRootView.findViewById(2131299091);
        corpNameIconView = mRootView.findViewById(2131299075);
        positionView = mRootView.findViewById(2131299092);
        mobileView = mRootView.findViewById(2131299087);
        emailView = mRootView.findViewById(2131299085);
        addressView = mRootView.findViewById(2131299072);
        realNameContainer = mRootView.findViewById(2131302828);

        detailMarginView = findViewById(2131299082);
        infoDividerView = findViewById(2131299080);

        corpNameView = mRootView.findViewById(2131299077);
        corpRow = findViewById(2131299074);
        nameRow = findViewById(2131299097);
        userNameContainer = mRootView.findViewById(2131299100);
        mailRow = findViewById(2131299096);
        addressRow = findViewById(2131299081);
        userInfoContainer = findViewById(2131297619);
        nickNameView = (TextView) findViewById(2131299101);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void setUserName(CharSequence text, boolean isMale) {
        Logger.d("ElectronicNameCardMainContainerStyle5View",
                "setUserName", "text", text, "isMale", isMale);
        // A null name becomes empty text rather than being passed through.
        setText(userNameView, StringUtil.nullToEmpty(text));
    }

    @Override
    public void setPositionText(String title) {
        // The one-argument form caps the position text at one line.
        setPositionText(title, 1);
    }

    @Override
    public void setPositionText(String title, int maxLines) {
        Logger.d("ElectronicNameCardMainContainerStyle5View",
                "setPositionText", "title", title, "maxLine", maxLines);
        bindText(positionView, title, maxLines);

        // This must follow bindText, because the divider check reads the views' current visibility
        // and would otherwise judge the old state.
        updateDividerVisibility();
    }

    @Override
    public void setMobileText(String title) {
        Logger.d("ElectronicNameCardMainContainerStyle5View",
                "setMobileText", "title", title);
        setText(mobileView, title);

        updateDividerVisibility();
    }

    // The divider is only shown while at least one detail row is visible.
    private void updateDividerVisibility() {
        // Any one visible detail view is enough. For example, if only the mobile view is visible
        // the divider is still shown, and it is hidden only when none of the four is visible.
        if (ViewUtils.isVisible(positionView)
                || ViewUtils.isVisible(mobileView)
                || ViewUtils.isVisible(emailView)
                || ViewUtils.isVisible(addressView)
        ) {
            ViewUtils.show(infoDividerView);
        } else {
            ViewUtils.hide(infoDividerView);
        }
    }

    @Override
    public void setEmailTextView(String title) {
        Logger.d("ElectronicNameCardMainContainerStyle5View",
                "setEmailTextView", "title", title);
        setText(emailView, title);

        updateDividerVisibility();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == 2131302773) {
        } else if (viewId == 2131297366) {
            // This branch starts the work verification guidance with this view's context.
            IEnterpriseMgr.get().guideWorkVerification(this.getContext());
        }
    }

    @Override
    public void setPhotoImage(String imagePath) {

    }

    @Override
    public void setDetailMarginVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden margin takes no layout space.
        detailMarginView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCorpNameIconVisible(boolean isClassification, boolean hasVerify) {
        // Classification takes precedence over verification, so with both flags true the first
        // icon is shown. The icon is removed from layout only when both flags are false.
        if(isClassification) {
            corpNameIconView.setImageResource(2131233369);
            corpNameIconView.setVisibility(View.VISIBLE);
        }
        else if(hasVerify) {
            corpNameIconView.setImageResource(2131233359);
            corpNameIconView.setVisibility(View.VISIBLE);
        }
        else {
            corpNameIconView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setContentAlpha(float alpha) {
        // Every row is faded by the same alpha (for example 0.5 for half opacity), while the
        // background image view keeps its own opacity.
        corpNameView.setAlpha(alpha);
        corpRow.setAlpha(alpha);
        nameRow.setAlpha(alpha);
        userNameContainer.setAlpha(alpha);
        mailRow.setAlpha(alpha);
        addressRow.setAlpha(alpha);
    }

    @Override
    public void setBackgroundResource(int resId) {
        // This overrides the View method so that it sets the image of the background image view,
        // not this container's own background. A resId of zero or below is ignored and leaves the
        // current image in place.
        if(resId > 0) {
            mBackgroundView.setImageResource(resId);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // Unlike setBackgroundResource there is no guard here, so passing null clears the image.
        mBackgroundView.setImageDrawable(drawable);
    }

    @Override
    public TextView getUserNameTextView() {
        return userNameView;
    }

    @Override
    public View getUserNameTextViewContainer() {
        return userNameContainer;
    }

    @Override
    public TextView getPositionTextView() {
        return positionView;
    }

    @Override
    public TextView getMobileTextView() {
        return mobileView;
    }

    @Override
    public TextView getEmailTextView() {
        return emailView;
    }

    @Override
    public PhotoImageView getPhotoImageView() {
        // No photo view is exposed, so callers receive null and must cope without one.
        return null;
    }

    @Override
    public View getRealNameContainer() {
        return realNameContainer;
    }

    @Override
    public TextView getAddressTextView() {
        return addressView;
    }

    @Override
    public TextView getCorpNameTextView() {
        return corpNameView;
    }

    @Override
    public ImageView getCorpNameIconContainer() {
        return corpNameIconView;
    }

    @Override
    public TextView getNickNameTextView() {
        return nickNameView;
    }

    @Override
    public View getUserInfoContainer() {
        return userInfoContainer;
    }

    @Override
    public boolean hasCardData() {
        // This style always reports that it has no card data.
        return false;
    }

    @Override
    public void setCorpName(CharSequence title) {
        Logger.d("ElectronicNameCardMainContainerStyle5View",
                "setSubText", "text", title);
        // The text is written directly instead of through setText. The divider is not re-checked,
        // because the company name is not one of the four views it depends on.
        corpNameView.setText(title);
    }

    @Override
    public void setQusIconVisible(boolean isVisible) {
        if(isVisible) {
            // GONE removes the real-name container from layout rather than only hiding it.
            realNameContainer.setVisibility(View.VISIBLE);
        } else {
            realNameContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAddressText(String title) {
        Logger.d("ElectronicNameCardMainContainerStyle5View",
                "setAddressText", "title", title);
        setText(addressView, title);

        updateDividerVisibility();
    }

    @Override
    public void setNickName(CharSequence name) {
        // A null or empty name clears the text. Any other value is passed
        // through the format resource.
        if (null == name || StringUtil.isEmpty(name.toString())) {
            setText(nickNameView, "");
        } else {
            String nickNameText = String.format(ResourceUtil.getString(2131830623), name);
            setText(nickNameView, nickNameText);
        }
    }

    @Override
    public void setQusOnClickListener(View.OnClickListener listener) {
        realNameContainer.setOnClickListener(listener);
    }

    @Override
    public void setCorpNameIconOnClickListener(View.OnClickListener listener) {
        corpNameIconView.setOnClickListener(listener);
    }

    @Override
    public void setBgImageVisible(boolean isVisible) {
        // Only the background image view is toggled; the text rows keep their visibility.
        ViewUtils.setVisible(mBackgroundView, isVisible);
    }

}
