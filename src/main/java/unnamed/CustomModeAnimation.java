package unnamed;

/** Moves the card by a vertical offset (px) as the custom-card panel takes the edit panel's place. */
public class CustomModeAnimation extends EditPanelRaiseOffsetAnimation {

    public CustomModeAnimation(int toYDelta) {
        super(toYDelta);
    }
}
