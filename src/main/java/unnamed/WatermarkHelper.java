package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;

/**
 * A watermark laid over an image of the given size: the text written across it and the encoded
 * image it goes on.
 */
public class WatermarkHelper {

    private final int width;
    private final int height;
    private String text;
    private byte[] image;

    public WatermarkHelper(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    /** A copy of the image with the text drawn over it, as the watermark views draw it. */
    public Bitmap getWatermarkBitmap() {
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length).copy(Bitmap.Config.ARGB_8888, true);
        WaterMarkDrawable mark = new WaterMarkDrawable(width, height);
        mark.setText(text);
        mark.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The user's name, or with departmentOnly the name of the user's corp; "" for no user. */
    public static String getTextWatermark(User user, boolean departmentOnly) {
        if (user == null) {
            return "";
        }
        String text = departmentOnly ? user.getCorpName() : user.getDisplayName();
        return text != null ? text : "";
    }

    /** The signed-in user's watermark. */
    public static String getTextWatermark() {
        return getTextWatermark(IAccount.get().getLoginUser(), false);
    }
}
