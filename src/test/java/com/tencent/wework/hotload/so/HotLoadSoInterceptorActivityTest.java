package com.tencent.wework.hotload.so;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.hotload.api.IHotLoad$_CC;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The library loading screen, opened for a named library as the debug settings open it. */
@RunWith(RobolectricTestRunner.class)
public class HotLoadSoInterceptorActivityTest {

    @Test
    public void theNamedLibraryIsLoadedAndItsResultHandedBack() throws Exception {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity page = Screens.open(IHotLoad$_CC.get().obtainIntent_HotLoadSoInterceptorActivity(main, "ocr_v7a"),
                new StringBuilder());
        for (int i = 0; i < 50 && !page.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        Intent result = shadowOf(page).getResultIntent();
        assertNotNull("closed without loading or answering", result);
        // No such library here: the caller is told it did not load.
        assertFalse(result.getBooleanExtra("result", true));
    }
}
