package unnamed;

import android.view.View;

/**
 * Handed a view found by id (see VoipCallFragment.withView). The call has two names: an
 * implementer overrides either one.
 */
public interface ViewCallback<T extends View> {

    default void onView(T view) {
        setCaption(view);
    }

    default void setCaption(View view) {
    }
}
