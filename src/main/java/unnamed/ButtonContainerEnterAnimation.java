package unnamed;

/** The buttons below the card coming in: they slide up from below and fade in. */
public class ButtonContainerEnterAnimation extends EditPanelShowAnimation {
}
