/*
 * Shows a holiday splash screen: a background image loaded from the cached unit URL, plus either a
 * default block with the corporate name and logo (unitStyle 0) or separately positioned corporate
 * name, user name, avatar and logo items, all faded in together when the window first gains focus.
 * The splash's displayTime schedules an automatic move to the main screen unless a tap has already
 * navigated. A tap is routed by jumpType to the main screen, a web page or an enterprise app page.
 * Show time and the show and click counts are persisted per splashId through ConfigFactory.
 * splashInfo must be set through setHolidaySplashInfo before initData and initView read it.
 */
package com.tencent.wework.launch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.views.EnterpriseImageView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.pb.Corpinfo.SplashScreen.DisplayUnit.DisplayItem;
import com.tencent.wework.launch.HolidaySplashPageHelper.HolidaySplashInfo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppItemData;
import unnamed.ConfigFactory;
import unnamed.AvatarLoader;
import unnamed.BitmapUtil;
import unnamed.EnterpriseAppMainHelper;
import unnamed.EnterpriseAppMainCallback;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;

/**
 * initData calls hideViewsForAnimation, which dereferences every bound view, so bindView must run
 * before initData.
 */
public class LaunchSplashHolidayFragment extends LaunchSplashBaseFragment {
    private static final String TAG = "LaunchSplashHolidayFragment.corefee";
    private EnterpriseImageView corpLogoView = null;
    private TextView corpNameView = null;
    private PhotoImageView userAvatarView = null;
    private TextView userNameView = null;
    private View defaultStyleContainer = null;
    private EnterpriseImageView secondCorpLogoView = null;
    private TextView secondCorpNameView = null;
    private ImageView decorImageView = null;
    private ImageView splashImageView = null;
    /**
     * Set by setHolidaySplashInfo. When it is null, getJumpType returns 0, taps are ignored, and
     * refreshView applies nothing.
     */
    HolidaySplashInfo splashInfo = null;
    private EnterpriseAppMainHelper enterpriseAppHelper;
    /**
     * Keyed by the decimal text of each app id, so a jumpTo string must use that form for
     * jumpToAppPage to find the app. Entries are only added or replaced, never removed.
     */
    private Map<String, AppItemData> enterpriseAppMap = new HashMap();
    private AnimatorSet animatorSet = null;
    /**
     * Added to every fade-in duration. It is 0 until initData sets it to 500, so fades created
     * after that run 1000 ms.
     */
    private long animationDelay = 0;
    /**
     * Set once a tap has navigated or tried to. It makes the display timer skip its jump, and
     * makes onResume go to the main screen when the user comes back.
     */
    private boolean jumpHandled = false;
    /**
     * Called by the enterprise app helper that initData creates for jumpType 3. It rebuilds a map
     * from the helper's current list and merges it into enterpriseAppMap.
     */
    private EnterpriseAppMainCallback enterpriseAppListener = new EnterpriseAppMainCallback() {
        public void onEnterpriseAppDataChanged(boolean appInstalledStateChanged) {
            List<AppItemData> appItems = LaunchSplashHolidayFragment.this.enterpriseAppHelper.getAppList();
            String tag = LaunchSplashHolidayFragment.TAG;
            String event = "onEnterpriseAppDataChanged()";
            Object[] logArgs = new Object[3];
            logArgs[0] = event;
            logArgs[1] = Boolean.valueOf(appInstalledStateChanged);
            logArgs[2] = appItems == null ? "null" : Integer.valueOf(appItems.size());
            Logger.d(tag, logArgs);
            Map<String, AppItemData> newMap = new HashMap();
            if (appItems != null) {
                for (AppItemData appItem : appItems) {
                    // String.valueOf turns the numeric app id into the same String form that
                    // jumpToAppPage receives from splash.jumpTo.
                    newMap.put(String.valueOf(appItem.getAppId()), appItem);
                    String itemTag = LaunchSplashHolidayFragment.TAG;
                    String itemEvent = "onEnterpriseAppDataChanged()";
                    Object[] itemLogArgs = new Object[2];
                    itemLogArgs[0] = itemEvent;
                    itemLogArgs[1] = appItem.appName;
                    Logger.d(itemTag, itemLogArgs);
                }
            }
            // putAll merges rather than replaces, so apps from earlier callbacks remain and a
            // repeated id is overwritten by the newer item.
            LaunchSplashHolidayFragment.this.enterpriseAppMap.putAll(newMap);
        }
    };
    /**
     * Cleared by startAnimationOnce, so the entrance animation runs only on the first focus gain.
     */
    boolean mAnimate = true;
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        public void onAnimationStart(Animator animator) {
            Logger.d(LaunchSplashHolidayFragment.TAG, "onAnimationStart");
            // Makes the six content views visible as the set starts. They are still at alpha 0, so
            // views with no animator in the set stay unseen, and decorImageView stays hidden.
            if (animator == LaunchSplashHolidayFragment.this.animatorSet) {
                LaunchSplashHolidayFragment.this.corpLogoView.setVisibility(View.VISIBLE);
                LaunchSplashHolidayFragment.this.corpNameView.setVisibility(View.VISIBLE);
                LaunchSplashHolidayFragment.this.userAvatarView.setVisibility(View.VISIBLE);
                LaunchSplashHolidayFragment.this.userNameView.setVisibility(View.VISIBLE);
                LaunchSplashHolidayFragment.this.secondCorpLogoView.setVisibility(View.VISIBLE);
                LaunchSplashHolidayFragment.this.secondCorpNameView.setVisibility(View.VISIBLE);
            }
        }

        public void onAnimationEnd(Animator aniamtor) {
            Logger.d(LaunchSplashHolidayFragment.TAG, "onAnimationEnd");
        }

        public void onAnimationCancel(Animator aniamtor) {
        }

        public void onAnimationRepeat(Animator aniamtor) {
        }
    };

    private void setViewPosition(ImageView view, int x, int y) {
        if (view != null) {
            view.setX((float) x);
            view.setY((float) y);
        }
    }

    /**
     * x and y are pixels. The size goes through setTextSize(float), whose default unit is sp, and
     * the color is wrapped in a single-state ColorStateList.
     */
    private void setTextViewStyle(TextView view, int x, int y, int sz, int color) {
        if (view != null) {
            view.setX((float) x);
            view.setY((float) y);
            view.setTextSize((float) sz);
            view.setTextColor(ColorStateList.valueOf(color));
        }
    }

    private void setTextValue(TextView view, String placeholder, String value) {
        view.setText(value);
    }

    /**
     * Fills both corp name views with the current corporate short name when logged in, otherwise
     * with the fallback string resource. Only when a DisplayItem is given is corpNameView also
     * repositioned and styled.
     */
    private void applyCorpNameView(DisplayItem item) {
        boolean logined = MK.service(IAccount.class).isCurrentProfileLogin();
        String userName = "";
        if (logined) {
            userName = MK.service(IAccount.class).getLoginUserName();
        }
        String corpName = "";
        if (logined) {
            corpName = IEnterpriseMgr.get().getCurrentCorpShortName();
        }
        String tag = TAG;
        String event = "initCorpNameView()";
        Object[] logArgs = new Object[2];
        logArgs[0] = event;
        logArgs[1] = corpName;
        Logger.d(tag, logArgs);
        // Also covers the logged-out case, where corpName stays as the empty string set above.
        if (TextUtils.isEmpty(corpName)) {
            this.corpNameView.setText(R.string.hv);
            this.secondCorpNameView.setText(R.string.hv);
        } else {
            setTextValue(this.secondCorpNameView, userName, corpName);
            setTextValue(this.corpNameView, userName, corpName);
        }
        if (item != null) {
            String itemTag = TAG;
            String itemEvent = "updateCorpNameView()";
            Object[] itemLogArgs = new Object[5];
            itemLogArgs[0] = itemEvent;
            itemLogArgs[1] = Integer.valueOf(item.layoutX);
            itemLogArgs[2] = Integer.valueOf(item.layoutY);
            itemLogArgs[3] = Integer.valueOf(item.size);
            itemLogArgs[4] = Integer.valueOf(item.textColor);
            Logger.d(itemTag, itemLogArgs);
            // force an opaque alpha channel on the configured color
            setTextViewStyle(this.corpNameView, ResourceUtil.dip2px(item.layoutX), ResourceUtil.dip2px(item.layoutY), item.size, -16777216 | item.textColor);
        }
    }

    /**
     * Animates alpha from 0 to 1 on a decelerating curve. The duration is durationMs plus
     * animationDelay, e.g. 500 + 500 = 1000 ms once initData has run.
     */
    private Animator createFadeInAnimator(View view, int durationMs) {
        Animator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f});
        animator.setDuration(((long) durationMs) + this.animationDelay);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    /**
     * Decodes the cached corporate logo file. On failure, corpLogoView is hidden and
     * secondCorpLogoView gets no image. When logged out, an empty URL is passed to the cache
     * lookup.
     */
    private void applyCorpLogoView(DisplayItem item) {
        boolean logined = MK.service(IAccount.class).isCurrentProfileLogin();
        String imageUrl = "";
        if (logined) {
            imageUrl = IEnterpriseMgr.get().getCurrentCorpLogoUrl();
        }
        String imagePath = ImageLoader2.getInstance().getCachedPath(imageUrl, false);
        Logger.d(TAG, "initCorpLogoView()", imageUrl, imagePath);
        Bitmap bitmap = null;
        try {
            // Catching Throwable also covers Errors such as out-of-memory, so an unreadable file
            // falls through to the null-bitmap path instead of ending the splash.
            bitmap = BitmapUtil.decodeFile(imagePath, 8294400);
        } catch (Throwable e) {
            Logger.e(TAG, "Exception initCorpLogoView()", e);
        }
        if (bitmap == null) {
            Logger.t(TAG, "initCorpLogoView", "bitmap is null");
            this.corpLogoView.setVisibility(View.INVISIBLE);
        } else {
            this.corpLogoView.setImageBitmap(bitmap);
            this.secondCorpLogoView.setImageBitmap(bitmap);
        }
        // Only corpLogoView is moved. secondCorpLogoView keeps its layout position from the
        // default container.
        if (item != null) {
            Logger.d(TAG, "updateCorpLogoView()", Integer.valueOf(item.layoutX), Integer.valueOf(item.layoutY));
            setViewPosition(this.corpLogoView, ResourceUtil.dip2px(item.layoutX), ResourceUtil.dip2px(item.layoutY));
        }
    }

    /**
     * Shows the logged-in user's avatar from the avatar cache and, when a DisplayItem is given,
     * moves the view to the item's converted position.
     */
    private void applyUserAvatarView(DisplayItem item) {
        String loginUserHeadUrl = MK.service(IAccount.class).getLoginUserHeadUrl();
        // With no head URL, the view gets an empty contact and no file is decoded, so its
        // visibility is left as hideViewsForAnimation set it.
        if (StringUtil.isEmpty(loginUserHeadUrl)) {
            this.userAvatarView.setContact("");
        } else {
            String userAvatarPath = AvatarLoader.getInstance().getAvatarPath(loginUserHeadUrl, 1, false);
            Logger.d(TAG, "updateUserAvatarView()", loginUserHeadUrl, userAvatarPath);
            Bitmap bitmap = null;
            try {
                bitmap = BitmapUtil.decodeFile(userAvatarPath, 65536);
            } catch (Throwable e) {
                Logger.e(TAG, "Exception updateUserAvatarView()", e);
            }
            if (bitmap == null) {
                Logger.t(TAG, "updateUserAvatarView", "bitmap is null");
                this.userAvatarView.setVisibility(View.INVISIBLE);
            } else {
                this.userAvatarView.setImageBitmap(bitmap);
            }
        }
        if (item != null) {
            Logger.d(TAG, "updateUserAvatarView", Integer.valueOf(item.layoutX), Integer.valueOf(item.layoutY));
            setViewPosition(this.userAvatarView, ResourceUtil.dip2px(item.layoutX), ResourceUtil.dip2px(item.layoutY));
        }
    }

    /**
     * Zero alpha is the start value the fade animators expect. INVISIBLE keeps the views unseen
     * until onAnimationStart restores visibility. decorImageView is hidden here and never shown
     * again by this class.
     */
    private void hideViewsForAnimation() {
        Logger.d(TAG, "initViewWhenAnimate");
        this.corpLogoView.setAlpha(0.0f);
        this.corpNameView.setAlpha(0.0f);
        this.userNameView.setAlpha(0.0f);
        this.userAvatarView.setAlpha(0.0f);
        this.secondCorpLogoView.setAlpha(0.0f);
        this.secondCorpNameView.setAlpha(0.0f);
        this.corpLogoView.setVisibility(View.INVISIBLE);
        this.corpNameView.setVisibility(View.INVISIBLE);
        this.userNameView.setVisibility(View.INVISIBLE);
        this.userAvatarView.setVisibility(View.INVISIBLE);
        this.secondCorpLogoView.setVisibility(View.INVISIBLE);
        this.secondCorpNameView.setVisibility(View.INVISIBLE);
        this.decorImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds one 500 ms fade per view that refreshView fills: the second corp name and logo for
     * style 0, otherwise one per item of type 1 to 4. Other types are ignored. Repeated item types
     * add repeated animators on the same view, and an empty list still plays an empty set.
     */
    private void startEntranceAnimators() {
        List<Animator> animatorList = new ArrayList();
        if (this.splashInfo != null) {
            if (this.splashInfo.displayUnit != null) {
                if (this.splashInfo.displayUnit.unitStyle == 0) {
                    animatorList.add(createFadeInAnimator(this.secondCorpNameView, 500));
                    animatorList.add(createFadeInAnimator(this.secondCorpLogoView, 500));
                } else if (this.splashInfo.displayUnit.items != null && this.splashInfo.displayUnit.items.length > 0) {
                    for (DisplayItem item : this.splashInfo.displayUnit.items) {
                        switch (item.type) {
                            case 1:
                                animatorList.add(createFadeInAnimator(this.corpNameView, 500));
                                break;
                            case 2:
                                animatorList.add(createFadeInAnimator(this.userNameView, 500));
                                break;
                            case 3:
                                animatorList.add(createFadeInAnimator(this.userAvatarView, 500));
                                break;
                            case 4:
                                animatorList.add(createFadeInAnimator(this.corpLogoView, 500));
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
        String tag = TAG;
        Object[] logArgs = new Object[3];
        logArgs[0] = "initAnimators()";
        logArgs[1] = Integer.valueOf(500);
        logArgs[2] = ResourceUtil.sizeOf(animatorList);
        Logger.d(tag, logArgs);
        // The field must be assigned before start, because onAnimationStart compares the started
        // animator against it.
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(animatorList);
        this.animatorSet.addListener(this.animatorListener);
        this.animatorSet.start();
    }

    private void startAnimationOnce() {
        if (this.mAnimate) {
            this.mAnimate = false;
            startEntranceAnimators();
        }
    }

    /**
     * 0 means no jump target. The splash click listener ignores taps unless this is positive.
     */
    private int getJumpType() {
        if (this.splashInfo == null || this.splashInfo.splash == null) {
            return 0;
        }
        return this.splashInfo.splash.jumpType;
    }

    /**
     * Type 1 goes straight to the main screen, type 2 opens jumpTo as a web page, and type 3 opens
     * the app whose id is jumpTo. Any other positive type navigates nowhere but still records the
     * click statistic and count.
     */
    private void handleSplashClicked() {
        if (this.splashInfo != null && this.splashInfo.splash != null) {
            int jumpType = this.splashInfo.splash.jumpType;
            String jumpUrl = StringUtil.toSafeString(this.splashInfo.splash.jumpTo);
            Logger.d(TAG, "handleSplashClicked()", Integer.valueOf(jumpType), jumpUrl);
            if (jumpType == 1) {
                jumpHandled = true;
                jumpMainActivity2(0);
            } else if (jumpType == 2) {
                // jumpToUrl returns false for an empty URL, leaving jumpHandled false so the
                // display timer still moves on to the main screen.
                jumpHandled = jumpToUrl(jumpUrl);
            } else if (jumpType == 3) {
                jumpHandled = jumpToAppPage(jumpUrl);
            }
            SS.e(79500017, "holiday_splash_click", 1);
            incrementClickCount();
        }
    }

    /**
     * Marks this splashId as shown and stores the current wall-clock time in milliseconds for it.
     */
    private void recordShowTime() {
        if (this.splashInfo != null && this.splashInfo.splash != null) {
            ConfigFactory.markSplashShown(this.splashInfo.splash.splashId);
            ConfigFactory.setSplashShowTime(this.splashInfo.splash.splashId, System.currentTimeMillis());
        }
    }

    /**
     * Read-modify-write of the persisted count keyed by splashId; a stored 2 becomes 3.
     */
    private void incrementShowCount() {
        if (this.splashInfo != null && this.splashInfo.splash != null) {
            ConfigFactory.setSplashShowCount(this.splashInfo.splash.splashId, ConfigFactory.getSplashShowCount(this.splashInfo.splash.splashId) + 1);
        }
    }

    /**
     * Same read-modify-write as incrementShowCount, applied to the click count of this splashId.
     */
    private void incrementClickCount() {
        if (this.splashInfo != null && this.splashInfo.splash != null) {
            ConfigFactory.setSplashClickCount(this.splashInfo.splash.splashId, ConfigFactory.getSplashClickCount(this.splashInfo.splash.splashId) + 1);
        }
    }

    /**
     * splashInfo is dereferenced directly here, so it must be set before initView calls this. A
     * missing or undecodable image hides splashImageView instead of showing a blank bitmap.
     */
    private void initSplashImageView() {
        String imagePath = ImageLoader2.getInstance().getCachedPath(HolidaySplashPageHelper.getUnitUrl(this.splashInfo.displayUnit), false);
        Logger.d(TAG, "initSplashImageView()", imagePath);
        Bitmap bitmap = null;
        try {
            bitmap = BitmapUtil.decodeFile(imagePath, 8294400);
        } catch (Throwable e) {
            Logger.e(TAG, "initSplashImageView()", e);
        }
        if (bitmap == null) {
            Logger.t(TAG, "initSplashImageView()", "bitmap is null");
            this.splashImageView.setVisibility(View.INVISIBLE);
            return;
        }
        this.splashImageView.setImageBitmap(bitmap);
        this.splashImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Picks how long the splash stays before the automatic jump. With displayTime 3 the delay is
     * 3000 ms; with a missing splash or a displayTime of 0 or less it is 1000 ms.
     */
    private void initDisplayDuration() {
        int duration = 1000;
        if (!(this.splashInfo == null || this.splashInfo.splash == null || this.splashInfo.splash.displayTime <= 0)) {
            duration = this.splashInfo.splash.displayTime * 1000;
        }
        Logger.d(TAG, "initDisplayDuration() display duration. ", Integer.valueOf(duration));
        ThreadUtil.postDelayed(new Runnable() {
            public void run() {
                Logger.d(LaunchSplashHolidayFragment.TAG, "ThreadUtils arrived. ", Boolean.valueOf(LaunchSplashHolidayFragment.this.jumpHandled));
                // jumpHandled is read when the delay expires, not when it is posted, so a tap
                // during the wait suppresses this jump.
                if (!LaunchSplashHolidayFragment.this.jumpHandled) {
                    LaunchSplashHolidayFragment.this.jumpMainActivity2(0);
                }
            }
        }, (long) duration);
    }

    /**
     * Unlike the corp name, the user name is read without a login check; an empty result shows the
     * same fallback string resource.
     */
    private void applyUserNameView(DisplayItem item) {
        String userName = MK.service(IAccount.class).getLoginUserName();
        Logger.d(TAG, "updateUserNameView()", userName);
        if (TextUtils.isEmpty(userName)) {
            this.userNameView.setText(R.string.hv);
        } else {
            this.userNameView.setText(userName);
        }
        if (item != null) {
            Logger.d(TAG, "updateUserNameView", Integer.valueOf(item.layoutX), Integer.valueOf(item.layoutY), Integer.valueOf(item.size), Integer.valueOf(item.textColor), Integer.valueOf(item.textColor));
            // MEASURED_STATE_MASK is 0xFF000000, the same opaque-alpha mask applied to the corp
            // name color.
            setTextViewStyle(this.userNameView, ResourceUtil.dip2px(item.layoutX), ResourceUtil.dip2px(item.layoutY), item.size, ViewCompat.MEASURED_STATE_MASK | item.textColor);
        }
    }

    /**
     * Opens the enterprise app page when the app is known and its isOpen flag is set. Otherwise it
     * falls back to jumpMainActivity2(3). Both branches return true, so the display timer never
     * jumps a second time.
     */
    private boolean jumpToAppPage(String appId) {
        String tag = TAG;
        Object[] logArgs = new Object[3];
        logArgs[0] = "jumpToAppPage()";
        logArgs[1] = appId;
        Map map = this.enterpriseAppMap;
        Object containsApp = map != null ? Boolean.valueOf(map.containsKey(appId)) : "null";
        logArgs[2] = containsApp;
        Logger.d(tag, logArgs);
        // The map may still be empty if the tap arrives before the app-list callback has fired,
        // which takes the fallback branch.
        if (this.enterpriseAppMap == null || !this.enterpriseAppMap.containsKey(appId) || !this.enterpriseAppMap.get(appId).isOpen) {
            jumpMainActivity2(3);
            return true;
        } else {
            // onActivityResult only forwards to super. Moving on after the app page returns
            // happens in onResume through jumpHandled.
            ISetting.get().jumpToAppPage(getActivity(), this.enterpriseAppMap.get(appId), 999);
            return true;
        }
    }

    /**
     * Returns false without starting anything for an empty URL. Otherwise it opens the URL in the
     * in-app web activity for a result and returns true.
     */
    private boolean jumpToUrl(String jumpUrl) {
        Logger.d(TAG, "jumpToUrl()", jumpUrl);
        if (StringUtil.isEmpty(jumpUrl)) {
            return false;
        }
        JsWebLauncher.WebLaunchParam param = new JsWebLauncher.WebLaunchParam();
        param.url = jumpUrl;
        startActivityForResult(JsWebLauncher.buildWebIntent(getActivity(), param), 998);
        return true;
    }

    public void setHolidaySplashInfo(HolidaySplashInfo splashInfo) {
        Logger.d(TAG, "setHolidaySplashInfo()");
        this.splashInfo = splashInfo;
    }

    /**
     * Binds the content views from the root view that initLayout inflated, and makes the
     * background image the tap target.
     */
    public void bindView() {
        super.bindView();
        this.corpLogoView = (EnterpriseImageView) this.mRootView.findViewById(R.id.ah3);
        this.corpNameView = (TextView) this.mRootView.findViewById(R.id.ah9);
        this.userAvatarView = (PhotoImageView) this.mRootView.findViewById(R.id.kz);
        this.userNameView = (TextView) this.mRootView.findViewById(R.id.em);
        this.defaultStyleContainer = this.mRootView.findViewById(R.id.aeu);
        this.secondCorpLogoView = (EnterpriseImageView) this.mRootView.findViewById(R.id.aev);
        this.secondCorpNameView = (TextView) this.mRootView.findViewById(R.id.aew);
        this.decorImageView = (ImageView) this.mRootView.findViewById(R.id.aex);
        this.splashImageView = (ImageView) this.mRootView.findViewById(R.id.agw);
        this.splashImageView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (LaunchSplashHolidayFragment.this.getJumpType() > 0) {
                    LaunchSplashHolidayFragment.this.handleSplashClicked();
                }
            }
        });
    }

    /**
     * Hides the content views for the fade-in and loads the app list only when a tap would need it
     * (jumpType 3). It then sets the fade delay, starts the display timer and reports the show
     * statistic.
     */
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        hideViewsForAnimation();
        Logger.d(TAG, "initData()", Integer.valueOf(getJumpType()));
        // getJumpType reads splashInfo, so setHolidaySplashInfo must be called before this point
        // for the app list to load.
        if (getJumpType() == 3) {
            this.enterpriseAppHelper = ISetting.get().initEnterpriseAppMainHelper(this.enterpriseAppListener);
            this.enterpriseAppHelper.refreshAppList(true);
        }
        this.animationDelay = 500;
        initDisplayDuration();
        SS.e(79500017, "holiday_splash_show", 1);
    }

    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        this.mRootView = inflater.inflate(R.layout.z8, null);
        return this.mRootView;
    }

    /**
     * The show time and count are recorded before the image loads, so a show is counted even when
     * the image cannot be decoded.
     */
    public void initView() {
        super.initView();
        recordShowTime();
        incrementShowCount();
        initSplashImageView();
        refreshView();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When the user returns from a page opened by a tap, jumpHandled sends them on to the main
     * screen.
     */
    public void onResume() {
        super.onResume();
        if (this.jumpHandled) {
            jumpMainActivity2(0);
        }
    }

    /**
     * Fade-ins start on focus gain rather than in initView, and startAnimationOnce keeps later
     * focus changes from restarting them.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            startAnimationOnce();
        }
    }

    /**
     * Style 0 shows the default container, fills it with the corp name and logo, and returns
     * early. Any other style hides the container and applies each item by type. Nothing is applied
     * when items is null or empty.
     */
    public void refreshView() {
        super.refreshView();
        if (this.splashInfo != null) {
            if (this.splashInfo.displayUnit != null) {
                if (this.splashInfo.displayUnit.unitStyle == 0) {
                    this.defaultStyleContainer.setVisibility(View.VISIBLE);
                    applyCorpNameView(null);
                    applyCorpLogoView(null);
                    return;
                }
                if (this.splashInfo.displayUnit.items != null && this.splashInfo.displayUnit.items.length > 0) {
                    this.defaultStyleContainer.setVisibility(View.GONE);
                    for (DisplayItem item : this.splashInfo.displayUnit.items) {
                        switch (item.type) {
                            case 1:
                                applyCorpNameView(item);
                                break;
                            case 2:
                                applyUserNameView(item);
                                break;
                            case 3:
                                applyUserAvatarView(item);
                                break;
                            case 4:
                                applyCorpLogoView(item);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }
}
