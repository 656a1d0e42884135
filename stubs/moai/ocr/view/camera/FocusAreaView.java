// Stand-in for moai.ocr.view.camera.FocusAreaView (the maker's mail OCR library):
// the view that marks where the camera focuses.
package moai.ocr.view.camera;

import android.content.Context;
import android.view.View;

public class FocusAreaView extends View {
    public FocusAreaView(Context context) {
        super(context);
    }
}
