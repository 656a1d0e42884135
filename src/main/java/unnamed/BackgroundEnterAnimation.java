package unnamed;

/** The background fading in as the card view enters. */
public class BackgroundEnterAnimation extends FadeInAnimation {

    public BackgroundEnterAnimation() {
        super();
    }
}
