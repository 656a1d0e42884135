/*
 * Exercises the gesture-lock screens after a sign-in: the guide's confirm and back results, wrong
 * drawings of the old gesture, setting a gesture from general settings and meeting the lock at the
 * next launch, and the lock time in the background. draw() reads QMGesture's private points by
 * reflection and dispatches one touch stream through the chosen points. Results between activities
 * are handed back with receiveResult. Tests that turn the gesture on turn it off in finally, since
 * its settings outlast a test.
 */
package com.tencent.wework.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.views.fingerprint.QMGesture;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActivityStack;
import unnamed.FingerprintHelper;
import unnamed.GestureConfigHelper;

/** The guide before the first gesture password, signed in: confirming hands back whether fingerprint unlock is to be opened too. */
@RunWith(RobolectricTestRunner.class)
public class SettingGestureGuideActivityTest {

    /**
     * The settings screen's general row, the same id SettingsTest uses.
     */
    private static final int GENERAL = 2131303676;

    /** Signed in, the gesture lock's settings with no gesture yet: they open the guide first, for its answer. */
    private static Activity open() {
        Screens.signIn("13812345678", new StringBuilder());
        Activity config = Screens.open(SettingGestureConfigActivity.createIntent(), new StringBuilder());
        Activity guide = Screens.open(Screens.nextScreen(config, new StringBuilder()), new StringBuilder());
        // With no gesture saved, the config screen's first started screen must be the guide.
        assertTrue(guide instanceof SettingGestureGuideActivity);
        return guide;
    }

    @Test
    public void confirmReturnsTheFingerprintChoice() {
        Activity activity = open();
        CheckBox fingerprint = activity.findViewById(R.id.fingerprint_checkbox);
        assertTrue("fingerprint is offered on by default", fingerprint.isChecked());

        // Unchecks the box, so the result must carry false.
        fingerprint.performClick();
        activity.findViewById(R.id.btn_confirm).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of true means a missing extra also fails the check.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("arg_open_fingerprint", true));
    }

    @Test
    public void backLeavesWithoutAResult() {
        Activity activity = open();
        // Screens.click instead of performClick, as with the other controls reached through the
        // helper.
        Screens.click(activity.findViewById(R.id.btn_back));

        assertTrue(activity.isFinishing());
        // Leaving by back sets no result, so the code stays canceled.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /** Changing the gesture: the fifth wrong drawing of the old one signs out, so the tries don't start again on the next opening. */
    @Test
    public void fiveWrongDrawingsOfTheOldGestureSignOut() throws Exception {
        Screens.signIn("13812345678", new StringBuilder());
        GestureConfigHelper.setGestureEnabled(true);
        // The same sign-in number and saved gesture set the starting state this case needs.
        GestureConfigHelper.savePasswordToProfile("1235");
        Activity config = Screens.open(SettingGestureConfigActivity.createIntent(), new StringBuilder());
        // The modify row opens the screen that checks the old gesture first.
        Screens.click(Screens.shown(config.getWindow().getDecorView(), R.id.item_modify_password));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity verify = Screens.open(Screens.nextScreen(config, new StringBuilder()), new StringBuilder());
        QMGesture gesture = Screens.find(verify.getWindow().getDecorView(), QMGesture.class);

        try {
            for (int i = 0; i < 5; i++) {
                // The same shape each time, which the test expects not to match; the fifth try
                // ends the verify screen and the sign-in.
                draw(gesture, 1, 4, 7, 8);
            }
            assertTrue(verify.isFinishing());
            assertFalse(IAccount.get().isCurrentProfileLogin());
        } finally {
            // The settings' store outlives the test's application: the other cases start with no gesture.
            GestureConfigHelper.setGestureEnabled(false);
        }
    }

    /**
     * Me → settings → general's gesture row: the guide, then the same shape twice sets the lock and the row shows its
     * lock time; launched again after the background, the lock asks first, and the right shape leads on to the main screen.
     */
    @Test
    public void aGestureSetInGeneralSettingsAsksAtTheNextLaunch() throws Exception {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        try {
            // Child 3 of the tab bar is the me tab.
            Screens.click(Screens.find(main.getWindow().getDecorView(), SwitchTab.class).getChildAt(3));
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            main.findViewById(R.id.tm_privilege_setting).performClick();
            Activity settings = Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());
            Screens.click(Screens.shown(settings.getWindow().getDecorView(), GENERAL));
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            Activity general = Screens.open(Screens.nextScreen(settings, new StringBuilder()), new StringBuilder());
            ListView rows = Screens.find(general.getWindow().getDecorView(), ListView.class);
            View row = Screens.withText(rows, general.getString(R.string.auth_setting_gesture_password));
            // The row's adapter position serves as both position and id.
            rows.performItemClick(row, rows.getPositionForView(row), rows.getPositionForView(row));
            Intent configIntent = Screens.nextScreen(general, new StringBuilder());
            Activity config = Screens.open(configIntent, new StringBuilder());
            Intent guideIntent = Screens.nextScreen(config, new StringBuilder());
            Activity guide = Screens.open(guideIntent, new StringBuilder());
            Screens.click(guide.findViewById(R.id.btn_confirm));
            // The guide's result is handed to the config screen, which then starts the setup
            // screen.
            shadowOf(config).receiveResult(guideIntent, shadowOf(guide).getResultCode(), shadowOf(guide).getResultIntent());
            Intent setupIntent = Screens.nextScreen(config, new StringBuilder());
            Activity setup = Screens.open(setupIntent, new StringBuilder());
            QMGesture gesture = Screens.find(setup.getWindow().getDecorView(), QMGesture.class);
            draw(gesture, 1, 2, 3, 6);
            // Two matching drawings set the gesture.
            draw(gesture, 1, 2, 3, 6);
            assertEquals(setup.getString(R.string.auth_gesture_set_success), ShadowToast.getTextOfLatestToast());
            // The setup's result goes back to config, then config's result back to the general
            // screen.
            shadowOf(config).receiveResult(setupIntent, shadowOf(setup).getResultCode(), shadowOf(setup).getResultIntent());
            config.finish();
            shadowOf(general).receiveResult(configIntent, shadowOf(config).getResultCode(), null);
            ShadowLooper.idleMainLooper();
            // The general row now shows the lock state text.
            assertNotNull(Screens.withText(rows, FingerprintHelper.getGesturePasswordState()));

            // Marks the program as gone to the background, which the lock check at the next launch
            // depends on.
            ActivityStack.notifyEnterForground(false);
            Context context = RuntimeEnvironment.getApplication();
            Activity splash = Screens.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()),
                    new StringBuilder());
            Activity home = Screens.open(Screens.nextScreen(splash, new StringBuilder()), new StringBuilder());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The screen started from the main screen after a second is the gesture lock.
            Activity lock = Screens.open(Screens.nextScreen(home, new StringBuilder()), new StringBuilder());
            assertTrue(lock instanceof GesturePwdActivity);
            gesture = Screens.find(lock.getWindow().getDecorView(), QMGesture.class);
            // A shape other than the one set: the wrong-count message shows and the lock stays.
            draw(gesture, 1, 4, 7, 8);
            assertNotNull(Screens.withText(lock.getWindow().getDecorView(), lock.getString(R.string.auth_gesture_verify_wrong_count)));
            assertFalse(lock.isFinishing());
            // The shape set earlier opens the lock and leaves the main screen running.
            draw(gesture, 1, 2, 3, 6);
            assertTrue(lock.isFinishing());
            assertTrue(home instanceof WwMainActivity && !home.isFinishing());
            assertFalse("no lock again before the background", ActivityStack.isNeedShowLock());
        } finally {
            // Switched off in every outcome, since the stored gesture would affect other cases.
            GestureConfigHelper.setGestureEnabled(false);
        }
    }

    /** A lock time of some minutes, with the gesture set in this run: a shorter time in the background asks for nothing. */
    @Test
    public void aLockTimeOfMinutesAsksOnlyAfterThatLongInTheBackground() {
        Screens.signIn("13812345678", new StringBuilder());
        try {
            GestureConfigHelper.setGestureEnabled(true);
            GestureConfigHelper.savePasswordToProfile("1236");
            // Five minutes of lock time, as the javadoc puts it.
            GestureConfigHelper.setLockTime(5);
            // As the setup does once the gesture is saved.
            GestureConfigHelper.setNeedUnlock(false);
            ActivityStack.notifyEnterForground(false);
            // One minute in the background stays under 5, so returning asks for nothing.
            ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
            ActivityStack.notifyEnterForground(true);
            assertFalse(ActivityStack.isNeedShowLock());

            ActivityStack.notifyEnterForground(false);
            // Five minutes reaches the lock time, so returning asks for the gesture.
            ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
            ActivityStack.notifyEnterForground(true);
            assertTrue(ActivityStack.isNeedShowLock());
        } finally {
            GestureConfigHelper.setGestureEnabled(false);
            // Resets the lock time as well as the gesture, so other cases start without either.
            GestureConfigHelper.setLockTime(0);
        }
    }

    /** Draws through the numbered points (1 to 9) with one finger. */
    private static void draw(QMGesture gesture, int... indexes) throws Exception {
        // The point list is private, so it is read by reflection; renaming the field breaks this
        // helper.
        Field field = QMGesture.class.getDeclaredField("points");
        field.setAccessible(true);
        List<?> points = (List<?>) field.get(gesture);
        long down = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < indexes.length; i++) {
            // Indexes are 1-based, so point 1 is element 0.
            Object point = points.get(indexes[i] - 1);
            // The coordinates come from the point's own declared getters, also through reflection.
            Method getX = point.getClass().getDeclaredMethod("getX");
            Method getY = point.getClass().getDeclaredMethod("getY");
            getX.setAccessible(true);
            getY.setAccessible(true);
            x = ((Number) getX.invoke(point)).floatValue();
            y = ((Number) getY.invoke(point)).floatValue();
            // All events share one down time: DOWN at the first point, MOVE through the rest.
            gesture.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The finger lifts at the last point reached.
        gesture.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Idling lets the drawing be checked and its effects run before the next drawing or
        // assertion.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }
}
