package unnamed;

/** Raises the card by a vertical offset (px, negative is up) while its text is edited, and keeps it there. */
public class CardRaiseAnimation extends EditPanelRaiseOffsetAnimation {

    public CardRaiseAnimation(int toYDelta) {
        super(toYDelta);
    }
}
