/*
 * Card that shows a corporation name, a QR code image loaded from a URL, and either a red-envelope
 * tip or a line of wording under it. setQrCode drops the URL from the memory cache and asks the
 * image loader for it. The drawable can come back as the return value or through the load
 * callback, and both paths go through checkAndFix. If the sampled pixels are all zero, checkAndFix
 * spends the view's one retry on a reload with a cache-busting parameter. Views are looked up in
 * bindView, which must run before any setter.
 */
package com.tencent.wework.enterprisemgr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import unnamed.Callback3;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class EnterpriseQrcodeView2 extends BaseLinearLayout {

    /**
     * Allows one reload per view instance. checkAndFix clears it and nothing in this class sets it
     * back, so a second blank bitmap is displayed as it is.
     */
    private boolean haveFixChance = true;
    private TextView corpNameView;
    private View hongBaoTipContainer;
    private View hongBaoWordingView;
    private TextView hongBaoTipContent;
    private PhotoImageView qrCodeImage;
    private View hongBaoPanel;
    private TextView hongBaoTipLabel;
    private TextView wordingView;

    public EnterpriseQrcodeView2(Context context) {
        super(context);
    }

    public EnterpriseQrcodeView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A bitmap counts as blank when it is null, has no area, or the colors of 20 randomly chosen
     * pixels sum to zero. Twenty transparent samples give 0 and true. Twenty opaque black samples,
     * each -16777216 as an int, give -335544320 and false. Because the samples are random,
     * repeated calls on a mostly blank image can disagree.
     */
    private static boolean isBitmapEmpty(Bitmap bt) {
        if (bt == null) {
            return true;
        } else {
            if (bt.getWidth() <= 0 || bt.getHeight() <= 0) {
                return true;
            }
            int colorCount = 0;
            for (int i = 0; i < 20; i++) {
                int x = (int) (Math.random() * (double) (bt.getWidth() - 1));
                int y = (int) (Math.random() * (double) (bt.getHeight() - 1));

                int color = bt.getPixel(x, y);
                Logger.v("EnterpriseQrcodeView2", "EnterpriseQrcodeView2.isBitmapEmpty", x, y, color);
                colorCount += color;
            }
            Logger.v("EnterpriseQrcodeView2", "EnterpriseQrcodeView2.isBitmapEmpty", "colorCount", colorCount);
            if (colorCount == 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns true only when it has started a replacement load: the bitmap exists, it looks blank,
     * and the retry is still unused. On true the caller must neither show the drawable nor call
     * the callback. The same callback is passed on, so the caller gets the second attempt's
     * outcome instead.
     */
    private boolean checkAndFix(BitmapDrawable drawable, String url, Callback3 callback) {
        Logger.v("EnterpriseQrcodeView2", "EnterpriseQrcodeView2.checkAndFix-----",
                (drawable == null) ? "null" : "notNull",
                "url", url,
                "haveFixChance", haveFixChance);
        boolean ret = false;
        if (drawable == null ||
                drawable.getBitmap() == null ||
                !isBitmapEmpty(drawable.getBitmap()) || !haveFixChance) {
            ret = false;
        } else {

            // The flag is cleared before the reload, so the nested setQrCode, whose results come
            // back through this method, cannot start another retry.
            haveFixChance = false;

            ret = true;
            //bitmap是空的 先清下缓存 重新加载
            Logger.v("EnterpriseQrcodeView2", "EnterpriseQrcodeView2.onCallBack", "bitmap is empty");

            // A new r parameter holding the current milliseconds makes the URL differ from the
            // cached one. Appending with & requires that the URL already has a query part.
            setQrCode(url + "&r=" + System.currentTimeMillis(), callback);

        }
        Logger.v("EnterpriseQrcodeView2", "EnterpriseQrcodeView2.checkAndFix", "ret", ret);
        return ret;
    }

    @Override
    public void bindView() {
        super.bindView();
        this.corpNameView = (TextView) findViewById(R.id.u4);
        this.hongBaoTipContainer = findViewById(R.id.ab2);
        this.hongBaoWordingView = findViewById(R.id.ab3);
        this.hongBaoTipContent = (TextView) findViewById(R.id.ab4);
        this.qrCodeImage = (PhotoImageView) findViewById(R.id.b36);
        this.hongBaoPanel = findViewById(R.id.b6l);
        this.hongBaoTipLabel = (TextView) findViewById(R.id.b6m);
        this.wordingView = (TextView) findViewById(R.id.b99);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.a4f, this);
    }

    public void setCorpName(String corpName) {
        this.corpNameView.setText(corpName);
    }

    /**
     * Shows the placeholder first and loads with no callback, so a failed load leaves the
     * placeholder on screen.
     */
    public void setQrCode(String url) {
        this.qrCodeImage.setImage(null, R.drawable.aoz, null);
        setQrCode(url, null);
    }

    public void setQrCode(final String url, final Callback3 callback) {
        Logger.v("EnterpriseQrcodeView2", "EnterpriseQrcodeView2.setQrCode-----",
                url,
                "callback", (callback == null) ? "null" : "notNull");
        // Removing the memory-cache entry first stops an earlier copy of this URL from being
        // reused from memory.
        ImageLoader2.getInstance().getMemoryCache().remove(url);//先清缓存
        BitmapDrawable drawable = null;
        drawable = ImageLoader2.getInstance().loadImage(url, null,
                new ImageLoadCallback() {
                    @Override
                    public void onCallBack(Object key, int errCode, BitmapDrawable bd) {
                        Logger.v("EnterpriseQrcodeView2", "EnterpriseQrcodeView2.loadImageWithoutCache.onCallBack",
                                "key", (key == null) ? "null" : key,
                                "errCode", errCode,
                                "bd", (bd == null) ? "null" : "notNull");

                        // A null drawable reports false. When checkAndFix started a reload, the
                        // method returns early and leaves the result to that reload.
                        if (bd != null) {

                            if (checkAndFix(bd, url, callback)) {
                                Logger.v("EnterpriseQrcodeView2", "EnterpriseQrcodeView2.loadImageWithoutCache.onCallBack",
                                        "需要修复");
                                return;
                            }

                            qrCodeImage.setImageDrawable(bd);
                            if (callback != null) {
                                callback.call(true);
                            }
                        } else if (callback != null) {
                            callback.call(false);
                        }
                    }
                });

        Logger.v("EnterpriseQrcodeView2", "EnterpriseQrcodeView2.setQrCode",
                "返回值 bd",
                "bd", (drawable == null) ? "null" : "notNull");

        // A null return here is not treated as failure; the outcome is left to onCallBack.
        if (drawable != null) {

            if (checkAndFix(drawable, url, callback)) {
                Logger.v("EnterpriseQrcodeView2", "EnterpriseQrcodeView2.setQrCode 同步返回值",
                        "需要修复");
                return;
            }

            qrCodeImage.setImageDrawable(drawable);
            if (callback != null) {
                callback.call(true);
            }
        }
    }


    /**
     * Showing the tip reveals the tip block and its label and hides the panel and the wording
     * line; hiding does the reverse. While shown, hongBaoWordingView is hidden only when the
     * red-envelope module reports changed wording, the label gets an alternate string for an
     * education-industry corporation, and the tip body is formatted with the red-envelope name.
     * The hide branch leaves hongBaoWordingView and the label text as they were.
     */
    public void setShowHongBaoTip(boolean show) {
        hongBaoTipContainer.setVisibility(show ? View.VISIBLE : View.GONE);

        if (show) {
            hongBaoTipLabel.setVisibility(View.VISIBLE);
            hongBaoPanel.setVisibility(View.GONE);
            wordingView.setVisibility(View.GONE);
            if (IRedenvelope.get().hasHbChangeWording()) {
                hongBaoWordingView.setVisibility(View.GONE);
            }

            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                hongBaoTipLabel.setText(R.string.am3);
            }

            hongBaoTipContent.setText(ResourceUtil.getString(R.string.agg, IRedenvelope.get().getItilEnterpriseRedEnvelopeName(true)));
        } else {
            hongBaoTipLabel.setVisibility(View.GONE);
            hongBaoPanel.setVisibility(View.VISIBLE);
            wordingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the default wording first, then replaces it with keywords[0] when that entry has text.
     * For {"", "x"} the default stays, because only index 0 is checked.
     */
    public void setWording(String[] keywords) {
        wordingView.setText(R.string.l4);
        if (keywords != null && keywords.length > 0 && !TextUtils.isEmpty(keywords[0])) {
            wordingView.setText(keywords[0]);
        }
    }
}
