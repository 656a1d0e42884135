/*
 * Blurs a bitmap with the platform RenderScript intrinsic blur, working on a mutable ARGB_8888
 * copy so the caller's bitmap is left unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Gaussian blur of bitmaps.
 */
public final class BlurUtil {

    private BlurUtil() {
    }

    /**
     * A blurred copy of the bitmap; radius is in pixels, within (0, 25] as the
     * blur script takes.
     */
    public static Bitmap blur(Context context, Bitmap bitmap, float radius) {
        // The copy must be ARGB_8888 and mutable because the script works on 8-bit RGBA (U8_4)
        // pixels and the result is copied back into this same bitmap.
        Bitmap output = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        RenderScript rs = RenderScript.create(context);
        try {
            Allocation in = Allocation.createFromBitmap(rs, output);
            Allocation out = Allocation.createTyped(rs, in.getType());
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(radius);
            script.setInput(in);
            script.forEach(out);
            out.copyTo(output);
        } finally {
            // The RenderScript context is destroyed even when the blur throws.
            rs.destroy();
        }
        return output;
    }
}
