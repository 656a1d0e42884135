package unnamed;

/** Joins the message screens to the program once, when the message part starts. */
public class MsgUiInjector {

    public static final MsgUiInjector instance = new MsgUiInjector();

    private boolean injected;

    /** The first call joins them; later calls do nothing. */
    public synchronized void inject() {
        if (injected) {
            return;
        }
        injected = true;
        InnerCustomerServiceManager.getInstance().initObserver();
        Logger.i("MsgUiInjector", "inject");
    }
}
