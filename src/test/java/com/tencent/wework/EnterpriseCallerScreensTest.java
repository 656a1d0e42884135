package com.tencent.wework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.api.EnterpriseCustomAppManagerActivity_Param;
import com.tencent.wework.enterprise.controller.EnterpriseAppDetailManagerEditActivity;
import com.tencent.wework.enterprise.controller.EnterpriseThirdPartyAppManagerDetailActivity;
import com.tencent.wework.enterprise.controller.EnterpriseWechatAppManagerDetailActivity;
import com.tencent.wework.hardwaremgr.api.IHardware;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.print.PrintActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import unnamed.Hardware;
import unnamed.HardwareDetail;
import unnamed.PrinterJobList;

/**
 * The enterprise, hardware and print screens that failed signed in for causes of their own, one test
 * per kind of cause, each screen opened signed in with the intent its caller builds.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseCallerScreensTest {

    private static Activity signIn() {
        return Screens.signIn("13812345678", new StringBuilder());
    }

    private static Activity next(Activity from) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return Screens.open(Screens.nextScreen(from, new StringBuilder()), new StringBuilder());
    }

    private static Button activation(Activity page) {
        return (Button) Screens.shown(page.getWindow().getDecorView(), 2131297290);
    }

    /** Layouts hold the views their screens' code looks up: the print pages, a device's page, a bought app's page. */
    @Test
    public void layoutsHoldTheViewsTheirCodeLooksUp() {
        Activity main = signIn();

        // A printer's code, with no job waiting at it: the job list names the printer and shows its empty view.
        Hardware printer = new Hardware();
        printer.deviceName = "Floor 3".getBytes(StandardCharsets.UTF_8);
        Activity jobs = Screens.open(PrintActivity.createJobIntent("P-100", new PrinterJobList(), printer), new StringBuilder());
        assertNotNull(Screens.withText(jobs.getWindow().getDecorView(), "Floor 3"));
        assertNotNull(Screens.find(jobs.getWindow().getDecorView(), TopBarView.class));

        // A device found by its serial number and not yet bound can be activated; one waiting for its identity can't.
        HardwareDetail device = new HardwareDetail();
        device.deviceInfo = new Hardware();
        device.hardware = new Hardware();
        assertTrue(activation(Screens.open(IHardware.get().obtainIntent_HardwareDetailActivity(main, device), new StringBuilder())).isEnabled());
        device.status = 1;
        assertFalse(activation(Screens.open(IHardware.get().obtainIntent_HardwareDetailActivity(main, device), new StringBuilder())).isEnabled());

        // A third-party app and a WeChat app, from the admin's app list: each page shows its visible range row.
        EnterpriseCustomAppManagerActivity_Param app = new EnterpriseCustomAppManagerActivity_Param();
        app.mId = 5002;
        EnterpriseThirdPartyAppManagerDetailActivity.launch(main, 100, app);
        Activity thirdParty = next(main);
        assertTrue(thirdParty instanceof EnterpriseThirdPartyAppManagerDetailActivity);
        assertEquals(View.VISIBLE, ((CommonItemView) thirdParty.findViewById(2131296771)).getVisibility());
        EnterpriseWechatAppManagerDetailActivity.launch(main, 100, app);
        assertTrue(next(main) instanceof EnterpriseWechatAppManagerDetailActivity);
    }

    /** An app's new name saved while the admin's app list has no such app: the save fails with a toast and the editor stays. */
    @Test
    public void appEditorSavesNothingForAnAppTheListLacks() {
        Activity main = signIn();
        EnterpriseAppDetailManagerEditActivity.Param param = new EnterpriseAppDetailManagerEditActivity.Param();
        param.mId = 5002;
        EnterpriseAppDetailManagerEditActivity.launch(main, 100, param);
        Activity editor = next(main);
        ((EditText) editor.findViewById(2131299242)).setText("Sales desk");
        Screens.click(Screens.find(editor.getWindow().getDecorView(), TopBarView.class).getButton(32));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(editor.getString(2131823973), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }
}
