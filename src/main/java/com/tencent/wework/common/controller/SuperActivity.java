/*
 * Provides a base activity that every subclass builds on. It runs a fixed creation sequence of
 * init hooks and status-bar setup, and tracks itself in ActivityBackStack from onCreate to
 * onDestroy. It manages support-library fragments either by replace or by show/hide over a weak
 * list, and routes the back key through the current fragment, the top back-stack fragment, the
 * back stack, a popup frame and finally finish(). A main-thread Handler drives delayed showing and
 * timed hiding of a single reusable LoadingDialog. Dialogs registered by weak reference, the
 * progress dialog and pending messages are all released in onDestroy. Two boolean launch extras
 * are copied onto every intent this activity starts.
 */
package com.tencent.wework.common.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.wework.common.controller.base.ActivityBackStack;
import com.tencent.wework.common.controller.base.LifecycleActivity;
import com.tencent.wework.common.controller.base.PopupFrame;
import com.tencent.wework.common.model.ViewGroupLayoutHelper;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IToDoRecordListCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.IToDoService;
import com.tencent.wework.foundation.model.pb.WwTodo.TodoRecord;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import unnamed.ActivityCallbacks;
import unnamed.ActivityEvents;
import unnamed.ActivityHost;
import unnamed.ActivityInitializer;
import unnamed.ActivityLifecycleListener;
import unnamed.ActivityObserverList;
import unnamed.BaseDialog;
import unnamed.BackStackActivity;
import unnamed.TpfEventListener;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import unnamed.IntentUtils;
import unnamed.LoadingDialog;
import unnamed.Logger;
import unnamed.LifecycleHost;
import unnamed.ResourceUtil;
import unnamed.RequestBackStackListener;
import unnamed.ScreenShootListener;
import unnamed.StringUtil;
import unnamed.SuperActivityCallback;
import unnamed.ViewUtils;

/**
 * Subclasses customise behaviour mostly by overriding the boolean hooks and the empty init
 * methods, which onCreate calls in a fixed order.
 */
public class SuperActivity extends LifecycleActivity implements TpfEventListener, ActivityLifecycleListener, BackStackActivity, ActivityHost, ActivityEvents, RequestBackStackListener, ScreenShootListener, LifecycleHost {

    private static final String TAG = "SuperActivity";
    public static final String EXTRA_SHOW_POPUP_ANIMATION = "popupAnimation";
    public static final String EXTRA_SCHEME_JUMP_HOST = "extra_scheme_jump_host";
    public static final String EXTRA_START_ACTIVITY_REQUEST_CODE = "activity_request_code";
    public static final String EXTRA_ALLOW_REQUEST_BACK_STACK_CLEAR = "allow_request_back_stack_clear";
    public static final String EXTRA_DISALLOW_FLOATING_VIEW = "disallow_floating_view";
    /**
     * These three codes are the Handler's message types; methods below pass the same values as
     * plain literals 1000, 1001 and 1002.
     */
    private static final int DELAY_SHOW_PROGRESS = 1000;
    private static final int DELAY_SHOW_PROGRESS_TIMEOUT = 1001;
    private static final int SHOW_DIALOG_TODO = 1002;
    /**
     * Each four-entry array is passed in order as enter, exit, pop-enter and pop-exit to
     * FragmentTransaction.setCustomAnimations.
     */
    protected static int[] common_slide_anims;
    protected static int[] common_slide_out_anims;
    /**
     * Stays -1 unless the launching intent carried the request-code extra that
     * startActivityForResult stores.
     */
    protected int mActivityRequestCode;
    protected boolean mBackFromDesk;
    /**
     * The fragment last committed by changeToFragment or set through setCurrentFragment; the
     * back-key handling and the report methods read it.
     */
    protected SuperFragment mCurrentFragment = null;
    /**
     * Set at the start of onDestroy; isDestroyed returns it, and onRequestBackStackClear checks it
     * to avoid finishing twice.
     */
    protected boolean mOnDestroy;
    protected BaseDialog mDialog;
    private ActivityObserverList activityObserverList;
    /**
     * Registered dialogs are held weakly so the activity does not keep them alive; whichever are
     * still reachable are dismissed in onDestroy.
     */
    private List<WeakReference<BaseDialog>> mRefDialogList;
    /**
     * Used only when isReplaceFragment returns false, to decide which known fragments to hide or
     * show.
     */
    private List<WeakReference<Fragment>> mFragmentList;
    private boolean mPopAnimation = false;
    /**
     * These three hold the last arguments given to adjustSystemStatusBar so onPostCreate can apply
     * them again.
     */
    private Boolean mIgnoreStatusBar;
    private Integer mStatusBarColor;
    private Boolean mIsStatusBarLightColor;
    /**
     * -1 until onCreate reads a colour from the callback, which must be set before onCreate for it
     * to take effect.
     */
    private int mWindowBgColor;
    private InterruptBackClickListener mOnInterruptFragmentOnBackClickListener;
    public String[] mSuperSettingCanShowRedItem;
    private SuperActivityCallback mSuperActivityCallback;
    private LoadingDialog mProgressDialog;
    private Handler mHandler;
    private final LoadingDialog.OnBackPressedListener onBackListener;
    boolean swipeBackEnabled;
    private boolean mAllowRequestBackStackClear;
    private boolean mDisallowFloatingView;

    static {
        SuperActivity.common_slide_anims = new int[] { 2130772015, 2130772014, 2130772013, 2130772017 };
        // A 0 entry means no animation for that step, so only the pop-exit step animates.
        SuperActivity.common_slide_out_anims = new int[] { 0, 0, 0, 2130772017 };
    }

    public SuperActivity() {
        this.activityObserverList = new ActivityObserverList();
        this.mRefDialogList = new ArrayList<WeakReference<BaseDialog>>();
        this.mFragmentList = new ArrayList<WeakReference<Fragment>>();
        this.mActivityRequestCode = -1;
        // -1 serves as the unset value and is kept if no callback is installed.
        this.mWindowBgColor = -1;
        this.mSuperSettingCanShowRedItem = null;
        // Bound to the main looper so delayed progress and to-do messages always run on the UI
        // thread; onDestroy removes every pending message.
        this.mHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case DELAY_SHOW_PROGRESS: {
                        // A delayed-show message without a String payload is dropped rather than
                        // showing an empty dialog.
                        if (msg.obj instanceof String) {
                            SuperActivity.this.showProgress((String) msg.obj);
                            break;
                        }
                        break;
                    }
                    case DELAY_SHOW_PROGRESS_TIMEOUT: {
                        SuperActivity.this.dismissProgress();
                        break;
                    }
                    case SHOW_DIALOG_TODO: {
                        SuperActivity.this.doCheckToShowTodoAlarmDialog();
                        break;
                    }
                }
            }
        };
        this.mOnDestroy = false;
        // Back presses on the loading dialog go to onProgressDialogCancel, which subclasses
        // override; by default it returns false.
        this.onBackListener = new LoadingDialog.OnBackPressedListener() {
            @Override
            public boolean onBackPressed(final DialogInterface di) {
                return SuperActivity.this.onProgressDialogCancel(di);
            }
        };
        this.swipeBackEnabled = true;
        this.mAllowRequestBackStackClear = false;
        this.mDisallowFloatingView = false;
    }

    /**
     * Cleared entries and entries whose dialog was collected are removed; live dialogs are
     * dismissed and their reference cleared, so those entries are removed on a later pass.
     */
    private void clearAllRefDialog() {
        try {
            for (ListIterator<WeakReference<BaseDialog>> itr = this.mRefDialogList.listIterator(); itr.hasNext();) {
                WeakReference<BaseDialog> weakDialog = itr.next();
                if (weakDialog == null || weakDialog.get() == null) {
                    itr.remove();
                }
                else {
                    weakDialog.get().dismiss();
                    weakDialog.clear();
                }
            }
        }
        catch (Exception e) {
            // Any failure, such as dismissing a dialog whose window is gone, is only logged; the
            // list may then be only partly processed.
            Logger.e("SuperActivity", new Object[] { "clearAllRefDialog", e.getMessage() });
        }
    }

    /**
     * mProgressDialog ends up null whether or not dismiss throws, so a later showProgress creates
     * a fresh dialog.
     */
    private void clearProgressDialog() {
        if (this.mProgressDialog != null) {
            try {
                try {
                    this.mProgressDialog.dismiss();
                }
                catch (Exception e) {
                    Logger.e("SuperActivity", new Object[] { "clearProgressDialog", e.getMessage() });
                    this.mProgressDialog = null;
                }
            }
            finally {
                this.mProgressDialog = null;
            }
        }
    }

    /**
     * Does nothing when the context is not a SuperActivity, for example an application context.
     */
    public static void dismissProgress(final Context ctx) {
        if (ctx instanceof SuperActivity) {
            ((SuperActivity) ctx).dismissProgress();
        }
    }

    /**
     * The unchecked cast lets callers assign the result to any view type without a cast; a wrong
     * type fails with ClassCastException at the assignment.
     */
    public static <T> T findViewById(final Activity container, final int id) {
        return (T) container.findViewById(id);
    }

    public static <T> T findViewById(final View container, final int id) {
        return (T) container.findViewById(id);
    }

    /**
     * Builds an explicit intent for cls and, when a parameter object is given, returns whatever
     * its putIntent produces from that intent.
     */
    public static <ParamType extends AbsIntentParam> Intent obtainIntent(final Context context, final Class<?> cls, final ParamType intentParam) {
        final Intent intent = new Intent();
        intent.setClass(context, (Class) cls);
        Intent ret = intent;
        if (intentParam != null) {
            ret = intentParam.putIntent(intent);
        }
        return ret;
    }

    private void quitFullScreen() {
        // clear FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS
        final WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // 0xFFFFFBFF is the complement of 0x400, so the AND turns off that one bit and keeps every
        // other window flag.
        params.flags &= 0xFFFFFBFF;
        this.getWindow().setAttributes(params);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public static void showProgress(final Context ctx, final String msg) {
        showProgress(ctx, msg, false);
    }

    /**
     * The int is forwarded to showProgress(String, int), which uses it as the delay before the
     * dialog appears.
     */
    public static void showProgress(final Context ctx, final String msg, final int hideTimeout) {
        if (ctx instanceof SuperActivity) {
            ((SuperActivity) ctx).showProgress(msg, hideTimeout);
        }
    }

    public static void showProgress(final Context ctx, final String msg, final boolean isCancelable) {
        if (ctx instanceof SuperActivity) {
            ((SuperActivity) ctx).showProgress(msg, isCancelable);
        }
    }

    public void addActivityCallbacks(final ActivityCallbacks cb) {
        this.activityObserverList.addActivityCallbacks(cb);
    }

    /**
     * Null dialogs are ignored; each call appends a new entry, so registering the same dialog
     * twice gives two entries.
     */
    public final void addDialogRef(final BaseDialog dialog) {
        if (dialog != null) {
            final WeakReference<BaseDialog> weakDialog = new WeakReference<BaseDialog>(dialog);
            this.mRefDialogList.add(weakDialog);
        }
    }

    public void addFragment(final Fragment fragment, final int container_id) {
        this.addFragment(fragment, container_id, null);
    }

    public void addFragment(final Fragment fragment, final int container_id, final String strFragmentTag) {
        this.addFragment(fragment, container_id, strFragmentTag, false, SuperActivity.common_slide_anims);
    }

    /**
     * Commits without waiting for the transaction to run, and every commit allows state loss, so
     * bAllowStateLost only affects whether animations are applied.
     */
    public void addFragment(final Fragment fragment, final int container_id, String strFragmentTag, final boolean bAllowStateLost, final int[] transAnims) {
        final int nBackStackCount = this.getSupportFragmentManager().getBackStackEntryCount();
        if (StringUtil.isEmpty(strFragmentTag)) {
            // Builds a tag from the class string and the back-stack depth; for example a
            // FooFragment added at depth 2 gets "class …FooFragment_2". The same tag names the
            // back-stack entry, which lets getTopFragment and the report methods find it again.
            strFragmentTag = fragment.getClass().toString().concat("_").concat(String.valueOf(nBackStackCount));
        }
        final FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // With an empty back stack in a non-root activity and bAllowStateLost false, the first
        // fragment is added without animation; transAnims must have at least four entries when
        // this branch runs.
        if (bAllowStateLost || nBackStackCount != 0 || this.isRootActvity()) {
            fragmentTransaction.setCustomAnimations(transAnims[0], transAnims[1], transAnims[2], transAnims[3]);
        }
        fragmentTransaction.add(container_id, fragment, strFragmentTag);
        fragmentTransaction.addToBackStack(strFragmentTag);
        try {
            // Any failure of the commit is swallowed, so the caller gets no signal that the
            // fragment was not added.
            fragmentTransaction.commitAllowingStateLoss();
        }
        catch (Throwable t) {}
    }

    /**
     * Returns true only when ignoreStatusBar is TRUE and the activity is not full screen. A null
     * ignoreStatusBar leaves the layout flags alone and only updates light-icon mode and colour.
     */
    @SuppressLint({ "NewApi" })
    public boolean adjustSystemStatusBar(final Boolean ignoreStatusBar, final View statusBarSpaceView, final Integer statusBarColor, final Boolean isStatusBarLightColor) {
        // Full-screen activities return before anything is stored, so onPostCreate later replays
        // the values left in the fields.
        if (this.isFullScreen()) {
            return false;
        }
        this.mIgnoreStatusBar = ignoreStatusBar;
        this.mStatusBarColor = statusBarColor;
        this.mIsStatusBarLightColor = isStatusBarLightColor;
        boolean bNeedSetStatusBarColor = false;
        if (this.mIgnoreStatusBar != null) {
            if (this.mIgnoreStatusBar) {
                bNeedSetStatusBarColor = true;
                if (this.adjustSystemStatusBarInCompatibleMode()) {
                    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
                }
                else {
                    int extSystemUiVisibility = 0;
                    if (isStatusBarLightColor != null && isStatusBarLightColor) {
                        // 8192 is the same bit as the 0x2000 used below, the light status bar
                        // flag, added only when light colour is explicitly requested.
                        extSystemUiVisibility = 8192;
                    }
                    this.getWindow().getDecorView().setSystemUiVisibility(0x700 | extSystemUiVisibility);
                }
                if (statusBarSpaceView != null) {
                    statusBarSpaceView.setFitsSystemWindows(true);
                }
            }
            else {
                // On newer SDKs, turning ignore off changes nothing here; only the compatible-mode
                // window flags are cleared.
                if (this.adjustSystemStatusBarInCompatibleMode()) {
                    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
                }
            }
        }
        final int systemUiVisibility = this.getWindow().getDecorView().getSystemUiVisibility();
        if (isStatusBarLightColor != null) {
            // On SDK 23 and above the light flag is set or cleared only when it differs from the
            // current state, leaving the other visibility bits as they are.
            if (ResourceUtil.getSdkInt() >= 23) {
                final boolean bLightColorStatusBarShowed = ResourceUtil.hasFlag(systemUiVisibility, 8192L);
                if (isStatusBarLightColor && (!bLightColorStatusBarShowed)) {
                    this.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility | 0x2000);
                }
                else if ((!isStatusBarLightColor) && bLightColorStatusBarShowed) {
                    this.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility & 0xFFFFDFFF);
                }
            }
            else if (ResourceUtil.getSdkInt() >= 21 && isStatusBarLightColor && statusBarColor != null) {
                this.mStatusBarColor = ResourceUtil.getColor(2131101614);
            }
        }
        // Compatible mode never sets a status bar colour; content is offset through
        // adjustSystemStatusBarMargin instead.
        if (this.mStatusBarColor != null && !this.adjustSystemStatusBarInCompatibleMode()) {
            ResourceUtil.setStatusBarColor(this.getWindow(), (int) this.mStatusBarColor);
        }
        return bNeedSetStatusBarColor;
    }

    public boolean adjustSystemStatusBar(final Boolean ignoreStatusBar, final Integer statusBarColor) {
        return this.adjustSystemStatusBar(ignoreStatusBar, statusBarColor, null);
    }

    public boolean adjustSystemStatusBar(final Boolean ignoreStatusBar, final Integer statusBarColor, final Boolean isStatusBarLightColor) {
        return this.adjustSystemStatusBar(ignoreStatusBar, null, statusBarColor, isStatusBarLightColor);
    }

    /**
     * True below SDK 16, where status bar layout falls back to window flags and a top margin
     * instead of system UI visibility.
     */
    protected final boolean adjustSystemStatusBarInCompatibleMode() {
        return ResourceUtil.getSdkInt() < 16;
    }

    protected final void adjustSystemStatusBarMargin(final View contentRootView) {
        if (this.adjustSystemStatusBarInCompatibleMode()) {
            // The -1 arguments are passed for the other three margins; only the top margin is
            // given the status bar height.
            ViewUtils.setMargins(contentRootView, -1, ResourceUtil.getStatusBarHeight(), -1, -1);
        }
    }

    public void bindView() {
    }

    public final void changeToFragment(final SuperFragment fragment, final Intent intentFragmentArgument) {
        this.changeToFragment(fragment, intentFragmentArgument, 2131299883);
    }

    /**
     * Tries a normal commit first and, if changeToFragment returns false, retries allowing state
     * loss. A null or same-class fragment makes both attempts return false, so nothing changes.
     */
    public final void changeToFragment(final SuperFragment fragment, final Intent intentFragmentArgument, final int containerId) {
        if (!this.changeToFragment(fragment, intentFragmentArgument, containerId, false, false)) {
            this.changeToFragment(fragment, intentFragmentArgument, containerId, true, false);
        }
    }

    protected final boolean changeToFragment(final SuperFragment fragment, final Intent intentFragmentArgument, final int containerIdx, final boolean bAllowStateLost,
                                             final boolean bForce) {
        int containerId = containerIdx;
        // A container id of 0 falls back to the same default container that the two-argument
        // overload uses.
        if (containerId == 0) {
            containerId = 2131299883;
        }
        if (null == fragment) {
            Logger.t("SuperActivity", new Object[] { "changeToFragment", "null == fragment" });
            return false;
        }
        // Two fragments count as the same when their simple class names match, so a new instance
        // of the current fragment's class is skipped unless bForce is set.
        if (!bForce && this.mCurrentFragment != null && TextUtils.equals((CharSequence) this.mCurrentFragment.getClass().getSimpleName(),
                fragment.getClass().getSimpleName())) {
            Logger.d("SuperActivity", new Object[] { "changeToFragment", "fragment exist" });
            return false;
        }
        Logger.d("SuperActivity", new Object[] { "changeToFragment", this.mCurrentFragment, fragment });
        final FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            // The fragment itself chooses the transition, given the one it replaces, before any
            // add or replace is recorded.
            fragment.overrideTransition(transaction, this.mCurrentFragment);
        }
        // Arguments are set only before the fragment is added, since a fragment that is already
        // added cannot take new arguments.
        if ((!fragment.isAdded()) && intentFragmentArgument != null) {
            final Bundle bundle = intentFragmentArgument.getExtras();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
        }
        if (this.isReplaceFragment()) {
            transaction.replace(containerId, fragment);
        }
        else {
            // Every fragment in the list except the target is hidden. The target is added and
            // remembered only the first time, and later calls just show it again.
            boolean findexist = false;
            for (final WeakReference<Fragment> f : this.mFragmentList) {
                if (f.get() != null) {
                    if (f.get().equals(fragment)) {
                        transaction.show(f.get());
                        findexist = true;
                    }
                    else {
                        transaction.hide(f.get());
                    }
                }
            }
            if (!findexist) {
                transaction.add(containerId, fragment);
                transaction.show(fragment);
                this.mFragmentList.add(new WeakReference<Fragment>(fragment));
            }
        }
        try {
            if (bAllowStateLost) {
                transaction.commitAllowingStateLoss();
            }
            else {
                transaction.commit();
            }
        }
        catch (Exception ex) {
            Logger.t("SuperActivity", new Object[] { "changeToFragment", ex.getMessage() });
            return false;
        }
        this.mCurrentFragment = fragment;
        return true;
    }

    protected boolean checkIllegalArgument() {
        return false;
    }

    /**
     * Posts rather than calls directly, so the callback's check runs later on the main thread even
     * when called from elsewhere.
     */
    public void checkToShowToDoAlarmDialog() {
        this.mHandler.sendEmptyMessage(1002);
    }

    /**
     * The count is read once and that many pops are queued, because popBackStack is asynchronous
     * and the live count does not drop during the loop.
     */
    public void clearFragmentBackStack() {
        try {
            final FragmentManager fragmentManager = this.getSupportFragmentManager();
            final int backStackCount = fragmentManager.getBackStackEntryCount();
            Logger.d("SuperActivity", new Object[] { "clearFragmentBackStack count: ", backStackCount });
            for (int i = 0; i < backStackCount; ++i) {
                fragmentManager.popBackStack();
            }
        }
        catch (Exception e) {
            Logger.t("SuperActivity", new Object[] { "clearFragmentBackStack ", e });
        }
    }

    public void dealScreenShootEvent() {
    }

    /**
     * Pending show and timeout messages are removed first, so a delayed show that has not yet
     * fired never appears after this call.
     */
    public void dismissProgress() {
        this.mHandler.removeMessages(1000);
        this.mHandler.removeMessages(1001);
        try {
            if (this.mProgressDialog != null) {
                this.mProgressDialog.dismiss();
                this.mProgressDialog = null;
            }
        }
        catch (Throwable ex) {
            Logger.t("SuperActivity", new Object[] { "dismissProgress ", ex });
        }
    }

    /**
     * Returns true when some registered ActivityCallbacks consumed the result; onActivityResult
     * then skips the framework handling.
     */
    public boolean dispatchActivityResult(final int nRequestCode, final int nResultCode, final Intent intentData) {
        return this.activityObserverList.dispatchActivityResult(nRequestCode, nResultCode, intentData);
    }

    public void dissmissDialog() {
        try {
            if (this.mDialog != null) {
                this.mDialog.dismiss();
                this.mDialog = null;
            }
        }
        catch (Throwable ex) {
            Logger.t("SuperActivity", new Object[] { "dissmissDialog ", ex });
        }
    }

    public void doCheckToShowTodoAlarmDialog() {
        if (this.mSuperActivityCallback != null) {
            this.mSuperActivityCallback.doCheckToShowTodoAlarmDialog();
        }
    }

    /**
     * Runs only for activities started with the popup extra, so they close with the matching
     * pop-down transition.
     */
    protected void doPopDownAnimation() {
        if (this.mPopAnimation) {
            this.overridePendingTransition(2130772063, 2130771989);
        }
    }

    /**
     * Called at the end of onCreate, so the theme and enter transition apply only when the
     * launching intent asked for popup animation.
     */
    protected void doPopupAnimation() {
        if (this.mPopAnimation) {
            this.setTheme(2131886117);
            this.overridePendingTransition(2130771986, 2130772063);
        }
    }

    public void doWhenMessageRevoked(final long revokeInfo) {
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the pending transition applies to this activity's exit.
        this.doPopDownAnimation();
    }

    /**
     * Copies the two opt-in flags onto outgoing intents so a chain of activities started from here
     * inherits them; flags that are false are not written.
     */
    protected void forwardIntentExtra(final Intent intent) {
        if (this.mAllowRequestBackStackClear && intent != null) {
            intent.putExtra("allow_request_back_stack_clear", true);
        }
        if (this.mDisallowFloatingView && intent != null) {
            intent.putExtra("disallow_floating_view", true);
        }
    }

    public BaseDialog getDialog() {
        return this.mDialog;
    }

    /**
     * The listener is only stored and returned here; this class does not call it.
     */
    public InterruptBackClickListener getOnInterruptFragmentOnBackClickListener() {
        return this.mOnInterruptFragmentOnBackClickListener;
    }

    /**
     * Prefers the fragment named by the top back-stack entry and falls back to mCurrentFragment
     * only when the back stack is empty. Any exception yields null.
     */
    public Fragment getReportFragment() {
        int backStackCount = 0;
        Fragment fragment = null;
        try {
            backStackCount = this.getSupportFragmentManager().getBackStackEntryCount();
            if (backStackCount > 0) {
                final FragmentManager.BackStackEntry backStackEntry = this.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1);
                if (backStackEntry != null) {
                    fragment = this.getSupportFragmentManager().findFragmentByTag(backStackEntry.getName());
                }
            }
            else if (this.mCurrentFragment != null) {
                fragment = this.mCurrentFragment;
            }
        }
        catch (Throwable t) {}
        return fragment;
    }

    public long getReportSenceId() {
        return 0L;
    }

    public int getReportSenceType() {
        return 4;
    }

    /**
     * Reads the text of top-bar button 2, first from the top fragment's view, trying two view ids,
     * then from the activity's own views when that text is empty. Any exception, such as a
     * fragment without a view, returns whatever text was found so far, at least "".
     */
    public String getReportTitle() {
        int backStackCount = 0;
        String ret = "";
        try {
            backStackCount = this.getSupportFragmentManager().getBackStackEntryCount();
            String fragTitle = "";
            TopBarView topBarView = null;
            if (backStackCount > 0) {
                final FragmentManager.BackStackEntry backStackEntry = this.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1);
                if (backStackEntry != null) {
                    final Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(backStackEntry.getName());
                    if (fragment != null) {
                        topBarView = (TopBarView) fragment.getView().findViewById(2131304652);
                        if (topBarView == null) {
                            topBarView = (TopBarView) fragment.getView().findViewById(2131304682);
                        }
                        if (topBarView != null) {
                            fragTitle = topBarView.getButton(2).getText().toString();
                        }
                    }
                }
            }
            else if (this.mCurrentFragment != null) {
                topBarView = (TopBarView) this.mCurrentFragment.getView().findViewById(2131304652);
                if (topBarView == null) {
                    topBarView = (TopBarView) this.mCurrentFragment.getView().findViewById(2131304682);
                }
                if (topBarView != null) {
                    fragTitle = topBarView.getButton(2).getText().toString();
                }
            }
            ret = fragTitle;
            if (TextUtils.isEmpty((CharSequence) fragTitle)) {
                topBarView = (TopBarView) findViewById(2131304652);
                if (topBarView == null) {
                    topBarView = (TopBarView) this.findViewById(2131304682);
                }
                ret = fragTitle;
                if (topBarView != null) {
                    ret = topBarView.getButton(2).getText().toString();
                }
            }
        }
        catch (Throwable t) {}
        return ret;
    }

    @Override
    public Resources getResources() {
        // Forces fontScale back to 1.0 on every call, so the system font-size setting never scales
        // this activity's text. The shared configuration is updated in place whenever it differs.
        final Resources res = super.getResources();
        if (res != null) {
            final Configuration configuration = res.getConfiguration();
            if (configuration != null && configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                res.updateConfiguration(configuration, res.getDisplayMetrics());
            }
        }
        return res;
    }

    public IToDoService getTodoService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetToDoService();
    }

    protected int getTopBarBackgroundColor() {
        return ResourceUtil.getColor(2131101669);
    }

    /**
     * Walks the back stack from the top down and returns the first SuperFragment that is not
     * hidden. Entries whose tag matches no fragment, and non-SuperFragment fragments, are skipped.
     */
    public SuperFragment getTopFragment() {
        final int backStackCount = this.getSupportFragmentManager().getBackStackEntryCount();
        if (backStackCount <= 0) {
            return null;
        }
        for (int index = backStackCount - 1; index >= 0; --index) {
            final FragmentManager.BackStackEntry backStackEntry = this.getSupportFragmentManager().getBackStackEntryAt(index);
            final Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(backStackEntry.getName());
            if (fragment != null && fragment instanceof SuperFragment) {
                final SuperFragment superFragment = (SuperFragment) fragment;
                if (!superFragment.isHidden()) {
                    return superFragment;
                }
            }
        }
        return null;
    }

    public int getWindowBackgroundColor() {
        return this.mWindowBgColor;
    }

    public SuperFragment getmCurrentFragment() {
        return this.mCurrentFragment;
    }

    public void initData(final Context context, final AttributeSet attrs) {
    }

    public View initLayout(final LayoutInflater inflater) {
        return null;
    }

    public void initView() {
    }

    /**
     * Asks the current fragment whether it wants the back key; onBackClick then calls its
     * onBackKeyEvent.
     */
    protected final boolean isCurrentFragmentHandleBackKey() {
        return this.mCurrentFragment != null && this.mCurrentFragment.handleBackKeyClicked();
    }

    /**
     * Reports the flag set at the start of onDestroy rather than the framework's own destroyed
     * state.
     */
    @Override
    public boolean isDestroyed() {
        return this.mOnDestroy;
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean isHomeOnTopFragment() {
        final SuperFragment superFragment = this.getTopFragment();
        return superFragment != null && superFragment.isHomeOnBackClicked();
    }

    public boolean isLoginActivity() {
        return false;
    }

    protected boolean isNeedClearActivityTask() {
        return false;
    }

    protected boolean isOnBackKeyHandled() {
        return true;
    }

    protected boolean isReplaceFragment() {
        return true;
    }

    public boolean isRootActvity() {
        return false;
    }

    @Deprecated
    protected boolean isRootFragmentActivity() {
        return false;
    }

    public boolean isShowSplash() {
        return false;
    }

    public boolean isSplash() {
        return false;
    }

    public boolean isSwipeBackEnabled() {
        return this.swipeBackEnabled;
    }

    public boolean isSwipeBackSupported() {
        return true;
    }

    public boolean isToDealScreenShootEvent() {
        return false;
    }

    protected void markRedRead(final String strTag) {
        if (this.mSuperActivityCallback != null) {
            this.mSuperActivityCallback.markRedRead(strTag);
        }
    }

    /**
     * Sends one OperateTodo request per record, each carrying only the store id and remindOperated
     * = 1. Null or empty arrays send nothing, and errors from the service are only logged.
     */
    public void markTodoRemindOperated(final TodoRecord[] records) {
        if (records == null || records.length <= 0) {
            return;
        }
        final IToDoService todoService = this.getTodoService();
        int len;
        int i = 0;
        for (len = records.length; i < len; ++i) {
            final TodoRecord record = records[i];
            final TodoRecord reportRecord = new TodoRecord();
            reportRecord.storeid = record.storeid;
            reportRecord.remindOperated = 1;
            todoService.OperateTodo(129, reportRecord, new IToDoRecordListCallback() {
                @Override
                public void onResult(final int errCode, final byte[] responseData) {
                    if (errCode != 0) {
                        Logger.t("SuperActivity", new Object[] { "markTodoRemindOperated err", errCode });
                    }
                }
            });
        }
    }

    public boolean needCheckProfileSoc() {
        return true;
    }

    @Override
    public void onActivityResult(final int nRequestCode, final int nResultCode, final Intent intentData) {
        if (this.dispatchActivityResult(nRequestCode, nResultCode, intentData)) {
            return;
        }
        super.onActivityResult(nRequestCode, nResultCode, intentData);
    }

    /**
     * The back-stack count is read before any fragment gets a chance to react. Handling then goes
     * in order: current fragment, top fragment, pop the back stack, dismiss a showing popup, and
     * finally finish.
     */
    public void onBackClick() {
        final int backStackCount = this.getSupportFragmentManager().getBackStackEntryCount();
        final SuperFragment superFragment = this.getTopFragment();
        if (this.isCurrentFragmentHandleBackKey() && this.mCurrentFragment != null) {
            this.mCurrentFragment.onBackKeyEvent();
            return;
        }
        if (superFragment != null && superFragment.handleBackKeyClicked()) {
            return;
        }
        try {
            // A non-root activity keeps its last fragment, so one remaining entry finishes the
            // activity. A root activity pops down to an empty stack; for example, with one entry,
            // the root activity pops while a non-root activity finishes.
            int popFragmentMin = 0;
            if (!this.isRootActvity() && !this.isRootFragmentActivity()) {
                popFragmentMin = 1;
            }
            if (backStackCount > popFragmentMin) {
                this.getSupportFragmentManager().popBackStack();
            }
            else if (PopupFrame.isPopupShowing(this)) {
                PopupFrame.findPopupFrame(this).dismiss();
            }
            else {
                this.finish();
            }
        }
        catch (Throwable ex) {
            Logger.t("SuperActivity", new Object[] { "onBackClick: ", ex });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d("SuperActivity", new Object[] { "onConfigurationChanged" });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The initializer and the callback's window colour run before super.onCreate, so the
        // callback has to be set during initialization for mWindowBgColor to change.
        ActivityInitializer.initialize(this);
        if (this.mSuperActivityCallback != null) {
            this.mWindowBgColor = this.mSuperActivityCallback.getWindowBackgroundColor();
        }
        super.onCreate(savedInstanceState);
        // Every created instance is pushed here and popped in onDestroy, including instances that
        // finish early below.
        ActivityBackStack.push(this);
        // Subclasses that need a cleared task finish
        // when they are merely brought to the front.
        if (this.isNeedClearActivityTask() && (this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0x0) {
            Logger.t("SuperActivity", new Object[] { "onCreate FLAG_ACTIVITY_BROUGHT_TO_FRONT ", this.getClass().getName() });
            this.finish();
            return;
        }
        Logger.d("SuperActivity", new Object[] { "activityOnCreate ", this.getClass().getName(), "  flag: ", this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT });
        // A subclass that reports illegal arguments is finished before its layout or views are
        // built.
        if (this.checkIllegalArgument()) {
            this.finish();
            return;
        }
        try {
            // Extras are read inside a try so a malformed intent only leaves the defaults set in
            // the constructor.
            this.mPopAnimation = this.getIntent().getBooleanExtra(EXTRA_SHOW_POPUP_ANIMATION, false);
            this.mActivityRequestCode = this.getIntent().getIntExtra(EXTRA_START_ACTIVITY_REQUEST_CODE, -1);
            this.mAllowRequestBackStackClear = this.getIntent().getBooleanExtra(EXTRA_ALLOW_REQUEST_BACK_STACK_CLEAR, false);
            this.mDisallowFloatingView = this.getIntent().getBooleanExtra(EXTRA_DISALLOW_FLOATING_VIEW, false);
        }
        catch (Exception ex) {}
        // Template order: layout, status bar with the top-bar colour and ignore left null,
        // bindView, initData, initView, then the popup animation. Subclasses fill these hooks and
        // can rely on that order.
        this.initLayout(LayoutInflater.from((Context)this));
        this.adjustSystemStatusBar(null, this.getTopBarBackgroundColor());
        this.bindView();
        this.initData((Context)this, null);
        this.initView();
        this.doPopupAnimation();
    }

    @Override
    public void onDestroy() {
        // The flag is set before anything else so isDestroyed and onRequestBackStackClear see the
        // activity as gone during teardown.
        this.mOnDestroy = true;
        Logger.d("SuperActivity", new Object[] { "onDestroy", this.getClass().getName() });
        ActivityBackStack.pop(this);
        // Removing all messages stops a delayed progress show or to-do check from running against
        // a destroyed activity.
        this.mHandler.removeCallbacksAndMessages((Object)null);
        this.clearAllRefDialog();
        this.clearProgressDialog();
        this.onRelease();
        super.onDestroy();
    }

    public void onHomeKeyPressed() {
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onBackClick();
            // Back always runs onBackClick. By default the key is reported as handled and
            // super.onKeyDown is not called, which keeps the framework from also finishing the
            // activity.
            handled = this.isOnBackKeyHandled();
        }
        if (handled || super.onKeyDown(keyCode, event)) {
            return true;
        }
        return false;
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        Logger.d("SuperActivity", new Object[] { "activityOnNewIntent ", this.getClass().getName() });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writes shared static state, so the last activity to pause or resume decides the
        // foreground flag and the pause time.
        ResourceUtil.isAppForeground = false;
        ResourceUtil.lastPauseTime = System.currentTimeMillis();
        Logger.d("SuperActivity", new Object[] { "activityOnPause", this.getClass().getName() });
    }

    @Override
    public void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Replays the latest status-bar arguments after layout, including any change that init
        // hooks made after the call in onCreate.
        this.adjustSystemStatusBar(this.mIgnoreStatusBar, this.mStatusBarColor, this.mIsStatusBarLightColor);
    }

    protected boolean onProgressDialogCancel(final DialogInterface di) {
        return false;
    }

    public void onRelease() {
    }

    @Override
    public void onRequestBackStackClear() {
        if (this.mOnDestroy) {
            return;
        }
        if (this.mAllowRequestBackStackClear) {
            this.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ResourceUtil.isAppForeground = true;
        ResourceUtil.onActivityResumed(this);
        Logger.d("SuperActivity", new Object[] { "activityOnResume: ", this.getClass().getName() });
        // Non-full-screen activities clear the full-screen flags on every resume, undoing any that
        // were set while the activity was away.
        if (!this.isFullScreen()) {
            this.quitFullScreen();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final long nCurTime = System.currentTimeMillis();
        final long nIntervalResumeTime = Math.abs(nCurTime - ResourceUtil.lastPauseTime);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.u("SuperActivity", new Object[] { "activityOnStop ", this.getClass().getName() });
    }

    public void onTPFEvent(final String strTargetActivity, final int nTargetRequsetCode, final int nTargetType, final int nTargetId, final Object obj) {
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.u("SuperActivity", new Object[] { "activityOnWindowFocusChanged start_up hasFocus: ", hasFocus, "  ", this.getClass().getName() });
        if (this.mSuperActivityCallback != null) {
            this.mSuperActivityCallback.onWindowFocusChanged(hasFocus);
        }
    }

    public void refreshRedPoint() {
    }

    public void refreshView() {
    }

    public void removeActivityCallbacks(final ActivityCallbacks cb) {
        this.activityObserverList.removeActivityCallbacks(cb);
    }

    public void setCurrentFragment(final SuperFragment curFragment) {
        this.mCurrentFragment = curFragment;
    }

    public void setDialog(final BaseDialog dia) {
        this.mDialog = dia;
    }

    public final void setIgnoreStatusBar(final int id) {
        final View v = this.findViewById(id);
        if (v instanceof ViewGroupLayoutHelper.ClipController) {
            ((ViewGroupLayoutHelper.ClipController) v).setIgnoreSystemStatusBar();
        }
    }

    protected void setOnBackStackResumeEnabled() {
        // The listener tracks the previous back-stack size. When the size shrinks, that is after a
        // pop, it resumes the fragment at index count - 1 of the manager's fragment list; for
        // example, going from 3 entries to 2 resumes the fragment at index 1. This relies on that
        // list keeping back-stack order.
        this.getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            int lastBackStackCount = 0;

            @Override
            public void onBackStackChanged() {
                final FragmentManager fg = SuperActivity.this.getSupportFragmentManager();
                final int count = fg.getBackStackEntryCount();
                // An empty back stack only records the new count, so a later push starts from 0.
                if (count <= 0) {
                    this.lastBackStackCount = count;
                    return;
                }
                try {
                    if (count < this.lastBackStackCount) {
                        final Fragment f = fg.getFragments().get(count - 1);
                        if (f instanceof SuperFragment) {
                            ((SuperFragment) f).onBackStackResume();
                        }
                        else {
                            f.onResume();
                        }
                    }
                }
                catch (Exception ex) {}
                finally {
                    // The count is recorded even when the lookup or the resume throws, keeping the
                    // next comparison correct.
                    this.lastBackStackCount = count;
                }
            }
        });
    }

    public void setOnInterruptFragmentOnBackClickListener(final InterruptBackClickListener onInterruptFragmentOnBackClickListener) {
        this.mOnInterruptFragmentOnBackClickListener = onInterruptFragmentOnBackClickListener;
    }

    @Override
    public void setRequestedOrientation(final int nRequestOrgationType) {
        // An IllegalStateException from the framework is dropped silently, and other exceptions
        // are logged, so an orientation request never crashes the activity.
        try {
            super.setRequestedOrientation(nRequestOrgationType);
        }
        catch (IllegalStateException ex) {}
        catch (Exception ex) {
            Log.w("SuperActivity", "setRequestedOrientation err:", new Object[] { ex });
        }
    }

    public void setSuperActivityCallback(final SuperActivityCallback callbackSuperActivity) {
        this.mSuperActivityCallback = callbackSuperActivity;
    }

    public void setSwipeBackEnabled(final boolean enable) {
        this.swipeBackEnabled = enable;
    }

    public boolean shouldDisallowFloatingView() {
        return this.mDisallowFloatingView;
    }

    public boolean shouldInterruptBringMultiPstnActivityToFront() {
        return false;
    }

    public LoadingDialog showProgress(final String strHint) {
        return this.showProgress(strHint, false);
    }

    /**
     * Any pending delayed show is cancelled first. The dialog is created once and then reused, so
     * bCanAbort only takes effect at creation, while the message is updated on every call. Returns
     * null if creation failed.
     */
    public LoadingDialog showProgress(final String strHint, final boolean bCanAbort) {
        this.mHandler.removeMessages(1000);
        try {
            if (this.mProgressDialog == null) {
                (this.mProgressDialog = LoadingDialog.create(this, strHint, bCanAbort, null)).setOnBackPressedListener(this.onBackListener);
            }
            this.mProgressDialog.setMessage(strHint);
            this.mProgressDialog.show();
        }
        catch (Throwable ex) {
            Logger.t("SuperActivity", new Object[] { "showProgress ", ex });
        }
        return this.mProgressDialog;
    }

    public void showProgress(final String strHint, final int nShowTime) {
        this.showProgress(strHint, nShowTime, 0);
    }

    /**
     * Schedules the show after nShowTime ms and, when nHideTimeout > 0, a dismissal after
     * nHideTimeout ms, both counted from this call. For example (hint, 500, 3000) shows at 500 ms
     * and hides at 3000 ms, and a dismissProgress at 200 ms shows nothing. Earlier schedules are
     * replaced.
     */
    public void showProgress(final String strHint, final int nShowTime, final int nHideTimeout) {
        final Message msg = this.mHandler.obtainMessage();
        msg.obj = strHint;
        msg.what = 1000;
        this.mHandler.removeMessages(1000);
        this.mHandler.sendMessageDelayed(msg, nShowTime);
        this.mHandler.removeMessages(1001);
        if (nHideTimeout > 0) {
            this.mHandler.sendEmptyMessageDelayed(1001, nHideTimeout);
        }
    }

    /**
     * Only adds show or hide steps to the caller's transaction; the caller must commit it. An
     * entry whose tag matches no fragment passes null to show or hide.
     */
    public void showStackFragment(final FragmentTransaction transaction, final boolean show) {
        final int backStackCount = this.getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < backStackCount; ++i) {
            final FragmentManager.BackStackEntry backStackEntry = this.getSupportFragmentManager().getBackStackEntryAt(i);
            final Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(backStackEntry.getName());
            if (show) {
                transaction.show(fragment);
            }
            else {
                transaction.hide(fragment);
            }
        }
    }

    @Override
    public void startActivityForResult(final Intent intentStartActivity, final int nActivityResultRequestCode) {
        // The request code is stored in the intent so the started activity can read it into
        // mActivityRequestCode. A null intent starts nothing, and launch failures are only logged.
        this.forwardIntentExtra(intentStartActivity);
        if (intentStartActivity != null) {
            intentStartActivity.putExtra(EXTRA_START_ACTIVITY_REQUEST_CODE, nActivityResultRequestCode);
            try {
                super.startActivityForResult(intentStartActivity, nActivityResultRequestCode);
            }
            catch (Exception e) {
                Logger.e("SuperActivity", new Object[] { "startActivityForResult", e });
            }
        }
    }

    @Override
    public void startActivityForResult(final Intent intentStartActivity, final int nActivityResultRequestCode, final Bundle bundleOptions) {
        // Unlike the two-argument overload, this path does not store the request code and lets
        // launch exceptions propagate.
        IntentUtils.processIntent(intentStartActivity);
        this.forwardIntentExtra(intentStartActivity);
        super.startActivityForResult(intentStartActivity, nActivityResultRequestCode, bundleOptions);
    }

    public void updateData() {
    }

    /**
     * Lets a caller decide about a fragment's back click; the listener is kept through the setter
     * and getter above.
     */
    public interface InterruptBackClickListener {
        boolean onInterruptBackClick(SuperFragment fragment);
    }
}
