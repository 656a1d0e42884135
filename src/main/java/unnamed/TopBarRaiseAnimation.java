package unnamed;

/** Raises the top bar by a vertical offset (px, negative is up) while the card is edited. */
public class TopBarRaiseAnimation extends EditPanelRaiseOffsetAnimation {

    public TopBarRaiseAnimation(int toYDelta) {
        super(toYDelta);
    }
}
