package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Decodes QR codes and barcodes in pictures, with ZXing. The callback is told the code's type (the
 * format's name, such as "QR_CODE") and text, or null for both when none was found; on the main thread.
 */
public final class QrImageDecoder {

    private static final String TAG = "QrImageDecoder";

    /** Told the type and text of the code found; both null when none was found. */
    public interface DecodeCallback {
        void onDecoded(String type, String result);
    }

    private QrImageDecoder() {
    }

    public static void decodeBitmap(Bitmap bitmap, DecodeCallback callback) {
        decode(bitmap, true, true, callback);
    }

    /** Looks for QR codes and (or) barcodes in the picture. */
    public static void decode(Bitmap bitmap, boolean qrCode, boolean barCode, DecodeCallback callback) {
        Result result = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            result = decode(new RGBLuminanceSource(width, height, pixels), qrCode, barCode);
        }
        report(callback, result);
    }

    /** The QR code and (or) barcode in the camera's preview frame (its luminance plane first), or null. */
    public static Result decodeFrame(byte[] frame, int width, int height, boolean qrCode, boolean barCode) {
        if (frame == null || width <= 0 || height <= 0 || frame.length < width * height) {
            return null;
        }
        return decode(new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false), qrCode, barCode);
    }

    private static Result decode(LuminanceSource source, boolean qrCode, boolean barCode) {
        if (!qrCode && !barCode) {
            return null;
        }
        List<BarcodeFormat> formats = new ArrayList<>();
        if (qrCode) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        if (barCode) {
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.ITF);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            Logger.i(TAG, "decode: no code found", source.getWidth() + "x" + source.getHeight());
            return null;
        }
    }

    public static void decodeFile(String path, DecodeCallback callback) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        decode(bitmap, true, true, callback);
    }

    private static void report(final DecodeCallback callback, final Result result) {
        if (callback == null) {
            return;
        }
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                callback.onDecoded(result == null ? null : result.getBarcodeFormat().name(),
                        result == null ? null : result.getText());
            }
        });
    }
}
