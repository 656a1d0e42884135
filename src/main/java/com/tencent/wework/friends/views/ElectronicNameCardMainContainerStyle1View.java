/*
 * Shows the first name-card style. initLayout inflates a layout into this container, bindView then
 * resolves each child view by id into the fields, and the overridden setters fill those views from
 * card data. Calls must come in that order, because bindView searches the inflated tree and every
 * setter dereferences a field that bindView assigns. Text goes through the inherited setText and
 * bindText helpers, and the company badge and photo are shown or hidden from their arguments.
 * hasCardData afterwards reports on the four detail rows.
 */
package com.tencent.wework.friends.views;

import com.tencent.wework.R;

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

public class ElectronicNameCardMainContainerStyle1View extends IElectronicNameCardMainContainerBaseView implements View.OnClickListener {

    /**
     * Child views of the inflated layout. All of them stay null until bindView runs, and the
     * getters return them as they are.
     */
    private PhotoImageView photoImageView;
    private View realNameContainer;
    private View userNameTextViewContainer;
    private View detailMarginContainer;
    private TextView userNameTextView;
    private TextView nickNameTextView;
    private TextView corpNameTextView;
    private ImageView corpNameIconContainer;
    private TextView positionTextView;
    private TextView mobileTextView;
    private TextView emailTextView;
    private TextView addressTextView;


    public ElectronicNameCardMainContainerStyle1View(Context context) {
        this(context, null);
    }

    public ElectronicNameCardMainContainerStyle1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View initLayout(final LayoutInflater inflater) {
        // Inflating with this as parent attaches the layout under this view and returns this view
        // itself, so rootView is the container and not the layout's own root.
        final View rootView = inflater.inflate(R.layout.b0s, this);
        // With clipping off, children may draw beyond this view's bounds and into its padding
        // instead of being cut off.
        setClipChildren(false);
        setClipToPadding(false);

        return rootView;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bpp:
                break;
            case R.id.aru: {
                //引导开通 企业认证
                IEnterpriseMgr.get().guideWorkVerification(getContext());
            }
            break;
        }
    }

    @Override
    public int getCardStyleId() {
        return 1;
    }

    @Override
    public void bindView() {
        // Ids are looked up in the tree inflated by initLayout. An id absent from layout b0s
        // leaves its field null, so the setter using that field would throw.
        super.bindView();
        photoImageView = findViewById(R.id.bit);
        userNameTextView = findViewById(R.id.biv);
        nickNameTextView = findViewById(R.id.biy);
        corpNameTextView = findViewById(R.id.biq);
        corpNameIconContainer = findViewById(R.id.bip);
        positionTextView = findViewById(R.id.bio);
        mobileTextView = findViewById(R.id.bil);
        emailTextView = findViewById(R.id.bik);
        addressTextView = findViewById(R.id.bij);
        userNameTextViewContainer = findViewById(R.id.biz);
        realNameContainer = findViewById(R.id.dsl);
        detailMarginContainer = findViewById(R.id.bik_margin);
    }

    @Override
    public ImageView getCorpNameIconContainer() {
        return corpNameIconContainer;
    }

    @Override
    public TextView getCorpNameTextView() {
        return corpNameTextView;
    }

    @Override
    public TextView getUserNameTextView() {
        return userNameTextView;
    }

    @Override
    public View getUserNameTextViewContainer() {
        return userNameTextViewContainer;
    }

    @Override
    public View getRealNameContainer() {
        return realNameContainer;
    }

    @Override
    public TextView getMobileTextView() {
        return mobileTextView;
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
    public TextView getEmailTextView() {
        return emailTextView;
    }

    @Override
    public TextView getNickNameTextView() {
        return this.nickNameTextView;
    }

    @Override
    public void setUserName(CharSequence text, boolean isMale) {
        Logger.d("ElectronicNameCardMainContainerStyle1View", new Object[]{"setUserName", "text", text, "isMale", isMale});
        setText(userNameTextView, StringUtil.asString(text));
    }

    @Override
    public void setCorpNameIconOnClickListener(OnClickListener onClickListener) {
        corpNameIconContainer.setOnClickListener(onClickListener);
    }

    @Override
    public void setQusIconVisible(boolean visible) {
        if (visible) {
            realNameContainer.setVisibility(View.VISIBLE);
        } else {
            realNameContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setQusOnClickListener(OnClickListener onClickListener) {
        realNameContainer.setOnClickListener(onClickListener);
    }

    @Override
    public void setCorpNameIconVisible(boolean visible, boolean hasWechatProof) {
        if (visible) {
            corpNameIconContainer.setImageResource(R.drawable.d6j);
            corpNameIconContainer.setVisibility(View.VISIBLE);
        } else if (hasWechatProof) {
            corpNameIconContainer.setImageResource(R.drawable.d6_);
            corpNameIconContainer.setVisibility(View.VISIBLE);
        } else {
            corpNameIconContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDetailMarginVisible(boolean visible) {
        detailMarginContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setCorpName(CharSequence text) {
        Logger.d("ElectronicNameCardMainContainerStyle1View", new Object[]{"setSubText", "text", text});
        corpNameTextView.setText(text);
    }

    @Override
    public void setNickName(CharSequence text) {
        if (text == null || StringUtil.isEmpty(text.toString())) {
            setText(nickNameTextView, "");
            return;
        }
        String nickName = String.format(ResourceUtil.getString(R.string.clr), text);
        setText(nickNameTextView, nickName);
    }

    @Override
    public void setPositionText(String text, int length) {
        Logger.d("ElectronicNameCardMainContainerStyle1View", new Object[]{"setPositionText", "title", text, "maxLine", length});
        // bindText receives length as the line limit, which the log records as maxLine.
        bindText(positionTextView, text, length);
    }


    @Override
    public void setPositionText(String text) {
        setPositionText(text, 1);
    }

    @Override
    public void setMobileText(String text) {
        Logger.d("ElectronicNameCardMainContainerStyle1View", new Object[]{"setMobileText", "title", text});
        setText(mobileTextView, text);
    }


    @Override
    public void setEmailTextView(String text) {
        Logger.d("ElectronicNameCardMainContainerStyle1View", new Object[]{"setEmailTextView", "title", text});
        setText(emailTextView, text);
    }

    @Override
    public void setAddressText(String text) {
        Logger.d("ElectronicNameCardMainContainerStyle1View", new Object[]{"setAddressText", "title", text});
        setText(addressTextView, text);
    }

    @Override
    public PhotoImageView getPhotoImageView() {
        return photoImageView;
    }

    @Override
    public void setPhotoImage(String photoUrl) {
        if (!StringUtil.isEmpty(photoUrl)) {
            photoImageView.setContact(photoUrl);
            photoImageView.setVisibility(VISIBLE);
        } else {
            photoImageView.setVisibility(GONE);
        }
    }

    @Override
    public boolean hasCardData() {
        if (ViewUtils.isVisible(positionTextView)) {
            return true;
        }
        if (ViewUtils.isVisible(mobileTextView)) {
            return true;
        }
        if (ViewUtils.isVisible(addressTextView)) {
            return true;
        }
        if (ViewUtils.isVisible(emailTextView)) {
            return true;
        }
        return false;
    }
}
