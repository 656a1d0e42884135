package unnamed;

/** Told that an @mention in a text was tapped. */
public interface AtSpanListener {

    /** The mentioned user's id; true when the tap was handled. */
    boolean onAtClick(String userId);
}
