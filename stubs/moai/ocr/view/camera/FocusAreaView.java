// Stand-in for moai.ocr.view.camera.FocusAreaView (Tencent mail OCR library, outside SDK, not served by a
// registry): the view that marks where the camera focuses.
package moai.ocr.view.camera;

import android.content.Context;
import android.view.View;

public class FocusAreaView extends View {
    public FocusAreaView(Context context) {
        super(context);
    }
}
