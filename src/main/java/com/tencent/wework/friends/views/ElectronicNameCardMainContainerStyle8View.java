/*
 * Builds the style 8 electronic name card. It adds a personal signature row and has no background
 * image, so getOriginalImageView returns null. initLayout inflates the layout into this view,
 * bindView stores child views by id, and the setters and getters then work on those fields. Unlike
 * style 7, the detail setters only write text and manage no divider.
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

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class ElectronicNameCardMainContainerStyle8View extends IElectronicNameCardMainContainerZoomView implements View.OnClickListener {
    private View mRootView;
    private TextView addressView;

    private View realNameContainer;

    private TextView userNameView;

    private TextView positionView;

    private TextView mobileView;

    private TextView emailView;

    private TextView corpNameView;
    private ImageView corpNameIconView;

    private TextView nickNameView;

    private PhotoImageView photoView;

    private TextView signatureView;

    private View userNameContainer;

    private View signatureContainer;

    public ElectronicNameCardMainContainerStyle8View(Context context) {
        this(context, null);
    }

    public ElectronicNameCardMainContainerStyle8View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflating with this view as the root attaches the layout here and returns this view, so
        // mRootView is the container itself.
        View view = inflater.inflate(2131494160, this);
        // Turning off clipping lets child views draw past this container's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
        mRootView = view;
        return mRootView;
    }

    @Override
    public int getCardStyleId() {
        return 8;
    }

    @Override
    public ImageView getOriginalImageView() {
        // This style has no background image view to offer the zoom base class.
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        // mRootView is set only by initLayout, so initLayout must have run or these lookups throw.
        // The signature views found below are what setPersonalSignatureText works on.
        photoView = mRootView.findViewById(2131299091);
        userNameView = mRootView.findViewById(2131299098);
        corpNameView = mRootView.findViewById(2131299077);
        corpNameIconView = mRootView.findViewById(2131299075);
        positionView = mRootView.findViewById(2131299092);
        mobileView = mRootView.findViewById(2131299087);
        emailView = mRootView.findViewById(2131299085);
        addressView = mRootView.findViewById(2131299072);
        userNameContainer = mRootView.findViewById(2131299100);
        realNameContainer = mRootView.findViewById(2131302828);

        signatureView = mRootView.findViewById(2131299089);
        signatureContainer = mRootView.findViewById(2131299090);

        nickNameView = (TextView) findViewById(2131299101);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void setUserName(CharSequence text, boolean isMale) {
        Logger.d("ElectronicNameCardMainContainerStyle8View",
                "setUserName", "text", text, "isMale", isMale);
        // A null name becomes empty text.
        setText(userNameView, StringUtil.nullToEmpty(text));
    }

    @Override
    public void setPositionText(String title) {
        // The one-argument form caps the position text at one line.
        setPositionText(title, 1);
    }

    @Override
    public void setPositionText(String title, int maxLines) {
        Logger.d("ElectronicNameCardMainContainerStyle8View",
                "setPositionText", "title", title, "maxLine", maxLines);
        bindText(positionView, title, maxLines);
    }

    @Override
    public void setMobileText(String title) {
        Logger.d("ElectronicNameCardMainContainerStyle8View",
                "setMobileText", "title", title);
        setText(mobileView, title);
    }

    @Override
    public void setEmailTextView(String title) {
        Logger.d("ElectronicNameCardMainContainerStyle8View",
                "setEmailTextView", "title", title);
        setText(emailView, title);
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

    /**
     * This style accepts the call and changes nothing.
     */
    @Override
    public void setDetailMarginVisible(boolean visible) {

    }

    @Override
    public void setPersonalSignatureText(String title) {
        // The check lets the method do nothing when signatureView has not been bound.
        if(null != signatureView) {
            // An empty title hides the whole signature container, while the previous text stays in
            // signatureView unseen. A non-empty title is written first and the container is shown
            // after it.
            if(StringUtil.isEmpty(title)) {
                signatureContainer.setVisibility(View.GONE);
            } else {
                signatureView.setText(title);
                signatureContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setCorpNameIconVisible(boolean isClassification, boolean hasVerify) {
        // Classification takes precedence over verification, so with both flags true the first
        // icon appears. The icon is removed from layout only when both flags are false.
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
    public TextView getUserNameTextView() {
        return userNameView;
    }

    @Override
    public View getUserNameTextViewContainer() {
        return userNameContainer;
    }

    @Override
    public PhotoImageView getPhotoImageView() {
        // No photo view is exposed, so callers receive null.
        return null;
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
    public boolean hasCardData() {
        // This style always reports that it has no card data.
        return false;
    }

    @Override
    public void setCorpName(CharSequence title) {
        Logger.d("ElectronicNameCardMainContainerStyle8View",
                "setSubText", "text", title);
        // The text is written directly, not through the setText helper the other setters use.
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
        Logger.d("ElectronicNameCardMainContainerStyle8View",
                "setAddressText", "title", title);
        setText(addressView, title);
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
}
