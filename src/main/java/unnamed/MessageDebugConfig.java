package unnamed;

/** Debug switches of message sending; null means not set (off). */
public class MessageDebugConfig {

    /** A send the backend failed is tried again. */
    public static Boolean retryOnBackendFailure;
    /** Sends are made to fail, to try the failure paths. */
    public static Boolean simulateSendFailure;
}
