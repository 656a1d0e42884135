package unnamed;

/** Hears a button of the forward dialog (ForwardDialogUtil) with what the dialog collected. */
public interface ForwardCallback {

    void onDialogButtonClick(ForwardResultData data);
}
