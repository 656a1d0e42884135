/*
 * Renders an electronic name card drawn over a large photo. Each setter fills a primary text view
 * and its secondary twin, and setCardDisplayMode switches between the card layout and the
 * shared-QR layout with fades. The computeZoomScale methods scale and shift the card container so
 * it fits the screen height, and computeZoomScaleWithStatusBar also stores its result for
 * getNormalScale and getNormalTranY. Zoom depends on the photo's drawable:
 * setCustomBackgroundDrawable installs it, rebuilds the ZoomHelper and may enter zoom, and touch
 * handling then shows or hides the zoom hint. saveThumbnails captures the photo into a cropped,
 * rounded, masked thumbnail and fills zoomBitmap, which saveZoomedBackground then writes and
 * recycles.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.SquareShapeImageView;

import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import unnamed.ZoomHelper;
import android.view.TouchDelegate;

public class BigImageElectronicNameCardView extends ElectronicNameCardView implements View.OnClickListener {

    /**
     * Source of the zoom drawable, target of the ZoomHelper and the view captured by
     * saveThumbnails.
     */
    private SquareShapeImageView photoImage;

    private View statusBarSpacerView;
    private TextView userNameView;
    private TextView corpNameView;
    private TextView nickNameText;
    private ImageView logoImage;
    private TextView positionText;
    private TextView mobileText;
    private TextView mobileLabelView;
    private TextView emailText;
    private TextView addressText;
    private View zoomHintView;

    /**
     * Both are shown in mode 0, while mode 2 keeps A visible and hides B.
     */
    private View cardSectionA;
    private View cardSectionB;

    /**
     * Visible only in display mode 0.
     */
    private View qrCodeSectionView;

    /**
     * Visible only in display mode 1.
     */
    private View bottomSectionView;

    /**
     * Secondary views mirror the primary ones, and each setter writes the same value into them
     * when they are bound.
     */
    private TextView secondaryPositionView;
    private TextView secondaryUserNameView;
    private TextView secondaryNickNameView;

    /**
     * Hidden in mode 0 and shown in modes 1 and 2.
     */
    private View sharedQrSectionA;
    private View sharedQrSectionB;

    private TextView secondaryCorpNameView;
    private TextView secondaryMobileView;
    private TextView secondaryMobileLabelView;
    private TextView secondaryEmailView;
    private TextView secondaryAddressView;

    private ImageView secondaryLogoImage;

    public BigImageElectronicNameCardView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public void enterZoom(final boolean animate) {
        if (getBgZoomDrawable() == null) {
            return;
        }
        if (animate) {
            return;
        }

        setFullZoom();
        initZoomHelper();

        zoomActive = true;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflating with this view as root attaches the layout and returns this view itself.
        View v = inflater.inflate(2131493612, this);

        // With clipping off, the scaled and translated card container can draw outside this view's
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);

        return v;
    }

    @Override
    public void bindView() {
        // Runs before the lookups here, and the background assignment below dereferences
        // cardContainerWrap without a null check.
        super.bindView();

        photoImage = findViewById(R.id.bg_big_image_a2ri_photo);

        userNameView = findViewById(R.id.bg_big_image_a2ri_username);
        corpNameView = findViewById(R.id.bg_big_image_a2ri_company);
        logoImage = findViewById(R.id.bg_big_image_a2ri_corpimg);
        positionText = findViewById(R.id.bg_big_image_a2ri_title);
        mobileText = findViewById(R.id.bg_big_image_a2ri_mobile);
        mobileLabelView = findViewById(R.id.bg_big_image_a2ri_mobile_label);
        emailText = findViewById(R.id.bg_big_image_a2ri_email);
        addressText = findViewById(R.id.bg_big_image_a2ri_address);

        zoomHintView = findViewById(R.id.bg_big_image_a2ri_zoom_hint);

        nickNameText = findViewById(R.id.bg_big_image_a2ri_id);

        cardContainerWrap.setBackgroundResource(2131231521);

        cardSectionB = findViewById(R.id.bg_big_image_section_b);

        qrCodeSectionView = findViewById(R.id.bg_big_image_ill_qr_code_section);

        cardSectionA = findViewById(R.id.bg_big_image_section_a);

        bottomSectionView = findViewById(R.id.bg_big_image_bottom_section);

        secondaryPositionView = findViewById(R.id.bg_big_image_ab2ri_title);
        secondaryUserNameView = findViewById(R.id.bg_big_image_ab2ri_username);
        secondaryNickNameView = findViewById(R.id.bg_big_image_ab2ri_id);

        sharedQrSectionA = findViewById(R.id.bg_big_image_shared_qr_code_section_a);
        sharedQrSectionB = findViewById(R.id.bg_big_image_shared_qr_code_section_b);

        secondaryCorpNameView = findViewById(R.id.bg_big_image_ab2ri_company);
        secondaryLogoImage = findViewById(R.id.bg_big_image_ab2ri_corpimg);

        secondaryMobileView = findViewById(R.id.bg_big_image_ab2ri_mobile);
        secondaryMobileLabelView = findViewById(R.id.bg_big_image_ab2ri_mobile_label);
        secondaryEmailView = findViewById(R.id.bg_big_image_ab2ri_email);
        secondaryAddressView = findViewById(R.id.bg_big_image_ab2ri_address);

        statusBarSpacerView = findViewById(R.id.bg_big_image_status_bar_spacer);
    }

    /**
     * Fits the card into the screen height left after a title, a button, a bottom text with its
     * 30dp margin and 30dp above and below. A card that is too tall is scaled by residue over
     * height and lifted by half the shortfall. Otherwise scale 1 and zero translation undo any
     * earlier transform.
     */
    public float computeZoomScaleSmall() {
        if (cardContainerWrap == null) {
            return 1.0f;
        }

        // 卡片
        int h = cardContainerWrap.getHeight();

        // 屏幕
        int screenH = ResourceUtil.getScreenHeight();
        int screenMargin = ResourceUtil.dpToPx(30);

        int titleH = ResourceUtil.getDimenPx(2131166176);

        int btnH = ResourceUtil.getDimenPx(2131166181);

        int bottomTextH = ResourceUtil.getDimenPx(2131165762);
        int bottomTextMargin = ResourceUtil.dpToPx(30);
        int bottomH = bottomTextH + bottomTextMargin;

        // 屏幕减去卡片空间剩余的
        int residueH = screenH - titleH - btnH - bottomH - screenMargin * 2;

        float scale = 1.0f;
        float ty = 0;
        // 剩余的,小于卡片高度才做
        if (residueH < h) {
            scale = (float) residueH / h;
            // The division is integer division before the float assignment, so an odd shortfall
            // truncates toward zero: -301 / 2 gives -150.
            ty = (residueH - h) / 2;
        }

        // 改变
        cardContainerWrap.setTranslationY(ty);
        cardContainerWrap.setScaleX(scale);
        cardContainerWrap.setScaleY(scale);
        return scale;
    }

    /**
     * Uses the same fit as computeZoomScaleSmall, but reserves one dimension twice plus the button
     * dimension and 20dp margins, with no title space.
     */
    public float computeZoomScaleMedium() {
        if (cardContainerWrap == null) {
            return 1.0f;
        }

        // 卡片
        int h = cardContainerWrap.getHeight();

        // 屏幕
        int screenH = ResourceUtil.getScreenHeight();
        int screenMargin = ResourceUtil.dpToPx(20);

        int bottomH =
                ResourceUtil.getDimenPx(2131166180)
                        + ResourceUtil.getDimenPx(2131166180)
                        + ResourceUtil.getDimenPx(2131166181);

        // 屏幕减去卡片空间剩余的
        int residueH = screenH
                - bottomH
                - screenMargin * 2;

        float scale = 1.0f;
        float ty = 0;
        // 剩余的,小于卡片高度才做
        if (residueH < h) {
            scale = (float) residueH / h;
            ty = (residueH - h) / 2;
        }

        // 改变
        cardContainerWrap.setTranslationY(ty);
        cardContainerWrap.setScaleX(scale);
        cardContainerWrap.setScaleY(scale);
        return scale;
    }

    /**
     * Fades from transparent to opaque after startOffset ms, and fillAfter keeps the final alpha
     * once the animation ends.
     */
    static class FadeInAnimation extends AnimationSet {

        private AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);

        public FadeInAnimation(long duration, long startOffset) {
            super(true);
            alphaAnimation.setDuration(duration);
            alphaAnimation.setStartOffset(startOffset);
            addAnimation(alphaAnimation);
            setFillAfter(true);
        }
    }

    /**
     * Fades to zero alpha after startOffset ms, and fillAfter holds the transparent state after
     * the animation ends.
     */
    static class FadeOutAnimation extends AnimationSet {
        private AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);

        public FadeOutAnimation(long duration, long startOffset) {
            super(true);
            alphaAnimation.setDuration(duration);
            alphaAnimation.setStartOffset(startOffset);
            addAnimation(alphaAnimation);
            setFillAfter(true);
        }
    }

    @Override
    public void setCardDisplayMode(int mode, boolean animate) {

        if (mode == 0) {

            ViewUtils.show(cardSectionA);
            ViewUtils.show(cardSectionB);
            ViewUtils.show(qrCodeSectionView);
            ViewUtils.show(getQrCodeWrap());

            ViewUtils.hide(sharedQrSectionA);
            ViewUtils.hide(sharedQrSectionB);
            ViewUtils.hide(bottomSectionView);
            ViewUtils.hide(getSharedQrWrap());

            if (animate) {
                // Incoming views start 200 ms after the 300 ms outgoing fades, so the two overlap
                // for 100 ms.
                cardSectionA.startAnimation(new FadeInAnimation(300, 200));
                cardSectionB.startAnimation(new FadeInAnimation(300, 200));
                qrCodeSectionView.startAnimation(new FadeInAnimation(300, 200));
                sharedQrSectionA.startAnimation(new FadeOutAnimation(300, 0));
                sharedQrSectionB.startAnimation(new FadeOutAnimation(300, 0));
                bottomSectionView.startAnimation(new FadeOutAnimation(300, 0));
                getQrCodeWrap().startAnimation(new FadeInAnimation(300, 200));
            }

        } else if (mode == 1) {

            ViewUtils.hide(cardSectionA);
            ViewUtils.hide(cardSectionB);
            ViewUtils.hide(qrCodeSectionView);

            ViewUtils.show(sharedQrSectionA);
            ViewUtils.show(sharedQrSectionB);
            ViewUtils.show(bottomSectionView);

            ViewUtils.hide(getSharedQrWrap());
            ViewUtils.hide(getQrCodeWrap());

            if (animate) {
                cardSectionA.startAnimation(new FadeOutAnimation(300, 0));
                cardSectionB.startAnimation(new FadeOutAnimation(300, 0));
                qrCodeSectionView.startAnimation(new FadeOutAnimation(300, 0));
                sharedQrSectionA.startAnimation(new FadeInAnimation(300, 200));
                sharedQrSectionB.startAnimation(new FadeInAnimation(300, 200));
                bottomSectionView.startAnimation(new FadeInAnimation(300, 200));
                getSharedQrWrap().startAnimation(new FadeOutAnimation(300, 0));
                getQrCodeWrap().startAnimation(new FadeOutAnimation(300, 0));
            }

        } else if (mode == 2) {

            ViewUtils.hide(cardSectionB);
            ViewUtils.hide(qrCodeSectionView);
            ViewUtils.hide(bottomSectionView);

            ViewUtils.show(cardSectionA);
            ViewUtils.show(sharedQrSectionA);
            ViewUtils.show(sharedQrSectionB);

            ViewUtils.hide(getQrCodeWrap());
            ViewUtils.show(getSharedQrWrap());
        }
    }

    /**
     * Returns what computeZoomScaleWithStatusBar last stored, which is 1.0 before any call.
     */
    public float getNormalScale() {
        return normalScale;
    }

    /**
     * Returns what computeZoomScaleWithStatusBar last stored, which is 0 before any call.
     */
    public int getNormalTranY() {
        return normalTranY;
    }

    /**
     * Works like the other fits, but also subtracts the status bar height and 10dp margins. It
     * then pushes the card down by titleH on top of the centring shift and remembers both results.
     */
    public float computeZoomScaleWithStatusBar() {

        if (cardContainerWrap == null) {
            return 1.0f;
        }

        int statusBarHeight = ResourceUtil.getStatusBarHeight();


        // 卡片
        int h = cardContainerWrap.getHeight();

        // 屏幕
        int screenH = ResourceUtil.getScreenHeight();
        int titleH = ResourceUtil.getDimenPx(2131166196);
        int screenMargin = ResourceUtil.dpToPx(10);

        int btnH = ResourceUtil.getDimenPx(2131166184);

        int bottomH = ResourceUtil.dpToPx(50);

        int residueH = screenH - titleH - btnH - bottomH - screenMargin * 2 - statusBarHeight;

        float scale = 1.0f;
        float ty = 0;
        // 剩余的,小于卡片高度才做
        if (residueH < h) {
            scale = (float) residueH / h;
            ty = (residueH - h) / 2;
        }

        // 改变
        cardContainerWrap.setTranslationY(ty + titleH);
        cardContainerWrap.setScaleX(scale);
        cardContainerWrap.setScaleY(scale);
        normalScale = scale;
        // Example: ty of -150 and titleH of 120 give a translation of -30, stored as normalTranY
        // -30.
        normalTranY = Math.round(ty + titleH);
        return scale;
    }

    @Override
    public Drawable getBgZoomDrawable() {
        if (photoImage == null) {
            return null;
        }
        return photoImage.getDrawable();
    }

    @Override
    public void initZoomHelper() {
        if (photoImage == null) {
            return;
        }
        zoomHelper = new ZoomHelper(photoImage);
        zoomHelper.attach(this);
        zoomHelper.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Null or empty input leaves the earlier URL in place.
     */
    private String mUrl;

    @Override
    public void setPhotoImage(String photoImageUrl) {
        if (!StringUtil.isNullOrEmpty(photoImageUrl)) {
            mUrl = photoImageUrl;
        }
    }

    @Override
    public void setUserName(CharSequence userName, boolean sex) {
        if (userNameView == null) {
            return;
        }
        Logger.d("BigImageElectronicNameCardView", "setUserName", "text", userName, "isMale", sex);
        setText(userNameView, StringUtil.toSafeString(userName));
        if (secondaryUserNameView != null) {
            setText(secondaryUserNameView, StringUtil.toSafeString(userName));
        }
    }

    @Override
    public void setNickName(CharSequence nickName) {
        if (nickNameText == null) {
            return;
        }
        Logger.d("BigImageElectronicNameCardView", "setUserNickName", "text", nickName);

        // The nickname is wrapped in full-width parentheses. An empty one yields an empty string,
        // which clears both views but leaves them visible, because setText on the views is called
        // directly.
        StringBuilder sb = new StringBuilder();
        if (!StringUtil.isEmpty(nickName)) {
            sb.append("（");
            sb.append(nickName);
            sb.append("）");
        }

        nickNameText.setText(sb.toString());

        if (secondaryNickNameView != null) {
            secondaryNickNameView.setText(sb.toString());
        }
    }

    @Override
    public void setCorpName(CharSequence corpName) {
        if (corpNameView == null) {
            return;
        }
        Logger.d("BigImageElectronicNameCardView", "setSubText", "text", corpName);
        // Set directly as well, so an empty company name blanks the view without hiding it.
        corpNameView.setText(corpName);
        if (secondaryCorpNameView != null) {
            secondaryCorpNameView.setText(corpName);
        }
    }

    @Override
    public void setPositionText(String title, int maxLine) {
        if (positionText == null) {
            return;
        }
        Logger.d("BigImageElectronicNameCardView", "setPositionText", "title", title, "maxLine", maxLine);
        // A maxLine of 1 or less forces a single line, and an empty title hides the view.
        setTextOrHide(positionText, title, maxLine);

        if (secondaryPositionView != null) {
            setTextOrHide(secondaryPositionView, title, maxLine);
        }

    }

    @Override
    public void setMobileText(String mobile) {
        if (mobileText == null) {
            return;
        }
        Logger.d("BigImageElectronicNameCardView", "setMobileText", "mobile", mobile);
        setText(mobileText, mobile);
        // The primary mobile label is hidden whatever the value, and the secondary label is not
        // touched.
        ViewUtils.setVisible(mobileLabelView, false);

        if (secondaryMobileView != null) {
            setText(secondaryMobileView, mobile);
        }

    }

    @Override
    public void setEmailTextView(String email) {
        if (emailText == null) {
            return;
        }
        Logger.d("BigImageElectronicNameCardView", "setEmailTextView", "email", email);
        setText(emailText, email);

        if (secondaryEmailView != null) {
            setText(secondaryEmailView, email);
        }
    }

    @Override
    public void setAddressText(String address) {
        if (addressText == null) {
            return;
        }
        Logger.d("BigImageElectronicNameCardView", "setAddressText", "address", address);
        // Addresses may wrap to two lines, and an empty one hides the view.
        setTextOrHide(addressText, address, 2);

        if (secondaryAddressView != null) {
            setTextOrHide(secondaryAddressView, address, 2);
        }
    }

    /**
     * Single-line variant, in which null or empty text hides the view.
     */
    private void setText(TextView v, String text) {
        setTextOrHide(v, text, 1);
    }

    /**
     * A null view is ignored. The text is set before the visibility check, so an empty value also
     * clears old text while hiding it. A maxLines above 1 allows wrapping up to that count, and 1,
     * 0 or a negative value all mean one line.
     */
    private void setTextOrHide(TextView v, String text, int maxLines) {
        if (v == null) {
            return;
        }

        v.setText(text);

        if (text == null || text.length() <= 0) {
            v.setVisibility(GONE);
        } else {
            v.setVisibility(VISIBLE);
            if (maxLines > 1) {
                v.setSingleLine(false);
                v.setMaxLines(maxLines);
            } else {
                v.setSingleLine(true);
                v.setMaxLines(1);
            }
        }
    }

    @Override
    public void onPhotoTouchEvent(RectF centerRect, MotionEvent event) {

        if (!zoomActive) {
            return;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            ViewUtils.show(zoomHintView);
        }
    }

    @Override
    public String saveZoomedBackground(boolean isDefaultBg) {
        // In this class zoomBitmap is filled by saveThumbnails, so that has to run first, or ""
        // comes back and nothing is written.
        if (zoomBitmap == null) {
            return "";
        }

        // With style id 9 the name ends in custom_style_9_bg.wwdata under the local image path.
        String path = getImageLocalPath(isDefaultBg) + "custom_style_" + getCustomStyleId() + "_bg.wwdata";
        FileUtil.saveBitmap(zoomBitmap, path);
        // Recycled after writing, so saveThumbnails must run again to refill zoomBitmap before
        // another save.
        BitmapUtil.recycle(zoomBitmap);

        Logger.d("BigImageElectronicNameCardView", "saveZoomedBg() path=", path);
        return path;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!zoomActive) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!zoomActive || zoomHintView == null) {
            return super.dispatchTouchEvent(ev);
        }

        // Touches outside the photo's visible rectangle skip the hint toggling.
        Rect imgViewRect = new Rect();
        photoImage.getGlobalVisibleRect(imgViewRect);
        if (imgViewRect.contains(Math.round(ev.getX()), Math.round(ev.getY())) == false) {
            return super.dispatchTouchEvent(ev);
        }

        int action = ev.getAction();
        // Other actions, such as move or cancel, leave the hint as it is.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                ViewUtils.hide(zoomHintView);
                break;
            case MotionEvent.ACTION_UP:
                ViewUtils.show(zoomHintView);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public String saveThumbnails(boolean isDefaultBg) {
        // on failure after the path is known, the path is still returned
        String thumbnailPath = "";
        try {
            // The mask's intrinsic size sets the thumbnail dimensions, and the mask is drawn over
            // the rounded photo.
            Drawable mask = getResources().getDrawable(2131232374);
            if (mask == null || photoImage == null) {
                return "";
            }

            thumbnailPath = getImageLocalPath(isDefaultBg) + "custom_style_" + getCustomStyleId() + "_" + "thumb.wwdata";

            int thumbnailWidth = mask.getIntrinsicWidth();
            int thumbnailHeight = mask.getIntrinsicHeight();
            float roundedRadius = ResourceUtil.dpToPx(getResources().getDimension(2131166094));

            // The drawing cache captures the photo as it is currently drawn, including any zoom,
            // rather than the raw drawable.
            photoImage.setDrawingCacheEnabled(true);
            Bitmap photoBitmap = photoImage.getDrawingCache(true);

            if (photoBitmap == null) {
                return "";
            }

            // zoomBitmap is filled before the crop, so a later failure in this method still leaves
            // it set for saveZoomedBackground.
            zoomBitmap = Bitmap.createBitmap(photoBitmap);

            // The crop takes the centred part with the mask's aspect: the full height of a photo
            // wider than the mask, else the full width. Example: a 1000x800 photo and a 300x400
            // mask give w = 600 and offset = 200.
            int w = Math.min(photoBitmap.getWidth(), photoBitmap.getHeight() * thumbnailWidth / thumbnailHeight);
            // Continuing the example, 1000 * 400 / 300 = 1333 exceeds 800, so h = 800 and the
            // vertical offset is 0.
            int h = Math.min(photoBitmap.getHeight(), photoBitmap.getWidth() * thumbnailHeight / thumbnailWidth);
            int offset = (photoBitmap.getWidth() - w) / 2;
            Bitmap newBitmap = Bitmap.createBitmap(photoBitmap, offset, (photoBitmap.getHeight() - h) / 2, w, h);
            if (newBitmap == null) {
                return "";
            }
            photoImage.destroyDrawingCache();

            // Scaled to exactly the mask's size so the two layers below line up.
            Bitmap roundBitmap = Bitmap.createScaledBitmap(newBitmap, thumbnailWidth, thumbnailHeight, true);

            Drawable bitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), roundBitmap);
            ((RoundedBitmapDrawable) bitmapDrawable).setCornerRadius(roundedRadius);

            // The mask is the upper layer and is drawn over the rounded photo.
            LayerDrawable thumbnailDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable, mask});

            FileUtil.saveBitmap(BitmapUtil.drawableToBitmap(thumbnailDrawable), thumbnailPath);

            BitmapUtil.recycle(roundBitmap);

            Logger.d("BigImageElectronicNameCardView", "saveThumbnails() path=", thumbnailPath);

            return StringUtil.toSafeString(thumbnailPath);

        } catch (Exception e) {
            Logger.e("BigImageElectronicNameCardView", "saveThumbnails", e);
        }
        return StringUtil.toSafeString(thumbnailPath);
    }

    @Override
    public void setCustomBackgroundDrawable(BitmapDrawable target, boolean showZoomEffect) {
        photoImage.setImageDrawable(target);

        customBackgroundDrawable = target;

        initZoomHelper();
        resetZoom();
        if (showZoomEffect) {
            enterZoomMode();
        }
    }

    @Override
    public int getCustomStyleId() {
        return 9;
    }

    @Override
    public void setZoomDelegate(boolean enable) {
        if (photoImage == null) {
            return;
        }

        if (photoImage == null) {
            return;
        }
        final View v = (View) photoImage.getParent();
        if (v == null) {
            return;
        }

        v.setTouchDelegate(null);
        if (!enable) {
            return;
        }

        final ImageView p = photoImage;

        // Posted so the parent's width and height are read later rather than at call time, when
        // they may still be zero. Touches anywhere in the parent are then forwarded to the photo.
        v.post(new Runnable() {
            @Override
            public void run() {
                TouchDelegate touchDelegate = new TouchDelegate(new Rect(0, 0, v.getWidth(), v.getHeight()), p);
                v.setTouchDelegate(touchDelegate);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Written only by computeZoomScaleWithStatusBar, and the defaults mean no scale and no shift.
     */
    private float normalScale = 1.0f;
    private int normalTranY = 0;
}
