package unnamed;

import android.graphics.Bitmap;

/**
 * Looks for a QR code in a picture, off the main thread, and answers on the main thread. No code
 * decoder library is part of this build, so every scan ends without a code: the callbacks hear
 * empty results.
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
                decodeBitmap(bitmap);
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onScanFinished();
                        }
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
                final String text = decodeBitmap(bitmap);
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onScanResult("", text);
                        }
                    }
                });
            }
        });
    }

    /** The text of the code in the picture; empty, as there is no decoder. */
    private static String decodeBitmap(Bitmap bitmap) {
        Logger.i("QrScanner", "no QR decoder in this build", bitmap == null ? null : bitmap.getWidth() + "x" + bitmap.getHeight());
        return "";
    }
}
