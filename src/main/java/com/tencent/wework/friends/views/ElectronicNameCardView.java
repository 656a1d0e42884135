/*
 * Shows an electronic name card by hosting a pluggable main container view, two QR code images and
 * share labels, and passes most text and image setters on to that container. Nearly every method
 * returns early until setMainContainer has supplied the container, and bindView must run first so
 * the wrapper views it fills exist. A zoom mode built on the container's original photo image is
 * entered through enterZoom and cleared through resetZoom; while zoomActive is set, touch dispatch
 * hides and restores the user info block. Style 7 (where getCustomStyleId() minus one equals 6)
 * gets extra handling: scaled thumbnails, half-transparent content while touched, and a touch
 * delegate for small zoom. Saving runs in a fixed order: saveThumbnails captures the photo into
 * zoomBitmap, then saveZoomedBackground writes that bitmap and releases it.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.FileUtil.Paths;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.friends.api.IElectronicNameCardMainContainerBaseView;
import com.tencent.wework.login.api.IAccount;

import java.math.BigDecimal;

import unnamed.BitmapUtil;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ScaleCalculator;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import unnamed.ZoomHelper;
import unnamed.ZoomHelper.ZoomListener;
import unnamed.ZoomTouchDelegate;

/**
 * Acts as its own click listener and as the ZoomHelper's listener; zoom state lives in zoomHelper,
 * zoomActive and the touch delegate set on the photo's parent.
 */
public class ElectronicNameCardView extends BaseRelativeLayout implements View.OnClickListener, ZoomListener {
    protected RelativeLayout mainContentWrap;
    protected View qrCodeWrap;
    protected ImageView qrCodeImageView;
    protected View sharedQrWrap;
    protected ImageView sharedSmallQRCodeImageView;
    protected TextView sharedLabelTipsTv;
    protected View sharedLabelTwoLineTipsTv;
    protected View editButton;
    private View loadingProgressView;
    /**
     * Copy of the photo view's drawing cache made by saveThumbnails; it stays alive only until
     * saveZoomedBackground writes and recycles it.
     */
    protected Bitmap zoomBitmap;

    //主体部分
    protected IElectronicNameCardMainContainerBaseView mainContainerView;
    //动画主体
    protected ZoomHelper zoomHelper;
    /**
     * Outer card wrapper looked up in bindView; setMainContainerBackgroundResource paints this
     * view, not the hosted container.
     */
    protected View cardContainerWrap;

    /**
     * Set from setCustomBackgroundDrawable or, after a resource background, from the container's
     * zoom drawable.
     */
    protected Drawable customBackgroundDrawable;
    //自定义卡片相关
    protected int customBackgroundId = 1;  //自定义卡片的背景id
    /**
     * Plain value holder; nothing in this class reads it except its getter.
     */
    protected int customCardId = 0; //自定义卡片的id
    /**
     * Gates the touch handling in dispatchTouchEvent, onInterceptTouchEvent and onPhotoTouchEvent;
     * set by enterZoom and setZoomActive, cleared by resetZoom and initView.
     */
    protected boolean zoomActive;

    public ElectronicNameCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For style 7 only, scales a pixel size by elc_px_172 divided by the screen width less twice
     * elc_px_114; for example, a ratio of 0.40 turns 300 into 120. Other styles, a null ratio or a
     * non-positive result give back the input unchanged.
     */
    private float scaleForStyle(int originalValue) {
        if (6 != (getCustomStyleId() - 1)) {
            return originalValue;
        }

        final int cardContentPaddingH = getResources().getDimensionPixelSize(R.dimen.elc_px_114);
        final BigDecimal scale = ScaleCalculator.divide(getResources().getDimensionPixelSize(R.dimen.elc_px_172), ResourceUtil.getScreenWidth() - 2 * cardContentPaddingH, 2);

        if (scale == null) {
            return originalValue;
        }

        float result = scale.floatValue() * originalValue;

        if (result <= 0) {
            result = originalValue;
        }

        return result;
    }

    /**
     * For style 7 only, builds an opaque white ARGB_4444 bitmap of the given size and hands it
     * with the input to BitmapUtil.combineBitmaps; other styles get the input back untouched, and
     * a null input gives null.
     */
    private Bitmap compositeOnWhite(Bitmap bitmap, int width, int height) {
        if (6 != (getCustomStyleId() - 1)) {
            return bitmap;
        }

        if (bitmap == null) {
            return null;
        }

        final Bitmap bg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        bg.eraseColor(Color.WHITE);

        return BitmapUtil.combineBitmaps(bitmap, bg);
    }

    /**
     * Only acts for style 7 with a container present. At 0.5 it shows the user info container
     * again, so on touch-down style 7 keeps that block visible at half alpha, while other styles
     * leave it hidden.
     */
    private void setStyle7ContentAlpha(float alpha) {
        if (mainContainerView == null) {
            return;
        }

        if (6 != (getCustomStyleId() - 1)) {
            return;
        }

        if (alpha == 0.5F) {
            ViewUtils.showView(mainContainerView.getUserInfoContainer());
        }

        mainContainerView.setContentAlpha(alpha);
    }

    /**
     * Replaces any earlier container, because the wrapper is emptied first; bindView must already
     * have run or mainContentWrap is still null.
     */
    public void setMainContainer(IElectronicNameCardMainContainerBaseView mainContainer) {
        this.mainContainerView = mainContainer;
        mainContentWrap.removeAllViews();
        mainContentWrap.addView(mainContainer);
    }

    @Override
    public void bindView() {
        super.bindView();

        // Lookups run once here; the loading progress view is instead fetched lazily in
        // getLoadingProgressView.
        cardContainerWrap = findViewById(R.id.card_container_wrap);
        mainContentWrap = (RelativeLayout) findViewById(R.id.main_content_wrap);
        qrCodeWrap = findViewById(R.id.qr_code_wrap);
        qrCodeImageView = (ImageView) findViewById(R.id.qr_code);
        sharedQrWrap = findViewById(R.id.shared_qr_wrap);
        sharedSmallQRCodeImageView = (ImageView) findViewById(R.id.shared_small_qr_code);
        sharedLabelTipsTv = (TextView) findViewById(R.id.shared_label_tips_one_line_tv);
        sharedLabelTwoLineTipsTv = findViewById(R.id.shared_label_tips_two_line_tv);
        editButton = findViewById(R.id.opt_wrap);
    }

    /**
     * Each call builds a fresh ZoomHelper on the container's original image view and drops the
     * previous one; without a container or image view the old helper stays as it was.
     */
    public void initZoomHelper() {
        if (null == mainContainerView || null == mainContainerView.getOriginalImageView()) {
            return;
        }

        zoomHelper = new ZoomHelper(mainContainerView.getOriginalImageView());
        zoomHelper.setZoomListener(this); //ZoomListener
        zoomHelper.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void refreshDetailMargin() {
        if (null == mainContainerView) {
            return;
        }

        // The detail margin follows whether the container reports card data, so each text setter
        // below calls this after it changes a field.
        mainContainerView.setDetailMarginVisible(mainContainerView.hasCardData());
    }

    /**
     * Drops the helper, clears the zoom flag and removes any touch delegate from the photo's
     * parent; enterZoom is needed to bring zoom back.
     */
    public void resetZoom() {
        zoomHelper = null;
        zoomActive = false;
        setZoomDelegate(false);
    }

    public void enterZoomMode() {
        enterZoom(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (zoomActive && null != mainContainerView && null != mainContainerView.getUserInfoContainer()) {
            // Only ACTION_DOWN and ACTION_UP are handled; moves and cancels pass through
            // unchanged, and the event always goes on to the normal dispatch afterwards.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ViewUtils.hideView(mainContainerView.getUserInfoContainer());
                    setStyle7ContentAlpha(0.5F);
                    break;
                case MotionEvent.ACTION_UP:
                    ViewUtils.showView(mainContainerView.getUserInfoContainer());
                    setStyle7ContentAlpha(1F);
                    break;
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public Drawable getBgZoomDrawable() {
        if (null == mainContainerView) {
            return null;
        }

        return mainContainerView.getBgZoomDrawable();
    }

    public View getCardContainerWrap() {
        return cardContainerWrap;
    }

    public int getCustomBackgroundId() {
        return customBackgroundId;
    }

    public int getCustomCardId() {
        return customCardId;
    }

    /**
     * Gives 0 without a container, so every style-7 check in this class is false until one is set.
     */
    public int getCustomStyleId() {
        if (null != mainContainerView) {
            return mainContainerView.getCardStyleId();
        }
        return 0;
    }

    public View getEditButton() {
        return editButton;
    }

    public View getLoadingProgressView() {
        if (loadingProgressView == null) {
            loadingProgressView = findViewById(R.id.loading_progress);
        }

        return loadingProgressView;
    }

    public View getMainContentWrap() {
        return mainContentWrap;
    }

    public ImageView getQrCodeImageView() {
        return qrCodeImageView;
    }

    public View getQrCodeWrap() {
        return qrCodeWrap;
    }

    public TextView getSharedLabelTipsTv() {
        return sharedLabelTipsTv;
    }

    public View getSharedLabelTwoLineTipsTv() {
        return sharedLabelTwoLineTipsTv;
    }

    public View getSharedQrWrap() {
        return sharedQrWrap;
    }

    public ImageView getSharedSmallQRCodeImageView() {
        return sharedSmallQRCodeImageView;
    }

    public View initLayout(LayoutInflater inflater) {
        // The layout is inflated into this view itself, and clipping is turned off so children may
        // draw outside their bounds and padding.
        View view = inflater.inflate(R.layout.layout_electronic_name_card, this);
        setBackgroundResource(R.drawable.shape_rectangle_corner_radius_4dp_white);
        setClipChildren(false);
        setClipToPadding(false);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        zoomActive = false;
    }

    /**
     * 保存背景
     *
     * @param isCustomCard 是否自定义卡片,自定义卡片的保存路径不同
     */
    public String saveZoomedBackground(boolean isCustomCard) {
        // zoomBitmap is only set by saveThumbnails, so that method must run first. Otherwise this
        // returns an empty string.
        if (null == zoomBitmap || null == mainContainerView) {
            return "";
        }

        // The path is the account directory followed by "custom_style_", the style id and
        // "_bg.wwdata"; for style 5 in the non-custom case it ends in
        // "/cardCache/<vid>/custom_style_5_bg.wwdata".
        final StringBuilder path = new StringBuilder();
        path.append(getImageLocalPath(isCustomCard));
        //路径中加上样式id
        path.append("custom_style_");
        path.append(mainContainerView.getCardStyleId());
        path.append("_bg.wwdata");

        final String backgroundPath = path.toString();
        FileUtil.saveBitmap(zoomBitmap, backgroundPath);
        // The bitmap is recycled once it is written and dropped, so a second call saves nothing.
        BitmapUtil.recycle(zoomBitmap);
        zoomBitmap = null;

        Logger.d("BusinessCardView", "saveZoomedBg() path=", backgroundPath);
        return backgroundPath;
    }

    /**
     * 保存缩略图
     *
     * @param isCustomCard 是否自定义卡片,自定义卡片的保存路径不同
     */
    public String saveThumbnails(boolean isCustomCard) {
        if (null == mainContainerView) {
            return "";
        }

        Drawable drawables[] = new Drawable[2];

        // Only styles 5, 6 and 7 have an overlay icon; any other style leaves drawables[1] null,
        // and the method then returns "" before it captures or saves anything.
        switch (mainContainerView.getCardStyleId()) {
            case 5:
                drawables[1] = getResources().getDrawable(R.drawable.bg_name_card_finish_icon1_5);
                break;
            case 6:
                drawables[1] = getResources().getDrawable(R.drawable.bg_name_card_finish_icon1_6);
                break;
            case 7:
                drawables[1] = getResources().getDrawable(R.drawable.bg_name_card_finish_icon1_7);
                break;
            default:
        }

        final ImageView photoImageView = mainContainerView.getOriginalImageView();

        if (null == drawables[1] || null == photoImageView) {
            return "";
        }

        StringBuilder path = new StringBuilder();
        //路径来自当前的登录账号下
        path.append(getImageLocalPath(isCustomCard));
        //路径中加上样式id
        path.append("custom_style_");
        path.append(mainContainerView.getCardStyleId());
        path.append("_thumb.wwdata");

        final String thumbnailPath = path.toString();
        // The photo is scaled to the icon's height and, for style 7, to a scaled width; for
        // example, an icon 300 wide with a ratio of 0.40 gives a 120-wide thumbnail and a 180-wide
        // white fill.
        final int targetWidth = (int) scaleForStyle(drawables[1].getIntrinsicWidth());
        final int vHeight = drawables[1].getIntrinsicHeight();
        final float dimension = ResourceUtil.scaleDimension(getResources().getDimension(R.dimen.elc_px_20));
        photoImageView.setDrawingCacheEnabled(true);
        // A copy of the drawing cache is taken, so the view's cache can be destroyed once the copy
        // exists. The copy is kept in zoomBitmap for saveZoomedBackground. A view not laid out yet
        // has no drawing cache, and then no copy.
        final Bitmap drawingCache = photoImageView.getDrawingCache(true);
        zoomBitmap = null == drawingCache ? null : Bitmap.createBitmap(drawingCache);
        // With no copy the method returns "" here, leaving zoomBitmap null, so a following
        // saveZoomedBackground also gives "".
        if (null == zoomBitmap) {
            return "";
        }
        photoImageView.destroyDrawingCache();
        Bitmap thumb = Bitmap.createScaledBitmap(zoomBitmap, targetWidth, vHeight, true);
        // The white area is as wide as the space left between the scaled width and the icon's full
        // width; for styles 5 and 6 the scaled bitmap passes through unchanged.
        thumb = compositeOnWhite(thumb, drawables[1].getIntrinsicWidth() - targetWidth, vHeight);
        final RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), thumb);
        roundedBitmapDrawable.setCornerRadius(dimension);
        // LayerDrawable draws its array in order, so the rounded photo at index 0 sits under the
        // style icon at index 1.
        drawables[0] = roundedBitmapDrawable;

        //将dw转成bitmap
        FileUtil.saveBitmap(BitmapUtil.drawableToBitmap(new LayerDrawable(drawables)), thumbnailPath);
        // Only the thumbnail is recycled here; zoomBitmap is deliberately kept for
        // saveZoomedBackground.
        BitmapUtil.recycle(thumb);

        Logger.d("BusinessCardView", "saveThumbnails() path=", thumbnailPath);
        return thumbnailPath;
    }


    public void enterZoom(boolean isCustomCard) {
        //不做设置和自定义的条件下，再放大
        if (null == mainContentWrap || null == getBgZoomDrawable() || isCustomCard) {
            return;
        }

        // Any old touch delegate is cleared first, then a new helper is built and the flag is set;
        // only style 7 then installs the small-zoom delegate.
        setFullZoom();

        initZoomHelper();
        zoomActive = true;

        if (6 == (getCustomStyleId() - 1)) {
            setZoomDelegate(true);
        }
    }


    /**
     * Custom cards use Paths.rootDir plus the account vid plus "/cardTemp/"; other cards use the
     * image cache path for "cardCache", then "/", the vid and "/". The result always ends with a
     * slash, ready for a file name to be appended.
     */
    protected String getImageLocalPath(boolean isCustomCard) {
        StringBuilder dirPath = new StringBuilder();
        if (isCustomCard) {
            dirPath.append(Paths.rootDir);
            dirPath.append(MK.service(IAccount.class).getVid());
            dirPath.append("/cardTemp/");
        } else {
            dirPath.append(ImageLoader2.getImageCachePath("cardCache"));
            dirPath.append("/");
            dirPath.append(MK.service(IAccount.class).getVid());
            dirPath.append("/");
        }
        Logger.d("BusinessCardView", "getImageLocalPath()", isCustomCard, dirPath);
        return dirPath.toString();
    }

    @Override
    public void onClick(View view) {
        // A tap on the question icon does nothing; only the identity verification container opens
        // the work verification guide.
        int viewId = view.getId();
        if (viewId != R.id.shared_label_qus_icon) {
            if (viewId == R.id.shared_verify_identity_container_container) {
                IEnterpriseMgr.get().guideWorkVerification(getContext());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // While zoom is off, every touch is intercepted so children get none; while it is on, the
        // decision is left to the base class.
        if (zoomActive && !super.onInterceptTouchEvent(motionEvent)) {
            return false;
        }

        return true;
    }

    public void onPhotoTouchEvent(RectF rect, MotionEvent motionEvent) {
        // Only ACTION_UP is used here, to restore the user info block and full alpha just as
        // dispatchTouchEvent does on release.
        if (zoomActive && mainContainerView != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            ViewUtils.showView(mainContainerView.getUserInfoContainer());
            setStyle7ContentAlpha(1F);
        }
    }

    public void setAddressText(String address) {
        if (null == mainContainerView || null == mainContainerView.getAddressTextView()) {
            return;
        }

        Logger.d("BusinessCardView", "setAddressText", "address", address);
        mainContainerView.setAddressText(address);
        refreshDetailMargin();
    }

    public void setCardDisplayMode(int mode, boolean isForGroupOrSingleChatView) {

    }

    public void setCorpName(CharSequence text) {
        if (null == mainContainerView || null == mainContainerView.getCorpNameTextView()) {
            return;
        }
        Logger.d("BusinessCardView", "setSubText", "text", text);
        mainContainerView.getCorpNameTextView().setText(text);
        refreshDetailMargin();
    }

    public void setCorpNameIconOnClickListener(OnClickListener clickListener) {
        if (null == mainContainerView || null == mainContainerView.getCorpNameIconContainer()) {
            return;
        }
        mainContainerView.getCorpNameIconContainer().setOnClickListener(clickListener);
    }

    public void setCorpNameIconVisible(boolean showArrow, boolean isSingleChatDetailMode) {
        if (null == mainContainerView || null == mainContainerView.getCorpNameIconContainer()) {
            return;
        }

        // The arrow takes priority over the single-chat icon; with neither flag set, the icon
        // container is removed from layout.
        if (showArrow) {
            mainContainerView.getCorpNameIconContainer().setImageResource(R.drawable.public_more_arrow_normal);
            mainContainerView.getCorpNameIconContainer().setVisibility(View.VISIBLE);
        } else if (isSingleChatDetailMode) {
            mainContainerView.getCorpNameIconContainer().setImageResource(R.drawable.bg_card_go_to_original);
            mainContainerView.getCorpNameIconContainer().setVisibility(VISIBLE);
        } else {
            mainContainerView.getCorpNameIconContainer().setVisibility(GONE);
        }
    }

    /**
     * 显示名片的背景
     *
     * @param drawable   背景
     * @param isSmallZoom 是否放大的时候
     */
    public void setCustomBackgroundDrawable(BitmapDrawable drawable, boolean isSmallZoom) {
        if (null == mainContainerView) {
            return;
        }
        // The order matters: after initZoomHelper, resetZoom sets zoomHelper back to null, so a
        // helper survives only when isSmallZoom makes enterZoomMode build it again.
        mainContainerView.setBackgroundDrawable(drawable);
        customBackgroundDrawable = drawable;
        initZoomHelper();
        this.resetZoom();
        if (isSmallZoom) {
            this.enterZoomMode();
        }
    }

    public void setCustomBackgroundId(int backgroundId) {
        customBackgroundId = backgroundId;
    }

    public void setCustomBackgroundResource(int backgroundResId) {
        // Resource ids of zero or below are ignored, along with calls made before a container
        // exists.
        if (null == mainContainerView || backgroundResId <= 0) {
            return;
        }
        mainContainerView.setBackgroundResource(backgroundResId);
        // The cached drawable comes from the container after it applied the resource, so it
        // matches what zoom will show.
        customBackgroundDrawable = this.getBgZoomDrawable();

        initZoomHelper();
    }

    public void setCustomCardId(int customCardId) {
        this.customCardId = customCardId;
    }

    public void setEmailTextView(String emailText) {
        if (null == mainContainerView || null == mainContainerView.getEmailTextView()) {
            return;
        }
        Logger.d("BusinessCardView", "setEmailTextView", "email", emailText);
        mainContainerView.setEmailTextView(emailText);
        refreshDetailMargin();
    }

    /**
     * Full zoom means no touch delegate at all, so touches reach the photo's parent directly.
     */
    public void setFullZoom() {
        setZoomDelegate(false);
    }

    public void setMainContainerBackgroundResource(int resId) {
        if (cardContainerWrap == null) {
            return;
        }
        cardContainerWrap.setBackgroundResource(resId);
    }

    public void setMobileText(String mobileText) {
        if (null == mainContainerView || null == mainContainerView.getMobileTextView()) {
            return;
        }
        Logger.d("BusinessCardView", "setMobileText", "mobile", mobileText);
        mainContainerView.setMobileText(mobileText);
        refreshDetailMargin();
    }

    public void setNickName(CharSequence nickName) {
        if (null == mainContainerView || null == mainContainerView.getNickNameTextView()) {
            return;
        }

        Logger.d("BusinessCardView", "setUserNickName", "text", nickName);
        mainContainerView.setNickName(nickName);
        refreshDetailMargin();
    }

    public void setPersonalSignature(String text) {
        if (null == mainContainerView) {
            return;
        }

        mainContainerView.setPersonalSignatureText(text);
    }

    public void setPhotoImage(String url) {
        if (null == mainContainerView || null == mainContainerView.getPhotoImageView()) {
            return;
        }

        // A null or empty url hides the photo view instead of clearing its contact.
        if (!StringUtil.isEmpty(url)) {
            mainContainerView.getPhotoImageView().setContact(url);
            mainContainerView.getPhotoImageView().setVisibility(VISIBLE);
        } else {
            mainContainerView.getPhotoImageView().setVisibility(GONE);
        }
    }

    public void setPositionText(String positionText) {
        // Defaults to a single line.
        setPositionText(positionText, 1);
    }

    public void setPositionText(String positionText, int maxLines) {
        if (null == mainContainerView || null == mainContainerView.getPositionTextView()) {
            return;
        }
        Logger.d("BusinessCardView", "setPositionText", "title", positionText, "maxLine", maxLines);
        mainContainerView.setPositionText(positionText, maxLines);
        refreshDetailMargin();
    }

    public void setQRCodeData(Bitmap bitmap) {
        // Needs bindView to have run first; unlike the container setters, there is no null check
        // on the view here.
        qrCodeImageView.setImageBitmap(bitmap);
    }

    public void setQusIconVisible(boolean visible) {
        if (null == mainContainerView || null == mainContainerView.getRealNameContainer()) {
            return;
        }

        if (visible) {
            mainContainerView.getRealNameContainer().setVisibility(View.VISIBLE);
        } else {
            mainContainerView.getRealNameContainer().setVisibility(View.GONE);
        }
    }

    public void setShareSmallQRCodeData(Bitmap bitmap) {
        sharedSmallQRCodeImageView.setImageBitmap(bitmap);
    }

    public void setSmallZoom() {
        // Installs the whole-parent touch delegate that enterZoom uses for style 7.
        setZoomDelegate(true);
    }


    /** The name the card shows now; "" before a style is set. The flag is the custom card's, as in saveThumbnails. */
    public String getNameText(boolean isCustomCard) {
        if (null == mainContainerView || null == mainContainerView.getUserNameTextView()) {
            return "";
        }
        // A null text from the view becomes "", so callers always receive a non-null string.
        CharSequence name = mainContainerView.getUserNameTextView().getText();
        return name == null ? "" : name.toString();
    }

    public void setUserName(CharSequence name, boolean isMale) {
        if (null == mainContainerView || null == mainContainerView.getUserNameTextView()) {
            return;
        }
        Logger.d("BusinessCardView", "setUserName", "text", name, "isMale", isMale);
        mainContainerView.setUserName(name, isMale);
        refreshDetailMargin();
    }

    public void setZoomActive(boolean active) {
        // Sets the flag alone; it neither builds a helper nor changes the touch delegate.
        zoomActive = active;
    }

    //setSmallZoom(), setFullZoom()
    public void setZoomDelegate(boolean isSmallZoom) {
        if (null == mainContainerView) {
            return;
        }

        final ImageView photoImageView = mainContainerView.getOriginalImageView();

        if (null == photoImageView) {
            return;
        }

        final View parentView = (View) photoImageView.getParent();

        if (null == parentView) {
            return;
        }

        // The existing delegate is always removed first, so full zoom and small zoom never leave a
        // stale one behind.
        parentView.setTouchDelegate(null);

        if (!isSmallZoom) {
            return;
        }

        // Posted to run after layout so the parent's width and height are measured; the delegate
        // rectangle covers the whole parent, starting at its own 0,0, and routes its touches to
        // the photo view.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                final ZoomTouchDelegate zoomTouchDelegate = new ZoomTouchDelegate(new Rect(0, 0, parentView.getWidth(), parentView.getHeight()), photoImageView);
                parentView.setTouchDelegate(zoomTouchDelegate);
            }
        });
    }

}
