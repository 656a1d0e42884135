package unnamed;

/** The buttons below the card leaving: they slide down by their height and fade out. */
public class ButtonHideAnimation extends EditPanelHideAnimation {
}
