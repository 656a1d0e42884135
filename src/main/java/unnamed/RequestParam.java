package unnamed;

/**
 * What the corp moments detail list asks for: the post, by its sid.
 */
public class RequestParam {

    public final long sid;

    public RequestParam(long sid) {
        this.sid = sid;
    }
}
