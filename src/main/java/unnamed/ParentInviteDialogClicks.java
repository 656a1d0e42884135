package unnamed;

import android.content.DialogInterface;

/** Closes the parents list's notice dialog when its button is pressed. */
public final class ParentInviteDialogClicks implements DialogInterface.OnClickListener {

    public static final ParentInviteDialogClicks INSTANCE = new ParentInviteDialogClicks();

    private ParentInviteDialogClicks() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
