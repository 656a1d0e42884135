/*
 * Shows the second name-card style, which has no photo and can set the name and nickname as
 * vertical text. initLayout inflates layout b0t and keeps the root in mRootView, bindView resolves
 * the child views from it, and the setters then fill them, so that order is required. For the name
 * and nickname, StringUtil.needsStackedLayout chooses between the two modes of their
 * QMUIVerticalTextView views. A stacked nickname is cut to five characters, one per line.
 * hasCardData later checks the four detail views.
 */
package com.tencent.wework.friends.views;

import com.tencent.wework.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qmui.widget.QMUIVerticalTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.friends.api.IElectronicNameCardMainContainerBaseView;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;

public class ElectronicNameCardMainContainerStyle2View extends IElectronicNameCardMainContainerBaseView implements View.OnClickListener {

    private TextView corpNameTextView;
    private TextView nickNameTextView;
    private TextView positionTextView;
    private TextView mobileTextView;
    private ImageView corpNameIconContainer;
    private View realNameContainer;
    /**
     * Set only by initLayout. bindView dereferences it, so calling bindView first throws a
     * NullPointerException.
     */
    private View mRootView;
    private View userNameTextViewContainer;
    private TextView userNameTextView;
    private TextView emailTextView;
    private TextView addressTextView;
    private View detailMarginContainer;

    public ElectronicNameCardMainContainerStyle2View(Context context) {
        this(context, null);
    }

    public ElectronicNameCardMainContainerStyle2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View initLayout(final LayoutInflater inflater) {
        // Returns this view because the layout is attached under it, so mRootView and this search
        // the same tree.
        final View rootView = inflater.inflate(R.layout.b0t, this);
        // With clipping off, children may draw beyond this view's bounds and into its padding.
        setClipChildren(false);
        setClipToPadding(false);


        this.mRootView = rootView;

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
        return 2;
    }

    @Override
    public void bindView() {
        super.bindView();
        userNameTextView = mRootView.findViewById(R.id.biv);
        corpNameTextView = mRootView.findViewById(R.id.biq);
        corpNameIconContainer = mRootView.findViewById(R.id.bip);
        positionTextView = mRootView.findViewById(R.id.bio);
        mobileTextView = mRootView.findViewById(R.id.bil);
        emailTextView = mRootView.findViewById(R.id.bik);
        addressTextView = mRootView.findViewById(R.id.bij);
        userNameTextViewContainer = mRootView.findViewById(R.id.biz);
        realNameContainer = mRootView.findViewById(R.id.dsl);
        // Plain findViewById finds the same views as mRootView.findViewById here, since mRootView
        // is this view.
        detailMarginContainer = findViewById(R.id.bik_margin);
        nickNameTextView = findViewById(R.id.biy);
    }

    /**
     * The URL is ignored, and getPhotoImageView returns null to match.
     */
    @Override
    public void setPhotoImage(String photoUrl) {
        // This style shows no photo.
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
        return nickNameTextView;
    }

    @Override
    public void setUserName(CharSequence text, boolean isMale) {

        Logger.d("ElectronicNameCardMainContainerStyle2View", new Object[]{"setUserName", "text", text, "isMale", isMale});
        final String coreText = StringUtil.asString(text);
        if (StringUtil.needsStackedLayout(text)) {
            ((QMUIVerticalTextView) userNameTextView).setVerticalMode(false);
        } else {
            ((QMUIVerticalTextView) userNameTextView).setVerticalMode(true);
        }
        bindText(userNameTextView, coreText, 5);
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
        Logger.d("ElectronicNameCardMainContainerStyle2View", new Object[]{"setSubText", "text", text});
        corpNameTextView.setText(text);
    }

    @Override
    public void setNickName(CharSequence text) {
        if (text == null) {
            return;
        }
        String tmp = "";
        if (StringUtil.isEmpty(text.toString())) {
            setText(nickNameTextView, tmp);
            return;
        }
        String coreText = StringUtil.asString(text);
        String displayText = coreText;
        if (StringUtil.needsStackedLayout(text)) {
            // Stack at most five characters, one per line
            if (!StringUtil.isEmpty(coreText)) {
                // Splitting on an empty pattern yields one element per character, so the loop
                // appends them one at a time.
                String[] chars = coreText.split("");
                StringBuilder builder = new StringBuilder();
                if (chars != null && chars.length > 0) {
                    int count = 0;
                    for (String ch : chars) {
                        builder.append(ch);
                        // A newline follows each character except the last one of the whole
                        // string.
                        if (count < chars.length - 1) {
                            builder.append("\n");
                        }
                        // The count is checked after appending, so the loop stops after the fifth
                        // character. For abcdefg it builds a, b, c, d and e, each followed by a
                        // newline, then breaks.
                        if (++count >= 5) {
                            break;
                        }
                    }
                    // trim drops the newline left after the fifth character when the text was cut.
                    // For abc nothing trails, and the result is a, b, c on three lines.
                    displayText = builder.toString().trim();
                }
            }
            ((QMUIVerticalTextView) nickNameTextView).setVerticalMode(false);
        } else {
            ((QMUIVerticalTextView) nickNameTextView).setVerticalMode(true);
        }
        // Non-stacked text is bound unchanged in vertical mode. Both paths use a limit of 5 lines.
        bindText(nickNameTextView, displayText, 5);
    }

    @Override
    public void setPositionText(String text, int lines) {
        Logger.d("ElectronicNameCardMainContainerStyle2View", new Object[]{"setPositionText", "title", text, "maxLine", lines});
        // bindText receives lines as the line limit, logged as maxLine.
        bindText(positionTextView, text, lines);
    }

    @Override
    public void setPositionText(String text) {
        // Defaults the position to a single line.
        setPositionText(text, 1);
    }

    @Override
    public void setMobileText(String text) {
        Logger.d("ElectronicNameCardMainContainerStyle2View", new Object[]{"setMobileText", "title", text});
        setText(mobileTextView, text);
    }


    @Override
    public void setEmailTextView(String text) {
        Logger.d("ElectronicNameCardMainContainerStyle2View", new Object[]{"setEmailTextView", "title", text});
        setText(emailTextView, text);
    }

    @Override
    public void setAddressText(String text) {
        Logger.d("ElectronicNameCardMainContainerStyle2View", new Object[]{"setAddressText", "title", text});
        setText(addressTextView, text);
    }

    @Override
    public PhotoImageView getPhotoImageView() {
        return null;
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
