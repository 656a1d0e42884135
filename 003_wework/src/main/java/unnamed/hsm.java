package unnamed;

/** The marker argument of a companion's synthetic constructor; never built, always passed as null. */
public final class hsm {

    private hsm() {
    }
}
