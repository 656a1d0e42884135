package unnamed;

/** The raised content coming back down from its vertical offset (px) as the edit panel hides. */
public class EditPanelLowerAnimation extends TranslateResetAnimation {

    public EditPanelLowerAnimation(int fromYDelta) {
        super(fromYDelta);
    }
}
