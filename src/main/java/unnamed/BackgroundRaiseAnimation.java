package unnamed;

/** Raises the background by a vertical offset (px, negative is up) while the card is edited. */
public class BackgroundRaiseAnimation extends EditPanelRaiseOffsetAnimation {

    public BackgroundRaiseAnimation(int toYDelta) {
        super(toYDelta);
    }
}
