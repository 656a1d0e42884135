package unnamed;

/**
 * What a cloud disk message card does when tapped; message views keep one per card.
 */
public interface CloudDiskJumpStrategy {

    /** Opens what the card points at. */
    void jump();
}
