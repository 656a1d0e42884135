package unnamed;

/** A RateLimiter for requests: canPass(key) at most once per interval (ms) for each key. */
public class RequestThrottle extends RateLimiter {

    public RequestThrottle(long intervalMs) {
        super(intervalMs);
    }
}
