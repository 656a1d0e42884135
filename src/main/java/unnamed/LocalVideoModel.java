package unnamed;

/**
 * The local camera's picture on a call screen.
 */
public class LocalVideoModel {

    /** The screen that says whether the local picture may and does show. */
    public interface Listener {
        boolean isVideoAllowed();

        boolean isLocalVideoOn();
    }
}
