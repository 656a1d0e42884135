package unnamed;

/**
 * Stand-in for the ad-conversion report (the app activated after an ad): this build sends no
 * reports to ad services; the call is only logged.
 */
public final class GdtReporter {

    private GdtReporter() {
    }

    public static void doGDTSpaActivateReport() {
        Logger.i("GdtReporter", "activate report not sent: no ad service");
    }
}
