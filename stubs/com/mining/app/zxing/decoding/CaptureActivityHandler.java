// Stand-in for com.mining.app.zxing.decoding.CaptureActivityHandler (QR scanner code of the "com.mining.app.zxing" kind bundled with the product, outside SDK, not served by a registry): the handler of a scanner
// screen's decode loop: it keeps the decode modes and the loop's state (previewing, stopped) and schedules
// autofocus. Each preview frame is decoded with ZXing; a code found goes to the scanner screen
// (ScanViewCallback.handleDecodeResult) and stops the loop until restartPreviewAndDecode; no code asks for the next frame.
package com.mining.app.zxing.decoding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.Result;
import com.tencent.qbar.WwQbarNative;

import unnamed.CameraManager;
import unnamed.QrImageDecoder;
import unnamed.ScanViewCallback;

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
            CameraManager.get().requestPreviewFrame(this, MSG_DECODE);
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
        if (msg.what != MSG_DECODE || state != State.PREVIEW) {
            return;
        }
        Result result = QrImageDecoder.decodeFrame((byte[]) msg.obj, msg.arg1, msg.arg2, decodeQrCode, decodeBarCode);
        if (result == null) {
            CameraManager.get().requestPreviewFrame(this, MSG_DECODE);
            return;
        }
        state = State.SUCCESS;
        if (context instanceof ScanViewCallback) {
            ((ScanViewCallback) context).handleDecodeResult(result.getText(), result.getBarcodeFormat().name(),
                    result.getRawBytes(), false, false);
        }
    }
}
