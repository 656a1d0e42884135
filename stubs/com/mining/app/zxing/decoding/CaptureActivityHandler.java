// Stand-in for com.mining.app.zxing.decoding.CaptureActivityHandler (QR scanner code of the "com.mining.app.zxing" kind bundled with the product, outside SDK, not served by a registry): the handler of a scanner
// screen's decode loop: it keeps the decode modes and the loop's state (previewing, stopped) and schedules
// autofocus. The native QR decoder (QBar) is not in this build, so the loop never reports a code.
package com.mining.app.zxing.decoding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.qbar.WwQbarNative;

public final class CaptureActivityHandler extends Handler {
    private static final int MSG_AUTO_FOCUS = 1;
    private static final int MSG_DECODE = 2;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final Context context;
    private final boolean continuous;
    private final WwQbarNative qbarNative = new WwQbarNative();
    private boolean decodeQrCode = true;
    private boolean decodeBarCode = true;
    private State state = State.SUCCESS;

    /** @param continuous whether decoding goes on after a code was read */
    public CaptureActivityHandler(Context context, boolean continuous) {
        super(Looper.getMainLooper());
        this.context = context;
        this.continuous = continuous;
    }

    /** Which codes are looked for. */
    public void setMode(boolean qrCode, boolean barCode) {
        decodeQrCode = qrCode;
        decodeBarCode = barCode;
    }

    public WwQbarNative getQbarNative() {
        return qbarNative;
    }

    /** Starts decoding preview frames again, unless the handler has quit. */
    public void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            sendEmptyMessage(MSG_DECODE);
        }
    }

    public void requestAutoFocus(int delayMs) {
        if (state == State.DONE) {
            return;
        }
        removeMessages(MSG_AUTO_FOCUS);
        sendEmptyMessageDelayed(MSG_AUTO_FOCUS, Math.max(0, delayMs));
    }

    /** Stops the loop for good. */
    public void quit() {
        state = State.DONE;
        removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMessage(Message msg) {
        if (state == State.DONE) {
            return;
        }
        if (msg.what == MSG_DECODE && (decodeQrCode || decodeBarCode)) {
            // No decoder: the frame yields no code, and the loop waits for the next restart.
            state = State.SUCCESS;
        }
    }
}
