package unnamed;

/** Hears whether the user's drive has the space spaceId. */
public interface ContainSpaceCallback {

    void onResult(boolean contains, String spaceId);
}
