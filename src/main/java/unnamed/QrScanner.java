package unnamed;

import android.graphics.Bitmap;

/**
 * Looks for a QR code or barcode in a picture (QrImageDecoder), off the main thread, and answers on
 * the main thread: the code's type (its format's name) and text, null for both when there is none.
 */
public final class QrScanner {

    /** Told the code found (type and text, empty when none); override the form you use. */
    public interface QrScanCallback {
        default void onScanResult(String first, String second) {
            onQrCodeReady(first, second);
        }

        default void onQrCodeReady(String first, String second) {
            onDecoded(first, second);
        }

        default void onDecoded(String first, String second) {
            onResult(first, second);
        }

        default void onResult(String first, String second) {
        }
    }

    /** Told that the scan has ended. */
    public interface ScanCallback {
        void onScanFinished();
    }

    private QrScanner() {
    }

    public static void scan(final Bitmap bitmap, final ScanCallback callback) {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                QrImageDecoder.decodeBitmap(bitmap, (type, text) -> {
                    if (callback != null) {
                        callback.onScanFinished();
                    }
                });
            }
        });
    }

    public static void scan(Bitmap bitmap, QrScanCallback callback) { asyncScan(bitmap, callback); }
    public static void scanQrCode(Bitmap bitmap, QrScanCallback callback) { asyncScan(bitmap, callback); }
    public static void scanBitmap(Bitmap bitmap, QrScanCallback callback) { asyncScan(bitmap, callback); }
    public static void decode(Bitmap bitmap, QrScanCallback callback) { asyncScan(bitmap, callback); }

    public static void asyncScan(final Bitmap bitmap, final QrScanCallback callback) {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                QrImageDecoder.decodeBitmap(bitmap, (type, text) -> {
                    if (callback != null) {
                        callback.onScanResult(type, text);
                    }
                });
            }
        });
    }
}
