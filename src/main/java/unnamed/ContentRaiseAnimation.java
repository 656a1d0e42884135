package unnamed;

/** Raises the content by a vertical offset (px, negative is up) while the card is edited. */
public class ContentRaiseAnimation extends EditPanelRaiseOffsetAnimation {

    public ContentRaiseAnimation(int toYDelta) {
        super(toYDelta);
    }
}
