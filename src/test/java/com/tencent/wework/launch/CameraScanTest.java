/*
 * Drives the signed-in main screen through its + menu to the scanner. It gives Robolectric a back
 * camera and the camera permission, then starts the scanner's preview by calling the surface's
 * callbacks by hand. Frames built by frame() are pushed through the camera's preview callback: two
 * blank ones must start nothing, and one carrying LINK as a QR code must start a screen whose
 * intent names the link's host. Each step is followed by idling the main looper, so the work
 * posted by clicks, the camera and the decoder runs before the next assertion.
 */
package com.tencent.wework.launch;

import static com.tencent.wework.launch.Screens.nextScreen;
import static com.tencent.wework.launch.Screens.open;
import static com.tencent.wework.launch.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.wework.R;
import com.tencent.wework.login.controller.LoginScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import unnamed.CameraManager;
import unnamed.DropdownMenuItem;
import unnamed.ResourceUtil;

/**
 * The scanner from the conversation list's + menu, signed in: it shows its hint, the camera's preview frames are read,
 * and a QR code of a link opens the link's page.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraScanTest {

    /**
     * Its host is the part the last assertion looks for in the started intent's URI.
     */
    private static final String LINK = "https://docs.example.org/plan?id=42";
    // The + menu's scan entry's title.
    private static final int SCAN = 2131824490;

    /** A preview frame of the camera's size (640x480, luminance first) with the code in it, or a blank one. */
    private static byte[] frame(String code) throws WriterException {
        // Sized as a 4:2:0 frame: 640*480 = 307200 luminance bytes plus half as many for colour,
        // 460800 in all.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // Only the luminance plane is whitened and the colour bytes stay 0, so a null code leaves
        // a plain white frame.
        Arrays.fill(frame, 0, 640 * 480, (byte) 0xff);
        if (code != null) {
            // A 300x300 matrix fits inside the 480-pixel height with 90 pixels to spare above and
            // below.
            BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    if (matrix.get(x, y)) {
                        // Dark modules go black at an offset of 170 across and 90 down, which
                        // centres the code: (640-300)/2 = 170 and (480-300)/2 = 90, so module
                        // (0,0) lands at index 90*640+170 = 57770.
                        frame[(y + 90) * 640 + x + 170] = 0;
                    }
                }
            }
        }
        return frame;
    }

    @Test
    public void aLinksCodeSeenByTheCameraOpensItsPage() throws WriterException {
        Activity main = signIn("13812345678", new StringBuilder());
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registered as camera 0 so the scanner finds a back-facing camera to open.
        ShadowCamera.addCameraInfo(0, back);
        // Granted up front so the scanner does not stop to ask for the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // The conversation list's + → scan.
        Screens.shown(main.getWindow().getDecorView(), Screens.PLUS).performClick();
        ShadowLooper.idleMainLooper();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Every adapter entry is checked and each one whose title matches is clicked; the loop
        // does not stop at the first match.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (ResourceUtil.getString(SCAN).equals(((DropdownMenuItem) menu.getAdapter().getItem(i)).title)) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, menu.getAdapter().getItemId(i));
            }
        }
        ShadowLooper.idleMainLooper();
        Activity scanner = open(nextScreen(main, new StringBuilder()), new StringBuilder());
        assertTrue(scanner instanceof LoginScannerActivity);
        assertEquals(ResourceUtil.getString(R.string.b0m), ((TextView) scanner.findViewById(R.id.brt)).getText().toString());
        SurfaceView surface = scanner.findViewById(R.id.bqg);
        // Robolectric's fake surface holder does not create a surface by itself, so each
        // registered callback is told here that the surface exists, which is what lets the scanner
        // start the camera.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The camera is read from the private field of CameraManager.get() because the test needs
        // that Camera instance to feed frames into.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        assertNotNull("the camera did not open", camera);

        // The first frame shows the preview; the next ones are read: a blank one leaves the scanner waiting.
        for (String code : new String[] {null, null}) {
            // Hands the frame to whatever preview callback the scanner registered on the camera.
            shadowOf(camera).invokePreviewCallback(frame(code));
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        }
        // A null from nextScreen here means the blank frames started no screen.
        assertNull(nextScreen(scanner, new StringBuilder()));
        shadowOf(camera).invokePreviewCallback(frame(LINK));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent page = nextScreen(scanner, new StringBuilder());
        assertNotNull("the code opened nothing", page);
        assertTrue(page.toUri(0), page.toUri(0).contains("docs.example.org"));
    }
}
