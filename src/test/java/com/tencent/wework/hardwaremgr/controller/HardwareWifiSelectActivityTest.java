package com.tencent.wework.hardwaremgr.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.wework.hardwaremgr.api.IHardware;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Hardware;
import unnamed.HardwareDetail;

/** Picking the network for a device, signed in. */
@RunWith(RobolectricTestRunner.class)
public class HardwareWifiSelectActivityTest {

    /** A device whose detail has no hardware info and no preset BSSID: the page opens with its connect button. */
    @Test
    public void aDeviceWithoutHardwareInfoOpensThePage() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        HardwareDetail device = new HardwareDetail();
        device.deviceInfo = new Hardware();
        device.hardware = new Hardware();

        Activity page = Screens.open(IHardware.get().obtainIntent_HardwareWifiSelectActivity(main, device), new StringBuilder());

        assertTrue(page instanceof HardwareWifiSelectActivity);
        assertFalse(page.isFinishing());
        assertNotNull(Screens.shown(page.getWindow().getDecorView(), 2131298044));
    }
}
