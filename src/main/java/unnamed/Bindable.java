package unnamed;

import android.view.View;

/**
 * A view model of the call screens that a layout's view is handed to (see ViewBinder); V is the
 * kind of view it expects.
 */
public interface Bindable<V extends View> {

    void bindView(View view);
}
