package unnamed;

/** The card raised for editing coming back down from its vertical offset (px). */
public class EditPanelFadeAnimation extends TranslateResetAnimation {

    public EditPanelFadeAnimation(int fromYDelta) {
        super(fromYDelta);
    }
}
