package unnamed;

/** The edit panel sliding down out of sight and fading out. */
public class EditPanelDismissAnimation extends EditPanelHideAnimation {

    public EditPanelDismissAnimation() {
        super();
    }
}
