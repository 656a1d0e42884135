/*
 * Static helpers that hang on one application Context held in static fields: resources and
 * dimensions, dp and sp conversion, the soft keyboard, starting screens, tracking the screen in
 * front, clipboard, device and package facts, and many helpers for collections and arrays that
 * tolerate null. Most methods read appContext, so it has to be set before they run or resource
 * lookups throw NullPointerException. Keyboard calls go through focusView, which turns a view,
 * activity, fragment, dialog or context into a view. Start calls use a fragment, an activity found
 * by unwrapping the context, or currentActivity and then appContext with FLAG_ACTIVITY_NEW_TASK.
 * onActivityResumed and onActivityFinish keep currentActivity and isAppForeground up to date, and
 * later starts read them; most other members are one-line aliases of a single implementation.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.LongSparseArray;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The application's context and what hangs on it: resources, pixel sizes, the soft keyboard,
 * starting activities, the clipboard, the foreground activity, device facts, and the small array
 * and collection helpers the screens share.
 */
public final class ResourceUtil {

    /** The application context; the application object sets it at start. */
    public static Context appContext;
    /** The application context under the other names its callers read; set with appContext. */
    public static Context masterContext, sContext, context, applicationContext, app, logoutReason, APPLICATION_CONTEXT;

    /** The activity last resumed, null when none is in front. */
    public static Activity currentActivity;
    /**
     * Set true by onActivityResumed and false only when onActivityFinish is called for the
     * activity that is current.
     */
    public static boolean isAppForeground;
    /** Uptime in ms of the last pause of a screen. */
    public static long lastPauseTime;
    /**
     * Follows only this class's own show and hide calls; keyboard changes made by other code do
     * not update it.
     */
    public static boolean isKeyboardShown;

    /**
     * One shared zero-length array; with no elements there is nothing a holder could change.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];

    // switches the application object and the screens set
    public static boolean isPad;
    public static boolean inPhonebook;
    public static boolean useAlarmDialog;
    public static boolean restartReportEnabled;
    public static boolean isTouchLocked;
    public static boolean needReleaseOnDestroy;
    /** The scene code the main screen passes to the mini-program batch sync. */
    public static int wxAppSyncScene;

    /**
     * Name of the SharedPreferences file that setStringPref writes to.
     */
    private static final String PREFS = "resource_util";
    /**
     * One Random shared by every randomLong call, seeded once when the class loads.
     */
    private static final Random RANDOM = new Random();
    /**
     * Uptime in ms of the last click isFastClick accepted; it starts at 0 and is shared by all
     * callers of isFastClick.
     */
    private static long sLastClickTime;

    private ResourceUtil() {
    }

    // ---- the program's event center, under the names its callers use

    public static EventCenter getEventCenter() {
        // Every event center name below returns this same singleton; none of them creates an
        // instance of its own.
        return EventCenter.getInstance();
    }

    public static EventCenter getEventBus() { return getEventCenter(); }
    public static EventCenter getEventManager() { return getEventCenter(); }
    public static EventCenter getTopicCenter() { return getEventCenter(); }
    public static EventCenter getMessageCenter() { return getEventCenter(); }
    public static EventCenter getEventDispatcher() { return getEventCenter(); }
    public static EventCenter getTopicBus() { return getEventCenter(); }
    public static EventCenter getTpfManager() { return getEventCenter(); }
    public static EventCenter getTpfEventCenter() { return getEventCenter(); }
    public static EventCenter eventCenter() { return getEventCenter(); }
    public static EventCenter getEventListener() { return getEventCenter(); }
    public static EventCenter getDispatcher() { return getEventCenter(); }
    public static EventCenter getTopicPublisher() { return getEventCenter(); }
    public static EventCenter getTpfCenter() { return getEventCenter(); }
    public static EventCenter getNotifyCenter() { return getEventCenter(); }
    public static EventCenter getTopicSender() { return getEventCenter(); }
    public static EventCenter getNotificationCenter() { return getEventCenter(); }
    public static EventCenter getInstance() { return getEventCenter(); }
    public static EventCenter getReporter() { return getEventCenter(); }
    public static EventCenter getStatEventSender() { return getEventCenter(); }
    public static EventCenter getStatManager() { return getEventCenter(); }
    public static EventCenter getStatsReporter() { return getEventCenter(); }
    public static EventCenter getStatisticsReporter() { return getEventCenter(); }
    public static EventCenter getStatistics() { return getEventCenter(); }
    public static EventCenter getPreferenceStore() { return getEventCenter(); }

    // ---- context and resources

    public static Context getAppContext() {
        return appContext;
    }

    /** The context of the mini-program launch: the application's. */
    public static Context getLaunchContext() {
        return appContext;
    }

    public static Resources getResources() {
        // Throws NullPointerException while appContext is still null; the resource helpers below
        // that read it share this precondition.
        return appContext.getResources();
    }

    public static Resources getAppResources() {
        return getResources();
    }

    public static String getString(int resId) {
        return appContext.getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return appContext.getString(resId, args);
    }

    public static String format(String format, Object... args) {
        return formatString(format, args);
    }

    public static String getFormattedString(String format, Object... args) {
        return formatString(format, args);
    }

    /** String.format in the default locale; without arguments the text as it is. */
    public static String formatString(String format, Object... args) {
        // A null format gives the empty string; with no arguments the format comes back
        // unformatted, so "50%" passes through instead of failing in String.format.
        if (format == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        // The default locale decides digits and separators, so %.1f of 1.5 prints 1,5 in a locale
        // that uses a decimal comma.
        return String.format(Locale.getDefault(), format, args);
    }

    public static String[] getArray(int resId) {
        return getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId, appContext.getTheme());
    }

    public static int getTextColor(int resId) {
        return getColor(resId);
    }

    public static ColorStateList getColorStateList(int resId) {
        return getResources().getColorStateList(resId, appContext.getTheme());
    }

    /**
     * The drawable, or null for no drawable (id 0, or -1 as the top bar's callers pass it, or the id
     * of a value that draws nothing, such as the size the head viewer's menu passes).
     */
    public static Drawable getDrawable(int resId) {
        // 0 and -1 mean no drawable and are answered before any lookup, because
        // getResourceTypeName throws for ids that name no resource.
        if (resId == 0 || resId == -1) {
            return null;
        }
        String kind = getResources().getResourceTypeName(resId);
        // Only drawable, mipmap and color resources are loaded; any other type, such as a dimen
        // id, gives null instead of an exception.
        if (!"drawable".equals(kind) && !"mipmap".equals(kind) && !"color".equals(kind)) {
            return null;
        }
        return getResources().getDrawable(resId, appContext.getTheme());
    }

    /** The drawable tinted with the colour, a copy apart from the shared one. */
    public static Drawable getTintedDrawable(int resId, int color) {
        Drawable d = getDrawable(resId);
        if (d == null) {
            return null;
        }
        d = d.mutate();
        // After mutate the filter applies to this instance only; SRC_IN keeps the drawable's alpha
        // shape and paints all of it in the colour.
        d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return d;
    }

    public static Drawable getTintedDrawable(int resId, int color, PorterDuff.Mode mode) {
        Drawable d = getDrawable(resId);
        if (d == null) {
            return null;
        }
        d = d.mutate();
        // Same as above with the caller's blend mode in place of SRC_IN.
        d.setColorFilter(color, mode);
        return d;
    }

    public static int getInteger(int resId) {
        return getResources().getInteger(resId);
    }

    public static long getLong(int resId) {
        // The value comes from an integer resource, so it is limited to the int range.
        return getResources().getInteger(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        // getDimensionPixelSize rounds to the nearest pixel and keeps a non-zero size at least one
        // pixel, unlike getDimension below.
        return getResources().getDimensionPixelSize(resId);
    }

    /**
     * Each of the ten names from here to getDimensionValue returns getDimensionPixelSize.
     */
    public static int getDimenPixelSize(int resId) { return getDimensionPixelSize(resId); }
    public static int getDimensionPixel(int resId) { return getDimensionPixelSize(resId); }
    public static int getDimensionPixels(int resId) { return getDimensionPixelSize(resId); }
    public static int getDimenPixel(int resId) { return getDimensionPixelSize(resId); }
    public static int getDimenPixels(int resId) { return getDimensionPixelSize(resId); }
    public static int getDimenPx(int resId) { return getDimensionPixelSize(resId); }
    public static int getDimensionInt(int resId) { return getDimensionPixelSize(resId); }
    public static int getDimen(int resId) { return getDimensionPixelSize(resId); }
    public static int dimen(int resId) { return getDimensionPixelSize(resId); }
    public static int getDimensionValue(int resId) { return getDimensionPixelSize(resId); }

    /** The dimension in whole pixels. */
    public static int getDimension(int resId) {
        // The cast truncates: 10.7px becomes 10, where getDimensionPixelSize gives 11.
        return (int) getResources().getDimension(resId);
    }

    // ---- sizes on screen

    public static float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    public static float getDisplayScale() {
        return getDensity();
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds positive sizes to the nearest pixel: 2dp at density
        // 2.75 is 5.5, plus 0.5 gives 6. For negative sizes the cast truncates toward zero, so
        // -1dp at density 2 gives -1.
        return (int) (dp * getDensity() + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        // Same rounding, with the density of the given context instead of the application's;
        // context must not be null.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Each of the eight names from here to toPixels returns dip2px(dp).
     */
    public static int dipToPx(float dp) { return dip2px(dp); }
    public static int dipToPixel(float dp) { return dip2px(dp); }
    public static int dp2px(float dp) { return dip2px(dp); }
    public static int dpToPx(float dp) { return dip2px(dp); }
    public static int dp(float dp) { return dip2px(dp); }
    public static int toDp(float dp) { return dip2px(dp); }
    public static int toPx(float dp) { return dip2px(dp); }
    public static int toPixels(float dp) { return dip2px(dp); }

    public static float dp2pxFloat(float dp) {
        // Unrounded, for sizes kept as floats.
        return dp * getDensity();
    }

    public static int sp2px(float sp) {
        // applyDimension includes the user's font scale: 14sp at density 2 and font scale 1.15 is
        // 32.2, and adding 0.5 before truncating gives 32.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int spToPx(float sp) { return sp2px(sp); }
    public static int sp(float sp) { return sp2px(sp); }

    /** A size given for a 360dp wide screen, scaled to this screen's width. */
    public static float scaleDimension(float size) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // widthPixels / density is the width in dp. A 1080px screen at density 3 is 360dp, so size
        // comes back unchanged; 1440px at density 3 is 480dp, so 12 becomes 16.
        return size * (dm.widthPixels / dm.density) / 360f;
    }

    public static float adjustDimension(float size) {
        return scaleDimension(size);
    }

    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /** A screen at least 600dp wide, or a tablet layout asked for. */
    public static boolean isLargeScreen(boolean tabletMode) {
        // smallestScreenWidthDp does not change with orientation, so a phone turned to landscape
        // is still not counted as large.
        return tabletMode || getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(appContext);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // The height is the platform's own status_bar_height dimen, looked up by name; when the
        // platform has no such resource the id is 0 and the result is 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getTopStatusHeight(Context context) {
        return getStatusBarHeight(context);
    }

    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // actionBarSize is a theme attribute holding a dimension; complexToDimensionPixelSize
        // turns its data into pixels for this display. A theme without the attribute gives 0.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static int getHeaderHeight() {
        return getActionBarHeight(appContext);
    }

    /** Whether the screen has a display cutout. */
    public static boolean checkNotch(Context context) {
        // Cutout insets exist from API 28; older systems and contexts that are not an Activity
        // report no notch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity)) {
            return false;
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        // getRootWindowInsets is null until the decor view is attached to a window, so before the
        // screen is shown this returns false.
        return decor.getRootWindowInsets() != null && decor.getRootWindowInsets().getDisplayCutout() != null;
    }

    /** Whether the device shows a navigation bar. */
    public static boolean checkNavBar(Context context) {
        Resources res = context.getResources();
        // A missing config_showNavigationBar resource gives id 0 and false.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public static void setStatusBarColor(Window window, int color) {
        if (window != null) {
            window.setStatusBarColor(color);
        }
    }

    public static void setNavigationBarColor(Window window, int color) {
        if (window != null) {
            window.setNavigationBarColor(color);
        }
    }

    public static void setWindowBarColor(Window window, int color) {
        // Both bars get the same colour; a null window changes neither.
        setStatusBarColor(window, color);
        setNavigationBarColor(window, color);
    }

    // ---- soft keyboard: the target is a view, an activity, a fragment or a dialog

    public static void hideSoftInput(Object target) {
        // focusView decides which window the keyboard is hidden from; when nothing resolves the
        // call does nothing and isKeyboardShown keeps its value.
        View view = focusView(target);
        if (view == null) {
            return;
        }
        // Hiding needs only the window token of the view, so the decor view or any view of the
        // window works.
        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        isKeyboardShown = false;
    }

    /**
     * Each of the eight names from here to hideInput calls hideSoftInput.
     */
    public static void hideKeyboard(Object target) { hideSoftInput(target); }
    public static void hideSoftKeyboard(Object target) { hideSoftInput(target); }
    public static void hideSoftInputFromView(Object target) { hideSoftInput(target); }
    public static void hideKeyboardFromView(Object target) { hideSoftInput(target); }
    public static void hideActivityKeyboard(Object target) { hideSoftInput(target); }
    public static void dismissSoftInput(Object target) { hideSoftInput(target); }
    public static void closeSoftInput(Object target) { hideSoftInput(target); }
    public static void hideInput(Object target) { hideSoftInput(target); }

    public static void showSoftInput(Object target) {
        View view = focusView(target);
        if (view == null) {
            return;
        }
        // Focus is requested first because the input method shows only for the view that has
        // focus; SHOW_IMPLICIT is a request the system may decline, and isKeyboardShown is set
        // true either way.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
        isKeyboardShown = true;
    }

    /**
     * Each of the five names from here to focusEditText calls showSoftInput(Object), so
     * requestFocus and focusEditText also show the keyboard.
     */
    public static void showKeyboard(Object target) { showSoftInput(target); }
    public static void showSoftKeyboard(Object target) { showSoftInput(target); }
    public static void showSoftInputOnView(Object target) { showSoftInput(target); }
    public static void requestFocus(Object target) { showSoftInput(target); }
    public static void focusEditText(Object target) { showSoftInput(target); }

    /** Shows the keyboard after delayMs; with selectEnd the cursor goes to the end. */
    public static void showSoftInput(final EditText editText, int delayMs, final boolean selectEnd) {
        if (editText == null) {
            return;
        }
        // postDelayed runs the block on the view's UI thread once delayMs has passed.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (selectEnd) {
                    // editText.length() is the text length, so the cursor goes after the last
                    // character.
                    editText.setSelection(editText.length());
                }
                showSoftInput(editText);
            }
        }, delayMs);
    }

    public static void showSoftInputWithMode(EditText editText, int delayMs, boolean selectEnd) {
        showSoftInput(editText, delayMs, selectEnd);
    }

    private static View focusView(Object target) {
        // The checks run in order: a View is used as it is; an Activity, a support Fragment's
        // activity (null once detached) or an unwrapped Context is asked for its focus; a Dialog
        // gives its window's decor view directly.
        if (target instanceof View) {
            return (View) target;
        }
        Activity activity = null;
        if (target instanceof Activity) {
            activity = (Activity) target;
        } else if (target instanceof Fragment) {
            activity = ((Fragment) target).getActivity();
        } else if (target instanceof Dialog) {
            Window w = ((Dialog) target).getWindow();
            return w == null ? null : w.getDecorView();
        } else if (target instanceof Context) {
            activity = findActivity((Context) target);
        }
        if (activity == null) {
            return null;
        }
        // The focused view is taken when there is one; otherwise the decor view still carries the
        // window token the keyboard calls need.
        View focus = activity.getCurrentFocus();
        return focus != null ? focus : activity.getWindow().getDecorView();
    }

    // ---- starting screens: the starter is an activity, a fragment or a context

    public static boolean startActivity(Intent intent) {
        return startActivity(null, intent);
    }

    /** Starts the screen; false when there is no intent. */
    public static boolean startActivity(Object starter, Intent intent) {
        // The starter decides who starts: a support or platform Fragment starts from itself; any
        // Context is used directly, an application or service context too; with no starter the
        // current activity is used, else appContext.
        if (intent == null) {
            return false;
        }
        if (starter instanceof Fragment) {
            ((Fragment) starter).startActivity(intent);
            return true;
        }
        if (starter instanceof android.app.Fragment) {
            ((android.app.Fragment) starter).startActivity(intent);
            return true;
        }
        Context context = starter instanceof Context ? (Context) starter : null;
        if (context == null) {
            context = currentActivity != null ? currentActivity : appContext;
        }
        // A start from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or the
        // platform throws; the flag is added to the caller's own intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With no starter, no current activity and no appContext this throws NullPointerException;
        // ActivityNotFoundException from the platform also reaches the caller, while
        // startActivitySafely catches both.
        context.startActivity(intent);
        return true;
    }

    /**
     * With a requestCode these two names start for a result through startActivityForResult.
     */
    public static void startActivity(Object starter, int requestCode, Intent intent) { startActivityForResult(starter, requestCode, intent); }
    public static void startActivityForResultFromFragment(Object starter, int requestCode, Intent intent) { startActivityForResult(starter, requestCode, intent); }

    public static void startActivityForResult(Object starter, int requestCode, Intent intent) {
        if (intent == null) {
            return;
        }
        // The result goes back to the starter: fragments receive it themselves, a context is
        // unwrapped to its activity. With neither, such as an application context or null, the
        // screen starts through startActivity and requestCode is dropped.
        if (starter instanceof Fragment) {
            ((Fragment) starter).startActivityForResult(intent, requestCode);
        } else if (starter instanceof android.app.Fragment) {
            ((android.app.Fragment) starter).startActivityForResult(intent, requestCode);
        } else if (starter instanceof Context && findActivity((Context) starter) != null) {
            findActivity((Context) starter).startActivityForResult(intent, requestCode);
        } else {
            startActivity(starter, intent);
        }
    }

    /** Starts the screen; false when no activity takes the intent. */
    public static boolean startActivitySafely(Object starter, Intent intent) {
        // RuntimeException covers ActivityNotFoundException and SecurityException; both are logged
        // and reported as false. A null intent gives false without an exception.
        try {
            return startActivity(starter, intent);
        } catch (RuntimeException e) {
            Logger.w("ResourceUtil", "startActivitySafely", intent, e);
            return false;
        }
    }

    /**
     * These three names give startActivitySafely's result for the same starter and intent.
     */
    public static boolean startActivitySafely(Intent intent) { return startActivitySafely(null, intent); }
    public static boolean safeStartActivity(Object starter, Intent intent) { return startActivitySafely(starter, intent); }
    public static boolean startIntentSafely(Object starter, Intent intent) { return startActivitySafely(starter, intent); }

    public static boolean startActivityForResultSafely(Object starter, int requestCode, Intent intent) {
        // true is returned whenever no exception is thrown, also when the intent was null and
        // nothing started.
        try {
            startActivityForResult(starter, requestCode, intent);
            return true;
        } catch (RuntimeException e) {
            Logger.w("ResourceUtil", "startActivityForResultSafely", intent, e);
            return false;
        }
    }

    public static boolean safeStartActivityForResult(Object starter, int requestCode, Intent intent) {
        return startActivityForResultSafely(starter, requestCode, intent);
    }

    /**
     * The names from here to startActivityWithTransition only choose the starter: null lets
     * startActivity take the current activity or the application, and the ones that pass
     * appContext start from the application context and so get FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startIntent(Intent intent) { startActivity(null, intent); }
    public static void startIntent(Object starter, Intent intent) { startActivity(starter, intent); }
    public static void launch(Intent intent) { startActivity(null, intent); }
    public static void launch(Object starter, Intent intent) { startActivity(starter, intent); }
    public static void launchIntent(Intent intent) { startActivity(null, intent); }
    public static void launchIntent(Object starter, Intent intent) { startActivity(starter, intent); }
    public static void launchActivity(Intent intent) { startActivity(null, intent); }
    public static void launchActivity(Object starter, Intent intent) { startActivity(starter, intent); }
    public static void launchFrom(Object starter, Intent intent) { startActivity(starter, intent); }
    public static void startFrom(Object starter, Intent intent) { startActivity(starter, intent); }
    public static void startActivityFromApp(Intent intent) { startActivity(appContext, intent); }
    public static void startActivityWithAppContext(Intent intent) { startActivity(appContext, intent); }
    public static void startActivityByApp(Intent intent) { startActivity(appContext, intent); }
    public static void startActivityGlobal(Intent intent) { startActivity(appContext, intent); }
    public static void startActivityWithoutContext(Intent intent) { startActivity(null, intent); }
    public static void startActivityByIntent(Intent intent) { startActivity(null, intent); }
    public static boolean startActivityWithContext(Object starter, Intent intent) { return startActivity(starter, intent); }
    public static void startActivityByContext(Object starter, Intent intent) { startActivity(starter, intent); }
    public static void startActivityFromActivity(Object starter, Intent intent) { startActivity(starter, intent); }
    public static void startActivityFromFragment(Object starter, Intent intent) { startActivity(starter, intent); }
    public static void launchActivityFromFragment(Object starter, Intent intent) { startActivity(starter, intent); }
    public static void startFragmentActivity(Object starter, Intent intent) { startActivity(starter, intent); }
    public static void startActivityWithTransition(Object starter, Intent intent) { startActivity(starter, intent); }

    public static void startActivityWithNewTask(Intent intent) {
        if (intent != null) {
            // Always a new task from the application context, whatever screen is in front; a null
            // intent does nothing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }
    }

    /**
     * Starts for a result with request code 0.
     */
    public static void startIntentForResult(Object starter, Intent intent) { startActivityForResult(starter, 0, intent); }
    public static void launchActivity(Object starter, int requestCode, Intent intent) { startActivityForResult(starter, requestCode, intent); }
    public static void launchActivityForResult(Object starter, int requestCode, Intent intent) { startActivityForResult(starter, requestCode, intent); }
    public static void startFragmentForResult(Object starter, int requestCode, Intent intent) { startActivityForResult(starter, requestCode, intent); }
    public static void startFragmentActivityForResult(Object starter, int requestCode, Intent intent) { startActivityForResult(starter, requestCode, intent); }
    public static void startFromContext(Object starter, int requestCode, Intent intent) { startActivityForResult(starter, requestCode, intent); }
    public static void startFromFragment(Object starter, int requestCode, Intent intent) { startActivityForResult(starter, requestCode, intent); }

    /** The activity behind a context, unwrapping ContextWrappers; null when there is none. */
    public static Activity findActivity(Context context) {
        Context c = context;
        // Walks base contexts until an Activity is met; an Activity is itself a ContextWrapper, so
        // it is returned at once. A context that is not a ContextWrapper, or null, ends the walk
        // with null.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public static Activity toActivity(Context context) { return findActivity(context); }
    public static Activity unwrapContext(Context context) { return findActivity(context); }

    public static void commitTransaction(FragmentTransaction transaction, Activity activity) {
        // No commit for a null transaction or activity or once the activity is finishing;
        // commitAllowingStateLoss also commits after the state was saved, and such a change is
        // lost if the activity is later restored from that state.
        if (transaction == null || activity == null || activity.isFinishing()) {
            return;
        }
        transaction.commitAllowingStateLoss();
    }

    // ---- the screens in front

    public static Activity getTopActivity() {
        return currentActivity;
    }

    public static void onActivityResumed(Activity activity) {
        // The last caller wins: currentActivity is the activity that called most recently, with no
        // check of what was current before.
        currentActivity = activity;
        isAppForeground = true;
    }

    /**
     * Each of the five names from here to afterActivityResult records the activity as current and
     * the app as in front.
     */
    public static void markActivityResumed(Activity activity) { onActivityResumed(activity); }
    public static void notifyActivityResumed(Activity activity) { onActivityResumed(activity); }
    public static void onActivityResume(Activity activity) { onActivityResumed(activity); }
    public static void attachActivity(Activity activity) { onActivityResumed(activity); }
    public static void afterActivityResult(Activity activity) { onActivityResumed(activity); }

    /** The activity leaves: it is no longer the one in front. */
    public static void onActivityFinish(Activity activity) {
        // Only the current activity clears the fields, so one that finishes behind another screen
        // does not mark the app as in the background; lastPauseTime is stamped in every case.
        if (currentActivity == activity) {
            currentActivity = null;
            isAppForeground = false;
        }
        lastPauseTime = SystemClock.uptimeMillis();
    }

    /**
     * These three names act exactly as onActivityFinish.
     */
    public static void onActivityDestroyed(Activity activity) { onActivityFinish(activity); }
    public static void onActivityCancel(Activity activity) { onActivityFinish(activity); }
    public static void releaseOnDestroy(Activity activity) { onActivityFinish(activity); }

    /**
     * These three names only hide the keyboard for the activity; nothing finishes.
     */
    public static void prepareFinish(Activity activity) { hideSoftInput(activity); }
    public static void prepareExit(Activity activity) { hideSoftInput(activity); }
    public static void prepareForPopup(Activity activity) { hideSoftInput(activity); }

    public static void closeActivity(Activity activity) {
        // The keyboard is hidden before finish, while the activity's window and focus still exist;
        // a null activity throws NullPointerException.
        hideSoftInput(activity);
        activity.finish();
    }

    public static void finishWithAnimation(Activity activity) {
        closeActivity(activity);
        // overridePendingTransition right after finish sets the animation of this exit.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void applyExitAnimation(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void applyFinishAnimation(Activity activity) { applyExitAnimation(activity); }

    public static void finishAnimated(Activity activity) {
        activity.finish();
        applyExitAnimation(activity);
    }

    /** Sends the task to the back, to the launcher. */
    public static void moveToHome(Activity activity) {
        // moveTaskToBack(true) works from any activity of the task, not only its root; if the
        // system refuses, the home screen is started in a new task instead.
        if (!activity.moveTaskToBack(true)) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(home);
        }
    }

    public static void goHome(Activity activity) { moveToHome(activity); }
    public static void backToHome(Activity activity) { moveToHome(activity); }
    public static void goToLauncher(Activity activity) { moveToHome(activity); }

    /** Ends the task of the activity. */
    public static void finishTaskFallback(Activity activity) {
        // finishAffinity ends this activity and those below it in the task that share its
        // affinity.
        activity.finishAffinity();
    }

    public static void exitApp(Activity activity) { finishTaskFallback(activity); }

    public static void handleBackPress(Activity activity) {
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /** True when called again within intervalMs of the last accepted click. */
    public static boolean isFastClick(long intervalMs) {
        // With intervalMs 500, clicks at 1000, 1300 and 1600 ms give false, true, false: the
        // rejected click at 1300 does not move sLastClickTime. The time is shared, so a click on
        // one view can mark a click on another view as fast.
        long now = SystemClock.uptimeMillis();
        if (now - sLastClickTime < intervalMs) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    public static void logViewClick(View view) {
        // Logs the class name and id only; a null view logs null and 0.
        Logger.d("ResourceUtil", "click", view == null ? null : view.getClass().getSimpleName(), view == null ? 0 : view.getId());
    }

    public static void reportViewClick(View view) { logViewClick(view); }

    public static void recordViewState(View view, Boolean checked) {
        Logger.d("ResourceUtil", "viewState", view == null ? 0 : view.getId(), checked);
    }

    public static void updateViewState(View view, Boolean checked) { recordViewState(view, checked); }

    public static void detachView(View view) {
        // Only a ViewGroup parent can remove a child; a view with no parent is left as it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // ---- clipboard and preferences

    public static ClipboardManager getClipboardManager() {
        // Can be null when the service is not available; the clipboard methods below check for
        // that.
        return (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipData getClipData() {
        ClipboardManager cm = getClipboardManager();
        return cm == null ? null : cm.getPrimaryClip();
    }

    public static void copyToClipboard(String label, String text) {
        ClipboardManager cm = getClipboardManager();
        if (cm != null) {
            // Null text is stored as an empty clip; label becomes the label of the clip's
            // description.
            cm.setPrimaryClip(ClipData.newPlainText(label, text == null ? "" : text));
        }
    }

    /**
     * Each of the five names from here to saveText calls copyToClipboard.
     */
    public static void copyText(String label, String text) { copyToClipboard(label, text); }
    public static void setClipboardText(String label, String text) { copyToClipboard(label, text); }
    public static void putString(String label, String text) { copyToClipboard(label, text); }
    public static void saveString(String label, String text) { copyToClipboard(label, text); }
    public static void saveText(String label, String text) { copyToClipboard(label, text); }

    public static void setStringPref(String key, String value) {
        SharedPreferences sp = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // apply changes the in-memory values at once and writes the file in the background, so a
        // read in this process sees the value before the write finishes.
        sp.edit().putString(key, value).apply();
    }

    // ---- device and app facts

    public static int getSdkInt() { return Build.VERSION.SDK_INT; }
    public static int getSdkVersion() { return Build.VERSION.SDK_INT; }
    public static String getModel() { return Build.MODEL; }
    public static String getDeviceModel() { return Build.MODEL; }
    public static String getManufaturer() { return Build.MANUFACTURER; }
    public static String getOsName() { return "Android"; }
    public static String getOsVersion() { return Build.VERSION.RELEASE; }
    public static String getRomVersion() { return Build.DISPLAY; }
    public static int getUid() { return Process.myUid(); }
    public static String getLanguage() { return Locale.getDefault().getLanguage(); }

    /** The device's id for this app (the Android id). */
    public static String getImei() {
        // ANDROID_ID, which from API 26 differs by app signing key and user; a null id comes back
        // as the empty string.
        String id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        // A failed lookup and an unset versionName both give the empty string.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        // versionCode is the int field; a failed lookup gives 0.
        return info == null ? 0 : info.versionCode;
    }

    public static String getClientVersion() { return getVersionName(); }
    public static String getBuildVersion() { return getVersionName(); }

    private static PackageInfo packageInfo() {
        try {
            // Looks up this app's own package; a NameNotFoundException is still turned into null
            // for the callers above.
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getProcessName() {
        // From API 28 the platform reports the process name directly; earlier systems scan the
        // running processes for this pid, and when none matches the package name is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                if (p.pid == Process.myPid()) {
                    return p.processName;
                }
            }
        }
        return appContext.getPackageName();
    }

    public static boolean isAppInstalled(String packageName) {
        // On API 30 and later the answer also depends on the package visibility the manifest
        // declares, and a package that is not visible reads as not installed.
        try {
            appContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPackageInstalled(String packageName) { return isAppInstalled(packageName); }

    public static NotificationManager getNotificationManager() {
        return (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The BSSID of the connected Wi-Fi, empty when there is none. */
    public static String getBssid(Context context) {
        // The Wi-Fi service is taken from the application context; a null manager, connection info
        // or BSSID all give the empty string.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }

    public static long randomLong() {
        return RANDOM.nextLong();
    }

    // ---- urls

    public static boolean isHttpUrl(String url) {
        return url != null && (url.regionMatches(true, 0, "http://", 0, 7) || url.regionMatches(true, 0, "https://", 0, 8));
    }

    /**
     * Each of the five names from here to isUrl returns isHttpUrl.
     */
    public static boolean isNetworkUrl(String url) { return isHttpUrl(url); }
    public static boolean isWebUrl(String url) { return isHttpUrl(url); }
    public static boolean isRemoteUrl(String url) { return isHttpUrl(url); }
    public static boolean isValidUrl(String url) { return isHttpUrl(url); }
    public static boolean isUrl(String url) { return isHttpUrl(url); }

    public static boolean isEmail(String email) {
        // The pattern has to match the whole string, so an address with spaces around it fails.
        return email != null && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isMailAddress(String email) { return isEmail(email); }

    /** Whether the url starts with one of the prefixes. */
    public static boolean matchesAny(Collection<String> prefixes, String url) {
        // startsWith is case-sensitive; null prefixes in the collection are skipped, and an empty
        // prefix matches every url.
        if (prefixes == null || url == null) {
            return false;
        }
        for (String p : prefixes) {
            if (p != null && url.startsWith(p)) {
                return true;
            }
        }
        return false;
    }

    public static boolean matchesAny(String[] prefixes, String url) {
        // Arrays.asList wraps the array without copying it.
        return prefixes != null && matchesAny(Arrays.asList(prefixes), url);
    }

    public static List<String> asUrlList(String url) {
        // A new mutable list holding the url, or an empty one for null.
        List<String> list = new ArrayList<>();
        if (url != null) {
            list.add(url);
        }
        return list;
    }

    public static List<String> toUrlList(String[] urls) {
        // Copies the array, so later changes to it do not show in the list, and the list can grow.
        return urls == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(urls));
    }

    // ---- numbers and flags

    public static boolean hasFlag(long value, long flag) {
        // True when any bit of flag is set in value, not all of them: hasFlag(6, 3) is true
        // because 6 & 3 is 2.
        return (value & flag) != 0;
    }

    public static boolean hasFlag(int value, int flag) {
        return (value & flag) != 0;
    }

    public static boolean hasFlag(long value, int flag) {
        // The int flag widens to long with sign extension, so a negative flag such as
        // Integer.MIN_VALUE also tests all upper 32 bits of value.
        return (value & flag) != 0;
    }

    /** Whether the bit mask is set in the value. */
    public static boolean hasBit(long value, long mask) { return hasFlag(value, mask); }

    /** Whether any of the byte arrays... holds the flag: a flag set by position in the arrays. */
    public static boolean hasFlag(byte[][] values, long flag) {
        // Here flag is an index: true when values[flag] exists and is not empty; an index outside
        // 0 to length - 1 gives false rather than an exception.
        return values != null && flag >= 0 && flag < values.length && values[(int) flag] != null && values[(int) flag].length > 0;
    }

    public static boolean inRange(long min, long max, long value) {
        // Both ends are inclusive: inRange(1, 5, 5) is true. With min above max no value is in
        // range.
        return value >= min && value <= max;
    }

    public static boolean isInRange(long min, long max, long value) { return inRange(min, max, value); }

    public static int compare(long a, long b) {
        // Compares instead of subtracting, so it cannot overflow: compare(Long.MIN_VALUE, 1) is
        // -1.
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    public static int parseInt(String s) {
        if (s == null) {
            return 0;
        }
        try {
            // The text is trimmed first; decimal text such as "1.5", text beyond the int range and
            // null all give 0.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInt(String s) { return parseInt(s); }
    public static int parseSource(String source) { return parseInt(source); }

    /** Milliseconds to seconds. */
    public static long toEpochSeconds(long millis) {
        // Integer division truncates toward zero: 1999 gives 1 and -1999 gives -1.
        return millis / 1000;
    }

    // ---- emptiness

    public static boolean isEmpty(Collection<?> c) { return c == null || c.isEmpty(); }
    /**
     * Null counts as empty in this overload and every other isEmpty overload around it.
     */
    public static boolean isEmpty(Map<?, ?> m) { return m == null || m.isEmpty(); }
    public static boolean isEmpty(Object[] a) { return a == null || a.length == 0; }
    public static boolean isEmpty(long[] a) { return a == null || a.length == 0; }
    public static boolean isEmpty(int[] a) { return a == null || a.length == 0; }
    public static boolean isEmpty(byte[] a) { return a == null || a.length == 0; }
    public static boolean isEmpty(CharSequence s) { return s == null || s.length() == 0; }
    public static boolean isEmpty(SparseArray<?> a) { return a == null || a.size() == 0; }
    public static boolean isEmpty(LongSparseArray<?> a) { return a == null || a.size() == 0; }
    public static boolean isEmpty(android.util.LongSparseArray<?> a) { return a == null || a.size() == 0; }
    /**
     * An id counts as empty only when it is exactly 0; negative ids are not empty.
     */
    public static boolean isEmpty(long id) { return id == 0; }

    /**
     * Each isNotEmpty is the negation of the matching isEmpty, so null is not "not empty".
     */
    public static boolean isNotEmpty(Collection<?> c) { return !isEmpty(c); }
    public static boolean isNotEmpty(Map<?, ?> m) { return !isEmpty(m); }
    public static boolean isNotEmpty(Object[] a) { return !isEmpty(a); }
    public static boolean isNotEmpty(long[] a) { return !isEmpty(a); }
    public static boolean isNotEmpty(CharSequence s) { return !isEmpty(s); }

    /**
     * Each name from here to isMapEmpty returns isEmpty for the same argument.
     */
    public static boolean isNullOrEmpty(Collection<?> c) { return isEmpty(c); }
    public static boolean isNullOrEmpty(Object[] a) { return isEmpty(a); }
    public static boolean isNullOrEmpty(long[] a) { return isEmpty(a); }
    public static boolean isNullOrEmpty(byte[] a) { return isEmpty(a); }
    public static boolean isNullOrEmpty(CharSequence s) { return isEmpty(s); }

    public static boolean isEmptyArray(Object[] a) { return isEmpty(a); }
    public static boolean isEmptyArray(long[] a) { return isEmpty(a); }
    public static boolean isArrayEmpty(Object[] a) { return isEmpty(a); }
    public static boolean isArrayEmpty(long[] a) { return isEmpty(a); }
    public static boolean isArrayEmpty(byte[] a) { return isEmpty(a); }
    public static boolean isObjectArrayEmpty(Object[] a) { return isEmpty(a); }
    public static boolean isLongArrayEmpty(long[] a) { return isEmpty(a); }
    public static boolean isEmptyLongArray(long[] a) { return isEmpty(a); }
    public static boolean isEmptyBytes(byte[] a) { return isEmpty(a); }
    public static boolean isBytesEmpty(byte[] a) { return isEmpty(a); }
    public static boolean isByteArrayEmpty(byte[] a) { return isEmpty(a); }
    public static boolean isEmptyString(byte[] a) { return isEmpty(a); }
    public static boolean isEmptyValue(byte[] a) { return isEmpty(a); }
    public static boolean isEmptyPixels(int[] a) { return isEmpty(a); }
    public static boolean isMapEmpty(Map<?, ?> m) { return isEmpty(m); }
    /**
     * trim drops characters up to U+0020, so tabs and line breaks alone count as blank.
     */
    public static boolean isBlank(CharSequence s) { return s == null || s.toString().trim().isEmpty(); }
    public static boolean isBlank(long v) { return v == 0; }
    /**
     * The bytes are decoded as UTF-8 before trimming, so an array of spaces is blank; bytes that
     * are not valid UTF-8 decode to replacement characters and are not blank.
     */
    public static boolean isBlank(byte[] a) { return a == null || new String(a, java.nio.charset.StandardCharsets.UTF_8).trim().isEmpty(); }

    public static boolean isValidValue(String value) { return !isEmpty(value); }
    public static boolean isValidValue(byte[] a) { return !isEmpty(a); }
    public static boolean isValidData(byte[] a) { return !isEmpty(a); }
    /**
     * Needs text other than whitespace, where isValidValue above needs only a length above 0.
     */
    public static boolean isValidInput(String input) { return !isBlank(input); }

    // ---- sizes

    public static int sizeOf(Collection<?> c) { return c == null ? 0 : c.size(); }
    /**
     * Null has size 0 in this overload and every other sizeOf overload around it.
     */
    public static int sizeOf(Map<?, ?> m) { return m == null ? 0 : m.size(); }
    public static int sizeOf(Object[] a) { return a == null ? 0 : a.length; }
    public static int sizeOf(long[] a) { return a == null ? 0 : a.length; }
    public static int sizeOf(int[] a) { return a == null ? 0 : a.length; }
    public static int sizeOf(byte[] a) { return a == null ? 0 : a.length; }
    public static int sizeOf(CharSequence s) { return s == null ? 0 : s.length(); }
    public static int sizeOf(SparseArray<?> a) { return a == null ? 0 : a.size(); }
    public static int sizeOf(LongSparseArray<?> a) { return a == null ? 0 : a.size(); }

    /**
     * Every name from here to mapSizeOf returns sizeOf for the same argument.
     */
    public static int size(Collection<?> c) { return sizeOf(c); }
    public static int size(Map<?, ?> m) { return sizeOf(m); }
    public static int size(Object[] a) { return sizeOf(a); }
    public static int size(long[] a) { return sizeOf(a); }
    public static int size(int[] a) { return sizeOf(a); }
    public static int size(byte[] a) { return sizeOf(a); }

    public static int getSize(Collection<?> c) { return sizeOf(c); }
    public static int getSize(Map<?, ?> m) { return sizeOf(m); }
    public static int getSize(Object[] a) { return sizeOf(a); }
    public static int getSize(long[] a) { return sizeOf(a); }

    public static int getLength(Collection<?> c) { return sizeOf(c); }
    public static int getLength(Object[] a) { return sizeOf(a); }
    public static int getLength(long[] a) { return sizeOf(a); }
    public static int getLength(int[] a) { return sizeOf(a); }
    public static int getLength(byte[] a) { return sizeOf(a); }
    public static int getLength(CharSequence s) { return sizeOf(s); }

    public static int length(Collection<?> c) { return sizeOf(c); }
    public static int length(Object[] a) { return sizeOf(a); }
    public static int length(long[] a) { return sizeOf(a); }
    public static int length(byte[] a) { return sizeOf(a); }
    public static int lengthOf(Collection<?> c) { return sizeOf(c); }
    public static int lengthOf(Object[] a) { return sizeOf(a); }
    public static int lengthOf(long[] a) { return sizeOf(a); }
    public static int lengthOf(byte[] a) { return sizeOf(a); }

    public static int arrayLength(Object[] a) { return sizeOf(a); }
    public static int arrayLength(long[] a) { return sizeOf(a); }
    public static int arrayLength(int[] a) { return sizeOf(a); }
    public static int arrayLength(byte[] a) { return sizeOf(a); }
    public static int arraySize(Object[] a) { return sizeOf(a); }
    public static int arraySize(long[] a) { return sizeOf(a); }
    public static int getArrayLength(Object[] a) { return sizeOf(a); }
    public static int getArrayLength(long[] a) { return sizeOf(a); }
    public static int getArraySize(Object[] a) { return sizeOf(a); }
    public static int getArraySize(long[] a) { return sizeOf(a); }
    public static int arrayCount(Object[] a) { return sizeOf(a); }
    public static int longArrayLength(long[] a) { return sizeOf(a); }
    public static int getLongArrayLength(long[] a) { return sizeOf(a); }

    public static int count(Object[] a) { return sizeOf(a); }
    public static int count(Collection<?> c) { return sizeOf(c); }
    public static int countOf(Object[] a) { return sizeOf(a); }
    public static int countOf(Collection<?> c) { return sizeOf(c); }
    public static int getCount(Object[] a) { return sizeOf(a); }
    public static int getCount(Collection<?> c) { return sizeOf(c); }
    public static int itemCount(Object[] a) { return sizeOf(a); }
    public static int itemCount(Collection<?> c) { return sizeOf(c); }
    public static int userCount(Object[] a) { return sizeOf(a); }

    public static int listSize(Collection<?> c) { return sizeOf(c); }
    public static int getListSize(Collection<?> c) { return sizeOf(c); }
    public static int collectionSize(Collection<?> c) { return sizeOf(c); }
    public static int mapSize(Map<?, ?> m) { return sizeOf(m); }
    public static int mapSizeOf(Map<?, ?> m) { return sizeOf(m); }

    // ---- element access

    public static <T> T first(List<T> list) { return isEmpty(list) ? null : list.get(0); }
    /**
     * Null or empty gives null, so a null first element cannot be told apart from an empty array
     * or list.
     */
    public static <T> T first(T[] a) { return isEmpty(a) ? null : a[0]; }
    /**
     * The first element of a collection is what its iterator gives first, which for a HashSet is
     * not the order of insertion.
     */
    public static <T> T first(Collection<T> c) { return isEmpty(c) ? null : c.iterator().next(); }

    /**
     * The names from here to peek return first without changing the collection; firstElement alone
     * removes what it returns.
     */
    public static <T> T getFirst(Collection<T> c) { return first(c); }
    public static <T> T getFirst(T[] a) { return first(a); }
    public static <T> T firstOf(Collection<T> c) { return first(c); }
    public static <T> T firstOf(T[] a) { return first(a); }
    public static <T> T firstItem(Collection<T> c) { return first(c); }
    public static <T> T getFirstItem(T[] a) { return first(a); }
    public static <T> T firstOrNull(T[] a) { return first(a); }
    public static <T> T firstOrNull(Collection<T> c) { return first(c); }
    /** Fetches one element: the first, taken out of the collection (null when it holds none). */
    public static <T> T firstElement(Collection<T> c) {
        // remove(Object) takes out the first equal element, which is this one; a null first
        // element is returned as null and stays in the collection.
        T first = first(c);
        if (first != null) {
            c.remove(first);
        }
        return first;
    }
    public static <T> T getFirstOne(Collection<T> c) { return first(c); }
    public static <T> T pickItem(Collection<T> c) { return first(c); }
    public static <T> T peek(Collection<T> c) { return first(c); }

    public static <T> T last(List<T> list) { return isEmpty(list) ? null : list.get(list.size() - 1); }
    public static <T> T last(T[] a) { return isEmpty(a) ? null : a[a.length - 1]; }
    public static <T> T getLast(List<T> list) { return last(list); }
    public static <T> T getLast(T[] a) { return last(a); }
    public static <T> T lastOf(List<T> list) { return last(list); }
    public static <T> T lastOf(T[] a) { return last(a); }

    /** Removes and returns the first element; null when empty. */
    public static <T> T pollFirst(Collection<T> c) {
        if (isEmpty(c)) {
            return null;
        }
        // Iterator.remove takes out exactly the element just returned; a collection that does not
        // support removal throws UnsupportedOperationException.
        Iterator<T> it = c.iterator();
        T v = it.next();
        it.remove();
        return v;
    }

    public static boolean contains(long[] a, long v) {
        if (a != null) {
            for (long x : a) {
                if (x == v) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the collection's own contains; a null collection gives false.
     */
    public static boolean contains(Collection<?> c, Object v) { return c != null && c.contains(v); }

    public static <T> boolean contains(T[] a, T v) {
        if (a != null) {
            for (T x : a) {
                // Compares with equals, and null matches only null.
                if (x == null ? v == null : x.equals(v)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * These six names call the contains overload for their argument types.
     */
    public static boolean containsLong(long[] a, long v) { return contains(a, v); }
    public static boolean containsId(long[] a, long v) { return contains(a, v); }
    public static boolean arrayContains(long[] a, long v) { return contains(a, v); }
    public static boolean containsValue(Collection<?> c, Object v) { return contains(c, v); }
    public static boolean containsItem(Collection<?> c, Object v) { return contains(c, v); }
    public static boolean containsUser(Collection<?> c, Object v) { return contains(c, v); }

    // ---- conversions

    public static long[] toLongArray(Collection<Long> c) {
        if (c == null) {
            return new long[0];
        }
        // Null entries become 0, so the array always has c.size() entries in iteration order.
        long[] out = new long[c.size()];
        int i = 0;
        for (Long v : c) {
            out[i++] = v == null ? 0 : v;
        }
        return out;
    }

    public static long[] toLongArray(long single) { return new long[] {single}; }
    /**
     * Returns a copy the caller may change; nonNullArray below returns the same array instead of a
     * copy.
     */
    public static long[] toLongArray(long[] a) { return a == null ? new long[0] : a.clone(); }
    public static long[] toUserIds(long[] a) { return toLongArray(a); }
    public static long[] toArray(Collection<Long> c) { return toLongArray(c); }
    public static long[] toIdArray(Collection<Long> c) { return toLongArray(c); }
    public static long[] toUserIds(Collection<Long> c) { return toLongArray(c); }
    public static List<Long> toUserIds(long single) { return toLongList(toLongArray(single)); }
    public static long[] asArray(long single) { return toLongArray(single); }
    public static long[] nonNullArray(long[] a) { return a == null ? new long[0] : a; }

    public static List<Long> toLongList(long[] a) {
        List<Long> out = new ArrayList<>();
        if (a != null) {
            for (long v : a) {
                out.add(v);
            }
        }
        return out;
    }

    public static List<Long> toList(long[] a) { return toLongList(a); }

    /**
     * Both overloads give new lists the caller may change.
     */
    public static List<Long> toMutableList(long[] a) { return toList(a); }

    public static <T> ArrayList<T> toMutableList(T[] a) { return toList(a); }
    public static List<Long> toCollection(long single) { return toLongList(new long[] {single}); }

    public static List<Long> toUserIdArray(long single) { return toCollection(single); }

    public static <T> ArrayList<T> toUserIdArray(T item) { return toCollection(item); }
    public static List<Long> listOf(long single) { return toLongList(new long[] {single}); }

    public static List<Integer> toIntegerList(int[] a) {
        List<Integer> out = new ArrayList<>();
        if (a != null) {
            for (int v : a) {
                out.add(v);
            }
        }
        return out;
    }

    public static List<Integer> toList(int[] a) { return toIntegerList(a); }

    /**
     * Duplicates collapse: {1, 1, 2} gives a set of two elements.
     */
    public static Set<Integer> toHashSet(int[] a) { return new HashSet<>(toIntegerList(a)); }

    public static int[] toIntArray(Collection<Integer> c) {
        if (c == null) {
            return new int[0];
        }
        int[] out = new int[c.size()];
        int i = 0;
        for (Integer v : c) {
            // Null entries become 0, so the array keeps the collection's size.
            out[i++] = v == null ? 0 : v;
        }
        return out;
    }

    public static List<Byte> arrayToList(byte[] a) {
        List<Byte> out = new ArrayList<>();
        if (a != null) {
            for (byte v : a) {
                out.add(v);
            }
        }
        return out;
    }

    /**
     * Copies the array into an ArrayList, so unlike Arrays.asList the result can grow and shrink.
     */
    public static <T> ArrayList<T> toList(T[] a) { return a == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(a)); }
    /**
     * Always a new ArrayList copy; null gives an empty one.
     */
    public static <T> ArrayList<T> toList(Collection<? extends T> c) { return c == null ? new ArrayList<T>() : new ArrayList<T>(c); }
    public static <T> ArrayList<T> asList(T[] a) { return toList(a); }
    public static <T> ArrayList<T> asList(Collection<? extends T> c) { return toList(c); }
    public static <T> ArrayList<T> asList(T item) { return listOf(item); }
    public static <T> ArrayList<T> toCollection(Collection<? extends T> c) { return toList(c); }
    public static <T> ArrayList<T> arrayToList(T[] a) { return toList(a); }
    public static <T> ArrayList<T> toArrayList(Collection<? extends T> c) { return toList(c); }
    public static <T> ArrayList<T> copyList(Collection<? extends T> c) { return toList(c); }
    public static <T> ArrayList<T> copyItems(Collection<? extends T> c) { return toList(c); }
    public static <T> ArrayList<T> copyOf(Collection<? extends T> c) { return toList(c); }
    public static <T> ArrayList<T> castList(Collection<? extends T> c) { return toList(c); }

    /**
     * The item is added even when it is null, so the list always has exactly one element;
     * toUserArray below leaves a null user out.
     */
    public static <T> ArrayList<T> listOf(T item) {
        ArrayList<T> out = new ArrayList<>();
        out.add(item);
        return out;
    }

    public static <T> ArrayList<T> singletonList(T item) { return listOf(item); }
    public static <T> ArrayList<T> wrapSingle(T item) { return listOf(item); }
    public static <T> ArrayList<T> wrapUsers(T item) { return listOf(item); }
    public static <T> ArrayList<T> toCollection(T item) { return listOf(item); }

    /**
     * A mutable HashSet of one element; null is allowed as that element.
     */
    public static <T> Set<T> asSet(T item) {
        Set<T> out = new HashSet<>();
        out.add(item);
        return out;
    }

    /**
     * A list that is not null is returned as it is, so changes made through the result reach the
     * caller's list; only null becomes a new empty list.
     */
    public static <T> List<T> nonNull(List<T> list) { return list == null ? new ArrayList<T>() : list; }
    public static <T> List<T> nonNullList(List<T> list) { return nonNull(list); }
    public static <T> List<T> safeList(List<T> list) { return nonNull(list); }
    public static <T> List<T> emptyIfNull(List<T> list) { return nonNull(list); }
    public static <T> List<T> nullToEmpty(List<T> list) { return nonNull(list); }
    public static <T> Collection<T> nonNullCollection(Collection<T> c) { return c == null ? new ArrayList<T>() : c; }
    public static <T> Collection<T> safeCollection(Collection<T> c) { return nonNullCollection(c); }
    public static <T> Collection<T> emptyIfNull(Collection<T> c) { return nonNullCollection(c); }
    public static <T> Collection<T> nonNullList(Collection<T> c) { return nonNullCollection(c); }
    /** The set's elements as a list (in its order); empty for null. */
    public static <T> List<T> nonNullList(java.util.Set<T> set) { return set == null ? new ArrayList<T>() : new ArrayList<T>(set); }

    /** The strings without repeats, in order. */
    public static ArrayList<String> removeDuplicates(List<String> list) {
        // LinkedHashSet keeps the first occurrence of each string in its place: [a, b, a, c] gives
        // [a, b, c], and a null entry is kept once.
        return list == null ? new ArrayList<String>() : new ArrayList<>(new LinkedHashSet<>(list));
    }

    public static long[] keysOf(android.util.LongSparseArray<?> a) {
        if (a == null) {
            return new long[0];
        }
        // keyAt walks the keys in ascending order, so the result is sorted.
        long[] out = new long[a.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = a.keyAt(i);
        }
        return out;
    }

    /**
     * Same for the support library's LongSparseArray.
     */
    public static long[] keysOf(LongSparseArray<?> a) {
        if (a == null) {
            return new long[0];
        }
        long[] out = new long[a.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = a.keyAt(i);
        }
        return out;
    }

    // ---- casts and identities of the compiled Kotlin code

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object o) { return (T) o; }

    @SuppressWarnings("unchecked")
    public static <T> T castOrNull(Object o) {
        try {
            return (T) o;
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Each name from here to toResult returns cast(o), apart from safeCast, which returns
     * castOrNull(o).
     */
    public static <T> T uncheckedCast(Object o) { return cast(o); }
    public static <T> T safeCast(Object o) { return castOrNull(o); }
    public static <T> T castValue(Object o) { return cast(o); }
    public static <T> T castView(Object o) { return cast(o); }
    public static <T> T unwrap(Object o) { return cast(o); }
    public static <T> T resolve(Object o) { return cast(o); }
    public static <T> T parseMessage(Object o) { return cast(o); }
    public static <T> T parseProto(Object o) { return cast(o); }
    public static <T> T wrapMessage(Object o) { return cast(o); }
    public static <T> T convertMessageItem(Object o) { return cast(o); }
    public static <T> T toResult(Object o) { return cast(o); }

    /**
     * A null value throws NullPointerException with no message; any other value comes back
     * unchanged.
     */
    public static <T> T nonNull(T o) {
        if (o == null) {
            throw new NullPointerException();
        }
        return o;
    }

    public static <T> T checkNotNull(T o) { return nonNull(o); }

    /**
     * Only the generic type changes; the same Class object is returned.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> asClass(Class<?> c) { return (Class<T>) c; }

    @SuppressWarnings("unchecked")
    public static <T> Class<T> asNullableClass(Class<?> c) { return (Class<T>) c; }

    public static boolean isSubClassOf(Class<?> c, Class<?> parent) {
        // True when c is parent itself or a subtype of it; null on either side gives false.
        return c != null && parent != null && parent.isAssignableFrom(c);
    }

    /** The user as a one-element list; an empty list for null. */
    public static List<com.tencent.wework.foundation.model.User> toUserArray(com.tencent.wework.foundation.model.User user) {
        // Unlike listOf, a null user gives an empty list rather than a list holding null.
        List<com.tencent.wework.foundation.model.User> users = new ArrayList<>();
        if (user != null) {
            users.add(user);
        }
        return users;
    }

    /** A copy made through a parcel. */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T copyParcelable(T p) {
        if (p == null) {
            return null;
        }
        // The copy holds what the type's writeToParcel writes and its CREATOR reads back; the
        // parcel is recycled in finally even when reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(p, 0);
            // Rewinds to the start so reading begins with what was just written.
            parcel.setDataPosition(0);
            // writeParcelable records the class name, and the class loader of p's own class lets
            // readParcelable find that class.
            return (T) parcel.readParcelable(p.getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    // ---- texts for logs

    public static String arrayToString(Object[] a) { return Arrays.toString(a); }
    public static String arrayToString(long[] a) { return Arrays.toString(a); }
    public static String arrayToString(int[] a) { return Arrays.toString(a); }
    public static String longArrayToString(long[] a) { return Arrays.toString(a); }
    public static String describe(Object[] a) { return Arrays.toString(a); }
    public static String describe(long[] a) { return Arrays.toString(a); }
    /**
     * String.valueOf prints "null" for a null collection instead of throwing.
     */
    public static String describe(Collection<?> c) { return String.valueOf(c); }
    public static String describeArray(Object[] a) { return Arrays.toString(a); }
    public static String toLogString(Object[] a) { return Arrays.toString(a); }
    public static String toLogString(long[] a) { return Arrays.toString(a); }
    public static String toLogString(Map<?, ?> m) { return String.valueOf(m); }
    public static String toDebugString(Object[] a) { return Arrays.toString(a); }
    public static String toDebugString(java.util.Collection<?> c) { return String.valueOf(c); }
    public static String listToString(Collection<?> c) { return String.valueOf(c); }

    public static String toStringValue(byte[] b) {
        // Decodes as UTF-8; null gives the empty string.
        return b == null ? "" : new String(b, java.nio.charset.Charset.forName("UTF-8"));
    }

    public static String bytesToString(byte[] b) { return toStringValue(b); }

    public static JSONArray toJsonArray(Object[] a) {
        JSONArray out = new JSONArray();
        if (a != null) {
            for (Object o : a) {
                // Each element is stored as its String.valueOf text, so numbers become strings and
                // null becomes "null".
                out.put(String.valueOf(o));
            }
        }
        return out;
    }


    // ---- debug and small actions

    /** The app and device facts shown on the debug screens. */
    public static String getDebugInfo() {
        // One fact per line, joined with line breaks; every part calls the helpers above, so
        // appContext must be set.
        return "version:" + getVersionName() + "(" + getVersionCode() + ")"
                + "\nprocess:" + getProcessName()
                + "\ndevice:" + getManufaturer() + " " + getModel()
                + "\nandroid:" + getOsVersion() + " sdk " + getSdkInt()
                + "\nrom:" + getRomVersion()
                + "\nscreen:" + getScreenWidth() + "x" + getScreenHeight() + " density " + getDensity();
    }

    public static void debugInfo() {
        // Logs the debug facts together with the activity in front and the foreground flag.
        Logger.d("ResourceUtil", getDebugInfo(), "top", currentActivity, "foreground", isAppForeground);
    }

    public static void runDebugCheck() {
        debugInfo();
    }

    public static void showDebugInfo(String name, String id) {
        ToastUtil.showDebugToast(name + " " + id);
    }

    /** The client version the quick login of the mail box is made with. */
    public static String getQuickLoginKey() {
        return getVersionName();
    }

    public static void onSystemLocaleChanged() {
        Logger.i("ResourceUtil", "onSystemLocaleChanged", Locale.getDefault());
    }

    /**
     * PC login codes in the order they were added; additions lock on the list itself.
     */
    private static final List<PcLoginQrHelper> sPcLoginInfos = new ArrayList<>();

    /** Keeps a PC login code the account service reported, the newest last. */
    public static void addPcLoginInfo(PcLoginQrHelper info) {
        // A null code is not stored, so the list holds no null entries.
        if (info == null) {
            return;
        }
        synchronized (sPcLoginInfos) {
            sPcLoginInfos.add(info);
        }
    }

    /** The online devices in the list. */
    public static int countOnline(List<?> onlineInfos) {
        // Counts the non-null entries; every such entry counts as online, whatever it holds.
        int n = 0;
        if (onlineInfos != null) {
            for (Object o : onlineInfos) {
                if (o != null) {
                    n++;
                }
            }
        }
        return n;
    }

    /** "mail" writes a mail to the address (a mailto: url or the address itself); other actions view it. */
    public static void performAction(String action, String target) {
        if (target == null) {
            return;
        }
        Intent intent;
        if ("mail".equals(action)) {
            // A target already starting with mailto: is used as it is; otherwise the prefix is
            // added, so "a@b" becomes "mailto:a@b".
            String address = target.startsWith("mailto:") ? target : "mailto:" + target;
            intent = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse(address));
        } else {
            // Any other action, null included, opens the target with ACTION_VIEW.
            intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(target));
        }
        // Starts from the current activity, or from appContext with a new task when none is in
        // front; a failed start is logged and ignored.
        startActivitySafely(currentActivity, intent);
    }

    public static void handleAction(String action, String target) { performAction(action, target); }

    /** A page of a web app: an http or https address. */
    public static boolean isAppPage(String url) { return isHttpUrl(url); }

    public static String formatTitle(CharSequence title) { return title == null ? "" : title.toString(); }
    public static CharSequence formatNonFriendName(String name) { return name == null ? "" : name; }
    public static String decorateName(String name) { return name == null ? "" : name; }

    // ---- names

    /** All but the first character starred. */
    public static String maskName(String name) {
        // Null gives the empty string and a one-character name is returned unchanged; otherwise
        // one star per remaining char, so "Anna" becomes "A***". Length counts UTF-16 units, so a
        // character outside the basic plane counts as two.
        if (name == null || name.length() <= 1) {
            return name == null ? "" : name;
        }
        StringBuilder sb = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
