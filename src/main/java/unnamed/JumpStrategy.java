package unnamed;

/**
 * How a cloud-disk message entry opens when tapped (ICloudDisk.generateJumpStrategy); the same
 * type that message views hold as CloudDiskJumpStrategy.
 */
public interface JumpStrategy extends CloudDiskJumpStrategy {

    /** Opens the entry. */
    void jump();
}
