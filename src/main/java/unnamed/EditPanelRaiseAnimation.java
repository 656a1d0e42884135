package unnamed;

/** Raises the card by a vertical offset (px, negative is up) while its text is edited. */
public class EditPanelRaiseAnimation extends EditPanelRaiseOffsetAnimation {

    public EditPanelRaiseAnimation(int toYDelta) {
        super(toYDelta);
    }
}
