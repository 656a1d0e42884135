/*
 * A card that shows a photo, a title with an optional gender icon, two subtitles and a question
 * icon. initLayout inflates the layout into the view and bindView caches its children, so the
 * setters work only after both have run. The text setters hide a TextView whose text is null or
 * empty and otherwise show it on a single line. The last title set is kept for getTitle.
 */
package com.tencent.wework.common.views;

import com.tencent.wework.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class LeaveInheritCardView extends BaseFrameLayout {
    private PhotoImageView photoImage;

    private TextView mTitleTextView;
    private TextView subtitle0View;
    private TextView subtitle3View;

    private ImageView qusIcon;

    private String photoUrl;

    private String mTitle = null;

    public LeaveInheritCardView(Context context) {
        this(context, null);
    }

    public LeaveInheritCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Hides the view for null or empty text. Otherwise it shows the view, multi-line capped at
     * maxLine when maxLine exceeds 1, else single-line. A null view is skipped.
     */
    private static void setTextOrHide(TextView tv, String text, int maxLine) {
        if (tv != null) {
            if ((text == null) || (text.length() <= 0)) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                if (maxLine > 1) {
                    tv.setSingleLine(false);
                    tv.setMaxLines(maxLine);
                } else {
                    tv.setSingleLine(true);
                    tv.setMaxLines(1);
                }
                tv.setText(text);
            }
        }
    }

    private static void setTextFromResource(TextView tv, int res) {
        setText(tv, ResourceUtil.getString(res));
    }

    /**
     * Always passes one line, so every caller in this class gets either a single-line view or a
     * hidden one.
     */
    private static void setText(TextView tv, String text) {
        setTextOrHide(tv, text, 1);
    }

    /**
     * Needs the layout from initLayout to be inflated already, and these ids must be present in
     * it.
     */
    @Override
    public void bindView() {
        photoImage = (PhotoImageView) findViewById(R.id.fr1);
        mTitleTextView = (TextView) findViewById(R.id.fr8);
        subtitle0View = (TextView) findViewById(R.id.fr2);
        subtitle3View = (TextView) findViewById(R.id.fr7);

        qusIcon = (ImageView) findViewById(R.id.fp5);
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        LayoutInflater.from(getContext()).inflate(2131494742, this,
                true);

        return null;
    }

    public void setGender(boolean isMale) {
        // Puts the icon in the title's right-hand slot, choosing one of two drawables by isMale;
        // setNoGender clears all four slots.
        mTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, (isMale ?
                2131231919 : 2131231931), 0);
    }

    public void setNoGender() {
        mTitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void setPhotoImage(String photoImage) {
        Logger.d("LeaveInheritCardView", "setPhotoImage", photoImage);
        // Delegates with a fixed default image and false for the last flag.
        setPhotoImage(photoImage, 2131231918, false);
    }

    public void setPhotoImage(String photoImage, int defaultId, boolean isOpenCloseViewUser) {
        Logger.d("LeaveInheritCardView", "setPhotoImage", photoImage);
        this.photoUrl = photoImage;

        this.photoImage.setContact(photoUrl, defaultId);
        // The corner radius is 2dp, converted to pixels for the current density.
        this.photoImage.setRoundedCornerMode(true, ResourceUtil.dpToPx(2.0f));
    }

    public void setPhotoImageState(final int state) {
        this.photoImage.setImageStatus(state);
    }

    public void setQusIconVisible(boolean visibily) {
        if (visibily) {
            qusIcon.setVisibility(View.VISIBLE);
        } else {
            qusIcon.setVisibility(View.GONE);
        }
    }

    public void setSubTitle0(final String subTitle0) {
        Logger.d("LeaveInheritCardView", "setSubTitle1", subTitle0);
        setText(subtitle0View, subTitle0);
        if (ViewUtils.isVisible(subtitle0View)) {
            subtitle0View.setMaxLines(1);
            subtitle0View.setSingleLine();
        }
    }

    public void setSubTitle3(final String subTitle3) {
        Logger.d("LeaveInheritCardView", "setSubTitle3", subTitle3);
        setText(subtitle3View, subTitle3);
    }

    /**
     * mTitle stores the resolved string, so getTitle matches what the view shows.
     */
    public void setTitle(int res) {
        this.mTitle = ResourceUtil.getString(res);
        setTextFromResource(mTitleTextView, res);
    }

    public void setTitle(String title) {
        Logger.d("LeaveInheritCardView", "setTitle", title);
        this.mTitle = title;
        LeaveInheritCardView.setText(mTitleTextView, title);
    }

    public void setmSubtitle3TextViewDrawable(int res) {
        // getCompoundDrawables orders left, top, right, bottom. This keeps the left drawable,
        // replaces the right one and clears top and bottom.
        Drawable[] drawables = subtitle3View.getCompoundDrawables();
        subtitle3View.setCompoundDrawablesWithIntrinsicBounds(drawables[0], null,
                ResourceUtil.getDrawable(res), null);
    }

    public void setmSubtitle3TextViewLeftDrawable(int res) {
        // Keeps the right drawable at index 2, replaces the left one and clears top and bottom.
        Drawable[] drawables = subtitle3View.getCompoundDrawables();
        subtitle3View.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(res), null,
                drawables[2], null);
    }

}
