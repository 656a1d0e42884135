package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The time watermark of the camera: shown over the preview while a watermark type is set, turned
 * with the phone, and drawn into the picture taken (at the time of the shot).
 */
public class WatermarkController {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";

    private TextView overlay;
    private int watermarkType;
    /** The time stamped, in seconds; 0: now. */
    private long time;

    /** Puts the overlay on the preview container (hidden until setup). */
    public void attach(ViewGroup container) {
        if (container == null || overlay != null) {
            return;
        }
        overlay = new TextView(container.getContext());
        overlay.setTextColor(Color.WHITE);
        overlay.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        overlay.setVisibility(View.GONE);
        int margin = ResourceUtil.dip2px(16f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        params.setMargins(margin, margin, margin, margin);
        container.addView(overlay, params);
    }

    /** Sets the watermark type (0: none) and shows the overlay when asked and a type is set. */
    public void setup(int type, boolean show) {
        watermarkType = type;
        if (overlay != null) {
            overlay.setText(timeText());
            overlay.setVisibility(show && type != 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void hide() {
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
    }

    public void setTime(long seconds) {
        time = seconds;
        if (overlay != null) {
            overlay.setText(timeText());
        }
    }

    /** Turns the overlay with the phone (degrees). */
    public void setOrientation(int degrees) {
        if (overlay != null) {
            overlay.setRotation(-degrees);
        }
    }

    /** The picture with the time drawn in its lower left corner as the phone was held (degrees). */
    public Bitmap draw(Bitmap picture, int degrees) {
        if (picture == null || watermarkType == 0) {
            return picture;
        }
        Bitmap result = picture.isMutable() ? picture : picture.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        paint.setTextSize(Math.min(result.getWidth(), result.getHeight()) / 24f);
        float margin = paint.getTextSize();
        boolean sideways = Math.abs(degrees) % 180 == 90;
        float frameWidth = sideways ? result.getHeight() : result.getWidth();
        float frameHeight = sideways ? result.getWidth() : result.getHeight();
        canvas.save();
        canvas.rotate(-degrees, result.getWidth() / 2f, result.getHeight() / 2f);
        canvas.translate((result.getWidth() - frameWidth) / 2f, (result.getHeight() - frameHeight) / 2f);
        canvas.drawText(timeText(), margin, frameHeight - margin, paint);
        canvas.restore();
        if (result != picture) {
            picture.recycle();
        }
        return result;
    }

    private String timeText() {
        long millis = time > 0 ? time * 1000L : System.currentTimeMillis();
        return new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(new Date(millis));
    }
}
