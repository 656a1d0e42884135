package unnamed;

/**
 * The answer to the confirm dialog of a share from another app (ILaunch
 * .handleThirdShareSelectConfirmNew): whether it was confirmed, and the dialog's result.
 */
public interface ShareConfirmCallback {

    void onDialogResult(boolean confirmed, DialogEvent event);
}
