package unnamed;

import android.view.View;

/**
 * The local camera's place on a call screen: the member item view the local picture shows in.
 */
public class CaptureViewModel {

    private View view;

    public void bind(View view) {
        this.view = view;
    }

    /** Lets go of the view, if it is the one bound. */
    public void unbind(View view) {
        if (this.view == view) {
            this.view = null;
        }
    }
}
