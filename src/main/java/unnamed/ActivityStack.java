/*
 * Tracks the application's live activities in creation order through lifecycle callbacks that
 * install() registers, holding them weakly so destroyed or collected screens drop out. A count of
 * started activities decides foreground and background; each switch is timed with elapsed realtime
 * and published as an event, and going to the background asks for an unlock. The lock checks
 * compare the time spent in the background with the configured delay and open the gesture-password
 * page over the top screen. Queries and the finishing methods work on a snapshot of the live
 * activities, oldest first.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.tencent.wework.launch.LaunchSplashActivity;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.controller.GesturePwdActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The live activities in start order, whether the program is in the background, and the app lock
 * that comes back after a time in the background. install() hooks it to the application.
 */
public final class ActivityStack {

    private static final String TAG = "ActivityStack";
    /**
     * Creation order, oldest first; push and remove keep each activity at most once and prune
     * cleared references, both under the class lock.
     */
    private static final List<WeakReference<Activity>> sStack = new ArrayList<>();
    /**
     * Holds a message id and an account id per activity; weak keys let a destroyed screen's entry
     * go, and each access locks the map itself.
     */
    private static final Map<Activity, long[]> sRelativeMessages = new WeakHashMap<>();
    /**
     * Counts activities between onStart and onStop; falling to zero is the switch to the
     * background.
     */
    private static int sStartedCount;
    /**
     * Elapsed realtime in milliseconds since boot, not wall-clock time, so clock changes do not
     * skew the lock delay measured against sForegroundSince.
     */
    private static long sBackgroundSince;
    private static long sForegroundSince;
    private static boolean sInstalled;
    private static int sMainTaskId = -1;
    private static boolean sFirstEnter = true;

    public static WeakReference<Activity> mainActivityRef;
    /**
     * Starts true so that the first started activity triggers the switch to the foreground.
     */
    public static boolean isBackground = true;
    public static boolean hasForegroundActivity;
    /**
     * True until the lock page is opened directly once, so the first check after start asks for
     * the lock whatever the time spent in the background.
     */
    public static boolean firstInAppLockShow = true;
    public static boolean skipProfileCheck;
    public static final DelayedActivityQueue delayedActivityQueue = new DelayedActivityQueue();
    public static final Monitor monitor = new Monitor();

    private ActivityStack() {
    }

    /** Notes when the main screen starts. */
    public static final class Monitor {
        private long mainActivityStartTime;

        public void onMainActivityStart() {
            mainActivityStartTime = SystemClock.elapsedRealtime();
            Logger.d(TAG, "onMainActivityStart", mainActivityStartTime);
        }
    }

    /** Starts tracking the application's activities; later calls do nothing. */
    public static synchronized void install(Application application) {
        // Registering twice would count every start and stop twice, breaking the foreground
        // bookkeeping.
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counted per activity: when one screen opens another, the new one starts before
                // the old one stops, so the count stays above zero and no background switch
                // occurs.
                sStartedCount++;
                if (isBackground) {
                    notifyEnterForground(true);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                hasForegroundActivity = true;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Only the latest resume or pause counts; between two screens this is briefly
                // false until the next resume.
                hasForegroundActivity = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Clamped so a stop with no counted start, such as that of an activity started
                // before install, cannot make the count negative.
                sStartedCount = Math.max(0, sStartedCount - 1);
                if (sStartedCount == 0) {
                    notifyEnterForground(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                remove(activity);
            }
        });
    }

    private static synchronized void push(Activity activity) {
        // Removing first keeps the activity listed once and prunes cleared references; the new
        // entry then goes on top.
        remove(activity);
        sStack.add(new WeakReference<>(activity));
        if (activity instanceof WwMainActivity) {
            mainActivityRef = new WeakReference<>(activity);
        }
    }

    private static synchronized void remove(Activity activity) {
        // Walks backwards so that removing an index does not skip the element after it.
        for (int i = sStack.size() - 1; i >= 0; i--) {
            Activity a = sStack.get(i).get();
            if (a == null || a == activity) {
                sStack.remove(i);
            }
        }
    }

    /** The live activities, oldest first. */
    private static synchronized List<Activity> activities() {
        // A copy, so callers may finish activities or call remove while iterating without changing
        // the list they walk.
        List<Activity> list = new ArrayList<>();
        for (WeakReference<Activity> ref : sStack) {
            Activity a = ref.get();
            if (a != null) {
                list.add(a);
            }
        }
        return list;
    }

    private static boolean matches(Activity activity, Class<?> cls, boolean withSubClasses) {
        // Example: with cls Base and a Sub instance, this matches only when withSubClasses is
        // true; otherwise the exact class is required.
        return withSubClasses ? cls.isInstance(activity) : activity.getClass() == cls;
    }

    private static void finish(Activity activity, boolean withoutAnimation) {
        activity.finish();
        if (withoutAnimation) {
            // Called right after finish, zero enter and exit animations make the screen close
            // without a transition.
            activity.overridePendingTransition(0, 0);
        }
    }

    // ---- queries ----

    public static int indexOfActivity(Activity activity) {
        // Position in the live snapshot, oldest at 0; -1 when the activity is not tracked.
        return activities().indexOf(activity);
    }

    public static int indexOfActivityClass(Class<? extends Activity> cls) {
        List<Activity> list = activities();
        for (int i = 0; i < list.size(); i++) {
            // Exact class only, searched from the oldest, unlike peekActivity(cls), which accepts
            // subclasses and searches from the newest.
            if (list.get(i).getClass() == cls) {
                return i;
            }
        }
        return -1;
    }

    public static Activity getTopActivity() {
        List<Activity> list = activities();
        // Newest created, which is not necessarily the resumed screen.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static Activity peekActivity() {
        return getTopActivity();
    }

    /** The newest activity of the class or one of its subclasses. */
    public static Activity peekActivity(Class<? extends Activity> cls) {
        List<Activity> list = activities();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (cls.isInstance(list.get(i))) {
                return list.get(i);
            }
        }
        return null;
    }

    public static Activity findActivity(Class<? extends Activity> cls) {
        return peekActivity(cls);
    }

    public static Activity peekActivityByName(String className) {
        List<Activity> list = activities();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass().getName().equals(className)) {
                return list.get(i);
            }
        }
        return null;
    }

    // ---- finishing ----

    public static void clearAllActivity() {
        // Raised only around the loop; finish only requests closing, so the flag covers what runs
        // synchronously inside finish, not the later onDestroy calls.
        ActivityLifecycle.finishByLifecycleLock = true;
        for (Activity activity : activities()) {
            activity.finish();
        }
        ActivityLifecycle.finishByLifecycleLock = false;
    }

    /** Finishes every activity but the given one. */
    public static void clearAllActivity(Activity keep) {
        for (Activity activity : activities()) {
            if (activity != keep) {
                activity.finish();
            }
        }
    }

    /**
     * Takes activities of the class off the stack, subclasses too when asked; finishes them when
     * asked, without animation with close. True when any matched.
     */
    public static boolean removeActivity(Class<? extends Activity> cls, boolean withFinish, boolean withClose,
            boolean withSubClasses) {
        boolean found = false;
        // Iterates the snapshot, so removing from sStack inside the loop is allowed.
        for (Activity activity : activities()) {
            if (matches(activity, cls, withSubClasses)) {
                found = true;
                remove(activity);
                if (withFinish) {
                    finish(activity, withClose);
                }
            }
        }
        return found;
    }

    /** Takes the activity at the index off the stack; a nonzero modifier counts from the top. */
    public static boolean removeActivity(int modifier, int index, boolean withFinish, boolean withClose) {
        List<Activity> list = activities();
        // Example: with 5 live activities, modifier 1 and index 0 give position 4, the newest;
        // modifier 0 and index 0 give the oldest.
        int position = modifier != 0 ? list.size() - 1 - index : index;
        if (position < 0 || position >= list.size()) {
            return false;
        }
        Activity activity = list.get(position);
        remove(activity);
        if (withFinish) {
            finish(activity, withClose);
        }
        return true;
    }

    /** Finishes the activities whose class name starts with path, except the one given. */
    public static void finishTargetTypeActivityExculde(String path, Activity exclude, boolean withSubClasses) {
        if (path == null) {
            return;
        }
        for (Activity activity : activities()) {
            if (activity == exclude) {
                continue;
            }
            Class<?> cls = activity.getClass();
            // A prefix of the fully qualified name, so a package name matches every class in that
            // package.
            boolean match = cls.getName().startsWith(path);
            // Climbs superclasses until one name matches or the chain ends at Object, whose
            // superclass is null.
            while (!match && withSubClasses && cls.getSuperclass() != null) {
                cls = cls.getSuperclass();
                match = cls.getName().startsWith(path);
            }
            if (match) {
                activity.finish();
            }
        }
    }

    // ---- state ----

    public static void notifyEnterForground(boolean isForeground) {
        // Drops a repeat: asking for foreground while isBackground is already false, or the
        // reverse, changes and publishes nothing.
        if (isForeground == !isBackground) {
            return;
        }
        isBackground = !isForeground;
        if (!isForeground) {
            sBackgroundSince = SystemClock.elapsedRealtime();
            // Any move to the background marks an unlock as needed; the timestamp lets
            // isShowLockBackgroundTimeOver decide whether enough time has passed.
            GestureConfigHelper.setNeedUnlock(true);
        } else {
            sForegroundSince = SystemClock.elapsedRealtime();
        }
        // The event carries 1 for foreground and 0 for background.
        ResourceUtil.getEventCenter().publish("topic_app_foreground", isForeground ? 1 : 0, 0, 0, null);
    }

    public static void setFirstEnter(boolean firstEnter) {
        sFirstEnter = firstEnter;
    }

    public static void setMainTaskId(int taskId) {
        sMainTaskId = taskId;
    }

    public static void setRelativeMessageID(Activity activity, long msgId, int accountId) {
        synchronized (sRelativeMessages) {
            // The int account id is widened to long so both values fit one array.
            sRelativeMessages.put(activity, new long[] {msgId, accountId});
        }
    }

    public static void clearReleativeMessageID(Activity activity) {
        synchronized (sRelativeMessages) {
            sRelativeMessages.remove(activity);
        }
    }

    public static boolean isInPhonebook() {
        Activity main = mainActivityRef == null ? null : mainActivityRef.get();
        // True only when the main screen is the newest activity, one is resumed and the program is
        // in the foreground.
        return main != null && getTopActivity() == main && hasForegroundActivity && !isBackground;
    }

    public static boolean canShowCalendar() {
        return !isBackground;
    }

    /** Reports the client once the login reached the given step. */
    public static void doReportClientInfo(int position) {
        Logger.i(TAG, "doReportClientInfo", position, "firstEnter", sFirstEnter);
    }

    /** Closes the screens of a corp that was dismissed and goes back to the main screen. */
    public static void dismissCorp(Activity activity, boolean backToMain) {
        clearAllActivity(activity);
        if (backToMain) {
            activity.startActivity(ChatIntentFactory.createHomeIntent(true));
        }
        activity.finish();
    }

    // ---- app lock ----

    /** True when the time spent in the background has reached the lock delay. */
    public static boolean isShowLockBackgroundTimeOver() {
        long minutes = GestureConfigHelper.getLockTime();
        // While still in the background it measures up to now; after returning, up to the return.
        // Example: a lock time of 5 gives 300000 ms; background at 1000000 and foreground at
        // 1200000 gives 200000, so not over.
        long end = isBackground ? SystemClock.elapsedRealtime() : sForegroundSince;
        return end - sBackgroundSince >= minutes * 60_000L;
    }

    public static boolean isNeedShowLock() {
        // Cheap account and gesture settings are checked before the time test; a lock that is off
        // or skipped never shows.
        if (skipProfileCheck || !IAccount.get().IsOpenApplock()) {
            return false;
        }
        if (GestureConfigHelper.isGestureLockSkipped() || !GestureConfigHelper.isNeedGesturePwd()) {
            return false;
        }
        return firstInAppLockShow || isShowLockBackgroundTimeOver();
    }

    /**
     * Opens the lock page over the activity when it is due; true when it was opened. At the launch
     * the splash instead opens the main screen, which asks for the lock over itself, and closes.
     */
    public static boolean checkAppLock(Activity activity, boolean fromLaunch) {
        if (!isNeedShowLock()) {
            return false;
        }
        // With no activity given, the newest tracked one is used.
        Activity top = activity != null ? activity : getTopActivity();
        // Never stacks a lock page over another lock page.
        if (top == null || top instanceof GesturePwdActivity) {
            return false;
        }
        if (fromLaunch && top instanceof LaunchSplashActivity) {
            // The extra asks the main screen to show the lock over itself, so the splash does not
            // have to.
            top.startActivity(ChatIntentFactory.createMainIntent(false).putExtra("extra_key_show_gesturepwd", true));
            top.finish();
            return true;
        }
        Intent intent = GesturePwdActivity.buildIntent(top, 8);
        top.startActivity(intent);
        // Set only on this direct path; the launch path leaves it true, so the main screen's own
        // check still finds the lock due.
        firstInAppLockShow = false;
        Logger.i(TAG, "checkAppLock", top.getClass().getSimpleName(), fromLaunch);
        return true;
    }

    public static void showAppLockSimple(boolean isCall) {
        // isCall is passed as fromLaunch, so the launch path applies only when a
        // LaunchSplashActivity is on top.
        checkAppLock(getTopActivity(), isCall);
    }

    /** A dialog may show only when no lock page is due. */
    public static boolean checkNeedShowDialog(Activity activity) {
        return !isNeedShowLock();
    }
}
