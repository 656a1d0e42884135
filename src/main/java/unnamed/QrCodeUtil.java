/*
 * Encodes text as a QR code with ZXing and paints it into an ARGB_8888 Bitmap in two colors.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/** Draws QR codes. */
public class QrCodeUtil {

    /** The text as a width x height QR code with the given quiet-zone margin; null when it can't be encoded. */
    public static Bitmap createQrCode(String text, int width, int height, int margin, int color, int backgroundColor) {
        // Empty text or a size below 1 returns null without calling ZXing.
        if (text == null || text.length() == 0 || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text be encoded; the margin is counted in QR modules, not pixels.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            Logger.w("QrCodeUtil", "createQrCode", e);
            return null;
        }
        // Pixels are row by row, at y * width + x: with a width of 200, pixel (5, 2) is index 405.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Set modules take the code color and the others the background, so the colors can
                // be swapped for a light-on-dark code.
                pixels[y * width + x] = matrix.get(x, y) ? color : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
