/*
 * Shows name-card style 6 on the zoom container variant, with a background image behind the card's
 * text fields. initLayout inflates the layout into this view and keeps the root. bindView then
 * resolves and caches each child from it, so the two must run in that order. The background
 * ImageView is state shared by several methods: the two background setters write to it, and
 * getOriginalImageView and getBgZoomDrawable hand it or its drawable back out. The text setters
 * log their input, then pass it to the base setText or bindText helpers. hasCardData reports data
 * without checking the fields.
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
import unnamed.ResourceUtil;

public class ElectronicNameCardMainContainerStyle6View extends IElectronicNameCardMainContainerZoomView implements View.OnClickListener {
    private View mRootView;
    // 名片的姓名
    private TextView userNameTextView;
    // 名片的公司
    private TextView corpNameTextView;
    private ImageView corpNameIconContainer;
    // 名片的职务
    private TextView positionTextView;
    // 名片的手机号
    private TextView mobileTextView;
    // 名片的邮箱
    private TextView emailTextView;
    // 名片的位置
    private TextView addressTextView;
    private ImageView mBackgroundView;
    private TextView nickNameTextView;

    // 头像
    private PhotoImageView photoImageView;
    private View userNameTextViewContainer;
    private View realNameContainer;
    private View detailMarginView;
    private View userInfoContainer;

    public ElectronicNameCardMainContainerStyle6View(Context context) {
        this(context, null);
    }

    public ElectronicNameCardMainContainerStyle6View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View initLayout(LayoutInflater inflater) {
        // Passing this view as parent means inflate attaches the layout here and returns this same
        // view, so mRootView equals this and either one can be searched for children.
        View root = inflater.inflate(2131494158, this);
        // Clipping is turned off for both bounds and padding, so children can draw outside this
        // view's area.
        setClipChildren(false);
        setClipToPadding(false);
        mRootView = root;
        return root;
    }

    @Override
    public void bindView() {
        // Base binding runs before the field lookups, and those lookups need the root stored by
        // initLayout.
        super.bindView();
        mBackgroundView = (ImageView) mRootView.findViewById(2131297055);
        photoImageView = (PhotoImageView) mRootView.findViewById(2131299091);
        userNameTextView = (TextView) mRootView.findViewById(2131299098);
        corpNameTextView = (TextView) mRootView.findViewById(2131299077);
        corpNameIconContainer = (ImageView) mRootView.findViewById(2131299075);
        positionTextView = (TextView) mRootView.findViewById(2131299092);
        mobileTextView = (TextView) mRootView.findViewById(2131299087);
        emailTextView = (TextView) mRootView.findViewById(2131299085);
        addressTextView = (TextView) mRootView.findViewById(2131299072);
        userNameTextViewContainer = mRootView.findViewById(2131299100);
        realNameContainer = mRootView.findViewById(2131302828);
        detailMarginView = findViewById(2131299082);
        userInfoContainer = findViewById(2131297619);
        nickNameTextView = (TextView) findViewById(2131299101);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public PhotoImageView getPhotoImageView() {
        return null;
    }

    @Override
    public ImageView getOriginalImageView() {
        return mBackgroundView;
    }

    @Override
    public TextView getUserNameTextView() {
        return userNameTextView;
    }

    @Override
    public View getRealNameContainer() {
        return realNameContainer;
    }

    @Override
    public View getUserNameTextViewContainer() {
        return userNameTextViewContainer;
    }

    @Override
    public TextView getCorpNameTextView() {
        return corpNameTextView;
    }

    @Override
    public ImageView getCorpNameIconContainer() {
        return corpNameIconContainer;
    }

    @Override
    public TextView getPositionTextView() {
        return positionTextView;
    }

    @Override
    public TextView getAddressTextView() {
        return addressTextView;
    }

    @Override
    public TextView getMobileTextView() {
        return mobileTextView;
    }

    @Override
    public TextView getEmailTextView() {
        return emailTextView;
    }

    @Override
    public int getCardStyleId() {
        return 6;
    }

    @Override
    public void setPhotoImage(String title) {}

    @Override
    public Drawable getBgZoomDrawable() {
        // Returns null when bindView has not yet found the image. Otherwise it returns the image's
        // current drawable, which is null if nothing has been set.
        if (mBackgroundView == null) {
            return null;
        }
        return mBackgroundView.getDrawable();
    }

    @Override
    public void setNickName(final CharSequence nickName) {
        // A null nickName passes the first test, so it clears the label.
        if (nickName == null || StringUtil.isBlank(nickName.toString())) {
            setText(nickNameTextView, "");
        } else {
            // A non-blank nickname fills the single argument of the pattern read from a string
            // resource, and the result becomes the label text.
            final String finalNickName = String.format(ResourceUtil.getString(2131830623), nickName);
            setText(nickNameTextView, finalNickName);
        }
    }

    @Override
    public TextView getNickNameTextView() {
        return nickNameTextView;
    }

    @Override
    public void setPositionText(final String title) {
        // Without an explicit limit, the position is bound with maxLine 1 through the overload
        // below.
        setPositionText(title, 1);
    }

    @Override
    public void setPositionText(final String title, int maxLine) {
        Logger.d("ElectronicNameCardMainContainerStyle5View", "setPositionText", "title", title, "maxLine", maxLine);
        // Only the position text goes through bindText, which is given the line limit as well as
        // the text.
        bindText(positionTextView, title, maxLine);
    }

    @Override
    public void setMobileText(final String title) {
        Logger.d("ElectronicNameCardMainContainerStyle5View", "setMobileText", "title", title);
        setText(mobileTextView, title);
    }

    @Override
    public void setAddressText(final String title) {
        Logger.d("ElectronicNameCardMainContainerStyle5View", "setAddressText", "title", title);
        setText(addressTextView, title);
    }

    @Override
    public void setEmailTextView(final String title) {
        Logger.d("ElectronicNameCardMainContainerStyle5View", "setEmailTextView", "title", title);
        setText(emailTextView, title);
    }

    @Override
    public void setQusIconVisible(boolean isVisible) {
        // Uses GONE on hide, so the container leaves no gap in the layout.
        if (isVisible) {
            realNameContainer.setVisibility(View.VISIBLE);
        } else {
            realNameContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserName(CharSequence text, boolean isMale) {
        // isMale is logged but does not affect the display; only text, passed through
        // StringUtil.formatName, is shown.
        Logger.d("ElectronicNameCardMainContainerStyle5View", "setUserName", "text", text, "isMale", isMale);

        setText(userNameTextView, StringUtil.formatName(text));
    }

    @Override
    public void setCorpName(CharSequence text) {
        Logger.d("ElectronicNameCardMainContainerStyle5View", "setSubText", "text", text);
        // Sets the company text directly on the TextView instead of through the base setText
        // helper.
        corpNameTextView.setText(text);
    }

    @Override
    public void setCorpNameIconVisible(boolean isAuthorized, boolean isExclusive) {
        // Authorized wins over exclusive: (true, true) shows the first icon, (false, true) the
        // second. (false, false) hides the view with GONE and keeps its last image.
        if (isAuthorized) {
            corpNameIconContainer.setImageResource(2131233369);
            corpNameIconContainer.setVisibility(View.VISIBLE);
        } else if (isExclusive) {
            corpNameIconContainer.setImageResource(2131233359);
            corpNameIconContainer.setVisibility(View.VISIBLE);
        } else {
            corpNameIconContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCorpNameIconOnClickListener(View.OnClickListener listener) {
        corpNameIconContainer.setOnClickListener(listener);
    }

    @Override
    public void setQusOnClickListener(View.OnClickListener listener) {
        realNameContainer.setOnClickListener(listener);
    }

    @Override
    public void setDetailMarginVisible(boolean isVisible) {
        // true maps to VISIBLE and false to GONE, so the hidden margin takes no space.
        detailMarginView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean hasCardData() {
        // This style reports card data whatever its text fields hold; Style4 instead checks
        // position, mobile, address and email.
        return true;
    }

    @Override
    public View getUserInfoContainer() {
        return userInfoContainer;
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // Overrides View's method to place the drawable on the bound background image instead of
        // this view's own background. bindView must have set mBackgroundView first.
        mBackgroundView.setImageDrawable(drawable);
    }

    @Override
    public void setBackgroundResource(int id) {
        // Non-positive ids are ignored. Unlike View's own handling of 0 as clearing the
        // background, passing 0 here keeps the current image.
        if (id > 0) {
            mBackgroundView.setImageResource(id);
        }
    }

    @Override
    public void onClick(View v) {
        // Of the two ids tested, only the second acts, by opening work verification through the
        // enterprise manager with this view's context. Other ids fall through with no effect.
        final int viewId = v.getId();
        if (viewId == 2131302773) {
            // no action for this view
        } else if (viewId == 2131297366) {
            IEnterpriseMgr.get().guideWorkVerification(getContext());
        }
    }
}
