package unnamed;

/**
 * Whether multi-protocol support is on, as the debug settings set it (they also keep it in the global preferences).
 */
public final class MultiProtoFlags {

    public static boolean supportMultiProto;

    private MultiProtoFlags() {
    }
}
