/*
 * Shows one invoice, received as an intent extra, on a card and lets the user enlarge its barcode,
 * edit the invoice or start a scan-to-login flow. Lifecycle hooks build the screen in a fixed
 * order: initLayout inflates and keeps the root, bindView finds the views, initData reads the
 * invoice, and initView fills everything through updateView. Tapping the card's barcode animates
 * an overlay copy from the barcode's spot to the screen centre under a fading mask and then enters
 * full screen. Back or a tap on the mask runs the reverse animation. Results from the edit screen
 * (request 1) and the scanner (request 2) come back through onActivityResult.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.view.ReceiptInfoDetailCardView;
import com.tencent.wework.foundation.model.Invoice;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.LoginScannerActivity_Params;
import com.tencent.wework.voip.api.IVoip;

import unnamed.ExtraKeys;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.EnterpriseSelectionManager;

public class ReceiptInfoDetailActivity extends SuperActivity implements View.OnClickListener,
        TopBarView.OnTopBarButtonClickListener {

    /**
     * 视图控件
     */
    private TopBarView mTopBarView = null;
    /**
     * Card whose barcode image gives the start position and size for the zoom animation and
     * reports whether the barcode has loaded.
     */
    private ReceiptInfoDetailCardView cardView = null;
    private EmptyViewStub emptyGuideView;
    /**
     * Dimming layer behind the enlarged barcode; its visibility also marks the zoomed state for
     * isSwipeBackEnabled.
     */
    private View maskView;
    /**
     * Overlay that shows the same barcode URL as the card and is the view actually moved and
     * scaled.
     */
    private PhotoImageView qrCodeView;
    private View editHintView;
    private View scanLoginButton = null;

    /**
     * 数据
     */
    private Invoice invoice = null;

    /**
     * Root view inflated in initLayout; its size sets the zoom target, and it queues the delayed
     * zoom runnables.
     */
    private View mContentView;
    /**
     * Set only by setFullScreen: true once the zoom-in finishes and false as soon as zoom-out
     * starts, so onBackClick can pick its action.
     */
    private boolean mIsFullScreen;

    /**
     * The invoice goes under "key_invoice_data", the same key initData reads and the edit screen's
     * result is read from.
     */
    public static Intent createIntent(Context context, Invoice invoice) {
        Intent intent = new Intent(context, ReceiptInfoDetailActivity.class);
        intent.putExtra("key_invoice_data", invoice);
        return intent;
    }

    /**
     * 刷新空布局视图
     */
    private void refreshEmptyGuideView() {
        try {
            // The screen counts as empty when there is no invoice or the invoice has no info.
            boolean isEmpty = invoice == null || invoice.getInfo() == null;
            if (isEmpty) {
                // The stub is looked up and styled only on the first empty pass; later calls reuse
                // it.
                if (emptyGuideView == null) {
                    emptyGuideView = findViewById(2131302850);
                    emptyGuideView.setStyle(EmptyViewStub.STYLE_EMPTY);

                    // 设置空布局图标和文本
                    emptyGuideView.getEmptyView().setImage(EmptyViewStub.VIEW_ICON, 2131234449)
                        .setText(EmptyViewStub.VIEW_TEXT, 2131831208);
                }
                ViewUtils.showView(emptyGuideView);
            } else {
                ViewUtils.hideView(emptyGuideView);
            }

        } catch (Exception e) {
            Logger.error("ReceiptInfoDetailActivity", "refreshEmptyGuideView",
                e);
        }
    }

    /**
     * 填充卡片信息
     */
    private void fillInvoiceInfo() {
        // With no info the card is left untouched and the empty guide is shown instead.
        if (invoice == null || invoice.getInfo() == null) {
            return;
        }
        // Type 1 fills all six panels; type 2 shows name, telephone and the bank panel while
        // hiding tax number, address and account; any other type changes no panel and only sets
        // the barcode.
        if (invoice.getInfo().type == 1) {
            cardView.setCompanyNameLabel(ResourceUtil.getString(2131831223));
            cardView.setCompanyName(StringUtil.safeString(invoice.getInfo().title));
            cardView.setCompanyNamePanelVisible(true);
            cardView.setCompanyTaxNoLabel(ResourceUtil.getString(2131831244));
            cardView.setCompanyTaxNo(StringUtil.safeString(invoice.getInfo().invoiceNo));
            cardView.setCompanyTaxNoPanelVisible(true);
            cardView.setCompanyAddressLabel(ResourceUtil.getString(2131831211));
            cardView.setCompanyAddress(StringUtil.safeString(invoice.getInfo().address));
            cardView.setCompanyAddressPanelVisible(true);
            cardView.setCompanyTelephoneLabel(ResourceUtil.getString(2131831246));
            cardView.setCompanyTelephone(StringUtil.safeString(invoice.getInfo().phone));
            cardView.setCompanyTelephonePanelVisible(true);
            cardView.setCompanyBankLabel(ResourceUtil.getString(2131831215));
            cardView.setCompanyBank(StringUtil.safeString(invoice.getInfo().bank));
            cardView.setCompanyBankPanelVisible(true);
            cardView.setCompanyBankAccountLabel(ResourceUtil.getString(2131831213));
            cardView.setCompanyBankAccount(StringUtil.safeString(invoice.getInfo().bankId));
            cardView.setCompanyBankAccountPanelVisible(true);
        } else if (invoice.getInfo().type == 2) {
            cardView.setCompanyNameLabel(ResourceUtil.getString(2131831239));
            cardView.setCompanyName(StringUtil.safeString(invoice.getInfo().title));
            cardView.setCompanyNamePanelVisible(true);
            cardView.setCompanyTaxNoPanelVisible(false);
            cardView.setCompanyAddressPanelVisible(false);
            cardView.setCompanyTelephoneLabel(ResourceUtil.getString(2131831235));
            cardView.setCompanyTelephone(StringUtil.safeString(invoice.getInfo().phone));
            cardView.setCompanyTelephonePanelVisible(true);
            cardView.setCompanyBankLabel(ResourceUtil.getString(2131831231));
            // For type 2 the bank panel carries the email value under its own label.
            cardView.setCompanyBank(StringUtil.safeString(invoice.getInfo().email));
            cardView.setCompanyBankPanelVisible(true);
            cardView.setCompanyBankAccountPanelVisible(false);
        }

        // Card and overlay get the same URL so the enlarged image matches the small one.
        cardView.setBarCodeUrl(StringUtil.safeString(invoice.getInfo().qrcodeUrl));
        qrCodeView.setImage(StringUtil.safeString(invoice.getInfo().qrcodeUrl), 2131231264, true, true, null);
    }

    /**
     * 开启修改发票抬头页面
     */
    private void startEditInvoice() {
        // Request code 1 is the one matched in onActivityResult for edit results.
        Intent intent = ReceiptInfoEditActivity.createIntent(this, 3, invoice);
        startActivityForResult(intent, 1);
    }

    /**
     * 放大二维码
     */
    private void zoomInQrCode() {
        // Zooming is ignored until the card's barcode has loaded, since its measured size is used
        // as a divisor below.
        if (!cardView.isBarCodeLoaded()) {
            return;
        }
        // Disabling the barcode blocks repeat taps during the animation; it is re-enabled 500 ms
        // after zoom-out ends.
        cardView.getBarCodeImgView().setEnabled(false);

        maskView.clearAnimation();
        qrCodeView.clearAnimation();
        // Measuring and animating run 50 ms later on the root view's message queue.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                maskView.clearAnimation();
                qrCodeView.clearAnimation();

                View barCodeView = cardView.getBarCodeImgView();

                int[] barcodeLocation = new int[]{0, 0};
                // Window coordinates of the barcode and the top bar give the overlay's start
                // margins.
                barCodeView.getLocationInWindow(barcodeLocation);
                int[] topBarLocation = new int[]{0, 0};
                mTopBarView.getLocationInWindow(topBarLocation);

                ViewGroup.MarginLayoutParams qrCodeViewMarginParams = (ViewGroup.MarginLayoutParams) qrCodeView.getLayoutParams();
                qrCodeViewMarginParams.leftMargin = barcodeLocation[0];
                // The top margin is the barcode's window y minus the top bar's window y; e.g.
                // barcode at (40, 600) and top bar at y 75 give margins 40 and 525.
                qrCodeViewMarginParams.topMargin = barcodeLocation[1] - topBarLocation[1];

                AnimationSet animationSet = new AnimationSet(true);

                float animXFrom = 0;
                // Moves the overlay so a 200 dp square ends centred in the root; e.g. width 1080,
                // 200 dp as 600 px and leftMargin 40 give 540 - 300 - 40 = 200.
                float animXTo = mContentView.getWidth() / 2 - ResourceUtil.dp(200.0f) / 2 - qrCodeViewMarginParams.leftMargin;
                float animYFrom = 0;
                float animYTo = mContentView.getHeight() / 2 - ResourceUtil.dp(200.0f) / 2 - qrCodeViewMarginParams.topMargin;
                TranslateAnimation animation = new TranslateAnimation(animXFrom, animXTo, animYFrom, animYTo);
                animationSet.addAnimation(animation);
                // Scales from the barcode's size to 200 dp about its centre; with 600 px and a 300
                // px wide barcode the x factor is 2, and the added 0f forces float division.
                animationSet.addAnimation(new ScaleAnimation(1, (ResourceUtil.dp(200.0f) + 0f) / barCodeView.getWidth(), 1, (ResourceUtil.dp(200.0f) + 0f) / barCodeView.getHeight(), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
                animationSet.setDuration(200);
                // fillAfter keeps the overlay at its enlarged position once the 200 ms run ends.
                animationSet.setFillAfter(true);

                // The mask fades in over the same 200 ms as the barcode zoom.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(200);

                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The mask becomes visible at the start, which already blocks swipe-back.
                        maskView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // Full screen is entered only after the zoom completes, so back presses
                        // during the animation still use the normal path.
                        setFullScreen(true);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                maskView.startAnimation(alphaAnimation);
                qrCodeView.startAnimation(animationSet);
            }
        }, 50);

    }

    /**
     * 缩小二维码
     */
    private void zoomOutQrCode() {
        // Reverses zoomInQrCode and relies on the margins it stored, so it is meaningful only
        // after a zoom-in.
        maskView.clearAnimation();
        qrCodeView.clearAnimation();

        View barCodeView = cardView.getBarCodeImgView();
        ViewGroup.MarginLayoutParams qrCodeViewMarginParams = (ViewGroup.MarginLayoutParams) qrCodeView.getLayoutParams();

        AnimationSet animationSet = new AnimationSet(true);

        float animXTo = 0;
        // Same formula as the zoom-in target so the overlay starts where the zoom-in left it and
        // returns to offset 0.
        float animXFrom = mContentView.getWidth() / 2 - ResourceUtil.dp(200.0f) / 2 - qrCodeViewMarginParams.leftMargin;
        float animYTo = 0;
        float animYFrom = mContentView.getHeight() / 2 - ResourceUtil.dp(200.0f) / 2 - qrCodeViewMarginParams.topMargin;
        TranslateAnimation animation = new TranslateAnimation(animXFrom, animXTo, animYFrom, animYTo);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(new ScaleAnimation((ResourceUtil.dp(200.0f) + 0f) / barCodeView.getWidth(), 1, (ResourceUtil.dp(200.0f) + 0f) / barCodeView.getHeight(), 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        animationSet.setDuration(200);
        animationSet.setFillAfter(true);

        // Leaves full screen at the start of the zoom-out, unlike zoom-in which enters it at the
        // end.
        setFullScreen(false);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(200);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the mask at the end re-enables swipe-back and removes the mask as a click
                // target.
                maskView.setVisibility(View.INVISIBLE);

                // The barcode stays disabled another 500 ms so a quick tap cannot restart the zoom
                // straight away.
                mContentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cardView.getBarCodeImgView().setEnabled(true);
                    }
                }, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        maskView.startAnimation(alphaAnimation);
        qrCodeView.startAnimation(animationSet);
    }

    /**
     * 跳转登录二维码扫描
     */
    private void startLoginScanner() {
        // When checkVoip(true) returns true the scanner is not opened.
        if (IVoip.get().checkVoip(true)) {
            return;
        }

        // The invoice is put on the shared selection manager before the scanner starts; its result
        // returns under request code 2.
        EnterpriseSelectionManager.getInstance().setInvoice(invoice);
        LoginScannerActivity_Params params = new LoginScannerActivity_Params();
        params.fromPage = 2;
        Intent intent = MK.service(IAccount.class).obtainIntent_LoginScannerActivity(this, params);
        startActivityForResult(intent, 2);
    }

    /**
     * 设置全屏
     *
     * @param isfull true: 全屏；false：非全屏
     */
    private void setFullScreen(boolean isfull) {
        // Each branch adds one flag and clears the opposite one so both are never set together.
        mIsFullScreen = isfull;
        if (isfull) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void updateTopBarView() {
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, 2131831209);

        // Only invoices with createFrom 2 get a labelled button 128 and a hidden edit hint; all
        // others, including a missing invoice, get button 128 with no icon or text and a visible
        // hint.
        boolean isSystemInvoice = invoice != null && invoice.getInfo() != null && invoice.getInfo().createFrom == 2;
        if (isSystemInvoice) {
            mTopBarView.setButton(128, 0, 2131825476);
            ViewUtils.hideView(editHintView);
        } else {
            mTopBarView.setButton(128, 0, 0);
            ViewUtils.showView(editHintView);
        }

        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Top bar, card, then empty guide; also rerun after an edited invoice comes back.
     */
    private void updateView() {
        updateTopBarView();
        fillInvoiceInfo();
        refreshEmptyGuideView();
    }

    @Override
    public void bindView() {
        super.bindView();

        mTopBarView = (TopBarView) findViewById(2131304652);
        cardView = (ReceiptInfoDetailCardView) findViewById(2131302852);
        editHintView = findViewById(2131302851);

        scanLoginButton = findViewById(2131297229);
        scanLoginButton.setOnClickListener(this);
        maskView = findViewById(2131297071);
        qrCodeView = (PhotoImageView) findViewById(2131297072);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            invoice = getIntent().getParcelableExtra("key_invoice_data");
        }
    }

    @Override
    public View initLayout(LayoutInflater factory) {
        // The inflated root is kept in mContentView because the zoom code needs its size and
        // message queue.
        mContentView = factory.inflate(2131495640, null);
        setContentView(mContentView);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        adjustSystemStatusBar(true, ResourceUtil.getColor(2131101669), false);

        // Pushes the top bar down by the status bar height.
        ViewUtils.setMargins(mTopBarView, -1,
            ResourceUtil.getStatusBarHeight(), -1,
            -1);

        updateView();

        // Barcode and mask share onClick, which dispatches by view id together with the scan
        // button.
        cardView.getBarCodeImgView().setOnClickListener(this);
        maskView.setOnClickListener(this);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-back stays off while the mask is visible, from zoom-in start to zoom-out end.
        if (maskView != null && maskView.getVisibility() == View.VISIBLE) {
            return false;
        } else {
            return super.isSwipeBackEnabled();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From the edit screen, result 1 closes this screen and result 2 swaps in the returned
        // invoice if one is present, then refreshes either way.
        if (1 == requestCode) {
            switch (resultCode) {
                case 1:
                    finish();
                    break;
                case 2:
                    if (data != null) {
                        Invoice input = data.getParcelableExtra("key_invoice_data");
                        if (input != null) {
                            this.invoice = input;
                        }
                    }

                    updateView();
                    break;
                default:
                    break;
            }
        } else if (2 == requestCode) {
            // RESULT_OK passes the current invoice to the confirm screen, RESULT_FIRST_USER passes
            // null, and other results or missing data do nothing.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String loginInfo = data.getStringExtra(ExtraKeys.RESULT_STRING_EXTRA);
                Intent intent = ReceiptInfoConfirmActivity.newIntent(this, invoice, loginInfo);
                startActivity(intent);
            } else if (resultCode == Activity.RESULT_FIRST_USER && data != null) {
                String loginInfo = data.getStringExtra(ExtraKeys.RESULT_STRING_EXTRA);
                Intent intent = ReceiptInfoConfirmActivity.newIntent(this, null, loginInfo);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBackClick() {
        // While zoomed in, back shrinks the barcode instead of leaving.
        if (mIsFullScreen) {
            zoomOutQrCode();
        } else {
            super.onBackClick();
        }
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == 2131297229) {
            startLoginScanner();
        } else if (id == 2131297070) {
            zoomInQrCode();
        } else if (id == 2131297071) {
            zoomOutQrCode();
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button 1 acts as back and button 128 opens the editor; other ids are ignored.
        switch (buttonId) {
            case 1: {
                onBackClick();
            }
            break;
            case 128: {
                startEditInvoice();
            }
            break;
        }
    }
}
