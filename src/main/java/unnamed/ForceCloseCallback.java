package unnamed;

/** Hears the force-close dialog (ILaunch.showForceCloseAppDialog): whether the app is to close. */
public interface ForceCloseCallback {

    void onResult(boolean forceClose);
}
