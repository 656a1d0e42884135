package unnamed;

/** Handles what a scanner screen read, for the screen it was made for. */
public interface ScanHelper extends WxCodeScanner.WxCodeCallback {
}
