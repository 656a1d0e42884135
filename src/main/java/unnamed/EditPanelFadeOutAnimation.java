package unnamed;

/** The edit panel's content fading out. */
public class EditPanelFadeOutAnimation extends FadeOutAnimation {

    public EditPanelFadeOutAnimation() {
        super();
    }
}
