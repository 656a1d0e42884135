package unnamed;

import android.app.Dialog;

/** Hears the answer type picked for a question, or the question's deletion, in the type dialog. */
public interface TypeSelectListener {

    void onTypeSelected(Dialog dialog, int type);

    void onDelete(Dialog dialog);
}
