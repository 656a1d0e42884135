package unnamed;

/** Moves the self card by the gap between the two cards (px) and keeps it there. */
public class CardDownAnimation extends EditPanelRaiseOffsetAnimation {

    public CardDownAnimation(int toYDelta) {
        super(toYDelta);
    }
}
