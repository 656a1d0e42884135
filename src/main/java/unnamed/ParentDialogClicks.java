package unnamed;

import android.content.DialogInterface;

/** Closes the parents list's notice dialog when its button is pressed. */
public final class ParentDialogClicks implements DialogInterface.OnClickListener {

    public static final ParentDialogClicks INSTANCE = new ParentDialogClicks();

    private ParentDialogClicks() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
