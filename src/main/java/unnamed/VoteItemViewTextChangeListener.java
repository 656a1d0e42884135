package unnamed;

import android.view.View;

/** Hears text edits in a row of the vote form: the row's position, view type and new text. */
public interface VoteItemViewTextChangeListener {

    void onItemTextChanged(int position, int viewType, String text, View editTextView, ViewHolder viewHolder);
}
