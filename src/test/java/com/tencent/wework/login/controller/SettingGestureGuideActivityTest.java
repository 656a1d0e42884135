package com.tencent.wework.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;

import com.tencent.wework.R;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.views.fingerprint.QMGesture;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.GestureConfigHelper;

/** The guide before the first gesture password, signed in: confirming hands back whether fingerprint unlock is to be opened too. */
@RunWith(RobolectricTestRunner.class)
public class SettingGestureGuideActivityTest {

    /** Signed in, the gesture lock's settings with no gesture yet: they open the guide first, for its answer. */
    private static Activity open() {
        Screens.signIn("13812345678", new StringBuilder());
        Activity config = Screens.open(SettingGestureConfigActivity.createIntent(), new StringBuilder());
        Activity guide = Screens.open(Screens.nextScreen(config, new StringBuilder()), new StringBuilder());
        assertTrue(guide instanceof SettingGestureGuideActivity);
        return guide;
    }

    @Test
    public void confirmReturnsTheFingerprintChoice() {
        Activity activity = open();
        CheckBox fingerprint = activity.findViewById(R.id.fingerprint_checkbox);
        assertTrue("fingerprint is offered on by default", fingerprint.isChecked());

        fingerprint.performClick();
        activity.findViewById(R.id.btn_confirm).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("arg_open_fingerprint", true));
    }

    @Test
    public void backLeavesWithoutAResult() {
        Activity activity = open();
        Screens.click(activity.findViewById(R.id.btn_back));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /** Changing the gesture: the fifth wrong drawing of the old one signs out, so the tries don't start again on the next opening. */
    @Test
    public void fiveWrongDrawingsOfTheOldGestureSignOut() throws Exception {
        Screens.signIn("13812345678", new StringBuilder());
        GestureConfigHelper.setGestureEnabled(true);
        GestureConfigHelper.savePasswordToProfile("1235");
        Activity config = Screens.open(SettingGestureConfigActivity.createIntent(), new StringBuilder());
        Screens.click(Screens.shown(config.getWindow().getDecorView(), R.id.item_modify_password));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity verify = Screens.open(Screens.nextScreen(config, new StringBuilder()), new StringBuilder());
        QMGesture gesture = Screens.find(verify.getWindow().getDecorView(), QMGesture.class);

        try {
            for (int i = 0; i < 5; i++) {
                draw(gesture, 1, 4, 7, 8);
            }
            assertTrue(verify.isFinishing());
            assertFalse(IAccount.get().isCurrentProfileLogin());
        } finally {
            // The settings' store outlives the test's application: the other cases start with no gesture.
            GestureConfigHelper.setGestureEnabled(false);
        }
    }

    /** Draws through the numbered points (1 to 9) with one finger. */
    private static void draw(QMGesture gesture, int... indexes) throws Exception {
        Field field = QMGesture.class.getDeclaredField("points");
        field.setAccessible(true);
        List<?> points = (List<?>) field.get(gesture);
        long down = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < indexes.length; i++) {
            Object point = points.get(indexes[i] - 1);
            Method getX = point.getClass().getDeclaredMethod("getX");
            Method getY = point.getClass().getDeclaredMethod("getY");
            getX.setAccessible(true);
            getY.setAccessible(true);
            x = ((Number) getX.invoke(point)).floatValue();
            y = ((Number) getY.invoke(point)).floatValue();
            gesture.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        gesture.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }
}
