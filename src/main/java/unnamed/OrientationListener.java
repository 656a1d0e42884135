package unnamed;

/**
 * Told when the device is turned to another of its four orientations, in degrees (0, 90, 180 or
 * 270).
 */
public interface OrientationListener {
    void onOrientationChange(int orientation);
}
