/*
 * Shows one name-card layout, style id 4, as a view group that inflates its own layout and fills
 * its text fields from caller data. initLayout inflates the layout into this view and keeps the
 * root. bindView then looks up each child from that root and caches it in a field, so bindView
 * must follow initLayout or the lookups start from a null root. The getters hand the cached
 * children to the base class and other callers, while the setters log their input and write it
 * through the base setText and bindText helpers. hasCardData reads four of those fields back, and
 * onClick sends one view id to work verification.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.friends.api.IElectronicNameCardMainContainerBaseView;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class ElectronicNameCardMainContainerStyle4View extends IElectronicNameCardMainContainerBaseView implements View.OnClickListener {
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
    private TextView nickNameTextView;

    // 头像
    private PhotoImageView photoImageView;
    private View userNameTextViewContainer;
    private View realNameContainer;
    private View detailMarginView;

    public ElectronicNameCardMainContainerStyle4View(Context context) {
        this(context, null);
    }

    public ElectronicNameCardMainContainerStyle4View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View initLayout(LayoutInflater inflater) {
        // This view is passed as the parent, so inflate attaches the layout to it and returns this
        // same view. mRootView is therefore this, and lookups on mRootView or on this search the
        // same tree.
        View root = inflater.inflate(2131494156, this);
        // Turning off both clips lets child views draw beyond this view's bounds and padding
        // instead of being cut off at the edge.
        setClipChildren(false);
        setClipToPadding(false);
        mRootView = root;
        return root;
    }

    @Override
    public void bindView() {
        // The base class binds first; every lookup after it depends on mRootView having been set
        // by initLayout.
        super.bindView();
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
        return 4;
    }

    @Override
    public void setPhotoImage(String title) {
    }

    @Override
    public void setNickName(final CharSequence nickName) {
        // A null nickName passes the first test, so it clears the label.
        if (nickName == null || StringUtil.isBlank(nickName.toString())) {
            setText(nickNameTextView, "");
        } else {
            // A non-blank nickname becomes the single argument of a pattern loaded from a string
            // resource, and the formatted result replaces the label text.
            final String finalNickName = String.format(ResourceUtil.getString(2131830623), nickName);
            setText(nickNameTextView, finalNickName);
        }
    }

    @Override
    public TextView getNickNameTextView() {
        return nickNameTextView;
    }

    @Override
    public void setPositionText(String title) {
        // The one-argument form limits the position to a single line by delegating with maxLine 1.
        setPositionText(title, 1);
    }

    @Override
    public void setPositionText(String title, int maxLine) {
        Logger.d("ElectronicNameCardMainContainerStyle2View", "setPositionText", "title", title, "maxLine", maxLine);
        // Unlike the other detail setters, position goes through bindText, which receives the line
        // limit as well as the text.
        bindText(positionTextView, title, maxLine);
    }

    @Override
    public void setMobileText(String title) {
        Logger.d("ElectronicNameCardMainContainerStyle2View", "setMobileText", "title", title);

        setText(mobileTextView, title);
    }

    @Override
    public void setAddressText(String title) {
        Logger.d("ElectronicNameCardMainContainerStyle2View", "setAddressText", "title", title);
        setText(addressTextView, title);
    }

    @Override
    public void setEmailTextView(String title) {
        Logger.d("ElectronicNameCardMainContainerStyle2View", "setEmailTextView", "title", title);
        setText(emailTextView, title);
    }

    @Override
    public void setQusIconVisible(boolean isVisible) {
        // Hiding uses GONE rather than INVISIBLE, so the hidden container takes no layout space.
        if (isVisible) {
            realNameContainer.setVisibility(View.VISIBLE);
        } else {
            realNameContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserName(CharSequence text, boolean isMale) {
        // isMale reaches only the log; the displayed name depends on text alone, after
        // StringUtil.formatName.
        Logger.d("ElectronicNameCardMainContainerStyle2View", "setUserName", "text", text, "isMale", isMale);

        setText(userNameTextView, StringUtil.formatName(text));
    }

    @Override
    public void setCorpName(CharSequence text) {
        Logger.d("ElectronicNameCardMainContainerStyle2View", "setSubText", "text", text);
        // The company name is written straight to the TextView, not through the base setText
        // helper that the other setters use.
        corpNameTextView.setText(text);
    }

    @Override
    public void setCorpNameIconVisible(boolean isAuthorized, boolean isExclusive) {
        // Authorization takes precedence: (true, true) shows the first icon, (false, true) shows
        // the second, and (false, false) hides the view with GONE while leaving its last image
        // set.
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
        // The flag maps to VISIBLE or GONE, so a hidden margin view takes no space.
        detailMarginView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean hasCardData() {
        // Returns true at the first field ViewUtils.hasText accepts, checked in this order:
        // position, mobile, address, email. Name, company and nickname are not checked, so a card
        // holding only a name returns false.
        if (ViewUtils.hasText(positionTextView)) {
            return true;
        }
        if (ViewUtils.hasText(mobileTextView)) {
            return true;
        }
        if (ViewUtils.hasText(addressTextView)) {
            return true;
        }
        if (ViewUtils.hasText(emailTextView)) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the id tested second triggers an action: asking the enterprise manager to open work
        // verification with this view's context. The first id and any other id do nothing.
        final int viewId = v.getId();
        if (viewId == 2131302773) {
            // no action for this view
        } else if (viewId == 2131297366) {
            IEnterpriseMgr.get().guideWorkVerification(getContext());
        }
    }
}
