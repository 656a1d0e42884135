/*
 * Shows the launch splash screen: a company logo and short name that fade in, an optional badge,
 * and an optional promotional image read from a splash file. initLayout inflates the root and
 * bindView looks up the views. initData needs those views because it hides the logo and name, and
 * it creates the handler that initView and startAnimation post to. initView chooses a logo from
 * the disk cache, the image loader or a three-second fallback, then starts the fade. When the fade
 * ends the main screen opens, unless the user tapped the promotional image; in that case a web
 * page opens first and its result leads to the main screen.
 */
package com.tencent.wework.launch;

import com.tencent.wework.R;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.EnterpriseImageView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.login.api.IAccount;

import unnamed.BitmapUtil;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.SplashInfo;

/**
 * The splash info has to be set through setSplashInfo before initData and refreshView run, or the
 * extra delay and the promotional image are skipped.
 */
public class LaunchSplashDefaultFragment extends LaunchSplashBaseFragment {
    private static String TAG = "LaunchSplashDefaultFragment";
    protected ImageView backgroundImage;
    protected ImageView badgeView;
    protected ViewGroup logoContainer;
    private ImageView adBackground;
    private ImageView adImageView;
    private View adContainer;
    private View contentView;
    private EnterpriseImageView logoView = null;
    private TextView nameText = null;
    private Handler handler;
    /**
     * This listener is attached only to the outer animatorSet. The start callback reveals the logo
     * and name that resetViews left invisible. The end callback moves on to the main screen.
     */
    private  Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(Animator animator) {
        }
        @Override
        public void onAnimationEnd(Animator animator) {
            Logger.d(LaunchSplashDefaultFragment.TAG, "onAnimationEnd");
            // clickedJump is checked so that a tap on the promotional image does not also trigger
            // the normal jump when the fade finishes.
            if (animator == LaunchSplashDefaultFragment.this.animatorSet && !LaunchSplashDefaultFragment.this.clickedJump) {
                LaunchSplashDefaultFragment.this.jumpMainActivity2(0);
            }
        }
        @Override
        public void onAnimationRepeat(Animator animator) {
        }
        @Override
        public void onAnimationStart(Animator animator) {
            Logger.d(LaunchSplashDefaultFragment.TAG, "onAnimationStart");
            if (animator == LaunchSplashDefaultFragment.this.animatorSet) {
                LaunchSplashDefaultFragment.this.logoView.setVisibility(View.VISIBLE);
                LaunchSplashDefaultFragment.this.nameText.setVisibility(View.VISIBLE);
            }
        }
    };
    private SplashInfo splashInfo = null;
    /**
     * Set to 500 in initData when a valid splash is present. It is added to each fade duration
     * that createFadeAnimator sets.
     */
    private long extraDelay = 0L;
    private AnimatorSet animatorSet = null;
    /**
     * Pixel width of the corporate short name, measured in initView and logged there.
     */
    private float nameWidth = 0.0F;
    /**
     * Becomes true once the promotional image is tapped. From then on, the animation end and the
     * startup-failure path no longer open the main screen.
     */
    private boolean clickedJump = false;
    /**
     * Logo decoded from the image cache file in initView. When it is non-null, the loader callback
     * leaves the views alone.
     */
    private BitmapDrawable logoDrawable;
    /**
     * One-shot guard. startAnimation clears it, so the logo and text are animated at most once,
     * even if setLogoAndText is reached several times.
     */
    boolean mAnimate = true;
    private  void setLogoAndText(BitmapDrawable bitmapDrawable, boolean isProfileLogin, String corpShortName, String loginUserName, String corpName) {
        // Scales the logo by screen density over three. For example, density 3.0 gives scale 1.0
        // and density 2.0 gives about 0.67.
        float min =ResourceUtil.getDensity() / 3.0f;
        this.logoView.setScaleX(min);
        this.logoView.setScaleY(min);
        // Without a profile login, fixed resources are used for the logo and text. With one, the
        // given drawable is used if non-null, and the corporate short name is shown.
        if (!isProfileLogin) {
            this.logoView.setImageResource(2131235808);
            this.nameText.setText(2131834382);
        } else {
            if (bitmapDrawable != null) {
                this.logoView.setImageDrawable(bitmapDrawable);
            }
            this.nameText.setText(corpShortName);
        }
        startAnimation();
    }
    private Animator createFadeAnimator (View view, int durationMs){
        Animator fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f});
        // Stretches the requested duration by extraDelay. For example, 1000 becomes 1500 when a
        // valid splash was present at initData.
        fadeAnimator.setDuration(((long) durationMs) + this.extraDelay);
        fadeAnimator.setInterpolator(new DecelerateInterpolator());
        return fadeAnimator;
    }
    private void resetViews () {
        // Alpha starts at zero so the fade animators can raise it to one. The logo and name stay
        // invisible until the animator set's start callback.
        this.logoView.setAlpha(0.0f);
        this.nameText.setAlpha(0.0f);
        this.contentView.setAlpha(0.0f);
        this.logoView.setVisibility(View.INVISIBLE);
        this.nameText.setVisibility(View.INVISIBLE);
    }
    private void buildAnimator () {
        AnimatorSet unusedSet = new AnimatorSet();
        unusedSet.setInterpolator(new AccelerateDecelerateInterpolator());
        unusedSet.setDuration(1000L);
        // Fades the logo, name and content together. The outer animatorSet wraps them so the
        // listener can recognise it by identity.
        AnimatorSet fadeSet = new AnimatorSet();
        fadeSet.setInterpolator(new DecelerateInterpolator());
        fadeSet.setDuration(1000L);
        fadeSet.playTogether(new Animator[]{
                createFadeAnimator(this.logoView, 1000),
                createFadeAnimator(this.nameText, 1000),
                createFadeAnimator(this.contentView, 1000)
        });
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(new Animator[]{fadeSet});
        this.animatorSet.addListener(this.animatorListener);
    }
    private boolean isValid () {
        // Null-safe, so a fragment that never got setSplashInfo is simply treated as having no
        // splash.
        return this.splashInfo != null && this.splashInfo.valid;
    }
    private void startAnimation () {
        if (this.mAnimate) {
            this.mAnimate = false;
            try {
                buildAnimator();
                this.animatorSet.start();
            } catch (Throwable unused) {
                // Animation could not start: leave the splash screen directly.
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!LaunchSplashDefaultFragment.this.clickedJump) {
                            LaunchSplashDefaultFragment.this.jumpMainActivity2(0);
                        }
                    }
                });
            }
        }
    }

    public void setSplashInfo(SplashInfo splashInfo) {
        this.splashInfo = splashInfo;
    }

    @Override
    public void bindView() {
        super.bindView();
        this.logoView = (EnterpriseImageView) this.mRootView.findViewById(R.id.esx);
        this.nameText = (TextView) this.mRootView.findViewById(R.id.a38);
        this.contentView = this.mRootView.findViewById(R.id.df1);
        this.logoContainer = (ViewGroup) this.mRootView.findViewById(R.id.dd0);
        this.backgroundImage = (ImageView) this.mRootView.findViewById(R.id.dcz);
        this.badgeView = (ImageView) this.mRootView.findViewById(R.id.dgp);
        this.adContainer = this.mRootView.findViewById(R.id.esq);
        this.adImageView = (ImageView) this.mRootView.findViewById(R.id.esp);
        this.adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does anything only when there is a valid splash with a non-blank jump URL.
                // In that case it marks clickedJump, reports the click, and opens the web page
                // with request code 999.
                if (LaunchSplashDefaultFragment.this.isValid() && LaunchSplashDefaultFragment.this.splashInfo.jumpUrl != null && !LaunchSplashDefaultFragment.this.splashInfo.jumpUrl.trim().equals("")) {
                    Logger.v(LaunchSplashDefaultFragment.TAG, "LoginWxAuthActivity.onClick", "jump url");
                    LaunchSplashDefaultFragment.this.clickedJump = true;
                    JsWebLauncher.WebLaunchParam launchParam = new JsWebLauncher.WebLaunchParam();
                    launchParam.url = LaunchSplashDefaultFragment.this.splashInfo.jumpUrl;
                    Intent webIntent = JsWebLauncher.buildWebIntent(LaunchSplashDefaultFragment.this.getActivity(), launchParam);
                    MK.service(IAccount.class).CustomSlashPageHelper_reportClicked();
                    LaunchSplashDefaultFragment.this.startActivityForResult(webIntent, 999);
                }
            }
        });
        this.adBackground = (ImageView) this.mRootView.findViewById(R.id.fav);
    }
    protected void setBackgroundImage() {
        // Protected, so a subclass can supply its own background. initView calls it after the
        // background view is shown.
        this.backgroundImage.setImageResource(2131234567);
    }
    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // The handler is bound to the main looper, so posted runnables run on the UI thread, where
        // the views can be touched.
        this.handler = new Handler(Looper.getMainLooper());

        resetViews();
        // This reads splashInfo at this moment. A later setSplashInfo call does not change
        // extraDelay.
        if (isValid()) {
            this.extraDelay = 500L;
        }
    }
    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        super.initLayout(layoutInflater);
        this.mRootView = layoutInflater.inflate(2131494721, null);
        return this.mRootView;
    }

    @Override
    public void initView() {
        super.initView();
        boolean isCurrentProfileLogin = MK.service(IAccount.class).isCurrentProfileLogin();
        // Without a profile login, the URL, user name and short name are all empty strings, so the
        // cache lookup and loader receive an empty URL.
        String currentCorpLogoUrl =  isCurrentProfileLogin ?IEnterpriseMgr.get().getCurrentCorpLogoUrl() : "";
        String loginUserName =  isCurrentProfileLogin ? MK.service(IAccount.class).getLoginUserName() : "";
        String currentCorpShortName = isCurrentProfileLogin ? IEnterpriseMgr.get().getCurrentCorpShortName() : "";
        this.nameWidth = this.nameText.getPaint().measureText(currentCorpShortName);
        Logger.d(TAG, "initView", Float.valueOf(this.nameWidth), loginUserName, currentCorpShortName, currentCorpLogoUrl);
        String filePath = ImageLoader2.getInstance().getCacheManager().getFilePath(ImageLoader2.getInstance().buildCacheKey(currentCorpLogoUrl, 3, false));
        if (FileUtil.isFileExist(filePath)) {
            // Decodes the cached logo file, scaled against the screen width. If the decode yields
            // null, logoDrawable stays null and the loader and timer path decides the logo.
            Bitmap logoBitmap = BitmapUtil.decodeScaled(filePath, ((float) ResourceUtil.getScreenWidth()) * 1.0f, null);
            if (logoBitmap != null) {
                try {
                    this.logoDrawable = new BitmapDrawable(ResourceUtil.appContext.getResources(), logoBitmap);
                } catch (Throwable th) {
                    Logger.t(TAG, "initView t", th);
                }
            }
        }
        final ImageLoadCallback logoCallback = new ImageLoadCallback() {
            @Override
            public void onCallBack(Object key, int status, BitmapDrawable bitmapDrawable) {
                // Clears every pending runnable on the handler, including the three-second
                // fallback, so a timely load stops the fallback from running too.
                LaunchSplashDefaultFragment.this.handler.removeCallbacksAndMessages(null);
                Object[] logArgs = new Object[4];
                logArgs[0] = "initView setLogoAndText bitmapDrawable";
                logArgs[1] = bitmapDrawable != null;
                logArgs[2] = "mLogoDrawable";
                logArgs[3] = LaunchSplashDefaultFragment.this.logoDrawable != null;
                Logger.o(LaunchSplashDefaultFragment.TAG, logArgs);
                // Acts only when no cached drawable was found; otherwise the views were already
                // set from the cache below.
                if (LaunchSplashDefaultFragment.this.logoDrawable == null) {
                    LaunchSplashDefaultFragment.this.setLogoAndText(bitmapDrawable, isCurrentProfileLogin, currentCorpShortName, loginUserName, currentCorpShortName);
                }
            }
        };
        // Falls back to the default logo if the download takes too long.
        Runnable failedRunnable = new Runnable() {
            @Override
            public void run() {
                Logger.d(LaunchSplashDefaultFragment.TAG, "initView failedRunnable");
                // Calls the same callback with a null drawable. setLogoAndText then keeps the logo
                // view's current image and still shows the short name and starts the animation.
                logoCallback.onCallBack(currentCorpLogoUrl, 1, null);
            }
        };
        // The fallback timer is needed only when nothing was found in the cache. A cached logo is
        // shown right away below.
        if (this.logoDrawable == null) {
            this.handler.postDelayed(failedRunnable, 3000L);
        }
        // The drawable returned here is only logged. The views are set from the cache or from
        // logoCallback.
        BitmapDrawable bd = ImageLoader2.getInstance().loadBitmap(currentCorpLogoUrl, 3, null, logoCallback);
        Object[] logArgs = new Object[10];
        logArgs[0] = "initView isCurrentProfileLogin";
        logArgs[1] = Boolean.valueOf(isCurrentProfileLogin);
        logArgs[2] = "bd";
        logArgs[3] = Boolean.valueOf(bd != null);
        logArgs[4] = "mLogoDrawable";
        logArgs[5] = Boolean.valueOf(this.logoDrawable != null);
        logArgs[6] = "isFileExist";
        logArgs[7] = Boolean.valueOf(FileUtil.isFileExist(filePath));
        logArgs[8] = "logoImagePath";
        logArgs[9] = filePath;
        Logger.o(TAG, logArgs);
        // A logged-in profile with no cached logo waits for the loader callback or the fallback.
        // Without a login, the default logo and text are applied immediately.
        if (isCurrentProfileLogin) {
            BitmapDrawable bitmapDrawable = this.logoDrawable;
            if (bitmapDrawable != null) {
                setLogoAndText(bitmapDrawable, isCurrentProfileLogin, currentCorpShortName, loginUserName, currentCorpShortName);
            }
        } else {
            setLogoAndText(this.logoDrawable, false, currentCorpShortName, loginUserName, currentCorpShortName);
        }
        // The financial check takes priority over the education one; if neither applies, the badge
        // is hidden.
        if (IEnterpriseMgr.get().isFinancialCorp()) {
            ViewUtils.show(this.badgeView);
            this.badgeView.setImageResource(2131233676);
        } else if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            ViewUtils.show(this.badgeView);
            this.badgeView.setImageResource(2131232331);
        } else {
            ViewUtils.hide(this.badgeView);
        }
        ViewUtils.show(this.logoContainer);
        ViewUtils.show(this.backgroundImage);
        ViewUtils.hide(this.adBackground);
        setBackgroundImage();
        refreshView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the request code used by the promotional image click. Returning from that page
        // opens the main screen.
        if (requestCode == 999) {
            Logger.d(TAG, "jumpMainActivity");
            jumpMainActivity2(0);
        }
    }

    /**
     * The body is empty and super is not called, so any base-class handling of focus changes is
     * skipped here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void refreshView() {
        super.refreshView();
        ViewUtils.show(this.nameText);
        ViewUtils.show(this.contentView);
        // With a valid splash, the file is decoded with a size limit. Any decode error leaves the
        // bitmap null, which takes the fallback branch.
        if (isValid()) {
            this.adBackground.setVisibility(View.GONE);
            Bitmap bitmap = null;
            try {
                bitmap = BitmapUtil.decodeFile(this.splashInfo.filename, 8294400);
            } catch (Throwable th) {
            }
            Logger.d(TAG, "refreshView", bitmap);
            if (bitmap == null) {
                // INVISIBLE keeps the layout space of the promotional area while hiding it. The
                // same state is set when there is no valid splash.
                this.adContainer.setVisibility(View.INVISIBLE);
                this.adBackground.setImageResource(2131231998);
                return;
            }
            this.adBackground.setImageResource(2131231997);
            this.adContainer.setVisibility(View.VISIBLE);
            this.adImageView.setImageBitmap(bitmap);
            return;
        }
        this.adBackground.setVisibility(View.GONE);
        this.adContainer.setVisibility(View.INVISIBLE);
        this.adBackground.setImageResource(2131231998);
    }
}
