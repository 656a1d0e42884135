package unnamed;

/** Routes the mini-program runtime's intents to app screens; the one in use sits in RouteFactoryHolder. */
public interface RouteFactory {

    /** Holds the route factory that the runtime uses (set once at start). */
    final class RouteFactoryHolder {
        public static RouteFactory INSTANCE;

        private RouteFactoryHolder() {
        }
    }
}
