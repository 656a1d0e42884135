package unnamed;

import android.view.View;

/**
 * Hears the text of a row of an editable form change: the row's position, its type, the new
 * text, the view and its holder. The call has two names: an implementer overrides either one.
 */
public interface TextChangeListener {

    default void onTextChanged(int position, int type, String text, View view, ItemViewHolder2 holder) {
        onTitleChanged(position, type, text, view, holder);
    }

    default void onTitleChanged(int position, int type, String text, View view, ItemViewHolder2 holder) {
    }
}
