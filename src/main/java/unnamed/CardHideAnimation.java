package unnamed;

/** The card leaving: it shrinks a little towards its center and fades out (see HideAnimationSet). */
public class CardHideAnimation extends HideAnimationSet {
}
