package unnamed;

/**
 * What a common dialog (CommonDialogUtil) hands back: the button pressed (-1 confirm, -2 cancel,
 * as DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE) and the text typed in it, if any.
 */
public class DialogEvent {

    public int buttonId;
    public String inputText;

    public String getInputText() {
        return inputText;
    }
}
