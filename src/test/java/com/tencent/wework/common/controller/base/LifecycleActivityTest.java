/*
 * Checks that a LifecycleActivity hands a key-up event past a lifecycle component that leaves it
 * unhandled to the next component. The signed-in main screen gets a plain adapter first and then
 * an adapter that records the key and reports it handled.
 */
package com.tencent.wework.common.controller.base;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLifecycleAdapter;

/** A screen's parts (signed in, the main screen). */
@RunWith(RobolectricTestRunner.class)
public class LifecycleActivityTest {

    /** A key that one part leaves unhandled reaches the part after it. */
    @Test
    public void aKeyOnePartLeavesReachesTheNext() {
        LifecycleActivity main = (LifecycleActivity) Screens.signIn("13812345678", new StringBuilder());
        final List<Integer> heard = new ArrayList<>();
        // Added first, with the adapter's own onKeyUp, which the test name treats as leaving the
        // key unhandled.
        main.addLifecycleComponent(new ActivityLifecycleAdapter());
        main.addLifecycleComponent(new ActivityLifecycleAdapter() {
            @Override
            public boolean onKeyUp(int keyCode, KeyEvent event) {
                heard.add(keyCode);
                return true;
            }
        });

        // The true result must come from the second component, the only one that returns true.
        assertEquals(true, main.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)));
        // An exact list equality, so the key must be heard once and not twice.
        assertEquals(List.of(KeyEvent.KEYCODE_ENTER), heard);
    }
}
