package unnamed;

/** Lets a tap through at most once every half second, so a double tap opens a page once. */
public class ClickGuard extends RateLimiter {

    public ClickGuard() {
        super(500);
    }

    public boolean canClick() {
        return canPass(0);
    }
}
