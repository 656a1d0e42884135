package unnamed;

import android.graphics.Rect;

import com.tencent.qbar.WwQbarNative;

/**
 * The screen a QR/card scan runs in, as the scanner sees it: where the scan frame and the preview
 * surface are, the decoder to use, and where decoded results, hints and the flash tip go.
 */
public interface ScanViewCallback {
    WwQbarNative getQbarNative();

    Rect getScanFrameOnScreen();

    Rect getSurfaceRect();

    boolean isCardMode();

    void handleDecodeResult(String text, String type, byte[] rawResult, boolean compressed, boolean respectNotGo);

    void refreshViewfinder();

    void restartPreview();

    void showHint(String content);

    void showFlashTip(boolean state);
}
