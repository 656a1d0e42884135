package unnamed;

/**
 * Test switches of the name card screens; all off in a normal run, debug menus may flip them for
 * the process.
 */
public final class NameCardConfig {

    private NameCardConfig() {
    }

    public static final class Flags {
        /** Skips the same-corp check: every card counts as from another corp. */
        public static boolean sameCorpCheckDisabled;

        private Flags() {
        }
    }

    public static final class NameCardSettings {
        /** Shows every card as deleted, to see the deleted-card tip. */
        public static boolean forceDeleteTip;

        private NameCardSettings() {
        }

        public static final class Switches {
            /** Uploads a card picture without the recognition callback. */
            public static boolean skipCardCallback;

            private Switches() {
            }
        }
    }
}
