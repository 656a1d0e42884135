package unnamed;

/** The applicant card fading in as the view shows. */
public class CardFadeInAnimation extends FadeInAnimation {

    public CardFadeInAnimation() {
        super();
    }
}
