package unnamed;

/**
 * Settings of the chat tool panel's look: the colour its backgrounds are tinted with, and whether
 * hiding plays the hide animation resource (otherwise a short fade).
 */
public final class GesturePreTriggedStateFlags {

    public static int panelBackgroundColorRes = android.R.color.black;

    public static boolean useHideAnimationRes = true;

    private GesturePreTriggedStateFlags() {
    }
}
