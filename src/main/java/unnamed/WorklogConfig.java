package unnamed;

/** Switches of the work log screens. */
public class WorklogConfig {

    /** Switches for trying the screens out. */
    public static class Debug {
        /** When set, list requests report an error (see LogListUtil.mockErrorCode). */
        public static boolean mockError;
    }
}
