package unnamed;

/** The content fading out while the cards move together on accept. */
public class AddFriendFadeAnimation extends FadeOutAnimation {

    public AddFriendFadeAnimation() {
        super();
    }
}
