package com.tencent.wework.common.views;

import com.tencent.wework.R;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import unnamed.Logger;
import unnamed.PhotoLoader;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class MemberApplyInfoCardView extends BaseFrameLayout {

    private WaterMaskRelativeLayout waterMaskLayout;
    private PhotoLoader photoLoader;
    private PhotoImageView photoImage;
    private TextView mTitleTextView;
    private TextView contentLine1TextView;
    private TextView contentLine2TextView;
    private TextView contentLine3TextView;
    private TextView footerRemarkTextView;

    private static final int watermarkPadding = ResourceUtil.dip2px(14f);

    public MemberApplyInfoCardView(Context context) {
        this(context, null);
    }

    public MemberApplyInfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static void setTextOrHide(TextView view, String text, int maxLine) {
        if (view != null) {
            if (text != null && text.length() > 0) {
                view.setVisibility(VISIBLE);

                if (maxLine > 1) {
                    view.setSingleLine(false);
                    view.setMaxLines(maxLine);
                }else {
                    view.setSingleLine(true);
                    view.setMaxLines(1);
                }
                view.setText(text);
            }else {
                view.setVisibility(GONE);
            }
        }
    }

    private static void setTextFromResId(TextView view, int resid) {
        setText(view, ResourceUtil.getString(resid));
    }

    private static void setText(TextView view, String text) {
        setTextOrHide(view, text, 1);
    }

    @Override
    public void bindView() {
        waterMaskLayout = (WaterMaskRelativeLayout) findViewById(R.id.dwq);
        photoImage = (PhotoImageView) findViewById(R.id.dwr);
        mTitleTextView = (TextView) findViewById(R.id.cxz);
        contentLine1TextView = (TextView) findViewById(R.id.cy2);
        contentLine2TextView = (TextView) findViewById(R.id.cy3);
        contentLine3TextView = (TextView) findViewById(R.id.cy4);
        footerRemarkTextView = (TextView) findViewById(R.id.cqy);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        LayoutInflater.from(getContext()).inflate(R.layout.an5, this, true);
        return null;
    }

    @Override
    public void initView() {
        photoLoader = new PhotoLoader(photoImage);
    }

    public void setContainerClickListener(OnClickListener l) {
        findViewById(R.id.dwq).setOnClickListener(l);
    }

    public void setContentLine1TextView(int resId) {
        setTextFromResId(contentLine1TextView, resId);
    }

    public void setContentLine1TextView(String text) {
        setContentLine1TextView(text, 1);
    }

    public void setContentLine1TextView(String text, int maxLine) {
        Logger.d("MemberApplyInfoCardView", "setSubTitle1", text, "maxLine", maxLine);
        setText(contentLine1TextView, text);

        if (ViewUtils.isVisible(contentLine1TextView)) {
            if (maxLine > 1) {
                contentLine1TextView.setSingleLine(false);
                contentLine1TextView.setMaxLines(maxLine);
            } else {
                contentLine1TextView.setMaxLines(1);
                contentLine1TextView.setSingleLine();
            }
        }
    }

    public void setContentLine2TextView(int resId) {
        setTextFromResId(contentLine2TextView, resId);
    }

    public void setContentLine2TextView(String text) {
        setContentLine2TextView(text, 1);
    }

    public void setContentLine2TextView(String text, int maxLine) {
        Logger.d("MemberApplyInfoCardView", "setContentLine2TextView", text, "maxLine", maxLine);
        setTextOrHide(contentLine2TextView, text, maxLine);

        if (ViewUtils.isVisible(contentLine2TextView)) {
            if (maxLine > 1) {
                contentLine2TextView.setSingleLine(false);
                contentLine2TextView.setMaxLines(maxLine);
            } else {
                contentLine2TextView.setMaxLines(1);
                contentLine2TextView.setSingleLine();
            }
        }
    }

    public void setContentLine3TextView(int resId) {
        setTextFromResId(contentLine3TextView, resId);
    }

    public void setContentLine3TextView(String text) {
        setContentLine3TextView(text, 1);
    }

    public void setContentLine3TextView(String text, int maxLine) {
        Logger.d("MemberApplyInfoCardView", "setContentLine3TextView", text, "maxLine", maxLine);
        setTextOrHide(contentLine3TextView, text, maxLine);

        if (ViewUtils.isVisible(contentLine3TextView)) {
            if (maxLine > 1) {
                contentLine3TextView.setSingleLine(false);
                contentLine3TextView.setMaxLines(maxLine);
            } else {
                contentLine3TextView.setMaxLines(1);
                contentLine3TextView.setSingleLine();
            }
        }
    }

    public void setFooterRemarkTextView(String text) {
        Logger.d("MemberApplyInfoCardView", "setFooterRemarkTextView", text);
        footerRemarkTextView.setText(text);
    }

    public void setGender(boolean isMale) {
        mTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                isMale ? R.drawable.b2 : R.drawable.b1, 0);
    }

    public void setPhotoImage(String photoUrl) {
        Logger.d("MemberApplyInfoCardView", "setPhotoImage", photoUrl);
        setPhotoImage(photoUrl, R.drawable.avatar, true);
    }

    public void setPhotoImage(String photoUrl, int defaultResId, boolean isRound) {
        Logger.d("MemberApplyInfoCardView", "setPhotoImage", photoUrl);
        photoImage.setContact(photoUrl, defaultResId);
    }

    public void setTitle(int resId) {
        setTextFromResId(mTitleTextView, resId);
    }

    public void setWaterMask(CharSequence watermark) {
        waterMaskLayout.setTextWaterMask(watermark, new Rect(watermarkPadding, watermarkPadding,
                watermarkPadding, watermarkPadding * 2));
    }

}
